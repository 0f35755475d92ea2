/*
 * attach must run before get or injectMembers, since both use the two bindings it resolves. get
 * builds the scene with its no-argument constructor and then injects it, so no value reaches the
 * constructor.
 */
package com.solvotec.ui.home;

import com.solvotec.ui.TimelineScene;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a HomeScene and fills its injected fields, then the fields inherited
 * from TimelineScene.
 */
public final class HomeScene$$InjectAdapter extends Binding<HomeScene> implements MembersInjector<HomeScene>, Provider<HomeScene> {
  private Binding<HomeSceneHandler> sceneHandler;
  private Binding<TimelineScene> supertype;

  public HomeScene$$InjectAdapter() {
    // False marks the binding as not a singleton, so each get builds a new HomeScene.
    super("com.solvotec.ui.home.HomeScene", "members/com.solvotec.ui.home.HomeScene", false, HomeScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<HomeSceneHandler>) linker.requestBinding("com.solvotec.ui.home.HomeSceneHandler", HomeScene.class, getClass().getClassLoader());
    // Requested as a member injector, not a provider, since only TimelineScene's fields are
    // filled.
    supertype = (Binding<TimelineScene>) linker.requestBinding("members/com.solvotec.ui.TimelineScene", HomeScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because only injectMembers uses them.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeScene get() {
    HomeScene result = new HomeScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeScene object) {
    // Direct write to the package-private field, possible since the adapter shares the scene's
    // package.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
