/*
 * attach resolves the handler and the MainBaseFragment member injector, and only then can get or
 * injectMembers use them. get uses the no-argument constructor and fills everything afterwards, so
 * the scene has no injected values while its constructor runs.
 */
package com.solvotec.ui.notifications;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates a NotificationsScene and fills its injected fields, then the fields inherited
 * from MainBaseFragment.
 */
public final class NotificationsScene$$InjectAdapter extends Binding<NotificationsScene> implements MembersInjector<NotificationsScene>, Provider<NotificationsScene> {
  private Binding<NotificationsSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public NotificationsScene$$InjectAdapter() {
    // False marks the binding as not a singleton, so each get returns a new NotificationsScene.
    super("com.solvotec.ui.notifications.NotificationsScene", "members/com.solvotec.ui.notifications.NotificationsScene", false, NotificationsScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<NotificationsSceneHandler>) linker.requestBinding("com.solvotec.ui.notifications.NotificationsSceneHandler", NotificationsScene.class, getClass().getClassLoader());
    // The members/ key requests the injector for MainBaseFragment's fields, not a provider of the
    // type.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", NotificationsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because injectMembers, not the constructor, consumes them.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationsScene get() {
    NotificationsScene result = new NotificationsScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationsScene object) {
    // Sets the package-private field directly, which works because the adapter lives in the same
    // package as the scene.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }
}
