/*
 * Request body for the ad configuration POST, serialized by Gson with snake_case names from
 * SerializedName, while context keeps its field name. equals compares all five fields; hashCode
 * leaves out gamesPlayed, which stays consistent because equal queries still hash alike.
 */
package com.solvotec.logic.ads.api.request;

import com.google.gson.annotations.SerializedName;
import com.solvotec.logic.ads.entities.AdContext;

import java.util.List;

import app.events.NameGroup;

public class AdUnitConfigurationQuery {
    @SerializedName("topic_slug")
    public final String topicSlug;
    public final AdContext.Type context;
    @SerializedName("ab_groups")
    public final List<NameGroup> abGroups;
    @SerializedName("device_type")
    public final String deviceType;
    @SerializedName("pvp_games_played")
    public final Integer gamesPlayed;

    public AdUnitConfigurationQuery(String topicSlug, AdContext.Type context, List<NameGroup> abGroups, String deviceType, int gamesPlayed) {
        this.topicSlug = topicSlug;
        this.context = context;
        this.abGroups = abGroups;
        this.deviceType = deviceType;
        // The int argument is autoboxed, so gamesPlayed is never null for objects built here.
        this.gamesPlayed = gamesPlayed;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AdUnitConfigurationQuery)) return false;
        AdUnitConfigurationQuery query = (AdUnitConfigurationQuery) o;
        // Only topicSlug tolerates null; abGroups and deviceType must be non-null because equals
        // is called on them directly.
        return (topicSlug != null ? topicSlug.equals(query.topicSlug) : query.topicSlug == null) &&
                context == query.context &&
                abGroups.equals(query.abGroups) &&
                deviceType.equals(query.deviceType) &&
                gamesPlayed.equals(query.gamesPlayed);
    }

    @Override
    public int hashCode() {
        // Queries that differ only in gamesPlayed share a hash but are still unequal.
        int result = topicSlug != null ? topicSlug.hashCode() : 0;
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (abGroups != null ? abGroups.hashCode() : 0);
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        return result;
    }
}
