/*
 * Creates and injects OnBoardingPopupScene for Dagger's runtime graph. attach resolves four field
 * bindings (scene handler, translation handler, Picasso, Imgix handler) plus BaseFragment's
 * members binding, and getDependencies reports all five for linking. injectMembers then copies a
 * value from each binding into the scene's package-visible fields. attach has to run before get or
 * injectMembers, since both read the resolved bindings.
 */
package com.solvotec.ui.onboarding;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing member injection of {@link OnBoardingPopupScene}.
 */
public final class OnBoardingPopupScene$$InjectAdapter
  extends Binding<OnBoardingPopupScene>
  implements MembersInjector<OnBoardingPopupScene>, Provider<OnBoardingPopupScene> {

  private Binding<OnBoardingPopupSceneHandler> onBoardingPopupSceneHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Picasso> picasso;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<BaseFragment> supertype;

  public OnBoardingPopupScene$$InjectAdapter() {
    // The false argument makes this a non-singleton binding, so every get call returns a new popup
    // scene.
    super("com.solvotec.ui.onboarding.OnBoardingPopupScene", "members/com.solvotec.ui.onboarding.OnBoardingPopupScene",
      false, OnBoardingPopupScene.class);
  }

  @Override
  public void attach(Linker linker) {
    onBoardingPopupSceneHandler = (Binding<OnBoardingPopupSceneHandler>)linker.requestBinding(
      "com.solvotec.ui.onboarding.OnBoardingPopupSceneHandler", OnBoardingPopupScene.class,
      getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>)linker.requestBinding(
      "com.solvotec.ui.core.translation.TranslationHandler", OnBoardingPopupScene.class,
      getClass().getClassLoader());
    picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso",
      OnBoardingPopupScene.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>)linker.requestBinding(
      "com.solvotec.ui.core.imgix.ImgixHandler", OnBoardingPopupScene.class,
      getClass().getClassLoader());
    // The members key requests only BaseFragment's field injection, not a way to construct it.
    supertype = (Binding<BaseFragment>)linker.requestBinding(
      "members/com.solvotec.ui.core.base.BaseFragment", OnBoardingPopupScene.class,
      getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings gets nothing because get uses the no-argument constructor; only the field and
   * supertype dependencies are reported.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(onBoardingPopupSceneHandler);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(imgixHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OnBoardingPopupScene get() {
    OnBoardingPopupScene result = new OnBoardingPopupScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OnBoardingPopupScene object) {
    // Fields are filled in declaration order, and the superclass's members come last.
    object.onBoardingPopupSceneHandler = onBoardingPopupSceneHandler.get();
    object.translationHandler = translationHandler.get();
    object.picasso = picasso.get();
    object.imgixHandler = imgixHandler.get();
    supertype.injectMembers(object);
  }
}
