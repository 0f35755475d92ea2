/*
 * Tracks, per onboarding kind, whether the onboarding was shown, using a boolean stored in the
 * injected preferences. Checking a kind also marks it as seen.
 */
package com.solvotec.logic.playalong.prefs;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class PlayAlongOnboardingPreferences {
    private final SharedPreferences preferences;

    @Inject
    public PlayAlongOnboardingPreferences(@Named("play-along-onboarding-preferences") SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns false only on the first call for a kind, because that call stores true. apply
     * updates memory at once, so an immediate second call returns true.
     */
    public boolean hasSeenOnboarding(String kind) {
        String key = getOnboardingKey(kind);
        boolean value = preferences.getBoolean(key, false);

        if (!value) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }

        return value;
    }

    protected String getOnboardingKey(String kind) {
        // A kind of "battle" gives "has_seen_play_along_onboarding:battle", and a null kind gives
        // a key ending in ":null".
        return "has_seen_play_along_onboarding" + ":" + kind;
    }
}
