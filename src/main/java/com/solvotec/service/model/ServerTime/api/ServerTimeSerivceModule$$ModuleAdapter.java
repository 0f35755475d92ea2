/*
 * Tells Dagger how to build ServerTimeService from ServerTimeSerivceModule. getBindings registers
 * one provides binding under the service's key. In attach, that binding requests the RestAdapter
 * binding and reports it as its only dependency; in get, it hands the adapter to the module's
 * provideServerTimeService. The empty arrays mean the module declares no injects, no static
 * injections and no includes.
 */
package com.solvotec.service.model.ServerTime.api;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@link ServerTimeSerivceModule}.
 *
 */
public final class ServerTimeSerivceModule$$ModuleAdapter extends ModuleAdapter<ServerTimeSerivceModule> {
  private static final String[] INJECTS = new String[] { };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {  };

  public ServerTimeSerivceModule$$ModuleAdapter() {
    super(ServerTimeSerivceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public ServerTimeSerivceModule newModule() {
    return new ServerTimeSerivceModule();
  }

  @Override public void getBindings(BindingsGroup map, ServerTimeSerivceModule module) {
    // This key string must equal the key that other bindings request, such as the one
    // ServerTimeManager's adapter asks for; a different string leaves that request unresolved.
    map.contributeProvidesBinding("com.solvotec.service.model.ServerTime.api.ServerTimeService", new ProvideServerTimeServiceProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ServerTimeService>} that invokes {@link ServerTimeSerivceModule#provideServerTimeService(RestAdapter)} to create an instance.
   */
  public static final class ProvideServerTimeServiceProvidesAdapter extends ProvidesBinding<ServerTimeService> implements  Provider<ServerTimeService> {
    private final ServerTimeSerivceModule module;

    private Binding<RestAdapter> restAdapter;

    public ProvideServerTimeServiceProvidesAdapter(ServerTimeSerivceModule module) {
      // The true flag marks this binding as a singleton, matching @Singleton on the provider
      // method, and setLibrary mirrors library = true on the module.
      super("com.solvotec.service.model.ServerTime.api.ServerTimeService", true, "com.solvotec.service.model.ServerTime.api.ServerTimeSerivceModule", "provideServerTimeService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ServerTimeSerivceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public ServerTimeService get() {
      // attach must have run first, since restAdapter stays null until then.
      return module.provideServerTimeService(restAdapter.get());
    }
  }
}
