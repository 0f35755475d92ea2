/*
 * Adapts the AnalyticsProvider interface to a Glu analytics library instance. start launches a
 * daemon background thread that builds a JSON configuration from the app key and creates the
 * Analytics object. Until that task assigns the field, isStarted is false, and methods that use
 * the instance log a warning and return. The trackEvent overloads that take systemProperties first
 * combine them with attr2, except for a fixed set of page names where attr2 is dropped. They then
 * delegate to a matching overload that merges attr1 underneath and calls logEvent, and also calls
 * trackRevenueInUsd when a revenue value is present.
 */
package com.solvotec.tracking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nordanix.plugins.gluanalytics.Analytics;
import com.nordanix.plugins.gluanalytics.AnalyticsFactory;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.events.Player;

import org.jetbrains.annotations.NotNull;

public class GluAnalyticsProvider implements AnalyticsProvider {

    private final Context context;
    /**
     * Assigned when the background task in initAnalytics finishes; it is null before start and
     * while that task is still running.
     */
    private Analytics analytics;
    private static final String TAG = GluAnalyticsProvider.class.getSimpleName();
    private final String appKey;
    private final Boolean trackingEnabled;

    /**
     * Only stores the values; no analytics work happens until start is called.
     */
    public GluAnalyticsProvider(Context context, String appKey, Boolean trackingEnabled) {
        this.context = context;
        this.appKey = appKey;
        this.trackingEnabled = trackingEnabled;
    }

    @Override
    public void start() {
        initAnalytics();
    }

    @Override
    public boolean isStarted() {
        // Reads the field written by the background task, so it becomes true only after
        // initialization finishes.
        return analytics != null;
    }

