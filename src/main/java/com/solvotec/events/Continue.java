/*
 * Records the choice a player makes when offered a continue during a topic, as a mutable record
 * that Gson serializes and Bean Validation checks. Callers fill it by chaining the setters, each
 * of which stores one value and returns the same instance, and no method reads the fields back.
 * Two nested enums limit the ad availability and the response to fixed choices, and each exposes
 * its display label through toString. Equality, hashing and toString walk the instance fields by
 * reflection.
 */
package com.solvotec.events;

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

public class Continue implements Event, GluEvent {

    @Expose
    @SerializedName("ad_availability")
    @NotNull
    private Continue.AdAvailability adAvailability;
    @Expose
    @SerializedName("continue_number")
    @DecimalMin("1")
    @NotNull
    private Integer continueNumber;
    @Expose
    @NotNull
    private Integer cost;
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
    @SerializedName("number_of_gems_owned_before")
    @NotNull
    private Integer numberOfGemsOwnedBefore;
    @Expose
    @SerializedName("number_of_pve_friends_in_topic")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfPveFriendsInTopic;
    @Expose
    @SerializedName("question_number")
    @NotNull
    private Integer questionNumber;
    @Expose
    @NotNull
    private Continue.Response response;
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

    /**
     * Setters store their argument unchecked and return this, so new
     * Continue().setCost(5).setContinueNumber(1) builds an event in one expression; a null
     * argument is only caught later by validation.
     */
    public Continue setAdAvailability(Continue.AdAvailability adAvailability) {
        this.adAvailability = adAvailability;
        return this;
    }

    public Continue setCost(Integer cost) {
        this.cost = cost;
        return this;
    }

    public Continue setContinueNumber(Integer continueNumber) {
        this.continueNumber = continueNumber;
        return this;
    }

    public Continue setNumberOfFriendsVisibleAheadInTubemap(Integer numberOfFriendsVisibleAheadInTubemap) {
        this.numberOfFriendsVisibleAheadInTubemap = numberOfFriendsVisibleAheadInTubemap;
        return this;
    }

    public Continue setNumberOfFriendsAheadInMessage(Integer numberOfFriendsAheadInMessage) {
        this.numberOfFriendsAheadInMessage = numberOfFriendsAheadInMessage;
        return this;
    }

    public Continue setNumberOfPveFriendsInTopic(Integer numberOfPveFriendsInTopic) {
        this.numberOfPveFriendsInTopic = numberOfPveFriendsInTopic;
        return this;
    }

    public Continue setNumberOfGemsOwnedBefore(Integer numberOfGemsOwnedBefore) {
        this.numberOfGemsOwnedBefore = numberOfGemsOwnedBefore;
        return this;
    }

    public Continue setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
        return this;
    }

    public Continue setResponse(Continue.Response response) {
        this.response = response;
        return this;
    }

    public Continue setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public Continue setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public Continue setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    /**
     * Enum fields print through their toString, so the output shows labels such as No Fill rather
     * than constant names.
     */
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hash and equals both cover the same twelve instance fields, so equal events always hash
     * alike.
     */
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum AdAvailability {

        AVAILABLE("Available"),
        NO_FILL("No Fill"),
        NOT_OFFERED("Not Offered");
        /**
         * Declared before the static block, so the map already exists when the block fills it;
         * enum constants are created before either runs.
         */
        private static Map<String, Continue.AdAvailability> byLabel = new HashMap<>();
        private final String label;

        private AdAvailability(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            // Each of the three labels is put once, and since they all differ no entry replaces
            // another.
            Continue.AdAvailability[] adAvailabilityArr = Continue.AdAvailability.values();
            for (Continue.AdAvailability adAvailability : adAvailabilityArr) {
                byLabel.put(adAvailability.label, adAvailability);
            }
        }
    }

    public static enum Response {

        USE_GEMS("Use Gems"),
        WATCH_VIDEO_AD("Watch Video Ad"),
        SHOW_RESULTS("Show Results");
        private static Map<String, Continue.Response> byLabel = new HashMap<>();
        private final String label;

        private Response(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

        static {
            // Works the same way as the AdAvailability block, keyed by the Use Gems, Watch Video
            // Ad and Show Results labels.
            Continue.Response[] responseArr = Continue.Response.values();
            for (Continue.Response response : responseArr) {
                byLabel.put(response.label, response);
            }
        }
    }
}
