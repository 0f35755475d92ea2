/*
 * Coordinates the launch consent request between the analytics device ID, the consent popup and
 * the engine manager. showConsentPopupOnLaunch registers this object as the engine's consent
 * listener, sets the in-progress flag and starts a timer that waits for a device ID before showing
 * the popup. onConsentUpdateRecieved applies the result, unregisters the listener and clears the
 * flag, so the shared flag keeps a second request from starting while one is pending.
 */
package com.solvotec.logic.consent;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.nordanix.pengine.OnConsentUpdateResult;
import com.nordanix.pengine.PEngine;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;

import javax.inject.Inject;

/**
 * Shows the launch consent popup and passes the consent result to PEngineManager. It is registered as
 * PEngine's consent listener only while a request is pending.
 */
public class ConsentManager implements OnConsentUpdateResult {

    private Activity activity;
    private PopupNotificationsLayerAdapter popupLayerAdapter;
    private PopupNotificationsListHandler popupListHandler;
    private AnalyticsManager analyticsManager;
    private PEngineManager gcsManager;

    private final String tag = ConsentManager.class.getSimpleName();

    private CountDownTimer timer;
    /**
     * This is the length of each wait cycle. With a 100 ms tick interval, one cycle gives about 20
     * ticks.
     */
    private final int timeoutMillis = 2000;
    private boolean consentRequestInProgress = false;

    @Inject
    public ConsentManager(
            Activity activity,
            AnalyticsManager analyticsManager,
            PopupNotificationsLayerAdapter popupNotificationsLayerAdapter,
            PopupNotificationsListHandler popupNotificationsListHandler,
            PEngineManager gcsManager) {
        this.activity = activity;
        this.analyticsManager = analyticsManager;
        this.popupLayerAdapter = popupNotificationsLayerAdapter;
        this.popupListHandler = popupNotificationsListHandler;
        this.gcsManager = gcsManager;
    }

    @Override
    public void onConsentUpdateRecieved(boolean gdprApply, boolean behavioralAdsAccept) {
        Log.d(tag, "doesGDPRApply : " + gdprApply + " behavioralAdsAccepted : " + behavioralAdsAccept);
        // The GDPR flag drives the paused state and the behavioural-ads answer drives the active
        // state. For example, true and false leaves the manager paused and inactive.
        gcsManager.setPaused(gdprApply);
        gcsManager.setActive(behavioralAdsAccept);
        PEngine.setonConsentUpdateResult(null);
        consentRequestInProgress = false;
    }

    public void showConsentPopupOnLaunch() {
        // Once set, the flag stays true until the consent callback runs, so every later call
        // returns here until then.
        if (consentRequestInProgress) {
            Log.e(tag,
                  "ShowConsentPopupOnLanuch: consentRequestInProgress : " + consentRequestInProgress);
            return;
        }

        // The listener is registered before the timer starts, so the result of the popup shown
        // later reaches this object.
        PEngine.setonConsentUpdateResult(this);
        consentRequestInProgress = true;
        // Cancelling any earlier timer keeps only one wait cycle running.
        if (this.timer != null) {
            this.timer.cancel();
        }

        // Waits for the analytics device ID, restarting the timer until one is available
        this.timer = new CountDownTimer(timeoutMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The ID is read here only for logging, and the decision is made in onFinish.
                String deviceID = analyticsManager.getDeviceId();

                Log.d(tag, "deviceID : " + deviceID + " millisUntilFinished : " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                String deviceID = analyticsManager.getDeviceId();
                if (deviceID == null || deviceID.isEmpty()) {
                    // With no ID, the same timer runs another full 2000 ms cycle, and the number
                    // of cycles has no cap.
                    timer.start();
                } else {
                    PluginManager.getInstance().getHelpshiftSupport().addIdentity("analytics_id", deviceID);
                    gcsManager.showConsentPopup(PEngineManager.ConsentPopupType.LAUNCH);
                }
            }
        };
        this.timer.start();
    }
}
