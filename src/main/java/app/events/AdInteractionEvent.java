/*
 * Holds the fields of one ad-interaction event and maps them to snake_case JSON keys through Gson
 * annotations. Callers fill it through void setters, one for each @NotNull field, in any order.
 * The nested enums limit the ad SDK, unit type, device, placement, reaction and topic-follow
 * fields to fixed sets, and each constant carries a display label that its toString returns.
 * Neither the setters nor any constructor check the Bean Validation annotations; only a validator
 * run on the finished object reports missing or negative values. equals, hashCode and toString all
 * work by reflection over the instance fields.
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

public class AdInteractionEvent implements Event, GluEvent {

    // region: [Fields]

    @NotNull
    @SerializedName("ad_sdk")
    @Expose
    private AdSdk adSdk;

    @NotNull
    @SerializedName("ad_unit_id")
    @Expose
    private String adUnitId;

    @NotNull
    @SerializedName("ad_unit_type")
    @Expose
    private AdType adUnitType;

    @NotNull
    @SerializedName("device_type")
    @Expose
    private DeviceType deviceType;

    @NotNull
    @Expose
    private Placement placement;

    @SerializedName("pvp_games_played")
    @Expose
    private Integer pvpGamesPlayed;

    @NotNull
    @Expose
    private ReactionType reaction;

    @NotNull
    @SerializedName("relation_with_topic")
    @Expose
    private TopicFollowState relationWithTopic;

    @NotNull
    @Expose
    private String topic;

    @NotNull
    @SerializedName("topic_language")
    @Expose
    private String topicLanguage;

    // endregion

    // region: [Setters]

    public void setAdUnitId(String adUnitId) {
        // Plain assignment with no null check; a null here is only caught later, when @NotNull is
        // validated.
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

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public void setReaction(ReactionType reaction) {
        this.reaction = reaction;
    }

    public void setRelationWithTopic(TopicFollowState relationWithTopic) {
        this.relationWithTopic = relationWithTopic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
    }

    // endregion

    @Override
    public String toString() {
        // Reflects over every field, and each enum field prints through its own toString, so the
        // output shows labels such as MoPub rather than MO_PUB.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Built from the same reflected fields as equals, so two events that compare equal also
        // get the same hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares every non-static, non-transient field in turn, so two fresh events with all
        // fields null are equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // region: [Inner Enums]

    public enum AdSdk {
        // region: [Values]

        MO_PUB("MoPub"),
        DFP("DFP"),
        AD_COLONY("AdColony");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Maps each label to its constant; the three labels are distinct, so each put adds a new
         * entry and none is overwritten.
         */
        private static Map<String, AdSdk> BY_LABEL = new HashMap<>();
        static {
            // Filled here and not in the constructor because an enum constructor may not touch a
            // non-constant static field; the map's declaration runs first in text order, so it
            // exists when the loop starts.
            for (AdSdk constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private AdSdk(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label, not the constant name: DFP gives DFP, but AD_COLONY gives
            // AdColony.
            return this.label;
        }

        // endregion
    }

    /**
     * This type belongs to this event only. ContextualAdRequestEvent declares its own AdType with the
     * same constants, and the two cannot be swapped for each other.
     */
    public enum AdType {
        // region: [Values]

        NATIVE("Native"),
        INTERSTITIAL("Interstitial"),
        BANNER("Banner"),
        REWARDED_VIDEO("Rewarded Video");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Four distinct labels, so the map ends with four entries; REWARDED_VIDEO is keyed by
         * Rewarded Video, with a space.
         */
        private static Map<String, AdType> BY_LABEL = new HashMap<>();
        static {
            for (AdType constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private AdType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    public enum DeviceType {
        // region: [Values]

        PHONE("Phone"),
        TABLET("Tablet");

        // endregion

        // region: [Setup]

        private final String label;

        private static Map<String, DeviceType> BY_LABEL = new HashMap<>();
        static {
            for (DeviceType constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private DeviceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    public enum Placement {
        // region: [Values]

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
        /**
         * The label writes QuizCoin as one word, so it does not follow the constant name word for
         * word.
         */
        QUIZ_COIN_REWARD("QuizCoin Reward"),
        FREE_REWARD("Free Reward"),
        TOPIC_STORE_NATIVE("Topic Store Native"),
        SINGLE_PLAYER_START_GAME("Single Player Start Game");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * All 17 labels are distinct, so after the loop the map holds 17 entries, one per
         * constant.
         */
        private static Map<String, Placement> BY_LABEL = new HashMap<>();
        static {
            for (Placement constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private Placement(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    public enum ReactionType {
        // region: [Values]

        TAP("Tap");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * ReactionType has a single constant, so this map holds one entry, Tap.
         */
        private static Map<String, ReactionType> BY_LABEL = new HashMap<>();
        static {
            for (ReactionType constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private ReactionType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    public enum TopicFollowState {
        // region: [Values]

        NOT_APPLICABLE("Not Applicable"),
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Three distinct labels give three entries; NOT_APPLICABLE is keyed by Not Applicable.
         */
        private static Map<String, TopicFollowState> BY_LABEL = new HashMap<>();
        static {
            for (TopicFollowState constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private TopicFollowState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        // endregion
    }

    // endregion
}
