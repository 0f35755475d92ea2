/*
 * Builds LoginListener instances for the Dagger 1 object graph. The linker first calls attach,
 * which looks up one binding per constructor argument by its key string. getDependencies then
 * reports all of those bindings so the linker can resolve them. Finally get or newInstance pulls a
 * value from each binding and passes them to the LoginListener constructor in parameter order.
 * attach must have run before get, because the binding fields start out null and newInstance
 * dereferences every one of them.
 */
package com.solvotec.logic;

import com.solvotec.Tracker;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.dailyreward.DailyRewardHelper;
import com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper;
import com.solvotec.logic.map.MapLoader;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.reports.ShakeController;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.FacebookLogoutHelper;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.service.rest.SessionCookieManager;
import com.solvotec.ui.DrawerHandler;

import app.events.IronBankCache;
import app.events.HttpCacheManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the Binding the linker manages and as the javax.inject Provider handed to code
 * that asks for a LoginListener, so both paths end in newInstance.
 */
public final class LoginListener$$InjectAdapter extends Binding<LoginListener> implements Provider<LoginListener> {
  /**
   * Holds one binding per LoginListener constructor parameter, 27 in all. Each is null until
   * attach assigns it, and getDependencies and newInstance both read the same fields.
   */
  private Binding<DrawerHandler> drawerHandler;
  private Binding<MapLoader> mapManager;
  private Binding<ShakeController> shakeController;
  private Binding<NotificationManager> notificationManager;
  private Binding<FacebookLogoutHelper> facebookLogoutHelper;
  private Binding<Tracker> tracker;
  private Binding<HttpCacheManager> cacheManager;
  private Binding<AbManager> abManager;
  private Binding<ApiRequestProfiler> apiRequestProfiler;
  private Binding<LoginAndSignUpAnalyticsHelper> loginAnalyticsHelper;
  private Binding<SessionCookieManager> cookieMonster;
  private Binding<StoreManager> storeManager;
  private Binding<DailyRewardHelper> dailyRewardHelper;
  private Binding<StoreAnalyticsHandler> storeAnalyticsHandler;
  private Binding<WalletManager> walletManager;
  private Binding<WalletUpdater> walletUpdater;
  private Binding<FeatureAccessHelper> featureAccessHelper;
  private Binding<AuthenticationService> authenticationService;
  private Binding<ServerTimeManager> serverTimeManager;
  private Binding<SolvotecConfigManager> solvotecConfigManager;
  private Binding<ProductManager> productManager;
  private Binding<PEngineManager> gcsManager;
  private Binding<FirebaseManager> firebaseManager;
  private Binding<SurveyMonkeyController> surveyMonkeyManager;
  private Binding<BuffsManager> buffsManager;
  private Binding<IronBankCache<MatchupResponse>> matchupCache;
  private Binding<IronBankCache<InventoryResponse>> inventoryCache;

  public LoginListener$$InjectAdapter() {
    super("com.solvotec.logic.LoginListener", "members/com.solvotec.logic.LoginListener", true, LoginListener.class);
  }

