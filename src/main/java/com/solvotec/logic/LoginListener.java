/*
 * Reacts to player session changes reported through PlayerManager.LoginListener. On login it hands
 * the player to the map, drawer, wallet, tracking, A/B, store, Helpshift, Branch and Crashlytics
 * services and starts several fetches; on logout it clears that per-user state again.
 * Collaborators arrive through the injected constructor and are held in final fields, except the
 * Rx scheduler, which the constructor sets to the Android main thread and notifyPlayerOnline
 * reads. onLogin calls notifyPlayerOnline and reportUserToCrashlytics every time, but
 * syncFirebaseUserProperties only for a LOGIN-type login. The Timer field owns the background
 * thread that runs the delayed Crashlytics report.
 */
package com.solvotec.logic;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.helpshift.Core;
import com.solvotec.Tracker;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.dailyreward.DailyRewardHelper;
import com.solvotec.logic.login.LoginAndSignUpAnalyticsHelper;
import com.solvotec.logic.map.MapLoader;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.reports.ShakeController;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.FacebookLogoutHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.response.LoginResponse;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.service.rest.SessionCookieManager;
import com.solvotec.ui.DrawerHandler;

import app.events.IronBankCache;
import app.events.HttpCacheManager;
import app.events.NameGroup;
import app.events.Player;
import app.events.StoreProduct;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.client.Response;

