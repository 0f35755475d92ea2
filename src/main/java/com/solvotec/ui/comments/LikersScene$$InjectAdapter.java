/*
 * Dagger 1 binding that builds LikersScene with its no-argument constructor and fills its fields.
 * attach must run first to look up the handler binding and the members binding of
 * MainBaseFragment. injectMembers then sets the scene's handler field before the parent's injected
 * fields are filled.
 */
package com.solvotec.ui.comments;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LikersScene$$InjectAdapter extends Binding<LikersScene> implements Provider<LikersScene>, MembersInjector<LikersScene> {
  private Binding<LikersSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public LikersScene$$InjectAdapter() {
    super("com.solvotec.ui.comments.LikersScene", "members/com.solvotec.ui.comments.LikersScene", false, LikersScene.class);
  }

  @Override public void attach(Linker linker) {
    sceneHandler = (Binding<LikersSceneHandler>) linker.requestBinding("com.solvotec.ui.comments.LikersSceneHandler", LikersScene.class, getClass().getClassLoader());
    // The "members/" key requests MainBaseFragment's field injector, not an instance of it.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", LikersScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public LikersScene get() {
    LikersScene result = new LikersScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LikersScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
