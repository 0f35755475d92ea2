/*
 * Hosts the app's main screen: it inflates the main layout into the container from AppContainer,
 * wires up the top bar, the bottom navigator and the quick-play button, and leaves scene changes
 * to Router. Launch intents, later intents arriving through onNewIntent, and tapped links pass
 * through handleIntent and handleDeppLink. Those park the URI in DeepLinkManager and then either
 * route home for a real player or resume the app-start flow. Notification streams from
 * NotificationManager are subscribed in onResume and released in onPause; they drive the unread
 * counters and the popup cards in PopupNotificationsLayer. The activity also binds the Play Store
 * billing service, sets up ads, banner views and config-download dialogs, and forwards activity
 * results, permission results and back presses to the injected helpers.
 */
package com.solvotec.ui.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.solvotec.google.fcm.SolvoTecFCMService;
import com.solvotec.google.gcm.GCMNotificationHelper;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.SurveyMonkeyController;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.login.LoginAndSignUpHandler;
import com.solvotec.logic.notifications.DeepLinkManager;
import com.solvotec.logic.notifications.NotificationHelper;
import com.solvotec.logic.notifications.NotificationsFetcherSystemService;
import com.solvotec.logic.notifications.clientnotification.ClientNotificationEvent;
import com.solvotec.logic.notifications.clientnotification.betagroup.BetaGroupNotificationManager;
import com.solvotec.logic.notifications.clientnotification.rateme.RateMeManager;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationNotificationManager;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.quizupconfig.GluAdsConfigCallback;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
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
import com.solvotec.ui.ads.BannerAutoRefreshController;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.ads.MoPubBannerAdViewDestroyer;
import com.solvotec.ui.client.R;
import com.solvotec.ui.client.module.MainActivityModule;
import com.solvotec.ui.core.base.AppContainer;
import com.solvotec.ui.core.base.BaseActivity;
import com.solvotec.ui.core.dialog.ConfigDownloadFailedDialog;
import com.solvotec.ui.core.dialog.DialogQueue;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.ExitGameDialog;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.SceneAction;
import com.solvotec.ui.core.styles.LinkSpan;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.popupnotifications.ChallengePopupNotification;
import com.solvotec.ui.popupnotifications.GPNSMessagePopupNotification;
import com.solvotec.ui.popupnotifications.NoMoreLifePopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.TournamentPopupNotification;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;
import com.solvotec.ui.widget.navigator.NavigatorWidget;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import io.branch.referral.Branch;

import java.net.URI;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.BranchReferralHandler;
import app.events.ChallengeRequestNotification;
import app.events.DeepLinkNotification;
import app.events.GpnsMessage;
import app.events.Notification;
import app.events.Player;
import app.events.SocialNotification;
import app.events.TopicNotification;
import app.events.TournamentRequestNotification;
import app.events.Topic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Main Activity
 *
 */
