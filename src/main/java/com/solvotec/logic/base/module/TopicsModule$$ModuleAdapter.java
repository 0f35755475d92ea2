/*
 * Registers TopicsModule's two provider methods with the Dagger object graph. TopicsManager is
 * built from TopicsService, LeaderboardService and DiskCacheFactory. TopicsTracker is served by
 * whatever the graph binds to TopicsHandlerAnalytics. Each nested binding resolves its dependency
 * bindings from the Linker in attach, lists them in getDependencies for validation, and in get
 * passes their values to the module method. attach has to run before get, because the dependency
 * fields start out null.
 */
package com.solvotec.logic.base.module;

import com.solvotec.logic.topics.TopicsHandlerAnalytics;
import com.solvotec.logic.topics.TopicsTracker;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.TopicsServiceModule;
import com.solvotec.service.model.topics.api.LeaderboardService;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.store.DiskCacheFactory;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class TopicsModule$$ModuleAdapter extends ModuleAdapter<TopicsModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * TopicsServiceModule and PlayerModule are installed whenever TopicsModule is.
   */
  private static final Class<?>[] INCLUDES = {
      TopicsServiceModule.class, 
      PlayerModule.class,
  };

  public TopicsModule$$ModuleAdapter() {
    super(TopicsModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override public TopicsModule newModule() {
    return new TopicsModule();
  }

  @Override public void getBindings(BindingsGroup map, TopicsModule module) {
    // The key is the TopicsManager type in the service.model.topics package, not in the logic
    // package, and a requester must use exactly this string.
    map.contributeProvidesBinding("com.solvotec.service.model.topics.TopicsManager", new ProvideTopicsManagerProvidesAdapter(module));
    // The TopicsTracker key is filled by a method named provideTopicsAnalyticHandler, so the
    // adapter class carries that method's name rather than the key's type.
    map.contributeProvidesBinding("com.solvotec.logic.topics.TopicsTracker", new ProvideTopicsAnalyticHandlerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<TopicsManager>} which implements
   * {@link com.solvotec.logic.base.module.TopicsModule#provideTopicsManager(com.solvotec.service.model.topics.api.TopicsService, com.solvotec.service.model.topics.api.LeaderboardService, com.solvotec.store.DiskCacheFactory)}
   * and can be used to inject the binding.
   */
  public static final class ProvideTopicsManagerProvidesAdapter extends ProvidesBinding<TopicsManager> implements Provider<TopicsManager> {
    private final TopicsModule module;

    private Binding<TopicsService> topicsService;
    private Binding<LeaderboardService> leaderboardService;
    private Binding<DiskCacheFactory> diskCacheFactory;

    public ProvideTopicsManagerProvidesAdapter(TopicsModule module) {
      // true marks the binding as singleton, mirroring @Singleton, so the graph reuses the first
      // TopicsManager.
      super("com.solvotec.service.model.topics.TopicsManager", true, "com.solvotec.logic.base.module.TopicsModule", "provideTopicsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request names TopicsModule as the requester and passes this class's loader for
      // looking up the key's binding.
      topicsService = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", TopicsModule.class, getClass().getClassLoader());
      leaderboardService = (Binding<LeaderboardService>) linker.requestBinding("com.solvotec.service.model.topics.api.LeaderboardService", TopicsModule.class, getClass().getClassLoader());
      diskCacheFactory = (Binding<DiskCacheFactory>) linker.requestBinding("com.solvotec.store.DiskCacheFactory", TopicsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(topicsService);
      getBindings.add(leaderboardService);
      getBindings.add(diskCacheFactory);
    }

    @Override
    public TopicsManager get() {
      // Reads all three dependencies at the moment the graph calls get.
      return module.provideTopicsManager(topicsService.get(), leaderboardService.get(), diskCacheFactory.get());
    }
  }

  /**
   * A {@code Binding<TopicsTracker>} which implements
   * {@link com.solvotec.logic.base.module.TopicsModule#provideTopicsAnalyticHandler(com.solvotec.logic.topics.TopicsHandlerAnalytics)}
   * and can be used to inject the binding.
   */
  public static final class ProvideTopicsAnalyticHandlerProvidesAdapter extends ProvidesBinding<TopicsTracker> implements Provider<TopicsTracker> {
    private final TopicsModule module;

    private Binding<TopicsHandlerAnalytics> analytics;

    public ProvideTopicsAnalyticHandlerProvidesAdapter(TopicsModule module) {
      // Also a singleton, so the graph keeps the first analytics object returned as its
      // TopicsTracker.
      super("com.solvotec.logic.topics.TopicsTracker", true, "com.solvotec.logic.base.module.TopicsModule", "provideTopicsAnalyticHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This is the only dependency, the TopicsHandlerAnalytics binding, and its object becomes
      // the TopicsTracker.
      analytics = (Binding<TopicsHandlerAnalytics>) linker.requestBinding("com.solvotec.logic.topics.TopicsHandlerAnalytics", TopicsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(analytics);
    }

    @Override
    public TopicsTracker get() {
      // Returns the resolved analytics object itself, and no new object is built here.
      return module.provideTopicsAnalyticHandler(analytics.get());
    }
  }
}
