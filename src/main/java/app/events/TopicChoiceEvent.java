/*
 * Describes one topic choice as a Gson-serialized event. Each @Expose field maps to a snake_case
 * JSON key, and Bean Validation annotations mark the required fields and their minimums. Setters
 * return this, so a whole event can be built in one chained expression. Equality, hashing and the
 * text form are all derived by reflection over every field. The nested enums print readable labels
 * from toString instead of their constant names.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TopicChoiceEvent
    implements Event,
               GluEvent {
    @Expose
    @SerializedName("chosen_topic")
    @NotNull
    private String chosenTopic;
    @Expose
    @SerializedName("chosen_topic_category")
    @NotNull
    private String chosenTopicCategory;
    @Expose
    @SerializedName("chosen_topic_language")
    @NotNull
    private String chosenTopicLanguage;
    @Expose
    @SerializedName("chosen_topic_type")
    @NotNull
    private TopicChoiceEvent.ChosenTopicType chosenTopicType;
    @Expose
    @SerializedName("game_xp")
    @DecimalMin("0")
    @NotNull
    private Integer gameXp;
    /**
     * Must be at least 10 when validated.
     */
    @Expose
    @SerializedName("maximum_question_xp")
    @DecimalMin("10")
    @NotNull
    private Integer maximumQuestionXp;
    @Expose
    @SerializedName("number_of_friends_ahead_in_message")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfFriendsAheadInMessage;
    @Expose
    @SerializedName("number_of_friends_visible_ahead_in_tubemap")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfFriendsVisibleAheadInTubemap;
    @Expose
    @SerializedName("number_of_pve_friends_in_topic")
    @DecimalMin("0")
    private Integer numberOfPveFriendsInTopic;
    @Expose
    @SerializedName("number_of_topic_shuffles")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicShuffles;
    /**
     * Must be at least 5 when validated.
     */
    @Expose
    @SerializedName("question_number")
    @DecimalMin("5")
    @NotNull
    private Integer questionNumber;
    @Expose
    @SerializedName("question_xp")
    @DecimalMin("0")
    @NotNull
    private Integer questionXp;
    @Expose
    @NotNull
    private TopicChoiceEvent.AnswerResult result;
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
    private TopicChoiceEvent.TopicType topicType;
    /**
     * The player and score fields from here through roundCorrect carry no constraints, so null and
     * any number pass validation.
     */
    @Expose
    @SerializedName("player_level")
    private Integer playerLevel;
    @Expose
    @SerializedName("player_xp")
    private Integer playerXp;
    @Expose
    @SerializedName("player_coins")
    private Integer playerCoins;
    @Expose
    @SerializedName("xp_earned")
    private Integer xpEarned;
    @Expose
    @SerializedName("player_title")
    private String playerTitle;
    @Expose
    @SerializedName("player_locale")
    private String playerLocale;
    @Expose
    @SerializedName("wild_cards_used")
    private Integer wildCardsUsed;
    @Expose
    @SerializedName("counted_score")
    private Integer countedScore;
    @Expose
    @SerializedName("round_correct")
    private Integer roundCorrect;
    @Expose
    @SerializedName("rejected_topics")
    @Valid
    @NotNull
    private List<Object> rejectedTopics = new ArrayList<Object>();
    @Expose
    @SerializedName("rejected_topic_categories")
    @Valid
    @NotNull
    private List<Object> rejectedTopicCategories = new ArrayList<Object>();

    /**
     * Each setter stores its argument as given and returns this. None of them checks anything, so
     * the constraints apply only when a validator runs over the object.
     */
    public TopicChoiceEvent setChosenTopic(String chosenTopic) {
        this.chosenTopic = chosenTopic;
        return this;
    }

    public TopicChoiceEvent setChosenTopicLanguage(String chosenTopicLanguage) {
        this.chosenTopicLanguage = chosenTopicLanguage;
        return this;
    }

    public TopicChoiceEvent setChosenTopicCategory(String chosenTopicCategory) {
        this.chosenTopicCategory = chosenTopicCategory;
        return this;
    }

    public TopicChoiceEvent setChosenTopicType(TopicChoiceEvent.ChosenTopicType chosenTopicType) {
        this.chosenTopicType = chosenTopicType;
        return this;
    }

    public TopicChoiceEvent setGameXp(Integer gameXp) {
        this.gameXp = gameXp;
        return this;
    }

    public TopicChoiceEvent setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
        return this;
    }

    public TopicChoiceEvent setQuestionXp(Integer questionXp) {
        this.questionXp = questionXp;
        return this;
    }

    public TopicChoiceEvent setMaximumQuestionXp(Integer maximumQuestionXp) {
        this.maximumQuestionXp = maximumQuestionXp;
        return this;
    }

    public TopicChoiceEvent setNumberOfTopicShuffles(Integer numberOfTopicShuffles) {
        this.numberOfTopicShuffles = numberOfTopicShuffles;
        return this;
    }

    public TopicChoiceEvent setNumberOfFriendsVisibleAheadInTubemap(Integer numberOfFriendsVisibleAheadInTubemap) {
        this.numberOfFriendsVisibleAheadInTubemap = numberOfFriendsVisibleAheadInTubemap;
        return this;
    }

    public TopicChoiceEvent setNumberOfFriendsAheadInMessage(Integer numberOfFriendsAheadInMessage) {
        this.numberOfFriendsAheadInMessage = numberOfFriendsAheadInMessage;
        return this;
    }

    public TopicChoiceEvent setRejectedTopics(List<Object> rejectedTopics) {
        this.rejectedTopics = rejectedTopics;
        return this;
    }

    public TopicChoiceEvent setRejectedTopicCategories(List<Object> rejectedTopicCategories) {
        this.rejectedTopicCategories = rejectedTopicCategories;
        return this;
    }

    public TopicChoiceEvent setResult(TopicChoiceEvent.AnswerResult result) {
        this.result = result;
        return this;
    }

    public TopicChoiceEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public TopicChoiceEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public TopicChoiceEvent setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    public TopicChoiceEvent setTopicType(TopicChoiceEvent.TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    public TopicChoiceEvent setPlayerLevel(Integer playerLevel) {
        this.playerLevel = playerLevel;
        return this;
    }

    public TopicChoiceEvent setPlayerXp(Integer playerXp) {
        this.playerXp = playerXp;
        return this;
    }

    public TopicChoiceEvent setPlayerCoins(Integer playerCoins) {
        this.playerCoins = playerCoins;
        return this;
    }

    public TopicChoiceEvent setXpEarned(Integer xpEarned) {
        this.xpEarned = xpEarned;
        return this;
    }

    public TopicChoiceEvent setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
        return this;
    }

    public TopicChoiceEvent setPlayerLocale(String playerLocale) {
        this.playerLocale = playerLocale;
        return this;
    }

    public TopicChoiceEvent setWildCardsUsed(Integer wildCardsUsed) {
        this.wildCardsUsed = wildCardsUsed;
        return this;
    }

    public TopicChoiceEvent setCountedScore(Integer countedScore) {
        this.countedScore = countedScore;
        return this;
    }

    public TopicChoiceEvent setRoundCorrect(Integer roundCorrect) {
        this.roundCorrect = roundCorrect;
        return this;
    }

    /**
     * Lists every field by reflection, so new fields appear without changes here.
     */
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Derived by reflection from the same fields that equals compares, so events that are equal
     * always share a hash code.
     */
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * True only when other is a compatible object whose every field equals this event's.
     */
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    /**
     * Each constant carries a display label that toString returns, so USER_GENERATED prints User
     * Generated.
     */
    public static enum TopicType {


        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");

        private final String label;
        /**
         * Filled from label to constant once, at class load; labels must stay distinct, or put
         * keeps only the last constant sharing a label.
         */
        private static Map<String, TopicChoiceEvent.TopicType> byLabel = new HashMap<String, TopicChoiceEvent.TopicType>();

        static {
            // Enum constants and the map initializer run before this block, so values() and
            // byLabel are both ready here.
            for (TopicChoiceEvent.TopicType l: values()) {
                byLabel.put(l.label, l);
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * Prints Correct or Incorrect through toString; its label map is built the same way as
     * TopicType's.
     */
    public static enum AnswerResult {


        CORRECT("Correct"),
        INCORRECT("Incorrect");

        private final String label;
        private static Map<String, TopicChoiceEvent.AnswerResult> byLabel = new HashMap<String, TopicChoiceEvent.AnswerResult>();

        static {
            for (TopicChoiceEvent.AnswerResult l: values()) {
                byLabel.put(l.label, l);
            }
        }

        private AnswerResult(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * Has the same constants and labels as TopicType, but as a separate type that is used only for
     * the chosen topic's field.
     */
    public static enum ChosenTopicType {


        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");

        private final String label;
        private static Map<String, TopicChoiceEvent.ChosenTopicType> byLabel = new HashMap<String, TopicChoiceEvent.ChosenTopicType>();

        static {
            for (TopicChoiceEvent.ChosenTopicType l: values()) {
                byLabel.put(l.label, l);
            }
        }

        private ChosenTopicType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
