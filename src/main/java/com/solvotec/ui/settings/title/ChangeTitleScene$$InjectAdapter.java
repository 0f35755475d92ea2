/*
 * Supplies ChangeTitleScene instances to Dagger's linker and fills their injected fields. attach
 * must run first, because both binding fields stay null until then and injectMembers reads them.
 * After that, get builds a scene with the no-argument constructor and calls injectMembers, which
 * sets sceneHandler and then lets the MainBaseFragment members binding fill the inherited fields.
 */
package com.solvotec.ui.settings.title;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifestation of {@code ChangeTitleScene}'s dependencies.
 */
public final class ChangeTitleScene$$InjectAdapter extends Binding<ChangeTitleScene> implements MembersInjector<ChangeTitleScene>, Provider<ChangeTitleScene> {
  private Binding<ChangeTitleSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public ChangeTitleScene$$InjectAdapter() {
    // The provide key is the bare class name and the members key adds the "members/" prefix; false
    // marks the binding as not a singleton, matching get creating a fresh scene on each call.
    super("com.solvotec.ui.settings.title.ChangeTitleScene", "members/com.solvotec.ui.settings.title.ChangeTitleScene", false, ChangeTitleScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<ChangeTitleSceneHandler>) linker.requestBinding("com.solvotec.ui.settings.title.ChangeTitleSceneHandler", ChangeTitleScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ChangeTitleScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set and getBindings stays empty, since construction takes
    // no arguments and every dependency arrives through fields.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangeTitleScene get() {
    ChangeTitleScene result = new ChangeTitleScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangeTitleScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
