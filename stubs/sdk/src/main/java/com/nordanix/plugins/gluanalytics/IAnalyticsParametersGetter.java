// Stand-in for Glu analytics' parameter getter (analytics SDK, not served): the ids an analytics run reports under.
package com.nordanix.plugins.gluanalytics;

public interface IAnalyticsParametersGetter {
    String getAnalyticsApplicationName();

    String getAnalyticsDeviceIdentifier();

    String getAnalyticsEnvironment();

    String getRevenueIdentifier();

    String getSessionIdentifier();
}
