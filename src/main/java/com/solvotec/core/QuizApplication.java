/*
 * Application subclass that wires up app-wide singletons at process start and then holds shared
 * user state for the rest of the app through the static instance. onCreate registers service
 * holders, records package version data, builds two topic-name-to-icon tables and installs
 * activity lifecycle tracking. After startup, handleStatsResponse folds each server stats reply
 * into per-topic counters on userData. logout and logoutAndRestart clear sign-in state, and
 * setServerTime records a one-time clock offset. A config JSON cached for a limited time is read
 * and written under lock.
 */
package com.solvotec.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.Session;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.solvotec.lib.misc.dbcache.DBCacheManager;
import com.solvotec.lib.widgets.topBar.TopBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import o.ActivityTracker;
import o.AnalyticsInit;
import o.AnalyticsTracker;
import o.Analytics;
import o.Analytics2;
import o.AppBinder;
import o.AppInfo;
import o.AppServices;
import o.AppStateHolder;
import o.ApplicationBootstrap;
import o.ClassNameResolverAlt;
import o.ContextInitializer;
import o.DateParser;
import o.DefaultTracker;
import o.FeatureKey;
import o.HomeActivity2;
import o.LoginActivity;
import o.NetworkMonitor;
import o.NotificationHelper;
import o.OpponentData;
import o.PreferenceStore;
import o.Profile;
import o.ServiceRegistry;
import o.SessionCleaner;
import o.ThemeManager;
import o.Topic;
import o.TopicInfo;
import o.TopicStats;
import o.TrackerListener;

import org.json.JSONObject;

public class QuizApplication extends Application {
    private static final String logTag = QuizApplication.class.getName();
    /**
     * Assigned partway through onCreate, after the reflective helpers are built, so code run
     * earlier in onCreate that calls getInstance sees null.
     */
    public static QuizApplication instance;
    /**
     * Keyed by topic name with drawable ids as values; filled once in onCreate and read by
     * getBlackTopicIcon.
     */
    public final HashMap topicIconsBlack = new HashMap();
    public OpponentData pendingUserData;
    public String hockeyAppId;
    public Profile profile;
    /**
     * Current user's data; handleStatsResponse adds per-topic counters into its topicStats map,
     * and logoutAndRestart replaces it with a fresh object.
     */
    public OpponentData userData;
    public int pendingCount;
    private GoogleApiClient apiClient;
    /**
     * Used only by the client built in logout: once connected it clears the default Google Plus
     * account and disconnects, so sign-out finishes asynchronously when no connection existed yet.
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public final void onConnected(Bundle bundle) {
            String tag = QuizApplication.logTag;
            Plus.AccountApi.clearDefaultAccount(QuizApplication.this.apiClient);
            QuizApplication.this.apiClient.disconnect();
        }

        @Override
        public final void onConnectionSuspended(int cause) {
            String tag = QuizApplication.logTag;
        }
    };
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public final void onConnectionFailed(ConnectionResult result) {
            String tag = QuizApplication.logTag;
        }
    };
    /**
     * Helper instances created by reflection from classes looked up by name at startup.
     */
    private Object statsHelper;
    public Object settingsHelper;
    private static boolean debugFlag = false;
    public Location lastLocation;
    public HashMap extras;
    /**
     * Guarded by lock; written through setCachedConfig and read through getCachedConfigJson.
     */
    public CachedConfig cachedConfig;
    private HashMap topicIcons = new HashMap();
    public Uri imageUri;
    /**
     * Stays null until the first usable server time arrives; setServerTime never overwrites it
     * afterwards.
     */
    public Long timeOffsetMs = null;
    private NotificationHelper notificationHelper;
    /**
     * Monitor for the reads and writes of cachedConfig.
     */
    public final Object lock = new Object();

    public static QuizApplication getInstance() {
        return instance;
    }

    public static boolean isDebugFlag() {
        return debugFlag;
    }

    public static void setDebugFlag() {
        debugFlag = true;
    }

