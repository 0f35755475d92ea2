package com.solvotec.google.gcm;

import android.content.SharedPreferences;

import com.solvotec.logic.notifications.NotificationHelper;
import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.player.PlayerManager;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One instance per object graph. Register state lives in preferences, not in fields, so repeated
 * initialize() calls re-read it each time.
 */
@Singleton
public class GCMNotificationHelper implements NotificationHelper {

    /**
     * Properties used in the shared preferences.
     */
    private static final String PROPERTY_REG_ID = "gcm_registration_id";
    private static final String PROPERTY_APP_VERSION = "gcm_registration_version";

    public Logger logger = LoggerFactory.getLogger(GCMNotificationHelper.class);
    private final GCMWrapper wrapper;
    private final PlayerManager playerManager;
    private final SharedPreferences preferences;
    private final SharedPreferences gcmPreferences;
    private final GPNSManager gpnsManager;
    /**
     * Protected and non-final so it can be replaced after construction. It decides which thread
     * runs the registration observable and its callbacks.
     */
    protected Scheduler scheduler;

    @Inject
    public GCMNotificationHelper(GCMWrapper wrapper, PlayerManager playerManager,
                                 SharedPreferences preferences,
                                 @Named("gcm-preferences") SharedPreferences gcmPreferences,
                                 GPNSManager gpnsManager) {
        this.wrapper = wrapper;
        this.playerManager = playerManager;
        this.preferences = preferences;
        this.gcmPreferences = gcmPreferences;
        this.scheduler = Schedulers.io();
        this.gpnsManager = gpnsManager;
    }

    @Override
    public void initialize() {
        // Migration runs first so that an id still held in the general preferences is moved into
        // gcm-preferences before getRegistrationId reads it.
        migratePreferences();
        if(wrapper.isPlayServicesAvailable()) {
            String regid = getRegistrationId();

            if (regid == null) {
                logger.debug("Registering for GCM");
                // Both callbacks run on the scheduler thread (io by default), not on the thread
                // that called initialize().
                getRegistrationObservable().subscribe(new Action1<String>() {

                    @Override
                    public void call(String regid) {
                        logger.debug("Registered GCM id: "+regid);
                        playerManager.setGCMRegistrationId(regid);
                        try {
                            logger.debug("player id: "+playerManager.getMyId());
                            gpnsManager.registerDevice(playerManager.getMyId(), regid);
                        } catch(Exception e) {
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.error("Error registering with GCM: ", throwable);
                    }
                });
            } else {
                logger.debug("GCM Registered: "+regid);
                // An id that is already stored is still pushed to the player manager and device
                // registration on every initialize() call.
                playerManager.setGCMRegistrationId(regid);
                try {
                    gpnsManager.registerDevice(playerManager.getMyId(), regid);
                } catch(Exception e) {
                }
            }
        } else {
            logger.warn("Push notifications will not work");
        }
    }

    private void saveRegistration(String regid, int appVersion) {
        gcmPreferences.edit()
                .putString(PROPERTY_REG_ID, regid)
                .putInt(PROPERTY_APP_VERSION, appVersion)
                .apply();
    }

    /**
     * Moves the id and the version into gcm-preferences and removes them from the general store.
     * It acts only when the id is non-null or the version is above 0. For example, id null and
     * version 3 still migrates, writing a null id and 3. A second call finds nothing and does
     * nothing. Errors are logged and swallowed, so initialize() carries on.
     */
    protected void migratePreferences() {
        try {
            String regId = preferences.getString(PROPERTY_REG_ID, null);
            int appVersion = preferences.getInt(PROPERTY_APP_VERSION, 0);
            if (regId != null || appVersion > 0) {
                logger.debug("Migrating gcmId and gcmVersion found: {}/{}", regId, appVersion);
                // The new store is written before the old keys are removed. An exception while
                // writing therefore leaves the old values in place for the next call.
                saveRegistration(regId, appVersion);
                preferences.edit()
                        .remove(PROPERTY_REG_ID)
                        .remove(PROPERTY_APP_VERSION)
                        .apply();
            }
        } catch (Exception e) {
            logger.error("Error migrating gcm preferences", e);
        }
    }

    private Observable<String> getRegistrationObservable() {
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                String id = getRegistrationId();
                // Skips emitting if the subscriber left while preferences were being read.
                if(subscriber.isUnsubscribed()) {
                    return;
                }
                subscriber.onNext(id);
                subscriber.onCompleted();
            }
        }).subscribeOn(scheduler);
    }

    /**
     * Null when no id is stored in gcm-preferences.
     */
    public String getRegistrationId() {
        return gcmPreferences.getString(PROPERTY_REG_ID, null);
    }
}
