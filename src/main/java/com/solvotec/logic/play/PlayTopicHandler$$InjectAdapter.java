/*
 * Builds and wires PlayTopicHandler instances for Dagger's runtime linker. The constructor names
 * the provide and members keys. attach then asks the Linker for one Binding per dependency, keyed
 * by type name and, for Context and Scheduler, also by a qualifier annotation. getDependencies
 * reports those bindings, split into constructor inputs and field inputs. get calls the handler's
 * constructor with each resolved value and then passes the object to injectMembers, which fills
 * the three @Inject fields. attach has to run before get or injectMembers, because until then
 * every binding field is null.
 */
package com.solvotec.logic.play;

import android.app.Activity;
import android.content.Context;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.Marker;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.BuyAnotherNotificationPreferences;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.popup.ProductPromotionPopupListener;
import com.solvotec.logic.store.popup.UpsellPopupListener;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.RewardedAdManager;

import rx.Scheduler;

/**
 * Serves as the Binding the linker stores under the handler's key, the Provider that creates the
 * handler, and the MembersInjector that fills its fields; all three roles share the binding fields
 * below.
 */
public final class PlayTopicHandler$$InjectAdapter extends Binding<PlayTopicHandler> implements Provider<PlayTopicHandler>, MembersInjector<PlayTopicHandler> {
  /**
   * Each field holds the linker-resolved source for one dependency: the first 31 feed constructor
   * arguments and the last three feed injected fields.
   */
  private Binding<Context> contextBinding;
  private Binding<Router> routerBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<IconsRowFactory> iconsRowFactoryBinding;
  private Binding<AnalyticsManager> analyticsBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<WalletManager> walletManagerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<PopupNotificationsLayerAdapter> popupAdapterBinding;
  private Binding<AudioPlayer> audioPlayerBinding;
  private Binding<TrackingNavigationInfo> trackingInfoBinding;
  private Binding<RotationSceneHandler> rotationHandlerBinding;
  private Binding<TopicForTrackingHelper> topicTrackingBinding;
  private Binding<DailyRewardAdapter> dailyRewardBinding;
  private Binding<PopupNotificationsLayerHandler> popupHandlerBinding;
  private Binding<Scheduler> mainSchedulerBinding;
  private Binding<Marker> outOfCurrencyAnalyticsBinding;
  private Binding<InAppPurchaser> inAppPurchaserBinding;
  private Binding<BuyAnotherNotificationPreferences> buyAnotherBinding;
  private Binding<ProductPromotionPopupListener> productPromotionBinding;
  private Binding<ProductManager> productManagerBinding;
  private Binding<TournamentRewardAdapter> tournamentRewardBinding;
  private Binding<AdvertisementManager> advertisementManagerBinding;
  private Binding<RewardedAdManager> rewardedAdHelperBinding;
  private Binding<Activity> activityBinding;
  private Binding<WalletUpdater> walletUpdaterBinding;
  private Binding<FeatureAccessHelper> featureAccessBinding;
  private Binding<Toaster> toasterBinding;
  private Binding<BuffsManager> buffsManagerBinding;
  private Binding<QuizzyStaticConfigManager> quizzyConfigBinding;
  private Binding<PopupNotificationsLayer> popupNotificationsLayerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  private Binding<UpsellPopupListener> upsellListenerBinding;

  public PlayTopicHandler$$InjectAdapter() {
    // The first key provides the whole object and the 'members/' key allows field injection alone;
    // false marks the binding as not singleton, so each get() call constructs a new handler, and
    // the class argument names what requires the binding.
    super("com.solvotec.logic.play.PlayTopicHandler", "members/com.solvotec.logic.play.PlayTopicHandler", false, PlayTopicHandler.class);
  }

