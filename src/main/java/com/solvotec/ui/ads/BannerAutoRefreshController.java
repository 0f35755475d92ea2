/*
 * Applies one auto-refresh setting to the container's top and bottom banner views in turn,
 * skipping any view the container reports as null, so a screen with one banner or none needs no
 * special case.
 */
package com.solvotec.ui.ads;

import com.mopub.mobileads.MoPubView;

/**
 * Turns the automatic refresh of a screen's persistent banners on and off together.
 */
public class BannerAutoRefreshController {
    private final MoPubBannerAdViewContainer container;

    public BannerAutoRefreshController(MoPubBannerAdViewContainer container) {
        this.container = container;
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        setAutoRefreshEnabled(container.getTopBannerView(), enabled);
        setAutoRefreshEnabled(container.getBottomBannerView(), enabled);
    }

    private static void setAutoRefreshEnabled(MoPubView bannerView, boolean enabled) {
        if (bannerView != null) {
            bannerView.setAutorefreshEnabled(enabled);
        }
    }
}