public class MainActivity extends BaseActivity implements BannerAdHolder, MoPubBannerAdViewContainer,
        LinkSpan.Listener, FormatHelper.FormatSupport, NavigatorWidget.OnNavigationListener {

    private static final Logger log = LoggerFactory.getLogger(MainActivity.class);

    /**
     * Extra keys read from the launching intent. FCM_TITLE and FCM_MESSAGE carry a push message
     * that is shown as a popup card, and DEEP_LINK_URL_KEY holds a path that is appended to
     * LINK_SCHEMA. IS_DEEP_LINK_KEY switches handleIntent to the direct deep-link path when its
     * value equals YES in any letter case.
     */
    private static final String FCM_TITLE = "title";
    private static final String FCM_MESSAGE = "message";
    private static final String DEEP_LINK_URL_KEY = "deeplinkurl";
    private static final String IS_DEEP_LINK_KEY = "autodeeplink";
    /**
     * 20000 ms, so the first auth-token check runs 20 seconds after onCreate and repeats at that
     * interval while the player has no token.
     */
    private static final int NOTIFICATIONS_FETCH_DELAY_MILLIS = 20000;
    /**
     * Query parameter of a data URI; the value simple_gpns makes handleIntent skip routing that
     * URI.
     */
    private static final String NOTIFICATION_ID = "notification_id";
    private final String TAG = "MainActivity";

    /**
     * Injected fields are package-private so the adapter in this package can assign them. onCreate
     * uses them right after super.onCreate, so injection has to be complete by the time that call
     * returns.
     */
    @Inject
    AppContainer appContainer;
    @Inject
    Router router;
    @Inject
    DialogQueue dialogQueue;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    TopBarWidgetHandler topBarWidgetHandler;
    @Inject
    NotificationManager notificationManager;
    @Inject
    PlayerManager playerManager;
    @Inject
    DeepLinkManager deepLinkManager;
    @Inject
    FlavoredAccessHelper flavoredAccessHelper;
    @Inject
    DrawerHandler drawerHandler;
    @Inject
    PopupNotificationsLayer popupNotificationsLayer;
    @Inject
    CallbackManager callbackManager;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    Bundler bundler;
    @Inject
    RateMeManager rateMeManager;
    @Inject
    TopicCreationNotificationManager topicCreationNotificationManager;
    @Inject
    BetaGroupNotificationManager betaGroupNotificationManager;
    @Inject
    PermissionHandler permissionHandler;
    @Inject
    PlayStorePurchaser playStorePurchaser;
    @Inject
    WalletUpdater walletUpdater;
    @Inject
    LoginAndSignUpHandler loginAndSignUpHandler;
    @Inject
    PluginManager pluginManager;
    @Inject
    PEngineManager gcsManager;
    @Inject
    ServerTimeManager serverTimeManager;
    @Inject
    AdvertisementManager advertisementManager;
    @Inject
    SolvoTecFCMService fcmIntentService;
    @Inject
    SolvotecConfigManager solvotecConfigManager;
    @Inject
    BranchReferralHandler branchSdkManager;
    @Inject
    InAppPurchaser inAppPurchaser;
    @Inject
    SurveyMonkeyController surveyMonkeyManager;
    @Inject
    GCMNotificationHelper gcmNotificationHelper;
    @Inject
    SolvoTecErrorHandler errorHandler;
    @Inject
    BuffsManager buffsManager;
    @Inject
    WalletManager walletManager;

    private NavigatorWidget navigator;
    private TopBarWidgetAdapter topBarWidgetAdapter;
    /**
     * The four subscriptions are created in onResume and released and nulled in onPause, so they
     * exist only between those two calls and are rebuilt on each resume.
     */
    private Subscription unreadSubscription;
    private Subscription unreadConversationSubscription;
    private Subscription pushNotificationsSubscription;
    private Subscription pushGPNSNotificationSubscription;
    private Button btnQuickPlay;
    /**
     * Runs the delayed notification-fetch checks. It is created in onCreate on the main thread, so
     * its posted runnables run there too.
     */
    private Handler lazyNotificationsFetchHandler;
    /**
     * Non-null only while a config-download failure dialog is open; quizzyReady uses it to tell a
     * first failure from a repeated one.
     */
    private ConfigDownloadFailedDialog configDownloadFailedDialog;
    private BannerAutoRefreshController bannerAutoRefreshController;
    /**
     * Raw game mode of the last tournament notification, saved before the notification's own field
     * is replaced by translated text.
     */
    private String gameType = "";
    private String LINK_SCHEMA = "solvotec://";
    /**
     * Guards bindInAppPurchaseService so the billing service is bound at most once per activity
     * instance, even though both onCreate and the deep-link path call it.
     */
    private boolean bindInAppPurchase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved instance state is not passed on to the base class
        super.onCreate(null);
        // Checked before any injected helper is touched, so a force-close intent finishes the
        // activity without registering it with the error handler or inflating the layout.
        if (SceneAction.getSceneAction(getIntent()) == SceneAction.Action.FORCE_CLOSE) {
            finish();
            return;
        }
        // Gives the error handler a reference to this activity; onDestroy clears it as its first
        // step so the handler does not hold a destroyed activity.
        errorHandler.setMainActivity(this);
        notificationHelper.initialize();
        // AppContainer supplies the root view group that the main layout is inflated into; the
        // findViewById calls below depend on this step.
        ViewGroup root = appContainer.get(this, getApplication());
        getLayoutInflater().inflate(R.layout.activity_main, root);

        topBarWidgetAdapter = (TopBarWidgetAdapter) findViewById(R.id.top_bar);
        topBarWidgetAdapter.setHandler(this.topBarWidgetHandler);
        // The launching intent is handled here, before the navigator is bound; intents that arrive
        // later go through onNewIntent instead.
        handleIntent(getIntent());
        navigator = (NavigatorWidget) findViewById(R.id.navigator);
        navigator.bindToNavigator(this, this);
        btnQuickPlay = (Button) findViewById(R.id.quickPlay);
        btnQuickPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick play needs a positive charge balance. With balance 1 it opens GameScene
                // with an empty-topic bundle; with balance 0 or no wallet data it shows the
                // no-more-life popup, which removes its own card on close.
                if (walletManager != null && walletManager.getCharges() != null && walletManager.getCharges().getBalance() > 0) {
                    router.displayScene(GameScene.class, GameHandler.topicOnlyBundle(""));
                } else {
                    popupNotificationsLayer.showNotificationCard(
                            new NoMoreLifePopup(new NoMoreLifePopup.Listener() {
                                @Override
                                public void onClose(NoMoreLifePopup card) {
                                    popupNotificationsLayer.getPopupNotificationsListHandler().removeCard(card);
                                }
                            })
                    );
                }
            }
        });

        router.setOriginalOrientationSettings();

        // The handler has to exist before fetchNotificationsDelayed posts to it.
        lazyNotificationsFetchHandler = new Handler();
        fetchNotificationsDelayed();
        popupNotificationsLayer.onActivityCreated();
        bindInAppPurchaseService();
        bannerAutoRefreshController = new BannerAutoRefreshController(this);
        walletUpdater.refreshWalletStatus();
        pluginManager.initialize(this, gcmNotificationHelper.getRegistrationId());
        gcsManager.attach(this, inAppPurchaser, playerManager);
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this activity's window is visible.
        if (getWindow() != null)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playStorePurchaser.setPlayerManager(playerManager);
        // Starts the ads-config download; advertising is initialized from its callback whether or
        // not the download succeeds.
        getGluAdsConfig(this);

        // Lets Google Play services prompt the user to install, update or enable it when needed.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }

    /**
     * The flag is set before the bind call, so any later call returns without binding again. The
     * intent is made explicit with the Play Store package because Android 5 and later reject
     * implicit intents for bindService. The purchaser's ServiceConnection receives the binder, and
     * BIND_AUTO_CREATE starts the service if it is not already running.
     */
    private void bindInAppPurchaseService() {
        if (!bindInAppPurchase) {
            bindInAppPurchase = true;
            Intent serviceIntent =
                    new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, playStorePurchaser.getServiceConnection(), Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // The error handler reference is dropped before the base teardown. The billing connection
        // is unbound only when the purchaser reports billing as available, and the banner ads are
        // destroyed last.
        errorHandler.setMainActivity(null);
        super.onDestroy();
        if (playStorePurchaser.isBillingAvailable()) {
            unbindService(playStorePurchaser.getServiceConnection());
        }
        destroyMoPubAdBannerView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        surveyMonkeyManager.start(this, popupNotificationsLayer, popupNotificationsLayer.getPopupNotificationsListHandler());

        // The Branch session is initialized and rewards are loaded on every start; the
        // first-install and latest referring parameters are just logged.
        Branch branch = Branch.getInstance();
        branchSdkManager.initBranchSession();
        branchSdkManager.loadBranchRewards();
        Log.i(TAG, "getFirstReferringParams" + branch.getFirstReferringParams().toString());
        Log.i(TAG, "getLatestReferringParams" + branch.getLatestReferringParams().toString());
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Wraps a plain title and message in a DeepLinkNotification so the popup button can follow the
     * link; the id simple_gpns marks it as an in-app message.
     */
    private void showGPNSSimpleMessage(String title, String message, String link) {
        GpnsMessage msg = new DeepLinkNotification(link);
        msg.id = "simple_gpns";
        msg.setMessage(message);
        msg.setTitle(title);
        showGPNSMessageRequestNotificationInThePopupNotificationsLayer(msg);
    }

    private void handleIntent(Intent intent) {
        boolean isDeepLink = false;
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString(IS_DEEP_LINK_KEY) != null) {
            isDeepLink = intent.getExtras().getString(IS_DEEP_LINK_KEY).equalsIgnoreCase("YES");
            Log.d(TAG, "handleIntent : " + isDeepLink);
        }
        if (intent != null && intent.getExtras() != null && !isDeepLink) {
            String title = intent.getExtras().getString(FCM_TITLE);
            String message = intent.getExtras().getString(FCM_MESSAGE);
            if (title != null & message != null) {
                String link = String.format("%s%s", LINK_SCHEMA, intent.getExtras().getString(DEEP_LINK_URL_KEY));
                if (link != null) {
                    showGPNSSimpleMessage(title, message, link);
                } else {
                    showGPNSSimpleMessage(title, message, "");
                }
            }
        }

        if (isDeepLink) {
            String link = String.format("%s%s", LINK_SCHEMA, intent.getExtras().getString(DEEP_LINK_URL_KEY));
            Uri data = Uri.parse(link);
            Log.d(TAG, "handleIntent : " + link);
            bindInAppPurchaseService();
            handleDeppLink(data);
        } else {
            Uri data = intent.getData();
            // handle deep link
            if (data != null) {
                Uri uri = Uri.parse(data.toString());
                String notifId = uri.getQueryParameter(NOTIFICATION_ID);
                // Accepts any notification_id other than simple_gpns, including an absent one.
                if ((notifId != null && !notifId.equals("simple_gpns")) || notifId == null) {
                    handleDeppLink(uri);
                }
            }
        }
    }

    /**
     * The URI is stored as pending in DeepLinkManager rather than opened here. With a real player,
     * the full-screen popup is closed and the app routes home; without one, the app-start flow
     * resumes.
     */
    private void handleDeppLink(Uri uri) {
        deepLinkManager.setPendingUri(uri);
        if (playerManager.hasRealPlayer()) {
            router.dismissFullScreenPopup();
            router.routeHome(false);
        } else {
            loginAndSignUpHandler.resumeAppStart();
        }
    }

    /**
     * Checks every 20 seconds until the player has an auth token, then triggers one fetch and
     * stops rescheduling. Example: a token obtained 50 s after onCreate is seen at the third
     * check, so the fetch starts at about 60 s.
     */
    private void fetchNotificationsDelayed() {
        lazyNotificationsFetchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!playerManager.hasAuthToken()) {
                    //logged out
                    fetchNotificationsDelayed();
                } else {
                    fetchNotifications();
                }
            }
        }, NOTIFICATIONS_FETCH_DELAY_MILLIS);
    }

    /**
     * Hands the fetch to NotificationsFetcherSystemService as enqueued work, using an explicit
     * intent aimed at that service.
     */
    private void fetchNotifications() {
        Intent iSystemServiceLauncher = new Intent(this, NotificationsFetcherSystemService.class);
        NotificationsFetcherSystemService.enqueueFetch(this, iSystemServiceLauncher);
    }

    /**
     * Copies the current player's id, email, bio, name and total wins into the support plugin's
     * user data, then pushes it with updateUserData. isFirstDayOfPlaying becomes true when the
     * account was created today or the player has at most 3 games: 3 games sets it, while 4 games
     * sets it only on the creation day. Exceptions are caught here, so onResume carries on
     * regardless.
     */
    private void initHelpshift() {
        try {
            Player player = playerManager.getPlayer();
            if (player != null) {
                if (PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null) {
                    PluginManager.getInstance().getHelpshiftSupport().setUserIdentifier(player.id);
                    PluginManager.getInstance().getHelpshiftSupport().putCustomField("email", player.email);
                    PluginManager.getInstance().getHelpshiftSupport().putCustomField("bio", player.bio);
                    PluginManager.getInstance().getHelpshiftSupport().putCustomField("name", player.name);
                    PluginManager.getInstance().getHelpshiftSupport().putCustomField("gamesWonTotal", player.gamesWonTotal + "");

                    if (DateUtils.isToday(player.created.getTime()) || player.gamesPlayedTotal <= 3) {
                        // Removed before being put, so the field is written fresh on each
                        // qualifying resume.
                        PluginManager.getInstance().getHelpshiftSupport().removeCustomField("isFirstDayOfPlaying");
                        PluginManager.getInstance().getHelpshiftSupport().putCustomField("isFirstDayOfPlaying", "true");
                    }

                    if (player.ltv != null) {
                        String ltv = "";
                        // A stored lifetime value of 0.0 counts as unset and is replaced by the
                        // player's ltv; otherwise the stored value stays. The custom field mirrors
                        // whichever value is now in effect.
                        if (PluginManager.getInstance().getHelpshiftSupport().getLifetimeValue() == 0.0f) {
                            PluginManager.getInstance().getHelpshiftSupport().setLifetimeValue(player.ltv);
                            ltv = Float.toString(player.ltv);
                        } else {
                            ltv = Float.toString(PluginManager.getInstance().getHelpshiftSupport().getLifetimeValue());
                        }
                        PluginManager.getInstance().getHelpshiftSupport().putCustomField("lifeTimeValue", ltv);
                    }

                    if (player.created != null) {
                        PluginManager.getInstance().getHelpshiftSupport().setFirstPlayTime(player.created.getTime());
                    }
                }
                PluginManager.getInstance().getHelpshiftSupport().updateUserData();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        router.showStickyDialogs();
        // Dialogs are routed to the router only while the activity is resumed; onPause clears the
        // listener again.
        dialogQueue.setListener(router);
        // These four calls recreate the subscriptions that onPause releases; onPause relies on
        // them having run.
        subscribeToUnreadCountUpdates();
        subscribeToUnreadMessagesCountUpdates();
        subscribeToGluPushMessageNotifications();
        subscribeToPushNotifications();
        // With no scene on screen, the app-start flow is resumed so that a starting scene gets
        // displayed.
        if (router.getDisplayedScene() == null) {
            log.info("No scene visible onResume, displaying start scene");
            loginAndSignUpHandler.resumeAppStart();
        }

        if (playerManager.hasRealPlayer()) {
            this.serverTimeManager.GetServerTime();
        }

        audioPlayer.preLoad(AudioEvent.CHOOSE_OPPONENT_OVERLAY_INTRO);
        audioPlayer.preLoad(AudioEvent.OPENING_WORLD_MAP);

        rateMeManager.onEvent(ClientNotificationEvent.MAIN_ACTIVITY_RESUMED);
        topicCreationNotificationManager.onEvent(ClientNotificationEvent.MAIN_ACTIVITY_RESUMED);
        betaGroupNotificationManager.onEvent(ClientNotificationEvent.MAIN_ACTIVITY_RESUMED);
        initHelpshift();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * observeOn moves the count onto the main thread because it updates the navigator view. An
     * error is logged, and under RxJava it ends the subscription until the next resume.
     */
    private void subscribeToUnreadCountUpdates() {
        unreadSubscription = notificationManager.getUnseenNotificationsObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        navigator.setNotificationCount(count);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.warn("Error binding to unread observable", throwable);
                    }
                });
    }

    private void subscribeToUnreadMessagesCountUpdates() {
        unreadConversationSubscription
                = notificationManager.getUnseenConversationObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        // A null count is shown as 0.
                        topBarWidgetAdapter.setChatCount(count == null ? 0 : count);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.warn("Error syncing conversations counter", throwable);
                    }
                });
    }

    /**
     * Each event from this stream is cast to GpnsMessage and shown as a popup card; subscribeOn
     * starts the subscription work on a new thread.
     */
    private void subscribeToGluPushMessageNotifications() {
        log.info("Subscribing to Glu push message notification");
        pushGPNSNotificationSubscription = notificationManager
                .observeGluEventPushNotifications()
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Notification>() {
                    @Override
                    public void call(Notification notification) {
                        log.info("MainActivity::: subscribeToGluPushMessageNotifications ::: got notification");
                        GpnsMessage msg = (GpnsMessage) notification;
                        showGPNSMessageRequestNotificationInThePopupNotificationsLayer(msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.error("Error showing popup notification in the notifications layer", throwable);
                    }
                });
    }

    /**
     * Challenge requests become popup cards. Social notifications go to the push service, except
     * the profile-picture and wallpaper change types, which are dropped. Other notification
     * classes are ignored.
     */
    private void subscribeToPushNotifications() {
        pushNotificationsSubscription = notificationManager
                .observePushNotifications()
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Notification>() {
                    @Override
                    public void call(Notification notification) {
                        if (notification instanceof ChallengeRequestNotification) {
                            ChallengeRequestNotification cn = (ChallengeRequestNotification) notification;
                            showChallengeRequestNotificationInThePopupNotificationsLayer(cn);
                        } else if (notification instanceof SocialNotification) {
                            if (!notification.type.equals("social_changed_profile_picture")
                                    && !notification.type.equals("social_changed_wallpaper")) {
                                showSocialPushRequestNotificationInThePopupNotificationsLayer((SocialNotification) notification);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.error("subscribeToPushNotifications ::: Error showing popup solvotec notification in the notifications layer", throwable.getMessage());
                    }
                });
    }

    /**
     * Each result goes, in this order, to the survey manager, the login callback manager, the
     * router, the flavored access helper and the store purchaser; none of them stops the ones
     * after it from seeing the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        surveyMonkeyManager.handleSurveyResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        router.onActivityResult(requestCode, resultCode, data, router);
        flavoredAccessHelper.onActivityResult(requestCode, resultCode, data);
        playStorePurchaser.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirror of onResume: the dialog listener is cleared and the four subscriptions are
        // released and nulled, so the next onResume creates fresh ones.
        dialogQueue.setListener(null);
        unreadSubscription.unsubscribe();
        unreadSubscription = null;
        unreadConversationSubscription.unsubscribe();
        unreadConversationSubscription = null;

        pushNotificationsSubscription.unsubscribe();
        pushNotificationsSubscription = null;

        pushGPNSNotificationSubscription.unsubscribe();
        pushGPNSNotificationSubscription = null;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MoPub.onRestart(this);
    }

    @Override
    public void onBackPressed() {
        // Back-press order: the ad SDK is told first, then an open popup consumes the press, then
        // the drawer, then the router. On the SolvoTec scene an exit confirmation is shown, and only
        // otherwise does the default finish run.
        MoPub.onBackPressed(this);
        if (popupNotificationsLayer.hide()) {
            return;
        }
        // Read before the drawer and router handle the press, so the exit check below uses the
        // scene that was on screen when back was pressed.
        Class displayedScene = router.getDisplayedScene();

        // The || short-circuits, so when the drawer consumes the press the router is not asked.
        if (drawerHandler.onBackPressed() || router.onBackPressed()) {
            // Nothing else to do
        } else if (displayedScene != null && displayedScene.equals(SolvoTecScene.class)) {
            router.showSolvoTecDialog(
                    ExitGameDialog.build()
                            .setListener(new ExitGameDialog.Listener() {
                                @Override
                                public void onYes() {
                                    MainActivity.this.finish();
                                }

                                @Override
                                public void onNo() {

                                }
                            })
            );
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Object[] getModules() {
        return new Object[]{
                new MainActivityModule(this)
        };
    }


    // OnNavigationListener

    @Override
    public void onHomeClicked(NavigatorWidget widget) {
        // Each navigator button does nothing when no scene is displayed or its own scene is
        // already showing; otherwise the router stack is cleared before the target scene is
        // displayed.
        Class displayedScene = router.getDisplayedScene();
        if (displayedScene != null && !displayedScene.equals(HomeScene.class)) {
            router.clearStack().displayScene(HomeScene.class);
        }
    }

    @Override
    public void onStoreClicked(NavigatorWidget widget) {
        Class displayedScene = router.getDisplayedScene();
        if (displayedScene != null && !displayedScene.equals(StoreScene.class)) {
            router.clearStack().displayScene(StoreScene.class);
        }
    }

    @Override
    public void onSolvoTecClicked(NavigatorWidget widget) {
        Class displayedScene = router.getDisplayedScene();
        if (displayedScene != null && !displayedScene.equals(SolvoTecScene.class)) {
            router.clearStack().displayScene(SolvoTecScene.class);
        }
    }

    @Override
    public void onTopicsClicked(NavigatorWidget widget) {
        Class displayedScene = router.getDisplayedScene();
        if (displayedScene != null && !displayedScene.equals(TopicsScene.class)) {
            router.clearStack().displayScene(TopicsScene.class);
        }
    }

    @Override
    public void onNotificationsClicked(NavigatorWidget widget) {
        Class displayedScene = router.getDisplayedScene();
        if (displayedScene != null && !displayedScene.equals(NotificationsScene.class)) {
            router.clearStack().displayScene(NotificationsScene.class);
        }
    }

    public NavigatorWidget getNavigator() {
        return navigator;
    }

    // FormatHelper.FormatSupport

    @Override
    public FormatHelper getFormatHelper() {
        return translationHandler.getFormatHelper();
    }

    @Override
    public void onLinkClicked(String url) {
        try {
            URI uri = URI.create(url);
            if (uri.getScheme().equals("solvotec")) {
                String host = uri.getAuthority();
                String[] params = uri.getPath().split("/");
                switch (host) {
                    case "topics":
                        router.displayScene(TopicScene.class, bundler.createTopicBundle(params[1]));
                        break;
                    case "players":
                        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(params[1]));
                        break;
                    default:
                        router.showSolvoTecDialog(
                                ErrorDialog.build()
                                        .setText(R.string.solvotec_dialog_text_error_with_parameter)
                                        .setParams(url)
                                        .setTracker(MainActivity.class, "onLinkClicked")
                        );
                }
            } else {
                log.warn("Unhandled url: " + url);
            }
        } catch (Exception e) {
            log.error("Error resolving link: " + url, e);
        }
    }

    /**
     * Shows the message as a popup card and marks it as handled in the app right after. The card
     * button follows the link for a DeepLinkNotification. For other messages, one that
     * TopicNotification recognizes as a topic message is turned into its action URI and passed to
     * DeepLinkManager directly, bypassing the player check in handleDeppLink.
     */
    private void showGPNSMessageRequestNotificationInThePopupNotificationsLayer(final GpnsMessage gpnsMessage) {
        popupNotificationsLayer.showNotificationCard(new GPNSMessagePopupNotification(
                popupNotificationsLayer.getPopupNotificationsListHandler(),
                (gpnsMessage.getTitle()),
                (gpnsMessage.getMessage()),
                translationHandler, new GPNSMessagePopupNotification.Listener() {
            @Override
            public void onBtnClicked(GPNSMessagePopupNotification sender) {
                if (gpnsMessage instanceof DeepLinkNotification) {
                    Uri data = Uri.parse(((DeepLinkNotification) gpnsMessage).link);
                    handleDeppLink(data);
                } else {
                    TopicNotification n = new TopicNotification();
                    if (n.isNotificationTypeTopic(gpnsMessage.getMessage())) {
                        Uri data = Uri.parse(n.getAction());
                        deepLinkManager.handleIncomingUri(data);
                    }
                }
            }
        }));

        gpnsMessage.setHandledinApp(true);
    }

    /**
     * Saves the raw mode in gameType, then replaces it with translated text: Single gives the
     * single-player label, and any other value, null included, gives the multiplayer label.
     */
    private void showTournamentRequestNotificationInThePopupNotificationsLayer(TournamentRequestNotification notification) {
        gameType = notification.gameMode;
        if ("Single".equals(gameType)) {
            notification.gameMode = translationHandler.translate(R.string.new_tournament_game_mode_single).toString();
        } else {
            notification.gameMode = translationHandler.translate(R.string.new_tournament_game_mode_multiplayer).toString();
        }

        popupNotificationsLayer.showNotificationCard(new TournamentPopupNotification(
                popupNotificationsLayer.getPopupNotificationsListHandler(),
                notification.topicName, notification.topicIconURL, notification.endTime,
                null, notification.topicSlug, notification.gameMode));
    }

    /**
     * The card is built from the inviting player and the topic, plus the player's charge settings;
     * both the player and the topic have to be present on the notification.
     */
    private void showChallengeRequestNotificationInThePopupNotificationsLayer(ChallengeRequestNotification notification) {
        BasePlayer challengeInviter = notification.getPlayer();
        Topic topic = notification.topic;

        ChallengePopupNotification challengePopupCard = new ChallengePopupNotification(
                popupNotificationsLayer.getPopupNotificationsListHandler(),
                (challengeInviter.name), challengeInviter.title, challengeInviter.getPictureUrl(),
                (topic.name),
                topic.iconUrl, notification.gameId, challengeInviter.id,
                topic.slug, challengeInviter.tournamentCrown, challengeInviter.tournamentLaurel,
                playerManager.isChargeEnabled(), playerManager.getChargeEnergy());

        popupNotificationsLayer.showNotificationCard(challengePopupCard);
    }

    /**
     * Social notifications are handed to the push service to display, with this activity as the
     * context; when the service is missing, an error is logged instead.
     */
    private void showSocialPushRequestNotificationInThePopupNotificationsLayer(SocialNotification notification) {
        if (fcmIntentService != null) {
            fcmIntentService.showSocialPushNotification(notification, this);
        } else {
            Log.e(TAG, "Notification gcm intent is null");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        router.onRotation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public @Nullable
    MoPubView getTopBannerView() {
        return (MoPubView) findViewById(R.id.ad_view_top);
    }

    @Override
    public @Nullable
    MoPubView getBottomBannerView() {
        return (MoPubView) findViewById(R.id.ad_view_bottom);
    }

    /**
     * Both banners are hidden first and then destroyed; if a view is missing, the resulting
     * exception lands in the catch and the remaining steps are skipped.
     */
    @Override
    public void destroyMoPubAdBannerView() {
        try {
            getTopBannerView().setVisibility(View.GONE);
            getBottomBannerView().setVisibility(View.GONE);
            new MoPubBannerAdViewDestroyer(getTopBannerView()).destroyBanner();
            new MoPubBannerAdViewDestroyer(getBottomBannerView()).destroyBanner();
        } catch (Exception e) {
        }
    }

    @Override
    public void setBannerAutoRefreshEnabled(boolean enabled) {
        bannerAutoRefreshController.setAutoRefreshEnabled(enabled);
    }

    /**
     * Both callbacks first clear the config manager's ads listener and then initialize
     * advertising, with true after a successful download and false after an error, so ads are set
     * up either way.
     */
    protected void getGluAdsConfig(final Activity activity) {
        solvotecConfigManager.startGluAdsConfigDownload(new GluAdsConfigCallback() {

            @Override
            public void onGluAdsConfigReady() {
                solvotecConfigManager.setGluAdsListener(null);
                advertisementManager.initAdvertising(activity, true);
            }

            @Override
            public void onError() {
                solvotecConfigManager.setGluAdsListener(null);
                advertisementManager.initAdvertising(activity, false);
            }

        });
    }

    /**
     * Receives the result of a config load. A first failure builds the retry dialog and shows it.
     * Try again shows the dialog's progress bar and reloads; if that load fails too, the existing
     * dialog only hides its progress bar. Success dismisses and forgets the dialog, so a later
     * failure builds a new one, and Quit finishes the activity.
     */
    public void quizzyReady(boolean success, final QuizzyStaticConfigManager quizzyStaticConfigManager) {
        if (!success) {
            if (configDownloadFailedDialog == null) {
                configDownloadFailedDialog = ConfigDownloadFailedDialog.build()
                        .setListener(new ConfigDownloadFailedDialog.Listener() {
                            @Override
                            public void onTryAgain() {
                                configDownloadFailedDialog.showProgressbar(true);
                                quizzyStaticConfigManager.loadConfig();
                            }

                            @Override
                            public void onQuit() {
                                MainActivity.this.finish();
                            }
                        });
                router.showSolvoTecDialog(configDownloadFailedDialog);
            } else {
                configDownloadFailedDialog.showProgressbar(false);
            }
        } else {
            if (configDownloadFailedDialog != null) {
                configDownloadFailedDialog.dismiss();
                configDownloadFailedDialog = null;
            }
        }
    }

    /**
     * Discards the sign-up player before restarting the app-start flow.
     */
    public void redirectToLogin() {
        playerManager.clearSignUpPlayer();
        loginAndSignUpHandler.resumeAppStart();
    }
}
