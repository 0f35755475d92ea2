/*
 * Dagger binding that builds the singleton AchievementPopupNotificationsLayerHandler. attach looks
 * up a binding for each of the twelve constructor dependencies, plus a members binding for the
 * PopupNotificationsLayerHandler superclass. getDependencies reports these bindings to the graph,
 * split into construction and member injection. get resolves every dependency, calls the
 * constructor and then runs the superclass member injection. attach must run before
 * getDependencies, get or injectMembers, since every Binding field is null until then.
 */
package com.solvotec.logic.popupnotifications;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.dailyreward.DailyRewardPopupManager;
import com.solvotec.logic.merchandise.MerchandisePopupManager;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as the Provider when the handler is requested, and as the MembersInjector when only an
 * existing instance's members need filling.
 */
public final class AchievementPopupNotificationsLayerHandler$$InjectAdapter extends Binding<AchievementPopupNotificationsLayerHandler> implements Provider<AchievementPopupNotificationsLayerHandler>, MembersInjector<AchievementPopupNotificationsLayerHandler> {
  /**
   * Each of these fields holds the binding for the constructor parameter of the same name and is
   * set by attach.
   */
  private Binding<NotificationAnalyticsHandler> analyticsHandler;
  private Binding<ProfileService> profileService;
  private Binding<NotificationManager> notificationManager;
  private Binding<Router> router;
  private Binding<ShareHelper> shareHelper;
  private Binding<PlayerManager> playerManager;
  private Binding<MerchandisePopupManager> merchandisePopupManager;
  private Binding<TrackingNavigationInfo> trackingNavigationInfo;
  private Binding<DailyRewardPopupManager> dailyRewardPopupManager;
  private Binding<WalletManager> walletManager;
  private Binding<LevelCalculator> levelCalculator;
  private Binding<FollowHelper> followHelper;
  /**
   * Binding for the member injection declared on the PopupNotificationsLayerHandler superclass,
   * applied after construction.
   */
  private Binding<PopupNotificationsLayerHandler> supertype;

  /**
   * Passes the provide key, the members key, true to mark a singleton, and the class that requires
   * the binding.
   */
  public AchievementPopupNotificationsLayerHandler$$InjectAdapter() {
    super("com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler", "members/com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler", true, AchievementPopupNotificationsLayerHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // The keys are plain type names with no qualifier, so each must equal a key the graph's
    // modules or adapters register, or linking fails.
    analyticsHandler = (Binding<NotificationAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.notifications.NotificationAnalyticsHandler", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    shareHelper = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    merchandisePopupManager = (Binding<MerchandisePopupManager>) linker.requestBinding("com.solvotec.logic.merchandise.MerchandisePopupManager", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    dailyRewardPopupManager = (Binding<DailyRewardPopupManager>) linker.requestBinding("com.solvotec.logic.dailyreward.DailyRewardPopupManager", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    levelCalculator = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    followHelper = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader());
    // The members/ prefix asks for field and method injection only, not a provider. The false flag
    // lets the superclass have no injectable members.
    supertype = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("members/com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", AchievementPopupNotificationsLayerHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings, so the graph must be able to provide them
    // before get runs.
    getBindings.add(analyticsHandler);
    getBindings.add(profileService);
    getBindings.add(notificationManager);
    getBindings.add(router);
    getBindings.add(shareHelper);
    getBindings.add(playerManager);
    getBindings.add(merchandisePopupManager);
    getBindings.add(trackingNavigationInfo);
    getBindings.add(dailyRewardPopupManager);
    getBindings.add(walletManager);
    getBindings.add(levelCalculator);
    getBindings.add(followHelper);
    // The superclass binding goes into the members set because it only injects an object that
    // already exists.
    injectMembersBindings.add(supertype);
  }

  @Override
  public AchievementPopupNotificationsLayerHandler get() {
    // The arguments follow the constructor's parameter order. Each get may build a new instance or
    // return a cached one, depending on how that dependency is bound.
    AchievementPopupNotificationsLayerHandler result = new AchievementPopupNotificationsLayerHandler(analyticsHandler.get(), profileService.get(), notificationManager.get(), router.get(), shareHelper.get(), playerManager.get(), merchandisePopupManager.get(), trackingNavigationInfo.get(), dailyRewardPopupManager.get(), walletManager.get(), levelCalculator.get(), followHelper.get());
    // Calling the constructor alone leaves the superclass's injectable members unset, so they are
    // filled here before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AchievementPopupNotificationsLayerHandler object) {
    // Only the superclass members are injected, because this class receives everything else
    // through its constructor.
    supertype.injectMembers(object);
  }
}
