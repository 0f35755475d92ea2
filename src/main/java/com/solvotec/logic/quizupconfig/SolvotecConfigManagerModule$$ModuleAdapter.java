/*
 * Exposes the provider method of SolvotecConfigManagerModule to a Dagger graph as the source of
 * SolvotecConfigManager. newModule creates the module instance, and getBindings contributes one
 * provides-binding under the manager's class-name key. That binding resolves Context and the
 * @MainScheduler Scheduler in attach, then get passes both to provideSolvotecConfigManager. The
 * module declares no injects, static injections or includes.
 */
package com.solvotec.logic.quizupconfig;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class SolvotecConfigManagerModule$$ModuleAdapter extends ModuleAdapter<SolvotecConfigManagerModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SolvotecConfigManagerModule$$ModuleAdapter() {
    // The flags mirror the @Module annotation: overrides false, complete false and library true.
    // Because complete is false, dependencies such as Context may stay unresolved here and must
    // come from another module in the graph.
    super(SolvotecConfigManagerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public SolvotecConfigManagerModule newModule() {
    return new SolvotecConfigManagerModule();
  }

  @Override
  public void getBindings(BindingsGroup map, SolvotecConfigManagerModule module) {
    // Registered under the key that other bindings use to request SolvotecConfigManager.
    map.contributeProvidesBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", new SolvotecConfigManagerProvidesBinding(module));
  }

  /**
   * A {@code Binding<SolvotecConfigManager>} which implements {@link Provider Guice provider} semantics
   * by delegating to an {@link SolvotecConfigManagerModule#provideSolvotecConfigManager(Context, Scheduler)}
   * provider method.
   *
   * @see javax.inject.Provider
   */
  public static final class SolvotecConfigManagerProvidesBinding extends ProvidesBinding<SolvotecConfigManager> implements Provider<SolvotecConfigManager> {
    private final SolvotecConfigManagerModule module;
    private Binding<Context> contextBinding;
    private Binding<Scheduler> schedulerBinding;

    public SolvotecConfigManagerProvidesBinding(SolvotecConfigManagerModule module) {
      // true marks the result as a singleton, matching @Singleton on the provider method; the last
      // two strings identify the module and method.
      super("com.solvotec.logic.quizupconfig.SolvotecConfigManager", true, "com.solvotec.logic.quizupconfig.SolvotecConfigManagerModule", "provideSolvotecConfigManager");
      this.module = module;
      // Follows library = true on the module, so this binding is not reported when nothing in the
      // graph uses it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SolvotecConfigManagerModule.class, getClass().getClassLoader());
      schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", SolvotecConfigManagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
      getBindings.add(schedulerBinding);
    }

    @Override
    public SolvotecConfigManager get() {
      // Each call delegates to the module method, which constructs a new manager; reusing a single
      // instance depends on the singleton flag set in the constructor.
      return module.provideSolvotecConfigManager(contextBinding.get(), schedulerBinding.get());
    }
  }
}
