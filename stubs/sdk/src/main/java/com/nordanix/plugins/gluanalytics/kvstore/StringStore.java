// Stand-in for Glu analytics' shared string store (analytics SDK, not served): the latest ids and settings, kept while analytics runs.
package com.nordanix.plugins.gluanalytics.kvstore;

import java.util.EnumMap;
import java.util.Map;

public final class StringStore {

    public enum Key {
        ANALYTICS_APP_NAME, ANALYTICS_ENV, ANALYTICS_ID, REV_ID, SESSION_ID
    }

    private static final Map<Key, String> values = new EnumMap<>(Key.class);

    public static synchronized void init() {
        values.clear();
    }

    public static synchronized void destroy() {
        values.clear();
    }

    public static synchronized void set(Key key, String value) {
        values.put(key, value);
    }
}
