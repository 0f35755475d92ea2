/*
 * Holds one contextual ad request: the ad SDK, unit id and type, a context string, device,
 * placement, topic, topic language, follow state and an optional PvP games count, written under
 * snake_case JSON keys where @SerializedName is present. Setters assign one field each; setContext
 * and setPvpGamesPlayed return this, the rest return void, so a chain ends at the first void
 * setter. Its nested enums have the same constants and labels as the same-named enums in
 * AdInteractionEvent. @NotNull rules are only checked when a Bean Validation validator runs, and
 * equals, hashCode and toString reflect over the fields.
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

public class ContextualAdRequestEvent implements Event, GluEvent {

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
    @Expose
    private String context;

    @NotNull
    @SerializedName("device_type")
    @Expose
    private DeviceType deviceType;

    @NotNull
    @Expose
    private Placement placement;

    /**
     * Optional count with no range constraint: null passes validation, and so would a negative
     * value.
     */
    @SerializedName("pvp_games_played")
    @Expose
    private Integer pvpGamesPlayed;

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
        this.adUnitId = adUnitId;
    }

    public void setAdUnitType(AdType adUnitType) {
        this.adUnitType = adUnitType;
    }

    public void setAdSdk(AdSdk adSdk) {
        // Returns void, unlike setContext below, so it cannot sit in the middle of a chain.
        this.adSdk = adSdk;

    }
    public ContextualAdRequestEvent setContext(String context) {
        // Returns this, so a call such as setContext(ctx).setPvpGamesPlayed(2) chains.
        this.context = context;

        return this;
    }
      public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public ContextualAdRequestEvent setPvpGamesPlayed(Integer pvpGamesPlayed) {
        // Accepts null, which clears the count; validation still passes since the field is not
        // @NotNull.
        this.pvpGamesPlayed = pvpGamesPlayed;

        return this;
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
        // Reflects over all fields; enum fields print through their labels, for example Rewarded
        // Video.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares every non-static, non-transient field, so a difference in context alone makes
        // two requests unequal.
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
         * Three distinct labels, so each constant gets its own entry.
         */
        private static Map<String, AdSdk> BY_LABEL = new HashMap<>();
        static {
            for (AdSdk constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private AdSdk(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label: MO_PUB prints as MoPub.
            return this.label;
        }

        // endregion
    }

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
         * Four distinct labels give four entries.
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

        /**
         * Two labels, Phone and Tablet, so the map has two entries.
         */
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
        QUIZ_COIN_REWARD("QuizCoin Reward"),
        FREE_REWARD("Free Reward"),
        TOPIC_STORE_NATIVE("Topic Store Native"),
        SINGLE_PLAYER_START_GAME("Single Player Start Game");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * All 17 labels are distinct, so the map ends with 17 entries.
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

    public enum TopicFollowState {
        // region: [Values]

        NOT_APPLICABLE("Not Applicable"),
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Three labels give three entries, keyed as Not Applicable, Following and Not Following.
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
