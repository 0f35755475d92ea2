/*
 * Dagger binding that creates MainActivity objects and fills in their injected fields. The linker
 * calls attach first, which looks up one binding per injected field by string key, plus a
 * members-only binding for BaseActivity. getDependencies then reports all of them as
 * members-injection dependencies, so the graph links and validates them together. injectMembers
 * copies each binding's value into the matching package-private field of MainActivity and then
 * passes the same object to BaseActivity's injector; get builds a new instance with the
 * no-argument constructor and runs that injection. Calling get or injectMembers before attach
 * fails, because the binding fields are still null.
 */
package com.solvotec.ui.client.activity;

import com.facebook.CallbackManager;
import com.solvotec.google.fcm.SolvoTecFCMService;
import com.solvotec.google.gcm.GCMNotificationHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.login.LoginAndSignUpHandler;
import com.solvotec.logic.notifications.DeepLinkManager;
import com.solvotec.logic.notifications.NotificationHelper;
import com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager;
import com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.SurveyMonkeyController;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.store.PlayStorePurchaser;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.core.base.AppContainer;
import com.solvotec.ui.core.base.BaseActivity;
import com.solvotec.ui.core.dialog.DialogQueue;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.BranchReferralHandler;

/**
 * Serves as both provider and members injector, so the graph can use one object to produce a
 * MainActivity and to fill in one that already exists.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements MembersInjector<MainActivity>, Provider<MainActivity> {
  private Binding<Router> router;
  private Binding<DialogQueue> dialogQueue;
  private Binding<AppContainer> appContainer;
  private Binding<TranslationHandler> translationHandler;
  private Binding<NotificationHelper> notificationHelper;
  private Binding<TopBarWidgetHandler> topBarWidgetHandler;
  private Binding<NotificationManager> notificationManager;
  private Binding<PlayerManager> playerManager;
  private Binding<DeepLinkManager> deepLinkManager;
  private Binding<FlavoredAccessHelper> flavoredAccessHelper;
  private Binding<DrawerHandler> drawerHandler;
  private Binding<PopupNotificationsLayer> popupNotificationsLayer;
  private Binding<CallbackManager> callbackManager;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<Bundler> bundler;
  private Binding<RateMeManager> rateMeManager;
  private Binding<TopicCreationNotificationManager> topicCreationNotificationManager;
  private Binding<BetaGroupNotificationManager> betaGroupNotificationManager;
  private Binding<PermissionHandler> permissionHandler;
  private Binding<PlayStorePurchaser> playStorePurchaser;
  private Binding<WalletUpdater> walletUpdater;
  private Binding<LoginAndSignUpHandler> loginAndSignUpHandler;
  private Binding<PluginManager> pluginManager;
  private Binding<PEngineManager> gcsManager;
  private Binding<ServerTimeManager> serverTimeManager;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<SolvoTecFCMService> fcmIntentService;
  private Binding<SolvotecConfigManager> solvotecConfigManager;
  private Binding<BranchReferralHandler> branchSdkManager;
  private Binding<InAppPurchaser> inAppPurchaser;
  private Binding<SurveyMonkeyController> surveyMonkeyManager;
  private Binding<GCMNotificationHelper> gcmNotificationHelper;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<BuffsManager> buffsManager;
  private Binding<WalletManager> walletManager;
  /**
   * Members binding of the superclass, used to run BaseActivity's own field injection after this
   * class's fields are set.
   */
  private Binding<BaseActivity> supertype;

  /**
   * The first key is what other bindings request to obtain a MainActivity; the second, with the
   * members/ prefix, is used when an existing instance is injected. false marks the binding as not
   * a singleton, matching get creating a new object on each call, and MainActivity.class is
   * recorded as the class that requires it.
   */
  public MainActivity$$InjectAdapter() {
    super("com.solvotec.ui.client.activity.MainActivity", "members/com.solvotec.ui.client.activity.MainActivity", false, MainActivity.class);
  }

  /**
   * Resolves each dependency by the string key it was registered under, not by the field's Java
   * type. The casts are unchecked, so a key that maps to an incompatible type shows up only as a
   * ClassCastException when the field is assigned in injectMembers. Each request names
   * MainActivity.class as the requester and passes this adapter's class loader so the linker can
   * load the keyed class.
   */
  @Override
  public void attach(Linker linker) {
    // The order of requests here has no effect on injection order, which injectMembers fixes.
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", MainActivity.class, getClass().getClassLoader());
    dialogQueue = (Binding<DialogQueue>) linker.requestBinding("com.solvotec.ui.core.dialog.DialogQueue", MainActivity.class, getClass().getClassLoader());
    appContainer = (Binding<AppContainer>) linker.requestBinding("com.solvotec.ui.core.base.AppContainer", MainActivity.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", MainActivity.class, getClass().getClassLoader());
    notificationHelper = (Binding<NotificationHelper>) linker.requestBinding("com.solvotec.logic.notifications.NotificationHelper", MainActivity.class, getClass().getClassLoader());
    topBarWidgetHandler = (Binding<TopBarWidgetHandler>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetHandler", MainActivity.class, getClass().getClassLoader());
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.solvotec.service.model.notifications.NotificationManager", MainActivity.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", MainActivity.class, getClass().getClassLoader());
    deepLinkManager = (Binding<DeepLinkManager>) linker.requestBinding("com.solvotec.logic.notifications.DeepLinkManager", MainActivity.class, getClass().getClassLoader());
    flavoredAccessHelper = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", MainActivity.class, getClass().getClassLoader());
    drawerHandler = (Binding<DrawerHandler>) linker.requestBinding("com.solvotec.ui.DrawerHandler", MainActivity.class, getClass().getClassLoader());
    popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", MainActivity.class, getClass().getClassLoader());
    callbackManager = (Binding<CallbackManager>) linker.requestBinding("com.facebook.CallbackManager", MainActivity.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", MainActivity.class, getClass().getClassLoader());
    bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", MainActivity.class, getClass().getClassLoader());
    rateMeManager = (Binding<RateMeManager>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager", MainActivity.class, getClass().getClassLoader());
    topicCreationNotificationManager = (Binding<TopicCreationNotificationManager>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager", MainActivity.class, getClass().getClassLoader());
    betaGroupNotificationManager = (Binding<BetaGroupNotificationManager>) linker.requestBinding("com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager", MainActivity.class, getClass().getClassLoader());
    permissionHandler = (Binding<PermissionHandler>) linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", MainActivity.class, getClass().getClassLoader());
    playStorePurchaser = (Binding<PlayStorePurchaser>) linker.requestBinding("com.solvotec.store.PlayStorePurchaser", MainActivity.class, getClass().getClassLoader());
    walletUpdater = (Binding<WalletUpdater>) linker.requestBinding("com.solvotec.logic.wallet.WalletUpdater", MainActivity.class, getClass().getClassLoader());
    loginAndSignUpHandler = (Binding<LoginAndSignUpHandler>) linker.requestBinding("com.solvotec.logic.login.LoginAndSignUpHandler", MainActivity.class, getClass().getClassLoader());
    pluginManager = (Binding<PluginManager>) linker.requestBinding("com.solvotec.logic.xplat.PluginManager", MainActivity.class, getClass().getClassLoader());
    gcsManager = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", MainActivity.class, getClass().getClassLoader());
    serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", MainActivity.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", MainActivity.class, getClass().getClassLoader());
    fcmIntentService = (Binding<SolvoTecFCMService>) linker.requestBinding("com.solvotec.google.fcm.SolvoTecFCMService", MainActivity.class, getClass().getClassLoader());
    solvotecConfigManager = (Binding<SolvotecConfigManager>) linker.requestBinding("com.solvotec.logic.quizupconfig.SolvotecConfigManager", MainActivity.class, getClass().getClassLoader());
    branchSdkManager = (Binding<BranchReferralHandler>) linker.requestBinding("com.solvotec.logic.BranchSdk.BranchSdkManager", MainActivity.class, getClass().getClassLoader());
    inAppPurchaser = (Binding<InAppPurchaser>) linker.requestBinding("com.solvotec.logic.store.InAppPurchaser", MainActivity.class, getClass().getClassLoader());
    surveyMonkeyManager = (Binding<SurveyMonkeyController>) linker.requestBinding("com.solvotec.logic.SurveyMonkeyManager", MainActivity.class, getClass().getClassLoader());
    gcmNotificationHelper = (Binding<GCMNotificationHelper>) linker.requestBinding("com.solvotec.google.gcm.GCMNotificationHelper", MainActivity.class, getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", MainActivity.class, getClass().getClassLoader());
    buffsManager = (Binding<BuffsManager>) linker.requestBinding("com.solvotec.service.model.buffs.BuffsManager", MainActivity.class, getClass().getClassLoader());
    walletManager = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", MainActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for BaseActivity's field injector rather than a provider. Passing
    // false lets the request succeed even if BaseActivity has no @Inject members, and true marks
    // it as a library request.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Everything goes into injectMembersBindings and nothing into getBindings, because MainActivity
   * is built with its no-argument constructor and receives its dependencies only through fields.
   * An entry left out here would be hidden from the graph's linking and validation even though
   * injectMembers still reads it.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing supertype as well makes the graph link BaseActivity's members injector alongside
    // this class's own field bindings.
    injectMembersBindings.add(router);
    injectMembersBindings.add(dialogQueue);
    injectMembersBindings.add(appContainer);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(notificationHelper);
    injectMembersBindings.add(topBarWidgetHandler);
    injectMembersBindings.add(notificationManager);
    injectMembersBindings.add(playerManager);
    injectMembersBindings.add(deepLinkManager);
    injectMembersBindings.add(flavoredAccessHelper);
    injectMembersBindings.add(drawerHandler);
    injectMembersBindings.add(popupNotificationsLayer);
    injectMembersBindings.add(callbackManager);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(bundler);
    injectMembersBindings.add(rateMeManager);
    injectMembersBindings.add(topicCreationNotificationManager);
    injectMembersBindings.add(betaGroupNotificationManager);
    injectMembersBindings.add(permissionHandler);
    injectMembersBindings.add(playStorePurchaser);
    injectMembersBindings.add(walletUpdater);
    injectMembersBindings.add(loginAndSignUpHandler);
    injectMembersBindings.add(pluginManager);
    injectMembersBindings.add(gcsManager);
    injectMembersBindings.add(serverTimeManager);
    injectMembersBindings.add(advertisementManager);
    injectMembersBindings.add(fcmIntentService);
    injectMembersBindings.add(solvotecConfigManager);
    injectMembersBindings.add(branchSdkManager);
    injectMembersBindings.add(inAppPurchaser);
    injectMembersBindings.add(surveyMonkeyManager);
    injectMembersBindings.add(gcmNotificationHelper);
    injectMembersBindings.add(errorHandler);
    injectMembersBindings.add(buffsManager);
    injectMembersBindings.add(walletManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a fresh instance and fills it through injectMembers, so an object from get holds the
   * same dependencies as one injected after the platform created it.
   */
  @Override
  public MainActivity get() {
    // An object made here has not been through the Android activity lifecycle; it only holds
    // injected references.
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the fields in declaration order from each binding's get, which returns a shared or a
   * new instance depending on how that dependency was bound. The fields are package-private in
   * MainActivity, which is why this adapter sits in the same package.
   */
  @Override
  public void injectMembers(MainActivity object) {
    object.router = router.get();
    object.dialogQueue = dialogQueue.get();
    object.appContainer = appContainer.get();
    object.translationHandler = translationHandler.get();
    object.notificationHelper = notificationHelper.get();
    object.topBarWidgetHandler = topBarWidgetHandler.get();
    object.notificationManager = notificationManager.get();
    object.playerManager = playerManager.get();
    object.deepLinkManager = deepLinkManager.get();
    object.flavoredAccessHelper = flavoredAccessHelper.get();
    object.drawerHandler = drawerHandler.get();
    object.popupNotificationsLayer = popupNotificationsLayer.get();
    object.callbackManager = callbackManager.get();
    object.audioPlayer = audioPlayer.get();
    object.bundler = bundler.get();
    object.rateMeManager = rateMeManager.get();
    object.topicCreationNotificationManager = topicCreationNotificationManager.get();
    object.betaGroupNotificationManager = betaGroupNotificationManager.get();
    object.permissionHandler = permissionHandler.get();
    object.playStorePurchaser = playStorePurchaser.get();
    object.walletUpdater = walletUpdater.get();
    object.loginAndSignUpHandler = loginAndSignUpHandler.get();
    object.pluginManager = pluginManager.get();
    object.gcsManager = gcsManager.get();
    object.serverTimeManager = serverTimeManager.get();
    object.advertisementManager = advertisementManager.get();
    object.fcmIntentService = fcmIntentService.get();
    object.solvotecConfigManager = solvotecConfigManager.get();
    object.branchSdkManager = branchSdkManager.get();
    object.inAppPurchaser = inAppPurchaser.get();
    object.surveyMonkeyManager = surveyMonkeyManager.get();
    object.gcmNotificationHelper = gcmNotificationHelper.get();
    object.errorHandler = errorHandler.get();
    object.buffsManager = buffsManager.get();
    object.walletManager = walletManager.get();
    // Superclass injection runs last, after the subclass fields; BaseActivity's injected fields
    // are filled by this call, not by the assignments above.
    supertype.injectMembers(object);
  }
}
