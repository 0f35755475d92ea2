/*
 * Wraps a MoPub interstitial behind the InterstitialAd interface and reports its lifecycle to an
 * AdHandler. The constructor registers this object as the interstitial's listener, so MoPub's
 * callbacks arrive in the methods below. load reports a request and starts loading,
 * onInterstitialLoaded reports a fill, and the first show and first click are each reported once
 * per instance. showInterstitial stores a dismiss callback that fires once when the ad closes.
 * destroy releases the interstitial, after which isReady is false and showInterstitial does
 * nothing.
 */
package com.solvotec.ui.ads;

import android.app.Activity;
import android.util.Log;

import com.mopub.common.VisibleForTesting;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAd implements MoPubInterstitial.InterstitialAdListener, InterstitialAd {
    private final static String TAG = MoPubInterstitialAd.class.getSimpleName();

    private MoPubInterstitial interstitial;
    private AdHandler adHandler;
    /**
     * Set only by showInterstitial; cleared after it fires on dismissal or by destroy.
     */
    private InterstitialAdPresenter.Callback onDismissCallback;
    /**
     * Per-instance flags, so repeated shown or clicked events reach the AdHandler at most once.
     */
    private boolean didSeeAd;
    private boolean didClickAd;

    public MoPubInterstitialAd(final Activity activity, final AdHandler adHandler) {
        this.adHandler = adHandler;
        interstitial = new MoPubInterstitial(activity, adHandler.getAdUnitID());
        if (adHandler.getKeywords() != null) {
            interstitial.setKeywords(adHandler.getKeywords());
        }
        interstitial.setInterstitialAdListener(this);
    }

    /**
     * Takes a ready-made interstitial but applies the same keyword and listener setup as the
     * Activity constructor.
     */
    @VisibleForTesting
    public MoPubInterstitialAd(final MoPubInterstitial interstitial, final AdHandler adHandler) {
        this.adHandler = adHandler;
        this.interstitial = interstitial;
        if (adHandler.getKeywords() != null) {
            interstitial.setKeywords(adHandler.getKeywords());
        }
        interstitial.setInterstitialAdListener(this);
    }

    @Override
    public void load() {
        adHandler.onAdRequest();
        interstitial.load();
    }

    @Override
    public boolean isReady() {
        return (interstitial != null) ? interstitial.isReady() : false;
    }

    @Override
    public void showInterstitial(final InterstitialAdPresenter.Callback onDismiss) {
        // When no ad is ready the callback is not stored, so the caller's onDismiss is never
        // invoked.
        if (isReady()) {
            onDismissCallback = onDismiss;
            interstitial.show();
        }
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
            // Clearing the reference makes isReady return false from now on.
            interstitial = null;
            onDismissCallback = null;
        }
    }

    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was loaded");
        adHandler.onAdFill();
    }

    @Override
    public void onInterstitialFailed(final MoPubInterstitial interstitial, final MoPubErrorCode errorCode) {
        // A load failure is only logged; the AdHandler gets no call for it.
        Log.e(TAG, String.format("MoPub Interstitial failed to load %s", errorCode));
    }

    @Override
    public void onInterstitialShown(final MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was shown");
        if (!didSeeAd) {
            adHandler.onUserDidSeeAd();
            didSeeAd = true;
        }
    }

    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was clicked");
        if (!didClickAd) {
            adHandler.onUserDidTapAd();
            didClickAd = true;
        }
    }

    @Override
    public void onInterstitialDismissed(final MoPubInterstitial interstitial) {
        Log.i(TAG, "MoPub Interstitial was dismissed");
        if (onDismissCallback != null) {
            onDismissCallback.complete();
            // Cleared so that a later dismissal cannot complete the same callback twice.
            onDismissCallback = null;
        }
    }
}
