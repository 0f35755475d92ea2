/*
 * Creates StartScene objects and injects their scene handler. attach looks up the handler binding
 * and the BaseFragment members binding, and getDependencies reports both. get builds a scene and
 * calls injectMembers, which sets sceneHandler and then lets the superclass binding fill the
 * inherited fields. attach has to run first, because both binding fields start out null.
 */
package com.solvotec.ui.start;

import com.solvotec.ui.core.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

import o.Binding;
import o.Linker;
import o.MembersInjector;

public final class StartScene$$InjectAdapter extends Binding<StartScene> implements Provider<StartScene>, MembersInjector<StartScene> {
  private Binding<StartSceneHandler> sceneHandler;
  private Binding<BaseFragment> supertype;

  public StartScene$$InjectAdapter() {
    super("com.solvotec.ui.start.StartScene", "members/com.solvotec.ui.start.StartScene", false, StartScene.class);
  }

  @Override
  public void attach(Linker linker) {
    sceneHandler = (Binding<StartSceneHandler>) linker.requestBinding("com.solvotec.ui.start.StartSceneHandler", StartScene.class, getClass().getClassLoader(), true);
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", StartScene.class, getClass().getClassLoader(), false);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StartScene get() {
    StartScene result = new StartScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StartScene object) {
    // The subclass field is set before the superclass binding injects the inherited fields.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
