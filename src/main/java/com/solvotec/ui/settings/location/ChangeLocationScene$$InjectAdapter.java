/*
 * Lets Dagger build and fill a ChangeLocationScene. attach must run first: it resolves the handler
 * binding and the members binding of MainBaseFragment through the Linker. After that, get creates
 * a scene with the no-argument constructor and passes it to injectMembers, which sets sceneHandler
 * and then hands the object to the supertype binding for the inherited fields. getDependencies
 * lists both bindings only as member-injection dependencies, because the constructor takes
 * nothing.
 */
package com.solvotec.ui.settings.location;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code com.solvotec.ui.settings.location.ChangeLocationScene}'s
 * for dependency injection.
 */
public final class ChangeLocationScene$$InjectAdapter extends Binding<ChangeLocationScene>
    implements Provider<ChangeLocationScene>, MembersInjector<ChangeLocationScene> {
  private Binding<ChangeLocationSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public ChangeLocationScene$$InjectAdapter() {
    // The binding is registered under both the provider key and the members key, and NOT_SINGLETON
    // makes each get call return a new scene.
    super("com.solvotec.ui.settings.location.ChangeLocationScene", "members/com.solvotec.ui.settings.location.ChangeLocationScene", NOT_SINGLETON, ChangeLocationScene.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    sceneHandler = (Binding<ChangeLocationSceneHandler>) linker.requestBinding("com.solvotec.ui.settings.location.ChangeLocationSceneHandler", ChangeLocationScene.class, getClass().getClassLoader());
    // The two extra flags follow the Linker.requestBinding(key, requiredBy, classLoader,
    // mustHaveInjections, library) form, so MainBaseFragment is not required to declare injections
    // of its own.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ChangeLocationScene.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public ChangeLocationScene get() {
    ChangeLocationScene result = new ChangeLocationScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ChangeLocationScene object) {
    // The scene's own field is set before the supertype injects the inherited ones.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
