/*
 * Supplies RankingsAnalyticsHandler instances to Dagger's linker. The linker first calls attach to
 * resolve the IAnalyticsManager binding, and after that each get call builds a new handler around
 * the manager that binding returns.
 */
package com.solvotec.logic.rankings;

import com.solvotec.tracking.IAnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RankingsAnalyticsHandler$$InjectAdapter extends Binding<RankingsAnalyticsHandler> implements Provider<RankingsAnalyticsHandler> {
  private Binding<IAnalyticsManager> analyticsManagerBinding;

  @Override public RankingsAnalyticsHandler get() {
    return createInstance();
  }

  public RankingsAnalyticsHandler$$InjectAdapter(){
    // NOT_SINGLETON makes every get construct a fresh handler rather than caching one, so each
    // consumer gets its own event properties object.
    super("com.solvotec.logic.rankings.RankingsAnalyticsHandler", "members/com.solvotec.logic.rankings.RankingsAnalyticsHandler", NOT_SINGLETON, RankingsAnalyticsHandler.class);
  }

  @Override public void attach(Linker linker) {
    // The string key must match the fully qualified name under which a module binds
    // IAnalyticsManager, or linking fails when the graph is validated.
    analyticsManagerBinding = (Binding<IAnalyticsManager>) linker.requestBinding("com.solvotec.tracking.IAnalyticsManager", RankingsAnalyticsHandler.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> injectMembersBindings) {
    dependencies.add(analyticsManagerBinding);
  }

  public RankingsAnalyticsHandler createInstance() {
    return new RankingsAnalyticsHandler(analyticsManagerBinding.get());
  }
}
