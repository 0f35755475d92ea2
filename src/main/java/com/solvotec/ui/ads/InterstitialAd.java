/*
 * Lifecycle of one full-screen ad: load, check readiness, show with a callback, destroy. The
 * nested Default class does nothing, and its Factory ignores its arguments.
 */
package com.solvotec.ui.ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InterstitialAd {
    boolean isReady();

    void showInterstitial(InterstitialAdPresenter.Callback callback);

    void load();

    void destroy();

    /**
     * isReady stays false and showInterstitial ignores the callback, so callers that check
     * readiness first never show this ad.
     */
    class Default implements InterstitialAd {
        @Override public boolean isReady() {
            return false;
        }

        @Override public void showInterstitial(InterstitialAdPresenter.Callback callback) {}

        @Override public void load() {}

        @Override public void destroy() {}

        public static class Factory implements InterstitialAdFactory {

            @Nullable @Override public InterstitialAd create(
                    @NotNull Object fragment, @NotNull AdHandler adHandler) {
                return new InterstitialAd.Default();
            }
        }
    }
}
