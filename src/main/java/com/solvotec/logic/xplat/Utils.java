/*
 * Small helpers: a null-to-empty string conversion used for metadata values, and a generic HashMap
 * factory whose types are inferred at the call site.
 */
package com.solvotec.logic.xplat;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String toStringOrEmpty(Object object) {
        return object != null ? object.toString() : "";
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<K, V>();
    }
}
