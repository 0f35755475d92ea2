/*
 * Supplies SPEndGameScene instances to the Dagger object graph and fills their injected fields.
 * attach looks up the needed bindings through the Linker by string key. get then builds a scene
 * and calls injectMembers, which sets sceneHandler and translationHandler and then passes the
 * object to the BaseFragment members binding for inherited fields. attach must run before get or
 * injectMembers, because the binding fields stay null until it does.
 */
package com.solvotec.ui.spEndgame;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SPEndGameScene$$InjectAdapter extends Binding<SPEndGameScene> implements Provider<SPEndGameScene>, MembersInjector<SPEndGameScene> {
  private Binding<SPEndGameSceneHandler> sceneHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<BaseFragment> supertype;

  public SPEndGameScene$$InjectAdapter() {
    // The provide key is the class name, and the members key is the same name prefixed with
    // "members/". The false argument marks the binding as not a singleton, so each get call yields
    // a new scene.
    super("com.solvotec.ui.spEndgame.SPEndGameScene", "members/com.solvotec.ui.spEndgame.SPEndGameScene", false, SPEndGameScene.class);
  }

  @Override public void attach(Linker linker) {
    sceneHandler = (Binding<SPEndGameSceneHandler>) linker.requestBinding("com.solvotec.ui.spEndgame.SPEndGameSceneHandler", SPEndGameScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SPEndGameScene.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of BaseFragment, not for a way to construct
    // it, because get already creates the object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", SPEndGameScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports all three bindings so the linker can resolve them before any scene is injected.
   */
  @Override public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> injectableStaticBindings) {
    injectableStaticBindings.add(sceneHandler);
    injectableStaticBindings.add(translationHandler);
    injectableStaticBindings.add(supertype);
  }

  @Override public SPEndGameScene get() {
    SPEndGameScene result = new SPEndGameScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SPEndGameScene object) {
    object.sceneHandler = sceneHandler.get();
    object.translationHandler = translationHandler.get();
    // Superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}
