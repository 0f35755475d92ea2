/*
 * Lets Dagger build OmniSearchManager through its injected constructor. attach resolves the
 * SearchService binding from the linker, getDependencies reports it so the graph can validate it,
 * and get creates a manager with the current service instance.
 */
package com.solvotec.service.model.search;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OmniSearchManager$$InjectAdapter extends Binding<OmniSearchManager> implements Provider<OmniSearchManager> {
  private Binding<SearchService> searchService;

  public OmniSearchManager$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call creates another
    // manager.
    super("com.solvotec.service.model.search.OmniSearchManager", "members/com.solvotec.service.model.search.OmniSearchManager", false, OmniSearchManager.class);
  }

  @Override public void attach(Linker linker) {
    searchService = (Binding<SearchService>) linker.requestBinding("com.solvotec.service.model.search.SearchService", OmniSearchManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(searchService);
  }

  @Override public OmniSearchManager get() {
    OmniSearchManager result = new OmniSearchManager(searchService.get());
    return result;
  }

}
