/*
 * Binds the ad factory interfaces to concrete types: BannerAdFactory to MoPubBannerAdFactory, and
 * the "mopub" InterstitialAdFactory to MoPubInterstitialAdFactory, each returned unchanged.
 */
package com.solvotec.ui.ads;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module(complete = false, library = true) public class AdUiModule {

  @Provides BannerAdFactory provideMoPubAdBannerAdapterFactory(
    MoPubBannerAdFactory adMoPubBannerAdapterFactory) {
    return adMoPubBannerAdapterFactory;
  }

  @Provides @Named("mopub")
  InterstitialAdFactory provideMoPubAdInterstitialAdapterFactory(
      MoPubInterstitialAdFactory adMoPubInterstitialAdapterFactory) {
    return adMoPubInterstitialAdapterFactory;
  }
}
