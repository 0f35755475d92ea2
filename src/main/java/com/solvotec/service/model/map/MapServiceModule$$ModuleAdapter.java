/*
 * Lets Dagger use MapServiceModule through direct calls instead of reflection. The adapter creates
 * the module and registers a single binding for MapService. Once that binding is linked to the
 * RestAdapter binding, it calls the module's provider method to build the service. attach must run
 * before get, because attach is what fills the adapter field that get reads.
 */
package com.solvotec.service.model.map;

import com.solvotec.service.model.map.api.MapService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MapServiceModule$$ModuleAdapter extends ModuleAdapter<MapServiceModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {

  };

  public MapServiceModule$$ModuleAdapter() {
    // These arguments match the module annotation: no injectable types, static injections or
    // includes, not overriding, incomplete, and a library.
    super(MapServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public MapServiceModule newModule() {
    return new MapServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, MapServiceModule module) {
    // The key is the interface's fully qualified name, so any request for MapService resolves to
    // this binding.
    map.contributeProvidesBinding("com.solvotec.service.model.map.api.MapService", new ProvidePlayerServiceProvidesAdapter(module));
  }

  public static final class ProvidePlayerServiceProvidesAdapter extends ProvidesBinding<MapService> implements Provider<MapService> {
    private final MapServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvidePlayerServiceProvidesAdapter(MapServiceModule module) {
      // true marks the binding as a singleton, matching @Singleton on the provider method, and the
      // last two arguments name that method's module and method.
      super("com.solvotec.service.model.map.api.MapService", true, "com.solvotec.service.model.map.MapServiceModule", "providePlayerService");
      this.module = module;
      // As a library binding, it is not reported when nothing in the graph uses it.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", MapServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring the RestAdapter dependency lets the graph check and link it before get is
      // called.
      getBindings.add(adapter);
    }

    @Override public MapService get() {
      return module.providePlayerService(adapter.get());
    }
  }
}
