/*
 * Static helpers that turn typed game events into IAnalytics.logEvent calls. Each call carries a
 * fixed category in sta0 ("IAP", "PROG", "ECO" or "AD") and an event name in sta1. Each builds a
 * fresh data map, copies the caller's customData into it first, then writes its own keys on top,
 * so a helper key wins over a custom key of the same name. Long.MIN_VALUE marks an absent balance
 * or tutorial step, and a negative time-in-game is left out. Currency strings "hc" and "sc" pick
 * HC or SC event names; any other value, null included, counts as TC.
 */
package com.nordanix.plugins.gluanalytics;

import com.nordanix.plugins.gluanalytics.util.CollectionUtil;
import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.Conversion;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class AnalyticsHelper {

    // Logs an in app purchase success event with the amount in USD
    public static void logInAppPurchaseInUsd(
            IAnalytics analytics,
            double usd,
            String pack,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        // customData goes in first so the iap_pack, mission, balance and tig keys written
        // afterwards overwrite any custom values with those names.
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        CollectionUtil.putIfNotEmpty(data, "iap_pack", pack);
        putMission(data, mid, mt, tier);
        putBalance(data, balanceHc, balanceSc);
        putSecondsInGame(data, tig);
        // The USD amount is converted to cents and sent as evtVal0; name, sta2 and evtVal1 stay
        // null.
        analytics.logEvent(
                null,
                "IAP",
                "IAP_SUCCESS",
                null,
                Conversion.usdToCents(usd),
                null,
                data);

        // Revenue is tracked as a second, separate call whose only extra data is the pack;
        // customData and the mission and balance keys are not passed to it.
        analytics.trackRevenueInUsd(
                usd,
                null, null, null,
                Collections.singletonMap("iap_pack", (Object) pack));
    }

    // Logs an in app purchase success event with the amount in cents
    public static void logInAppPurchaseInCents(
            IAnalytics analytics,
            long cents,
            String pack,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData
    ) {
        // The cents are converted to dollars and passed through the USD path, which converts them
        // back to cents for the event value.
        logInAppPurchaseInUsd(
                analytics,
                Conversion.centsToUsd(cents),
                pack,
                mid,
                mt,
                tier,
                balanceHc,
                balanceSc,
                tig,
                customData);
    }

    // Logs a tutorial step complete event
    public static void logTutorialStepCompleted(
            IAnalytics analytics,
            String tutorialName,
            long stepCompleted,
            String category,
            long tig,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        // The step is zero-padded to three digits before the name: step 7 of "intro" gives
        // "007_intro". The tid is written even when the step is the Long.MIN_VALUE marker.
        data.put("tid", String.format(Locale.ENGLISH, "%03d_%s",
                stepCompleted, tutorialName));
        putSecondsInGame(data, tig);
        // An empty tutorial name is sent as a null event name, and a step of Long.MIN_VALUE
        // becomes a null evtVal1 instead of a number.
        analytics.logEvent(
                Common.emptyToNull(tutorialName),
                "PROG",
                "TUTORIAL_STEP_COMPLETED",
                null,
                null,
                stepCompleted == Long.MIN_VALUE ? null : stepCompleted,
                data);
    }

    // Logs a Mission Started event
    public static void logMissionStarted(
            IAnalytics analytics,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        // Started, failed and completed events share logMissionResolution; only the failed variant
        // passes a reason, which becomes sta2.
        logMissionResolution(analytics, "MISSION_STARTED", null,
                mid, mt, tier, balanceHc, balanceSc, tig, customData);
    }

    // Logs a Mission Failed event
    public static void logMissionFailed(
            IAnalytics analytics,
            String reason,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        logMissionResolution(analytics, "MISSION_FAILED", reason,
                mid, mt, tier, balanceHc, balanceSc, tig, customData);
    }

    // Logs a Mission Completed event
    public static void logMissionCompleted(
            IAnalytics analytics,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        logMissionResolution(analytics, "MISSION_COMPLETED", null,
                mid, mt, tier, balanceHc, balanceSc, tig, customData);
    }

    // Logs a currency sink event
    public static void logCurrencySink(
            IAnalytics analytics,
            long value,
            String currency,
            String item,
            String itemType,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        CollectionUtil.putIfNotEmpty(data, "item", item);
        CollectionUtil.putIfNotEmpty(data, "item_category", itemType);
        // "cur" is recorded only for currencies other than "hc" and "sc": for "gems" the key is
        // added, for "hc" it is not. A null currency also counts as TC here.
        CollectionUtil.putIf(data, isTC(currency), "cur", currency);
        putMission(data, mid, mt, tier);
        putBalance(data, balanceHc, balanceSc);
        putSecondsInGame(data, tig);
        analytics.logEvent(
                null,
                "ECO",
                currencyToSink(currency),
                null,
                value,
                null,
                data);
    }

    // Logs a currency source event
    public static void logCurrencySource(
            IAnalytics analytics,
            long value,
            String currency,
            String reason,
            String reasonDetail,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        CollectionUtil.putIfNotEmpty(data, "source", reason);
        CollectionUtil.putIfNotEmpty(data, "source_type", reasonDetail);
        CollectionUtil.putIf(data, isTC(currency), "cur", currency);
        putMission(data, mid, mt, tier);
        putBalance(data, balanceHc, balanceSc);
        putSecondsInGame(data, tig);
        analytics.logEvent(
                null,
                "ECO",
                currencyToSource(currency),
                null,
                value,
                null,
                data);
    }

    // Logs a Load Advertisement event
    public static void logAdvertisementLoaded(
            IAnalytics analytics,
            String placement,
            String network,
            boolean filled,
            String adType,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        putAdInfo(data, placement, network, adType);
        // The fill state is sent as the string "1" or "0", not as a boolean.
        data.put("filled", filled ? "1" : "0");
        analytics.logEvent(
                null,
                "AD",
                "AD_REQUEST",
                null,
                null,
                null,
                data);
    }

    // Logs a display Advertisement event
    public static void logAdvertisementShown(
            IAnalytics analytics,
            String placement,
            String network,
            String adType,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        putAdInfo(data, placement, network, adType);
        analytics.logEvent(
                null,
                "AD",
                "AD_IMPRESSION",
                null,
                null,
                null,
                data);
    }

    // Logs Advertisement clicked event
    public static void logAdvertisementClicked(
            IAnalytics analytics,
            String placement,
            String network,
            String adType,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        putAdInfo(data, placement, network, adType);
        analytics.logEvent(
                null,
                "AD",
                "AD_CLICKED",
                null,
                null,
                null,
                data);
    }

    // Logs a Dismiss Advertisement event
    public static void logAdvertisementDismissed(
            IAnalytics analytics,
            String placement,
            String network,
            String adType,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        putAdInfo(data, placement, network, adType);
        analytics.logEvent(
                null,
                "AD",
                "AD_DISMISSED",
                null,
                null,
                null,
                data);
    }

    // Logs a Rewarded offer availability event
    public static void logAdvertisementOpportunity(
            IAnalytics analytics,
            String placement,
            String rewardItem,
            long rewardAmount,
            boolean missed,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        // Network and ad type are fixed for this event, so any custom "network" or "ad_type" key
        // is replaced by them.
        putAdInfo(data, placement, "moPub", "rewardedInterstitial");
        CollectionUtil.putIfNotEmpty(data, "reward_item", rewardItem);
        CollectionUtil.putIfNotNull(data, "reward_amount", rewardAmount);
        data.put("missed", missed ? "1" : "0");
        analytics.logEvent(null, "AD", "AD_OPPORTUNITY", null, null, null, data);
    }

    private static void putMission(Map<String, Object> data, String mid, String mt, String tier) {
        CollectionUtil.putIfNotEmpty(data, "mid", mid);
        CollectionUtil.putIfNotEmpty(data, "mt", mt);
        CollectionUtil.putIfNotEmpty(data, "tier", tier);
    }

    private static void putBalance(Map<String, Object> data, long balanceHc, long balanceSc) {
        // Long.MIN_VALUE means an unknown balance and leaves the key out; zero and negative
        // balances are still recorded.
        CollectionUtil.putIf(data, balanceHc != Long.MIN_VALUE, "hc", balanceHc);
        CollectionUtil.putIf(data, balanceSc != Long.MIN_VALUE, "sc", balanceSc);
    }

    private static void putSecondsInGame(Map<String, Object> data, long tig) {
        // Time in game is recorded when it is zero or more; any negative value, such as -1, leaves
        // "tig" out.
        CollectionUtil.putIf(data, tig >= 0, "tig", tig);
    }

    private static boolean isHC(String currency) {
        return "hc".equals(currency);
    }

    private static boolean isSC(String currency) {
        return "sc".equals(currency);
    }

    /**
     * The match is case-sensitive, so "HC" or "Sc" fall through to TC like any unknown currency.
     */
    private static boolean isTC(String currency) {
        return !isHC(currency) && !isSC(currency);
    }

    private static String currencyToSink(String currency) {
        if (isHC(currency)) {
            return "HC_SINK";
        }
        if (isSC(currency)) {
            return "SC_SINK";
        }
        return "TC_SINK";
    }

    private static String currencyToSource(String currency) {
        if (isHC(currency)) {
            return "HC_SOURCE";
        }
        if (isSC(currency)) {
            return "SC_SOURCE";
        }
        return "TC_SOURCE";
    }

    private static void putAdInfo(Map<String, Object> data, String placement, String network, String adType) {
        CollectionUtil.putIfNotEmpty(data, "game_placement", placement);
        CollectionUtil.putIfNotEmpty(data, "network", network);
        CollectionUtil.putIfNotEmpty(data, "ad_type", adType);
    }

    private static void logMissionResolution(
            IAnalytics analytics,
            String eventName,
            String reason,
            String mid,
            String mt,
            String tier,
            long balanceHc,
            long balanceSc,
            long tig,
            Map<String, ?> customData) {
        final Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putAll(data, customData);
        putMission(data, mid, mt, tier);
        putBalance(data, balanceHc, balanceSc);
        putSecondsInGame(data, tig);
        // The reason goes in sta2, with an empty string turned into null; the event value fields
        // stay null.
        analytics.logEvent(
                null,
                "PROG",
                eventName,
                Common.emptyToNull(reason),
                null,
                null,
                data);
    }

}
