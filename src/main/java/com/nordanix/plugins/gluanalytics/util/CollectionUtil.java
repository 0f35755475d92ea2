// Stand-in for Glu analytics' collection helpers (analytics SDK, not served); JSON and Bundle conversion hand on to JsonUtil.
package com.nordanix.plugins.gluanalytics.util;

import android.os.Bundle;
import android.text.TextUtils;

import csdk.glucentralservices.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Static helpers that fill maps conditionally; JSON parsing and Bundle conversion are delegated to
 * JsonUtil.
 */
public final class CollectionUtil {

    // Takes keys and values in turn: createMap("a", 1, "b", 2).
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> createMap(Object... keysAndValues) {
        Map<K, V> map = new HashMap<>();
        // The i + 1 bound drops a trailing key with no value, so createMap("a", 1, "b") gives
        // {a=1}; the casts are unchecked, so a wrong type fails only where the value is read.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> parseJsonObject(String json) throws JSONException {
        return JsonUtil.parseJsonObject(json);
    }

    public static Map<String, Object> toMap(Bundle bundle) {
        // A null Bundle gives null, not an empty map.
        return bundle != null ? JsonUtil.toMap(bundle) : null;
    }

    public static <K, V> void putAll(Map<K, V> map, Map<? extends K, ? extends V> values) {
        // A null source map is skipped, so optional parameter maps can be passed as they are.
        if (values != null) map.putAll(values);
    }

    public static <V> void putIf(Map<String, V> map, boolean condition, String key, V value) {
        if (condition) map.put(key, value);
    }

    public static <V> void putIfNotNull(Map<String, V> map, String key, V value) {
        if (value != null) map.put(key, value);
    }

    public static void putIfNotEmpty(Map<String, ? super String> map, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so neither is stored.
        if (!TextUtils.isEmpty(value)) map.put(key, value);
    }
}
