/*
 * Stores qualification strings and rank strings for each topic slug and language, plus a seen flag
 * for casting information per slug, in a named SharedPreferences. Each value lives under a
 * colon-separated key built by one of the key helpers. Writes go through apply, so they update
 * memory at once and reach disk asynchronously.
 */
package com.solvotec.logic.topics;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Deprecated
public class TopicQualifyPreferences {

    private final SharedPreferences preferences;

    @Inject
    public TopicQualifyPreferences(@Named("topic-qualify-preferences") SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getQualification(String slug, String language) {
        // A slug and language pair that was never written reads back as "not_qualified", not null.
        return preferences.getString(qualifiedKey(slug, language), "not_qualified");
    }

    public void setQualification(String slug, String language, String qualification) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(qualifiedKey(slug, language), qualification);
        editor.apply();
    }

    public void setRank(String slug, String language, String rank) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(rankKey(slug, language), rank);
        editor.apply();
    }

    public void setCastingInformationSeen(String slug) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only true is ever stored here, so hasCastingInformation returns false for a slug until
        // this has run for it.
        editor.putBoolean(castingInformationKey(slug), true);
        editor.apply();
    }

    public boolean hasCastingInformation(String slug) {
        return preferences.getBoolean(castingInformationKey(slug), false);
    }

    protected String qualifiedKey(String slug, String language) {
        // For example, slug "algebra" with language "en" gives the key "qualified:algebra:en".
        // rankKey and castingInformationKey follow the same pattern with their own prefixes.
        return "qualified:" + slug + ":" + language;
    }

    protected String rankKey(String slug, String language) {
        return "rank:" + slug + ":" + language;
    }

    protected String castingInformationKey(String slug) {
        return "casting-information:" + slug;
    }
}
