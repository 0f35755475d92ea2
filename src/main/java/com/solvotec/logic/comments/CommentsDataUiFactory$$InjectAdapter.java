/*
 * Supplies CommentsDataUiFactory instances to Dagger's runtime linker. attach looks up one binding
 * for each of the six constructor dependencies, and getDependencies reports all six as constructor
 * dependencies. get, which must follow attach, resolves them in the constructor's parameter order
 * and builds a new factory. There is no members-injection step, so the adapter implements only
 * Provider and leaves the second dependency set empty.
 */
package com.solvotec.logic.comments;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects dependencies into {@code
 * CommentsDataUiFactory}.
 */
public final class CommentsDataUiFactory$$InjectAdapter extends Binding<CommentsDataUiFactory> implements Provider<CommentsDataUiFactory> {
  /**
   * These fields are null until attach runs, and get dereferences every one of them.
   */
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<TimeUtilities> timeUtilitiesBinding;
  private Binding<StyleFactory> styleFactoryBinding;
  private Binding<SimpleListItemFactory> listItemFactoryBinding;
  private Binding<PictureChooser> pictureChooserBinding;

  public CommentsDataUiFactory$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get returns a fresh factory.
    super("com.solvotec.logic.comments.CommentsDataUiFactory", "members/com.solvotec.logic.comments.CommentsDataUiFactory", false, CommentsDataUiFactory.class);
  }

  /**
   * Finds this class' dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each key is a fully qualified type name that the linker resolves, using this adapter's class
    // loader to find the matching binding.
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", CommentsDataUiFactory.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", CommentsDataUiFactory.class, getClass().getClassLoader());
    timeUtilitiesBinding = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", CommentsDataUiFactory.class, getClass().getClassLoader());
    styleFactoryBinding = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", CommentsDataUiFactory.class, getClass().getClassLoader());
    listItemFactoryBinding = (Binding<SimpleListItemFactory>) linker.requestBinding("com.solvotec.logic.uifactory.SimpleListItemFactory", CommentsDataUiFactory.class, getClass().getClassLoader());
    pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", CommentsDataUiFactory.class, getClass().getClassLoader());
  }

  /**
   * Adds the constructor dependencies to the first set.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to injectMembersBindings, since the factory has no injected fields and no
    // supertype to fill.
    getBindings.add(playerManagerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(timeUtilitiesBinding);
    getBindings.add(styleFactoryBinding);
    getBindings.add(listItemFactoryBinding);
    getBindings.add(pictureChooserBinding);
  }

  /**
   * Returns a fully-injected instance of this type.
   */
  @Override public CommentsDataUiFactory get() {
    // Argument order follows the constructor: PlayerManager, TranslationHandler, TimeUtilities,
    // StyleFactory, SimpleListItemFactory, then PictureChooser.
    CommentsDataUiFactory result = new CommentsDataUiFactory(playerManagerBinding.get(), translationHandlerBinding.get(), timeUtilitiesBinding.get(), styleFactoryBinding.get(), listItemFactoryBinding.get(), pictureChooserBinding.get());
    return result;
  }

}
