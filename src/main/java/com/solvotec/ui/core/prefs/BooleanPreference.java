/*
 * Wraps reads and writes of one key so callers don't repeat the key and its default. get answers
 * with the default until set stores a value, and isSet tells the two cases apart.
 */
package com.solvotec.ui.core.prefs;

import android.content.SharedPreferences;

/**
 * One boolean of a SharedPreferences file, under one key.
 */
public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences preferences, String key) {
        // Without a given default, an unset key reads as false.
        this(preferences, key, false);
    }

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean isSet() {
        // True even when the stored value equals the default.
        return preferences.contains(key);
    }

    public void set(boolean value) {
        // apply writes to disk in the background; get sees the new value straight away.
        preferences.edit().putBoolean(key, value).apply();
    }
}
