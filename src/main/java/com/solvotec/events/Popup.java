/*
 * Holds one popup event as a mutable bean. Callers create an instance and fill it through chained
 * setters, each of which stores one value and returns the same object. The field annotations give
 * the Gson key names and the Bean Validation limits. Five nested enums fix the allowed banner,
 * response and type values, and each prints as its readable label. The setters never check the
 * limits, so an incomplete or out-of-range instance exists until a validator runs. Equality,
 * hashing and printing are all computed by reflection over every field.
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

public class Popup implements Event, GluEvent {

    /**
     * Allowed values for the banner location scope. Each constant keeps a display label that
     * toString returns, so COUNTRY prints as Country and NOT_APPLICABLE prints as Not Applicable.
     */
    public static enum BannerLocationScope {

        COUNTRY("Country"),
        REGION("Region"),
        WORLD("World"),
        NOT_APPLICABLE("Not Applicable");

        private final String label;

        private BannerLocationScope(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        /**
         * Label-to-constant index, filled once when the enum class initializes. It is built in a
         * static block rather than in the constructor because an enum constructor may not touch
         * non-constant static fields, which are still uninitialized while the constants are being
         * created.
         */
        private static Map<String, BannerLocationScope> scopeByLabel = new HashMap<String, BannerLocationScope>();

        static {
            // Labels within this enum are all distinct, so each constant gets its own entry; a
            // repeated label would make put replace the earlier constant.
            for (BannerLocationScope scope : values()) {
                scopeByLabel.put(scope.label, scope);
            }
        }

    }

    /**
     * Constant names such as _1_ST start with an underscore because a Java identifier cannot begin
     * with a digit; the label keeps the readable form 1st.
     */
    public static enum BannerRank {

        _1_ST("1st"),
        _2_ND("2nd"),
        _3_RD("3rd"),
        TOP_10("Top 10"),
        NOT_APPLICABLE("Not Applicable");

        private final String label;

        private BannerRank(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static Map<String, BannerRank> rankByLabel = new HashMap<String, BannerRank>();

        static {
            for (BannerRank rank : values()) {
                rankByLabel.put(rank.label, rank);
            }
        }

    }

    /**
     * Time scope of a banner, following the same pattern of label, toString and label index as the
     * other nested enums.
     */
    public static enum BannerTimeScope {

        MONTHLY("Monthly"),
        ALL_TIME("All-Time"),
        NOT_APPLICABLE("Not Applicable");

        private final String label;

        private BannerTimeScope(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static Map<String, BannerTimeScope> scopeByLabel = new HashMap<String, BannerTimeScope>();

        static {
            for (BannerTimeScope scope : values()) {
                scopeByLabel.put(scope.label, scope);
            }
        }

    }

    /**
     * This type is separate from PurchasePopup.Response, which has its own Buy and Dismiss
     * constants, so a value of one cannot be passed to the other's setter.
     */
    public static enum Response {

        ACCEPT("Accept"),
        DISMISS("Dismiss"),
        SHARE("Share"),
        USE_NEW_TITLE("Use New Title"),
        DONT_SHOW("Dont Show"),
        DECLINE("Decline"),
        BUY_GEM_PACK("Buy Gem Pack"),
        GO_TO_STORE("Go to Store"),
        ACCEPT_WON_TRIVIA_MATCH("Accept Won Trivia Match"),
        JOIN_THEM_NOW("Join Them Now"),
        VIEW_NOW("View Now");

        private final String label;

        private Response(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static Map<String, Response> responseByLabel = new HashMap<String, Response>();

        static {
            for (Response response : values()) {
                responseByLabel.put(response.label, response);
            }
        }

    }

    /**
     * The field holding this enum has no SerializedName, so its JSON key is simply the field name
     * type.
     */
    public static enum Type {

        ACHIEVEMENT_EARNED("Achievement Earned"),
        BANNER_EARNED("Banner Earned"),
        CHALLENGE_RECEIVED("Challenge Received"),
        TRIVIA_RECEIVED("Trivia Received"),
        WALLPOST_RECEIVED("Wallpost Received"),
        MERCHANDISE_UNLOCKED("Merchandise Unlocked"),
        TITLE_EARNED("Title Earned"),
        WELCOME_GAME("Welcome Game"),
        DAILY_REWARD_EARNED("Daily Reward Earned"),
        FIRST_DAY_REWARD_EARNED("First Day Reward Earned"),
        LIVE_CHAT_LEVEL_RESTRICTION("Live Chat Level Restriction"),
        LIVE_CHAT_ACCEPT_TERMS("Live Chat Accept Terms"),
        OUT_OF_SPM_ENERGY("Out of SPM Energy"),
        OUT_OF_SPM_ENERGY_AND_GEMS("Out of SPM Energy and Gems"),
        GPNS_SIMPLE_MESSAGE("GPNS Simple Message"),
        WON_TRIVIA_MATCH("Won Trivia Match"),
        TOURNAMENT_REWARD_EARNED("Tournament Reward Earned");

        private final String label;

        private Type(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

        private static Map<String, Type> typeByLabel = new HashMap<String, Type>();

        static {
            for (Type type : values()) {
                typeByLabel.put(type.label, type);
            }
        }

    }

    /**
     * Every field is marked NotNull and starts out null, so an instance passes validation only
     * after all sixteen setters have received non-null values, whatever the popup type.
     */
    @Expose
    @SerializedName("banner_time_scope")
    @NotNull
    private BannerTimeScope bannerTimeScope;
    @Expose
    @SerializedName("banner_rank")
    @NotNull
    private BannerRank bannerRank;
    @Expose
    @SerializedName("banner_location_scope")
    @NotNull
    private BannerLocationScope bannerLocationScope;
    @Expose
    @SerializedName("banner_location_code")
    @NotNull
    private String bannerLocationCode;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @NotNull
    private Type type;
    @Expose
    @SerializedName("consecutive_days")
    @NotNull
    private Integer consecutiveDays;
    /**
     * Unlike the Integer boost level of the purchase events, this one is a Double with no range
     * limit.
     */
    @Expose
    @SerializedName("boost_level")
    @NotNull
    private Double boostLevel;
    /**
     * DecimalMin is inclusive by default, so -1 and 0 pass validation while -2 fails.
     */
    @Expose
    @SerializedName("level_in_topic")
    @NotNull
    @DecimalMin("-1")
    private Integer levelInTopic;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @NotNull
    private String title;
    @Expose
    @SerializedName("level_of_title")
    @NotNull
    private Integer levelOfTitle;
    /**
     * Same inclusive floor as levelInTopic: -1 is accepted, -2 is rejected.
     */
    @Expose
    @SerializedName("live_chat_minimum_level")
    @NotNull
    @DecimalMin("-1")
    private Integer liveChatMinimumLevel;
    /**
     * Declared as Object, so any value can be stored here. Gson writes it according to the runtime
     * type of the stored value, and NotNull is the only check applied to it.
     */
    @Expose
    @SerializedName("proportion_of_month_elapsed")
    @NotNull
    private Object proportionOfMonthElapsed;
    @Expose
    @NotNull
    private Response response;
    @Expose
    @NotNull
    private Double price;

    /**
     * Each setter stores its argument unchecked, null included, and returns this so calls chain,
     * for example new Popup().setType(Type.BANNER_EARNED).setBannerRank(BannerRank._1_ST).
     */
    public Popup setBannerTimeScope(BannerTimeScope bannerTimeScope) {
        this.bannerTimeScope = bannerTimeScope;
        return this;
    }

    public Popup setBannerRank(BannerRank bannerRank) {
        this.bannerRank = bannerRank;
        return this;
    }

    public Popup setBannerLocationScope(BannerLocationScope bannerLocationScope) {
        this.bannerLocationScope = bannerLocationScope;
        return this;
    }

    public Popup setBannerLocationCode(String bannerLocationCode) {
        this.bannerLocationCode = bannerLocationCode;
        return this;
    }

    public Popup setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public Popup setType(Type type) {
        this.type = type;
        return this;
    }

    public Popup setConsecutiveDays(Integer consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
        return this;
    }

    public Popup setBoostLevel(Double boostLevel) {
        this.boostLevel = boostLevel;
        return this;
    }

    public Popup setLevelInTopic(Integer levelInTopic) {
        this.levelInTopic = levelInTopic;
        return this;
    }

    public Popup setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public Popup setTitle(String title) {
        this.title = title;
        return this;
    }

    public Popup setLevelOfTitle(Integer levelOfTitle) {
        this.levelOfTitle = levelOfTitle;
        return this;
    }

    public Popup setLiveChatMinimumLevel(Integer liveChatMinimumLevel) {
        this.liveChatMinimumLevel = liveChatMinimumLevel;
        return this;
    }

    public Popup setProportionOfMonthElapsed(Object proportionOfMonthElapsed) {
        this.proportionOfMonthElapsed = proportionOfMonthElapsed;
        return this;
    }

    public Popup setResponse(Response response) {
        this.response = response;
        return this;
    }

    public Popup setPrice(Double price) {
        this.price = price;
        return this;
    }

    /**
     * Lists every instance field. Enum fields print through their toString, so a rank shows as 1st
     * rather than _1_ST.
     */
    @Override
    public String toString() { return ToStringBuilder.reflectionToString(this); }
    /**
     * The hash comes from the current field values, so changing a field after using the instance
     * as a key in a hash-based set or map makes it unfindable there.
     */
    @Override
    public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
    /**
     * Two popups are equal only when all sixteen field values match, with null counted as equal to
     * null.
     */
    @Override
    public boolean equals(Object other) { return EqualsBuilder.reflectionEquals(this, other); }

}
