/*
 * Holds eight required values for one event as a bean whose setters each return the instance, and
 * Gson keys them to snake_case JSON names. All fields but the type are plain strings, so cost,
 * question number, is-free and the timing values are kept as text with no range or format checks.
 * Equality, hashing and toString come from reflection over the fields.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ConsumablesSink
    implements Event, GluEvent {

    @SerializedName(value = "ans_time_taken")
    @Expose
    @NotNull
    private String ansTimeTaken;

    @SerializedName(value = "con_type")
    @Expose
    @NotNull
    private ConType conType;

    @SerializedName(value = "con_use_time")
    @Expose
    @NotNull
    private String conUseTime;

    @Expose
    @NotNull
    private String cost;

    @SerializedName(value = "game_id")
    @Expose
    @NotNull
    private String gameId;

    @SerializedName(value = "is_answered_correctly")
    @Expose
    @NotNull
    private String isAnsweredCorrectly;

    /**
     * A String rather than a Boolean, so validation accepts any non-null text, and equality
     * compares the text exactly, so "true" and "TRUE" differ.
     */
    @SerializedName(value = "is_free")
    @Expose
    @NotNull
    private String isFree;

    /**
     * Also text, so values compare as strings: "2" and "02" make two records unequal.
     */
    @SerializedName(value = "question_number")
    @Expose
    @NotNull
    private String questionNumber;

    /**
     * Game ID
     */
    public ConsumablesSink setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    /**
     * Is free
     */
    public ConsumablesSink setIsFree(String isFree) {
        this.isFree = isFree;
        return this;
    }

    /**
     * cost
     */
    public ConsumablesSink setCost(String cost) {
        this.cost = cost;
        return this;
    }

    /**
     * Question number
     */
    public ConsumablesSink setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
        return this;
    }

    /**
     * Is answered correctly
     */
    public ConsumablesSink setIsAnsweredCorrectly(String isAnsweredCorrectly) {
        this.isAnsweredCorrectly = isAnsweredCorrectly;
        return this;
    }

    /**
     * Con use time
     */
    public ConsumablesSink setConUseTime(String conUseTime) {
        this.conUseTime = conUseTime;
        return this;
    }

    /**
     * Ans time taken
     */
    public ConsumablesSink setAnsTimeTaken(String ansTimeTaken) {
        this.ansTimeTaken = ansTimeTaken;
        return this;
    }

    /**
     * Con type
     */
    public ConsumablesSink setConType(ConType conType) {
        this.conType = conType;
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

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Con type
     */
    public enum ConType {

        /**
         * Each label is the constant name spaced out, e.g. TWO_CHOICE is "Two Choice"; toString
         * returns this label.
         */
        FIFTY_FIFTY("Fifty Fifty"),
        REFRESH("Refresh"),
        TWO_CHOICE("Two Choice");

        /**
         * Filled once by the static block below; a second constant given an existing label would
         * overwrite its entry.
         */
        private static Map<String, ConType> valuesByLabel = new HashMap<>();

        static {
            for (ConType element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        ConType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
