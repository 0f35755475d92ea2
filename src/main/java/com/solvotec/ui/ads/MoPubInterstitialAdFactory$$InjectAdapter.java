/*
 * Dagger binding that creates MoPubInterstitialAdFactory with its no-argument constructor, keyed
 * by class name for provision and by the members/ key for field injection. Because of
 * NOT_SINGLETON, each get() builds a fresh factory.
 */
package com.solvotec.ui.ads;

import dagger.MembersInjector;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

public final class MoPubInterstitialAdFactory$$InjectAdapter extends Binding<MoPubInterstitialAdFactory> implements Provider<MoPubInterstitialAdFactory>, MembersInjector<MoPubInterstitialAdFactory> {

  public MoPubInterstitialAdFactory$$InjectAdapter() {
    super("com.solvotec.ui.ads.MoPubInterstitialAdFactory", "members/com.solvotec.ui.ads.MoPubInterstitialAdFactory", NOT_SINGLETON, MoPubInterstitialAdFactory.class);
  }

  /**
   * Empty because neither the constructor nor any field needs another binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  }

  @Override
  public MoPubInterstitialAdFactory get() {
    MoPubInterstitialAdFactory result = new MoPubInterstitialAdFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MoPubInterstitialAdFactory object) {
  }
}
