/*
 * Registers TournamentModule's one provider method with the Dagger object graph under the
 * TournamentManager key. Its nested binding resolves the TournamentService, ServerTimeManager and
 * PlayerManager bindings from the Linker in attach. It reports them in getDependencies for graph
 * validation and on get passes their values to provideTournamentManager. attach must run before
 * get, since the dependency fields are null until it runs.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.tournaments.TournamentServiceModule;
import com.solvotec.service.model.tournaments.api.TournamentService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class TournamentModule$$ModuleAdapter extends ModuleAdapter<TournamentModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      TournamentServiceModule.class,
  };

  public TournamentModule$$ModuleAdapter() {
    super(TournamentModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  @Override public TournamentModule newModule() {
    return new TournamentModule();
  }

  @Override public void getBindings(BindingsGroup map, TournamentModule module) {
    // TournamentManager is the only key this module contributes.
    map.contributeProvidesBinding("com.solvotec.service.model.tournaments.TournamentManager", new ProvideTournamentManagerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<TournamentManager>} which implements
   * {@link com.solvotec.logic.base.module.TournamentModule#provideTournamentManager(com.solvotec.service.model.tournaments.api.TournamentService, com.solvotec.service.model.ServerTime.api.ServerTimeManager, com.solvotec.service.model.player.PlayerManager)}
   * and can be used to inject the binding.
   */
  public static final class ProvideTournamentManagerProvidesAdapter extends ProvidesBinding<TournamentManager> implements Provider<TournamentManager> {
    private final TournamentModule module;

    private Binding<TournamentService> tournamentService;
    private Binding<ServerTimeManager> serverTimeManager;
    private Binding<PlayerManager> playerManager;

    public ProvideTournamentManagerProvidesAdapter(TournamentModule module) {
      // true makes the binding singleton, matching @Singleton, so the graph reuses the first
      // TournamentManager instead of calling provideTournamentManager on each request.
      super("com.solvotec.service.model.tournaments.TournamentManager", true, "com.solvotec.logic.base.module.TournamentModule", "provideTournamentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // These keys are plain type names with no qualifier prefix, unlike the @MainScheduler keys
      // in the store bindings.
      tournamentService = (Binding<TournamentService>) linker.requestBinding("com.solvotec.service.model.tournaments.api.TournamentService", TournamentModule.class, getClass().getClassLoader());
      serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", TournamentModule.class, getClass().getClassLoader());
      playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tournamentService);
      getBindings.add(serverTimeManager);
      getBindings.add(playerManager);
    }

    @Override
    public TournamentManager get() {
      // The argument order follows provideTournamentManager's parameters: service, server time,
      // then player.
      return module.provideTournamentManager(tournamentService.get(), serverTimeManager.get(), playerManager.get());
    }
  }
}
