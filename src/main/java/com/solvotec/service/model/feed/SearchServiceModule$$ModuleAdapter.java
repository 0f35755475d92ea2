/*
 * Registers SearchService with Dagger on behalf of SearchServiceModule. getBindings adds a single
 * provides binding. Its attach fetches the RestAdapter binding from the linker, its
 * getDependencies exposes that binding for graph validation, and its get calls
 * provideSearchService with the resolved adapter. attach has to come first, or get dereferences a
 * null field.
 */
package com.solvotec.service.model.feed;

import com.solvotec.service.model.search.SearchService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Registers the provides bindings of SearchServiceModule.
 */
public final class SearchServiceModule$$ModuleAdapter extends ModuleAdapter<SearchServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SearchServiceModule$$ModuleAdapter() {
    // The flags mirror the module annotation: no includes or injects, incomplete because
    // RestAdapter is supplied elsewhere, and library so unused bindings are tolerated.
    super(SearchServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public SearchServiceModule newModule() {
    return new SearchServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, SearchServiceModule module) {
    bindings.contributeProvidesBinding("com.solvotec.service.model.search.SearchService", new ProvideSearchServiceProvidesAdapter(module));
  }

  /**
   * Provides method for com.solvotec.service.model.search.SearchService.
   */
  public static final class ProvideSearchServiceProvidesAdapter extends ProvidesBinding<SearchService> implements Provider<SearchService> {
    private final SearchServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideSearchServiceProvidesAdapter(SearchServiceModule module) {
      // Singleton is true to match @Singleton on provideSearchService. The key is SearchService's
      // fully qualified name in the search package, even though the module itself lives in the
      // feed package.
      super("com.solvotec.service.model.search.SearchService", true, "com.solvotec.service.model.feed.SearchServiceModule", "provideSearchService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", SearchServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override
    public SearchService get() {
      return module.provideSearchService(adapter.get());
    }
  }
}
