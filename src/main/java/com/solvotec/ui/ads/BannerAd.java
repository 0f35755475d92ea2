package com.solvotec.ui.ads;

/**
 * One banner placement, ready to request its ad.
 */
public interface BannerAd {
    void load();
}
