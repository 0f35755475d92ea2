/*
 * Dagger module adapter for HomeServiceModule. It builds the module and registers two bindings
 * keyed by class name, one for HomeService and one for ChallengePager. Each binding requests its
 * dependencies from the linker in attach, reports them in getDependencies and calls the matching
 * module method in get. The ChallengePager binding therefore depends on the HomeService binding
 * defined here.
 */
package com.solvotec.service.model.home;

import com.solvotec.service.model.home.api.HomeService;
import com.solvotec.service.model.player.PlayerManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code com.solvotec.service.model.home.HomeServiceModule}.
 */
public final class HomeServiceModule$$ModuleAdapter extends ModuleAdapter<HomeServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public HomeServiceModule$$ModuleAdapter() {
    // The arguments mirror @Module on HomeServiceModule: no injects, static injections or
    // includes, no overrides, complete=false and library=true.
    super(HomeServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public HomeServiceModule newModule() {
    return new HomeServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, HomeServiceModule module) {
    // Keys are fully qualified class names, so injection points asking for these types resolve to
    // these adapters.
    map.contributeProvidesBinding("com.solvotec.service.model.home.api.HomeService", new ProvideHomeServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.service.model.home.ChallengePager", new ProvideChallengePagerProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@code javax.inject.Provider}.
   */
  public static final class ProvideChallengePagerProvidesAdapter extends ProvidesBinding<ChallengePager> implements Provider<ChallengePager> {
    private Binding<HomeService> homeService;
    private Binding<PlayerManager> playerManager;

    private final HomeServiceModule module;

    public ProvideChallengePagerProvidesAdapter(HomeServiceModule module) {
      // singleton=false, so every get() builds a new ChallengePager with its own buffer and
      // subject.
      super("com.solvotec.service.model.home.ChallengePager", false, "com.solvotec.service.model.home.HomeServiceModule", "provideChallengePager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      homeService = (Binding<HomeService>) linker.requestBinding("com.solvotec.service.model.home.api.HomeService", HomeServiceModule.class, getClass().getClassLoader());
      // This module does not bind PlayerManager; complete=false lets the linker find it in another
      // module of the graph.
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", HomeServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(homeService);
      get.add(playerManager);
    }

    @Override
    public ChallengePager get() {
      // Both bindings must be attached before this runs, otherwise the fields are still null.
      return module.provideChallengePager(homeService.get(), playerManager.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@code javax.inject.Provider}.
   */
  public static final class ProvideHomeServiceProvidesAdapter extends ProvidesBinding<HomeService> implements Provider<HomeService> {
    private Binding<RestAdapter> restAdapter;

    private final HomeServiceModule module;

    public ProvideHomeServiceProvidesAdapter(HomeServiceModule module) {
      // singleton=true, so one HomeService is created from the RestAdapter and reused by every
      // ChallengePager.
      super("com.solvotec.service.model.home.api.HomeService", true, "com.solvotec.service.model.home.HomeServiceModule", "provideHomeService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", HomeServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      // Reporting the RestAdapter dependency lets graph validation fail if no module provides one.
      get.add(restAdapter);
    }

    @Override
    public HomeService get() {
      return module.provideHomeService(restAdapter.get());
    }
  }
}
