/*
 * Holds a Type, a Response and a topic for one reaction event. Type and Response are nested enums
 * whose toString gives display labels. All three fields are required under Bean Validation and are
 * set through chained setters. Equality, hashing and printing work by reflection over those three
 * fields.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SocialPnReaction implements Event, GluEvent {
    /**
     * Same constants and labels as SocialPnReceived.Type, yet a separate enum type, so values of
     * one cannot be assigned to the other's fields.
     */
    public enum Type {
    	WON_MATCH("Won Match"), 
    	WALL_POST("Wall Post"), 
    	CHALLENGED_FRIEND("Challenged Friend"), 
    	WON_TITLE("Won Title"), 
    	WON_ACHIEVEMENT("Won Achievement"), 
    	/**
    	 * Leaderboard labels use underscores and no spaces: LEADER_BOARD_10 prints as
    	 * "LeaderBoard_10", unlike the spaced labels above.
    	 */
    	LEADER_BOARD_100("LeaderBoard_100"), 
    	LEADER_BOARD_50("LeaderBoard_50"), 
    	LEADER_BOARD_10("LeaderBoard_10"), 
    	LEADER_BOARD_TOP("LeaderBoard_Top");

        private static Map<String, Type> typesByLabel = new HashMap<String, Type>();

        static {
            for (Type value : Type.values()) {
                typesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private Type(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Most responses are ACCEPT_ variants. Nothing here ties a response to a particular Type, so
     * any pairing passes validation.
     */
    public enum Response {
    	ACCEPT_WON_TRIVIA_MATCH("Accept Won Trivia Match"), 
    	VIEW_POST("View Post"), 
    	ACCEPT_CHALLENGED_ANOTHER_FRIEND("Accept Challenged Another Friend"), 
    	ACCEPT_WON_TITLE("Accept Won Title"), 
    	ACCEPT_WON_ACHIEVEMENT("Accept Won Achievement"), 
    	ACCEPT_LEADER_BOARD_PROGRESSION("Accept LeaderBoard Progression"), 
    	DISMISS("Dismiss");

        private static Map<String, Response> responsesByLabel = new HashMap<String, Response>();

        static {
            for (Response value : Response.values()) {
                responsesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private Response(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @Expose
    @NotNull
    private SocialPnReaction.Response response;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @NotNull
    private SocialPnReaction.Type type;

    /**
     * Setters return this, so all three required fields can be set in one chain before validation.
     */
    public SocialPnReaction setType(SocialPnReaction.Type type) {
        this.type = type;
        return this;
    }

    public SocialPnReaction setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public SocialPnReaction setResponse(SocialPnReaction.Response response) {
        this.response = response;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * reflectionEquals also checks that the classes are related, so this is never equal to a
     * SocialPnReceived holding the same values.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
