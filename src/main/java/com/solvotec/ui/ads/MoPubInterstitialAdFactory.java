/*
 * Makes a new MoPubInterstitialAd on each call, tied to the given activity and handler; the
 * factory itself holds no state.
 */
package com.solvotec.ui.ads;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.inject.Inject;

/**
 * Makes MoPub interstitials for the activity that shows them.
 */
public class MoPubInterstitialAdFactory implements InterstitialAdFactory {

    @Inject
    public MoPubInterstitialAdFactory() {
    }

    @Nullable
    @Override
    public InterstitialAd create(@NotNull Object activity, @NotNull AdHandler adHandler) {
        // The caller must pass an Activity, or this cast throws ClassCastException.
        return new MoPubInterstitialAd((Activity) activity, adHandler);
    }
}
