/*
 * Records one chat action, which is entering, leaving or sending a message, together with room
 * size, level figures and topic details. It is a Gson-serializable bean with Bean Validation
 * constraints. It implements only Event and has its own nested TopicType. The chaining setters
 * store values unchecked, and equality, hashing and toString are computed by reflection over every
 * field.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LiveChat implements Event {

    @Expose
    @NotNull
    private Action action;

    /**
     * Length is optional, so null passes, but a value that is given must be 0 or more.
     */
    @Expose
    @DecimalMin("0")
    private Integer length;

    /**
     * This field and minimumLevel are each checked only against 0. Nothing here requires
     * levelInTopic to reach minimumLevel, so 2 and 5 both validate together.
     */
    @Expose
    @SerializedName("level_in_topic")
    @DecimalMin("0")
    @NotNull
    private Integer levelInTopic;

    @Expose
    @SerializedName("minimum_level")
    @DecimalMin("0")
    @NotNull
    private Integer minimumLevel;

    @Expose
    @SerializedName("number_of_users_in_room")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfUsersInRoom;

    /**
     * Unlike the other numeric fields, this one has no lower bound, so a negative value validates
     * as long as it is not null.
     */
    @Expose
    @SerializedName("time_since_enter")
    @NotNull
    private Double timeSinceEnter;

    @Expose
    @NotNull
    private String topic;

    @Expose
    @SerializedName("topic_category")
    @NotNull
    private String topicCategory;

    @Expose
    @SerializedName("topic_language")
    @NotNull
    private String topicLanguage;

    @Expose
    @SerializedName("topic_type")
    @NotNull
    private TopicType topicType;

    /**
     * Stores the action without checking it and returns this, so calls can be chained.
     */
    public LiveChat setAction(Action action) {
        this.action = action;
        return this;
    }

    public LiveChat setLength(Integer length) {
        this.length = length;
        return this;
    }

    public LiveChat setLevelInTopic(Integer levelInTopic) {
        this.levelInTopic = levelInTopic;
        return this;
    }

    public LiveChat setMinimumLevel(Integer minimumLevel) {
        this.minimumLevel = minimumLevel;
        return this;
    }

    public LiveChat setNumberOfUsersInRoom(Integer numberOfUsersInRoom) {
        this.numberOfUsersInRoom = numberOfUsersInRoom;
        return this;
    }

    public LiveChat setTimeSinceEnter(Double timeSinceEnter) {
        this.timeSinceEnter = timeSinceEnter;
        return this;
    }

    public LiveChat setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public LiveChat setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public LiveChat setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    public LiveChat setTopicType(TopicType topicType) {
        this.topicType = topicType;
        return this;
    }


    /**
     * Labels are title case with spaces, so SEND_MESSAGE prints as Send Message.
     */
    public enum Action {
        ENTER("Enter"),
        EXIT("Exit"),
        SEND_MESSAGE("Send Message");

        private static Map<String, Action> valuesByLabel = new HashMap<String, Action>();

        static {
            for (Action value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private Action(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * This is its own TopicType, separate from the one in GameStarted. It has five constants and
     * no UNKNOWN, and the two types cannot be assigned to each other.
     */
    public enum TopicType {
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");

        private static Map<String, TopicType> valuesByLabel = new HashMap<String, TopicType>();

        static {
            for (TopicType value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private TopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash is built from every field, so an instance changed through a setter after insertion
     * into a hash-based collection can no longer be found there.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
