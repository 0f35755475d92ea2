/*
 * Contract for loading in-feed ads as configured by the given AdHandler.
 */
package com.solvotec.ui.ads;

public interface FeedAdPresenter {
    void loadAds(AdHandler adHandler);
}
