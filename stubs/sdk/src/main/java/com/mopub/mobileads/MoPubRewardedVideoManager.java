// Stand-in for the MoPub SDK's rewarded video manager (ad service): takes the adapters' reports; no ad is shown.
package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

/**
 * Each report here is only logged, whereas the MoPub SDK passes these events on to the app's
 * rewarded video listener.
 */
public class MoPubRewardedVideoManager {
    private static final String TAG = "MoPubRewardedVideo";

    public static void onRewardedVideoLoadSuccess(Class<? extends CustomEventRewardedVideo> type, String adNetworkId) {
        Log.d(TAG, "loaded " + adNetworkId);
    }

    public static void onRewardedVideoLoadFailure(Class<? extends CustomEventRewardedVideo> type, String adNetworkId, MoPubErrorCode errorCode) {
        Log.d(TAG, "load failed " + adNetworkId + " " + errorCode);
    }

    public static void onRewardedVideoStarted(Class<? extends CustomEventRewardedVideo> type, String adNetworkId) {
        Log.d(TAG, "started " + adNetworkId);
    }

    public static void onRewardedVideoPlaybackError(Class<? extends CustomEventRewardedVideo> type, String adNetworkId, MoPubErrorCode errorCode) {
        Log.d(TAG, "playback error " + adNetworkId + " " + errorCode);
    }

    public static void onRewardedVideoClicked(Class<? extends CustomEventRewardedVideo> type, String adNetworkId) {
        Log.d(TAG, "clicked " + adNetworkId);
    }

    public static void onRewardedVideoClosed(Class<? extends CustomEventRewardedVideo> type, String adNetworkId) {
        Log.d(TAG, "closed " + adNetworkId);
    }

    public static void onRewardedVideoCompleted(Class<? extends CustomEventRewardedVideo> type, String adNetworkId, MoPubReward reward) {
        Log.d(TAG, "completed " + adNetworkId + " " + reward.getLabel() + " " + reward.getAmount());
    }
}
