/*
 * Supplies TrackingRouterWrapper instances to the dependency graph through Dagger's Binding and
 * the javax.inject Provider contract. The Linker must call attach before anything calls get.
 * attach asks the Linker for one binding per constructor parameter. getDependencies reports those
 * same bindings so the graph can see what the wrapper needs. get then pulls one value from each
 * binding and builds a new wrapper on every call.
 */
package com.solvotec.logic.router;

import com.solvotec.Tracker;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
public final class TrackingRouterWrapper$$InjectAdapter extends Binding<TrackingRouterWrapper>
    implements Provider<TrackingRouterWrapper> {
  /**
   * These stay null until attach runs, and get dereferences every one of them, so calling get
   * before attach throws a NullPointerException.
   */
  private Binding<Router> routerBinding;
  private Binding<Tracker> trackerBinding;
  private Binding<TrackingNavigationInfo> navigationInfoBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Bundler> bundlerBinding;

  public TrackingRouterWrapper$$InjectAdapter() {
    // The first key is used to provide the class and the second to inject its members; false marks
    // the binding as not a singleton, and the class itself is named as the requester.
    super("com.solvotec.logic.router.TrackingRouterWrapper", "members/com.solvotec.logic.router.TrackingRouterWrapper", false, TrackingRouterWrapper.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the plain fully qualified type name with no qualifier, requested on behalf of
    // the wrapper class with this adapter's class loader.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TrackingRouterWrapper.class, getClass().getClassLoader());
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", TrackingRouterWrapper.class, getClass().getClassLoader());
    navigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", TrackingRouterWrapper.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TrackingRouterWrapper.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TrackingRouterWrapper.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled, because the wrapper receives all its dependencies through its
    // constructor and needs no members injection.
    getBindings.add(routerBinding);
    getBindings.add(trackerBinding);
    getBindings.add(navigationInfoBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(bundlerBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<TrackingRouterWrapper>}.
   */
  @Override
  public TrackingRouterWrapper get() {
    // Argument order must match the constructor exactly: router, tracker, navigation info, player
    // manager, bundler.
    TrackingRouterWrapper result = new TrackingRouterWrapper(routerBinding.get(), trackerBinding.get(), navigationInfoBinding.get(), playerManagerBinding.get(), bundlerBinding.get());
    return result;
  }

}
