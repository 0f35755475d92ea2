/*
 * Wraps the Firebase Analytics instance for a Context so callers can set user properties and log
 * events through one object. As an AdvertisementManager.EventTracker, trackEvent routes ad events
 * into the same logEvent call. The public static strings are property and event key names, and
 * nothing in this class reads them.
 */
package com.solvotec.google.fcm;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvotec.logic.ads.AdvertisementManager;

import javax.inject.Inject;

public class FirebaseManager implements AdvertisementManager.EventTracker {

    public static String ltvKey = "ltv";
    public static String gameAgeKey = "game_age";
    public static String playerDataKey = "qu_player_data";
    public static String playerTopicDataKey = "qu_player_topic_data";
    public static String quLtvKey = "qu_ltv";
    public static String quGameAgeKey = "qu_gameAge";
    public static String pvpCountKey = "qu_pvp_count";
    public static String pveCountKey = "qu_pve_count";
    public static String tourCountKey = "qu_tour_count";
    public static String eliteCountKey = "qu_elite_count";
    public static String blitzCountKey = "qu_blitz_count";
    public static String purchasedBoosterKey = "purchased_booster_at_least_once";
    public static String usedConsumablesKey = "used_consumables_at_least_once";
    public static String followerCountKey = "number_of_followers";

    private final FirebaseAnalytics analytics;

    @Inject
    public FirebaseManager(Context context) {
        // FirebaseAnalytics.getInstance returns one shared instance per process, so every
        // FirebaseManager writes to the same analytics state.
        analytics = FirebaseAnalytics.getInstance (context);
    }

    public void setUserProperty(String key, String value) {
        analytics.setUserProperty(key, value);
    }

    public void logEvent(String eventName, Bundle bundle) {
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void trackEvent(String eventName, Bundle bundle) {
        // Delegating keeps tracker events and direct logEvent calls on a single path to analytics.
        logEvent(eventName, bundle);
    }
}
