/*
 * Dagger wiring for AdServiceModule. The module adapter creates the module and contributes one
 * provides binding keyed by AdService. During linking that binding requests the RestAdapter
 * binding and reports it as its only dependency; get() then passes the resolved RestAdapter to
 * provideAdService. attach must run before get, since restAdapter stays null until linking.
 */
package com.solvotec.logic.ads.api;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class AdServiceModule$$ModuleAdapter extends ModuleAdapter<com.solvotec.logic.ads.api.AdServiceModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };
  
  public AdServiceModule$$ModuleAdapter() {
    // The false complete and true library flags mirror the @Module annotation: RestAdapter may be
    // bound by another module, and an unused binding is not reported as an error.
    super(com.solvotec.logic.ads.api.AdServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public com.solvotec.logic.ads.api.AdServiceModule newModule() {
    return new com.solvotec.logic.ads.api.AdServiceModule();
  }
  
  @Override
  public void getBindings(BindingsGroup map, com.solvotec.logic.ads.api.AdServiceModule module) {
    map.contributeProvidesBinding("com.solvotec.logic.ads.api.AdService", new ProvideAdServiceProvidesAdapter(module));
  }
  
  public static final class ProvideAdServiceProvidesAdapter extends ProvidesBinding<com.solvotec.logic.ads.api.AdService> implements Provider<com.solvotec.logic.ads.api.AdService> {
    private final com.solvotec.logic.ads.api.AdServiceModule module;
    private Binding<RestAdapter> restAdapter;
    
    public ProvideAdServiceProvidesAdapter(com.solvotec.logic.ads.api.AdServiceModule module) {
      // The true argument marks the result singleton, matching @Singleton on provideAdService; the
      // last two strings identify the module and method it comes from.
      super("com.solvotec.logic.ads.api.AdService", true, "com.solvotec.logic.ads.api.AdServiceModule", "provideAdService");
      this.module = module;
      setLibrary(true);
    }
    
    @Override
    public void attach(Linker linker) {
      // Unchecked cast: the linker returns an untyped binding for the RestAdapter key.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", com.solvotec.logic.ads.api.AdServiceModule.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }
    
    @Override
    public com.solvotec.logic.ads.api.AdService get() {
      return module.provideAdService(restAdapter.get());
    }
  }
}
