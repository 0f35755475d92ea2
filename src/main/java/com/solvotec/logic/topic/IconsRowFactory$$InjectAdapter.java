/*
 * Lets the injector create IconsRowFactory. attach looks up one binding per dependency,
 * getDependencies reports them, and get builds the factory from the nine constructor bindings
 * before injectMembers fills the three annotated fields. attach must run before get or
 * injectMembers, since both read the binding fields it sets. PlayerManager is requested twice,
 * once for the constructor argument and once for the field.
 */
package com.solvotec.logic.topic;

import android.content.Context;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation. Injects and provides the linked fields.
 */
public final class IconsRowFactory$$InjectAdapter extends Binding<IconsRowFactory> implements Provider<IconsRowFactory>, MembersInjector<IconsRowFactory> {

/* Binding for fields */
  private Binding<TournamentManager> tournamentManagerBinding;
  private Binding<FeatureAccessHelper> featureAccessHelperBinding;
  private Binding<PlayerManager> playerManagerBinding;

/* Binding for constructor arguments */
  private Binding<Context> contextBinding;
  /**
   * Constructor bindings; get reads them in the constructor's parameter order.
   */
  private Binding<PictureChooser> pictureChooserBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<LevelCalculator> levelCalculatorBinding;
  private Binding<PlayerTopicsManager> playerTopicsManagerBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;
  private Binding<RewardHelper> rewardHelperBinding;
  /**
   * Separate binding for the PlayerManager key that feeds the constructor argument;
   * playerManagerBinding feeds the field of the same type.
   */
  private Binding<PlayerManager> playerManagerCtorBinding;
  private Binding<TimeUtilities> timeUtilitiesBinding;

  /**
   * Create the binding using {@code upcast=false} since this binding provides no supertypes.
   */
  public IconsRowFactory$$InjectAdapter() {
    // Registers under the provide key (the class name) and the members key (the name prefixed with
    // members/), with upcast false, and records IconsRowFactory as the class it builds.
    super("com.solvotec.logic.topic.IconsRowFactory", "members/com.solvotec.logic.topic.IconsRowFactory", false, IconsRowFactory.class);
  }

  /**
   * Perform linking(initialize rseources) later.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is looked up by the fully qualified type name as key, with IconsRowFactory
    // given as the requesting class and this adapter's class loader used for loading. Every field
    // that get and injectMembers read is set in this method, so it has to run first.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", IconsRowFactory.class, getClass().getClassLoader());
    pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", IconsRowFactory.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", IconsRowFactory.class, getClass().getClassLoader());
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", IconsRowFactory.class, getClass().getClassLoader());
    playerTopicsManagerBinding = (Binding<PlayerTopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.PlayerTopicsManager", IconsRowFactory.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", IconsRowFactory.class, getClass().getClassLoader());
    rewardHelperBinding = (Binding<RewardHelper>) linker.requestBinding("com.solvotec.logic.banners.RewardHelper", IconsRowFactory.class, getClass().getClassLoader());
    // Same key as the request for playerManagerBinding below; the two results are kept in separate
    // fields.
    playerManagerCtorBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", IconsRowFactory.class, getClass().getClassLoader());
    timeUtilitiesBinding = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", IconsRowFactory.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", IconsRowFactory.class, getClass().getClassLoader());
    featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", IconsRowFactory.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", IconsRowFactory.class, getClass().getClassLoader());
  }

  /**
   * Return the requested dependencies of the binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and field dependencies into
    // injectMembersBindings, so the linker can tell what is needed to create the object from what
    // is needed only to fill it.
    getBindings.add(contextBinding);
    getBindings.add(pictureChooserBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(levelCalculatorBinding);
    getBindings.add(playerTopicsManagerBinding);
    getBindings.add(imgixHandlerBinding);
    getBindings.add(rewardHelperBinding);
    getBindings.add(playerManagerCtorBinding);
    getBindings.add(timeUtilitiesBinding);
    injectMembersBindings.add(tournamentManagerBinding);
    injectMembersBindings.add(featureAccessHelperBinding);
    injectMembersBindings.add(playerManagerBinding);
  }

  /**
   * Create the implementation object, inject any members, and return it.
   * Note that since this bindings upcast is {@code false}, the returned object
   * is of the exact linked type
   */
  @Override
  public IconsRowFactory get() {
    // Arguments follow the constructor's parameter order; the nine types are all different, so a
    // mismatch fails to compile.
    IconsRowFactory result = new IconsRowFactory(contextBinding.get(), pictureChooserBinding.get(), translationHandlerBinding.get(), levelCalculatorBinding.get(), playerTopicsManagerBinding.get(), imgixHandlerBinding.get(), rewardHelperBinding.get(), playerManagerCtorBinding.get(), timeUtilitiesBinding.get());
    // Fields are filled only after the constructor returns, so the constructor cannot use
    // tournamentManager, featureAccessHelper or the injected playerManager.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(IconsRowFactory object) {
    // Each field gets whatever its binding's get returns at this moment.
    object.tournamentManager = tournamentManagerBinding.get();
    object.featureAccessHelper = featureAccessHelperBinding.get();
    // This runs after the constructor, so the playerManager the constructor set is replaced by
    // this binding's value.
    object.playerManager = playerManagerBinding.get();
  }

}
