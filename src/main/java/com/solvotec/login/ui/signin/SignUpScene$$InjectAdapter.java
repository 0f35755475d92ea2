package com.solvotec.login.ui.signin;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.solvotec.login.ui.signin.SignUpScene}.
 */
public final class SignUpScene$$InjectAdapter extends Binding<SignUpScene>
    implements MembersInjector<SignUpScene>, Provider<SignUpScene> {

  /**
   * These stay null until attach() links them, so get() and injectMembers() need attach() first.
   */
  private Binding<SignUpSceneHandler> sceneHandler;
  private Binding<BaseFragment> supertype;

  /**
   * Creates a new dependency graph binding for
   * {@link com.solvotec.login.ui.signin.SignUpScene} with members.
   */
  public SignUpScene$$InjectAdapter() {
    // Provide key, members key, not a singleton, and the class that requires the binding.
    super("com.solvotec.login.ui.signin.SignUpScene", "members/com.solvotec.login.ui.signin.SignUpScene", false,
      SignUpScene.class);
  }

  /**
   * Links this injections to the values on a module.
   *
   * @param binder The linker.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker binder) {
    sceneHandler
        =
        (Binding<SignUpSceneHandler>) binder.requestBinding("com.solvotec.login.ui.signin.SignUpSceneHandler", SignUpScene.class,
            getClass().getClassLoader());
    // Members binding for BaseFragment, so fields declared in the superclass are injected too.
    supertype =
        (Binding<BaseFragment>) binder.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", SignUpScene.class,
            getClass().getClassLoader(), false, true);
  }

  /**
   * Adds dependencies to the provided collections.
   *
   * @param get     Add direct dependencies to this set.
   * @param injectMembers Add dependencies to be injected to this set.
   */
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // Both are member dependencies. SignUpScene takes no constructor arguments.
    injectMembers.add(sceneHandler);
    injectMembers.add(supertype);
  }

  /**
   * Creates a new {@link SignUpScene} with its dependencies injected.
   */
  @Override public SignUpScene get() {
    // Builds with the no-argument constructor, then fills the fields.
    SignUpScene result = new SignUpScene();
    injectSceneFields(result);
    return result;
  }

  /**
   * Injects dependencies into {@code object}.
   *
   * @param object The object to receive dependencies.
   */
  @Override public void injectMembers(SignUpScene object) {
    injectSceneFields(object);
  }

  /**
   * Dependency injection on Scenes
   * @param scene The scene to receive dependencies.
   */
  public void injectSceneFields(SignUpScene scene){
    // Sets this class's own field first, then injects the superclass fields.
    scene.sceneHandler = sceneHandler.get();
    supertype.injectMembers(scene);
  }
}
