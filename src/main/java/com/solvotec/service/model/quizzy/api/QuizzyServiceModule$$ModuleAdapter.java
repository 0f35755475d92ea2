/*
 * Registers QuizzyServiceModule with Dagger's runtime graph. The module is reported as a library
 * that is not complete, with no injects or includes, and it contributes one binding for
 * QuizzyService. That binding asks the linker for a RestAdapter in attach and lists it as its only
 * dependency. On get, it calls the module's provideQuizzyService with the adapter's current
 * instance.
 */
package com.solvotec.service.model.quizzy.api;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class QuizzyServiceModule$$ModuleAdapter extends ModuleAdapter<QuizzyServiceModule> {
  private static final String[] INJECTS = new String[] {
  
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public QuizzyServiceModule$$ModuleAdapter() {
    // Not complete lets the RestAdapter dependency be bound by another module, and library stops
    // unused bindings here from being reported as errors.
    super(QuizzyServiceModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public QuizzyServiceModule newModule() {
    return new QuizzyServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, QuizzyServiceModule module) {
    // The key is the interface's fully qualified name with no qualifier, and injection sites must
    // request exactly this key to receive the service.
    map.contributeProvidesBinding("com.solvotec.service.model.quizzy.api.QuizzyService", new ProvideQuizzyServiceProvidesAdapter(module));
  }

  /**
   * Provides {@link ProvidesBinding} for {@link QuizzyService}. This binds
   *
   * the {@code com.solvotec.service.model.quizzy.api.QuizzyService com.solvotec.service.model.quizzy.api.QuizzyServiceModule.provideQuizzyService(retrofit.RestAdapter)}
   * method.
   */
  public static final class ProvideQuizzyServiceProvidesAdapter extends ProvidesBinding<QuizzyService>
      implements Provider<QuizzyService> {
    private final QuizzyServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideQuizzyServiceProvidesAdapter(QuizzyServiceModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on
      // provideQuizzyService, so the graph hands out one shared instance.
      super("com.solvotec.service.model.quizzy.api.QuizzyService", true, "com.solvotec.service.model.quizzy.api.QuizzyServiceModule", "provideQuizzyService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Must run before get, because restAdapter stays null until the linker resolves it here.
     */
    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", QuizzyServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public QuizzyService get() {
      return module.provideQuizzyService(restAdapter.get());
    }
  }
}
