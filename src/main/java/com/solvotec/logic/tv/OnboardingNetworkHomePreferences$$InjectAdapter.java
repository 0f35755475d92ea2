/*
 * Supplies OnboardingNetworkHomePreferences to the Dagger 1 graph from a single named
 * SharedPreferences binding.
 */
package com.solvotec.logic.tv;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OnboardingNetworkHomePreferences$$InjectAdapter extends Binding<OnboardingNetworkHomePreferences> implements Provider<OnboardingNetworkHomePreferences> {
  private Binding<SharedPreferences> sharedPreferences;

  public OnboardingNetworkHomePreferences$$InjectAdapter() {
    // true marks the binding as a singleton, matching the @Singleton on the class, so the graph
    // builds one instance and reuses it.
    super("com.solvotec.logic.tv.OnboardingNetworkHomePreferences", "members/com.solvotec.logic.tv.OnboardingNetworkHomePreferences", true, OnboardingNetworkHomePreferences.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key includes the @Named qualifier, so only the SharedPreferences bound under that exact
    // name satisfies it.
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=onboarding-network-home-preferences)/android.content.SharedPreferences", OnboardingNetworkHomePreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
  }

  @Override
  public OnboardingNetworkHomePreferences get() {
    OnboardingNetworkHomePreferences result = new OnboardingNetworkHomePreferences(sharedPreferences.get());
    return result;
  }

}