  /**
   * Resolves every dependency once, when the graph is linked. Each request passes the key, the
   * handler class as the requester, and this adapter's class loader for loading the matching
   * binding.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The '@...ForActivity()/' prefix selects the Context bound under that qualifier, so a binding
    // for plain Context does not satisfy this request.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", PlayTopicHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PlayTopicHandler.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", PlayTopicHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PlayTopicHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", PlayTopicHandler.class, getClass().getClassLoader());
    analyticsBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", PlayTopicHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", PlayTopicHandler.class, getClass().getClassLoader());
    walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", PlayTopicHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", PlayTopicHandler.class, getClass().getClassLoader());
    popupAdapterBinding = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", PlayTopicHandler.class, getClass().getClassLoader());
    audioPlayerBinding = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", PlayTopicHandler.class, getClass().getClassLoader());
    trackingInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", PlayTopicHandler.class, getClass().getClassLoader());
    rotationHandlerBinding = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", PlayTopicHandler.class, getClass().getClassLoader());
    topicTrackingBinding = (Binding<TopicForTrackingHelper>) linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", PlayTopicHandler.class, getClass().getClassLoader());
    dailyRewardBinding = (Binding<DailyRewardAdapter>) linker.requestBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", PlayTopicHandler.class, getClass().getClassLoader());
    popupHandlerBinding = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", PlayTopicHandler.class, getClass().getClassLoader());
    // Qualified the same way: only a Scheduler bound under MainScheduler matches, and the
    // constructor receives it as its backgroundScheduler parameter.
    mainSchedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", PlayTopicHandler.class, getClass().getClassLoader());
    // The Marker parameter is resolved by the key of Marker, so a
    // binding under that type must exist.
    outOfCurrencyAnalyticsBinding = (Binding<Marker>) linker.requestBinding("com.solvotec.logic.Marker", PlayTopicHandler.class, getClass().getClassLoader());
    inAppPurchaserBinding = (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", PlayTopicHandler.class, getClass().getClassLoader());
    buyAnotherBinding = (Binding<BuyAnotherNotificationPreferences>) linker.requestBinding("com.solvotec.logic.store.BuyAnotherNotificationPreferences", PlayTopicHandler.class, getClass().getClassLoader());
    productPromotionBinding = (Binding<ProductPromotionPopupListener>) linker.requestBinding("com.solvotec.logic.store.popup.ProductPromotionPopupListener", PlayTopicHandler.class, getClass().getClassLoader());
    productManagerBinding = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", PlayTopicHandler.class, getClass().getClassLoader());
    tournamentRewardBinding = (Binding<TournamentRewardAdapter>) linker.requestBinding("com.solvotec.ui.TournamentRewardAdapter", PlayTopicHandler.class, getClass().getClassLoader());
    advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", PlayTopicHandler.class, getClass().getClassLoader());
    // RewardedAdManager is resolved by the RewardedAdManager key. These casts are unchecked, so a
    // type mismatch shows up only at use.
    rewardedAdHelperBinding = (Binding<RewardedAdManager>) linker.requestBinding("app.events.RewardedAdManager", PlayTopicHandler.class, getClass().getClassLoader());
    // Activity is requested without a qualifier, separately from the qualified Context above, so
    // the graph needs a plain Activity binding as well.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", PlayTopicHandler.class, getClass().getClassLoader());
    walletUpdaterBinding = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", PlayTopicHandler.class, getClass().getClassLoader());
    featureAccessBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", PlayTopicHandler.class, getClass().getClassLoader());
    toasterBinding = (Binding<Toaster>) linker.requestBinding("com.solvotec.ui.Toaster", PlayTopicHandler.class, getClass().getClassLoader());
    buffsManagerBinding = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", PlayTopicHandler.class, getClass().getClassLoader());
    quizzyConfigBinding = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", PlayTopicHandler.class, getClass().getClassLoader());
    popupNotificationsLayerBinding = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", PlayTopicHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", PlayTopicHandler.class, getClass().getClassLoader());
    upsellListenerBinding = (Binding<UpsellPopupListener>) linker.requestBinding("com.solvotec.logic.store.popup.UpsellPopupListener", PlayTopicHandler.class, getClass().getClassLoader());
  }

  /**
   * Splits the bindings by use: those in getBindings must be provided before the constructor can
   * run, while injectMembersBindings holds the ones needed only to fill fields afterwards.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(routerBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(analyticsBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(walletManagerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(popupAdapterBinding);
    getBindings.add(audioPlayerBinding);
    getBindings.add(trackingInfoBinding);
    getBindings.add(rotationHandlerBinding);
    getBindings.add(topicTrackingBinding);
    getBindings.add(dailyRewardBinding);
    getBindings.add(popupHandlerBinding);
    getBindings.add(mainSchedulerBinding);
    getBindings.add(outOfCurrencyAnalyticsBinding);
    getBindings.add(inAppPurchaserBinding);
    getBindings.add(buyAnotherBinding);
    getBindings.add(productPromotionBinding);
    getBindings.add(productManagerBinding);
    getBindings.add(tournamentRewardBinding);
    getBindings.add(advertisementManagerBinding);
    getBindings.add(rewardedAdHelperBinding);
    getBindings.add(activityBinding);
    getBindings.add(walletUpdaterBinding);
    getBindings.add(featureAccessBinding);
    getBindings.add(toasterBinding);
    getBindings.add(buffsManagerBinding);
    getBindings.add(quizzyConfigBinding);
    // These three go into the members set because they back the @Inject fields, not constructor
    // parameters.
    injectMembersBindings.add(popupNotificationsLayerBinding);
    injectMembersBindings.add(tournamentManagerBinding);
    injectMembersBindings.add(upsellListenerBinding);
  }

  @Override
  public PlayTopicHandler get() {
    // Arguments follow the constructor's parameter order one to one, so any change to that
    // signature must be mirrored here and in attach.
    PlayTopicHandler result = new PlayTopicHandler(contextBinding.get(), routerBinding.get(), playerServiceBinding.get(), playerManagerBinding.get(), iconsRowFactoryBinding.get(), analyticsBinding.get(), bundlerBinding.get(), walletManagerBinding.get(), translationHandlerBinding.get(), popupAdapterBinding.get(), audioPlayerBinding.get(), trackingInfoBinding.get(), rotationHandlerBinding.get(), topicTrackingBinding.get(), dailyRewardBinding.get(), popupHandlerBinding.get(), mainSchedulerBinding.get(), outOfCurrencyAnalyticsBinding.get(), inAppPurchaserBinding.get(), buyAnotherBinding.get(), productPromotionBinding.get(), productManagerBinding.get(), tournamentRewardBinding.get(), advertisementManagerBinding.get(), rewardedAdHelperBinding.get(), activityBinding.get(), walletUpdaterBinding.get(), featureAccessBinding.get(), toasterBinding.get(), buffsManagerBinding.get(), quizzyConfigBinding.get());
    // Field injection runs only after the constructor returns, so popupNotificationsLayer,
    // tournamentManager and upsellListener are still null inside the constructor and in anything
    // it calls.
    injectMembers(result);
    return result;
  }

  /**
   * Can also be called on its own for a handler created elsewhere. It assigns the fields directly,
   * which reaches the package-private ones because this adapter shares their package.
   */
  @Override
  public void injectMembers(PlayTopicHandler object) {
    object.popupNotificationsLayer = popupNotificationsLayerBinding.get();
    object.tournamentManager = tournamentManagerBinding.get();
    object.upsellListener = upsellListenerBinding.get();
  }
}
