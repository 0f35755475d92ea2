/*
 * Keeps a few local counters in SharedPreferences and sends nothing anywhere. init records the
 * first-launch time once, adds one to the total and per-version run counters, and starts the
 * session clock. onPause adds the seconds since the last onResume or init to a running total.
 * trackRevenueInUsd adds the price, converted to cents, to a lifetime sum. The remaining interface
 * methods do nothing, so mStartTime is the only state carried between calls.
 */
package com.nordanix.plugins.gluanalytics;

import android.content.Context;
import android.content.SharedPreferences;

import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.Conversion;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;

import java.util.Map;

/**
 * Don't upload anything.  Just track a few values in {@link SharedPreferences}.
 *
 * Tracked information:
 * <ul>
 * <li>Install timestamp</li>
 * <li>Lifetime value in cents</li>
 * <li>Number of runs, in total and per build version</li>
 * <li>Total session duration in seconds</li>
 * </ul>
 */
public class SharedPreferencesAnalytics implements IAnalytics{

    private static final String PROP_INSTALL_TIMESTAMP = "install-timestamp";
    private static final String PROP_LIFETIME_VALUE_CENTS = "lifetime-value-cents";
    private static final String PROP_RUN_COUNT = "run-count";
    /**
     * Per-build key prefix: the version code is appended, so version 42 counts under
     * "run-count-42" and each build keeps its own counter.
     */
    private static final String PROP_RUN_COUNT_VERSION_X = "run-count-";

    private static final String PROP_TOTAL_SESSION_DURATION = "total-session-duration";

    private final YLogger mLog;

    private final SharedPreferences mPreferences;
    private final long mVersionCode;
    /**
     * Seconds since the epoch, set by onResume and read by onPause to measure one session.
     */
    private long mStartTime;

    public SharedPreferencesAnalytics(Context context, SharedPreferences prefs) {
        mLog = YLogger.create(getClass());
        mPreferences = prefs;
        mVersionCode = Common.packageVersionCode(context);
    }

    @Override
    public void init(IAnalyticsCallback callback) {
        // Order matters: the install time and run counts are written first, then onResume starts
        // the session clock that the next onPause reads.
        trackInstall();
        incrementRunCounts(mVersionCode);
        onResume();
    }

    @Override
    public void logEvent(String eventId, String featureName, String detail, String payload, Long gameplayTimeSec, Long level, Map<String, ?> data) {
        // ignore
    }

    @Override
    public void trackRevenueInUsd(double price, String sku, String missionId, String missionType, Map<String, ?> data) {
        long cents = Conversion.usdToCents(price);
        // this is all we care about... nothing else
        long current = mPreferences.getLong(PROP_LIFETIME_VALUE_CENTS, 0);
        // Read-add-write: a stored 250 plus a price converted to 199 cents stores 449. apply
        // updates memory at once and writes to disk in the background.
        mPreferences.edit().putLong(PROP_LIFETIME_VALUE_CENTS, current + cents).apply();
    }

    @Override
    public void logCpuEvent(Map<String, ?> data) {
        // ignore
    }

    @Override
    public void onResume() {
        mStartTime = timestamp();
    }

    @Override
    public void onPause() {
        long endTime = timestamp();
        // Clamps to zero if the clock moved backwards between resume and pause, so the stored
        // total never shrinks.
        long duration = Math.max(0, endTime - mStartTime);
        incrementSessionDuration(duration);
    }

    @Override
    @Deprecated
    public void stopSession() {

    }

    @Override
    public void setUserIdentifier(String id) {
        // ignore
    }

    @Override
    public void destroy() {
        // ignore
    }


    private static long timestamp() {
        // Integer division truncates milliseconds to whole seconds, e.g. 12999 ms becomes 12.
        return System.currentTimeMillis() / 1000;
    }

    private void trackInstall() {
        long installTimestamp = mPreferences.getLong(PROP_INSTALL_TIMESTAMP, 0);
        // A missing key reads as the default 0, so 0 means "not recorded". Once written, the value
        // is never replaced.
        if (installTimestamp == 0) {
            // not yet reported. do so now.
            long timestamp = timestamp();
            mLog.i("LIFECYCLE.INSTALL.TIMESTAMP", "v", timestamp);
            mPreferences.edit().putLong(PROP_INSTALL_TIMESTAMP, timestamp).apply();
        }
    }

    private void incrementSessionDuration(long durationSec) {
        long currentValue = mPreferences.getLong(PROP_TOTAL_SESSION_DURATION, 0);
        mPreferences.edit().putLong(PROP_TOTAL_SESSION_DURATION, currentValue + durationSec).apply();
    }

    private void incrementRunCounts(long versionCode) {
        int worldRunCount = mPreferences.getInt(PROP_RUN_COUNT, 0);
        int versionRunCount = mPreferences.getInt(PROP_RUN_COUNT_VERSION_X + versionCode, 0);

        // Both counters go through one editor and one apply. With run-count 5 and run-count-42 at
        // 2, they become 6 and 3.
        mPreferences.edit()
                .putInt(PROP_RUN_COUNT, worldRunCount + 1)
                .putInt(PROP_RUN_COUNT_VERSION_X + versionCode, versionRunCount + 1)
                .apply();
    }

    @Override
    public void internal_setRevID(final String revID, final boolean success){}

    @Override
    public void internal_updatePSValue(final String userID, final boolean valKey, final String field, final String mapKey, final String type, final String val, final String agg, final String requestID){}

}