    private void initAnalytics() {
        // A new single-thread executor is created on each call, and the daemon thread factory
        // keeps this worker from holding the process open.
        Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NotNull Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                return thread;
            }
        }).submit(new Runnable() {
            @Override
            public void run() {
                // Left empty, so the factory receives no extra services.
                Map<String, Object> services = new HashMap();
                // Created on the worker thread with the stored Context.
                AnalyticsFactory analyticsFactory = new AnalyticsFactory(context);
                // Configuration named by the app key, passed to the factory together with the empty
                // services map.
                String jsonConfig = "{" +
                "\"csdk\": {" +
                    "\"gluAnalytics\": {" +
                        "\"gluAnalytics\": {" +
                            "\"applicationName\": \"" + appKey + "\"" +
                        "}," +
                        "\"playerProfileService\": {" +
                            "\"applicationId\": \"YOUR_APPLICATION_ID\"," +
                            "\"marketplace\": \"GooglePlay\"" +
                        "}," +
                        "\"disabled\": {" +
                            "\"revID\": false" +
                        "}" +
                    "}" +
                "}," +
                "\"build\": {" +
                    "\"development\": false" +
                "}" +
                "}";
                // Assigning the instance here is what makes isStarted true; calls made before this
                // point are dropped, not queued.
                analytics = analyticsFactory.createAnalytics(jsonConfig, services);
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        // Before initialization the call is skipped with a warning, so a user id set too early is
        // never applied later.
        if(!isStarted()) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }
        analytics.setUserIdentifier(userId);
    }

    @Override
    public void logScreen(String account) { }

    @Override
    public void trackEvent(String eventName, String page, Integer amount, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, @Nullable Double revenue) {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }
        // Start from attr1 and let attr2 overwrite matching keys: attr1 {a:1, b:2} with attr2
        // {a:3} sends {a:3, b:2}.
        Map<String, Serializable> parameters = new HashMap(attr1);
        parameters.putAll(attr2);

        // amount is widened to Long and a null passes through unchanged; the remaining logEvent
        // slots stay null.
        analytics.logEvent(null, eventName, page, null, amount != null ? new Long(amount) : null, null, parameters);
        // Revenue is reported in a separate call with the same merged parameters, and only when a
        // value is supplied.
        if(revenue != null) {
            analytics.trackRevenueInUsd(revenue, null, null, null, parameters);
        }
    }

    @Override
    public void trackEvent(String eventName, String page, Integer amount, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, Map<String, ? extends Serializable> systemProperties, @Nullable Double revenue) {
        // systemProperties form the base map; page must be non-null because equals is called on
        // it.
        Map<String, Serializable> parameters = new HashMap(systemProperties);
        // For these page names attr2 is left out entirely; every other page merges attr2 over
        // systemProperties before delegating.
        if(page.equals("AD_CLICKED") || page.equals("AD_CONFIG_REQUEST") || page.equals("REWARDED_VIDEO_OFFER") || page.equals("LEAVE_REMATCH_SCENE") || page.equals("LEAVE_SCENE") || page.equals("PLAY_OVERLAY") || page.equals("AD_REQUEST") || page.equals("AD_FILLED") || page.equals("AD_DISPLAYED") || page.equals("AD_CONVERSION") || page.equals("POPUP")) {
            // The merged map is passed in the attr2 position, so attr1 ends up with the lowest
            // precedence: with attr1 {k:1}, systemProperties {k:2} and attr2 {k:3}, page "SCENE"
            // sends k=3 and page "POPUP" sends k=2.
            trackEvent(eventName, page, amount, attr1, parameters, revenue);
        } else {
            parameters.putAll(attr2);
            trackEvent(eventName, page, amount, attr1, parameters, revenue);
        }
    }

    @Override
    public void trackEvent(String eventName, String page, String scope, Integer groupId, Integer amount, String eventValue, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, Map<String, ? extends Serializable> systemProperties) {
        // Applies the same page-based merge as the revenue overload above, then delegates to the
        // overload that also takes groupId and eventValue.
        Map<String, Serializable> parameters = new HashMap(systemProperties);
        if(page.equals("AD_CLICKED") || page.equals("AD_CONFIG_REQUEST") || page.equals("REWARDED_VIDEO_OFFER") || page.equals("LEAVE_REMATCH_SCENE") || page.equals("LEAVE_SCENE") || page.equals("PLAY_OVERLAY") || page.equals("AD_REQUEST") || page.equals("AD_FILLED") || page.equals("AD_DISPLAYED") || page.equals("AD_CONVERSION") || page.equals("POPUP")) {
            trackEvent(eventName, page, scope, groupId, amount, eventValue, attr1, parameters);
        } else {
            parameters.putAll(attr2);
            trackEvent(eventName, page, scope, groupId, amount, eventValue, attr1, parameters);
        }
    }

    @Override
    public void trackEvent(String eventName, String page, String scope, Integer groupId, Integer amount, String eventValue, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2) {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }
        // Merges attr1 and attr2 the same way as the other overloads; this overload tracks no
        // revenue.
        Map<String, Serializable> parameters = new HashMap(attr1);
        parameters.putAll(attr2);

        analytics.logEvent(null, eventName, page, null, amount != null ? new Long(amount) : null, null, parameters);
    }

    @Override
    public void trackEvent(String eventName, String page, String scope, Integer amount, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, @Nullable Double revenue) {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }
        Map<String, Serializable> parameters = new HashMap(attr1);
        parameters.putAll(attr2);

        // Unlike the overload without scope, this one passes scope through to logEvent.
        analytics.logEvent(null, eventName, page, scope, amount != null ? new Long(amount) : null, null, parameters);
        if(revenue != null) {
            analytics.trackRevenueInUsd(revenue, null, null, null, parameters);
        }
    }

    @Override
    public void trackEvent(String eventName, String page, String scope, Integer amount, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, Map<String, ? extends Serializable> systemProperties, @Nullable Double revenue) {
        Map<String, Serializable> parameters = new HashMap(systemProperties);
        // Applies the same page-based merge, ending in the scope-aware overload above.
        if(page.equals("AD_CLICKED") || page.equals("AD_CONFIG_REQUEST") || page.equals("REWARDED_VIDEO_OFFER") || page.equals("LEAVE_REMATCH_SCENE") || page.equals("LEAVE_SCENE") || page.equals("PLAY_OVERLAY") || page.equals("AD_REQUEST") || page.equals("AD_FILLED") || page.equals("AD_DISPLAYED") || page.equals("AD_CONVERSION") || page.equals("POPUP")) {
            trackEvent(eventName, page, scope, amount, attr1, parameters, revenue);
        } else {
            parameters.putAll(attr2);
            trackEvent(eventName, page, scope, amount, attr1, parameters, revenue);
        }
    }

    @Override
    public void trackEvent(String eventName, String page, String scope, Integer amount, String eventValue, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, @Nullable Double revenue) {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }
        Map<String, Serializable> parameters = new HashMap(attr1);
        parameters.putAll(attr2);

        // eventValue goes into the first logEvent argument, which the other overloads leave null.
        analytics.logEvent(eventValue, eventName, page, scope, amount != null ? new Long(amount) : null, null, parameters);
        if(revenue != null) {
            analytics.trackRevenueInUsd(revenue, null, null, null, parameters);
        }
    }

    @Override
    public void trackEvent(String eventName, String page, String scope, Integer amount, String eventValue, Map<String, ? extends Serializable> attr1, Map<String, ? extends Serializable> attr2, Map<String, ? extends Serializable> systemProperties, @Nullable Double revenue) {
        Map<String, Serializable> parameters = new HashMap(systemProperties);
        // Applies the same page-based merge, ending in the eventValue overload above.
        if(page.equals("AD_CLICKED") || page.equals("AD_CONFIG_REQUEST") || page.equals("REWARDED_VIDEO_OFFER") || page.equals("LEAVE_REMATCH_SCENE") || page.equals("LEAVE_SCENE") || page.equals("PLAY_OVERLAY") || page.equals("AD_REQUEST") || page.equals("AD_FILLED") || page.equals("AD_DISPLAYED") || page.equals("AD_CONVERSION") || page.equals("POPUP")) {
            trackEvent(eventName, page, scope, amount, eventValue, attr1, parameters, revenue);
        } else {
            parameters.putAll(attr2);
            trackEvent(eventName, page, scope, amount, eventValue, attr1, parameters, revenue);
        }
    }

    @Override
    public boolean accepts(Event event) {
        // Only GluEvent instances are routed to this provider.
        return event instanceof GluEvent;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public void flush() { }

    @Override
    public void setDebugMode(boolean enabled) {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }

        if(!enabled)
            analytics.onResume();
    }

    @Override
    public void enable() {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            return;
        }

        analytics.onPause();
    }

    @Override
    public void setOptedOut(boolean enabled) { }

    @Override
    public void setUserProperties(Player player, Map<String, ? extends Serializable> systemProperties) { }

    public String getDeviceId() {
        if(analytics == null) {
            Log.w(TAG, "Glu analytics hasn't been initialized");
            // Returns an empty string rather than null before the instance exists, so callers must
            // handle that case.
            return "";
        }

        return analytics.getAnalyticsDeviceIdentifier();
    }

    @Override
    public void reset() {

    }
}
