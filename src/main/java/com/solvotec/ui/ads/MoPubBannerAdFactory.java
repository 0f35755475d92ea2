package com.solvotec.ui.ads;

import com.mopub.mobileads.MoPubView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.inject.Inject;

/**
 * Makes banners that load the handler's ad unit into a MoPub view, reporting each request to the
 * handler.
 */
public class MoPubBannerAdFactory implements BannerAdFactory {

    @Inject
    public MoPubBannerAdFactory() {
    }

    @Nullable
    @Override
    public BannerAd create(@NotNull final MoPubView bannerView, @NotNull final AdHandler adHandler) {
        return new BannerAd() {
            @Override
            public void load() {
                adHandler.onAdRequest();
                bannerView.setAdUnitId(adHandler.getAdUnitID());
                if (adHandler.getKeywords() != null) {
                    bannerView.setKeywords(adHandler.getKeywords());
                }
                bannerView.loadAd();
            }
        };
    }
}
