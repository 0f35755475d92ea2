// Stand-in for Crashlytics (Crashlytics/Fabric SDK, not served): keeps the user and keys in memory and logs them.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys and user fields only reach a static map and the debug log; Crashlytics sends them with
 * crash reports.
 */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final Map<String, Object> keys = new HashMap<>();

    public static Crashlytics getInstance() {
        return Fabric.kit(Crashlytics.class);
    }

    public static void setString(String key, String value) {
        put(key, value);
    }

    public static void setBool(String key, boolean value) {
        put(key, value);
    }

    public static void setUserIdentifier(String id) {
        put("userIdentifier", id);
    }

    public static void setUserEmail(String email) {
        put("userEmail", email);
    }

    public static void setUserName(String name) {
        put("userName", name);
    }

    private static synchronized void put(String key, Object value) {
        keys.put(key, value);
        Log.d(TAG, key + " = " + value);
    }
}
