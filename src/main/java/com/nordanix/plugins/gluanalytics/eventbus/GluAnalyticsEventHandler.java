/*
 * Connects the event bus and an Analytics object in both directions. subscribe builds the handler,
 * registers it on three channels and keeps the returned token, which every later publish and the
 * final unsubscribe use. handleEvent picks a branch by channel and then by action, reads arguments
 * from the event's data map by key through ConfigUtil, and calls the matching Analytics method.
 * The IAnalyticsCallback methods turn notifications into events, mostly on
 * "#csdk.gluAnalytics.evt". Each published device, revenue or session id is also saved in
 * StringStore, and the last session id is remembered so it is not published twice in a row.
 */
package com.nordanix.plugins.gluanalytics.eventbus;

import android.text.TextUtils;

import com.nordanix.plugins.gluanalytics.Analytics;
import com.nordanix.plugins.gluanalytics.IAnalyticsCallback;
import com.nordanix.plugins.gluanalytics.kvstore.StringStore;
import com.nordanix.plugins.gluanalytics.util.CollectionUtil;
import csdk.glucentralservices.util.ConfigUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class GluAnalyticsEventHandler implements IAnalyticsCallback, GluEventBus.IEventHandler {

    /**
     * Actor id this handler registers under in subscribe.
     */
    private static final String ID_HANDLER = "@csdk.gluAnalytics";
    private static final String CHANNEL_SDK = "#csdk.gluAnalytics";
    /**
     * Outgoing channel for replies and notifications; the handler publishes here but does not
     * subscribe to it.
     */
    private static final String CHANNEL_SDK_EVT = CHANNEL_SDK + ".evt";
    private static final String CHANNEL_LIFECYCLE = "#eb.lifecycle";
    private static final String CHANNEL_GLOBAL_SDK = "#sdk";

    private final Analytics mAnalytics;
    private final GluEventBus mEventBus;
    /**
     * Last session id published by publishSessionId. It starts empty, so the first non-empty id
     * counts as a change in onUpdateSessionId.
     */
    private String mPreviousSessionID;
    /**
     * Token returned by GluEventBus.subscribe. Only the static subscribe method sets it, and both
     * publish and unsubscribe take it.
     */
    private Object mToken;

    public GluAnalyticsEventHandler(GluEventBus eventBus, Analytics analytics) {
        mEventBus = eventBus;
        mAnalytics = analytics;
        this.mPreviousSessionID = "";
    }

    /**
     * The handler is built first because it is itself the listener given to subscribe; the
     * returned token is then stored on it.
     */
    public static GluAnalyticsEventHandler subscribe(GluEventBus eventBus, Object creator, Analytics analytics) {
        GluAnalyticsEventHandler handler = new GluAnalyticsEventHandler(eventBus, analytics);
        handler.mToken = eventBus.subscribe(creator, ID_HANDLER,
                Arrays.asList(CHANNEL_SDK, CHANNEL_LIFECYCLE, CHANNEL_GLOBAL_SDK), handler);
        return handler;
    }

    @Override
    public void onInit(String gadid, String source, String rev, String rev_ver) {
        // Announces initialization on "#sdk.evt" rather than this SDK's own channel, with a fixed
        // name and version string plus the passed rev_ver.
        Map<String, Object> pubData = CollectionUtil.createMap();
        pubData.put("name", "GluAnalytics");
        pubData.put("version", "3.12.0-8a7a6e8");
        pubData.put("RevSDKVersion", rev_ver);
        GluEventBus.Event event = new GluEventBus.Event("#sdk.evt", "initialized", null, pubData);
        mEventBus.publish(mToken, event);
        // Device id and revenue id follow the announcement as separate events, each also cached in
        // StringStore.
        publishAnalyticsDeviceId(gadid, source);
        publishRevenueId(rev);
    }

    @Override
    public void onDestroy() {
        this.mEventBus.unsubscribe(this.mToken);
    }

    @Override
    public void onUserIdChanged(String userId, String revId) {
        // Payload keys are "userID" and "revID", matching the keys read back in the setRevID and
        // update actions.
        Map<String, Object> todo = CollectionUtil.createMap();
        todo.put("userID", userId);
        todo.put("revID", revId);
        mEventBus.publish(mToken, new GluEventBus.Event(CHANNEL_SDK_EVT, "userIDChanged", null, todo));
    }

    @Override
    public void recordAnalyticsRequest(final String association, final String fieldName, final String mapKeyName, final String fieldType, final String fieldValue, final String writeOperation, final String requestId) {
        // Builds a seven-key map that forwards each argument unchanged under its own name, so
        // listeners read, e.g., "fieldValue" or "requestId".
        Map<String, Object> todo = CollectionUtil.createMap();
        todo.put("association", association);
        todo.put("fieldName", fieldName);
        todo.put("fieldType", fieldType);
        todo.put("fieldValue", fieldValue);
        todo.put("mapKeyName", mapKeyName);
        todo.put("writeOperation", writeOperation);
        todo.put("requestId", requestId);
        mEventBus.publish(mToken, new GluEventBus.Event(CHANNEL_SDK_EVT, "recordAnalyticsRequest", null, todo));
    }

    @Override
    public void handleEvent(GluEventBus eventBus, Object token, String actorId, GluEventBus.Event event) {
        final Map<String, Object> data = event.data;
        // Commands sent to this SDK. Any action without a case here falls through to the default
        // and throws, unlike the other two channels, which ignore unknown actions.
        if (CHANNEL_SDK.equals(event.channel)) {
            switch (event.action) {
                case "destroy":
                    mAnalytics.destroy();
                    break;
                case "logEvent":
                    // Short keys map positionally: "n", "st1", "st2", "st3", then "v" and "l" as
                    // nullable longs that stay null when absent, then the nested "data" map.
                    mAnalytics.logEvent(
                            ConfigUtil.getString(data, "n"),
                            ConfigUtil.getString(data, "st1"),
                            ConfigUtil.getString(data, "st2"),
                            ConfigUtil.getString(data, "st3"),
                            ConfigUtil.getNullableLong(data, "v", null),
                            ConfigUtil.getNullableLong(data, "l", null),
                            ConfigUtil.getMap(data, "data"));
                    break;
                case "logCpuEvent":
                    // The whole event data map is passed through as is, with no key extraction.
                    mAnalytics.logCpuEvent(data);
                    break;
                case "logInAppPurchaseInUSD":
                    mAnalytics.logInAppPurchaseInUsd(
                            ConfigUtil.getDouble(data, "price"),
                            ConfigUtil.getString(data, "sku"),
                            ConfigUtil.getString(data, "missionID"),
                            ConfigUtil.getString(data, "missionType"),
                            ConfigUtil.getString(data, "missionTier"),
                            ConfigUtil.getLong(data, "hc"),
                            ConfigUtil.getLong(data, "sc"),
                            ConfigUtil.getLong(data, "cumulativeSeconds"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "trackRevenueInUSD":
                    // Only "price" and the nested "data" map are read; the three middle arguments
                    // are always passed as null.
                    mAnalytics.trackRevenueInUsd(
                            ConfigUtil.getDouble(data, "price"),
                            null,
                            null,
                            null,
                            ConfigUtil.getMap(data, "data"));
                    break;
                case "logTutorialStepCompleted":
                    // Third argument is passed as null; only step name, step number, cumulative
                    // seconds and "data" come from the event.
                    mAnalytics.logTutorialStepCompleted(
                            ConfigUtil.getString(data, "stepName"),
                            ConfigUtil.getLong(data, "stepNumber"),
                            null,
                            ConfigUtil.getLong(data, "cumulativeSeconds"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logMissionFinished":
                    // One action covers both outcomes. TextUtils.isEmpty is true for null and "",
                    // so a missing or empty "failure" logs a completion, while any other string
                    // logs a failure with that string first.
                    String failure = ConfigUtil.getString(data, "failure");
                    if (!TextUtils.isEmpty(failure)) {
                        mAnalytics.logMissionFailed(
                                failure,
                                ConfigUtil.getString(data, "missionID"),
                                ConfigUtil.getString(data, "missionType"),
                                ConfigUtil.getString(data, "missionTier"),
                                ConfigUtil.getLong(data, "hc"),
                                ConfigUtil.getLong(data, "sc"),
                                ConfigUtil.getLong(data, "cumulativeSeconds"),
                                ConfigUtil.getMap(data, "data")
                        );
                    } else {
                        mAnalytics.logMissionCompleted(
                                ConfigUtil.getString(data, "missionID"),
                                ConfigUtil.getString(data, "missionType"),
                                ConfigUtil.getString(data, "missionTier"),
                                ConfigUtil.getLong(data, "hc"),
                                ConfigUtil.getLong(data, "sc"),
                                ConfigUtil.getLong(data, "cumulativeSeconds"),
                                ConfigUtil.getMap(data, "data")
                        );
                    }
                    break;
                case "logMissionStarted":
                    mAnalytics.logMissionStarted(
                            ConfigUtil.getString(data, "missionID"),
                            ConfigUtil.getString(data, "missionType"),
                            ConfigUtil.getString(data, "missionTier"),
                            ConfigUtil.getLong(data, "hc"),
                            ConfigUtil.getLong(data, "sc"),
                            ConfigUtil.getLong(data, "cumulativeSeconds"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logCurrencySink":
                    mAnalytics.logCurrencySink(
                            ConfigUtil.getLong(data, "amount"),
                            ConfigUtil.getString(data, "currency"),
                            ConfigUtil.getString(data, "item"),
                            ConfigUtil.getString(data, "itemCategory"),
                            ConfigUtil.getString(data, "missionID"),
                            ConfigUtil.getString(data, "missionType"),
                            ConfigUtil.getString(data, "missionTier"),
                            ConfigUtil.getLong(data, "hc"),
                            ConfigUtil.getLong(data, "sc"),
                            ConfigUtil.getLong(data, "cumulativeSeconds"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logCurrencySource":
                    mAnalytics.logCurrencySource(
                            ConfigUtil.getLong(data, "amount"),
                            ConfigUtil.getString(data, "currency"),
                            ConfigUtil.getString(data, "source"),
                            ConfigUtil.getString(data, "sourceType"),
                            ConfigUtil.getString(data, "missionID"),
                            ConfigUtil.getString(data, "missionType"),
                            ConfigUtil.getString(data, "missionTier"),
                            ConfigUtil.getLong(data, "hc"),
                            ConfigUtil.getLong(data, "sc"),
                            ConfigUtil.getLong(data, "cumulativeSeconds"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "setUserID":
                    // Same handling as the setUserID action on the global "#sdk" channel.
                    setUserIdentifier(data);
                    break;
                case "getAnalyticsDeviceID":
                    // Republishes the current id on request; the source argument is null here,
                    // while onInit passes one.
                    publishAnalyticsDeviceId(mAnalytics.getAnalyticsDeviceIdentifier(), null);
                    break;
                case "getRevenueID":
                    publishRevenueId(mAnalytics.getRevenueIdentifier());
                    break;
                case "getSessionID":
                    // publishSessionId also records the id as mPreviousSessionID, so a later
                    // onUpdateSessionId with the same id publishes nothing.
                    publishSessionId(mAnalytics.getSessionIdentifier());
                    break;
                case "getConfig":
                    String appName = mAnalytics.getAnalyticsApplicationName();
                    String environment = mAnalytics.getAnalyticsEnvironment();
                    Map<String, Object> config = CollectionUtil.createMap("appName", appName, "env", environment);
                    // Replies through the eventBus and token passed into handleEvent rather than
                    // the stored fields, then caches both values in StringStore.
                    eventBus.publish(token, new GluEventBus.Event(CHANNEL_SDK_EVT, "config", null, config));
                    StringStore.set(StringStore.Key.ANALYTICS_APP_NAME, appName);
                    StringStore.set(StringStore.Key.ANALYTICS_ENV, environment);
                    break;
                case "logAdvertisementLoaded":
                    mAnalytics.logAdvertisementLoaded(
                            ConfigUtil.getString(data, "game_placement"),
                            ConfigUtil.getString(data, "network"),
                            ConfigUtil.getBoolean(data, "success", true),
                            ConfigUtil.getString(data, "ad_type"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logAdvertisementShown":
                    mAnalytics.logAdvertisementShown(
                            ConfigUtil.getString(data, "game_placement"),
                            ConfigUtil.getString(data, "network"),
                            ConfigUtil.getString(data, "ad_type"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logAdvertisementClicked":
                    mAnalytics.logAdvertisementClicked(
                            ConfigUtil.getString(data, "game_placement"),
                            ConfigUtil.getString(data, "network"),
                            ConfigUtil.getString(data, "ad_type"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logAdvertisementDismissed":
                    mAnalytics.logAdvertisementDismissed(
                            ConfigUtil.getString(data, "game_placement"),
                            ConfigUtil.getString(data, "network"),
                            ConfigUtil.getString(data, "ad_type"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "logAdvertisementOpportunity":
                    mAnalytics.logAdvertisementOpportunity(
                            ConfigUtil.getString(data, "game_placement"),
                            ConfigUtil.getString(data, "reward_item"),
                            ConfigUtil.getLong(data, "reward_amount"),
                            ConfigUtil.getBoolean(data, "missed"),
                            ConfigUtil.getMap(data, "data")
                    );
                    break;
                case "updateDPSValue":
                case "updatePPSValue":
                    // Both actions share one branch; the only difference is valKey, true for
                    // updateDPSValue and false for updatePPSValue. Every other value is read as a
                    // string.
                    final boolean valKey = event.action.equals("updateDPSValue");
                    final String field = ConfigUtil.getString(data, "field");
                    final String mapKey = ConfigUtil.getString(data, "mapKey");
                    final String type = ConfigUtil.getString(data, "type");
                    final String val = ConfigUtil.getString(data, "val");
                    final String agg = ConfigUtil.getString(data, "agg");
                    final String requestID = ConfigUtil.getString(data, "requestId");
                    final String userID = ConfigUtil.getString(data, "userID");
                    mAnalytics.internal_updatePSValue(userID, valKey, field, mapKey, type, val, agg, requestID);
                    break;
                case "setRevID":
                    final String revID = ConfigUtil.getString(data, "revID");
                    // "synced" defaults to true when absent and is passed as the second argument
                    // of internal_setRevID.
                    final boolean synced = ConfigUtil.getBoolean(data, "synced", true);
                    mAnalytics.internal_setRevID(revID, synced);
                    break;
                default:
                    // Unrecognized actions on this channel raise an exception out of handleEvent.
                    throw new UnsupportedOperationException();
            }
        } else if (CHANNEL_LIFECYCLE.equals(event.channel)) {
            // App lifecycle events map directly to session start, session end and teardown; other
            // actions are ignored.
            switch (event.action) {
                case "resume":
                    mAnalytics.onResume();
                    break;
                case "pause":
                    mAnalytics.onPause();
                    break;
                case "destroy":
                    mAnalytics.destroy();
                    break;
            }
        } else if (CHANNEL_GLOBAL_SDK.equals(event.channel)) {
            // Handle UserID
            switch (event.action) {
                // The global channel handles only setUserID, using the same "id" key as the SDK
                // channel.
                case "setUserID":
                    setUserIdentifier(data);
                    break;
            }
        }
    }

    private void publishAnalyticsDeviceId(String gadid, String source) {
        // Publishes the map first, then caches the raw gadid in StringStore as the analytics id.
        Map<String, Object> data = CollectionUtil.createMap();
        CollectionUtil.putIfNotEmpty(data, "id", gadid);
        CollectionUtil.putIfNotEmpty(data, "source", source);
        mEventBus.publish(this.mToken, new GluEventBus.Event(CHANNEL_SDK_EVT, "analyticsDeviceID", null, data));
        StringStore.set(StringStore.Key.ANALYTICS_ID, gadid);
    }

    private void publishRevenueId(String revId) {
        // Collections.singletonMap accepts a null value, so a null revId still publishes a
        // one-entry map with "id" mapped to null.
        final Map<String, Object> todo = Collections.singletonMap("id", (Object) revId);
        mEventBus.publish(GluAnalyticsEventHandler.this.mToken,
                new GluEventBus.Event(CHANNEL_SDK_EVT, "revenueID", null, todo));
        StringStore.set(StringStore.Key.REV_ID, revId);
    }

    private void publishSessionId(String sessionId) {
        Map<String, Object> data = Collections.singletonMap("id", (Object) sessionId);
        mEventBus.publish(this.mToken, new GluEventBus.Event(CHANNEL_SDK_EVT, "sessionID", null, data));
        StringStore.set(StringStore.Key.SESSION_ID, sessionId);
        // Recorded last so onUpdateSessionId can compare against the id most recently sent.
        this.mPreviousSessionID = sessionId;
    }

    @Override
    public void onUpdateSessionId() {
        String curSessionID = mAnalytics.getSessionIdentifier();
        // Publishes only a non-null, non-empty id that differs from the last one. With previous ""
        // and current "abc" it publishes; a second call with "abc" does nothing.
        if (curSessionID != null && curSessionID.length() > 0 && !curSessionID.equals(this.mPreviousSessionID)) {
            publishSessionId(mAnalytics.getSessionIdentifier());
        }
    }

    private void setUserIdentifier(Map<String, Object> data) {
        // Reads the user id from the "id" key of the event data.
        mAnalytics.setUserIdentifier(ConfigUtil.getString(data, "id"));
    }
}
