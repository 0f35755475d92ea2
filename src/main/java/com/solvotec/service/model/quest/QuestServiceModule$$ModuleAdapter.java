/*
 * Registers QuestServiceModule's two provider methods with Dagger's object graph. getBindings adds
 * one binding for the plain QuestService key and one for the key qualified by @Named("mock"); each
 * holds the module instance and calls back into its provide method. The plain binding needs a
 * RestAdapter: attach must resolve it through the Linker before get runs, and getDependencies
 * reports it to the graph. The mock binding takes no dependencies, so it overrides neither method.
 */
package com.solvotec.service.model.quest;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A factory for the @Provides methods in QuestServiceModule.
 */
public final class QuestServiceModule$$ModuleAdapter extends ModuleAdapter<QuestServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public QuestServiceModule$$ModuleAdapter() {
    // The arguments mirror the module annotation: no injects, static injections or includes,
    // overrides false, complete false, library true.
    super(QuestServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public QuestServiceModule newModule() {
    return new QuestServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, QuestServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.quest.QuestService", new ProvideQuestServiceProvidesAdapter(module));
    // Keys are plain strings; prefixing the qualifier text lets both QuestService bindings coexist
    // without clashing.
    map.contributeProvidesBinding("@javax.inject.Named(value=mock)/com.solvotec.service.model.quest.QuestService", new ProvideMockQuestServiceProvidesAdapter(module));
  }

  /**
   * A factory for the QuestService used by this module.
   */
  public static final class ProvideQuestServiceProvidesAdapter extends ProvidesBinding<QuestService>
      implements Provider<QuestService> {
    private final QuestServiceModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideQuestServiceProvidesAdapter(QuestServiceModule module) {
      // false marks the binding as not singleton; the last two arguments name the module class and
      // the method this binding stands for.
      super("com.solvotec.service.model.quest.QuestService", false, "com.solvotec.service.model.quest.QuestServiceModule", "provideQuestService");
      this.module = module;
      // Matches the module's library = true flag.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // restAdapter stays null until this runs, so calling get before attach would throw
      // NullPointerException.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", QuestServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting restAdapter lets the graph see this dependency when it links and checks
      // bindings.
      getBindings.add(restAdapter);
    }

    @Override
    public QuestService get() {
      // Each call passes the RestAdapter to the module, whose method builds a new Retrofit proxy
      // through adapter.create.
      return module.provideQuestService(restAdapter.get());
    }
  }

  /**
   * A factory for the @Named QuestService used by this module.
   */
  public static final class ProvideMockQuestServiceProvidesAdapter extends ProvidesBinding<QuestService>
      implements Provider<QuestService> {
    private final QuestServiceModule module;

    public ProvideMockQuestServiceProvidesAdapter(QuestServiceModule module) {
      // Same setup as the plain binding but under the @Named("mock") key; no attach or
      // getDependencies override is needed because the module method takes no arguments.
      super("@javax.inject.Named(value=mock)/com.solvotec.service.model.quest.QuestService", false, "com.solvotec.service.model.quest.QuestServiceModule", "provideMockQuestService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public QuestService get() {
      // Returns a new MockQuestService on every call, with no RestAdapter involved.
      return module.provideMockQuestService();
    }
  }
}
