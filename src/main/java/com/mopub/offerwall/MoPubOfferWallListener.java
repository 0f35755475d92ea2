/*
 * Wraps the mediation interstitial listener so the offer wall manager can report its events.
 * BaseOfferWall.showInterstitial creates it and passes it to the manager in the show request data.
 */
package com.mopub.offerwall;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

public class MoPubOfferWallListener {

    private final CustomEventInterstitial.CustomEventInterstitialListener mCustomEventInterstitialListener;

    public MoPubOfferWallListener(CustomEventInterstitial.CustomEventInterstitialListener customEventInterstitialListener) {
        mCustomEventInterstitialListener = customEventInterstitialListener;
    }

    public void onAdFailed() {
        // Every failure is reported as no fill, whatever its cause.
        mCustomEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    public void onAdShown() {
        mCustomEventInterstitialListener.onInterstitialShown();
    }

    public void onAdDismissed() {
        mCustomEventInterstitialListener.onInterstitialDismissed();
    }

}
