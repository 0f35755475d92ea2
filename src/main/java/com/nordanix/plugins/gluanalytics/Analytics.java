/*
 * Fans analytics calls out to a list of IAnalytics delegates and counts nested session starts, so
 * that delegates see one resume/pause pair per outer session. init sets the count to 1,
 * initialises each delegate and subscribes this object on the event bus under a random key.
 * destroy unsubscribes with that key, pauses the delegates if a session is still open, destroys
 * them and empties the list. Event, revenue and identifier calls go to every delegate in list
 * order. Typed game events go through AnalyticsHelper with this instance, and parameter getters
 * read from a separate getter and never return null.
 */
package com.nordanix.plugins.gluanalytics;

import com.nordanix.plugins.gluanalytics.kvstore.StringStore;
import csdk.glucentralservices.util.Common;
import com.nordanix.plugins.gluanalytics.util.EventBus;
import com.nordanix.plugins.gluanalytics.util.Subscriber;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

public class Analytics implements IAnalytics, IAnalyticsParametersGetter {

    private final YLogger mLog = YLogger.create(this.getClass());
    /**
     * Filled from the constructor's iterable into a new list. destroy empties it, after which
     * every forwarding loop does nothing.
     */
    private final Collection<IAnalytics> mAnalytics;
    private final IAnalyticsParametersGetter mGetter;
    private final EventBus mEventBus;
    /**
     * Random per instance; destroy unsubscribes with this same key.
     */
    private final UUID mSubscriberKey;
    private Subscriber mSubscriber;

    /**
     * Nesting depth of open sessions. It is read and written only inside synchronized (this), and
     * onPause keeps it at 0 or above.
     */
    private long mSessionStarts;

    public Analytics(final Iterable<IAnalytics> analytics, final IAnalyticsParametersGetter getter, final EventBus eventBus) {
        mEventBus = eventBus;
        mAnalytics = new ArrayList<>();
        for (final IAnalytics a : analytics) {
            mAnalytics.add(a);
        }

        mGetter = getter;
        mSubscriberKey = UUID.randomUUID();
    }

    @Override
    public void init(final IAnalyticsCallback callback) {
        // Starting at 1 counts init as an open session without calling onResume on the delegates,
        // so a following onResume raises the count to 2 and is not forwarded.
        synchronized (this) {
            mSessionStarts = 1;
        }
        for (final IAnalytics a : mAnalytics) {
            a.init(callback);
        }
        mSubscriber = AnalyticsSubscriber.subscribe(mEventBus, mSubscriberKey, this);
    }

    @Override
    public void destroy() {
        mEventBus.unsubscribe(mSubscriberKey);
        final long prevStarts;
        // The count is read and cleared under the lock, and the delegates are then paused outside
        // it.
        synchronized (this) {
            prevStarts = mSessionStarts;
            mSessionStarts = 0;
        }

        if (prevStarts > 0) {
            // A count above 1 means destroy arrived while resumes were still unmatched. The error
            // is logged and the delegates are still paused only once.
            if (prevStarts > 1) {
                mLog.e("LIFECYCLE.DESTROY.ERROR", "m", "stop-session-early", "v", prevStarts);
            }
            doPause(mAnalytics);
        }
        for (final IAnalytics a : mAnalytics) {
            a.destroy();
        }
        mAnalytics.clear();
        StringStore.destroy();
    }

