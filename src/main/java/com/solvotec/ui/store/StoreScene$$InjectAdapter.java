/*
 * Builds StoreScene fragments for Dagger: attach resolves bindings for the scene handler, the
 * navigator widget, the translation handler and the MainBaseFragment members, and get constructs a
 * fragment and injects it. injectMembers sets the three own fields in that order, then lets the
 * supertype binding fill the inherited ones. attach must run before get or injectMembers, because
 * both read the bindings it stores.
 */
package com.solvotec.ui.store;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.navigator.NavigatorWidget;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a StoreScene and fills its injected fields, then the fields inherited
 * from MainBaseFragment.
 */
public final class StoreScene$$InjectAdapter extends Binding<StoreScene> implements MembersInjector<StoreScene>, Provider<StoreScene> {
  private Binding<StoreSceneHandler> sceneHandler;
  private Binding<NavigatorWidget> navigator;
  private Binding<TranslationHandler> translationHandler;
  private Binding<MainBaseFragment> supertype;

  public StoreScene$$InjectAdapter() {
    // false means the binding is not a singleton, so each get returns a new fragment.
    super("com.solvotec.ui.store.StoreScene", "members/com.solvotec.ui.store.StoreScene", false, StoreScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<StoreSceneHandler>) linker.requestBinding("com.solvotec.ui.store.StoreSceneHandler", StoreScene.class, getClass().getClassLoader());
    navigator = (Binding<NavigatorWidget>) linker.requestBinding("com.solvotec.ui.widget.navigator.NavigatorWidget", StoreScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", StoreScene.class, getClass().getClassLoader());
    // The false flag lets the MainBaseFragment members binding exist even if that class has no
    // injected fields of its own.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", StoreScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go in the members set because every dependency is a field, while getBindings stays
    // empty for the no-argument constructor.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(navigator);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StoreScene get() {
    StoreScene result = new StoreScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StoreScene object) {
    object.sceneHandler = sceneHandler.get();
    object.navigator = navigator.get();
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }
}
