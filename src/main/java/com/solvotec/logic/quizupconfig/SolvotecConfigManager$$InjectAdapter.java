/*
 * Dagger binding that builds SolvotecConfigManager through its @Inject constructor from a Context
 * and the @MainScheduler-qualified Scheduler. The linker first calls attach to look up both
 * dependency bindings by key. getDependencies then reports them so the graph can be validated.
 * Finally, get constructs a manager from their current values.
 */
package com.solvotec.logic.quizupconfig;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * ----------
 * Dependencies:
 * ----------
 * android.content.Context context
 * @com.solvotec.ui.annotations.MainScheduler() rx.Scheduler mainScheduler
 */
public final class SolvotecConfigManager$$InjectAdapter extends Binding<SolvotecConfigManager> implements Provider<SolvotecConfigManager> {
  private Binding<Context> contextBinding;
  private Binding<Scheduler> schedulerBinding;

  public SolvotecConfigManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton on the class; the
    // second key is the members-injection key.
    super("com.solvotec.logic.quizupconfig.SolvotecConfigManager", "members/com.solvotec.logic.quizupconfig.SolvotecConfigManager", true, SolvotecConfigManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SolvotecConfigManager.class, getClass().getClassLoader());
    // The key string carries the qualifier annotation, so only the @MainScheduler Scheduler
    // matches, never an unqualified Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", SolvotecConfigManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(schedulerBinding);
  }

  @Override
  public SolvotecConfigManager get() {
    return newSolvotecConfigManager();
  }

  public SolvotecConfigManager newSolvotecConfigManager() {
    SolvotecConfigManager result = new SolvotecConfigManager(contextBinding.get(), schedulerBinding.get());
    return result;
  }
}
