/*
 * Tells the Dagger 1 object graph how to build PopupNotificationsLayerHandler. attach looks up one
 * binding per collaborator by its fully qualified class-name key, and getDependencies reports
 * those bindings to the graph. get then calls the eleven-argument constructor and fills the single
 * injected field. attach must run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.solvotec.logic.popupnotifications;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.dailyreward.DailyRewardPopupManager;
import com.solvotec.logic.merchandise.MerchandisePopupManager;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PopupNotificationsLayerHandler$$InjectAdapter extends Binding<PopupNotificationsLayerHandler> implements Provider<PopupNotificationsLayerHandler>, MembersInjector<PopupNotificationsLayerHandler> {
  /**
   * Each binding field is set only by attach; get and injectMembers call its get() to obtain the
   * actual instance.
   */
  private Binding<NotificationAnalyticsHandler> analyticsHandler;
  private Binding<ProfileService> profileService;
  private Binding<NotificationManager> notificationManager;
  private Binding<Router> router;
  private Binding<PlayerManager> playerManager;
  private Binding<MerchandisePopupManager> merchandisePopupManager;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<DailyRewardPopupManager> dailyRewardPopupManager;
  private Binding<WalletManager> walletManager;
  private Binding<LevelCalculator> levelCalculator;
  private Binding<FollowHelper> followHelper;
  private Binding<Bundler> bundler;

  public PopupNotificationsLayerHandler$$InjectAdapter() {
    super("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", "members/com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", true, PopupNotificationsLayerHandler.class);
  }
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are plain fully qualified class names, so each must match the key under which that
    // dependency is bound in the graph. Passing the handler class lets the linker name the
    // requester when a binding cannot be found.
    analyticsHandler = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    merchandisePopupManager = (Binding<MerchandisePopupManager>) linker.requestBinding("com.solvotec.logic.merchandise.MerchandisePopupManager", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    dailyRewardPopupManager = (Binding<DailyRewardPopupManager>) linker.requestBinding("com.solvotec.logic.dailyreward.DailyRewardPopupManager", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    levelCalculator = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    followHelper = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", PopupNotificationsLayerHandler.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(analyticsHandler);
    getBindings.add(profileService);
    getBindings.add(notificationManager);
    getBindings.add(router);
    getBindings.add(playerManager);
    getBindings.add(merchandisePopupManager);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(dailyRewardPopupManager);
    getBindings.add(walletManager);
    getBindings.add(levelCalculator);
    getBindings.add(followHelper);
    injectMembersBindings.add(bundler);
  }
  @Override
  public PopupNotificationsLayerHandler get() {
    // Argument order must follow the handler's constructor parameter order exactly.
    PopupNotificationsLayerHandler result = new PopupNotificationsLayerHandler(analyticsHandler.get(), profileService.get(), notificationManager.get(), router.get(), playerManager.get(), merchandisePopupManager.get(), trackingNavigationInfo.get(), dailyRewardPopupManager.get(), walletManager.get(), levelCalculator.get(), followHelper.get());
    // Field injection runs only after construction, so bundler is still null while the handler's
    // constructor executes.
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(PopupNotificationsLayerHandler object) {
    // Only bundler is injected by field; every other dependency arrives through the constructor.
    object.bundler = bundler.get();
  }
}
