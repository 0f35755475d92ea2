/*
 * Tells Dagger how to build DailyRewardService from DailyRewardServiceModule. After the module is
 * created, getBindings registers one provides binding. In attach, that binding asks the linker for
 * the RestAdapter binding and then reports it as a dependency. In get, it passes the resolved
 * RestAdapter to provideDailyRewardService. attach must run before get, because the adapter field
 * stays null until then.
 */
package com.solvotec.service.model.dailyreward;

import com.solvotec.service.model.dailyreward.api.DailyRewardService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Registers the provides bindings of DailyRewardServiceModule.
 */
public final class DailyRewardServiceModule$$ModuleAdapter extends ModuleAdapter<DailyRewardServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DailyRewardServiceModule$$ModuleAdapter() {
    // Marks the module incomplete and a library, matching its @Module annotation. The RestAdapter
    // it needs must be bound by another module, and Dagger will not report these bindings as
    // unused.
    super(DailyRewardServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public DailyRewardServiceModule newModule() {
    return new DailyRewardServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, DailyRewardServiceModule module) {
    bindings.contributeProvidesBinding("com.solvotec.service.model.dailyreward.api.DailyRewardService", new ProvideDailyRewardServiceProvidesAdapter(module));
  }

  /**
   * Provides method for com.solvotec.service.model.dailyreward.api.DailyRewardService.
   */
  public static final class ProvideDailyRewardServiceProvidesAdapter extends ProvidesBinding<DailyRewardService> implements Provider<DailyRewardService> {
    private final DailyRewardServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideDailyRewardServiceProvidesAdapter(DailyRewardServiceModule module) {
      // The true flag makes the binding a singleton, matching @Singleton on the provides method,
      // so one proxy is shared per graph.
      super("com.solvotec.service.model.dailyreward.api.DailyRewardService", true, "com.solvotec.service.model.dailyreward.DailyRewardServiceModule", "provideDailyRewardService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DailyRewardServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override
    public DailyRewardService get() {
      return module.provideDailyRewardService(adapter.get());
    }
  }
}
