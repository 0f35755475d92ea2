/*
 * Contract for loading a banner ad described by an AdHandler into a container and refreshing it
 * later.
 */
package com.solvotec.ui.ads;

public interface BannerAdPresenter {
    void refreshBanner(MoPubBannerAdViewContainer moPubBannerAdViewContainer);

    void loadAd(AdHandler adHandler, MoPubBannerAdViewContainer adContainer);
}
