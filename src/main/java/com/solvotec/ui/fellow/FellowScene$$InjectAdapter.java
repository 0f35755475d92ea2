/*
 * Lets Dagger build and fill a FellowScene. attach looks up the bindings for FellowSceneHandler
 * and for MainBaseFragment's members. get creates a scene with the no-argument constructor and
 * then injects it. injectMembers sets sceneHandler before handing the inherited members to the
 * supertype binding. attach must run before get or injectMembers, because both binding fields
 * start null.
 */
package com.solvotec.ui.fellow;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FellowScene$$InjectAdapter extends Binding<FellowScene> implements MembersInjector<FellowScene>, Provider<FellowScene> {
  private Binding<FellowSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public FellowScene$$InjectAdapter() {
    // Registers the provide key and the members key for FellowScene; false marks the binding as
    // not a singleton, so each get returns a new scene.
    super("com.solvotec.ui.fellow.FellowScene", "members/com.solvotec.ui.fellow.FellowScene", false, FellowScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<FellowSceneHandler>) linker.requestBinding("com.solvotec.ui.fellow.FellowSceneHandler", FellowScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", FellowScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FellowScene get() {
    FellowScene result = new FellowScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FellowScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
