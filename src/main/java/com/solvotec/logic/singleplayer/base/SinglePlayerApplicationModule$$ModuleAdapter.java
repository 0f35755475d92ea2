/*
 * Registers the two @Provides methods of SinglePlayerApplicationModule with Dagger's object graph,
 * each as a binding keyed by the type it supplies. addBindings puts one binding per method into
 * the group. The linker then calls attach on each binding to look up its dependency, and
 * getDependencies to report that dependency for graph checks. get produces the value by calling
 * the module method with the dependency's current value. Both bindings share the single module
 * instance they were constructed with.
 */
package com.solvotec.logic.singleplayer.base;

import android.content.SharedPreferences;

import com.solvotec.service.model.singleplayer.SinglePlayerGameService;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code @Provides} methods for SinglePlayerApplicationModule.
 */
public final class SinglePlayerApplicationModule$$ModuleAdapter extends ModuleAdapter<SinglePlayerApplicationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SinglePlayerApplicationModule$$ModuleAdapter() {
    // The arguments mirror the module annotation: no entry-point injects, no static injections, no
    // overrides, no includes, not complete, and library. Dependencies may therefore come from
    // other modules, and bindings that nothing uses are allowed.
    super(com.solvotec.logic.singleplayer.base.SinglePlayerApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, SinglePlayerApplicationModule module) {
    addBindings(map, module);
  }

  @Override public SinglePlayerApplicationModule newModule() {
    return createModule();
  }

  public SinglePlayerApplicationModule createModule() {
    return new SinglePlayerApplicationModule();
  }

  public void addBindings(BindingsGroup map, final SinglePlayerApplicationModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.singleplayer.SinglePlayerGameService", new SinglePlayerGameServiceBinding(module));
    // A qualified key puts the qualifier annotation before the slash and the type after it. Only
    // injection points marked @ShowCorrectAnswer receive this preference, not a plain
    // BooleanPreference request.
    map.contributeProvidesBinding("@com.solvotec.logic.singleplayer.base.ShowCorrectAnswer()/com.solvotec.ui.core.prefs.BooleanPreference", new ShowCorrectAnswerBinding(module));
  }

  public static final class ShowCorrectAnswerBinding extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SinglePlayerApplicationModule module;

    private Binding<SharedPreferences> sharedPreferencesBinding;

    public ShowCorrectAnswerBinding(SinglePlayerApplicationModule module) {
      super("@com.solvotec.logic.singleplayer.base.ShowCorrectAnswer()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.singleplayer.base.SinglePlayerApplicationModule", "provideShowCorrectAnswer");
      this.module = module;
      // Matches the module's library = true, so this binding is not reported as unused when
      // nothing injects it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Must run before get: until attach fills this field it is null, and get would fail
      // dereferencing it. The module class is passed as the requester of the SharedPreferences
      // binding.
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SinglePlayerApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sharedPreferencesBinding);
    }

    /**
     * Reads the SharedPreferences binding's current value on each call, then builds through the
     * module method.
     */
    @Override public BooleanPreference get() {
      return module.provideShowCorrectAnswer(sharedPreferencesBinding.get());
    }
  }

  public static final class SinglePlayerGameServiceBinding extends ProvidesBinding<SinglePlayerGameService> implements Provider<SinglePlayerGameService> {
    private final SinglePlayerApplicationModule module;

    private Binding<RestAdapter> restAdapterBinding;

    public SinglePlayerGameServiceBinding(SinglePlayerApplicationModule module) {
      super("com.solvotec.service.model.singleplayer.SinglePlayerGameService", true, "com.solvotec.logic.singleplayer.base.SinglePlayerApplicationModule", "provideSinglePlayerGameService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapterBinding = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", SinglePlayerApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapterBinding);
    }

    /**
     * Same pattern as the preference binding, with a RestAdapter as the one dependency.
     * provideSinglePlayerGameService turns it into the service interface through Retrofit's
     * create.
     */
    @Override public SinglePlayerGameService get() {
      return module.provideSinglePlayerGameService(restAdapterBinding.get());
    }
  }
}
