// Stand-in for the AJavaTools plugin's argument checks (not served).
package com.common;

import csdk.glucentralservices.util.Common;

public final class Checks {

    public static void checkArgument(boolean condition, String message) {
        Common.require(condition, message);
    }

    public static RuntimeException propagate(Throwable t) {
        return Common.propagate(t);
    }
}
