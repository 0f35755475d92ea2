/*
 * Holds a Type, a Response and a topic for one received event, in the same shape as
 * SocialPnReaction but with its own enums. Its Response allows only RECEIVED and DISMISS. All
 * fields are required by @NotNull, set through chained setters, and compared, hashed and printed
 * by reflection.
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

public class SocialPnReceived implements Event, GluEvent {
    /**
     * Copy of SocialPnReaction.Type with identical labels. Because the enum types differ,
     * converting between them has to go through name() or the label.
     */
    public enum Type {
    	WON_MATCH("Won Match"), 
    	WALL_POST("Wall Post"), 
    	CHALLENGED_FRIEND("Challenged Friend"), 
    	WON_TITLE("Won Title"), 
    	WON_ACHIEVEMENT("Won Achievement"), 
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
     * Only two outcomes, so the label map built below holds two entries.
     */
    public enum Response {
    	RECEIVED("Received"), 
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
    private SocialPnReceived.Response response;
    /**
     * The topic is a free string; only its presence is constrained, not its content.
     */
    @Expose
    @NotNull
    private String topic;
    @Expose
    @NotNull
    private SocialPnReceived.Type type;

    public SocialPnReceived setType(SocialPnReceived.Type type) {
        this.type = type;
        return this;
    }

    public SocialPnReceived setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public SocialPnReceived setResponse(SocialPnReceived.Response response) {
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
     * Comparison is field by field over response, topic and type; setting any of them afterwards
     * changes the result.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
