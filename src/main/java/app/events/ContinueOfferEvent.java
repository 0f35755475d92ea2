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

public class ContinueOfferEvent
    implements Event, GluEvent
{

    /**
     * States whether an ad was available when the continue dialog was shown
     * 
     */
    @Expose
    @SerializedName("ad_availability")
    @NotNull
    private AdAvailability adAvailability;
    /**
     * Number of continue dialogs
     * 
     */
    @Expose
    @SerializedName("continue_number")
    @DecimalMin("1")
    @NotNull
    private Integer continueNumber;
    /**
     * Cost of this continue
     * 
     */
    @Expose
    @NotNull
    private Integer cost;
    /**
     * Number of friends ahead of you shown in the message
     * 
     */
    @Expose
    @SerializedName("number_of_friends_ahead_in_message")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfFriendsAheadInMessage;
    /**
     * Number of friends visible ahead of you in the tube map for the current quiz
     * 
     */
    @Expose
    @SerializedName("number_of_friends_visible_ahead_in_tubemap")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfFriendsVisibleAheadInTubemap;
    /**
     * Number of gems owned before the response
     * 
     */
    @Expose
    @SerializedName("number_of_gems_owned_before")
    @NotNull
    private Integer numberOfGemsOwnedBefore;
    /**
     * Number of PVE friends you have in the topic of the active game
     * 
     */
    @Expose
    @SerializedName("number_of_pve_friends_in_topic")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfPveFriendsInTopic;
    /**
     * Current question number of a quiz game
     * 
     */
    @Expose
    @SerializedName("question_number")
    @NotNull
    private Integer questionNumber;
    /**
     * The user's response to the continue dialog
     * 
     */
    @Expose
    @NotNull
    private ContinueResponse response;
    /**
     * The name of the topic
     * 
     */
    @Expose
    @NotNull
    private String topic;
    /**
     * The category of the topic
     * 
     */
    @Expose
    @SerializedName("topic_category")
    @NotNull
    private String topicCategory;
    /**
     * The language of the topic
     * 
     */
    @Expose
    @SerializedName("topic_language")
    @NotNull
    private String topicLanguage;
    @Expose
    @SerializedName("counted_score")
    private Integer countedScore;
    @Expose
    private Integer streak;
    @Expose
    @SerializedName("defeat_score")
    private Integer defeatScore;
    @Expose
    @SerializedName("questions_played")
    private Integer questionsPlayed;

    /**
     * Sets the adAvailability value for this ContinueOfferEvent
     *
     * @param adAvailability
     *     States whether an ad was available when the continue dialog was shown
     */
    public ContinueOfferEvent setAdAvailability(AdAvailability adAvailability) {
        this.adAvailability = adAvailability;
        return this;
    }

    /**
     * Sets the cost value for this ContinueOfferEvent
     *
     * @param cost
     *     Cost of this continue
     */
    public ContinueOfferEvent setCost(Integer cost) {
        // cost has no lower bound, so 0 or a negative value still passes validation.
        this.cost = cost;
        return this;
    }

    /**
     * Sets the continueNumber value for this ContinueOfferEvent
     *
     * @param continueNumber
     *     Number of continue dialogs
     */
    public ContinueOfferEvent setContinueNumber(Integer continueNumber) {
        // @DecimalMin("1") is inclusive, so the first dialog counts as 1. A 0 fails validation,
        // but this setter stores 0, negatives and null without complaint.
        this.continueNumber = continueNumber;
        return this;
    }

    /**
     * Sets the numberOfFriendsVisibleAheadInTubemap value for this ContinueOfferEvent
     *
     * @param numberOfFriendsVisibleAheadInTubemap
     *     Number of friends visible ahead of you in the tube map for the current quiz
     */
    public ContinueOfferEvent setNumberOfFriendsVisibleAheadInTubemap(Integer numberOfFriendsVisibleAheadInTubemap) {
        // Must be 0 or more when validated. Nothing ties it to numberOfFriendsAheadInMessage, so
        // the two counts may differ.
        this.numberOfFriendsVisibleAheadInTubemap = numberOfFriendsVisibleAheadInTubemap;
        return this;
    }

    /**
     * Sets the numberOfFriendsAheadInMessage value for this ContinueOfferEvent
     *
     * @param numberOfFriendsAheadInMessage
     *     Number of friends ahead of you shown in the message
     */
    public ContinueOfferEvent setNumberOfFriendsAheadInMessage(Integer numberOfFriendsAheadInMessage) {
        // Inclusive minimum of 0; a negative count fails validation.
        this.numberOfFriendsAheadInMessage = numberOfFriendsAheadInMessage;
        return this;
    }

    /**
     * Sets the numberOfPveFriendsInTopic value for this ContinueOfferEvent
     *
     * @param numberOfPveFriendsInTopic
     *     Number of PVE friends you have in the topic of the active game
     */
    public ContinueOfferEvent setNumberOfPveFriendsInTopic(Integer numberOfPveFriendsInTopic) {
        // Inclusive minimum of 0. A player with no such friends sends 0, not null.
        this.numberOfPveFriendsInTopic = numberOfPveFriendsInTopic;
        return this;
    }

    /**
     * Sets the numberOfGemsOwnedBefore value for this ContinueOfferEvent
     *
     * @param numberOfGemsOwnedBefore
     *     Number of gems owned before the response
     */
    public ContinueOfferEvent setNumberOfGemsOwnedBefore(Integer numberOfGemsOwnedBefore) {
        // No lower bound, so a negative balance passes validation. The value is the balance before
        // the response, not after.
        this.numberOfGemsOwnedBefore = numberOfGemsOwnedBefore;
        return this;
    }

    /**
     * Sets the questionNumber value for this ContinueOfferEvent
     *
     * @param questionNumber
     *     Current question number of a quiz game
     */
    public ContinueOfferEvent setQuestionNumber(Integer questionNumber) {
        // No minimum is declared, unlike continueNumber, so 0 passes.
        this.questionNumber = questionNumber;
        return this;
    }

    /**
     * Sets the response value for this ContinueOfferEvent
     *
     * @param response
     *     The user's response to the continue dialog
     */
    public ContinueOfferEvent setResponse(ContinueResponse response) {
        this.response = response;
        return this;
    }

    /**
     * Sets the topic value for this ContinueOfferEvent
     *
     * @param topic
     *     The name of the topic
     */
    public ContinueOfferEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * Sets the topicLanguage value for this ContinueOfferEvent
     *
     * @param topicLanguage
     *     The language of the topic
     */
    public ContinueOfferEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    /**
     * Sets the topicCategory value for this ContinueOfferEvent
     *
     * @param topicCategory
     *     The category of the topic
     */
    public ContinueOfferEvent setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    public ContinueOfferEvent setCountedScore(Integer countedScore) {
        this.countedScore = countedScore;
        return this;
    }

    public ContinueOfferEvent setStreak(Integer streak) {
        this.streak = streak;
        return this;
    }

    public ContinueOfferEvent setDefeatScore(Integer defeatScore) {
        this.defeatScore = defeatScore;
        return this;
    }

    public ContinueOfferEvent setQuestionsPlayed(Integer questionsPlayed) {
        this.questionsPlayed = questionsPlayed;
        return this;
    }

    /**
     * The user's response to the continue dialog
     * 
     */
    public static enum ContinueResponse {

        USE_GEMS("Use Gems"),
        WATCH_VIDEO_AD("Watch Video Ad"),
        SHOW_RESULTS("Show Results");
        private final String label;
        /**
         * Lookup by label. Labels must stay unique, or a later constant replaces an earlier one in
         * this map.
         */
        private static Map<String, ContinueOfferEvent.ContinueResponse> byLabel = new HashMap<String, ContinueOfferEvent.ContinueResponse>();

        static {
            for (ContinueOfferEvent.ContinueResponse enumValue: ContinueOfferEvent.ContinueResponse .values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private ContinueResponse(String label) {
            this.label = label;
        }

        /**
         * Gives "Use Gems" rather than USE_GEMS. Gson's default enum adapter writes the constant
         * name instead.
         */
        public String toString() {
            return this.label;
        }

    }

    /**
     * States whether an ad was available when the continue dialog was shown
     * 
     */
    public static enum AdAvailability {

        AVAILABLE("Available"),
        NO_FILL("No Fill"),
        NOT_OFFERED("Not Offered");
        private final String label;
        /**
         * Filled in the static block below, after all three constants exist.
         */
        private static Map<String, ContinueOfferEvent.AdAvailability> byLabel = new HashMap<String, ContinueOfferEvent.AdAvailability>();

        static {
            for (ContinueOfferEvent.AdAvailability enumValue: ContinueOfferEvent.AdAvailability.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private AdAvailability(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * Reflection-based like hashCode and equals. Renaming or adding a field changes all three with
     * no edit here.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash changes when any setter runs, so an instance must not be mutated while it is
        // held in a hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
