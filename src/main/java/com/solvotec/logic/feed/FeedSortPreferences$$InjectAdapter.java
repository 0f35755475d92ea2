/*
 * Dagger adapter that builds FeedSortPreferences from the SharedPreferences binding qualified by
 * @Named("feed-sorting-preferences"). attach resolves that one binding, getDependencies reports
 * it, and get passes its value to the constructor.
 */
package com.solvotec.logic.feed;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedSortPreferences$$InjectAdapter extends Binding<FeedSortPreferences> implements Provider<FeedSortPreferences> {
  private Binding<SharedPreferences> preferencesBinding;

  public FeedSortPreferences$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the class's @Singleton annotation, so
    // the graph keeps a single instance.
    super("com.solvotec.logic.feed.FeedSortPreferences", "members/com.solvotec.logic.feed.FeedSortPreferences", true, FeedSortPreferences.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    preferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=feed-sorting-preferences)/android.content.SharedPreferences", FeedSortPreferences.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferencesBinding);
  }

  @Override
  public FeedSortPreferences get() {
    return new FeedSortPreferences(preferencesBinding.get());
  }

}
