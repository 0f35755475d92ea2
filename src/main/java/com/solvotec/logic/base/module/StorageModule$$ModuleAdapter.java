/*
 * Registers StorageModule with Dagger 1's graph and exposes one singleton binding for a cache of
 * MatchupResponse objects. The binding's attach resolves two dependencies by key string, a
 * CacheStoreFactory and a GameService. Its get passes them, in the module method's parameter
 * order, to provideOnboardingGameCache. attach must run before get, because get reads both fields.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import app.events.CacheStoreFactory;
import app.events.IronBankCache;

public final class StorageModule$$ModuleAdapter extends ModuleAdapter<StorageModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public StorageModule$$ModuleAdapter() {
    // Flags as declared on StorageModule: no overrides, incomplete and a library module, so both
    // dependencies may be bound in other modules.
    super(StorageModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public StorageModule newModule() {
    return new StorageModule();
  }

  @Override
  public void getBindings(BindingsGroup map, StorageModule module) {
    // The key includes the generic argument, so only requesters of the exact parameterized type
    // with MatchupResponse match this binding.
    map.contributeProvidesBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.game.api.response.MatchupResponse>", new ProvideOnboardingGameCacheProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link javax.inject.Provider}.
   */
  public static final class ProvideOnboardingGameCacheProvidesAdapter extends ProvidesBinding<IronBankCache<MatchupResponse>>
      implements Provider<IronBankCache<MatchupResponse>> {
    private final StorageModule module;
    /**
     * This field and gameService both stay null until attach runs.
     */
    private Binding<CacheStoreFactory> ironBank;
    private Binding<GameService> gameService;

    public ProvideOnboardingGameCacheProvidesAdapter(StorageModule module) {
      // The true flag matches @Singleton, so the graph keeps one cache instance.
      super("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.game.api.response.MatchupResponse>", true, "com.solvotec.logic.base.module.StorageModule", "provideOnboardingGameCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The factory is looked up by the key string given here. Both lookups name StorageModule as
      // the requester when linking fails.
      ironBank = (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", StorageModule.class, getClass().getClassLoader());
      gameService = (Binding<GameService>) linker.requestBinding("com.solvotec.service.model.game.api.GameService", StorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both dependencies are reported so the graph can validate and link them before the cache is
      // built.
      getBindings.add(ironBank);
      getBindings.add(gameService);
    }

    @Override
    public IronBankCache<MatchupResponse> get() {
      // Arguments follow the module method's parameter order: the factory first, then the game
      // service.
      return module.provideOnboardingGameCache(ironBank.get(), gameService.get());
    }
  }
}