import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class LoginListener implements PlayerManager.LoginListener {

    private static final String logTag = LoginListener.class.getSimpleName();
    /**
     * Creating the Timer starts its worker thread. Every delayed Crashlytics report queued by
     * reportUserToCrashlytics runs there one after another, off the main thread.
     */
    private final Timer timer = new Timer();
    private final DrawerHandler drawerHandler;
    private final MapLoader mapManager;
    private final ShakeController shakeController;
    private final NotificationManager notificationManager;
    private final FacebookLogoutHelper facebookLogoutHelper;
    private final Tracker tracker;
    private final HttpCacheManager cacheManager;
    private final AbManager abManager;
    private final ApiRequestProfiler apiRequestProfiler;
    private final LoginAndSignUpAnalyticsHelper loginAnalyticsHelper;
    private final SessionCookieManager cookieMonster;
    private final StoreManager storeManager;
    private final DailyRewardHelper dailyRewardHelper;
    private final StoreAnalyticsHandler storeAnalyticsHandler;
    private final WalletManager walletManager;
    private final WalletUpdater walletUpdater;
    private final FeatureAccessHelper featureAccessHelper;
    private final AuthenticationService authenticationService;
    private final ServerTimeManager serverTimeManager;
    private final SolvotecConfigManager solvotecConfigManager;
    private final ProductManager productManager;
    private final PEngineManager gcsManager;
    private final FirebaseManager firebaseManager;
    private final BuffsManager buffsManager;
    private final IronBankCache<InventoryResponse> inventoryCache;
    private final IronBankCache<MatchupResponse> matchupCache;
    /**
     * Protected and non-final, unlike the other collaborators, so a subclass can replace it.
     * notifyPlayerOnline subscribes on whatever scheduler is here at call time.
     */
    protected Scheduler scheduler;
    private final SurveyMonkeyController surveyMonkeyManager;

    /**
     * LoginListener$$InjectAdapter.newInstance relies on this parameter order, so reordering
     * parameters requires the same change there. The assignments below follow a different order,
     * but each field is set exactly once.
     */
    @Inject
    public LoginListener(final DrawerHandler drawerHandler,
                         final MapLoader mapManager,
                         final ShakeController shakeController,
                         final NotificationManager notificationManager,
                         final FacebookLogoutHelper facebookLogoutHelper,
                         final Tracker tracker,
                         final HttpCacheManager cacheManager,
                         final AbManager abManager,
                         final ApiRequestProfiler apiRequestProfiler,
                         final LoginAndSignUpAnalyticsHelper loginAnalyticsHelper,
                         final SessionCookieManager cookieMonster,
                         final StoreManager storeManager,
                         final DailyRewardHelper dailyRewardHelper,
                         final StoreAnalyticsHandler storeAnalyticsHandler,
                         final WalletManager walletManager,
                         final WalletUpdater walletUpdater,
                         final FeatureAccessHelper featureAccessHelper,
                         final AuthenticationService authenticationService,
                         final ServerTimeManager serverTimeManager,
                         final SolvotecConfigManager solvotecConfigManager,
                         final ProductManager productManager,
                         final PEngineManager gcsManager,
                         final FirebaseManager firebaseManager,
                         final SurveyMonkeyController surveyMonkeyManager,
                         final BuffsManager buffsManager,
                         final IronBankCache<MatchupResponse> matchupCache,
                         final IronBankCache<InventoryResponse> inventoryCache) {
        this.drawerHandler = drawerHandler;
        this.mapManager = mapManager;
        this.shakeController = shakeController;
        this.notificationManager = notificationManager;
        this.facebookLogoutHelper = facebookLogoutHelper;
        this.tracker = tracker;
        this.cacheManager = cacheManager;
        this.abManager = abManager;
        this.apiRequestProfiler = apiRequestProfiler;
        this.loginAnalyticsHelper = loginAnalyticsHelper;
        this.cookieMonster = cookieMonster;
        this.storeManager = storeManager;
        this.dailyRewardHelper = dailyRewardHelper;
        this.storeAnalyticsHandler = storeAnalyticsHandler;
        this.walletManager = walletManager;
        this.walletUpdater = walletUpdater;
        this.featureAccessHelper = featureAccessHelper;
        this.authenticationService = authenticationService;
        this.surveyMonkeyManager = surveyMonkeyManager;
        this.buffsManager = buffsManager;
        this.matchupCache = matchupCache;
        // Assigned here rather than injected, so every instance starts out subscribing the
        // online-status call on the Android main thread.
        this.scheduler = AndroidSchedulers.mainThread();
        this.serverTimeManager = serverTimeManager;
        this.solvotecConfigManager = solvotecConfigManager;
        this.productManager = productManager;
        this.gcsManager = gcsManager;
        this.firebaseManager = firebaseManager;
        this.inventoryCache = inventoryCache;
    }

    /**
     * loginType selects the analytics branches: SIGNUP tracks a sign-up, LOGIN syncs profile
     * properties, and any other value does neither. The abTests groups are applied before anything
     * reads A/B state.
     */
    @Override
    public void onLogin(final Player player, LoginResponse.LoginType loginType, List<NameGroup> abTests) {
        mapManager.loadMap();
        drawerHandler.setChatDrawerLocked(false);
        shakeController.setUser(player);
        tracker.setSession(walletManager);
        // The wallet updater needs the player id before it refreshes, so these two calls must stay
        // in this order.
        walletUpdater.setPlayerId(player.id);
        walletUpdater.refreshWalletStatus();
        tracker.setUser(player);
        // Groups are applied before the isInGroup check below; otherwise the profiler switch would
        // read the groups from before this login.
        abManager.applyGroups(abTests, player);
        featureAccessHelper.setUser(player);
        // Network request profiling is enabled only for players in variant B of the profiling
        // experiment. Any other variant, or no group at all, passes false.
        apiRequestProfiler.setEnabled(abManager.isInGroup(AbExperiment.ANDROID_PROFILE_NETWORK_REQUEST, AbVariant.B));
        notifyPlayerOnline();

        // The follower total at sign-up time is sent with the sign-up event; a plain LOGIN skips
        // this.
        if (loginType == LoginResponse.LoginType.SIGNUP) {
            loginAnalyticsHelper.trackSignUp(player.followerTotal);
        }

        serverTimeManager.GetServerTime();
        solvotecConfigManager.fetchSaleConfig();
        buffsManager.fetch();

        // Only completion triggers refreshStore and the offerwall grant. onError is empty, so a
        // failed load leaves the store unrefreshed and grants nothing, and onNext ignores the
        // product list.
        storeManager.loadProducts().subscribe(new Observer<List<StoreProduct>>() {
            @Override
            public void onCompleted() {
                storeManager.refreshStore();
                if (productManager.isOfferwallRewarded()) {
                    storeManager.grantOfferwallRewards();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<StoreProduct> products) {
            }
        });
        // Called right after subscribing, so it is not sequenced after loadProducts completes
        // unless that observable finishes synchronously.
        storeManager.consumeUnconsumedProducts();

        // Helpshift
        Core.login(player.id, player.name, player.email);

        // Checks both the plugin instance and its Helpshift support first. If either is null,
        // every metadata write below and logMetadata are skipped, while the Core.login call above
        // has already run.
        if(PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null){
            PluginManager.getInstance().getHelpshiftSupport().setUserIdentifier(player.id);

            PluginManager.getInstance().getHelpshiftSupport().storeMetadata("email", player.email);
            PluginManager.getInstance().getHelpshiftSupport().storeMetadata("bio", player.bio);
            PluginManager.getInstance().getHelpshiftSupport().storeMetadata("name", player.name);
            // String concatenation turns the int win count into text; for example, 12 becomes
            // "12".
            PluginManager.getInstance().getHelpshiftSupport().storeMetadata("gamesWonTotal", "" + player.gamesWonTotal);
            // Flags a new player if the account was created today by the device's clock or has
            // played three or fewer games. For example, an account from last week with 2 games
            // still counts. When neither condition holds, the key is not written at all.
            if ((player.created != null && DateUtils.isToday(player.created.getTime())) || player.gamesPlayedTotal <= 3) {
                PluginManager.getInstance().getHelpshiftSupport().storeMetadata("isFirstDayOfPlaying", "true");
            }
            if (player.ltv != null) {
                String ltv;
                // A stored value of 0f counts as unset, so the player's ltv seeds it: stored 0 and
                // ltv 4.99 stores 4.99 and reports "4.99". Otherwise the stored value wins: stored
                // 2.5 and ltv 9.0 reports "2.5" and leaves 2.5 in place.
                if (PluginManager.getInstance().getHelpshiftSupport().getLifetimeValue() == 0f) {
                    PluginManager.getInstance().getHelpshiftSupport().setLifetimeValue(player.ltv);
                    ltv = Float.toString(player.ltv);
                } else {
                    ltv = Float.toString(PluginManager.getInstance().getHelpshiftSupport().getLifetimeValue());
                }
                PluginManager.getInstance().getHelpshiftSupport().storeMetadata("lifeTimeValue", ltv);
            }
            if (player.created != null){
                PluginManager.getInstance().getHelpshiftSupport().setFirstPlayTime(player.created.getTime());
            }
            // The stored keys go out with the next Helpshift screen.
            PluginManager.getInstance().getHelpshiftSupport().logMetadata();
        }
        // sets user id for Branch
        Branch.getInstance().setIdentity(player.id);

        // Only queues a task on the Timer, so it returns immediately and the Crashlytics identity
        // is set 5000 ms after login.
        reportUserToCrashlytics(player);
        // PEngine analytics user info
        if (LoginResponse.LoginType.LOGIN.equals(loginType)) {
            syncFirebaseUserProperties(player);
        }
    }

    /**
     * Pushes the player's profile data to the analytics services.
     */
    private void syncFirebaseUserProperties(final Player player) {
        // When gcsManager is null the whole sync is skipped, including the Firebase events and the
        // mystery box, RV continue and survey requests at the end.
        if (gcsManager != null) {
            gcsManager.setUserId(player.id);
            // update the user age info, which is calculated relative to the player's created date
            if (player.created != null) {
                // Age is the current time minus the creation time in milliseconds, truncated to
                // whole days; for example, an account created 36 hours ago has age 1. The same day
                // count goes to gcsManager, a playerData event and the quGameAge user property,
                // which takes it as a string.
                long uxTimeNow = Calendar.getInstance().getTimeInMillis();
                long playerAge = uxTimeNow - player.created.getTime();
                gcsManager.setGameAge(TimeUnit.DAYS.convert(playerAge, TimeUnit.MILLISECONDS));

                long playerAgeInDays = TimeUnit.DAYS.convert(playerAge, TimeUnit.MILLISECONDS);

                Bundle playerAgeParams = new Bundle();
                playerAgeParams.putLong(FirebaseManager.gameAgeKey, playerAgeInDays);
                firebaseManager.logEvent(FirebaseManager.playerDataKey, playerAgeParams);
                firebaseManager.setUserProperty(FirebaseManager.quGameAgeKey, Long.toString(playerAgeInDays));
            }

            // update the Ltv
            if (player.ltv != null) {
                // ltv is a nullable boxed Float; when it is absent, neither gcsManager nor
                // Firebase receives an ltv value.
                gcsManager.setLtv(player.ltv);

                Bundle ltvParams = new Bundle();
                ltvParams.putFloat(FirebaseManager.ltvKey, player.ltv);
                firebaseManager.logEvent(FirebaseManager.playerDataKey, ltvParams);
            }

            // The follower count is sent without a condition, so a player with no followers
            // reports 0.
            gcsManager.setFriendsConnected(player.followerTotal);

            Bundle followerParam = new Bundle();
            followerParam.putInt(FirebaseManager.followerCountKey, player.followerTotal);
            firebaseManager.logEvent(FirebaseManager.playerDataKey, followerParam);

            tracker.setScreen(player.id);

            // update the user's identities list
            if (player.oauthUserIds != null) {
                if (player.oauthUserIds.facebook != null && !player.oauthUserIds.facebook.isEmpty()) {
                    gcsManager.addIdentity("FACEBOOK", player.oauthUserIds.facebook);
                } else if (player.oauthUserIds.google != null && !player.oauthUserIds.google.isEmpty()) {
                    gcsManager.addIdentity("GOOGLE_PLAY_GAME", player.oauthUserIds.google);
                }
            } else {
                gcsManager.addIdentity("EMAIL", player.email);
            }

            // Request mystery boxes configuration
            gcsManager.requestMysteryBoxes();
            // These requests repeat on every LOGIN-type login, because they sit inside the
            // gcsManager guard rather than behind any once-only check.
            gcsManager.requestRvContinue();
            surveyMonkeyManager.requestSurvey();
        }
    }

    /**
     * Defers the Crashlytics identity by 5000 ms on the Timer thread, and the Fabric check happens
     * when the task runs. If Fabric is still not ready, it logs an error once and does not retry.
     * A null player sets nothing.
     */
    protected void reportUserToCrashlytics(final Player player) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (Fabric.isInitialized() && Crashlytics.getInstance() != null) {
                    if (player != null) {
                        Log.d(logTag, "Sending player data to Crashlytics, User Id : " + player.id + ", Email : " + player.email + ", Name : " + player.name);
                        Crashlytics.setUserIdentifier(player.id);
                        Crashlytics.setUserEmail(player.email);
                        Crashlytics.setUserName(player.name);
                    }
                } else {
                    Log.e(logTag, "Fabric is not initialized.");
                }
            }
        }, 5000); // give Fabric time to initialize
    }

    @Override
    public void onLogout() {
        notificationManager.clear();
        drawerHandler.setChatDrawerLocked(true);
        facebookLogoutHelper.logOut();
        shakeController.setUser(null);
        abManager.clearGroupKeys();
        featureAccessHelper.setUser(null);
        storeAnalyticsHandler.trackStoreView();
        cookieMonster.clearCookies();
        walletUpdater.setPlayerId(null);
        solvotecConfigManager.resetLoaded();
        productManager.clearCooldowns();
        // consentChecked is a static field, so clearing it affects all PEngineManager code, not
        // only the injected gcsManager instance.
        PEngineManager.consentChecked = false;
        // Only these two cache keys are dropped; other IronBankCache entries are left in place.
        inventoryCache.removeFromCache("my_quizzy_inventory_key");
        matchupCache.removeFromCache("key_onboarding_game");
        // The IOException is logged and swallowed, so the tracker reset below still runs even if
        // the HTTP cache cannot be cleared.
        try {
            cacheManager.clearCache();
        } catch (IOException e) {
            Log.e(logTag, "Error cleaning up http cache", e);
        }
        // Resets the tracker, clears its user and session, then starts it again, so tracking
        // resumes without the logged-out player. Any exception is logged and not rethrown to the
        // caller of onLogout.
        try {
            tracker.reset();
            tracker.setUser(null);
            tracker.setSession(null);
            tracker.start();
        } catch (Exception e) {
            Log.e(logTag, "Error cleaning up tracking", e);
        }
    }

    @Override
    public void onTokenUpdated(String token) {
        // The new token becomes the tracker's identifier; nothing else is updated.
        tracker.setIdentifier(token);
    }

    /** method to notify solvotec server that player is online */
    private void notifyPlayerOnline() {
        // Subscribes on the scheduler field, which is normally the main thread. The response is
        // ignored and onError is empty, so a failure is dropped silently; only success logs a
        // line.
        authenticationService.updatePlayerOnlineStatus()
                .subscribeOn(scheduler)
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                        Log.i("LoginAndSignUpHandler", "Player online has been notified to solvotec server");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response o) {
                    }
                });
    }
}
