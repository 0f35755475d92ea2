/*
 * Adapts a zone-based presentation SDK to the rewarded-video mediation lifecycle.
 * checkAndInitializeSdk reads the kill switch and debug flag and keeps the application context.
 * loadWithSdkInitialized then reads the zone id from the server extras and reports success only if
 * that zone is already ready; no load request is sent. show checks readiness again, reports the
 * start, and turns the single presentation-finished callback into completion, click and close
 * events. mLogCommon holds the key/value pairs sent with each log call; it is rebuilt once the
 * zone is known.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.apponboard.sdk.AppOnboard;
import com.apponboard.sdk.AppOnboardPresentationListener;
import com.apponboard.sdk.AppOnboardPresentationResult;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;

import java.util.Map;

public class AppOnboardRewardedVideo extends CustomEventRewardedVideo {

    private final @NonNull YLogger    mLog;
    /**
     * Random per instance and returned as the ad network id, so every callback from this instance
     * carries its own id.
     */
    private final @NonNull String     mAdapterId;
    /**
     * Stays false until checkAndInitializeSdk runs, so a load made before then fails with
     * INTERNAL_ERROR.
     */
    private                boolean    mEnabled;
    private                boolean    mIsDebug;
    private static final   String     ZONE_ID_KEY = "zoneId";
    /**
     * Null until a load reads it from the server extras; isReady and show pass it to the SDK as it
     * is.
     */
    private                String     mZoneId;
    private                Context    mApplicationContext;
    /**
     * Null before checkAndInitializeSdk, which sets it with the zone shown as "?".
     */
    private                Object[]   mLogCommon;

    public AppOnboardRewardedVideo() {
        mLog = AdapterUtil.getLogger(getClass());
        mAdapterId = Common.uuid();
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        return mAdapterId;
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        // No activity lifecycle events are forwarded for this adapter.
        return null;
    }

    @Override
    protected void onInvalidate() {
        mLog.d("REWARDED_INTERSTITIAL.INVALIDATE", mLogCommon);
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                            @NonNull Map<String, Object> localExtras,
                                            @NonNull Map<String, String> serverExtras) throws Exception {
        // The load step reads this flag, and the method returns it.
        mEnabled = AdapterUtil.isEnabled(AdapterUtil.killSwitchForRewardedVideos().appOnboardEnabled);
        mIsDebug = AdapterUtil.debugSettingsForRewardedVideos().isToastEnabled;
        // The application context rather than the activity is kept, for the debug message shown in
        // show.
        mApplicationContext = launcherActivity.getApplicationContext();
        mLogCommon = createLogCommon(getAdNetworkId(), null);
        return mEnabled;
    }

    @Override
    protected void loadWithSdkInitialized(@NonNull Activity launcherActivity, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) throws Exception {
        if (!mEnabled) {
            mLog.i("REWARDED_INTERSTITIAL.DISABLE.CONFIG", mLogCommon);
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(getClass(), getAdNetworkId(), MoPubErrorCode.INTERNAL_ERROR);
            return;
        }

        mZoneId = serverExtras.get(ZONE_ID_KEY);
        // TextUtils.isEmpty treats null and "" alike, so both fail with
        // ADAPTER_CONFIGURATION_ERROR.
        if (TextUtils.isEmpty(mZoneId)) {
            mLog.d("REWARDED_INTERSTITIAL.LOAD.ERROR",
                   "m", "zoneId is null or empty",
                   mLogCommon);
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(getClass(), getAdNetworkId(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        mLogCommon = createLogCommon(getAdNetworkId(), mZoneId);
        mLog.d("REWARDED_INTERSTITIAL.LOAD", mLogCommon);

        // The SDK is only asked whether the zone is ready now, so a zone with nothing cached is
        // reported as no fill.
        if (!isReady()) {
            mLog.d("REWARDED_INTERSTITIAL.LOAD.ERROR", mLogCommon);
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(getClass(), getAdNetworkId(), MoPubErrorCode.NETWORK_NO_FILL);
            return;
        }

        mLog.d("REWARDED_INTERSTITIAL.LOAD.OK", mLogCommon);
        MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(getClass(), getAdNetworkId());
    }

    @NonNull
    private static Object[] createLogCommon(String adapterId, String zoneId) {
        // Alternating keys and values, e.g. adapterId "a1" with a null zone gives {"l", ...,
        // "adapterId", "a1", "zoneId", "?"}.
        return new Object[] { "l", "appOnboard",
                              "adapterId", adapterId,
                              "zoneId", zoneId != null ? zoneId : "?" };
    }

    @Deprecated
    @Override
    protected boolean hasVideoAvailable() {
        return isReady();
    }

    @Override
    protected boolean isReady() {
        return AppOnboard.isZoneReady(mZoneId);
    }

    @Deprecated
    @Override
    protected void showVideo() {
        // Do nothing
    }

    @Override
    protected void show() {
        // Readiness is checked again because the zone may have stopped being ready since the load.
        if (!isReady()) {
            mLog.w("REWARDED_INTERSTITIAL.SHOW.ERROR", mLogCommon);
            MoPubRewardedVideoManager.onRewardedVideoPlaybackError(getClass(), getAdNetworkId(), MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }

        mLog.d("REWARDED_INTERSTITIAL.SHOW.START", mLogCommon);
        MoPubRewardedVideoManager.onRewardedVideoStarted(getClass(), getAdNetworkId());
        AdapterUtil.showDebugMessage(mIsDebug, mApplicationContext, "AppOnboard rewarded video");

        // Every outcome arrives through this single callback, which is mapped onto separate
        // mediation events.
        AppOnboard.showPresentation(mZoneId, new AppOnboardPresentationListener() {

            @Override
            public void onAppOnboardPresentationFinished(AppOnboardPresentationResult result) {
                if (result.success()) {
                    mLog.d("REWARD.RECEIVE", mLogCommon);
                    // The outer class is named explicitly because an unqualified getClass() here
                    // would return the anonymous listener's class. Completion is reported only on
                    // success, with an empty reward label and a fixed amount.
                    MoPubRewardedVideoManager.onRewardedVideoCompleted(AppOnboardRewardedVideo.class, getAdNetworkId(), MoPubReward.success("", -123));
                }

                // A store visit is reported as a click whether or not a reward was granted, so
                // both events can fire.
                if (result.visitedStore()) {
                    mLog.d("REWARDED_INTERSTITIAL.SHOW.CLICK", mLogCommon);
                    MoPubRewardedVideoManager.onRewardedVideoClicked(AppOnboardRewardedVideo.class, getAdNetworkId());
                }

                // Close is always reported last, whatever the result.
                mLog.d("REWARDED_INTERSTITIAL.SHOW.DISMISS", mLogCommon);
                MoPubRewardedVideoManager.onRewardedVideoClosed(AppOnboardRewardedVideo.class, getAdNetworkId());
            }

        });
    }

}
