/*
 * Bridges broadcast Intents on an EventBus into IAnalytics calls. subscribe registers a new
 * subscriber under the given token with one filter for the log-event and track-revenue actions.
 * onReceive dispatches on the action and maps Intent extras onto the matching IAnalytics method's
 * parameters. The "data" extra Bundle goes through CollectionUtil.toMap as the extra data.
 */
package com.nordanix.plugins.gluanalytics;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.nordanix.plugins.gluanalytics.util.CollectionUtil;
import com.nordanix.plugins.gluanalytics.util.EventBus;
import com.nordanix.plugins.gluanalytics.util.Subscriber;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;

import java.util.Collections;
import java.util.UUID;

public class AnalyticsSubscriber implements Subscriber {
    private static final String ACTION_LOG_EVENT =
            "com.nordanix.intent.action.LOG_EVENT";
    private static final String ACTION_TRACK_REVENUE =
            "com.nordanix.intent.action.TRACK_REVENUE";

    private final YLogger mLog = YLogger.create(getClass());

    private final IAnalytics mAnalytics;

    /**
     * Private so that instances are only created, and registered, through subscribe.
     */
    private AnalyticsSubscriber(IAnalytics mAnalytics) {
        this.mAnalytics = mAnalytics;
    }

    public static Subscriber subscribe(
            EventBus eventBus,
            UUID token,
            IAnalytics analytics) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOG_EVENT);
        filter.addAction(ACTION_TRACK_REVENUE);

        final AnalyticsSubscriber subscriber = new AnalyticsSubscriber(analytics);
        eventBus.subscribe(
                token,
                subscriber,
                Collections.singleton(filter));
        return subscriber;
    }

    // Subscriber methods

    @Override
    public void onReceive(EventBus eventBus, Intent intent) {
        final String action = intent.getAction();
        if (ACTION_LOG_EVENT.equals(action)) {
            logEvent(intent);
        } else if (ACTION_TRACK_REVENUE.equals(action)) {
            trackRevenue(intent);
        } else {
            // Any other action is only logged; nothing reaches the analytics.
            mLog.i("ANALYTICS.BROADCAST.ERROR",
                    "m", "unsupported-action",
                    "v", action);
        }
    }

    // Private methods

    private static Number getNumber(
            Bundle data,
            String name,
            Number defaultValue) {
        // A null Bundle or a missing key yields the default value.
        final Object value = data != null ? data.get(name) : null;
        return value != null ? (Number) value : defaultValue;
    }

    private void logEvent(Intent intent) {
        final Bundle extras = intent.getExtras();

        final String name = intent.getStringExtra("n");

        final String sta0 = intent.getStringExtra("st1");
        final String sta1 = intent.getStringExtra("st2");
        final String sta2 = intent.getStringExtra("st3");

        final Number val0 = getNumber(extras, "v", null);
        final Number val1 = getNumber(extras, "l", null);

        // Fractional numbers are truncated toward zero by longValue, so an extra of 2.9 is logged
        // as 2; a missing "v" or "l" stays null.
        final Long evtVal0 = val0 != null ? val0.longValue() : null;
        final Long evtVal1 = val1 != null ? val1.longValue() : null;

        final Bundle customData = intent.getBundleExtra("data");

        mAnalytics.logEvent(
                name,
                sta0,
                sta1,
                sta2,
                evtVal0,
                evtVal1,
                CollectionUtil.toMap(customData));
    }

    private void trackRevenue(Intent intent) {
        final Bundle extras = intent.getExtras();

        // A missing price extra is tracked as 0.0 USD.
        final double price = getNumber(extras, "price-usd", 0.).doubleValue();

        // The extras "st1", "st2" and "st3" map to sta0, sta1 and sta2 in that order, as in
        // logEvent.
        final String sta0 = intent.getStringExtra("st1");
        final String sta1 = intent.getStringExtra("st2");
        final String sta2 = intent.getStringExtra("st3");

        final Bundle customData = intent.getBundleExtra("data");

        mAnalytics.trackRevenueInUsd(
                price,
                sta0,
                sta1,
                sta2,
                CollectionUtil.toMap(customData));
    }

}
