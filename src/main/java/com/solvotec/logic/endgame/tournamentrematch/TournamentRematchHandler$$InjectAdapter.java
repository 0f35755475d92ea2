/*
 * Builds TournamentRematchHandler for a Dagger 1 object graph. attach() looks up one Binding per
 * dependency from the Linker by string key. getDependencies() reports those bindings to the graph,
 * split into the ones needed to call the constructor and the one set by field injection. get()
 * then calls the constructor with 21 resolved values and fills the @Inject field through
 * injectMembers(). attach() must run before get() or injectMembers(), because until then every
 * binding field is null.
 */
package com.solvotec.logic.endgame.tournamentrematch;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.Marker;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.endgame.GameEndedPopupManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.popup.UpsellPopupListener;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Serves three roles for the graph: a Binding that describes the type, a Provider that creates
 * instances, and a MembersInjector that fills the injectable field.
 */
public final class TournamentRematchHandler$$InjectAdapter extends Binding<TournamentRematchHandler> implements MembersInjector<TournamentRematchHandler>, Provider<TournamentRematchHandler> {
  /**
   * Fields 37 to 57 feed constructor parameters in this order; only upsellListener is used for
   * field injection.
   */
  private Binding<FeatureAccessHelper> featureAccessHelperBinding;
  private Binding<GameHandler> gameHandlerBinding;
  private Binding<Router> routerBinding;
  private Binding<Scheduler> mainSchedulerBinding;
  private Binding<GameEndedManager> gameEndedManagerBinding;
  private Binding<PopupNotificationsLayer> popupNotificationsLayerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<GameEndedPopupManager> gameEndedPopupManagerBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<TopicForTrackingHelper> topicForTrackingHelperBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<PopupNotificationsLayerHandler> popupNotificationsLayerHandlerBinding;
  private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerHandlerBinding1;
  private Binding<Marker> outOfCurrencyAnalyticsHandlerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<ProductManager> productManagerBinding;
  private Binding<Toaster> toasterBinding;
  private Binding<PEngineManager> gcsManagerBinding;
  private Binding<UpsellPopupListener> upsellListener;

  public TournamentRematchHandler$$InjectAdapter() {
    // The first key is used to provide whole instances and the "members/" key to inject fields.
    // NOT_SINGLETON means each get() call builds a new handler instead of reusing one.
    super("com.solvotec.logic.endgame.tournamentrematch.TournamentRematchHandler", "members/com.solvotec.logic.endgame.tournamentrematch.TournamentRematchHandler", NOT_SINGLETON, TournamentRematchHandler.class);
  }

  /**
   * Keys are plain strings, so each cast is unchecked; the graph must register an object of the
   * field's declared type under every key requested here.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The class passed as the second argument is the requester the Linker reports when a key
    // cannot be resolved; the class loader is the one used to load the key's type.
    featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", TournamentRematchHandler.class, getClass().getClassLoader());
    gameHandlerBinding = (Binding<GameHandler>) linker.requestBinding("com.solvotec.logic.game.GameHandler", TournamentRematchHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TournamentRematchHandler.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier as a prefix, so this requests the qualified
    // Scheduler binding and not an unqualified one.
    mainSchedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TournamentRematchHandler.class, getClass().getClassLoader());
    gameEndedManagerBinding = (Binding<GameEndedManager>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedManager", TournamentRematchHandler.class, getClass().getClassLoader());
    popupNotificationsLayerBinding = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", TournamentRematchHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TournamentRematchHandler.class, getClass().getClassLoader());
    gameEndedPopupManagerBinding = (Binding<GameEndedPopupManager>) linker.requestBinding("com.solvotec.logic.endgame.GameEndedPopupManager", TournamentRematchHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", TournamentRematchHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", TournamentRematchHandler.class, getClass().getClassLoader());
    topicForTrackingHelperBinding = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", TournamentRematchHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TournamentRematchHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", TournamentRematchHandler.class, getClass().getClassLoader());
    popupNotificationsLayerHandlerBinding = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", TournamentRematchHandler.class, getClass().getClassLoader());
    popupNotificationsLayerHandlerBinding1 = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", TournamentRematchHandler.class, getClass().getClassLoader());
    outOfCurrencyAnalyticsHandlerBinding = (Binding<Marker>) linker.requestBinding("com.solvotec.logic.Marker", TournamentRematchHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TournamentRematchHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentRematchHandler.class, getClass().getClassLoader());
    productManagerBinding = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", TournamentRematchHandler.class, getClass().getClassLoader());
    toasterBinding = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", TournamentRematchHandler.class, getClass().getClassLoader());
    // The field is typed PEngineManager, but the lookup uses the key string as written here, so
    // whatever the graph binds under that key is what the handler receives.
    gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", TournamentRematchHandler.class, getClass().getClassLoader());
    // Requested like the others, but it is set by field injection after construction and is not
    // passed to the constructor.
    upsellListener = (Binding<UpsellPopupListener>) linker.requestBinding("com.solvotec.logic.store.popup.UpsellPopupListener", TournamentRematchHandler.class, getClass().getClassLoader());
  }

  /**
   * Entries in getBindings must be ready before get() can build an instance. Entries in
   * injectMembersBindings are needed only when injectMembers() runs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(featureAccessHelperBinding);
    getBindings.add(gameHandlerBinding);
    getBindings.add(routerBinding);
    getBindings.add(mainSchedulerBinding);
    getBindings.add(gameEndedManagerBinding);
    getBindings.add(popupNotificationsLayerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(gameEndedPopupManagerBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(topicForTrackingHelperBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(popupNotificationsLayerHandlerBinding);
    getBindings.add(popupNotificationsLayerHandlerBinding1);
    getBindings.add(outOfCurrencyAnalyticsHandlerBinding);
    getBindings.add(tournamentManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(productManagerBinding);
    getBindings.add(toasterBinding);
    getBindings.add(gcsManagerBinding);
    // Kept apart from the constructor set because it feeds the @Inject field, not a constructor
    // argument.
    injectMembersBindings.add(upsellListener);

  }

  /**
   * The argument order must match the constructor's parameter order exactly, because several
   * parameters share a type family. For example, popupNotificationsLayerBinding fills the
   * parameter named popupNotificationsLayerAdapter, and the next two bindings fill the handler and
   * adapter slots.
   */
  @Override public TournamentRematchHandler get() {
    TournamentRematchHandler result = new TournamentRematchHandler(featureAccessHelperBinding.get(),gameHandlerBinding.get(),
        routerBinding.get(),mainSchedulerBinding.get(),gameEndedManagerBinding.get(),
        popupNotificationsLayerBinding.get(),bundlerBinding.get(),
        gameEndedPopupManagerBinding.get(),analyticsManagerBinding.get(),
        trackingNavigationInfoBinding.get(),topicForTrackingHelperBinding.get(),
        translationHandlerBinding.get(),walletManagerBinding.get(),
        popupNotificationsLayerHandlerBinding.get(),popupNotificationsLayerHandlerBinding1.get(),
        outOfCurrencyAnalyticsHandlerBinding.get(),tournamentManagerBinding.get(),playerManagerBinding.get(),
        productManagerBinding.get(),toasterBinding.get(),gcsManagerBinding.get());
    // Field injection runs after construction, so upsellListener is still null inside the
    // handler's constructor and is set before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(TournamentRematchHandler object) {
    object.upsellListener = upsellListener.get();
  }


}
