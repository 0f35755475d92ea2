/*
 * Registers QuestionsModule's single provider with Dagger's runtime graph. getBindings adds one
 * QuestionsManagerBinding under the QuestionsManager key. The linker then attaches that binding to
 * the QuestionsService binding, and get calls provideQuestionsManager with the service's value.
 */
package com.solvotec.logic.base.module;

import com.solvotec.service.model.questions.QuestionsManager;
import com.solvotec.service.model.questions.QuestionsServiceModule;
import com.solvotec.service.model.questions.api.QuestionsService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods.
 */
public final class QuestionsModule$$ModuleAdapter extends ModuleAdapter<QuestionsModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
    QuestionsServiceModule.class,
  };

  public QuestionsModule$$ModuleAdapter() {
    // Flags match the @Module declaration: not overriding, incomplete, and library.
    super(QuestionsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, QuestionsModule module) {
    // The module instance passed in is the one provideQuestionsManager is called on.
    map.contributeProvidesBinding("com.solvotec.service.model.questions.QuestionsManager", new QuestionsManagerBinding(module));
  }

  @Override public QuestionsModule newModule() {
    return new QuestionsModule();
  }

  /**
   * A {@code @Provides} method for {@link com.solvotec.logic.base.module.QuestionsModule#provideQuestionsManager}.
   */
  public static final class QuestionsManagerBinding extends ProvidesBinding<QuestionsManager> implements Provider<QuestionsManager> {
    private final QuestionsModule module;
    private Binding<QuestionsService> questionsService;

    public QuestionsManagerBinding(QuestionsModule module) {
      // Singleton, so provideQuestionsManager runs once and later requests reuse that manager.
      super("com.solvotec.service.model.questions.QuestionsManager", IS_SINGLETON, "com.solvotec.logic.base.module.QuestionsModule", "provideQuestionsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // QuestionsService is not provided here; it must come from the included
      // QuestionsServiceModule or elsewhere in the graph.
      questionsService = (Binding<QuestionsService>) linker.requestBinding("com.solvotec.service.model.questions.api.QuestionsService", QuestionsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(questionsService);
    }

    @Override public QuestionsManager get() {
      return module.provideQuestionsManager(questionsService.get());
    }
  }
}
