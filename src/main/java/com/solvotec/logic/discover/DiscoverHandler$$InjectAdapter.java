/*
 * Supplies DiscoverHandler instances through the Dagger binding protocol by building the handler
 * from nineteen dependency bindings. The linker first calls attach, which fills one binding field
 * per constructor parameter. getDependencies then reports those same bindings so the graph can
 * link and validate them. get finally reads each binding's value and passes them, in constructor
 * order, to a fresh DiscoverHandler. attach must run before get, because every binding field stays
 * null until attach assigns it.
 */
package com.solvotec.logic.discover;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import o.IDiscoverHandlerAnalytics;
import dagger.internal.Linker;
import com.solvotec.logic.location.LocationHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import rx.Scheduler;

/**
 * Extends Binding so the linker can manage it, and implements Provider so that code holding a
 * Provider<DiscoverHandler> can call get directly on this adapter.
 */
public final class DiscoverHandler$$InjectAdapter extends Binding<DiscoverHandler> implements Provider<DiscoverHandler> {
  /**
   * Each binding field below matches one DiscoverHandler constructor parameter and is declared in
   * the same order. All of them are null until attach runs.
   */
  private Binding<android.content.Context> contextBinding;
  private Binding<com.solvotec.logic.SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<com.solvotec.ui.router.Router> routerBinding;
  /**
   * The dependency is a Provider rather than a DiscoverCardHandler itself. This lets the handler
   * obtain a new card handler every time getCardHandler meets a Discover card.
   */
  private Binding<javax.inject.Provider<com.solvotec.logic.discover.DiscoverCardHandler>> cardHandlerProviderBinding;
  private Binding<com.solvotec.logic.profile.cards.MutualFollowHandler> mutualFollowHandlerBinding;
  private Binding<com.solvotec.logic.profile.cards.MutualTopicHandler> mutualTopicHandlerBinding;
  private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandlerBinding;
  private Binding<com.solvotec.ui.widget.topbar.TopBarWidgetAdapter> topBarWidgetAdapterBinding;
  private Binding<com.solvotec.ui.core.misc.FlagUtilities> flagUtilitiesBinding;
  private Binding<com.solvotec.logic.PictureChooser> pictureChooserBinding;
  private Binding<com.solvotec.logic.RibbonHelper> ribbonHelperBinding;
  private Binding<IDiscoverHandlerAnalytics> analyticsBinding;
  private Binding<com.solvotec.logic.topic.IconsRowFactory> iconsRowFactoryBinding;
  private Binding<com.solvotec.ui.Bundler> bundlerBinding;
  private Binding<com.solvotec.logic.RequestObjectCreator> requestObjectCreatorBinding;
  private Binding<LocationHelper> locationHelperBinding;
  /**
   * This binding resolves the scheduler carrying the MainScheduler qualifier, not an unqualified
   * rx.Scheduler.
   */
  private Binding<Scheduler> mainSchedulerBinding;

  public DiscoverHandler$$InjectAdapter() {
    // The first key is used to provide DiscoverHandler and the second to inject its members. The
    // false flag marks the binding as not a singleton, and get builds a new DiscoverHandler on
    // every call in any case.
    super("com.solvotec.logic.discover.DiscoverHandler", "members/com.solvotec.logic.discover.DiscoverHandler", false, com.solvotec.logic.discover.DiscoverHandler.class);
  }

