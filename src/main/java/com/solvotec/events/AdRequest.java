/*
 * Holds one ad request as a mutable bean: setters fill the fields, Gson maps each exposed field to
 * the JSON key named by @SerializedName or else to the field name, and Bean Validation annotations
 * state which values must be present. Equality, hashing and toString all work by reflection over
 * the instance fields, so a newly added field joins them with no further code. Nested enums fix
 * the choices for the categorical fields, and each constant carries a label that toString returns.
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

public class AdRequest
    implements Event, GluEvent {

    @SerializedName(value = "ad_sdk")
    @Expose
    @NotNull
    private AdSdk adSdk;

    @SerializedName(value = "ad_unit_id")
    @Expose
    @NotNull
    private String adUnitId;

    @SerializedName(value = "ad_unit_type")
    @Expose
    @NotNull
    private AdUnitType adUnitType;

    @Expose
    @NotNull
    private String context;

    @SerializedName(value = "device_type")
    @Expose
    @NotNull
    private DeviceType deviceType;

    @Expose
    @NotNull
    private Placement placement;

    @SerializedName(value = "pvp_games_played")
    @Expose
    private Integer pvpGamesPlayed;

    @SerializedName(value = "relation_with_topic")
    @Expose
    @NotNull
    private RelationWithTopic relationWithTopic;

    @Expose
    @NotNull
    private String topic;

    @SerializedName(value = "topic_language")
    @Expose
    @NotNull
    private String topicLanguage;

    /**
     * Ad unit id
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ad unit type
     */
    public void setAdUnitType(AdUnitType adUnitType) {
        this.adUnitType = adUnitType;
    }

    /**
     * Ad sdk
     */
    public void setAdSdk(AdSdk adSdk) {
        this.adSdk = adSdk;
    }

    /**
     * Context
     */
    public AdRequest setContext(String context) {
        // Returns the instance so calls can chain, unlike the void setters here; a chain stops at
        // the first void setter.
        this.context = context;
        return this;
    }

    /**
     * Device type
     */
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Ad placement
     */
    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    /**
     * Pvp games played
     */
    public AdRequest setPvpGamesPlayed(Integer pvpGamesPlayed) {
        this.pvpGamesPlayed = pvpGamesPlayed;
        return this;
    }

    /**
     * Relation with topic
     */
    public void setRelationWithTopic(RelationWithTopic relationWithTopic) {
        this.relationWithTopic = relationWithTopic;
    }

    /**
     * Topic
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Topic language
     */
    public void setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
    }

    @Override
    public String toString() {
        // Prints every non-static field; enum fields appear as their labels, e.g. "Not
        // Applicable", since their toString returns the label.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes every non-transient, non-static field, so changing a field after the object is
        // placed in a hash-based collection makes it unfindable there.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Returns true only when all non-transient, non-static fields match; null or an object of
        // an unrelated class gives false.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Relation with topic
     */
    public enum RelationWithTopic {

        NOT_APPLICABLE("Not Applicable"),
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following");

        /**
         * Must be declared above the static block: static initializers run in textual order, so
         * otherwise the loop would put into a null map.
         */
        private static Map<String, AdRequest.RelationWithTopic> valuesByLabel = new HashMap<>();

        static {
            // Filled here, not in the constructor, because an enum constructor may not use the
            // enum's static fields; a repeated label would keep only the later constant.
            for (AdRequest.RelationWithTopic element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        RelationWithTopic(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Gson's built-in enum handling writes name(), not this label.
            return label;
        }
    }

    /**
     * Ad placement
     */
    public enum Placement {

        /**
         * Labels are not always the constant name spaced out: QUIZ_COIN_REWARD maps to "QuizCoin
         * Reward" and PVP_END_GAME_REWARD to "PVP End Game Reward", so lookups by label must use
         * these exact strings.
         */
        END_GAME_INDEX_0("End Game Index 0"),
        END_GAME_INDEX_1("End Game Index 1"),
        END_GAME_INDEX_2("End Game Index 2"),
        NEWS_FEED("News Feed"),
        ON_END_GAME_DISMISS("On End Game Dismiss"),
        PERSISTENT_BANNER_BOTTOM("Persistent Banner Bottom"),
        PERSISTENT_BANNER_TOP("Persistent Banner Top"),
        PVP_END_GAME_REWARD("PVP End Game Reward"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        SINGLE_PLAYER_END_GAME_ON_CLOSE("Single Player End Game On Close"),
        TOPIC_FEED("Topic Feed"),
        TOPIC_PAGE_BANNER("Topic Page Banner"),
        STORE("Store"),
        QUIZ_COIN_REWARD("QuizCoin Reward"),
        FREE_REWARD("Free Reward"),
        TOPIC_STORE_NATIVE("Topic Store Native"),
        SINGLE_PLAYER_START_GAME("Single Player Start Game");

        private static Map<String, AdRequest.Placement> valuesByLabel = new HashMap<>();

        static {
            for (AdRequest.Placement element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        Placement(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Device type
     */
    public enum DeviceType {

        PHONE("Phone"),
        TABLET("Tablet");

        private static Map<String, AdRequest.DeviceType> valuesByLabel = new HashMap<>();

        static {
            for (AdRequest.DeviceType element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        DeviceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Ad unit type
     */
    public enum AdUnitType {

        NATIVE("Native"),
        INTERSTITIAL("Interstitial"),
        BANNER("Banner"),
        REWARDED_VIDEO("Rewarded Video");

        private static Map<String, AdRequest.AdUnitType> valuesByLabel = new HashMap<>();

        static {
            for (AdRequest.AdUnitType element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        AdUnitType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Ad sdk
     */
    public enum AdSdk {

        MO_PUB("MoPub"),
        DFP("DFP"),
        AD_COLONY("AdColony");

        private static Map<String, AdRequest.AdSdk> valuesByLabel = new HashMap<>();

        static {
            for (AdRequest.AdSdk element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        AdSdk(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