    @Override
    public void onResume() {
        final long numStarts;
        synchronized (this) {
            mSessionStarts += 1;
            numStarts = mSessionStarts;
        }
        // Only the change from 0 to 1 reaches the delegates. Example: after onPause drops the
        // count to 0, onResume makes it 1 and resumes every delegate; a second onResume makes it 2
        // and forwards nothing.
        if (numStarts == 1) {
            for (final IAnalytics a : mAnalytics) {
                a.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        final long prevStarts;
        synchronized (this) {
            // prevStarts is the new count before clamping. A count of 1 becomes 0 and pauses the
            // delegates; 3 becomes 2 and does nothing; 0 becomes -1, is stored as 0 and is logged.
            prevStarts = mSessionStarts - 1;
            mSessionStarts = Math.max(0, prevStarts);
        }
        if (prevStarts == 0) {
            doPause(mAnalytics);
        } else if (prevStarts < 0) {
            mLog.e("LIFECYCLE.STOP.ERROR", "m", "no-matching-start-for-stop", "v", prevStarts);
        }
    }

    @Deprecated
    public void startSession() {
        // Same counting and forwarding as onResume.
        onResume();
    }

    @Deprecated
    @Override
    public void stopSession() {
        // Same counting and forwarding as onPause.
        onPause();
    }

    @Override
    public void logEvent(final String eventId,
            final String area,
            final String key1,
            final String key2,
            final Long value1,
            final Long value2,
            final Map<String, ?> data) {
        // doLogEvent adjusts the string arguments before each delegate sees them.
        doLogEvent(eventId, area, key1, key2, value1, value2, data);
    }

    @Override
    public void logCpuEvent(Map<String, ?> metrics) {
        doLogCpuEvent(metrics);
    }

    public void trackRevenueInUsd(final double revenue, final Map<String, ?> attributes) {
        // Product name, category and id are passed as null.
        trackRevenueInUsd(revenue, null, null, null, attributes);
    }

    @Override
    public void trackRevenueInUsd(final double revenue,
            final String productName,
            final String productCategory,
            final String productId,
            final Map<String, ?> attributes) {
        doTrackRevenueInUsd(revenue, productName, productCategory, productId, attributes);
    }

    @Override
    public void internal_updatePSValue(String param, boolean flag, String eventID, String eventName, String revLab, String label2, String label3, String area) {
        // Arguments reach each delegate unchanged, without the emptyToNull step used for events.
        for (IAnalytics a : mAnalytics) {
            a.internal_updatePSValue(param, flag, eventID, eventName, revLab, label2, label3, area);
        }
    }

    @Override
    public void internal_setRevID(final String GUID, boolean boolVar) {
        for (final IAnalytics a : mAnalytics) {
            a.internal_setRevID(GUID, boolVar);
        }
    }

    /**
     * Hands this instance and every argument to AnalyticsHelper. Each typed log method below
     * follows the same pattern.
     */
    public void logInAppPurchaseInUsd(final double revenue,
            final String productName,
            final String productCategory,
            final String productId,
            final String orderId,
            final long itemsQuantity,
            final long gameCashQuantity,
            final long gameGoldQuantity,
            final Map<String, ?> data) {
        AnalyticsHelper.logInAppPurchaseInUsd(this,
                revenue,
                productName,
                productCategory,
                productId,
                orderId,
                itemsQuantity,
                gameCashQuantity,
                gameGoldQuantity,
                data);
    }

    /**
     * Takes the price as a long rather than a double; otherwise the same as logInAppPurchaseInUsd.
     */
    public void logInAppPurchaseInCents(final long priceInCents,
            final String productName,
            final String productCategory,
            final String productId,
            final String orderId,
            final long itemsQuantity,
            final long gameCashQuantity,
            final long gameGoldQuantity,
            final Map<String, ?> data) {
        AnalyticsHelper.logInAppPurchaseInCents(this,
                priceInCents,
                productName,
                productCategory,
                productId,
                orderId,
                itemsQuantity,
                gameCashQuantity,
                gameGoldQuantity,
                data);
    }

    public void logTutorialStepCompleted(final String id,
            final long rank,
            final String description,
            final long offersDeclined,
            final Map<String, ?> data) {
        AnalyticsHelper.logTutorialStepCompleted(this,
                id,
                rank,
                description,
                offersDeclined,
                data);
    }

    public void logMissionStarted(final String id,
            final String world,
            final String difficulty,
            final long chapter,
            final long quest,
            final long mission,
            final Map<String, ?> data) {
        AnalyticsHelper.logMissionStarted(this,
                id,
                world,
                difficulty,
                chapter,
                quest,
                mission,
                data);
    }

    public void logMissionFailed(final String id,
            final String world,
            final String difficulty,
            final String reason,
            final long chapter,
            final long quest,
            final long mission,
            final Map<String, ?> data) {
        AnalyticsHelper.logMissionFailed(this,
                id,
                world,
                difficulty,
                reason,
                chapter,
                quest,
                mission,
                data);
    }

    public void logMissionCompleted(final String id,
            final String world,
            final String difficulty,
            final long chapter,
            final long quest,
            final long mission,
            final Map<String, ?> data) {
        AnalyticsHelper.logMissionCompleted(this,
                id,
                world,
                difficulty,
                chapter,
                quest,
                mission,
                data);
    }

    public void logCurrencySink(final long quantity,
            final String currencyType,
            final String store,
            final String source,
            final String specificType,
            final String specificSubType,
            final String transaction,
            final long gameCashValue,
            final long gameGoldValue,
            final long gameCashBalanceAfter,
            final Map<String, ?> data) {
        AnalyticsHelper.logCurrencySink(this,
                quantity,
                currencyType,
                store,
                source,
                specificType,
                specificSubType,
                transaction,
                gameCashValue,
                gameGoldValue,
                gameCashBalanceAfter,
                data);
    }

    public void logCurrencySource(final long quantity,
            final String currencyType,
            final String store,
            final String source,
            final String specificType,
            final String specificSubType,
            final String transaction,
            final long gameCashValue,
            final long gameGoldValue,
            final long gameCashBalanceAfter,
            final Map<String, ?> data) {
        AnalyticsHelper.logCurrencySource(this,
                quantity,
                currencyType,
                store,
                source,
                specificType,
                specificSubType,
                transaction,
                gameCashValue,
                gameGoldValue,
                gameCashBalanceAfter,
                data);
    }

    public void logAdvertisementLoaded(final String sessionId,
            final String placement,
            final boolean graceful,
            final String message,
            final Map<String, ?> data) {
        AnalyticsHelper.logAdvertisementLoaded(this,
                sessionId,
                placement,
                graceful,
                message,
                data);
    }

    public void logAdvertisementShown(final String sessionId,
            final String placement,
            final String network,
            final Map<String, ?> data) {
        AnalyticsHelper.logAdvertisementShown(this,
                sessionId,
                placement,
                network,
                data);
    }

    public void logAdvertisementClicked(final String sessionId,
            final String placement,
            final String network,
            final Map<String, ?> data) {
        AnalyticsHelper.logAdvertisementClicked(this,
                sessionId,
                placement,
                network,
                data);
    }

    public void logAdvertisementDismissed(final String sessionId,
            final String placement,
            final String network,
            final Map<String, ?> data) {
        AnalyticsHelper.logAdvertisementDismissed(this,
                sessionId,
                placement,
                network,
                data);
    }

    public void logAdvertisementOpportunity(final String placement,
            final String network,
            final long gameCashAward,
            final boolean watched,
            final Map<String, ?> data) {
        AnalyticsHelper.logAdvertisementOpportunity(this,
                placement,
                network,
                gameCashAward,
                watched,
                data);
    }

    @Override
    public void setUserIdentifier(final String userIdentifier) {
        // Every delegate receives the same identifier, passed as is, including null.
        for (final IAnalytics a : mAnalytics) {
            a.setUserIdentifier(userIdentifier);
        }
    }

    @Override
    public String getAnalyticsDeviceIdentifier() {
        // A null from the getter becomes an empty string. The four getters below follow the same
        // rule.
        final String result = mGetter.getAnalyticsDeviceIdentifier();
        return result != null ? result : "";
    }

    @Override
    public String getAnalyticsApplicationName() {
        final String result = mGetter.getAnalyticsApplicationName();
        return result != null ? result : "";
    }

    @Override
    public String getAnalyticsEnvironment() {
        final String result = mGetter.getAnalyticsEnvironment();
        return result != null ? result : "";
    }

    @Override
    public String getRevenueIdentifier() {
        final String result = mGetter.getRevenueIdentifier();
        return result != null ? result : "";
    }

    @Override
    public String getSessionIdentifier() {
        final String result = mGetter.getSessionIdentifier();
        return result != null ? result : "";
    }

    /**
     * Pauses each delegate in list order. onPause calls it when the count reaches zero, and
     * destroy calls it when a session is still open.
     */
    private static void doPause(final Iterable<IAnalytics> analytics) {
        for (final IAnalytics x : analytics) {
            x.onPause();
        }
    }

    private void doLogEvent(final String eventId,
            final String area,
            final String key1,
            final String key2,
            final Long value1,
            final Long value2,
            final Map<String, ?> data) {
        // Common.emptyToNull is applied inside the loop, once per delegate. value1, value2 and
        // data pass unchanged.
        for (final IAnalytics a : mAnalytics) {
            a.logEvent(eventId,
                    Common.emptyToNull(area),
                    Common.emptyToNull(key1),
                    Common.emptyToNull(key2),
                    value1,
                    value2,
                    data);
        }
    }

    private void doTrackRevenueInUsd(final double revenue,
            final String productName,
            final String productCategory,
            final String productId,
            final Map<String, ?> attributes) {
        for (final IAnalytics a : mAnalytics) {
            // revenue and attributes pass unchanged; only the three product strings go through
            // Common.emptyToNull.
            a.trackRevenueInUsd(revenue,
                    Common.emptyToNull(productName),
                    Common.emptyToNull(productCategory),
                    Common.emptyToNull(productId),
                    attributes);
        }
    }

    private void doLogCpuEvent(final Map<String, ?> metrics) {
        for (final IAnalytics a : mAnalytics) {
            // The same metrics map is passed to each delegate.
            a.logCpuEvent(metrics);
        }
    }
}
