/*
 * Supplies PlayAlongHandlerAnalytics instances to Dagger's Linker-based graph. attach resolves the
 * single AnalyticsManager binding by key, and getDependencies reports it for linking. get builds a
 * new instance through createInstance, passing that binding's value to the constructor. attach
 * must run before get, or the field is still null.
 */
package com.solvotec.tracking;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlayAlongHandlerAnalytics$$InjectAdapter extends Binding<PlayAlongHandlerAnalytics> implements Provider<PlayAlongHandlerAnalytics> {
  private Binding<AnalyticsManager> analyticsManager;

  @Override
  public PlayAlongHandlerAnalytics get() {
    return createInstance();
  }

  public PlayAlongHandlerAnalytics$$InjectAdapter() {
    super("com.solvotec.tracking.PlayAlongHandlerAnalytics", "members/com.solvotec.tracking.PlayAlongHandlerAnalytics", false, PlayAlongHandlerAnalytics.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", PlayAlongHandlerAnalytics.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(analyticsManager);
  }

  public PlayAlongHandlerAnalytics createInstance() {
    return new PlayAlongHandlerAnalytics(
        analyticsManager.get());
  }
}
