/*
 * Supplies GameHandlerAnalytics instances to the Dagger object graph. attach asks the Linker for
 * one binding per constructor dependency, and getDependencies reports those six bindings so the
 * graph can resolve them. get then builds a fresh instance from their current values. attach must
 * run before get or getDependencies, because the binding fields stay null until then.
 */
package com.solvotec.logic.game;

import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.tracking.WelmelioManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding representing constructor injections for com.solvotec.logic.game.GameHandlerAnalytics.
 * The constructor of this class will be called to inject members of type
 * com.solvotec.logic.game.GameHandlerAnalytics with dependencies.
 */
public final class GameHandlerAnalytics$$InjectAdapter
  extends Binding<GameHandlerAnalytics>
  implements Provider<GameHandlerAnalytics>
{
  /**
   * Each field holds the binding for one constructor parameter, keyed by the dependency's fully
   * qualified class name; all six are null until attach assigns them.
   */
  private Binding<IAnalyticsManager> analyticsManager;
  private Binding<PlayerTopicsManager> playerTopicsManager;
  private Binding<LevelCalculator> levelCalculator;
  private Binding<TrackingNavigationInfo> navigationInfo;
  private Binding<TrackingRouterWrapper> trackingRouterWrapper;
  private Binding<WelmelioManager> welmelioManager;

  public GameHandlerAnalytics$$InjectAdapter()
  {
    // The first key serves provision and the second members injection; false marks the binding as
    // not a singleton, so every call to get constructs a new object.
    super("com.solvotec.logic.game.GameHandlerAnalytics", "members/com.solvotec.logic.game.GameHandlerAnalytics",
        false, GameHandlerAnalytics.class);
  }

  /**
   * Used internally to link bindings/providers together at run-time according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker)
  {
    // Each request names the dependency by its class name, records GameHandlerAnalytics as the
    // class that needs it, and resolves the name through this adapter's class loader.
    analyticsManager = (Binding<IAnalyticsManager>) linker.requestBinding(
        "com.solvotec.tracking.IAnalyticsManager", GameHandlerAnalytics.class,
        getClass().getClassLoader());
    playerTopicsManager = (Binding<PlayerTopicsManager>) linker.requestBinding(
        "com.solvotec.service.model.topics.PlayerTopicsManager", GameHandlerAnalytics.class,
        getClass().getClassLoader());
    levelCalculator = (Binding<LevelCalculator>) linker.requestBinding(
        "com.solvotec.logic.LevelCalculator", GameHandlerAnalytics.class,
        getClass().getClassLoader());
    navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding(
        "com.solvotec.logic.router.TrackingNavigationInfo", GameHandlerAnalytics.class,
        getClass().getClassLoader());
    trackingRouterWrapper = (Binding<TrackingRouterWrapper>) linker.requestBinding(
        "com.solvotec.logic.router.TrackingRouterWrapper", GameHandlerAnalytics.class,
        getClass().getClassLoader());
    welmelioManager = (Binding<WelmelioManager>) linker.requestBinding(
            "com.solvotec.tracking.WelmelioManager", GameHandlerAnalytics.class,
            getClass().getClassLoader());
  }

  /**
   * Returns a new instance built from the bound dependencies.
   */
  @Override
  public final GameHandlerAnalytics get()
  {
    // Each dependency is fetched at call time, so the new instance receives whatever the bound
    // providers return at that moment.
    return new GameHandlerAnalytics(
      analyticsManager.get(),
      playerTopicsManager.get(),
      levelCalculator.get(),
      navigationInfo.get(),
      trackingRouterWrapper.get(),
      welmelioManager.get());
  }

  /**
   * Used internally to get dependencies of the Binding.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Only constructor dependencies are reported; injectMembersBindings is left untouched because
    // GameHandlerAnalytics declares no @Inject fields or methods.
    getBindings.add(analyticsManager);
    getBindings.add(playerTopicsManager);
    getBindings.add(levelCalculator);
    getBindings.add(navigationInfo);
    getBindings.add(trackingRouterWrapper);
    getBindings.add(welmelioManager);
  }
}