  /**
   * Runs during linking. Every requestBinding call passes LoginListener.class as the requester and
   * this adapter's class loader, so each dependency is attributed to LoginListener.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is found by exact key string, not by the field's type. For example, the
    // MapLoader field is bound under "com.solvotec.logic.map.MapLoader", so renaming a key breaks
    // resolution.
    drawerHandler = (Binding<DrawerHandler>) linker.requestBinding("com.solvotec.ui.DrawerHandler", LoginListener.class, getClass().getClassLoader());
    mapManager = (Binding<MapLoader>) linker.requestBinding("com.solvotec.logic.map.MapLoader", LoginListener.class, getClass().getClassLoader());
    shakeController = (Binding<ShakeController>) linker.requestBinding("com.solvotec.reports.ShakeController", LoginListener.class, getClass().getClassLoader());
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", LoginListener.class, getClass().getClassLoader());
    facebookLogoutHelper = (Binding<FacebookLogoutHelper>) linker.requestBinding("com.solvotec.service.model.player.FacebookLogoutHelper", LoginListener.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.solvotec.Tracker", LoginListener.class, getClass().getClassLoader());
    cacheManager = (Binding<HttpCacheManager>) linker.requestBinding("app.events.HttpCacheManager", LoginListener.class, getClass().getClassLoader());
    abManager = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", LoginListener.class, getClass().getClassLoader());
    apiRequestProfiler = (Binding<ApiRequestProfiler>) linker.requestBinding("com.solvotec.logic.ApiRequestProfiler", LoginListener.class, getClass().getClassLoader());
    loginAnalyticsHelper = (Binding<LoginAndSignUpAnalyticsHelper>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper", LoginListener.class, getClass().getClassLoader());
    // The SessionCookieManager field is requested under the CookieMonster key, so whatever module
    // supplies it must bind that exact name.
    cookieMonster = (Binding<SessionCookieManager>) linker.requestBinding("com.solvotec.service.rest.CookieMonster", LoginListener.class, getClass().getClassLoader());
    storeManager = (Binding<StoreManager>) linker.requestBinding("com.solvotec.logic.store.StoreManager", LoginListener.class, getClass().getClassLoader());
    dailyRewardHelper = (Binding<DailyRewardHelper>) linker.requestBinding("com.solvotec.logic.dailyreward.DailyRewardHelper", LoginListener.class, getClass().getClassLoader());
    storeAnalyticsHandler = (Binding<StoreAnalyticsHandler>) linker.requestBinding("com.solvotec.logic.store.StoreAnalyticsHandler", LoginListener.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", LoginListener.class, getClass().getClassLoader());
    walletUpdater = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", LoginListener.class, getClass().getClassLoader());
    featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", LoginListener.class, getClass().getClassLoader());
    authenticationService = (Binding<AuthenticationService>) linker.requestBinding("com.solvotec.service.model.player.api.AuthenticationService", LoginListener.class, getClass().getClassLoader());
    serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", LoginListener.class, getClass().getClassLoader());
    solvotecConfigManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", LoginListener.class, getClass().getClassLoader());
    productManager = (Binding<ProductManager>) linker.requestBinding("com.solvotec.logic.store.ProductManager", LoginListener.class, getClass().getClassLoader());
    // The PEngineManager field resolves through the key "com.solvotec.logic.GCSManager". A binding
    // must exist under that exact name.
    gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", LoginListener.class, getClass().getClassLoader());
    firebaseManager = (Binding<FirebaseManager>) linker.requestBinding("com.solvotec.google.fcm.FirebaseManager", LoginListener.class, getClass().getClassLoader());
    // SurveyMonkeyController is likewise looked up under the SurveyMonkeyManager key, not under
    // its own type name.
    surveyMonkeyManager = (Binding<SurveyMonkeyController>) linker.requestBinding("com.solvotec.logic.SurveyMonkeyManager", LoginListener.class, getClass().getClassLoader());
    buffsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", LoginListener.class, getClass().getClassLoader());
    // The cache keys name IronBankCache with a type argument while the fields are IronBankCache.
    // The unchecked cast only holds if the bound object is a IronBankCache.
    matchupCache = (Binding<IronBankCache<MatchupResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.game.api.response.MatchupResponse>", LoginListener.class, getClass().getClassLoader());
    inventoryCache = (Binding<IronBankCache<InventoryResponse>>) linker.requestBinding("com.solvotec.store.ironbank.IronBankCache<com.solvotec.service.model.quizzy.api.response.InventoryResponse>", LoginListener.class, getClass().getClassLoader());
  }

  /**
   * Every binding goes into getBindings because each is consumed as a constructor argument through
   * get(). injectMembersBindings stays empty because LoginListener declares no injected fields,
   * only an injected constructor.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(drawerHandler);
    getBindings.add(mapManager);
    getBindings.add(shakeController);
    getBindings.add(notificationManager);
    getBindings.add(facebookLogoutHelper);
    getBindings.add(tracker);
    getBindings.add(cacheManager);
    getBindings.add(abManager);
    getBindings.add(apiRequestProfiler);
    getBindings.add(loginAnalyticsHelper);
    getBindings.add(cookieMonster);
    getBindings.add(storeManager);
    getBindings.add(dailyRewardHelper);
    getBindings.add(storeAnalyticsHandler);
    getBindings.add(walletManager);
    getBindings.add(walletUpdater);
    getBindings.add(featureAccessHelper);
    getBindings.add(authenticationService);
    getBindings.add(serverTimeManager);
    getBindings.add(solvotecConfigManager);
    getBindings.add(productManager);
    getBindings.add(gcsManager);
    getBindings.add(firebaseManager);
    getBindings.add(surveyMonkeyManager);
    getBindings.add(buffsManager);
    getBindings.add(matchupCache);
    getBindings.add(inventoryCache);
  }

  /**
   * Builds a new instance on every call. Sharing one LoginListener depends on the singleton flag
   * given to the superclass constructor, not on this method.
   */
  @Override
  public LoginListener get() {
    return newInstance();
  }

  /**
   * Calls get() on all 27 bindings in exactly the constructor's parameter order, matchupCache
   * before inventoryCache. Adding or reordering constructor parameters requires the same change
   * here and in attach. If a field is still null because attach has not run, this throws
   * NullPointerException.
   */
  public LoginListener newInstance() {
    return new LoginListener(drawerHandler.get(), mapManager.get(), shakeController.get(), notificationManager.get(), facebookLogoutHelper.get(), tracker.get(), cacheManager.get(), abManager.get(), apiRequestProfiler.get(), loginAnalyticsHelper.get(), cookieMonster.get(), storeManager.get(), dailyRewardHelper.get(), storeAnalyticsHandler.get(), walletManager.get(), walletUpdater.get(), featureAccessHelper.get(), authenticationService.get(), serverTimeManager.get(), solvotecConfigManager.get(), productManager.get(), gcsManager.get(), firebaseManager.get(), surveyMonkeyManager.get(), buffsManager.get(), matchupCache.get(), inventoryCache.get());
  }

}
