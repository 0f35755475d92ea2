// Stand-in for the Glu analytics SDK's core (not served; its servers can't be reached): keeps the ids and writes each event as a JSON record.
package com.nordanix.plugins.gluanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.nordanix.plugins.gluanalytics.util.CollectionUtil;

import csdk.glucentralservices.util.JsonUtil;

import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Identifiers and session state live on this object, guarded by its monitor. Every tracked event
 * is built by record() and passed through save(), which applies the orphan limit before writing
 * JSON to the main stream; PPS values skip both steps and go to their own stream. Until init runs,
 * the device and session ids in records are null.
 */
public class GluAnalytics implements IAnalytics, IAnalyticsParametersGetter {
    private static final String KEY_DEVICE_ID = "deviceID";
    private static final String KEY_REV_ID = "revID";

    private final String mApplicationName;
    private final String mEnvironment;
    private final String mBuildTag;
    private final Map<String, Object> mParameters;
    private final SharedPreferences mPreferences;
    private final IRecordStream mRecordStream;
    private final String mStreamName;
    private final IRecordStream mPpsRecordStream;
    private final String mPpsStreamName;
    private final String mPpsApplicationId;
    private final String mPpsMarketplace;
    private final String mPpsEnvironment;
    /**
     * Cap on events saved while no session is open. The count is incremented before the
     * comparison, so with a limit of 3 the fourth orphan event is the first one dropped.
     */
    private final long mSessionLimitOrphanEvent;
    private final boolean mRevenueIdentifierEnabled;

    private IAnalyticsCallback mCallback;
    private String mDeviceIdentifier;
    private String mRevenueIdentifier;
    private String mSessionIdentifier;
    private String mUserIdentifier;
    private boolean mInSession;
    /**
     * Events seen outside a session since the last startSession; only startSession resets it.
     */
    private long mOrphanEvents;

    public GluAnalytics(Context context, Looper looper, String applicationName, String environment, String buildTag,
                        Map<String, Object> parameters, URL geoPublishUrl, String sessionEndpoint, SharedPreferences preferences,
                        IRecordStream recordStream, String streamName, IRecordStream ppsRecordStream, String ppsStreamName,
                        String ppsApplicationId, String ppsMarketplace, String ppsEnvironment, long sessionLimitOrphanEvent,
                        boolean revenueIdentifierEnabled) {
        mApplicationName = applicationName;
        mEnvironment = environment;
        mBuildTag = buildTag;
        mParameters = parameters;
        mPreferences = preferences;
        mRecordStream = recordStream;
        mStreamName = streamName;
        mPpsRecordStream = ppsRecordStream;
        mPpsStreamName = ppsStreamName;
        mPpsApplicationId = ppsApplicationId;
        mPpsMarketplace = ppsMarketplace;
        mPpsEnvironment = ppsEnvironment;
        mSessionLimitOrphanEvent = sessionLimitOrphanEvent;
        mRevenueIdentifierEnabled = revenueIdentifierEnabled;
    }

    @Override
    public synchronized void init(IAnalyticsCallback callback) {
        mCallback = callback;
        // The device id is created once and persisted, so it survives restarts; the revenue id is
        // read or created only when enabled, and otherwise stays null and is left out of records.
        mDeviceIdentifier = storedId(KEY_DEVICE_ID);
        mRevenueIdentifier = mRevenueIdentifierEnabled ? storedId(KEY_REV_ID) : null;
        // The session opens before onInit, so events logged from the callback already carry a
        // session id.
        startSession();
        callback.onInit(mDeviceIdentifier, "uuid", mRevenueIdentifier, null);
    }

