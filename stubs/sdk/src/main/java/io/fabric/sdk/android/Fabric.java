// Stand-in for Fabric's entry point (Crashlytics/Fabric SDK, not served): records the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Kit> kits = new ArrayList<>();
    private static boolean initialized;

    public static synchronized void with(Context context, Kit... started) {
        kits.addAll(Arrays.asList(started));
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized <T extends Kit> T kit(Class<T> type) {
        for (Kit kit : kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }
}
