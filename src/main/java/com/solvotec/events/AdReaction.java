/*
 * Holds one ad event that also records how the user reacted, as a mutable bean filled through
 * setters and serialized by Gson from its @Expose fields under @SerializedName keys or plain field
 * names. Every field except pvpGamesPlayed is @NotNull, reaction included, so validation fails
 * until each has been set. Nested enums supply the typed values, each with a display label and a
 * static label lookup. equals, hashCode and toString reflect over the instance fields, so a new
 * field is picked up by all three without further edits.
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

public class AdReaction implements Event, GluEvent {

    /**
     * Key "ad_sdk"; the value goes out as the constant name, e.g. AD_COLONY.
     */
    @SerializedName ("ad_sdk")
    @Expose
    @NotNull
    private AdSdk adSdk;

    @SerializedName ("ad_unit_id")
    @Expose
    @NotNull
    private String adUnitId;

    @SerializedName ("ad_unit_type")
    @Expose
    @NotNull
    private AdUnitType adUnitType;

    @SerializedName ("device_type")
    @Expose
    @NotNull
    private DeviceType deviceType;

    @Expose
    @NotNull
    private Placement placement;

    @SerializedName ("pvp_games_played")
    @Expose
    private Integer pvpGamesPlayed;

    /**
     * Required; Reaction has a single constant, so a valid instance always holds TAP here.
     */
    @Expose
    @NotNull
    private Reaction reaction;

    @SerializedName ("relation_with_topic")
    @Expose
    @NotNull
    private RelationWithTopic relationWithTopic;

    @Expose
    @NotNull
    private String topic;

    @SerializedName ("topic_language")
    @Expose
    @NotNull
    private String topicLanguage;


    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnitType(AdUnitType adUnitType) {
        this.adUnitType = adUnitType;
    }

    public void setAdSdk(AdSdk adSdk) {
        this.adSdk = adSdk;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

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
     * Prints all fields by reflection, including reaction.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes the same reflected fields equals compares, so equal instances share a hash.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Reflection compares every non-static, non-transient field, reaction included; null or an
     * unrelated class yields false.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * The user's relation to the ad's topic; NOT_APPLICABLE is for ads without one.
     */
    public enum RelationWithTopic {
        NOT_APPLICABLE ("Not Applicable"),
        FOLLOWING      ("Following"),
        NOT_FOLLOWING  ("Not Following");

        /**
         * Filled in the static block, since enum constructors run before static fields exist and
         * the map would be null there. Labels are unique, so every put adds a key, e.g. "Not
         * Following" to NOT_FOLLOWING.
         */
        private static Map<String, RelationWithTopic> relationsByLabel = new HashMap<String, RelationWithTopic>();

        static {
            for (RelationWithTopic relation : RelationWithTopic.values()) {
                relationsByLabel.put(relation.label, relation);
            }
        }

        private final String label;

        RelationWithTopic(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Kind of user reaction; only TAP exists, whose label is "Tap".
     */
    public enum Reaction {
        TAP ("Tap");

        /**
         * Holds the single entry "Tap" to TAP once the static block below runs.
         */
        private static Map<String, Reaction> reactionsByLabel = new HashMap<String, Reaction>();

        static {
            for (Reaction relation : Reaction.values()) {
                reactionsByLabel.put(relation.label, relation);
            }
        }

        private final String label;

        Reaction(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Seventeen ad slots, each labelled by its words, e.g. TOPIC_STORE_NATIVE to "Topic Store
     * Native".
     */
    public enum Placement {
        END_GAME_INDEX_0               ("End Game Index 0"),
        END_GAME_INDEX_1               ("End Game Index 1"),
        END_GAME_INDEX_2               ("End Game Index 2"),
        NEWS_FEED                      ("News Feed"),
        ON_END_GAME_DISMISS            ("On End Game Dismiss"),
        PERSISTENT_BANNER_BOTTOM       ("Persistent Banner Bottom"),
        PERSISTENT_BANNER_TOP          ("Persistent Banner Top"),
        PVP_END_GAME_REWARD            ("PVP End Game Reward"),
        SINGLE_PLAYER_CONTINUE         ("Single Player Continue"),
        SINGLE_PLAYER_END_GAME_ON_CLOSE("Single Player End Game On Close"),
        TOPIC_FEED                     ("Topic Feed"),
        TOPIC_PAGE_BANNER              ("Topic Page Banner"),
        STORE                          ("Store"),
        QUIZ_COIN_REWARD               ("QuizCoin Reward"),
        FREE_REWARD                    ("Free Reward"),
        TOPIC_STORE_NATIVE             ("Topic Store Native"),
        SINGLE_PLAYER_START_GAME       ("Single Player Start Game");

        private static Map<String, Placement> placementsByLabel = new HashMap<String, Placement>();

        static {
            for (Placement relation : Placement.values()) {
                placementsByLabel.put(relation.label, relation);
            }
        }

        private final String label;

        Placement(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Device form factor, printed as "Phone" or "Tablet".
     */
    public enum DeviceType {
        PHONE ("Phone"),
        TABLET("Tablet");

        private static Map<String, DeviceType> devicesByLabel = new HashMap<String, DeviceType>();

        static {
            for (DeviceType relation : DeviceType.values()) {
                devicesByLabel.put(relation.label, relation);
            }
        }

        private final String label;

        DeviceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Ad format; NATIVE prints as "Native".
     */
    public enum AdUnitType {
        NATIVE          ("Native"),
        INTERSTITIAL    ("Interstitial"),
        BANNER          ("Banner"),
        REWARDED_VIDEO  ("Rewarded Video");

        private static Map<String, AdUnitType> adUnitTypesByLabel = new HashMap<String, AdUnitType>();

        static {
            for (AdUnitType adUnitType : AdUnitType.values()) {
                adUnitTypesByLabel.put(adUnitType.label, adUnitType);
            }
        }

        private final String label;

        AdUnitType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Ad SDK; DFP prints as "DFP", the same as its constant name.
     */
    public enum AdSdk {
        MO_PUB    ("MoPub"),
        DFP       ("DFP"),
        AD_COLONY ("AdColony");

        private static Map<String, AdSdk> sdksByLabel = new HashMap<String, AdSdk>();

        static {
            for (AdSdk relation : AdSdk.values()) {
                sdksByLabel.put(relation.label, relation);
            }
        }

        private final String label;

        AdSdk(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