  /**
   * Requests the bindings for the constructor's dependencies.
   */
  @Override public final void attach(Linker linker) {
    // Each request passes the dependency's key string, DiscoverHandler as the class that requires
    // it, and this adapter's class loader. The result is cast to the typed binding field.
    contextBinding = (Binding<android.content.Context>) linker.ˊ("android.content.Context", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<com.solvotec.logic.SolvoTecErrorHandler>) linker.ˊ("com.solvotec.logic.SolvoTecErrorHandler", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.ˊ("com.solvotec.service.model.player.api.PlayerService", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.ˊ("com.solvotec.service.model.player.PlayerManager", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<com.solvotec.ui.router.Router>) linker.ˊ("com.solvotec.ui.router.Router", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    // The key names the Provider type itself, so the value this binding returns is a Provider of
    // DiscoverCardHandler and not one card handler.
    cardHandlerProviderBinding = (Binding<javax.inject.Provider<com.solvotec.logic.discover.DiscoverCardHandler>>) linker.ˊ("javax.inject.Provider<com.solvotec.logic.discover.DiscoverCardHandler>", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    mutualFollowHandlerBinding = (Binding<com.solvotec.logic.profile.cards.MutualFollowHandler>) linker.ˊ("com.solvotec.logic.profile.cards.MutualFollowHandler", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    mutualTopicHandlerBinding = (Binding<com.solvotec.logic.profile.cards.MutualTopicHandler>) linker.ˊ("com.solvotec.logic.profile.cards.MutualTopicHandler", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<com.solvotec.ui.core.translation.TranslationHandler>) linker.ˊ("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    topBarWidgetAdapterBinding = (Binding<com.solvotec.ui.widget.topbar.TopBarWidgetAdapter>) linker.ˊ("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    flagUtilitiesBinding = (Binding<com.solvotec.ui.core.misc.FlagUtilities>) linker.ˊ("com.solvotec.ui.core.misc.FlagUtilities", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    pictureChooserBinding = (Binding<com.solvotec.logic.PictureChooser>) linker.ˊ("com.solvotec.logic.PictureChooser", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    ribbonHelperBinding = (Binding<com.solvotec.logic.RibbonHelper>) linker.ˊ("com.solvotec.logic.RibbonHelper", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    analyticsBinding = (Binding<IDiscoverHandlerAnalytics>) linker.ˊ("com.solvotec.logic.discover.analytics.IDiscoverHandlerAnalytics", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<com.solvotec.logic.topic.IconsRowFactory>) linker.ˊ("com.solvotec.logic.topic.IconsRowFactory", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<com.solvotec.ui.Bundler>) linker.ˊ("com.solvotec.ui.Bundler", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    requestObjectCreatorBinding = (Binding<com.solvotec.logic.RequestObjectCreator>) linker.ˊ("com.solvotec.logic.RequestObjectCreator", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    locationHelperBinding = (Binding<LocationHelper>) linker.ˊ("com.solvotec.logic.location.LocationHelper", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
    // The key puts the qualifier annotation before the type, separated by a slash. This matches
    // the @MainScheduler parameter of the constructor, so this lookup only matches a scheduler
    // bound under that qualifier.
    mainSchedulerBinding = (Binding<Scheduler>) linker.ˊ("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", com.solvotec.logic.discover.DiscoverHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally by Dagger to acquire/inject the dependencies of this Binding's classes.
   */
  @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nineteen bindings are constructor dependencies, so they all go into getBindings.
    // DiscoverHandler declares no injected fields, so injectMembersBindings is left empty.
    getBindings.add(contextBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(routerBinding);
    getBindings.add(cardHandlerProviderBinding);
    getBindings.add(mutualFollowHandlerBinding);
    getBindings.add(mutualTopicHandlerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(topBarWidgetAdapterBinding);
    getBindings.add(flagUtilitiesBinding);
    getBindings.add(pictureChooserBinding);
    getBindings.add(ribbonHelperBinding);
    getBindings.add(analyticsBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(requestObjectCreatorBinding);
    getBindings.add(locationHelperBinding);
    getBindings.add(mainSchedulerBinding);
  }

  /**
   * Returns the fully-injected instance for this Binding.
   */
  @Override public final DiscoverHandler get() {
    // The arguments are read in the constructor's parameter order, with the main scheduler last. A
    // new handler is built on each call. If attach has not run first, the first binding read fails
    // on a null field.
    DiscoverHandler result = new DiscoverHandler(contextBinding.get(), errorHandlerBinding.get(), playerServiceBinding.get(), playerManagerBinding.get(), routerBinding.get(), cardHandlerProviderBinding.get(), mutualFollowHandlerBinding.get(), mutualTopicHandlerBinding.get(), translationHandlerBinding.get(), topBarWidgetAdapterBinding.get(), flagUtilitiesBinding.get(), pictureChooserBinding.get(), ribbonHelperBinding.get(), analyticsBinding.get(), iconsRowFactoryBinding.get(), bundlerBinding.get(), requestObjectCreatorBinding.get(), locationHelperBinding.get(), mainSchedulerBinding.get());
    return result;
  }

}