    /**
     * Returns the stored value, or on first use a random UUID; apply() stores it asynchronously,
     * but the value is returned at once.
     */
    private String storedId(String key) {
        String id = mPreferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            mPreferences.edit().putString(key, id).apply();
        }
        return id;
    }

    /**
     * Each session gets a new id and a zeroed orphan count, so the limit applies separately to
     * each gap between sessions.
     */
    private void startSession() {
        mSessionIdentifier = UUID.randomUUID().toString();
        mInSession = true;
        mOrphanEvents = 0;
    }

    @Override
    public synchronized void destroy() {
        // Clearing the callback makes later onResume and setUserIdentifier calls skip it; events
        // are still saved.
        if (mCallback != null) mCallback.onDestroy();
        mCallback = null;
    }

    @Override
    public void onPause() {
        // The session is closed before SESSION_END is logged, so that event counts as the first
        // orphan of the gap, and a limit of 0 drops it.
        synchronized (this) {
            mInSession = false;
        }
        logEvent("SESSION_END", null, null, null, null, null, null);
    }

    @Override
    public void onResume() {
        IAnalyticsCallback callback;
        // The callback is read under the lock but called outside it, so callback code can call
        // back into this object without waiting on the monitor; SESSION_START is logged afterwards
        // and carries the new session id.
        synchronized (this) {
            startSession();
            callback = mCallback;
        }
        if (callback != null) callback.onUpdateSessionId();
        logEvent("SESSION_START", null, null, null, null, null, null);
    }

    @Override
    public void setUserIdentifier(String userIdentifier) {
        IAnalyticsCallback callback;
        synchronized (this) {
            mUserIdentifier = userIdentifier;
            callback = mCallback;
        }
        if (callback != null) callback.onUserIdChanged(userIdentifier, mRevenueIdentifier);
    }

    @Deprecated
    @Override
    public void stopSession() {
        onPause();
    }

    @Override
    public void trackRevenueInUsd(double priceUsd, String sta0, String sta1, String sta2, Map<String, ?> extraData) {
        Map<String, Object> record = record("REVENUE", sta0, sta1, sta2, extraData);
        record.put("priceUsd", priceUsd);
        save(record);
    }

    @Override
    public void logEvent(String name, String sta0, String sta1, String sta2, Long evtVal0, Long evtVal1, Map<String, ?> extraData) {
        Map<String, Object> record = record(name, sta0, sta1, sta2, extraData);
        // A record has v or l only when the caller passed a non-null value.
        CollectionUtil.putIfNotNull(record, "v", evtVal0);
        CollectionUtil.putIfNotNull(record, "l", evtVal1);
        save(record);
    }

    @Override
    public void logCpuEvent(Map<String, ?> extraData) {
        save(record("CPU", null, null, null, extraData));
    }

    @Override
    public synchronized void internal_setRevID(String revID, boolean manual) {
        // Nothing happens when revenue ids are off or revID is null, and manual does not change
        // the outcome; otherwise later records carry the new id, and the next init reads it back.
        if (!mRevenueIdentifierEnabled || revID == null) return;
        mRevenueIdentifier = revID;
        mPreferences.edit().putString(KEY_REV_ID, revID).apply();
    }

    // Writes one player profile value to the PPS stream, then reports the request.
    @Override
    public void internal_updatePSValue(String userID, boolean dps, String field, String mapKey, String type, String val, String agg, String requestID) {
        // PPS records carry none of the common parameters or identifiers of record(), and the
        // orphan limit does not apply to them.
        Map<String, Object> record = CollectionUtil.createMap();
        record.put("applicationId", mPpsApplicationId);
        record.put("marketplace", mPpsMarketplace);
        record.put("environment", mPpsEnvironment);
        record.put("store", dps ? "DPS" : "PPS");
        CollectionUtil.putIfNotNull(record, "userID", userID);
        CollectionUtil.putIfNotNull(record, "field", field);
        CollectionUtil.putIfNotNull(record, "mapKey", mapKey);
        CollectionUtil.putIfNotNull(record, "type", type);
        CollectionUtil.putIfNotNull(record, "val", val);
        CollectionUtil.putIfNotNull(record, "agg", agg);
        CollectionUtil.putIfNotNull(record, "requestId", requestID);
        mPpsRecordStream.saveRecord(JsonUtil.toJson(record), mPpsStreamName);
        IAnalyticsCallback callback = mCallback;
        if (callback != null) callback.recordAnalyticsRequest(userID, field, mapKey, type, val, agg, requestID);
    }

    /**
     * Builds a new map for each event. Common parameters go in first, so fixed keys such as app,
     * env, deviceID and ts overwrite any parameter with the same name.
     */
    private synchronized Map<String, Object> record(String name, String sta0, String sta1, String sta2, Map<String, ?> extraData) {
        Map<String, Object> record = CollectionUtil.createMap();
        CollectionUtil.putAll(record, mParameters);
        record.put("app", mApplicationName);
        record.put("env", mEnvironment);
        CollectionUtil.putIfNotNull(record, "build", mBuildTag);
        record.put("deviceID", mDeviceIdentifier);
        CollectionUtil.putIfNotNull(record, "revID", mRevenueIdentifier);
        CollectionUtil.putIfNotNull(record, "userID", mUserIdentifier);
        record.put("sessionID", mSessionIdentifier);
        record.put("ts", System.currentTimeMillis());
        CollectionUtil.putIfNotNull(record, "name", name);
        // sta0 to sta2 are written as st1 to st3.
        CollectionUtil.putIfNotNull(record, "st1", sta0);
        CollectionUtil.putIfNotNull(record, "st2", sta1);
        CollectionUtil.putIfNotNull(record, "st3", sta2);
        CollectionUtil.putIfNotNull(record, "data", extraData);
        return record;
    }

    // Outside a session only the first sessionLimitOrphanEvent events are kept.
    private void save(Map<String, Object> record) {
        synchronized (this) {
            // Only the check and the count are locked, and the stream write runs outside the lock.
            // With a limit of 2 outside a session, events 1 and 2 are saved, then event 3 raises
            // the count to 3 and it and every later event are dropped until onResume.
            if (!mInSession && ++mOrphanEvents > mSessionLimitOrphanEvent) return;
        }
        mRecordStream.saveRecord(JsonUtil.toJson(record), mStreamName);
    }

    @Override
    public String getAnalyticsApplicationName() {
        return mApplicationName;
    }

    @Override
    public synchronized String getAnalyticsDeviceIdentifier() {
        return mDeviceIdentifier;
    }

    @Override
    public String getAnalyticsEnvironment() {
        return mEnvironment;
    }

    @Override
    public synchronized String getRevenueIdentifier() {
        return mRevenueIdentifier;
    }

    @Override
    public synchronized String getSessionIdentifier() {
        return mSessionIdentifier;
    }
}
