/*
 * Dagger binding that supplies and injects UpsellPopUpScene. It works like the mystery box scene's
 * binding, but requests TimeUtilities in place of Router. attach resolves the handler, Picasso,
 * translation, time utility and BaseFragment member bindings. get constructs the scene with its
 * no-argument constructor and injectMembers fills its fields, so attach has to run first.
 */
package com.solvotec.ui.upsell;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpsellPopUpScene$$InjectAdapter extends Binding<UpsellPopUpScene> implements MembersInjector<UpsellPopUpScene>, Provider<UpsellPopUpScene> {
  private Binding<UpsellPopUpSceneHandler> upsellPopUpSceneHandler;
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<TimeUtilities> timeUtilities;
  private Binding<BaseFragment> supertype;

  public UpsellPopUpScene$$InjectAdapter() {
    // Not a singleton: each get call returns a fresh scene.
    super("com.solvotec.ui.upsell.UpsellPopUpScene", "members/com.solvotec.ui.upsell.UpsellPopUpScene", false, com.solvotec.ui.upsell.UpsellPopUpScene.class);
  }

  @Override
  public void attach(Linker linker) {
    upsellPopUpSceneHandler = (Binding<UpsellPopUpSceneHandler>) linker.requestBinding("com.solvotec.ui.upsell.UpsellPopUpSceneHandler", com.solvotec.ui.upsell.UpsellPopUpScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.ui.upsell.UpsellPopUpScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.upsell.UpsellPopUpScene.class, getClass().getClassLoader());
    timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", com.solvotec.ui.upsell.UpsellPopUpScene.class, getClass().getClassLoader());
    // BaseFragment's member injector, so the superclass's fields are injected as well.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", com.solvotec.ui.upsell.UpsellPopUpScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are member-injection dependencies; construction itself needs none.
    injectMembersBindings.add(upsellPopUpSceneHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(timeUtilities);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpsellPopUpScene get() {
    UpsellPopUpScene result = new UpsellPopUpScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpsellPopUpScene object) {
    // Subclass fields are filled first, then the base class's through supertype.
    object.upsellPopUpSceneHandler = upsellPopUpSceneHandler.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.timeUtilities = timeUtilities.get();
    supertype.injectMembers(object);
  }

}
