/*
 * Dagger binding that builds MoPubBannerAdFactory through its no-argument constructor. It is
 * registered under the class name for provision and under the members/ key for field injection,
 * and NOT_SINGLETON makes every get() return a new factory.
 */
package com.solvotec.ui.ads;

import dagger.MembersInjector;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

public final class MoPubBannerAdFactory$$InjectAdapter extends Binding<MoPubBannerAdFactory> implements Provider<MoPubBannerAdFactory>, MembersInjector<MoPubBannerAdFactory> {

  public MoPubBannerAdFactory$$InjectAdapter() {
    super("com.solvotec.ui.ads.MoPubBannerAdFactory", "members/com.solvotec.ui.ads.MoPubBannerAdFactory", NOT_SINGLETON, MoPubBannerAdFactory.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
  }

  @Override
  public MoPubBannerAdFactory get() {
    MoPubBannerAdFactory result = new MoPubBannerAdFactory();
    injectMembers(result);
    return result;
  }

  /**
   * No fields are injected, so this does nothing.
   */
  @Override
  public void injectMembers(MoPubBannerAdFactory object) {
  }
}
