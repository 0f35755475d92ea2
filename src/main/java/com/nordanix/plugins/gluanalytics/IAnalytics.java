/*
 * Contract shared by the Analytics object and each sub-analytics it builds from: lifecycle calls,
 * user identity, revenue tracking and generic event logging.
 */
package com.nordanix.plugins.gluanalytics;

import java.util.Map;

public interface IAnalytics {

    void init(IAnalyticsCallback callback);

    void destroy();

    void onPause();

    void onResume();

    void setUserIdentifier(String userIdentifier);

    @Deprecated
    void stopSession();

    void trackRevenueInUsd(
            double priceUsd,
            String sta0,
            String sta1,
            String sta2,
            Map<String, ?> extraData);

    /**
     * evtVal0 and evtVal1 are boxed so a caller can pass null for a value it does not have, as the
     * helpers do for most events.
     */
    void logEvent(
            String name,
            String sta0,
            String sta1,
            String sta2,
            Long evtVal0,
            Long evtVal1,
            Map<String, ?> extraData);

    void internal_setRevID(String revID, boolean manual);

    void internal_updatePSValue(
            String filterString,
            boolean external,
            String playerID,
            String title,
            String playerAccount,
            String platformID,
            String environmentType,
            String environmentURLID
    );

    void logCpuEvent(Map<String, ?> extraData);
}
