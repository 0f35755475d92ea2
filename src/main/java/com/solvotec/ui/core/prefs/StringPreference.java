/*
 * Wraps one string key with no default: get yields null while nothing is stored, and set with null
 * takes the key out again, so isSet turns false.
 */
package com.solvotec.ui.core.prefs;

import android.content.SharedPreferences;

/**
 * One string of a SharedPreferences file, under one key. Setting null removes it.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        // Null both when the key was never set and after set(null).
        return preferences.getString(key, null);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(String value) {
        if (value == null) {
            // Removing instead of storing keeps isSet in step with get.
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
