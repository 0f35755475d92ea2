/*
 * Holds a snapshot of one user's profile and play statistics as a single event, with every field
 * marked for Gson under a u_-prefixed snake_case JSON name. Bean Validation annotations set the
 * limits: u_user_id is the only required field, most counters must not be below zero, and
 * u_days_since_created may go down to -1. The seven list fields start as empty lists, so a new
 * instance carries empty lists rather than nulls. Setters assign values directly; some return this
 * for chaining and some return void. equals, hashCode and toString are derived by reflection over
 * all fields.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class UserProperties implements Event {

    @Expose
    @SerializedName("u_achievements")
    @DecimalMin("0")
    private Integer uAchievements;
    @Expose
    @SerializedName("u_age")
    @DecimalMin("0")
    private Integer uAge;
    @Expose
    @SerializedName("u_created")
    private String uCreated;
    /**
     * The lower bound here is -1 rather than 0, so -1 passes validation and -2 fails.
     */
    @Expose
    @SerializedName("u_days_since_created")
    @DecimalMin("-1")
    private Integer uDaysSinceCreated;
    @Expose
    @SerializedName("u_email")
    private String uEmail;
    @Expose
    @SerializedName("u_facebook_connected")
    private Boolean uFacebookConnected;
    @Expose
    @SerializedName("u_followers")
    @DecimalMin("0")
    private Integer uFollowers;
    @Expose
    @SerializedName("u_following")
    @DecimalMin("0")
    private Integer uFollowing;
    @Expose
    @SerializedName("u_games_draw")
    @DecimalMin("0")
    private Integer uGamesDraw;
    @Expose
    @SerializedName("u_games_lost")
    @DecimalMin("0")
    private Integer uGamesLost;
    @Expose
    @SerializedName("u_games_played")
    @DecimalMin("0")
    private Integer uGamesPlayed;
    @Expose
    @SerializedName("u_games_won")
    @DecimalMin("0")
    private Integer uGamesWon;
    @Expose
    @SerializedName("u_google_connected")
    private Boolean uGoogleConnected;
    @Expose
    @SerializedName("u_is_team_member")
    private Boolean uIsTeamMember;
    @Expose
    @SerializedName("u_last_topic_played_name")
    private String uLastTopicPlayedName;
    @Expose
    @SerializedName("u_last_topic_played_slug")
    private String uLastTopicPlayedSlug;
    @Expose
    @SerializedName("u_locale")
    private ULocale uLocale;
    @Expose
    @SerializedName("u_number_of_gems_owned")
    private Integer uNumberOfGemsOwned;
    @Expose
    @SerializedName("u_number_of_quizcoins_owned")
    private Integer uNumberOfQuizcoinsOwned;
    @Expose
    @SerializedName("u_number_of_topics_followed")
    private Integer uNumberOfTopicsFollowed;
    @Expose
    @SerializedName("u_number_of_topics_played")
    @DecimalMin("0")
    private Integer uNumberOfTopicsPlayed;
    @Expose
    @SerializedName("u_profile_country_code")
    private String uProfileCountryCode;
    @Expose
    @SerializedName("u_sum_of_levels")
    @DecimalMin("0")
    private Integer uSumOfLevels;
    @Expose
    @SerializedName("u_tc_balance")
    private Integer uTcBalance;
    @Expose
    @SerializedName("u_top_topic_name")
    private String uTopTopicName;
    @Expose
    @SerializedName("u_top_topic_slug")
    private String uTopTopicSlug;
    @Expose
    @SerializedName("u_total_xp")
    @DecimalMin("0")
    private Integer uTotalXp;
    @Expose
    @SerializedName("u_us_state_code")
    private String uUsStateCode;
    /**
     * The only field a validator requires; a new instance fails validation until setUUserId is
     * called with a non-null value.
     */
    @Expose
    @SerializedName("u_user_id")
    @NotNull
    private String uUserId;
    @Expose
    @SerializedName("u_user_name")
    private String uUserName;
    @Expose
    @SerializedName("u_win_ratio")
    private Double uWinRatio;
    @Expose
    @SerializedName("u_xp_boost_level")
    private Double uXpBoostLevel;
    @Expose
    @SerializedName("u_experiment_groups")
    @Valid
    private List<Object> uExperimentGroups = new ArrayList<Object>();
    @Expose
    @SerializedName("u_feature_flags")
    @Valid
    private List<Object> uFeatureFlags = new ArrayList<Object>();
    @Expose
    @SerializedName("u_categories_played")
    @Valid
    private List<Object> uCategoriesPlayed = new ArrayList<Object>();
    @Expose
    @SerializedName("u_editorial_topics_played")
    @Valid
    private List<Object> uEditorialTopicsPlayed = new ArrayList<Object>();
    @Expose
    @SerializedName("u_top_topics")
    @Valid
    private List<Object> uTopTopics = new ArrayList<Object>();
    @Expose
    @SerializedName("u_active_purchases")
    @Valid
    private List<Object> uActivePurchases = new ArrayList<Object>();
    @Expose
    @SerializedName("u_build_flags")
    @Valid
    private List<Object> uBuildFlags = new ArrayList<Object>();

    /**
     * @param achievements  number of achievements earned by the user
    */
    public UserProperties setUAchievements(Integer achievements) {
        this.uAchievements = achievements;
        return this;
    }

    /**
     * Leaves every scalar field null and each list field empty, so only the uUserId requirement
     * can fail validation.
     */
    public UserProperties() {
    }

    /**
     * represents an age of a user
     */
    public void setUAge(Integer age) {
        this.uAge = age;
    }

    /**
     * Like setUAge, this returns void, so it cannot appear in a chain and must be called as its
     * own statement.
     */
    public void setUCreated(String created) {
        this.uCreated = created;
    }

    public void setUDaysSinceCreated(Integer daysSinceCreated) {
        this.uDaysSinceCreated = daysSinceCreated;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in this
     * object, and passing null replaces the empty default with null.
     */
    public UserProperties setUExperimentGroups(List<Object> experimentGroups) {
        this.uExperimentGroups = experimentGroups;
        return this;
    }

    public UserProperties setUFacebookConnected(Boolean facebookConnected) {
        this.uFacebookConnected = facebookConnected;
        return this;
    }

    /**
     * Returns void, unlike setUExperimentGroups, so it ends any chain of calls.
     */
    public void setUFeatureFlags(List<Object> featureFlags) {
        this.uFeatureFlags = featureFlags;
    }

    public UserProperties setUFollowing(Integer following) {
        this.uFollowing = following;
        return this;
    }

    public UserProperties setUFollowers(Integer followers) {
        this.uFollowers = followers;
        return this;
    }

    /**
     * Each game counter is set on its own; nothing here checks that won, lost and draw add up to
     * played, so 10 played with 3 won and 2 lost is accepted.
     */
    public UserProperties setUGamesPlayed(Integer gamesPlayed) {
        this.uGamesPlayed = gamesPlayed;
        return this;
    }

    public UserProperties setUGamesWon(Integer gamesWon) {
        this.uGamesWon = gamesWon;
        return this;
    }

    public UserProperties setUGamesLost(Integer gamesLost) {
        this.uGamesLost = gamesLost;
        return this;
    }

    public UserProperties setUGamesDraw(Integer gamesDraw) {
        this.uGamesDraw = gamesDraw;
        return this;
    }

    public UserProperties setUGoogleConnected(Boolean googleConnected) {
        this.uGoogleConnected = googleConnected;
        return this;
    }

    public UserProperties setUIsTeamMember(Boolean isTeamMember) {
        this.uIsTeamMember = isTeamMember;
        return this;
    }

    /**
     * Takes only a ULocale constant, so a locale outside the six listed values cannot be set
     * through this method.
     */
    public void setULocale(ULocale locale) {
        this.uLocale = locale;
    }

    public UserProperties setUNumberOfTopicsPlayed(Integer numberOfTopicsPlayed) {
        this.uNumberOfTopicsPlayed = numberOfTopicsPlayed;
        return this;
    }

    public UserProperties setUProfileCountryCode(String profileCountryCode) {
        this.uProfileCountryCode = profileCountryCode;
        return this;
    }

    public UserProperties setUSumOfLevels(Integer sumOfLevels) {
        this.uSumOfLevels = sumOfLevels;
        return this;
    }

    public UserProperties setUTotalXp(Integer totalXp) {
        this.uTotalXp = totalXp;
        return this;
    }

    public void setUUsStateCode(String usStateCode) {
        this.uUsStateCode = usStateCode;
    }

    public UserProperties setUUserId(String userId) {
        this.uUserId = userId;
        return this;
    }

    public UserProperties setUUserName(String userName) {
        this.uUserName = userName;
        return this;
    }

    public UserProperties setUEmail(String email) {
        this.uEmail = email;
        return this;
    }

    public void setUCategoriesPlayed(List<Object> categoriesPlayed) {
        this.uCategoriesPlayed = categoriesPlayed;
    }

    public UserProperties setUTopTopicSlug(String topTopicSlug) {
        this.uTopTopicSlug = topTopicSlug;
        return this;
    }

    public UserProperties setUTopTopicName(String topTopicName) {
        this.uTopTopicName = topTopicName;
        return this;
    }

    /**
     * number of topics the user is following
     */
    public UserProperties setUNumberOfTopicsFollowed(Integer numberOfTopicsFollowed) {
        this.uNumberOfTopicsFollowed = numberOfTopicsFollowed;
        return this;
    }

    /**
     * Takes any Double without checking it against the game counters, and nothing here derives the
     * ratio from uGamesWon or uGamesPlayed.
     */
    public UserProperties setUWinRatio(Double winRatio) {
        this.uWinRatio = winRatio;
        return this;
    }

    public void setUTopTopics(List<Object> topTopics) {
        this.uTopTopics = topTopics;
    }

    public UserProperties setUXpBoostLevel(Double xpBoostLevel) {
        this.uXpBoostLevel = xpBoostLevel;
        return this;
    }

    public UserProperties setUActivePurchases(List<Object> activePurchases) {
        this.uActivePurchases = activePurchases;
        return this;
    }

    public UserProperties setUNumberOfGemsOwned(Integer numberOfGemsOwned) {
        this.uNumberOfGemsOwned = numberOfGemsOwned;
        return this;
    }

    /**
     * Like the other list setters, stores the given reference directly, so the empty default list
     * is replaced rather than filled.
     */
    public UserProperties setUBuildFlags(List<Object> buildFlags) {
        this.uBuildFlags = buildFlags;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Includes the lists, whose hash depends on their elements, so adding an element to a
        // stored list changes this object's hash as well.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field, including lists element by element, so two snapshots are equal
        // only when all values and all list contents match.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public enum ULocale {

        EN("en"),
        ES("es"),
        /**
         * Labels keep their mixed case and underscores, so ES_419 prints as "es_419" and PT_BR as
         * "pt_BR", and byLabel must be searched with exactly that text.
         */
        ES_419("es_419"),
        DE("de"),
        PT_BR("pt_BR"),
        FR("fr");
        private static Map<String, ULocale> byLabel = new HashMap<String, ULocale>();
        private final String label;

        private ULocale(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }

        static {
            // Runs once after the constants exist and stores six entries, one per locale label.
            for (ULocale item: ULocale.values()) {
                byLabel.put(item.label, item);
            }
        }

    }

}
