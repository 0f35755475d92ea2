/*
 * Dagger binding that builds RankingsTabHandler through its constructor. attach asks the linker
 * for the router, topics manager and tournament manager bindings by key, getDependencies reports
 * those three to the graph, and get calls each binding's get and passes the results to a new
 * handler. attach must run before get, because the binding fields stay null until then.
 */
package com.solvotec.logic.rankings;

import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.solvotec.logic.rankings.RankingsTabHandler}.
 */
public final class RankingsTabHandler$$InjectAdapter extends Binding<RankingsTabHandler> implements Provider<RankingsTabHandler>  {
  private Binding<Router> routerBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;

  /**
   * Registers the provide key and the members key for the handler; the false flag marks the
   * binding as not a singleton, so every get call constructs a fresh handler.
   */
  public RankingsTabHandler$$InjectAdapter() {
    super("com.solvotec.logic.rankings.RankingsTabHandler", "members/com.solvotec.logic.rankings.RankingsTabHandler", false, RankingsTabHandler.class);
  }

  @Override public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", RankingsTabHandler.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", RankingsTabHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", RankingsTabHandler.class, getClass().getClassLoader());
  }

  /**
   * Only constructor dependencies are added; injectMembersBindings is left untouched because the
   * handler has no injected fields.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(tournamentManagerBinding);
  }

  @Override public RankingsTabHandler get() {
    return new RankingsTabHandler(routerBinding.get(), topicsManagerBinding.get(), tournamentManagerBinding.get());
  }

}
