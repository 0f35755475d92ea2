/*
 * Collects app events and player statistics and fans them out to a set of analytics providers.
 * Most tracking calls are queued on one daemon worker thread. There each event is optionally
 * validated, turned into a property map by the mapper, and given a category, action and label from
 * the mapper's entry for its event name. It then goes to every provider that accepts it, together
 * with user and platform property maps built fresh for that provider. The player passed to setUser
 * is stored on the same worker thread, so events queued before the first setUser carry an empty
 * user map. Wallet counts, the purchase list and the XP multiplier come from setters, and are read
 * whenever user properties are built.
 */
package com.solvotec.tracking;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.common.annotations.VisibleForTesting;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.IntRangeProvider;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.Mapper;
import com.solvotec.service.model.game.XPCalculator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.events.ModelValidator;
import app.events.PlatformEvent;
import app.events.Player;
import app.events.StoreItemPurchase;
import app.events.TopicStats;
import app.events.TopicXp;
import com.solvotec.events.UserIdEvent;
import app.events.UserStatsEvent;
import app.events.ValidationException;

import org.jetbrains.annotations.NotNull;

public class AnalyticsManager implements IAnalyticsManager {

    public static final String TAG = AnalyticsManager.class.getName();

    /**
     * Upper bound on how many slugs getTopTopicSlugs returns; any further qualifying topics beyond
     * the first fifty in XP order are dropped.
     */
    private final int MAX_TOPICS = 50;

    /**
     * Every fan-out loop iterates this array in order; getSessionId and getDeviceId read only its
     * first element.
     */
    private AnalyticsProvider[] providers = new AnalyticsProvider[0];
    private final Mapper mapper = new Mapper();
    private final ModelValidator validator = new ModelValidator();
    /**
     * Written only inside the setUser task on the worker thread and read by the dispatch methods
     * on that same thread, so queued events see the player set by any setUser queued before them.
     */
    private Player user;
    private Application application;
    private final FeatureAccessHelper featureAccessHelper;
    private SessionManager sessionManager;
    /**
     * True from construction until the first hasActiveSession call.
     */
    public boolean firstRun;
    private boolean validateEvents;
    /**
     * Reported as the active-purchases property in every full user-property map;
     * setExtraProperties stores the caller's list reference as given.
     */
    private List<Object> extraProperties = new ArrayList<>();
    /**
     * Reported as the XP boost level in every full user-property map; starts at 1.0.
     */
    private double multiplier = 1.0;
    /**
     * Static, so one flag is shared by all instances; each constructor resets it to false.
     */
    private static boolean enabled = false;

    /**
     * This executer ensures analytics is dispatched to the provider on a separate thread.
     */
    private ExecutorService executor;

    /**
     * Mechanism for jumping back to the main thread for tasks that require it.
     */
    private Handler mainHandler;

