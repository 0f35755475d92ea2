/*
 * Picks an interstitial or banner ad factory from the SDK name an AdHandler reports, pulling it
 * from injected Providers only when asked.
 */
package com.solvotec.ui.ads;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class AdFactoryProvider {

  @Inject Provider<MoPubBannerAdFactory> moPubBannerAdapterProvider;
  @Inject @Named("mopub") Provider<InterstitialAdFactory> moPubInterstitialAdapterProvider;
  @Inject @Named("dfp") Provider<InterstitialAdFactory> dfpInterstitialAdapterProvider;

  @Inject
  AdFactoryProvider() {
  }

  public InterstitialAdFactory getInterstitialAdFactory(
      final AdHandler adHandler) throws Exception {

    // Matching is exact and case-sensitive. "DFP" and "ADMOB" share the dfp factory, and a null
    // SDK name throws NullPointerException from the string switch.
    switch (adHandler.getSdk()) {
      case "MOPUB":
        return moPubInterstitialAdapterProvider.get();
      case "DFP":
      case "ADMOB":
        return dfpInterstitialAdapterProvider.get();
      default:
        throw new Exception("Unknown Ad Sdk "+adHandler.getSdk());
    }

  }

  public BannerAdFactory getBannerAdFactory(AdHandler adHandler) throws Exception {

    // Only "MOPUB" has a banner factory; every other name throws.
    switch (adHandler.getSdk()) {
      case "MOPUB":
        return moPubBannerAdapterProvider.get();
      default:
        throw new Exception("Unknown Ad Sdk "+adHandler.getSdk());
    }

  }
}
