/*
 * Dependency-injection binding that builds AdFactoryProvider and fills its three Provider fields.
 * attach must run before get or injectMembers, since it resolves each field's binding from the
 * linker by string key. get then calls the no-argument constructor, and injectMembers copies one
 * Provider into each field. Each field receives a Provider rather than a factory, so no ad factory
 * is built until AdFactoryProvider asks for one.
 */
package com.solvotec.ui.ads;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Factory} for instances of {@link AdFactoryProvider}.
 * @see javax.inject.Inject
 * @see dagger.Module
 */
public final class AdFactoryProvider$$InjectAdapter extends Binding<AdFactoryProvider> implements MembersInjector<AdFactoryProvider>, Provider<AdFactoryProvider> {
  /**
   * Resolved in attach and null until then, like the two fields below.
   */
  private Binding<Provider<MoPubBannerAdFactory>> moPubBannerAdapterProvider;
  private Binding<Provider<InterstitialAdFactory>> moPubInterstitialAdapterProvider;
  private Binding<Provider<InterstitialAdFactory>> dfpInterstitialAdapterProvider;

  public AdFactoryProvider$$InjectAdapter() {
    super("com.solvotec.ui.ads.AdFactoryProvider", "members/com.solvotec.ui.ads.AdFactoryProvider", false, AdFactoryProvider.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    moPubBannerAdapterProvider = (Binding<Provider<MoPubBannerAdFactory>>) linker.requestBinding("javax.inject.Provider<com.solvotec.ui.ads.MoPubBannerAdFactory>", AdFactoryProvider.class, getClass().getClassLoader());
    // The Named qualifier is part of the key string and must match the @Named value on the target
    // field, so "mopub" and "dfp" resolve to different bindings of the same type.
    moPubInterstitialAdapterProvider = (Binding<Provider<InterstitialAdFactory>>) linker.requestBinding("@javax.inject.Named(value=mopub)/javax.inject.Provider<com.solvotec.ui.ads.InterstitialAdFactory>", AdFactoryProvider.class, getClass().getClassLoader());
    dfpInterstitialAdapterProvider = (Binding<Provider<InterstitialAdFactory>>) linker.requestBinding("@javax.inject.Named(value=dfp)/javax.inject.Provider<com.solvotec.ui.ads.InterstitialAdFactory>", AdFactoryProvider.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are reported as members-injection dependencies because they fill fields, not
    // constructor arguments.
    injectMembersBindings.add(moPubBannerAdapterProvider);
    injectMembersBindings.add(moPubInterstitialAdapterProvider);
    injectMembersBindings.add(dfpInterstitialAdapterProvider);
  }

  @Override public AdFactoryProvider get() {
    AdFactoryProvider result = new AdFactoryProvider();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AdFactoryProvider object) {
    // Each binding's get yields a Provider that the field keeps, so getInterstitialAdFactory and
    // getBannerAdFactory resolve factories on each call.
    object.moPubBannerAdapterProvider = moPubBannerAdapterProvider.get();
    object.moPubInterstitialAdapterProvider = moPubInterstitialAdapterProvider.get();
    object.dfpInterstitialAdapterProvider = dfpInterstitialAdapterProvider.get();
  }

}
