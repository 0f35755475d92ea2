/*
 * Builds SignUpScene instances and fills their injected fields through a Binding. attach must run
 * first, because it looks up the handler binding and the BaseFragment members binding by key
 * string. get and injectMembers read those two bindings and would fail while they are still unset.
 */
package com.solvotec.ui.signin;

import com.solvotec.ui.core.base.BaseFragment;

import java.util.Set;

import javax.inject.Provider;

import o.Binding;
import o.Linker;
import o.MembersInjector;

/**
 * JSR 330 Binding for {@link com.solvotec.ui.signin.SignUpScene}.
 */
public final class SignUpScene$$InjectAdapter
  extends Binding<SignUpScene>
  implements Provider<SignUpScene>, MembersInjector<SignUpScene>
{
  private Binding<SignUpSceneHandler> sceneHandler;
  private Binding<BaseFragment> supertype;

  /**
   * Creates a new {@code SignUpScene$$InjectAdapter}.
   */
  public SignUpScene$$InjectAdapter() {
    super("com.solvotec.ui.signin.SignUpScene", "members/com.solvotec.ui.signin.SignUpScene", false, SignUpScene.class);
  }

  @Override
  public final void attach(Linker linker) {
    sceneHandler = (Binding<SignUpSceneHandler>) linker.requestBinding("com.solvotec.ui.signin.SignUpSceneHandler", SignUpScene.class, getClass().getClassLoader(), true);
    // The "members/" key requests injection of BaseFragment's own fields rather than a new
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", SignUpScene.class, getClass().getClassLoader(), false);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> injectBindings, Set<Binding<?>> injectedBindings) {
    injectedBindings.add(sceneHandler);
    injectedBindings.add(supertype);
  }

  @Override
  public final SignUpScene get() {
    SignUpScene result = new SignUpScene();
    // A bare constructor leaves sceneHandler null, so injection must follow before the instance is
    // returned.
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(SignUpScene object) {
    object.sceneHandler = sceneHandler.get();
    // Superclass fields are injected after this class's field, reusing the BaseFragment members
    // binding.
    supertype.injectMembers(object);
  }

}
