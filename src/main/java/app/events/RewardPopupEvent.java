/*
 * Records a reward popup, currently only of type PVP_END_GAME_REWARD. It holds the product and
 * number of units offered, whether the reward was claimed or dismissed, the player's PvP game
 * count, the topic with its category and language, and the scene and tab. All ten fields are
 * @NotNull. Three nested enums fix the popup type, rewarded product and response, each mapping a
 * constant to a display label. The object is built through chained setters, with reflective
 * equals, hashCode and toString over the instance fields.
 */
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

public class RewardPopupEvent implements Event, GluEvent {
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @SerializedName("number_of_product_units")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfProductUnits;
    @Expose
    @SerializedName("popup_type")
    @NotNull
    private PopupType popupType;
    @Expose
    @SerializedName("product_rewarded")
    @NotNull
    private ProductReward productRewarded;
    @Expose
    @SerializedName("pvp_games_played")
    @NotNull
    private Integer pvpGamesPlayed;
    @Expose
    @NotNull
    private PopupResponse response;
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

    public RewardPopupEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public RewardPopupEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public RewardPopupEvent setPvpGamesPlayed(Integer pvpGamesPlayed) {
        this.pvpGamesPlayed = pvpGamesPlayed;
        return this;
    }

    /**
     * Stores the value unchecked. The minimum of 1 applies only when a validator runs, so
     * setNumberOfProductUnits(0) succeeds here and fails later at validation.
     */
    public RewardPopupEvent setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    public RewardPopupEvent setPopupType(PopupType popupType) {
        this.popupType = popupType;
        return this;
    }

    public RewardPopupEvent setProductRewarded(ProductReward productRewarded) {
        this.productRewarded = productRewarded;
        return this;
    }

    public RewardPopupEvent setResponse(PopupResponse response) {
        this.response = response;
        return this;
    }

    public RewardPopupEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public RewardPopupEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public RewardPopupEvent setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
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
    public boolean equals(Object o1) {
        // Compares all ten fields reflectively, so a claimed and a dismissed popup for the same
        // reward are different events.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * toString returns "Claim Reward" or "Dismiss", while Gson's default enum handling writes
     * CLAIM_REWARD or DISMISS.
     */
    public static enum PopupResponse {

        CLAIM_REWARD("Claim Reward"),
        DISMISS("Dismiss");
        private static Map<String, PopupResponse> byLabel = new HashMap<String, PopupResponse>();

        static {
            for (PopupResponse constant : PopupResponse.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private PopupResponse(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static enum ProductReward {

        GEMS("Gems"),
        /**
         * The label "QuizCoins" has no separator, though the constant name uses an underscore, so
         * label and name cannot be converted into each other mechanically.
         */
        QUIZ_COINS("QuizCoins");
        private static Map<String, ProductReward> byLabel = new HashMap<String, ProductReward>();

        static {
            for (ProductReward constant : ProductReward.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private ProductReward(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * With a single constant, every valid popupType is PVP_END_GAME_REWARD, and the label map
     * below ends up with exactly one entry.
     */
    public static enum PopupType {

        PVP_END_GAME_REWARD("PVP End Game Reward");
        private static Map<String, PopupType> byLabel = new HashMap<String, PopupType>();

        static {
            for (PopupType constant : PopupType.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private PopupType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
