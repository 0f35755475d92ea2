/*
 * Dagger binding that creates SPGameScene instances and fills in their injected field. attach must
 * run first: it asks the Linker for the SPGameSceneHandler binding and for BaseActivity's
 * members-only binding. get calls the no-argument constructor and then injectMembers, which sets
 * gameSceneHandler before running the superclass injection. getDependencies reports both bindings
 * as superBindings.
 */
package com.solvotec.ui.singleplayer;

import com.solvotec.ui.core.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SPGameScene$$InjectAdapter extends Binding<SPGameScene> implements Provider<SPGameScene>, MembersInjector<SPGameScene> {
  private Binding<SPGameSceneHandler> gameSceneHandler;
  private Binding<BaseActivity> supertype;

  public SPGameScene$$InjectAdapter() {
    super("com.solvotec.ui.singleplayer.SPGameScene", "members/com.solvotec.ui.singleplayer.SPGameScene", false, SPGameScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gameSceneHandler = (Binding<SPGameSceneHandler>) linker.requestBinding("com.solvotec.ui.singleplayer.SPGameSceneHandler", SPGameScene.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseActivity", SPGameScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> superBindings) {
    superBindings.add(gameSceneHandler);
    superBindings.add(supertype);
  }

  @Override
  public SPGameScene get() {
    SPGameScene result = new SPGameScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SPGameScene object) {
    object.gameSceneHandler = gameSceneHandler.get();
    // The subclass field is set first, then BaseActivity's own injected members are filled through
    // its members-only binding.
    supertype.injectMembers(object);
  }

}
