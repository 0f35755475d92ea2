package com.solvotec.ui.ads;

import android.support.annotation.Nullable;

import com.mopub.mobileads.MoPubView;

/**
 * A screen with the persistent banner views at its top and bottom. A view is null once the
 * screen has none.
 */
public interface MoPubBannerAdViewContainer {
    @Nullable
    MoPubView getTopBannerView();

    @Nullable
    MoPubView getBottomBannerView();

    void setBannerAutoRefreshEnabled(boolean enabled);
}
