/*
 * Creates and injects ChangeLocaleScene for the Dagger 1 graph. attach resolves its
 * ChangeLocaleSceneHandler and MainBaseFragment member bindings by string key. get and
 * injectMembers need attach to have run first, since both read those bindings.
 */
package com.solvotec.ui.settings.language;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangeLocaleScene$$InjectAdapter extends Binding<ChangeLocaleScene>
    implements MembersInjector<ChangeLocaleScene>, Provider<ChangeLocaleScene> {
  private Binding<ChangeLocaleSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public ChangeLocaleScene$$InjectAdapter() {
    // The first key serves get and the members/ key serves injectMembers. False means no
    // singleton, so each get makes a fresh scene.
    super("com.solvotec.ui.settings.language.ChangeLocaleScene", "members/com.solvotec.ui.settings.language.ChangeLocaleScene", false, ChangeLocaleScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<ChangeLocaleSceneHandler>) linker.requestBinding("com.solvotec.ui.settings.language.ChangeLocaleSceneHandler", ChangeLocaleScene.class, getClass().getClassLoader());
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ChangeLocaleScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChangeLocaleScene get() {
    ChangeLocaleScene result = new ChangeLocaleScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangeLocaleScene object) {
    // Direct assignment works because sceneHandler is package-private in the same package. The
    // superclass injection runs afterwards.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
