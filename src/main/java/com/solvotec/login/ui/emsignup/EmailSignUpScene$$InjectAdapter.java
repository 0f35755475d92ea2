/*
 * Dagger binding that builds an EmailSignUpScene and fills its injected fields. attach looks up
 * each dependency binding by key through the Linker, and getDependencies reports those bindings
 * for graph checks. get creates a new scene and hands it to injectMembers, which takes a value
 * from each binding and then lets the BaseFragment binding inject the inherited fields. attach has
 * to run before get or injectMembers, because until then every binding field is null.
 */
package com.solvotec.login.ui.emsignup;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.settings.EditProfileHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the annotation processor to provide dependencies for {@link EmailSignUpScene}.
 */
public final class EmailSignUpScene$$InjectAdapter extends Binding<EmailSignUpScene> implements MembersInjector<EmailSignUpScene>, Provider<EmailSignUpScene> {
  private Binding<EmailSignUpSceneHandler> sceneHandler;
  private Binding<EditProfileHelper> editProfileHelper;
  private Binding<TranslationHandler> translationHandler;
  private Binding<CameraHelper> cameraHelper;
  private Binding<Picasso> picasso;
  private Binding<BaseFragment> supertype;

  public EmailSignUpScene$$InjectAdapter() {
    // The first key provides the scene itself and the second injects its members only;
    // NOT_SINGLETON means each get call builds a new instance.
    super("com.solvotec.login.ui.emsignup.EmailSignUpScene", "members/com.solvotec.login.ui.emsignup.EmailSignUpScene", NOT_SINGLETON, EmailSignUpScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sceneHandler = (Binding<EmailSignUpSceneHandler>) linker.requestBinding("com.solvotec.login.ui.emsignup.EmailSignUpSceneHandler", EmailSignUpScene.class, getClass().getClassLoader());
    editProfileHelper = (Binding<EditProfileHelper>) linker.requestBinding("com.solvotec.ui.settings.EditProfileHelper", EmailSignUpScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", EmailSignUpScene.class, getClass().getClassLoader());
    cameraHelper = (Binding<CameraHelper>) linker.requestBinding("com.solvotec.ui.core.camera.CameraHelper", EmailSignUpScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", EmailSignUpScene.class, getClass().getClassLoader());
    // The supertype is looked up by its members key, so it is used here only for its injectMembers
    // step on BaseFragment's fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", EmailSignUpScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into the get set, since the scene is built
    // with its no-argument constructor.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(editProfileHelper);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(cameraHelper);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmailSignUpScene get() {
    EmailSignUpScene result = new EmailSignUpScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmailSignUpScene object) {
    object.sceneHandler = sceneHandler.get();
    object.editProfileHelper = editProfileHelper.get();
    object.translationHandler = translationHandler.get();
    object.cameraHelper = cameraHelper.get();
    object.picasso = picasso.get();
    // The superclass fields are filled last, after the five fields declared on the scene.
    supertype.injectMembers(object);
  }

}
