/*
 * Builds an interstitial ad for a host object and an AdHandler; the result may be null.
 */
package com.solvotec.ui.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InterstitialAdFactory {
    @Nullable
    InterstitialAd create(@NotNull Object unknownBecauseDfpAndMoPubAreDifferent, @NotNull
    AdHandler adHandler);
}
