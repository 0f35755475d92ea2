/*
 * Builds TournamentManager instances for the Dagger injector. The linker first calls attach to
 * resolve one binding per constructor argument, getDependencies then reports those bindings, and
 * get pulls a fresh instance from each binding and passes them to the constructor. get can only
 * run after attach, since the three binding fields start out null.
 */
package com.solvotec.service.model.tournaments;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.api.TournamentService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Guice-style injector which uses Dagger-style dependencies.
 *
 */
public final class TournamentManager$$InjectAdapter extends Binding<TournamentManager> implements Provider<TournamentManager> {
  /**
   * Resolved in attach and read on every get; the order of the three fields matches the
   * constructor's parameter order.
   */
  private Binding<TournamentService> tournamentService;
  private Binding<ServerTimeManager> serverTimeManager;
  private Binding<PlayerManager> playerManager;


  public TournamentManager$$InjectAdapter() {
    // Registers under the provider key and the members key; false marks the binding as not a
    // singleton, so each get builds a new manager.
    super("com.solvotec.service.model.tournaments.TournamentManager", "members/com.solvotec.service.model.tournaments.TournamentManager", false, TournamentManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the required type by its fully qualified key and gives TournamentManager
    // as the requesting class for error reports.
    tournamentService = (Binding<TournamentService>) linker.requestBinding("com.solvotec.service.model.tournaments.api.TournamentService", TournamentManager.class, getClass().getClassLoader());
    serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", TournamentManager.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are constructor dependencies; nothing is injected into fields, so
    // injectMembersBindings stays untouched.
    getBindings.add(tournamentService);
    getBindings.add(serverTimeManager);
    getBindings.add(playerManager);
  }

  @Override
  public TournamentManager get() {
    // The arguments follow the constructor's order: service, server time, player.
    return new TournamentManager(tournamentService.get(), serverTimeManager.get(), playerManager.get());
  }

}
