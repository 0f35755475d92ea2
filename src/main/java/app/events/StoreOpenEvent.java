/*
 * Carries two optional strings, topic slug and tournament type, set by chained setters and written
 * under snake_case keys.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Sent when the store opens, with the topic and tournament it was opened from.
 */
public class StoreOpenEvent implements Event, GluEvent {
    @Expose
    @SerializedName("topic_slug")
    private String topicSlug;
    @Expose
    @SerializedName("tournament_type")
    private String tournamentType;

    public StoreOpenEvent setTopicSlug(String topicSlug) {
        this.topicSlug = topicSlug;
        return this;
    }

    public StoreOpenEvent setTournamentType(String tournamentType) {
        this.tournamentType = tournamentType;
        return this;
    }

    /**
     * There is no equals or hashCode override, so two events compare by identity. The reflective
     * toString prints both fields, null included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
