/*
 * Tells Dagger how to build AbService from AbServiceModule. getBindings registers one provides
 * binding under the AbService key. In attach, that binding requests the RestAdapter binding and
 * reports it as its only dependency; in get, it passes the adapter to provideAbService. The empty
 * arrays mean the module declares no injects, no static injections and no includes.
 */
package com.solvotec.service.model.abtesting;

import com.solvotec.service.model.abtesting.api.AbService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@link AbServiceModule}.
 *
 */
public final class AbServiceModule$$ModuleAdapter extends ModuleAdapter<AbServiceModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {  };

  public AbServiceModule$$ModuleAdapter() {
    super(AbServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AbServiceModule newModule() {
    return new AbServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, AbServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.abtesting.api.AbService", new ProvideAbServiceProvidesAdapter(module));
  }

  /**
   * A {@code Binding<AbService>} that invokes {@link AbServiceModule#provideAbService(RestAdapter)} to create an instance.
   */
  public static final class ProvideAbServiceProvidesAdapter extends ProvidesBinding<AbService> implements  Provider<AbService> {
    private final AbServiceModule module;

    private Binding<RestAdapter> restAdapter;

    public ProvideAbServiceProvidesAdapter(AbServiceModule module) {
      // The true flag marks this binding as a singleton, matching @Singleton on provideAbService,
      // and setLibrary mirrors library = true on the module.
      super("com.solvotec.service.model.abtesting.api.AbService", true, "com.solvotec.service.model.abtesting.AbServiceModule", "provideAbService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // AbServiceModule is named as the requester, and this class's loader is used to resolve the
      // RestAdapter key.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", AbServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public AbService get() {
      // attach must have run first, since restAdapter stays null until then.
      return module.provideAbService(restAdapter.get());
    }
  }
}
