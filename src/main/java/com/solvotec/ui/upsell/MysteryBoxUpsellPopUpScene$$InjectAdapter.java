/*
 * Dagger binding that supplies and injects MysteryBoxUpsellPopUpScene. attach looks up bindings
 * for the scene's four injected fields and for BaseFragment's members. getDependencies reports all
 * of them as member-injection dependencies, and get builds a scene with the no-argument
 * constructor and then fills its fields. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.solvotec.ui.upsell;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MysteryBoxUpsellPopUpScene$$InjectAdapter
        extends Binding<MysteryBoxUpsellPopUpScene>
        implements MembersInjector<MysteryBoxUpsellPopUpScene>, Provider<MysteryBoxUpsellPopUpScene> {
  private Binding<MysteryBoxUpsellPopUpSceneHandler> mysteryBoxUpsellPopUpSceneHandler;
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<Router> router;
  private Binding<BaseFragment> supertype;

  public MysteryBoxUpsellPopUpScene$$InjectAdapter() {
    // One key is for providing the class and one, prefixed with members/, is for field injection;
    // false marks the binding as not a singleton, so every get call makes a new scene.
    super("com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene", "members/com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene", false, com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene.class);
  }

  @Override
  public void attach(Linker linker) {
    mysteryBoxUpsellPopUpSceneHandler = (Binding<MysteryBoxUpsellPopUpSceneHandler>) linker.requestBinding("com.solvotec.ui.upsell.MysteryBoxUpsellPopUpSceneHandler", com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene.class, getClass().getClassLoader());
    // The members/ key asks for BaseFragment's field injector rather than a provider of
    // BaseFragment, so the superclass's own @Inject fields get filled too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mysteryBoxUpsellPopUpSceneHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MysteryBoxUpsellPopUpScene get() {
    MysteryBoxUpsellPopUpScene result = new MysteryBoxUpsellPopUpScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MysteryBoxUpsellPopUpScene object) {
    // Fields are written directly, so the scene's injected fields must stay package-visible; the
    // superclass injector runs last.
    object.mysteryBoxUpsellPopUpSceneHandler = mysteryBoxUpsellPopUpSceneHandler.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.router = router.get();
    supertype.injectMembers(object);
  }

}
