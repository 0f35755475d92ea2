/*
 * Holds one ad request record with the same required descriptors as an impression: unit ID, unit
 * type, SDK, device, placement, topic relation, topic and topic language. It adds an optional PvP
 * games count and carries no reward or ad-count fields. Callers fill it through setters, Gson
 * writes each field under its @SerializedName key, and @NotNull is enforced only when a Validator
 * runs. Every nested enum mirrors the impression event's enum of the same name with matching
 * labels, so code that emits both events must take each value from the matching class. equals,
 * hashCode and toString cover all fields by reflection.
 */
package app.events;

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

/**
 * (AdRequests)
 */

public class AdRequestEvent implements Event, GluEvent
{

    /**
     * (Ad Unit ID)
     * (Required)
     */
    @Expose
    @SerializedName("ad_unit_id")
    @NotNull
    private String adUnitId;
    /**
     * (Ad Unit Type)
     * (Required)
     */
    @Expose
    @SerializedName("ad_unit_type")
    @NotNull
    private AdRequestEvent.AdType adUnitType;
    /**
     * (Ad SDK)
     * (Required)
     */
    @Expose
    @SerializedName("ad_sdk")
    @NotNull
    private AdRequestEvent.AdSdk adSdk;

    /**
     * (Device Type)
     * (Required)
     */
    @Expose
    @SerializedName("device_type")
    @NotNull
    private DeviceType deviceType;

    /**
     * Same labels as AdImpressionEvent.DeviceType. toString returns "Phone" or "Tablet", while
     * Gson's default enum handling writes PHONE or TABLET.
     */
    public enum DeviceType {
        PHONE("Phone"),

        TABLET("Tablet");
        private final String label;
        /**
         * Filled in the static block because an enum constructor cannot reach a non-constant
         * static field; the block runs once all constants exist.
         */
        private static Map<String, AdRequestEvent.DeviceType> byLabel = new HashMap<String, AdRequestEvent.DeviceType>();

        static {
            // Iterates in declaration order; a duplicate label would overwrite the earlier
            // constant's entry.
            for (AdRequestEvent.DeviceType e: AdRequestEvent.DeviceType.values()) {
                byLabel.put(e.label, e);
            }
        }

        private DeviceType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    };

    /**
     * (Placement)
     * (Required)
     */
    @Expose
    @NotNull
    private AdRequestEvent.AdPlacement placement;
    /**
     * (Relation with Topic)
     * (Required)
     */
    @Expose
    @NotNull
    @SerializedName("relation_with_topic")
    private AdRequestEvent.RelationWithTopic relationWithTopic;

    /**
     * (Topic)
     * (Required)
     */
    @Expose
    @NotNull
    private String topic;
    /**
     * (Topic Language)
     * (Required)
     */
    @Expose
    @NotNull
    @SerializedName("topic_language")
    private String topicLanguage;

    /**
     * (PvP Games Played)
     */
    @Expose
    @SerializedName("pvp_games_played")
    private Integer pvpGamesPlayed;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnitType(AdType adUnitType) {
        this.adUnitType = adUnitType;
    }

    public void setAdSdk(AdSdk adSdk) {
        this.adSdk = adSdk;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setPlacement(AdPlacement placement) {
        this.placement = placement;
    }

    /**
     * Must be non-null for validation to pass; NOT_APPLICABLE supplies a value for the case where
     * following does not apply.
     */
    public void setRelationWithTopic(RelationWithTopic relationWithTopic) {
        this.relationWithTopic = relationWithTopic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
    }

    /**
     * Mirrors AdImpressionEvent.AdPlacement constant for constant and label for label, but it is
     * its own type.
     */
    public enum AdPlacement {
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
        private final String label;
        private static Map<String, AdRequestEvent.AdPlacement> byLabel = new HashMap<String, AdRequestEvent.AdPlacement>();

        static {
            for (AdRequestEvent.AdPlacement e: AdRequestEvent.AdPlacement.values()) {
                byLabel.put(e.label, e);
            }
        }

        private AdPlacement(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum RelationWithTopic {
        NOT_APPLICABLE("Not Applicable"),

        FOLLOWING("Following"),

        NOT_FOLLOWING("Not Following");
        private final String label;
        private static Map<String, AdRequestEvent.RelationWithTopic> byLabel = new HashMap<String, AdRequestEvent.RelationWithTopic>();

        static {
            for (AdRequestEvent.RelationWithTopic e: AdRequestEvent.RelationWithTopic.values()) {
                byLabel.put(e.label, e);
            }
        }

        private RelationWithTopic(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    };

    /**
     * Declared separately from AdImpressionEvent.AdType. The two enums are distinct types and
     * their values do not convert into each other.
     */
    public enum AdType {

        NATIVE("Native"),

        INTERSTITIAL("Interstitial"),

        BANNER("Banner"),

        REWARDED_VIDEO("Rewarded Video");
        private final String label;
        /**
         * Inside AdRequestEvent the short name AdType resolves to this nested enum, so the map
         * holds AdRequestEvent.AdType values.
         */
        private static Map<String, AdType> byLabel = new HashMap<String, AdType>();

        static {
            for (AdType e: AdType.values()) {
                byLabel.put(e.label, e);
            }
        }

        private AdType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

    };

    /**
     * Has the same three labels as the impression event's AdSdk, but values of the two enums are
     * not interchangeable.
     */
    public enum AdSdk {

        MO_PUB("MoPub"),

        DFP("DFP"),

        AD_COLONY("AdColony");
        private final String label;
        private static Map<String, AdSdk> byLabel = new HashMap<String, AdSdk>();

        static {
            for (AdSdk e: AdSdk.values()) {
                byLabel.put(e.label, e);
            }
        }

        private AdSdk(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

    }

    @Override
    public String toString() {
        // Reflection-based listing of all fields, with enums shown by their label.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that reflectionEquals compares, so equal requests get equal hash
        // codes.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Field-wise reflection comparison that returns false for null or for an unrelated class.
        return EqualsBuilder.reflectionEquals(this, o);
    }

}
