/*
 * Contract for interstitial ads: load through an AdHandler, check readiness, then show and get
 * notified through Callback.
 */
package com.solvotec.ui.ads;

/**
 * Loads and shows interstitial ads.
 */
public interface AdAdapter {
    void loadInterstitialUsingHandler(AdHandler adHandler);

    boolean interstitalIsReady();

    void showLoadedInterstitial(Callback completion);

    interface Callback {
        void complete();
    }
}
