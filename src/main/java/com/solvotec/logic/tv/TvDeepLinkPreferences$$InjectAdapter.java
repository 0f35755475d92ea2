/*
 * Supplies TvDeepLinkPreferences instances to the Dagger object graph. attach asks the Linker for
 * the SharedPreferences bound under the name has-been-deep-linked-to-tv, getDependencies reports
 * that one binding, and get passes its value to the constructor. attach must run before get,
 * because the field stays null until then.
 */
package com.solvotec.logic.tv;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TvDeepLinkPreferences$$InjectAdapter extends Binding<TvDeepLinkPreferences> implements Provider<TvDeepLinkPreferences> {
  private Binding<SharedPreferences> sharedPreferences;

  public TvDeepLinkPreferences$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on the class.
    super("com.solvotec.logic.tv.TvDeepLinkPreferences", "members/com.solvotec.logic.tv.TvDeepLinkPreferences", true, TvDeepLinkPreferences.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=has-been-deep-linked-to-tv)/android.content.SharedPreferences", TvDeepLinkPreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
  }

  @Override
  public TvDeepLinkPreferences get() {
    TvDeepLinkPreferences result = new TvDeepLinkPreferences(sharedPreferences.get());
    return result;
  }
}
