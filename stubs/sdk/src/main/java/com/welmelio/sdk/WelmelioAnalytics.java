// Stand-in for the Welmelio analytics SDK's settings (not served): whether its debug logging is on.
package com.welmelio.sdk;

public class WelmelioAnalytics {
    public static boolean mDebugEnabled;

    public static boolean getDebugModeEnabled() {
        return mDebugEnabled;
    }
}