    public static void clearDebugFlag() {
        debugFlag = false;
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            // Analytics and the context holder are set up before anything else, since the blocks
            // below read and set analytics flags.
            Analytics.init(this);
            ContextInitializer.init((Context) this);
            (AppStateHolder.instance = new AppStateHolder()).application = this;
            ServiceRegistry.register(AppStateHolder.instance);
            this.hockeyAppId = this.getResources().getString(R.string.hockeyapp_appid_production);
            // Token passed to the AnalyticsTracker registered at the end of onCreate.
            String string = this.getString(R.string.mix_panel_token);
            try {
                // If the package lookup or the reflective call below throws an Exception, the
                // catch swallows it, so buildType stays unset and the live-server flag is not
                // forced on.
                PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                AppInfo.instance = new AppInfo();
                AppInfo.instance.versionName = packageInfo.versionName;
                AppInfo.instance.versionCode = packageInfo.versionCode;
                AppInfo.instance.packageName = packageInfo.packageName;
                Analytics.getFlag(FeatureKey.USE_LIVE_SERVER.toString());
                AppInfo appInfo = AppInfo.instance;
                // reflective call into a helper class resolved by name
                Object fieldValue = ClassNameResolverAlt.resolve("o.\u028c").getField("\u02ce").get(null);
                try {
                    Object[] args = {fieldValue};
                    // An InvocationTargetException is unwrapped so that the helper's own exception
                    // is rethrown instead of the reflection wrapper.
                    ClassNameResolverAlt.resolve("o.\u028c").getMethod("\u02ca", ClassNameResolverAlt.resolve("o.\u028c")).invoke(null, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // Only reached when the reflective call returned normally; the live-server flag is
                // then set to true.
                appInfo.buildType = 2;
                Analytics.setFlag(FeatureKey.USE_LIVE_SERVER.toString(), true);
            } catch (Exception ignored) {
            }
            Analytics2.init(this);
            // Both user-data objects must exist before any stats response or logout touches them.
            this.userData = new OpponentData();
            this.pendingUserData = new OpponentData();
            try {
                // Constructed with no arguments; handleStatsResponse later calls static and
                // instance members on the same class.
                this.statsHelper = ClassNameResolverAlt.resolve("o.\u14a5").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                this.settingsHelper = ClassNameResolverAlt.resolve("o.\u14ab").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            instance = this;
            this.notificationHelper = new NotificationHelper();
            // Keys must match topic names exactly as they come from Topic and TopicInfo; a name
            // with no entry falls back to the generic icon.
            this.topicIconsBlack.put("Arts", R.drawable.icon_topic_arts_black);
            this.topicIconsBlack.put("Business", R.drawable.icon_topic_business_black);
            this.topicIconsBlack.put("Educational", R.drawable.icon_topic_educational_black);
            this.topicIconsBlack.put("Games", R.drawable.icon_topic_games_black);
            this.topicIconsBlack.put("Geography", R.drawable.icon_topic_geography_black);
            this.topicIconsBlack.put("History", R.drawable.icon_topic_history_black);
            this.topicIconsBlack.put("Lifestyle", R.drawable.icon_topic_lifestyle_black);
            this.topicIconsBlack.put("Literature", R.drawable.icon_topic_literature_black);
            this.topicIconsBlack.put("Movies", R.drawable.icon_topic_movies_black);
            this.topicIconsBlack.put("Music", R.drawable.icon_topic_music_black);
            this.topicIconsBlack.put("Nature", R.drawable.icon_topic_nature_black);
            this.topicIconsBlack.put("Science", R.drawable.icon_topic_science_black);
            this.topicIconsBlack.put("Sports", R.drawable.icon_topic_sports_black);
            this.topicIconsBlack.put("TV", R.drawable.icon_topic_tv_black);
            this.topicIcons.put("Arts", R.drawable.icon_topic_arts);
            this.topicIcons.put("Business", R.drawable.icon_topic_business);
            this.topicIcons.put("Educational", R.drawable.icon_topic_educational);
            this.topicIcons.put("Games", R.drawable.icon_topic_games);
            this.topicIcons.put("Geography", R.drawable.icon_topic_geography);
            this.topicIcons.put("History", R.drawable.icon_topic_history);
            this.topicIcons.put("Lifestyle", R.drawable.icon_topic_lifestyle);
            this.topicIcons.put("Literature", R.drawable.icon_topic_literature);
            this.topicIcons.put("Movies", R.drawable.icon_topic_movies);
            this.topicIcons.put("Music", R.drawable.icon_topic_music);
            this.topicIcons.put("Nature", R.drawable.icon_topic_nature);
            this.topicIcons.put("Science", R.drawable.icon_topic_science);
            this.topicIcons.put("Sports", R.drawable.icon_topic_sports);
            this.topicIcons.put("TV", R.drawable.icon_topic_tv);
            ServiceRegistry.register(ThemeManager.instance = new ThemeManager());
            ThemeManager.instance.application = this;
            ServiceRegistry.register(PreferenceStore.instance = new PreferenceStore());
            PreferenceStore.instance.application = this;
            // The cache database is opened by the name given in resources, and its topic widget
            // entries are flushed on every process start.
            DBCacheManager.initInstance(this, this.getResources().getString(R.string.cachedatabasename));
            DBCacheManager.getInstance().flushTopicWidgetCache();
            ContextInitializer.init(this);
            ServiceRegistry.register(AppServices.instance = new AppServices());
            AppServices.instance.application = this;
            ServiceRegistry.register(NetworkMonitor.instance = new NetworkMonitor());
            NetworkMonitor.instance.application = this;
            AnalyticsInit.init(this);
            // Lets the shared top bar know which activity its home action leads to.
            TopBar.homeActivityClass = HomeActivity2.class;
            try {
                Object[] args = {this};
                // Static setup on a class loaded by name, taking this Application; failures are
                // unwrapped like the others and end up in the outer rethrow.
                ApplicationBootstrap.load("o.\u0689").getMethod("\u02ca", Application.class).invoke(null, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            new AppBinder().application = this;
            // Both trackers get every lifecycle event once the callbacks are registered on the
            // next line.
            ActivityTracker.setListeners(new TrackerListener[]{new AnalyticsTracker(this, string), new DefaultTracker()});
            this.registerActivityLifecycleCallbacks(ActivityTracker.getCallbacks());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Resolves the string through TopicInfo.find first. If no topic is found, its name is null, or
     * the name is not in the table, the generic black icon is returned; for example, a topic named
     * "Cooking" gets icon_topics_black.
     */
    public final Integer getBlackTopicIcon(String nameStatus) {
        Topic topic = TopicInfo.find(nameStatus);
        if ((topic != null) && (topic.name != null) && (this.topicIconsBlack.containsKey(topic.name)))
            return (Integer) this.topicIconsBlack.get(topic.name);
        return Integer.valueOf(R.drawable.icon_topics_black);
    }

    /**
     * Same lookup as above, but on a TopicInfo already at hand; null input gives the generic icon.
     */
    public final Integer getTopicIcon(TopicInfo topicInfo) {
        if ((topicInfo != null) && (topicInfo.name != null) && (this.topicIcons.containsKey(topicInfo.name)))
            return (Integer) this.topicIcons.get(topicInfo.name);
        return Integer.valueOf(R.drawable.icon_topics);
    }

    /**
     * Takes the raw response text, which must contain a "result" object, or JSONObject throws. A
     * stats helper obtained statically gets the user id and the result, and the result is wrapped
     * in an answer object stored on a registry. Only when a boolean field on the stats helper is
     * true are counters updated and any returned list appended to userData.statsList.
     */
    public final void handleStatsResponse(String response)
            throws Throwable {
        // Step added to each counter below.
        int j = 1;
        JSONObject result = new JSONObject(response).getJSONObject("result");
        Object stats;
        try {
            stats = ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ce", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }
        String str = this.userData.id;
        // The user id must be set before the parse call that follows.
        ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02cf").set(stats, str);
        try {
            Object[] args = new Object[2];
            args[1] = result;
            args[0] = this;
            ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ca", new Class[]{Context.class, JSONObject.class}).invoke(stats, args);
        } catch (Throwable e) {
            throw e.getCause();
        }
        Object answerResult;
        try {
            Object[] args = {result};
            answerResult = ClassNameResolverAlt.resolve("o.\u1fd2").getDeclaredConstructor(new Class[]{JSONObject.class}).newInstance(args);
        } catch (Throwable e) {
            throw e.getCause();
        }
        Object registry;
        try {
            registry = ClassNameResolverAlt.resolve("o.\u14a7").getMethod("\u02cf", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable e) {
            throw e.getCause();
        }
        ClassNameResolverAlt.resolve("o.\u14a7").getField("\u02ca").set(registry, answerResult);
        // When this flag is false, the method returns without changing any counters.
        if (ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02c8").getBoolean(stats)) {
            AnalyticsInit.start();
            FeatureKey statsKey = FeatureKey.STATS;
            try {
                ClassNameResolverAlt.resolve("o.\u1fd2").getMethod("\u02ce", new Class[0]).invoke(answerResult, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            String topicName = (String) ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02ce").get(stats);
            Object answerData = ClassNameResolverAlt.resolve("o.\u1fd2").getField("\u02cb").get(answerResult);
            // Added to the topic's totalTime; for example, a value of 12 on a new topic gives
            // totalTime 12 and answered 1.
            int i = ClassNameResolverAlt.resolve("o.\u1e9b").getField("\u141d").getInt(answerData);
            Object outcome;
            try {
                outcome = ClassNameResolverAlt.resolve("o.\u1fd2").getMethod("\u02ce", new Class[0]).invoke(answerResult, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            TopicStats topicStats;
            // A topic seen for the first time gets a new TopicStats entry, so later responses
            // accumulate into the same object.
            if (this.userData.topicStats.containsKey(topicName))
                topicStats = (TopicStats) this.userData.topicStats.get(topicName);
            else {
                topicStats = new TopicStats(topicName);
                this.userData.topicStats.put(topicName, topicStats);
            }
            topicStats.totalTime += i;
            topicStats.answered += 1;
            // The outcome is compared by identity with static values on another class. Two of them
            // count as skipped; of the rest, one adds to correctCount, one adds to both wrongCount
            // and timedCount, one adds to timedCount only, and anything else goes to otherCount.
            if ((outcome != ClassNameResolverAlt.resolve("o.\uff8d").getField("\u02cb").get(null)) && (outcome != ClassNameResolverAlt.resolve("o.\uff8d").getField("\u141d").get(null))) {
                if (outcome == ClassNameResolverAlt.resolve("o.\uff8d").getField("\u02ca").get(null)) {
                    topicStats.correctCount = (j + topicStats.correctCount);
                } else if (outcome == ClassNameResolverAlt.resolve("o.\uff8d").getField("\u02cf").get(null)) {
                    topicStats.wrongCount = (j + topicStats.wrongCount);
                    topicStats.timedCount = (j + topicStats.timedCount);
                } else if (outcome == ClassNameResolverAlt.resolve("o.\uff8d").getField("\u02ce").get(null)) {
                    topicStats.timedCount = (j + topicStats.timedCount);
                } else {
                    topicStats.otherCount = (j + topicStats.otherCount);
                }
            } else {
                topicStats.skippedCount = (j + topicStats.skippedCount);
            }
            List list;
            try {
                list = (List) ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ca", new Class[0]).invoke(stats, new Object[0]);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // A null or empty list leaves statsList unchanged; otherwise it is created on first
            // use and appended to after that.
            if ((list != null) && (!list.isEmpty())) {
                if (this.userData.statsList == null)
                    this.userData.statsList = new ArrayList(list);
                else
                    this.userData.statsList.addAll(list);
            }
        }
    }

    /**
     * Closes the Facebook session and clears its tokens. It starts Google Plus sign-out only when
     * the user has a Google Plus id, resets analytics while keeping the live-server flag, drops
     * the cached config and runs the session cleaner.
     */
    public final void logout() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
        Session.setActiveSession(null);
        if (!TextUtils.isEmpty(this.userData.googlePlusId)) {
            // A new client is built on each call; if it is not connected yet, connectionCallbacks
            // finishes clearing the account once connect succeeds.
            this.apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this.connectionCallbacks).addOnConnectionFailedListener(this.connectionFailedListener).addApi(Plus.API).build();
            if (this.apiClient.isConnected()) {
                Plus.AccountApi.clearDefaultAccount(this.apiClient);
                this.apiClient.disconnect();
            } else {
                this.apiClient.connect();
            }
        }
        // Read before the reset and written back afterwards, so logging out does not change which
        // server is used.
        boolean useLiveServer = Analytics.getFlag(FeatureKey.USE_LIVE_SERVER.toString());
        Analytics.reset();
        Analytics.setFlag(FeatureKey.USE_LIVE_SERVER.toString(), useLiveServer);
        instance.setCachedConfig(null);
        SessionCleaner.clean();
    }

    /**
     * Null clears the cache; otherwise the JSON is wrapped with the current time and a fixed
     * lifetime.
     */
    public final void setCachedConfig(JSONObject json) {
        synchronized (this.lock) {
            if (json != null)
                this.cachedConfig = new CachedConfig(json);
            else
                this.cachedConfig = null;
        }
    }

    /**
     * After logout, userData is replaced and handed to the tracker before the login screen starts
     * and the calling activity finishes.
     */
    public final void logoutAndRestart(Activity activity) {
        logout();
        this.userData = new OpponentData();
        ActivityTracker.reset();
        ActivityTracker.setOpponentData(this.userData);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(335577088);
        activity.startActivity(intent);
        activity.finish();
    }

    public final void setServerTime(String serverTime) {
        // Empty text, the literal "null" in any case, or an offset that is already set leaves
        // timeOffsetMs unchanged.
        if ((!TextUtils.isEmpty(serverTime)) && (!"null".equalsIgnoreCase(serverTime)) && (this.timeOffsetMs == null)) {
            Date serverDate = DateParser.parse(serverTime);
            // Local time minus server time: a device clock 5000 ms ahead of the server gives
            // +5000, and one behind it gives a negative value.
            this.timeOffsetMs = (Calendar.getInstance().getTime().getTime() - serverDate.getTime());
            StringBuilder message = new StringBuilder("System time ahead By :").append(this.timeOffsetMs);
        }
    }

    /**
     * Returns null when nothing is cached. Once more than ttlMs has passed since fetchedAtMs, the
     * JSON is cleared on the stored object, so later calls also get null until setCachedConfig is
     * called again.
     */
    public final JSONObject getCachedConfigJson() {
        synchronized (this.lock) {
            if (this.cachedConfig == null)
                return null;
            CachedConfig config = this.cachedConfig;
            if (Calendar.getInstance(Locale.US).getTimeInMillis() - config.fetchedAtMs > config.ttlMs)
                config.json = null;
            return config.json;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable pass the compiler; the declared RuntimeException
     * return type exists only so that callers can write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds config JSON with its fetch time and lifetime, both in milliseconds.
     */
    public static final class CachedConfig {
        long ttlMs;
        long fetchedAtMs;
        JSONObject json;

        public CachedConfig() {
        }

        private CachedConfig(JSONObject json) {
            // 120000 ms, so a cached config reads as expired after two minutes.
            this.ttlMs = 120000L;
            this.fetchedAtMs = Calendar.getInstance(Locale.US).getTimeInMillis();
            this.json = json;
        }
    }
}
