/*
 * Supplies EntityConverter instances to the Dagger 1 object graph. attach looks up a binding for
 * each of the five constructor dependencies by its string key. getDependencies reports those
 * bindings so the linker can resolve them, and get builds a converter from their current values.
 * attach must run before get, because the five binding fields stay null until then.
 */
package com.solvotec.logic;

import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.ui.core.misc.FlagUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Inject}/{@code javax.inject.Provider}-based
 * binding for {@code com.solvotec.logic.EntityConverter}.
 */
public final class EntityConverter$$InjectAdapter extends Binding<EntityConverter> implements Provider<EntityConverter>{
  /**
   * Each field holds the binding for one EntityConverter constructor argument and is set only by
   * attach.
   */
  private Binding<PictureChooser> pictureChooserBinding;
  private Binding<FlagUtilities> flagUtilitiesBinding;
  private Binding<BannerHelper> bannerHelperBinding;
  private Binding<QuizzyStaticConfigManager> quizzyStaticConfigManagerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;

  public EntityConverter$$InjectAdapter() {
    // The third argument, true, marks the binding as a singleton, which matches the @Singleton
    // annotation on EntityConverter, so the graph hands out one shared converter.
    super("com.solvotec.logic.EntityConverter", "members/com.solvotec.logic.EntityConverter", true, EntityConverter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are the fully qualified type names, and EntityConverter.class is passed as the
    // requesting class for every lookup.
    pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", EntityConverter.class, getClass().getClassLoader());
    flagUtilitiesBinding = (Binding<FlagUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.FlagUtilities", EntityConverter.class, getClass().getClassLoader());
    bannerHelperBinding = (Binding<BannerHelper>) linker.requestBinding("com.solvotec.logic.banners.BannerHelper", EntityConverter.class, getClass().getClassLoader());
    quizzyStaticConfigManagerBinding = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", EntityConverter.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", EntityConverter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into getBindings and none into injectMembersBindings, because every
    // dependency enters through the constructor rather than through injected fields.
    getBindings.add(pictureChooserBinding);
    getBindings.add(flagUtilitiesBinding);
    getBindings.add(bannerHelperBinding);
    getBindings.add(quizzyStaticConfigManagerBinding);
    getBindings.add(translationHandlerBinding);
  }

  /**
   * Used internally to create instances of EntityConverter.
   * Calls the @Inject-annotated constructor with the resolved dependencies.
   */
  @Override
  public EntityConverter get() {
    // Arguments follow the constructor's declared order, so a change to either parameter list
    // needs the same change in the other.
    EntityConverter result = new EntityConverter(pictureChooserBinding.get(), flagUtilitiesBinding.get(), bannerHelperBinding.get(), quizzyStaticConfigManagerBinding.get(), translationHandlerBinding.get());
    return result;
  }
}
