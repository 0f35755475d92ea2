/*
 * Builds a BannerAd for a MoPub view from the AdHandler that supplies its settings.
 */
package com.solvotec.ui.ads;

import com.mopub.mobileads.MoPubView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BannerAdFactory {
    @Nullable
    BannerAd create(@NotNull MoPubView bannerView, @NotNull AdHandler adHandler);
}
