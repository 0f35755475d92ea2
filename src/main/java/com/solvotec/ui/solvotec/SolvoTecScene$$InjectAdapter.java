/*
 * Builds SolvoTecScene fragments for Dagger: attach resolves the scene handler binding and the
 * MainBaseFragment members binding, and get constructs a fragment and injects it. injectMembers
 * sets sceneHandler before the supertype binding fills the inherited fields. attach must run
 * before get or injectMembers, because both read the bindings it stores.
 */
package com.solvotec.ui.solvotec;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a SolvoTecScene and fills its injected fields, then the fields inherited
 * from MainBaseFragment.
 */
public final class SolvoTecScene$$InjectAdapter extends Binding<SolvoTecScene> implements MembersInjector<SolvoTecScene>, Provider<SolvoTecScene> {
  private Binding<SolvoTecSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public SolvoTecScene$$InjectAdapter() {
    // false means the binding is not a singleton, so each get returns a new fragment.
    super("com.solvotec.ui.solvotec.SolvoTecScene", "members/com.solvotec.ui.solvotec.SolvoTecScene", false, SolvoTecScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<SolvoTecSceneHandler>) linker.requestBinding("com.solvotec.ui.solvotec.SolvoTecSceneHandler", SolvoTecScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", SolvoTecScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SolvoTecScene get() {
    SolvoTecScene result = new SolvoTecScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SolvoTecScene object) {
    // The own field is set first, then the supertype's; both are reached through bindings listed
    // as members dependencies in getDependencies.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
