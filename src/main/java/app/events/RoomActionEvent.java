package app.events;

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

/**
 * Event indicating room action including entering rooms and sending messages
 */
public class RoomActionEvent implements Event {

    /**
     * 
     * Action type
     * (Required)
     * 
     */
    @Expose
    @NotNull
    private RoomActionEvent.Action action;
    /**
     * 
     * Number of seconds in game
     * 
     */
    @Expose
    @DecimalMin("0")
    private Integer length;
    /**
     * 
     * The level of the player in the room topic
     * (Required)
     * 
     */
    @SerializedName("level_in_topic")
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer levelInTopic;
    /**
     * 
     * Minimum level required
     * (Required)
     * 
     */
    @SerializedName("minimum_level")
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer minimumLevel;
    /**
     * 
     * Number of users in room
     * (Required)
     * 
     */
    @SerializedName("number_of_users_in_room")
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer numberOfUsersInRoom;
    /**
     * 
     * Time since the player entered the room
     * (Required)
     * 
     */
    @SerializedName("time_since_enter")
    @Expose
    @NotNull
    private Double timeSinceEnter;
    /**
     * 
     * Name of the room topic
     * (Required)
     * 
     */
    @Expose
    @NotNull
    private String topic;
    /**
     * 
     * The category to which the topic belongs eg: Entertainment, Sports, etc.
     * (Required)
     * 
     */
    @SerializedName("topic_category")
    @Expose
    @NotNull
    private String topicCategory;
    /**
     * 
     * The language of the topic
     * (Required)
     * 
     */
    @SerializedName("topic_language")
    @Expose
    @NotNull
    private String topicLanguage;
    /**
     * 
     * Type of the room topic
     * (Required)
     * 
     */
    @SerializedName("topic_type")
    @Expose
    @NotNull
    private RoomActionEvent.TopicType topicType;

    /**
     * Action type
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setAction(RoomActionEvent.Action action) {
        // This class implements Event but not GluEvent, so it cannot be passed where a GluEvent is
        // required.
        this.action = action;
        return this;
    }

    /**
     * Number of seconds in game
     * 
     */
    public RoomActionEvent setLength(Integer length) {
        // length is optional and must be at least 0 when validated. As an Integer it cannot hold
        // fractions of a second.
        this.length = length;
        return this;
    }

    /**
     * The level of the player in the room topic
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setLevelInTopic(Integer levelInTopic) {
        // levelInTopic is required and allows 0, unlike GameStartEvent.level, which must be at
        // least 1. Nothing here checks it against minimumLevel.
        this.levelInTopic = levelInTopic;
        return this;
    }

    /**
     * Minimum level required
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setMinimumLevel(Integer minimumLevel) {
        this.minimumLevel = minimumLevel;
        return this;
    }

    /**
     * Number of users in room
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setNumberOfUsersInRoom(Integer numberOfUsersInRoom) {
        // numberOfUsersInRoom is required and must be at least 0 when validated.
        this.numberOfUsersInRoom = numberOfUsersInRoom;
        return this;
    }

    /**
     * Time since the player entered the room
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setTimeSinceEnter(Double timeSinceEnter) {
        // timeSinceEnter is required but has no lower bound, so a negative value passes
        // validation. Only null fails.
        this.timeSinceEnter = timeSinceEnter;
        return this;
    }

    /**
     * Name of the room topic
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setTopic(String topic) {
        // All four topic fields are required here, whereas in GameStartEvent they are optional.
        this.topic = topic;
        return this;
    }

    /**
     * The language of the topic
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    /**
     * The category to which the topic belongs eg: Entertainment, Sports, etc.
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    /**
     * Type of the room topic
     * <p>
     * (Required)
     * 
     */
    public RoomActionEvent setTopicType(RoomActionEvent.TopicType topicType) {
        // Takes RoomActionEvent.TopicType, which lacks UNKNOWN. A GameStartEvent.TopicType value
        // cannot be passed.
        this.topicType = topicType;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash depends on every field. Changing one after storing the event in a hash-based
        // collection loses it.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * SEND_MESSAGE prints as Send Message through toString; name() stays SEND_MESSAGE.
     */
    public enum Action {

        ENTER("Enter"),
        EXIT("Exit"),
        SEND_MESSAGE("Send Message");
        private final String label;
        private static Map<String, RoomActionEvent.Action> byLabel = new HashMap<String, RoomActionEvent.Action>();

        static {
            for (RoomActionEvent.Action e : RoomActionEvent.Action.values()) {
                byLabel.put(e.label, e);
            }
        }

        private Action(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * Same labels as GameStartEvent.TopicType minus UNKNOWN, but a separate type, so converting
     * between them must go by name or label.
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        private static Map<String, RoomActionEvent.TopicType> byLabel = new HashMap<String, RoomActionEvent.TopicType>();

        static {
            for (RoomActionEvent.TopicType e : RoomActionEvent.TopicType.values()) {
                byLabel.put(e.label, e);
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
