/*
 * Records how a player left the scene, together with the game's id, result, topic and XP counts.
 * Each setter stores its value and returns this, so an event is filled in one chained expression.
 * No value is checked at that point; the NotNull and DecimalMin rules apply only when a Bean
 * Validation validator runs over the object. toString, hashCode and equals all read every instance
 * field by reflection.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * All nine fields are required. The three counters also must be at least 0.
 */
public class RematchSceneEvent implements Event, GluEvent {
    /**
     * Every field here carries Expose, so it is still written when Gson is set to exclude fields
     * without it. SerializedName gives the snake_case key, here exit_through.
     */
    @Expose
    @SerializedName("exit_through")
    @NotNull
    private GameExitPoint exitThrough;
    @Expose
    @SerializedName("game_id")
    @NotNull
    private String gameId;
    @Expose
    @SerializedName("game_xp")
    @DecimalMin("0")
    @NotNull
    private Integer gameXp;
    /**
     * level has no SerializedName, so its JSON key is the field name itself. Like the other
     * counters, DecimalMin accepts null, which is why NotNull sits beside it.
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer level;
    @Expose
    @NotNull
    private Result result;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @SerializedName("topic_language")
    @NotNull
    private String topicLanguage;
    @Expose
    @SerializedName("topic_type")
    @NotNull
    private GameTopicType topicType;
    /**
     * Like gameXp, totalXp must be non-negative. Nothing here checks that totalXp is at least
     * gameXp.
     */
    @Expose
    @SerializedName("total_xp")
    @DecimalMin("0")
    @NotNull
    private Integer totalXp;

    public RematchSceneEvent setExitThrough(GameExitPoint exitThrough) {
        this.exitThrough = exitThrough;
        return this;
    }

    public RematchSceneEvent setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    /**
     * Takes a boxed Integer, so null or a negative value is stored as given. For example,
     * setGameXp(-5) succeeds, and the event fails only when it is validated.
     */
    public RematchSceneEvent setGameXp(Integer gameXp) {
        this.gameXp = gameXp;
        return this;
    }

    public RematchSceneEvent setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public RematchSceneEvent setResult(Result result) {
        this.result = result;
        return this;
    }

    public RematchSceneEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public RematchSceneEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public RematchSceneEvent setTopicType(GameTopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    public RematchSceneEvent setTotalXp(Integer totalXp) {
        this.totalXp = totalXp;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash is computed from the current field values on each call, so any setter changes it.
     * Keep an event unchanged while it sits in a hash set or serves as a map key.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Two events are equal when their classes are compatible and every instance field matches.
        // Enums compare by identity and the Integer fields by value, so 5 equals a separately
        // boxed 5.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * These are the same constants and labels as ReportContentEvent.ReportTopicType minus
     * NOT_APPLICABLE. The two are separate types and cannot be assigned to each other.
     */
    public static enum GameTopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        /**
         * The map is filled in the static block rather than in the constructor, because enum
         * constants are built before the enum's other static fields are initialised. It maps each
         * label, e.g. "TV", back to its constant.
         */
        private static Map<String, GameTopicType> byLabel = new HashMap<String, GameTopicType>();

        static {
            for (GameTopicType constant : GameTopicType.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private GameTopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * toString returns the label, e.g. "Opponent Surrendered" rather than OPPONENT_SURRENDERED.
     */
    public static enum Result {

        WON("Won"),
        LOST("Lost"),
        DRAW("Draw"),
        SURRENDERED("Surrendered"),
        OPPONENT_SURRENDERED("Opponent Surrendered"),
        NETWORK_ERROR("Network Error"),
        OPPONENT_NOT_FINISHED("Opponent Not Finished");
        private static Map<String, Result> byLabel = new HashMap<String, Result>();

        static {
            for (Result constant : Result.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private Result(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Gson's default enum handling writes the constant name, e.g. OPPONENT_SURRENDERED,
            // not this label. The label shows up through toString, including in the event's
            // reflective toString.
            return label;
        }
    }

    /**
     * The OPPONENT_LEFT_ variants are distinct values from NEW-opponent and VIEW_RESULTS exits.
     * Each prints its full label, e.g. "Opponent Left View Results".
     */
    public static enum GameExitPoint {

        REMATCH("Rematch"),
        ANOTHER_OPPONENT("Another Opponent"),
        OPPONENT_LEFT_NEW_OPPONENT("Opponent Left New Opponent"),
        VIEW_RESULTS("View Results"),
        OPPONENT_LEFT_VIEW_RESULTS("Opponent Left View Results"),
        BACK("Back"),
        MY_PROFILE("My Profile"),
        OTHER_PROFILE("Other Profile");
        private static Map<String, GameExitPoint> byLabel = new HashMap<String, GameExitPoint>();

        static {
            for (GameExitPoint constant : GameExitPoint.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private GameExitPoint(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
