/*
 * Dagger 1 module adapter that registers AdModule's three provider methods with the object graph.
 * getBindings() contributes one ProvidesBinding per method, keyed by the class name of the
 * returned type. Each binding resolves its parameters in attach(), lists them in getDependencies()
 * and, in get(), calls the matching AdModule method with the resolved values. The rewarded and
 * interstitial bindings both request the AdvertisementManager key, so they depend on the binding
 * provideAdManager contributes here. Keys are plain strings, so renaming a class also means
 * renaming it in these strings.
 */
package com.solvotec.logic.base.module;

import android.content.Context;

import com.solvotec.Tracker;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.ReadyCheck;
import com.solvotec.logic.TextProvider;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.api.AdService;
import com.solvotec.logic.ads.api.AdServiceModule;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import app.events.InterstitialPresentationHandler;
import app.events.RewardedAdManager;

@SuppressWarnings("ALL")
public final class AdModule$$ModuleAdapter extends ModuleAdapter<AdModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Because AdServiceModule is included, its bindings are loaded together with this module.
   */
  private static final Class<?>[] INCLUDES = {
      AdServiceModule.class,
  };

  public AdModule$$ModuleAdapter() {
    // Not overriding, not complete and library, the same as the @Module annotation on AdModule.
    super(AdModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false,  true /*library*/);
  }

  @Override
  public AdModule newModule() {
    return new AdModule();
  }

  /**
   * Adapter for {@code AdvertisementManager com.solvotec.logic.base.module.AdModule.provideAdManager(AdService, PlayerManager, TopicsManager, Tracker, AbManager, ReadyCheck, Context, PEngineManager, FirebaseManager)}.
   */
  public static final class AdManagerProvidesBinding extends ProvidesBinding<AdvertisementManager>
      implements Provider<AdvertisementManager> {
    /**
     * The module instance whose provideAdManager runs on each get().
     */
    private final AdModule module;
    private Binding<AdService> adServiceBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<TopicsManager> topicsManagerBinding;
    private Binding<Tracker> trackerBinding;
    private Binding<AbManager> abManagerBinding;
    /**
     * Field names follow the requested keys rather than the declared types: stateHelperBinding
     * holds the ReadyCheck and gcsManagerBinding holds the PEngineManager.
     */
    private Binding<ReadyCheck> stateHelperBinding;
    private Binding<Context> contextBinding;
    private Binding<PEngineManager> gcsManagerBinding;
    private Binding<FirebaseManager> firebaseManagerBinding;

    public AdManagerProvidesBinding(AdModule module) {
      // The singleton flag true matches @Singleton on provideAdManager.
      super("com.solvotec.logic.ads.AdvertisementManager", true, "com.solvotec.logic.base.module.AdModule", "provideAdManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // AdModule is passed as the requiring class, so an unresolved key is reported against this
      // module.
      adServiceBinding = (Binding<AdService>) linker.requestBinding("com.solvotec.logic.ads.api.AdService", AdModule.class, getClass().getClassLoader());
      playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", AdModule.class, getClass().getClassLoader());
      topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", AdModule.class, getClass().getClassLoader());
      trackerBinding = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", AdModule.class, getClass().getClassLoader());
      abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", AdModule.class, getClass().getClassLoader());
      // The ReadyCheck is requested under the key com.solvotec.logic.StateHelper. The cast is
      // unchecked, so a binding of another type fails only when get() runs.
      stateHelperBinding = (Binding<ReadyCheck>) linker.requestBinding("com.solvotec.logic.StateHelper", AdModule.class, getClass().getClassLoader());
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AdModule.class, getClass().getClassLoader());
      // The PEngineManager is likewise requested under the key com.solvotec.logic.PEngineManager.
      gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", AdModule.class, getClass().getClassLoader());
      firebaseManagerBinding = (Binding<FirebaseManager>) linker.requestBinding("com.solvotec.google.fcm.FirebaseManager", AdModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All nine parameters are listed so the graph links each of them before get() runs.
      getBindings.add(adServiceBinding);
      getBindings.add(playerManagerBinding);
      getBindings.add(topicsManagerBinding);
      getBindings.add(trackerBinding);
      getBindings.add(abManagerBinding);
      getBindings.add(stateHelperBinding);
      getBindings.add(contextBinding);
      getBindings.add(gcsManagerBinding);
      getBindings.add(firebaseManagerBinding);
    }

    @Override
    public AdvertisementManager get() {
      // Arguments follow provideAdManager's parameter order. The ReadyCheck comes from the
      // StateHelper key and the PEngineManager from the GCSManager key.
      return module.provideAdManager(adServiceBinding.get(), playerManagerBinding.get(), topicsManagerBinding.get(), trackerBinding.get(), abManagerBinding.get(), stateHelperBinding.get(), contextBinding.get(), gcsManagerBinding.get(), firebaseManagerBinding.get());
    }
  }

  /**
   * Adapter for {@code RewardedAdManager com.solvotec.logic.base.module.AdModule.provideRewardedAdHelper(PlayerManager, AdvertisementManager, Tracker, TextProvider)}.
   */
  public static final class RewardedAdHelperProvidesBinding extends ProvidesBinding<RewardedAdManager>
      implements Provider<RewardedAdManager> {
    private final AdModule module;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<AdvertisementManager> advertisementManagerBinding;
    private Binding<Tracker> trackerBinding;
    /**
     * Holds the TextProvider and is named after its key.
     */
    private Binding<TextProvider> trackingInfoBinding;

    public RewardedAdHelperProvidesBinding(AdModule module) {
      super("app.events.RewardedAdManager", true, "com.solvotec.logic.base.module.AdModule", "provideRewardedAdHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", AdModule.class, getClass().getClassLoader());
      // Requests this module's own AdvertisementManager key, so getting a RewardedAdManager also
      // goes through the AdvertisementManager binding.
      advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", AdModule.class, getClass().getClassLoader());
      trackerBinding = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", AdModule.class, getClass().getClassLoader());
      // The TextProvider is requested under the key com.solvotec.logic.TrackingInfo.
      trackingInfoBinding = (Binding<TextProvider>) linker.requestBinding("com.solvotec.logic.TrackingInfo", AdModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(playerManagerBinding);
      getBindings.add(advertisementManagerBinding);
      getBindings.add(trackerBinding);
      getBindings.add(trackingInfoBinding);
    }

    @Override
    public RewardedAdManager get() {
      // Returns what provideRewardedAdHelper builds, which in AdModule is a RewardedAdController.
      return module.provideRewardedAdHelper(playerManagerBinding.get(), advertisementManagerBinding.get(), trackerBinding.get(), trackingInfoBinding.get());
    }
  }

  /**
   * Adapter for {@code InterstitialPresentationHandler com.solvotec.logic.base.module.AdModule.provideInterstitialAdHelper(AdvertisementManager)}.
   */
  public static final class InterstitialAdHelperProvidesBinding extends ProvidesBinding<InterstitialPresentationHandler>
      implements Provider<InterstitialPresentationHandler> {
    private final AdModule module;
    private Binding<AdvertisementManager> advertisementManagerBinding;

    public InterstitialAdHelperProvidesBinding(AdModule module) {
      super("app.events.InterstitialPresentationHandler", true, "com.solvotec.logic.base.module.AdModule", "provideInterstitialAdHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The only dependency is the AdvertisementManager binding from this module.
      advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", AdModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(advertisementManagerBinding);
    }

    @Override
    public InterstitialPresentationHandler get() {
      // AdModule returns an InterstitialAdLoader for this key.
      return module.provideInterstitialAdHelper(advertisementManagerBinding.get());
    }
  }

  @Override
  public void getBindings(BindingsGroup map, AdModule module) {
    // All three bindings share the one module instance. Each key here must match the provide key
    // its binding passes to super, and the key that other bindings request.
    map.contributeProvidesBinding("com.solvotec.logic.ads.AdvertisementManager", new AdManagerProvidesBinding(module));
    map.contributeProvidesBinding("app.events.RewardedAdManager", new RewardedAdHelperProvidesBinding(module));
    map.contributeProvidesBinding("app.events.InterstitialPresentationHandler", new InterstitialAdHelperProvidesBinding(module));
  }
}
