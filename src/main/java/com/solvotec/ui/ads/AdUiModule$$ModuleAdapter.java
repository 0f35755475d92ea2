/*
 * Registers AdUiModule's two provider methods with the dependency graph. The constructor declares
 * the module incomplete and a library, with no injects, static injections or includes. getBindings
 * adds one binding per provider method under its string key. Each nested binding resolves the
 * concrete factory it needs in attach and reports it as a plain get dependency. In get, it passes
 * the resolved instance to the matching module method.
 */
package com.solvotec.ui.ads;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AdUiModule}.
 */
public final class AdUiModule$$ModuleAdapter extends ModuleAdapter<AdUiModule> {
  /**
   * These arrays are empty, so the module names no entry-point classes, static injection targets
   * or included modules.
   */
  private static final String[] INJECTS = new String[] {
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class[] {
  };

  private static final Class<?>[] INCLUDES = new Class[] {
  };

  public AdUiModule$$ModuleAdapter() {
    // The flags mirror @Module(complete = false, library = true): the graph accepts dependencies
    // this module cannot satisfy itself and does not report its unused bindings.
    super(AdUiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public AdUiModule newModule() {
    return new AdUiModule();
  }

  @Override public void getBindings(BindingsGroup map, AdUiModule module) {
    // Key strings must match what consumers request, including the Named prefix, or those requests
    // find no binding here.
    map.contributeProvidesBinding("@javax.inject.Named(value=mopub)/com.solvotec.ui.ads.InterstitialAdFactory", new ProvideMoPubAdInterstitialAdapterFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.ads.BannerAdFactory", new ProvideMoPubAdBannerAdapterFactoryProvidesAdapter(module));
  }

  /**
   * A {@code ProvidesBinding} which implements {@link AdUiModule#provideMoPubAdInterstitialAdapterFactory}.
   */
  public static final class ProvideMoPubAdInterstitialAdapterFactoryProvidesAdapter extends ProvidesBinding<InterstitialAdFactory> implements Provider<InterstitialAdFactory> {
    private final AdUiModule module;
    /**
     * Resolved in attach, so get must not run before linking.
     */
    private Binding<MoPubInterstitialAdFactory> adMoPubInterstitialAdapterFactory;

    public ProvideMoPubAdInterstitialAdapterFactoryProvidesAdapter(AdUiModule module) {
      super("@javax.inject.Named(value=mopub)/com.solvotec.ui.ads.InterstitialAdFactory", false, "com.solvotec.ui.ads.AdUiModule", "provideMoPubAdInterstitialAdapterFactory");
      this.module = module;
      // Marks this binding as library, so it is not reported if nothing uses it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      adMoPubInterstitialAdapterFactory = (Binding<MoPubInterstitialAdFactory>) linker.requestBinding("com.solvotec.ui.ads.MoPubInterstitialAdFactory", AdUiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Counted as a get dependency rather than a members one, because the value is passed as a
      // method argument.
      getBindings.add(adMoPubInterstitialAdapterFactory);
    }

    @Override public InterstitialAdFactory get() {
      // Obtains the concrete factory through its binding on each call and hands it to the module,
      // which returns it unchanged as the interface type.
      return module.provideMoPubAdInterstitialAdapterFactory(adMoPubInterstitialAdapterFactory.get());
    }
  }

  /**
   * A {@code ProvidesBinding} which implements {@link AdUiModule#provideMoPubAdBannerAdapterFactory}.
   */
  public static final class ProvideMoPubAdBannerAdapterFactoryProvidesAdapter extends ProvidesBinding<BannerAdFactory> implements Provider<BannerAdFactory> {
    /**
     * Follows the same attach, dependency and get flow as the interstitial binding, for the banner
     * factory.
     */
    private final AdUiModule module;
    private Binding<MoPubBannerAdFactory> adMoPubBannerAdapterFactory;

    public ProvideMoPubAdBannerAdapterFactoryProvidesAdapter(AdUiModule module) {
      super("com.solvotec.ui.ads.BannerAdFactory", false, "com.solvotec.ui.ads.AdUiModule", "provideMoPubAdBannerAdapterFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      adMoPubBannerAdapterFactory = (Binding<MoPubBannerAdFactory>) linker.requestBinding("com.solvotec.ui.ads.MoPubBannerAdFactory", AdUiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adMoPubBannerAdapterFactory);
    }

    @Override public BannerAdFactory get() {
      return module.provideMoPubAdBannerAdapterFactory(adMoPubBannerAdapterFactory.get());
    }
  }
}
