/*
 * Connects FeedItemFactory to a Dagger 1 object graph. attach asks the Linker for the nine
 * bindings its constructor needs, getDependencies reports those same bindings to the graph, and
 * get reads a value from each binding and calls the constructor. The Linker must call attach
 * before getDependencies or get, since both read the binding fields that attach fills in.
 */
package com.solvotec.logic.feed;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.RibbonHelper;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.feed.cards.FeedCardHandler;
import com.solvotec.logic.feed.cards.HiddenFeedCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider}-binding for {@link FeedItemFactory} that builds it through its
 * {@code @Inject} constructor.
 */
public final class FeedItemFactory$$InjectAdapter extends Binding<FeedItemFactory> implements Provider<FeedItemFactory> {
  /**
   * Each field holds the binding that attach resolves for one constructor argument. All of them
   * stay null until attach runs, and get dereferences every one.
   */
  private Binding<Context> contextBinding;
  private Binding<BannerHelper> bannerHelperBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<RibbonHelper> ribbonHelperBinding;
  private Binding<PictureChooser> pictureChooserBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Provider<FeedCardHandler>> feedCardHandlerProviderBinding;
  private Binding<Provider<HiddenFeedCardHandler>> hiddenCardHandlerProviderBinding;
  private Binding<AbManager> abManagerBinding;

  /** Creates a new injector adapter instance. */
  public FeedItemFactory$$InjectAdapter() {
    // The arguments are the key the factory is provided under, its members-injection key, a
    // singleton flag set to true, and the class that requires the bindings.
    super("com.solvotec.logic.feed.FeedItemFactory", "members/com.solvotec.logic.feed.FeedItemFactory", true, FeedItemFactory.class);
  }

  /**
   * Retrieves dependency bindings of the Bindings Graph.
   *
   * @param linker the bindings graph linker
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Only this key carries a qualifier, so the Context that reaches the factory is the one bound
    // under ForActivity, not an unqualified Context. The requesting class and its class loader let
    // the linker report and load what it resolves.
    contextBinding = (Binding<Context>)linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", FeedItemFactory.class, getClass().getClassLoader());
    bannerHelperBinding = (Binding<BannerHelper>)linker.requestBinding("com.solvotec.logic.banners.BannerHelper", FeedItemFactory.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>)linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FeedItemFactory.class, getClass().getClassLoader());
    ribbonHelperBinding = (Binding<RibbonHelper>)linker.requestBinding("com.solvotec.logic.RibbonHelper", FeedItemFactory.class, getClass().getClassLoader());
    pictureChooserBinding = (Binding<PictureChooser>)linker.requestBinding("com.solvotec.logic.PictureChooser", FeedItemFactory.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>)linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FeedItemFactory.class, getClass().getClassLoader());
    // Both card-handler keys are Provider types, so get passes providers. The factory then obtains
    // a handler only when its getCardHandler asks for one.
    feedCardHandlerProviderBinding = (Binding<Provider<FeedCardHandler>>)linker.requestBinding("javax.inject.Provider<com.solvotec.logic.feed.cards.FeedCardHandler>", FeedItemFactory.class, getClass().getClassLoader());
    hiddenCardHandlerProviderBinding = (Binding<Provider<HiddenFeedCardHandler>>)linker.requestBinding("javax.inject.Provider<com.solvotec.logic.feed.cards.HiddenFeedCardHandler>", FeedItemFactory.class, getClass().getClassLoader());
    abManagerBinding = (Binding<AbManager>)linker.requestBinding("com.solvotec.logic.abtesting.AbManager", FeedItemFactory.class, getClass().getClassLoader());
  }

  /**
   * Contributes resolved dependencies.
   *
   * @param getBindings the set of bindings to add the constructor dependencies to
   * @param injectMembersBindings the set of injectable members bindings
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into getBindings because each one feeds the constructor. Nothing is
    // added to injectMembersBindings, since no fields or methods are injected here.
    getBindings.add(contextBinding);
    getBindings.add(bannerHelperBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(ribbonHelperBinding);
    getBindings.add(pictureChooserBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(feedCardHandlerProviderBinding);
    getBindings.add(hiddenCardHandlerProviderBinding);
    getBindings.add(abManagerBinding);
  }

  /**
   * Returns a new instance of FeedItemFactory built from the resolved bindings.
   *
   * @return a new instance of FeedItemFactory.
   */
  @Override
  public FeedItemFactory get() {
    // The arguments must follow the constructor's parameter order; for example, the
    // TranslationHandler value comes third. This method keeps no instance itself, so each call
    // runs the constructor again.
    FeedItemFactory result = new FeedItemFactory(contextBinding.get(), bannerHelperBinding.get(), translationHandlerBinding.get(), ribbonHelperBinding.get(), pictureChooserBinding.get(), playerManagerBinding.get(), feedCardHandlerProviderBinding.get(), hiddenCardHandlerProviderBinding.get(), abManagerBinding.get());
    return result;
  }

}
