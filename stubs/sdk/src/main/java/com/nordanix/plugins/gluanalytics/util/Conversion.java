// Stand-in for Glu analytics' money conversion (analytics SDK, not served): dollars to whole cents and back.
package com.nordanix.plugins.gluanalytics.util;

public final class Conversion {

    public static long usdToCents(double usd) {
        return Math.round(usd * 100);
    }

    public static double centsToUsd(long cents) {
        return cents / 100.0;
    }
}
