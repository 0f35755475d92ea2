/*
 * Dagger binding that creates EditProfileScene and fills its five injected fields: the scene
 * handler, profile helper, camera helper, Picasso image loader and translation handler. attach
 * resolves one binding per field plus the MainBaseFragment members binding, and getDependencies
 * reports all six to the graph. get constructs a new scene and delegates to injectMembers.
 */
package com.solvotec.ui.settings.profile;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.settings.EditProfileHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditProfileScene$$InjectAdapter extends Binding<EditProfileScene> implements MembersInjector<EditProfileScene>, Provider<EditProfileScene> {
  private Binding<EditProfileSceneHandler> sceneHandler;
  private Binding<EditProfileHelper> editProfileHelper;
  private Binding<CameraHelper> cameraHelper;
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<MainBaseFragment> supertype;

  public EditProfileScene$$InjectAdapter() {
    // Not a singleton, so each get call produces a separate scene instance.
    super("com.solvotec.ui.settings.profile.EditProfileScene", "members/com.solvotec.ui.settings.profile.EditProfileScene", false, EditProfileScene.class);
  }

  @Override
  public void attach(Linker linker) {
    sceneHandler = (Binding<EditProfileSceneHandler>) linker.requestBinding("com.solvotec.ui.settings.profile.EditProfileSceneHandler", EditProfileScene.class, getClass().getClassLoader());
    editProfileHelper = (Binding<EditProfileHelper>) linker.requestBinding("com.solvotec.ui.settings.EditProfileHelper", EditProfileScene.class, getClass().getClassLoader());
    cameraHelper = (Binding<CameraHelper>) linker.requestBinding("com.solvotec.ui.core.camera.CameraHelper", EditProfileScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", EditProfileScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", EditProfileScene.class, getClass().getClassLoader());
    // The two trailing flags ask for the superclass's members injector without requiring it to
    // declare injected fields.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", EditProfileScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(editProfileHelper);
    injectMembersBindings.add(cameraHelper);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditProfileScene get() {
    // The scene's no-argument constructor is used, then every injected field is filled before the
    // instance is returned.
    EditProfileScene result = new EditProfileScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditProfileScene object) {
    // Fields are assigned directly, which relies on the scene declaring them package-private; the
    // superclass members follow last.
    object.sceneHandler = sceneHandler.get();
    object.editProfileHelper = editProfileHelper.get();
    object.cameraHelper = cameraHelper.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    supertype.injectMembers(object);
  }
}
