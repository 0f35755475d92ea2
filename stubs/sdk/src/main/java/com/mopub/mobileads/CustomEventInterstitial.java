// Stand-in for the MoPub SDK's custom interstitial adapter base (ad service).
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

/**
 * The listener lacks MoPub's onInterstitialClicked and onLeaveApplication callbacks.
 */
public abstract class CustomEventInterstitial {

    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(MoPubErrorCode errorCode);

        void onInterstitialShown();

        void onInterstitialDismissed();
    }

    protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener listener,
                                             Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void showInterstitial();

    protected abstract void onInvalidate();
}
