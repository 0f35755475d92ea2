/*
 * Dagger binding that builds LoginScene and fills its injected fields. attach resolves the
 * LoginSceneHandler binding and the MainBaseFragment members binding through the Linker, and
 * getDependencies lists both for members injection. get constructs the scene and calls
 * injectMembers, which sets sceneHandler and then passes the object to the superclass injector.
 * attach has to run first, since both binding fields are null before it.
 */
package com.solvotec.login.ui.login;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implemented by dagger's annotation processor.
 */
public final class LoginScene$$InjectAdapter extends Binding<LoginScene> implements MembersInjector<LoginScene>, Provider<LoginScene> {
  private Binding<LoginSceneHandler> sceneHandler;
  private Binding<MainBaseFragment> supertype;

  public LoginScene$$InjectAdapter() {
    super("com.solvotec.login.ui.login.LoginScene", "members/com.solvotec.login.ui.login.LoginScene", false, LoginScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<LoginSceneHandler>) linker.requestBinding("com.solvotec.login.ui.login.LoginSceneHandler", LoginScene.class, getClass().getClassLoader());
    // The "members/" key requests field injection for inherited members rather than a
    // MainBaseFragment instance.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", LoginScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginScene get() {
    LoginScene result = new LoginScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginScene object) {
    object.sceneHandler = sceneHandler.get();
    // The superclass's fields are filled after sceneHandler.
    supertype.injectMembers(object);
  }
}
