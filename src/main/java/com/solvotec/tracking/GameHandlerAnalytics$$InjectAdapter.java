/*
 * Supplies GameHandlerAnalytics objects to Dagger's object graph. attach() must run first: it asks
 * the Linker for one binding per constructor dependency. getDependencies() then reports those same
 * seven bindings so the graph can resolve them. get() and newInstance() call each binding's get()
 * to build a fresh object.
 */
package com.solvotec.tracking;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GameHandlerAnalytics$$InjectAdapter extends Binding<GameHandlerAnalytics>
		implements Provider<GameHandlerAnalytics> {
	/**
	 * Each binding field stays null until attach() runs, so calling get() or newInstance() before
	 * linking fails with a NullPointerException.
	 */
	private Binding<IAnalyticsManager> analyticsManager;
	private Binding<PlayerTopicsManager> playerTopicsManager;
	private Binding<TrackingNavigationInfo> navigationInfo;
	private Binding<PlayerManager> playerManager;
	private Binding<TopicForTrackingHelper> topicTrackingHelper;
	private Binding<WalletManager> walletManager;
	private Binding<TournamentManager> tournamentManager;

  public GameHandlerAnalytics$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key. The false
    // flag marks the binding as not a singleton, so every get() constructs a new
    // GameHandlerAnalytics.
    super("com.solvotec.tracking.GameHandlerAnalytics", "members/com.solvotec.tracking.GameHandlerAnalytics", false, GameHandlerAnalytics.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each request is keyed by the dependency's fully qualified class name, and
    // GameHandlerAnalytics.class is passed as the requiring type. The adapter's own class loader
    // is used to find the dependency classes.
    analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", GameHandlerAnalytics.class, getClass().getClassLoader());
    playerTopicsManager = (Binding<PlayerTopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.PlayerTopicsManager", GameHandlerAnalytics.class, getClass().getClassLoader());
    navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", GameHandlerAnalytics.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameHandlerAnalytics.class, getClass().getClassLoader());
    topicTrackingHelper = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", GameHandlerAnalytics.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", GameHandlerAnalytics.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", GameHandlerAnalytics.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve the list of bindings and providers to resolve
   * dependencies into members injection or provision methods.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven dependencies arrive through the constructor, so each is added as a provision
    // dependency and injectMembersBindings is left untouched.
    getBindings.add(analyticsManager);
    getBindings.add(playerTopicsManager);
    getBindings.add(navigationInfo);
    getBindings.add(playerManager);
    getBindings.add(topicTrackingHelper);
    getBindings.add(walletManager);
    getBindings.add(tournamentManager);
  }

  @Override public GameHandlerAnalytics get() {
    return newInstance();
  }

  public GameHandlerAnalytics newInstance() {
    // Arguments must stay in the same order as the constructor's parameters; each dependency is
    // fetched from its binding at the moment the object is built.
    return new GameHandlerAnalytics(analyticsManager.get(), playerTopicsManager.get(), navigationInfo.get(), playerManager.get(), topicTrackingHelper.get(), walletManager.get(), tournamentManager.get());
  }
}
