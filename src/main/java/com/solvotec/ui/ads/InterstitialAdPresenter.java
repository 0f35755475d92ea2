/*
 * Contract to load an interstitial through an AdHandler, which may throw, report whether the ad is
 * ready, and show it with a Callback.
 */
package com.solvotec.ui.ads;

import org.jetbrains.annotations.NotNull;

public interface InterstitialAdPresenter {
    void showLoadedAd(@NotNull Callback callback);

    boolean adIsReady();

    void loadAdUsingHandler(AdHandler adHandler) throws Exception;

    interface Callback {
        void complete();

    }
}
