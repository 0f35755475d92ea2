/*
 * Adapts TopicsServiceModule for Dagger 1's object graph. newModule() creates the module, and
 * getBindings() registers one ProvidesBinding per @Provides method, keyed by the fully qualified
 * service interface name. Each binding asks the Linker for the RestAdapter binding in attach(),
 * reports it from getDependencies(), and in get() hands its instance to the module's provide
 * method, so attach() must run before get().
 */
package com.solvotec.service.model.topics;

import com.solvotec.service.model.topics.api.LeaderboardService;
import com.solvotec.service.model.topics.api.TopicsService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class TopicsServiceModule$$ModuleAdapter extends ModuleAdapter<TopicsServiceModule> {
  private static final String[] INJECTS = new String[] {};
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public TopicsServiceModule$$ModuleAdapter() {
    // The empty arrays mean no entry points, static injections or included modules; the flags mean
    // not overriding, not complete, and library, matching the @Module annotation.
    super(TopicsServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public TopicsServiceModule newModule() {
    return new TopicsServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, TopicsServiceModule module) {
    // Other bindings find the services through these keys, so each key must match its interface
    // name exactly.
    map.contributeProvidesBinding("com.solvotec.service.model.topics.api.TopicsService", new ProvideTopicsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.service.model.topics.api.LeaderboardService", new ProvideLeaderboardServiceProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method binding.
   */
  public static final class ProvideTopicsServiceProvidesAdapter extends ProvidesBinding<TopicsService> implements Provider<TopicsService> {
    private final TopicsServiceModule module;
    /**
     * Null until attach() runs; get() dereferences it.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideTopicsServiceProvidesAdapter(TopicsServiceModule module) {
      // Arguments are the provided key, true for @Singleton, and the module class and method name
      // this binding stands for.
      super("com.solvotec.service.model.topics.api.TopicsService", true, "com.solvotec.service.model.topics.TopicsServiceModule", "provideTopicsService");
      this.module = module;
      // Marks the binding as a library binding, in line with library = true on the module, so it
      // is not reported as unused.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", TopicsServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public TopicsService get() {
      // Calls the module on every get(); this method does no caching itself, and reuse relies on
      // the singleton flag passed to the superclass.
      return module.provideTopicsService(restAdapter.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method binding.
   */
  public static final class ProvideLeaderboardServiceProvidesAdapter extends ProvidesBinding<LeaderboardService> implements Provider<LeaderboardService> {
    private final TopicsServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideLeaderboardServiceProvidesAdapter(TopicsServiceModule module) {
      // Same layout as the TopicsService binding above, but for the leaderboard interface.
      super("com.solvotec.service.model.topics.api.LeaderboardService", true, "com.solvotec.service.model.topics.TopicsServiceModule", "provideLeaderboardService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", TopicsServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public LeaderboardService get() {
      // Like the TopicsService binding, this needs attach() to have set restAdapter first.
      return module.provideLeaderboardService(restAdapter.get());
    }
  }
}
