// Stand-in for Glu analytics' callback (analytics SDK, not served): told of the analytics ids as they are set.
package com.nordanix.plugins.gluanalytics;

public interface IAnalyticsCallback {
    void onInit(String deviceIdentifier, String source, String revenueIdentifier, String revenueSdkVersion);

    void onDestroy();

    void onUpdateSessionId();

    void onUserIdChanged(String userIdentifier, String revenueIdentifier);

    void recordAnalyticsRequest(String association, String fieldName, String mapKeyName, String fieldType,
                                String fieldValue, String writeOperation, String requestId);
}
