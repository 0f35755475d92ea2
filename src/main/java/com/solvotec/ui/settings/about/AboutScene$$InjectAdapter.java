/*
 * Builds and injects AboutScene for the Dagger 1 object graph. attach resolves the handler binding
 * and the MainBaseFragment members binding. get creates a scene with its no-argument constructor
 * and then injects it. injectMembers fills the handler field before the superclass members.
 */
package com.solvotec.ui.settings.about;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AboutScene$$InjectAdapter extends Binding<AboutScene>
    implements MembersInjector<AboutScene>, Provider<AboutScene> {
  private Binding<AboutSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  /**
   * The false flag marks the binding as non-singleton, so each get call returns a new scene.
   */
  public AboutScene$$InjectAdapter() {
    super("com.solvotec.ui.settings.about.AboutScene", "members/com.solvotec.ui.settings.about.AboutScene", false, AboutScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<AboutSceneHandler>) linker.requestBinding("com.solvotec.ui.settings.about.AboutSceneHandler", AboutScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", AboutScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Nothing is listed for get, since the constructor takes no arguments.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AboutScene get() {
    AboutScene result = new AboutScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AboutScene object) {
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
