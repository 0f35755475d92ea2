/*
 * Supplies and fills ExistingUserScene instances for the injection framework. attach must run
 * first: it asks the Linker for the handler binding and for the BaseFragment members binding, and
 * getDependencies reports both as member dependencies. get builds a scene with the no-argument
 * constructor and hands it to injectMembers.
 */
package com.solvotec.ui.signin;

import com.solvotec.ui.core.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

import injection.Binding;
import injection.Linker;
import injection.MembersInjector;

public final class ExistingUserScene$$InjectAdapter extends Binding<ExistingUserScene> implements Provider<ExistingUserScene>, MembersInjector<ExistingUserScene> {
  private Binding<ExistingUserSceneHandler> sceneHandler;
  private Binding<BaseFragment> supertype;

  public ExistingUserScene$$InjectAdapter() {
    super("com.solvotec.ui.signin.ExistingUserScene", "members/com.solvotec.ui.signin.ExistingUserScene", false, ExistingUserScene.class);
  }

  @Override
  public final void attach(Linker linker) {
    sceneHandler = (Binding<ExistingUserSceneHandler>) linker.requestBinding("com.solvotec.ui.signin.ExistingUserSceneHandler", ExistingUserScene.class, getClass().getClassLoader(), true);
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", ExistingUserScene.class, getClass().getClassLoader(), false);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final ExistingUserScene get() {
    ExistingUserScene result = new ExistingUserScene();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(ExistingUserScene object) {
    // Sets the scene's own field first, then lets the BaseFragment binding fill the inherited
    // members, both using bindings obtained in attach.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
