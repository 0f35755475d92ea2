/*
 * Wraps a MoPubInterstitial for one AdHandler: it creates the ad with the handler's ad unit ID,
 * registers itself as the listener, forwards shown and clicked events to the handler, and runs a
 * one-shot callback when a shown ad is dismissed.
 */
package com.solvotec.ui.ads;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class AdInterstitialAdapter implements MoPubInterstitial.InterstitialAdListener {

    private static final String TAG = AdInterstitialAdapter.class.getSimpleName();

    private final AdHandler adHandler;
    private MoPubInterstitial interstitial;
    private AdAdapter.Callback onDismissCallback;

    public AdInterstitialAdapter(Activity activity, AdHandler adHandler) {
        this.adHandler = adHandler;
        this.interstitial = new MoPubInterstitial(activity, adHandler.getAdUnitID());
        this.interstitial.setInterstitialAdListener(this);
    }

    public void load() {
        this.interstitial.load();
    }

    public boolean isReady() {
        return this.interstitial.isReady();
    }

    /**
     * If the ad is not ready, nothing is shown and onDismiss is never called, so callers should
     * check isReady first or not depend on the callback.
     */
    public void showInterstitial(AdAdapter.Callback onDismiss) {
        if (isReady()) {
            this.onDismissCallback = onDismiss;
            this.interstitial.show();
        }
    }

    /**
     * A second call does nothing because the field is nulled; the other methods use the
     * interstitial without a null check, so destroy must be the last call.
     */
    public void destroy() {
        if (this.interstitial != null) {
            this.interstitial.destroy();
            this.interstitial = null;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was loaded");
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.e(TAG, String.format("MoPub Interstitial failed to load %s", errorCode));
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was shown");
        adHandler.onUserDidSeeAd();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was clicked");
        adHandler.onUserDidTapAd();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was dismissed");
        // The callback is cleared after it runs, so it fires once per showInterstitial.
        if (this.onDismissCallback != null) {
            this.onDismissCallback.complete();
            this.onDismissCallback = null;
        }
    }
}
