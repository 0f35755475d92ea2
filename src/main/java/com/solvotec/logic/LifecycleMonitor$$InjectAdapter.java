/*
 * Dagger binding that builds LifecycleMonitor through its no-argument constructor; the true passed
 * to super marks the binding as a singleton, so the graph hands out one shared instance.
 */
package com.solvotec.logic;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LifecycleMonitor$$InjectAdapter extends Binding<LifecycleMonitor> implements Provider<LifecycleMonitor> {

  public LifecycleMonitor$$InjectAdapter() {
    // Singleton: the application registers this same instance for the activity callbacks.
    super("com.solvotec.logic.LifecycleMonitor", "members/com.solvotec.logic.LifecycleMonitor", true, LifecycleMonitor.class);
  }

  @Override
  public LifecycleMonitor get() {
    // No fields are injected after construction, so the instance is complete as soon as it is
    // built.
    LifecycleMonitor result = new LifecycleMonitor();
    return result;
  }

}