    public AnalyticsManager(AnalyticsProvider[] providers, Application application,
                            FeatureAccessHelper featureAccessHelper, boolean validateEvents) {
        this.providers = providers;
        this.application = application;
        this.featureAccessHelper = featureAccessHelper;
        this.sessionManager = new SessionManager();
        this.firstRun = true;
        this.validateEvents = validateEvents;
        // A single worker serialises every queued task in submission order, so setUser, flush and
        // the tracking calls take effect in the order they were made. The daemon flag keeps the
        // worker from holding the process open.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NotNull Runnable r) {
                Thread thread = new Thread(r);
                thread.setDaemon(true);
                return thread;
            }
        });
        // Bound to the main looper so validation toasts, raised on the worker thread, can be shown
        // from the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        enabled = false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void flush() {
        // Queued behind any earlier tasks, so providers are started only after previously
        // submitted work has run; providers already started are left alone.
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                for (AnalyticsProvider provider : providers) {
                    if (!provider.isStarted()) {
                        provider.start();
                    }
                }
            }
        });
    }

    @Override
    public void setScreen(String screenId) {
        for (AnalyticsProvider provider : providers) {
            provider.setUserId(screenId);
        }
    }

    @Override
    public void setUser(final Player user) {
        // Storing the user and pushing its properties both happen on the worker, so events already
        // queued before this call are sent without this player.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                AnalyticsManager.this.user = user;

                for (AnalyticsProvider provider : providers) {
                    // getProperties builds the full statistics map, not the reduced id-only map
                    // used for ad events.
                    provider.setUserProperties(user, getProperties(user));
                }

                // Runs after every provider has received the user's properties.
                sessionManager.setSessionListener(user);
            }
        });
    }

    @Override
    public void start() {
        for (AnalyticsProvider provider : providers) {
            provider.flush();
        }
    }

    @Override
    public void setIdentifier(String deviceId) {
        for (AnalyticsProvider provider : providers) {
            provider.logScreen(deviceId);
        }
    }

    /**
     * Null until setSession is called; while null, buildUserProperties logs an error and leaves
     * out the gem and balance fields.
     */
    private IntRangeProvider walletManager;

    @Override
    public void setSession(IntRangeProvider walletManager) {
        this.walletManager = walletManager;
    }

    @Override
    public void trackEvent(final EventNames eventName, final Event eventProperties, final Integer timeToLive) {
        // Sends only category and action, taken from the mapping entry, with timeToLive passed
        // through as the entry point; no label is sent.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventName, eventProperties, timeToLive);
            }
        });
    }

    @Override
    public void trackEvent(final EventNames eventNameOne, final Event eventPropertiesOne, final Integer timeToLive,
                           final Integer eventNameTwo, final String eventPropertiesTwo) {
        // Routes timeToLive as the first entry point, eventNameTwo as the second numeric value and
        // eventPropertiesTwo as the variant; this path carries no purchase price.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventNameOne, eventPropertiesOne, timeToLive, eventNameTwo, eventPropertiesTwo);
            }
        });
    }

    @Override
    public void trackEvent(final EventNames eventName, final Event eventProperties, final String timeToLive, final Integer eventEntryPoint) {
        // The Integer argument travels as the entry point and the string argument timeToLive is
        // offered as the label override.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventName, eventProperties, eventEntryPoint, timeToLive);
            }
        });
    }

    @Override
    public void trackEvent(final EventNames eventNameOne, final Event eventPropertiesOne, final String timeToLive, final Integer eventNameTwo, final String eventPropertiesTwo) {
        // Argument order is shuffled for trackEventInternal: the Integer eventNameTwo becomes the
        // entry point, timeToLive becomes the label override and eventPropertiesTwo the variant.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                trackEventInternal(eventNameOne, eventPropertiesOne, eventNameTwo, timeToLive, eventPropertiesTwo);
            }
        });
    }

    @Override
    public void trackEvent(final EventNames eventNameOne, final Event eventPropertiesOne, final String eventNameTwo, final String eventPropertiesTwo) {
        // Same as the overload above but with no entry point; eventNameTwo is the label override
        // and eventPropertiesTwo the variant.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                trackEventInternal(eventNameOne, eventPropertiesOne, null, eventNameTwo, eventPropertiesTwo);
            }
        });
    }

    /**
     * Runs on the worker thread. It reads category, action, default label and variant from the
     * mapping entry for the event name, attaches a price for completed store purchases, and hands
     * everything to the variant-carrying dispatchEvents overload.
     */
    private void trackEventInternal(EventNames eventNameOne, Event eventPropertiesOne, Integer timeToLive, String eventNameTwo, String eventPropertiesTwo) {
        // A validation failure is only logged and toasted; the event is still mapped and
        // dispatched below.
        if(validateEvents) {
            validateEvent(eventPropertiesOne);
        }
        try {
            Map<String, Serializable> properties = mapper.toMap(eventPropertiesOne);
            // Each field comes from a separate getMappingEntry lookup with the same key.
            String category = mapper.getMappingEntry(eventNameOne.toString()).st1;
            String action = mapper.getMappingEntry(eventNameOne.toString()).st2;
            final String label = mapper.getMappingEntry(eventNameOne.toString()).st3;
            final String variant = mapper.getMappingEntry(eventNameOne.toString()).name;
            String actualVariant = variant != eventPropertiesTwo ? eventPropertiesTwo : variant;
            String actualLabel = label != eventNameTwo ? eventNameTwo : label;

            // Only a PURCHASE_COMPLETED event whose payload is a StoreItemPurchase gets a USD
            // price; every other event dispatches with a null price.
            Double price = null;
            if(eventNameOne.equals(EventNames.PURCHASE_COMPLETED) && eventPropertiesOne instanceof StoreItemPurchase) {
                price = ((StoreItemPurchase) eventPropertiesOne).getPriceInUsd();
            }
            dispatchEvents(category, action, actualLabel, timeToLive, actualVariant, providersFor(eventPropertiesOne), properties, price);
        } catch (Exception e) {
            Log.e(TAG, "Error tracking event: " + eventNameOne, e);
        }

    }

    @Override
    public void trackEvent(final EventNames eventName, final Event eventProperties, final String label) {
        // The label is forwarded as the override label with no entry point, through the
        // four-argument sendEvent.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventName, eventProperties, (Integer) null, label);
            }
        });
    }

    /**
     * Not part of the interface. It is queued on the worker like the others and forwards
     * timeToLive, which may be null, as the entry point.
     */
    public void trackEventIfPresent(final EventNames eventName, final Event eventProperties, final Integer timeToLive) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (timeToLive != null) {
                    sendEvent(eventName, eventProperties, timeToLive);
                } else {
                    sendEvent(eventName, eventProperties, null);
                }
            }
        });
    }

    @Override
    public void trackEvent(final EventNames eventName, final Event eventProperties) {
        // Simplest path: category and action only, no entry point and no label.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventName, eventProperties, null);
            }
        });
    }

    /**
     * Validation errors never propagate. They are logged, and the message is shown as a long toast
     * so a mismatch is visible on the device.
     */
    protected void validateEvent(Event eventProperties) {
        try {
            validator.validate(eventProperties);
        } catch (final ValidationException e) {
            Log.e(TAG, "Validation error", e);
            // Callers reach this from the worker thread, and Toast must be created and shown on
            // the main looper, hence the post.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(application, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void reset() {
        // Runs on the caller's thread, not the worker, so it is not ordered against queued
        // tracking tasks.
        for (AnalyticsProvider provider : providers) {
            provider.reset();
        }
    }

    /**
     * Produces the platform map sent with every event; it always describes Android. If mapping
     * throws, an empty map is returned so dispatch still proceeds.
     */
    private Map<String, Serializable> buildPlatformProperties() {
        try {
            PlatformEvent platformEvent = new PlatformEvent()
                    .setSPlatform(PlatformEvent.Platform.ANDROID);

            if(validateEvents) {
                validateEvent(platformEvent);
            }

            return mapper.toMap(platformEvent);

        } catch (Exception e) {
            Log.e(TAG, "Error setting user properties", e);
        }
        return new HashMap<>();
    }

    /*
     * Slugs of the topics played more than twice, sorted by XP (highest first).
     */
    protected List<String> getTopTopicSlugs(Player user) {
        // Returns an empty list when the player has no topic map.
        List<String> topicSlugs = new ArrayList<>();
        if(user.topics == null){
            return topicSlugs;
        }
        List<TopicStats> sortedTopics = new ArrayList<>();
        for (Map.Entry<String, TopicStats> stats : user.topics.entrySet()) {
            // Only topics with at least three games played are ranked.
            if (stats.getValue().gamesPlayed > 2) {
                if (sortedTopics.size() == 0) {
                    sortedTopics.add(stats.getValue());
                } else {
                    // Insertion sort, highest XP first. It scans from the end and inserts after
                    // the last entry whose XP is greater or equal, so ties keep encounter order.
                    // Example: sorted XP [500, 300] and a new 400 gives i=2, where 400<=300 fails,
                    // then i=1, where 400<=500 holds, so it is inserted at 1, giving [500, 400,
                    // 300]. A new 600 falls through to i=0 and goes first.
                    for (int i = sortedTopics.size(); i >= 0; i--) {
                        if (i == 0) {
                            sortedTopics.add(i, stats.getValue());
                            break;
                        } else {
                            if (stats.getValue().totalXp <= sortedTopics.get(i - 1).totalXp) {
                                sortedTopics.add(i, stats.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Truncates to MAX_TOPICS; for example 73 qualifying topics yield only the 50 highest-XP
        // slugs.
        int upTo = sortedTopics.size();
        if (sortedTopics.size() > MAX_TOPICS) {
            upTo = MAX_TOPICS;
        }
        for (int x = 0; x < upTo; x++) {
            topicSlugs.add(sortedTopics.get(x).topicSlug);
        }
        return topicSlugs;
    }


    public Map<String, Serializable> getUserProperties(Player user) {
        return buildUserProperties(user, "");
    }

    /**
     * Builds the user-property map sent with events. A null user yields an empty map. The name,
     * which the dispatch methods pass as the event's action, selects between an id-only map and
     * the full statistics map. Any exception during building also yields an empty map.
     */
    public Map<String, Serializable> buildUserProperties(Player user, String name) {
        try {

            if (user == null) {
                return new HashMap<>();
            }

            // For these ad, popup and scene-leave names only the user id is reported; every other
            // name, including the empty name used by getUserProperties, gets the full statistics
            // below.
            if(name.equals("AD_CLICKED") || name.equals("AD_CONFIG_REQUEST") || name.equals("REWARDED_VIDEO_OFFER")
                    || name.equals("LEAVE_REMATCH_SCENE") || name.equals("LEAVE_SCENE") || name.equals("PLAY_OVERLAY")
                    || name.equals("AD_REQUEST") || name.equals("AD_FILLED") || name.equals("AD_DISPLAYED")
                    || name.equals("AD_CONVERSION") || name.equals("POPUP")) {
                UserIdEvent userProperties = new UserIdEvent();
                userProperties.setUserId(user.id);
                if(validateEvents) {
                    validateEvent(userProperties);
                }

                return mapper.toMap(userProperties);
            }

            UserStatsEvent userProperties = new UserStatsEvent();

            // Summed per-topic levels and total XP, computed once and read by the builder chain
            // below.
            SimpleLevel simpleLevel = computeLevel(user);

            if (user.created != null) {
                userProperties.setUCreated(formatDate(user.created));
            }

            List<TopicXp> topTopics = user.topTopics;
            List<String> ucat = new ArrayList<>();
            if (topTopics != null) {
                for (TopicXp topicXp : topTopics) {
                    // Each of the player's top topics contributes its primary collection id, in
                    // list order, so duplicates are kept.
                    ucat.add(topicXp.topic.primaryCollection.id);
                }
            }
            List<String> utopcat = getTopTopicSlugs(user);
            // Copied into Object lists because the event setters take List<Object>.
            List<Object> finalUcat = new ArrayList<Object>(ucat);
            List<Object> finalUtopcat = new ArrayList<Object>(utopcat);
            userProperties.setUTopTopics(finalUtopcat);
            userProperties.setUCategoriesPlayed(finalUcat);

            // The string Unknown stands in when the player has no top topics; otherwise the first
            // top topic supplies both name and slug.
            String topTopicName = "Unknown";
            String topTopicSlug = "Unknown";
            if (topTopics != null && topTopics.size() > 0) {
                topTopicName = topTopics.get(0).topic.name;
                topTopicSlug = topTopics.get(0).topic.slug;
            }

            int ulpLevel = 0;
            if (user != null && user.ulp != null) {
                ulpLevel = (int) user.ulp.unifiedLevel;
            }

            // A linked account counts only when its id is non-null and non-empty.
            boolean uFacebookConnnected = false;
            boolean uGoogleConnected = false;
            if (user.oauthUserIds != null) {
                uFacebookConnnected = (user.oauthUserIds.facebook != null && !user.oauthUserIds.facebook.isEmpty());
                uGoogleConnected = (user.oauthUserIds.google != null && !user.oauthUserIds.google.isEmpty());
            }

            String uNationCode = null;
            if (user.location != null) {
                uNationCode = user.location.countryCode;
            }

            // Rounded to three decimals. Example: 7 wins in 9 games gives 0.7777... times 1000,
            // which is 777.77; Math.round makes that 778, and 778 divided by 1000 is 0.778. With
            // no games played the ratio stays 0.
            double winRatio = 0d;
            if (user.gamesPlayedTotal > 0) {
                winRatio = (double) Math.round((user.gamesWonTotal / (double) user.gamesPlayedTotal) * 1000) / 1000;
            }

            // Topic count falls back to 0 when topics is null, while followed-topic count falls
            // back to -1 when topicsFollowing is null.
            userProperties
                    .withUProfileCountryCode(uNationCode)
                    .withUSumOfLevels(simpleLevel.level)
                    .withUAchievements(user.rewardsCount)
                    .withUTotalXp((int) simpleLevel.xp)
                    .withUGamesPlayed(user.gamesPlayedTotal)
                    .withUGamesWon(user.gamesWonTotal)
                    .withUGamesDraw(user.gamesDrawnTotal)
                    .withUGamesLost(user.gamesLostTotal)
                    .withUNumberOfTopicsPlayed(user.topics != null ? user.topics.size() : 0)
                    .withUIsTeamMember(user.isTeamMember)
                    .withUFollowers(user.followerTotal)
                    .withUFollowing(user.followingTotal)
                    .withUUserId(user.id)
                    .withUFacebookConnected(uFacebookConnnected)
                    .withUGoogleConnected(uGoogleConnected)
                    .withUTopTopicName(topTopicName)
                    .withUTopTopicSlug(topTopicSlug)
                    .withUWinRatio(winRatio)
                    .withUNumberOfTopicsFollowed(user.topicsFollowing != null ? user.topicsFollowing.size() : -1)
                    .withUXpBoostLevel(multiplier)
                    .withUActivePurchases(extraProperties)
                    .withUUlp(ulpLevel);

            if(walletManager != null) {
                userProperties.withUNumberOfGemsOwned(walletManager.getRewardCount());
                userProperties.withUScBalance(walletManager.getCount());
            } else {
                Log.e(TAG, "Wallet Manager Analytics is null -- skip tracking information about user's wallet");
            }

            // Writes a single no-groups entry into the Player object itself when it has no groups,
            // so the player keeps that entry for later calls too.
            if(user.abTestingGroups == null || user.abTestingGroups.isEmpty()) {
                user.abTestingGroups = new ArrayList<>();
                user.abTestingGroups.add("no-groups");
            }
            userProperties.withUExperimentGroups(user.abTestingGroups);

            // A locale outside the six mapped codes sets the locale property to null.
            if(user.locale != null){
                userProperties.setULocale(mapLocale(user));
            }

            // The region code is sent only when the location reports having one.
            if(user.location != null && user.location.hasRegion()) {
                userProperties.setUUsStateCode(user.location.regionCode);
            }

            if(user.created != null) {
                int days = DateUtilities.daysSince(user.created.getTime());
                userProperties.setUDaysSinceCreated(days);
            }

            // Sorted copy, so the player's own feature-flag collection is not reordered and the
            // reported order does not depend on its iteration order.
            if(user.featureFlags != null) {
                ArrayList<String> features = new ArrayList<>(user.featureFlags);
                Collections.sort(features);
                userProperties.setUFeatureFlags(new ArrayList<Object>(features));
            }

            // When TV mode is enabled a single fixed build flag is attached.
            if(featureAccessHelper != null && featureAccessHelper.isTvEnabled()) {
                ArrayList<Object> buildFlags = new ArrayList<>();
                buildFlags.add("nbc");
                userProperties.withUBuildFlags(buildFlags);
            }

            // Validation runs on the finished map source, after every optional field has been set.
            if(validateEvents) {
                validateEvent(userProperties);
            }

            return mapper.toMap(userProperties);
        } catch (Exception e) {
            Log.e(TAG, "Error setting user properties", e);
        }
        return new HashMap<>();
    }

    private UserStatsEvent.UserLocale mapLocale(Player user) {
        String locale = user.locale;
        // Exact string match on the player's locale code; the caller guarantees it is non-null,
        // since switching on a null String throws.
        switch (locale) {
            case "en":
                return UserStatsEvent.UserLocale.EN;
            case "es":
                return UserStatsEvent.UserLocale.ES;
            case "es_419":
                return UserStatsEvent.UserLocale.ES_419;
            case "de":
                return UserStatsEvent.UserLocale.DE;
            case "pt_BR":
                return UserStatsEvent.UserLocale.PT_BR;
            case "fr":
                return UserStatsEvent.UserLocale.FR;
            default:
                return null;
        }
    }

    /**
     * Adds XPCalculator's level for each topic and the raw total XP across topics; no topics gives
     * level 0 and XP 0.
     */
    private SimpleLevel computeLevel(Player user) {
        int ulevel = 0;
        long uxp = 0;
        if (user.topics != null) {
            for (TopicStats topicStats : user.topics.values()) {
                ulevel += XPCalculator.convertXpToLevel(topicStats.totalXp);
                uxp += topicStats.totalXp;
            }
        }
        return new SimpleLevel(ulevel, uxp);
    }

    /**
     * Formats in GMT with a US locale, milliseconds and numeric zone offset; a new formatter is
     * made per call, so no SimpleDateFormat instance is shared between threads.
     */
    private String formatDate(Date created) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(created);
    }

    private Map<String, Serializable> getProperties(Player user) {
        return getUserProperties(user);
    }

    @Override
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    @Override
    public boolean hasActiveSession() {
        // Returns true exactly once per instance, on the first call, and false afterwards.
        if(firstRun) {
            firstRun = false;
            return true;
        }
        return false;
    }

    public void setDebugMode(boolean optedIn) {
        for (AnalyticsProvider provider : providers) {
            provider.setOptedOut(optedIn);
        }
    }

    @VisibleForTesting
    protected void sendEvent(EventNames eventName, Event eventProperties, Integer timeToLive) {
        // Same as trackEventInternal but without label or variant; the result goes to
        // dispatchEvent with timeToLive as the entry point.
        if(validateEvents) {
            validateEvent(eventProperties);
        }
        try {
            Map<String, Serializable> properties = mapper.toMap(eventProperties);
            String category = mapper.getMappingEntry(eventName.toString()).st1;
            String action = mapper.getMappingEntry(eventName.toString()).st2;
            Double price = null;
            if(eventName.equals(EventNames.PURCHASE_COMPLETED) && eventProperties instanceof StoreItemPurchase) {
                price = ((StoreItemPurchase) eventProperties).getPriceInUsd();
            }
            dispatchEvent(category, action, timeToLive, providersFor(eventProperties), properties, price);
        } catch (Exception e) {
            Log.e(TAG, "Error tracking event: " + eventName, e);
        }
    }


    @VisibleForTesting
    protected void sendEvent(EventNames eventNameOne, Event eventPropertiesOne, Integer entryPoint, Integer eventNameTwo, String eventPropertiesTwo) {
        // No price is attached on this path, and the mapping entry's default label is sent
        // unchanged.
        if(validateEvents) {
            validateEvent(eventPropertiesOne);
        }
        try {
            Map<String, Serializable> properties = mapper.toMap(eventPropertiesOne);
            String category = mapper.getMappingEntry(eventNameOne.toString()).st1;
            String action = mapper.getMappingEntry(eventNameOne.toString()).st2;
            String label = mapper.getMappingEntry(eventNameOne.toString()).st3;

            dispatchEvents(category, action, label, entryPoint, eventNameTwo, eventPropertiesTwo, providersFor(eventPropertiesOne), properties);
        } catch (Exception e) {
            Log.e(TAG, "Error tracking event: " + eventNameOne, e);
        }
    }

    @VisibleForTesting
    protected void sendEvent(EventNames eventNameOne, Event eventPropertiesOne, Integer eventNameTwo, String eventPropertiesTwo) {
        if(validateEvents) {
            validateEvent(eventPropertiesOne);
        }
        try {
            Map<String, Serializable> properties = mapper.toMap(eventPropertiesOne);
            String category = mapper.getMappingEntry(eventNameOne.toString()).st1;
            String action = mapper.getMappingEntry(eventNameOne.toString()).st2;
            final String label = mapper.getMappingEntry(eventNameOne.toString()).st3;
            // eventPropertiesTwo is offered as the label override, while eventNameTwo is sent as
            // the entry point.
            String actualLabel = label != eventPropertiesTwo ? eventPropertiesTwo : label;
            Double price = null;
            if(eventNameOne.equals(EventNames.PURCHASE_COMPLETED) && eventPropertiesOne instanceof StoreItemPurchase) {
                price = ((StoreItemPurchase) eventPropertiesOne).getPriceInUsd();
            }
            dispatchEvents(category, action, actualLabel, eventNameTwo, providersFor(eventPropertiesOne), properties, price);
        } catch (Exception e) {
            Log.e(TAG, "Error tracking event: " + eventNameOne, e);
        }
    }

    @VisibleForTesting
    protected void dispatchEvent(String category, String action, Integer entryPoint, List<AnalyticsProvider> providers, Map<String, Serializable> properties, @Nullable Double price) {
        // User and platform maps are rebuilt inside the loop, once for each accepting provider,
        // passing the action so ad events get the id-only user map.
        for (AnalyticsProvider provider : providers) {
            // A null event map selects the provider overload without event-specific properties.
            if(properties == null) {
                provider.trackEvent(category, action, entryPoint, this.buildUserProperties(user, action), this.buildPlatformProperties(), price);
            } else {
                provider.trackEvent(category, action, entryPoint, this.buildUserProperties(user, action), this.buildPlatformProperties(), properties, price);
            }
        }
        // Logged even when no provider accepted the event.
        Log.d(TAG, "trackEvent: " + category + ", event=" + properties);
    }

    @VisibleForTesting
    protected void dispatchEvents(String category, String action, String label, Integer entryPoint, List<AnalyticsProvider> providers, Map<String, Serializable> properties, @Nullable Double price) {
        for (AnalyticsProvider provider : providers) {
            if(properties == null) {
                provider.trackEvent(category, action, label, entryPoint, this.buildUserProperties(user, action), this.buildPlatformProperties(), price);
            } else {
                provider.trackEvent(category, action, label, entryPoint, this.buildUserProperties(user, action), this.buildPlatformProperties(), properties, price);
            }
        }
        Log.d(TAG, "trackEvents: " + category + ", event=" + properties);
    }

    @VisibleForTesting
    protected void dispatchEvents(String category, String action, String label, Integer entryPointOne, Integer entryPointTwo, String eventNameTwo, List<AnalyticsProvider> providers, Map<String, Serializable> properties) {
        for (AnalyticsProvider provider : providers) {
            if(properties == null) {
                // Unlike the other dispatch methods this one always uses the full statistics map
                // via getUserProperties, whatever the action.
                provider.trackEvent(category, action, label, entryPointOne, entryPointTwo, eventNameTwo, this.getUserProperties(user), this.buildPlatformProperties());
            } else {
                provider.trackEvent(category, action, label, entryPointOne, entryPointTwo, eventNameTwo, this.getUserProperties(user), this.buildPlatformProperties(), properties);
            }
        }
        Log.d(TAG, "trackEvents: " + category + ", event=" + properties);
    }

    @VisibleForTesting
    protected void dispatchEvents(String category, String action, String label, Integer entryPoint, String eventName, List<AnalyticsProvider> providers, Map<String, Serializable> properties, @Nullable Double price) {
        for (AnalyticsProvider provider : providers) {
            if(properties == null) {
                provider.trackEvent(category, action, label, entryPoint, eventName, this.buildUserProperties(user, action), this.buildPlatformProperties(), price);
            } else {
                provider.trackEvent(category, action, label, entryPoint, eventName, this.buildUserProperties(user, action), this.buildPlatformProperties(), properties, price);
            }
        }
        Log.d(TAG, "trackEvents: " + category + ", event=" + properties);
    }

    /**
     * Returns a list of all analytics providers that accept the given event.
     */
    @VisibleForTesting
    protected List<AnalyticsProvider> providersFor(Event event) {
        // Order follows the providers array; an empty result makes the dispatch methods send
        // nothing.
        List<AnalyticsProvider> result = new ArrayList<>();
        for (AnalyticsProvider provider : providers) {
            if (provider.accepts(event)) {
                result.add(provider);
            }
        }
        return result;
    }

    public void setExtraProperties(List<Object> extraProperties) {
        // Stored by reference, so later changes to the caller's list show up in subsequent
        // user-property maps.
        this.extraProperties = extraProperties;
    }

    public void updateMultiplier(double multiplier) {
        // Only ever raises the multiplier; a lower or equal value is ignored.
        if (multiplier > this.multiplier)
            this.multiplier = multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public void resetExtraProperties() {
        // Replaces the purchase list with a fresh empty one and sets the multiplier to 0.0, after
        // which updateMultiplier accepts any positive value.
        extraProperties = new ArrayList<>();
        multiplier = 0.0;
    }

    @Override
    public String getSessionId() {
        // Any exception, such as an empty providers array or a first provider of another type, is
        // caught and turned into null.
        try {
            return ((GluAnalyticsProvider) providers[0]).getAppKey();
        }
        catch(Exception e) {
            return null;
        }
    }

    @Override
    public void setTracking(boolean enable) {
        // Clears the shared enabled flag, then forwards the argument to each provider's
        // setDebugMode on the caller's thread.
        enabled = false;
        for(AnalyticsProvider provider : providers)
            provider.setDebugMode(enable);
    }

    @Override
    public void stop() {
        // Sets the shared enabled flag read by isEnabled and calls enable on every provider.
        enabled = true;
        for(AnalyticsProvider provider : providers)
            provider.enable();
    }

    @Override
    public String getDeviceId() {
        try {
            // Same lookup as getSessionId, but failure yields an empty string instead of null.
            return ((GluAnalyticsProvider) providers[0]).getDeviceId();
        }
        catch(Exception e) {
            return "";
        }
    }

    /**
     * Holds computeLevel's result: the summed per-topic level and the total XP as a long, later
     * cast to int for the total XP property.
     */
    private static class SimpleLevel {
        public final int level;
        public final long xp;

        public SimpleLevel(int level, long xp) {
            this.level = level;
            this.xp = xp;
        }
    }

}
