/*
 * Keeps one boolean flag per user id in the injected SharedPreferences, recording whether that
 * user has been deep linked to TV. markDeepLinked writes true with apply, which updates memory at
 * once and writes to disk in the background. isDeepLinked reads the flag and defaults to false.
 */
package com.solvotec.logic.tv;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class TvDeepLinkPreferences {

    private final SharedPreferences sharedPreferences;

    @Inject
    public TvDeepLinkPreferences(@Named("has-been-deep-linked-to-tv") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean isDeepLinked(@Nullable String userId) {
        return sharedPreferences.getBoolean(key(userId), false);
    }

    public void markDeepLinked(String userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key(userId), true);
        editor.apply();
    }

    /**
     * Because of string concatenation, a null id yields the key deep_linked_to_tv:null, so every
     * null caller shares one flag.
     */
    protected String key(@Nullable String userId) {
        return "deep_linked_to_tv:" + userId;
    }
}
