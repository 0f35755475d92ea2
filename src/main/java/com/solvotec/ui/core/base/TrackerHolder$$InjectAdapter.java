/*
 * Dagger 1 provider binding that builds TrackerHolder from the linked Tracker binding.
 */
package com.solvotec.ui.core.base;

import com.solvotec.Tracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides {@code TrackerHolder} instances through its {@code @Inject} constructor.
 */
public final class TrackerHolder$$InjectAdapter extends Binding<TrackerHolder>
    implements Provider<TrackerHolder> {
  private Binding<Tracker> tracker;

  public TrackerHolder$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on TrackerHolder, so the
    // graph keeps one holder.
    super("com.solvotec.ui.core.base.TrackerHolder", "members/com.solvotec.ui.core.base.TrackerHolder", true, TrackerHolder.class);
  }

  @Override public void attach(Linker linker) {
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", TrackerHolder.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Tracker is a constructor dependency, so it goes into getBindings rather than the members
    // set.
    getBindings.add(tracker);
  }

  @Override public TrackerHolder get() {
    // Each call builds a new holder; keeping a single instance relies on the singleton flag set in
    // the constructor.
    return new TrackerHolder(tracker.get());
  }

}
