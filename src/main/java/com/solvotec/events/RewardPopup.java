package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Reward Popup - Tracks the response users take to a reward popup after a match.
 * 
 */
public class RewardPopup
    implements Event, GluEvent
{

    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    /**
     * This must be at least 1, so a reward of 0 units fails validation.
     */
    @Expose
    @SerializedName("number_of_product_units")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfProductUnits;
    /**
     * PopupType has a single constant, so any non-null popupType is PVP_END_GAME_REWARD.
     */
    @Expose
    @SerializedName("popup_type")
    @NotNull
    private RewardPopup.PopupType popupType;
    @Expose
    @SerializedName("product_rewarded")
    @NotNull
    private RewardPopup.ProductRewarded productRewarded;
    /**
     * Unlike numberOfProductUnits, this has no lower bound, so 0 or a negative count passes as
     * long as it is not null.
     */
    @Expose
    @SerializedName("pvp_games_played")
    @NotNull
    private Integer pvpGamesPlayed;
    @Expose
    @NotNull
    private RewardPopup.Response response;
    @Expose
    @NotNull
    private String topic;
    /**
     * topicCategory, topic and topicLanguage are all required, so each needs a string even when
     * the popup follows a match.
     */
    @Expose
    @SerializedName("topic_category")
    @NotNull
    private String topicCategory;
    @Expose
    @SerializedName("topic_language")
    @NotNull
    private String topicLanguage;

    /**
     * Changes the currentScene for this event
     * 
     * @param currentScene
     *                      the current scene to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Changes the currentTab for this event
     * 
     * The currently selected tab
     * 
     * @param currentTab
     *                    the current tab to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Changes the pvpGamesPlayed for this event
     * 
     * @param pvpGamesPlayed
     *                        the pvp games played to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setPvpGamesPlayed(Integer pvpGamesPlayed) {
        this.pvpGamesPlayed = pvpGamesPlayed;
        return this;
    }

    /**
     * Changes the numberOfProductUnits for this event
     * 
     * Product Units Rewarded
     * 
     * @param numberOfProductUnits
     *                              the number of product units to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setNumberOfProductUnits(Integer numberOfProductUnits) {
        this.numberOfProductUnits = numberOfProductUnits;
        return this;
    }

    /**
     * Changes the popupType for this event
     * 
     * Type of the reward popup
     * 
     * @param popupType
     *                   the popup type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setPopupType(RewardPopup.PopupType popupType) {
        this.popupType = popupType;
        return this;
    }

    /**
     * Changes the productRewarded for this event
     * 
     * Product in which user is rewarded
     * 
     * @param productRewarded
     *                         the product rewarded to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setProductRewarded(RewardPopup.ProductRewarded productRewarded) {
        this.productRewarded = productRewarded;
        return this;
    }

    /**
     * Changes the response for this event
     * 
     * Users response to reward popup
     * 
     * @param response
     *                  the response to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setResponse(RewardPopup.Response response) {
        this.response = response;
        return this;
    }

    /**
     * Changes the topic for this event
     * 
     * @param topic
     *               the topic to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * Changes the topicLanguage for this event
     * 
     * @param topicLanguage
     *                       the topic language to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    /**
     * Changes the topicCategory for this event
     * 
     * @param topicCategory
     *                       the topic category to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public RewardPopup setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    /**
     * This prints every field through reflection.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash is built from every field, so it changes after any setter call. Do not mutate an
     * instance while it is held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equality requires every field to match, which is consistent with the reflective hashCode.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    
    /**
     * Only claiming or dismissing is recorded. A response must be one of these two constants.
     */
    public enum Response {

        CLAIM_REWARD("Claim Reward"),
        DISMISS("Dismiss");
        private final String label;
        /**
         * The static block must follow this initializer, since enum statics initialize in text
         * order after the constants.
         */
        private static Map<String, RewardPopup.Response> lookup = new HashMap<String, RewardPopup.Response>();

        static {
            for (RewardPopup.Response s: EnumSet.allOf(RewardPopup.Response.class)) {
                lookup.put(s.label, s);
            }
        }

        private Response(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    public enum ProductRewarded {

        GEMS("Gems"),
        /**
         * The label "QuizCoins" has no space, while the constant name splits it, so lookup must
         * use the unspaced form.
         */
        QUIZ_COINS("QuizCoins");
        private final String label;
        /**
         * Each label maps back to its constant, and a duplicate label would overwrite the earlier
         * entry.
         */
        private static Map<String, RewardPopup.ProductRewarded> lookup = new HashMap<String, RewardPopup.ProductRewarded>();

        static {
            for (RewardPopup.ProductRewarded s: EnumSet.allOf(RewardPopup.ProductRewarded.class)) {
                lookup.put(s.label, s);
            }
        }

        private ProductRewarded(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    public enum PopupType {

        PVP_END_GAME_REWARD("PVP End Game Reward");
        private final String label;
        /**
         * The map holds one entry, so only the exact label "PVP End Game Reward" finds a constant.
         */
        private static Map<String, RewardPopup.PopupType> lookup = new HashMap<String, RewardPopup.PopupType>();

        static {
            for (RewardPopup.PopupType s: EnumSet.allOf(RewardPopup.PopupType.class)) {
                lookup.put(s.label, s);
            }
        }

        private PopupType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
