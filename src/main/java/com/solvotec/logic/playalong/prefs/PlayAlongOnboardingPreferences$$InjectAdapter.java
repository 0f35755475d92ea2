/*
 * Dagger binding for PlayAlongOnboardingPreferences. attach looks up the named SharedPreferences
 * binding, and getDependencies reports it to the graph. get then builds the singleton from that
 * binding's value, so attach must run before get.
 */
package com.solvotec.logic.playalong.prefs;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlayAlongOnboardingPreferences$$InjectAdapter extends Binding<PlayAlongOnboardingPreferences> implements Provider<PlayAlongOnboardingPreferences> {
  private Binding<SharedPreferences> preferences;

  public PlayAlongOnboardingPreferences$$InjectAdapter() {
    super("com.solvotec.logic.playalong.prefs.PlayAlongOnboardingPreferences", "members/com.solvotec.logic.playalong.prefs.PlayAlongOnboardingPreferences", true, PlayAlongOnboardingPreferences.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must equal the @Named qualifier on the constructor parameter plus the type name, or
    // the graph cannot find the preferences to inject.
    preferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=play-along-onboarding-preferences)/android.content.SharedPreferences", PlayAlongOnboardingPreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferences);
  }

  @Override
  public PlayAlongOnboardingPreferences get() {
    return new PlayAlongOnboardingPreferences(preferences.get());
  }
}
