package com.solvotec.ui.ads;

import com.mopub.mobileads.MoPubView;

/**
 * Releases one banner view's ad; a missing view is ignored.
 */
public class MoPubBannerAdViewDestroyer {
    private final MoPubView bannerView;

    public MoPubBannerAdViewDestroyer(MoPubView bannerView) {
        this.bannerView = bannerView;
    }

    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
