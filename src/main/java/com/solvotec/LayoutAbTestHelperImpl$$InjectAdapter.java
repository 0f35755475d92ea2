/*
 * Lets Dagger build LayoutAbTestHelperImpl. attach asks the linker for the AbManager binding,
 * getDependencies reports it so the graph can be checked, and get creates a new instance through
 * createInstance each time. attach must run before get, because abManagerBinding is null until
 * then.
 */
package com.solvotec;

import com.solvotec.logic.abtesting.AbManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LayoutAbTestHelperImpl$$InjectAdapter extends Binding<LayoutAbTestHelperImpl> implements Provider<LayoutAbTestHelperImpl> {
  private Binding<AbManager> abManagerBinding;

  @Override
  public LayoutAbTestHelperImpl get() {
    return createInstance();
  }

  public LayoutAbTestHelperImpl$$InjectAdapter() {
    super("com.solvotec.LayoutAbTestHelperImpl", "members/com.solvotec.LayoutAbTestHelperImpl", false, LayoutAbTestHelperImpl.class);
  }

  @Override public void attach(Linker linker) {
    abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", LayoutAbTestHelperImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(abManagerBinding);
  }

  public LayoutAbTestHelperImpl createInstance() {
    return new LayoutAbTestHelperImpl(abManagerBinding.get());
  }
}
