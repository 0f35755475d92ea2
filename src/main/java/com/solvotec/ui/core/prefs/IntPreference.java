/*
 * Wraps reads and writes of one int key with its default; get returns the default until set stores
 * a value, and isSet tells whether one is stored.
 */
package com.solvotec.ui.core.prefs;

import android.content.SharedPreferences;

/**
 * One int of a SharedPreferences file, under one key.
 */
public class IntPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final int defaultValue;

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        return preferences.getInt(key, defaultValue);
    }

    public boolean isSet() {
        // True even when the stored value equals the default.
        return preferences.contains(key);
    }

    public void set(int value) {
        // apply writes to disk in the background; get sees the new value straight away.
        preferences.edit().putInt(key, value).apply();
    }
}
