/*
 * A Dagger binding that builds First20OpenEventAnalytics for just-in-time injection. Dagger calls
 * attach first to resolve the SharedPreferences and AnalyticsManager bindings by key. It then
 * collects them through getDependencies, and get constructs a new instance from their current
 * values.
 */
package com.solvotec.logic.login;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.solvotec.tracking.AnalyticsManager;

/**
 * A {@code Binding<First20OpenEventAnalytics>} implementation which satisfies
 * JIT bindings for First20OpenEventAnalytics.
 */
public final class First20OpenEventAnalytics$$InjectAdapter extends Binding<First20OpenEventAnalytics> implements Provider<First20OpenEventAnalytics> {

  private Binding<SharedPreferences> preferences;
  private Binding<AnalyticsManager> analyticsManager;

  public First20OpenEventAnalytics$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the class's @Singleton
    // annotation; the second key is the members-injection key.
    super("com.solvotec.logic.login.First20OpenEventAnalytics", "members/com.solvotec.logic.login.First20OpenEventAnalytics", true, First20OpenEventAnalytics.class);
  }

  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", First20OpenEventAnalytics.class, getClass().getClassLoader());
    // The key "com.solvotec.tracking.AnalyticsManager" must match the one the AnalyticsManager
    // binding is registered under, or linking fails.
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", First20OpenEventAnalytics.class, getClass().getClassLoader());
  }

  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as get-time dependencies because they feed the constructor; no
    // fields are injected afterwards.
    getBindings.add(preferences);
    getBindings.add(analyticsManager);
  }

  public First20OpenEventAnalytics get() {
    // Must run after attach, or both bindings are still null and this throws.
    First20OpenEventAnalytics result = new First20OpenEventAnalytics(preferences.get(), analyticsManager.get());
    return result;
  }

}
