/*
 * Registers QuestionsServiceModule's single provider with Dagger: getBindings adds one binding
 * under the QuestionsService key that calls provideQuestionsService. The binding depends on
 * RestAdapter, which attach must resolve through the Linker before get is called, and
 * getDependencies reports it to the graph.
 */
package com.solvotec.service.model.questions;

import com.solvotec.service.model.questions.api.QuestionsService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A factory for the @Provides methods in QuestionsServiceModule.
 */
public final class QuestionsServiceModule$$ModuleAdapter extends ModuleAdapter<QuestionsServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QuestionsServiceModule$$ModuleAdapter() {
    // Flags match the module annotation: overrides false, complete false, library true, with no
    // injects, static injections or includes.
    super(QuestionsServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public QuestionsServiceModule newModule() {
    return new QuestionsServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, QuestionsServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.questions.api.QuestionsService", new ProvideQuestionsServiceProvidesAdapter(module));
  }

  /**
   * A singleton factory for the QuestionsService used by this module.
   */
  public static final class ProvideQuestionsServiceProvidesAdapter extends ProvidesBinding<QuestionsService>
      implements Provider<QuestionsService> {
    private final QuestionsServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideQuestionsServiceProvidesAdapter(QuestionsServiceModule module) {
      // true marks this binding as a singleton, matching @Singleton on the module method.
      super("com.solvotec.service.model.questions.api.QuestionsService", true, "com.solvotec.service.model.questions.QuestionsServiceModule", "provideQuestionsService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // restAdapter stays null until this runs, so calling get before attach would throw
      // NullPointerException.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", QuestionsServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public QuestionsService get() {
      // Passes the current RestAdapter to the module, which creates the Retrofit proxy.
      return module.provideQuestionsService(restAdapter.get());
    }
  }
}
