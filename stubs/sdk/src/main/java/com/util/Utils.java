// Stand-in for the AJavaTools plugin's helpers (not served): argument checks and running on the UI thread.
package com.util;

import csdk.glucentralservices.util.Common;

public final class Utils {

    public static void checkArgument(boolean condition, String message) {
        Common.require(condition, message);
    }

    public static void runOnUiThread(Runnable runnable) {
        Common.runOnUIThread(runnable);
    }
}
