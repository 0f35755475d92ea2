/*
 * Dagger module adapter for GPNSServiceModule. It constructs the module and registers one binding
 * keyed by the TokenRegisterService class name. That binding resolves a RestAdapter from the
 * linker and passes it to the module's provider method.
 */
package com.solvotec.service.model.gpns;

import com.solvotec.service.model.gpns.api.TokenRegisterService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code com.solvotec.service.model.gpns.GPNSServiceModule}.
 */
public final class GPNSServiceModule$$ModuleAdapter extends ModuleAdapter<GPNSServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GPNSServiceModule$$ModuleAdapter() {
    // Empty injects, static injections and includes, no overrides, complete=false and
    // library=true, matching the @Module annotation on GPNSServiceModule.
    super(GPNSServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public GPNSServiceModule newModule() {
    return new GPNSServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup map, GPNSServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.service.model.gpns.api.TokenRegisterService", new ProvideTokenRegisterServiceProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@code javax.inject.Provider}.
   */
  public static final class ProvideTokenRegisterServiceProvidesAdapter extends ProvidesBinding<TokenRegisterService> implements Provider<TokenRegisterService> {
    private Binding<RestAdapter> restAdapter;

    private final GPNSServiceModule module;

    public ProvideTokenRegisterServiceProvidesAdapter(GPNSServiceModule module) {
      // The arguments are the binding key, singleton=true so that one TokenRegisterService is
      // shared, the module class name and the provider method name.
      super("com.solvotec.service.model.gpns.api.TokenRegisterService", true, "com.solvotec.service.model.gpns.GPNSServiceModule", "provideTokenRegisterService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // attach must run before get(), because restAdapter stays null until the linker supplies the
      // binding for this key.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", GPNSServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      // Declaring the RestAdapter dependency lets the graph validate and link it before first use.
      get.add(restAdapter);
    }

    @Override
    public TokenRegisterService get() {
      return module.provideTokenRegisterService(restAdapter.get());
    }
  }
}
