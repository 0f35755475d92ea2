package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Rematch Scene - Tracks how a player exits the rematch scene and information about the match that was played.
 * 
 */
public class RematchScene
    implements Event, GluEvent
{

    @Expose
    @SerializedName("exit_through")
    @NotNull
    private RematchScene.ExitThrough exitThrough;
    @Expose
    @SerializedName("game_id")
    @NotNull
    private String gameId;
    /**
     * gameXp, level and totalXp share a lower bound of 0 and have no upper bound, so 0 is valid
     * and -1 fails.
     */
    @Expose
    @SerializedName("game_xp")
    @DecimalMin("0")
    @NotNull
    private Integer gameXp;
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer level;
    @Expose
    @NotNull
    private RematchScene.Result result;
    @Expose
    @NotNull
    private String topic;
    /**
     * topicLanguage accepts any non-null string, including an empty one.
     */
    @Expose
    @SerializedName("topic_language")
    @NotNull
    private String topicLanguage;
    @Expose
    @SerializedName("topic_type")
    @NotNull
    private RematchScene.TopicType topicType;
    /**
     * Nothing here relates totalXp to gameXp, so a totalXp smaller than gameXp still passes
     * validation.
     */
    @Expose
    @SerializedName("total_xp")
    @DecimalMin("0")
    @NotNull
    private Integer totalXp;

    /**
     * Changes the exitThrough for this event
     * 
     * How user exits from rematch scene
     * 
     * @param exitThrough
     *                     the exit through to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setExitThrough(RematchScene.ExitThrough exitThrough) {
        this.exitThrough = exitThrough;
        return this;
    }

    /**
     * Changes the gameId for this event
     * 
     * Game ID
     * 
     * @param gameId
     *                the game id to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    /**
     * Changes the gameXp for this event
     * 
     * XP earned during the match
     * 
     * @param gameXp
     *                the game xp to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setGameXp(Integer gameXp) {
        this.gameXp = gameXp;
        return this;
    }

    /**
     * Changes the level for this event
     * 
     * @param level
     *               the level to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setLevel(Integer level) {
        this.level = level;
        return this;
    }

    /**
     * Changes the result for this event
     * 
     * Result of the match
     * 
     * @param result
     *                the result to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setResult(RematchScene.Result result) {
        this.result = result;
        return this;
    }

    /**
     * Changes the topic for this event
     * 
     * Topic of game
     * 
     * @param topic
     *               the topic to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * Changes the topicLanguage for this event
     * 
     * Language of the topic
     * 
     * @param topicLanguage
     *                       the topic language to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    /**
     * Changes the topicType for this event
     * 
     * Type of topic
     * 
     * @param topicType
     *                   the topic type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setTopicType(RematchScene.TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    /**
     * Changes the totalXp for this event
     * 
     * @param totalXp
     *                 the total xp to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RematchScene setTotalXp(Integer totalXp) {
        this.totalXp = totalXp;
        return this;
    }

    /**
     * This prints every field through reflection.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash covers every field, so it changes after any setter call. Do not mutate an instance
     * while it is stored in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equality requires every field to match, which is consistent with the reflective hashCode.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    
    /**
     * This is a separate type from Report.TopicType, which adds NOT_APPLICABLE. The two are not
     * assignable to each other even where the labels coincide.
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        /**
         * The static block must come after this initializer, because enum statics initialize in
         * text order once the constants exist.
         */
        private static Map<String, RematchScene.TopicType> lookup = new HashMap<String, RematchScene.TopicType>();

        static {
            for (RematchScene.TopicType s: EnumSet.allOf(RematchScene.TopicType.class)) {
                lookup.put(s.label, s);
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    public enum Result {

        WON("Won"),
        LOST("Lost"),
        DRAW("Draw"),
        SURRENDERED("Surrendered"),
        OPPONENT_SURRENDERED("Opponent Surrendered"),
        NETWORK_ERROR("Network Error"),
        /**
         * Results include non-outcomes such as NETWORK_ERROR and OPPONENT_NOT_FINISHED, so a match
         * without a winner still needs one of these constants.
         */
        OPPONENT_NOT_FINISHED("Opponent Not Finished");
        private final String label;
        /**
         * Labels are keys here, so every Result label must stay unique or an earlier constant
         * loses its entry.
         */
        private static Map<String, RematchScene.Result> lookup = new HashMap<String, RematchScene.Result>();

        static {
            for (RematchScene.Result s: EnumSet.allOf(RematchScene.Result.class)) {
                lookup.put(s.label, s);
            }
        }

        private Result(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    /**
     * Each exit path has its own constant. The two OPPONENT_LEFT values differ from
     * ANOTHER_OPPONENT and VIEW_RESULTS and must not be merged, because their labels are distinct
     * lookup keys.
     */
    public enum ExitThrough {

        REMATCH("Rematch"),
        ANOTHER_OPPONENT("Another Opponent"),
        OPPONENT_LEFT_NEW_OPPONENT("Opponent Left New Opponent"),
        VIEW_RESULTS("View Results"),
        OPPONENT_LEFT_VIEW_RESULTS("Opponent Left View Results"),
        BACK("Back"),
        MY_PROFILE("My Profile"),
        OTHER_PROFILE("Other Profile");
        private final String label;
        private static Map<String, RematchScene.ExitThrough> lookup = new HashMap<String, RematchScene.ExitThrough>();

        static {
            for (RematchScene.ExitThrough s: EnumSet.allOf(RematchScene.ExitThrough.class)) {
                lookup.put(s.label, s);
            }
        }

        private ExitThrough(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
