/*
 * Wires AchievementCardHandler into a Dagger 1 object graph. It resolves the nine constructor
 * dependencies and the superclass member injector by string key, reports them for graph checks,
 * and builds instances on demand. The linker calls attach first, which fills the binding fields.
 * getDependencies and get both read those fields, so they rely on attach having run. Each get call
 * constructs a new handler and then injects BaseAchievementCardHandler's members into it;
 * injectMembers on its own does only that second step, for an instance built elsewhere.
 */
package com.solvotec.logic.profile.cards;

import android.content.Context;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.achievements.BaseAchievementCardHandler;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injected constructor.
 * <p>This binding's {@link #injectMembers} implementation injects all of the injectable members on
 * the supplied instance.
 */
public final class AchievementCardHandler$$InjectAdapter extends Binding<AchievementCardHandler> implements Provider<AchievementCardHandler>, MembersInjector<AchievementCardHandler> {
  /**
   * There is one binding per constructor parameter, plus one members binding for the superclass;
   * all of them stay null until attach runs.
   */
  private Binding<Router> routerBinding;
  private Binding<PopupNotificationsListHandler> popupListHandlerBinding;
  private Binding<AchievementPopupNotificationsListHandler> achievementPopupListHandlerBinding;
  private Binding<PopupNotificationsLayerAdapter> popupLayerAdapterBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<Context> contextBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<BaseAchievementCardHandler> baseCardHandlerBinding;

  /**
   * The provide key is the class name and the members key adds the members/ prefix; the false flag
   * marks the binding as not a singleton, so every get returns a fresh handler.
   */
  public AchievementCardHandler$$InjectAdapter() {
    super("com.solvotec.logic.profile.cards.AchievementCardHandler", "members/com.solvotec.logic.profile.cards.AchievementCardHandler", false, AchievementCardHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", AchievementCardHandler.class, getClass().getClassLoader());
    popupListHandlerBinding = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", AchievementCardHandler.class, getClass().getClassLoader());
    achievementPopupListHandlerBinding = (Binding<AchievementPopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler", AchievementCardHandler.class, getClass().getClassLoader());
    popupLayerAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", AchievementCardHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", AchievementCardHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", AchievementCardHandler.class, getClass().getClassLoader());
    // The key carries the ForActivity qualifier to match the annotated Context constructor
    // parameter; an unqualified Context key would not match the qualified binding.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", AchievementCardHandler.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", AchievementCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", AchievementCardHandler.class, getClass().getClassLoader());
    // The members/ key asks for an injector of BaseAchievementCardHandler's own injectable members
    // rather than a provider; the trailing false and true let the superclass have no injectable
    // members and mark the binding as library-level.
    baseCardHandlerBinding = (Binding<BaseAchievementCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.achievements.BaseAchievementCardHandler", AchievementCardHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(routerBinding);
    get.add(popupListHandlerBinding);
    get.add(achievementPopupListHandlerBinding);
    get.add(popupLayerAdapterBinding);
    get.add(playerManagerBinding);
    get.add(translationHandlerBinding);
    get.add(contextBinding);
    get.add(imgixHandlerBinding);
    get.add(bundlerBinding);
    // The superclass binding goes into the members set, not the get set, because it only injects
    // into an instance that already exists.
    injectMembers.add(baseCardHandlerBinding);
  }

  @Override
  public AchievementCardHandler get() {
    // Arguments must stay in the constructor's parameter order; every parameter type differs here,
    // so a reordering fails to compile.
    AchievementCardHandler result = new AchievementCardHandler(routerBinding.get(), popupListHandlerBinding.get(), achievementPopupListHandlerBinding.get(), popupLayerAdapterBinding.get(), playerManagerBinding.get(), translationHandlerBinding.get(), contextBinding.get(), imgixHandlerBinding.get(), bundlerBinding.get());
    // Superclass fields are injected only after the constructor returns, so the constructor cannot
    // use them.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AchievementCardHandler object) {
    // Only the superclass injector is called, since every dependency of AchievementCardHandler
    // itself arrives through the constructor.
    baseCardHandlerBinding.injectMembers(object);
  }

}
