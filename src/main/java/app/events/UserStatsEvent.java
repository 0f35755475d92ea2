package app.events;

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

public class UserStatsEvent implements Event
{

    /**
     * Number of achievements earned
     * 
     */
    @SerializedName("u_achievements")
    @Expose
    @DecimalMin("0")
    private Integer uAchievements;
    /**
     * Date when user created his account
     * 
     */
    @SerializedName("u_created")
    @Expose
    private String uCreated;
    /**
     * Number of days since user created his account
     * 
     */
    @SerializedName("u_days_since_created")
    @Expose
    @DecimalMin("-1")
    private Integer uDaysSinceCreated;
    /**
     * Experiment groups assigned to the user
     * 
     */
    @SerializedName("u_experiment_groups")
    @Expose
    @Valid
    private List<Object> uExperimentGroups = new ArrayList<Object>();
    /**
     * True/False to indicate whether or not the user's Facebook account is connected
     * 
     */
    @SerializedName("u_facebook_connected")
    @Expose
    private Boolean uFacebookConnected;
    /**
     * Feature flags available for the user
     * 
     */
    @SerializedName("u_feature_flags")
    @Expose
    @Valid
    private List<Object> uFeatureFlags = new ArrayList<Object>();
    /**
     * Number of users a player is following
     * 
     */
    @SerializedName("u_following")
    @Expose
    @DecimalMin("0")
    private Integer uFollowing;
    /**
     * Number of users a player is followed by
     * 
     */
    @SerializedName("u_followers")
    @Expose
    @DecimalMin("0")
    private Integer uFollowers;
    /**
     * Number of matches user has played
     * 
     */
    @SerializedName("u_games_played")
    @Expose
    @DecimalMin("0")
    private Integer uGamesPlayed;
    /**
     * Number of matches user has won
     * 
     */
    @SerializedName("u_games_won")
    @Expose
    @DecimalMin("0")
    private Integer uGamesWon;
    /**
     * Number of matches user has lost
     * 
     */
    @SerializedName("u_games_lost")
    @Expose
    @DecimalMin("0")
    private Integer uGamesLost;
    /**
     * Number of matches user has ended in draw
     * 
     */
    @SerializedName("u_games_draw")
    @Expose
    @DecimalMin("0")
    private Integer uGamesDraw;
    /**
     * True/False to indicate whether or not the user's Google account is connected
     * 
     */
    @SerializedName("u_google_connected")
    @Expose
    private Boolean uGoogleConnected;
    /**
     * True if a user is a team member. False otherwise.
     * 
     */
    @SerializedName("u_is_team_member")
    @Expose
    private Boolean uIsTeamMember;
    /**
     * Name of the last topic the user played
     * 
     */
    @SerializedName("u_last_topic_played_name")
    @Expose
    private String uLastTopicPlayedName;
    /**
     * Slug of the last topic the user played
     * 
     */
    @SerializedName("u_last_topic_played_slug")
    @Expose
    private String uLastTopicPlayedSlug;
    /**
     * Language selected by the user
     * 
     */
    @SerializedName("u_locale")
    @Expose
    private UserStatsEvent.UserLocale uLocale;
    /**
     * Categories user has played
     * 
     */
    @SerializedName("u_categories_played")
    @Expose
    @Valid
    private List<Object> uCategoriesPlayed = new ArrayList<Object>();
    /**
     * Editorial topics user has played
     * 
     */
    @SerializedName("u_editorial_topics_played")
    @Expose
    @Valid
    private List<Object> uEditorialTopicsPlayed = new ArrayList<Object>();
    /**
     * Number of topics played
     * 
     */
    @SerializedName("u_number_of_topics_played")
    @Expose
    @DecimalMin("0")
    private Integer uNumberOfTopicsPlayed;
    /**
     * Country user set as home country for profile
     * 
     */
    @SerializedName("u_profile_country_code")
    @Expose
    private String uProfileCountryCode;
    /**
     * Sum of all levels within a user
     * 
     */
    @SerializedName("u_sum_of_levels")
    @Expose
    @DecimalMin("0")
    private Integer uSumOfLevels;
    /**
     * Total XP user has earned
     * 
     */
    @SerializedName("u_total_xp")
    @Expose
    @DecimalMin("0")
    private Integer uTotalXp;
    /**
     * Code of the US state the player selected for his or her profile location
     * 
     */
    @SerializedName("u_us_state_code")
    @Expose
    private String uUsStateCode;
    /**
     * ID of the user
     * (Required)
     * 
     */
    @SerializedName("u_user_id")
    @Expose
    @NotNull
    private String uUserId;
    /**
     * Slug of top topic user bucketed into
     * 
     */
    @SerializedName("u_top_topic_slug")
    @Expose
    private String uTopTopicSlug;
    /**
     * Name of top topic user bucketed into
     * 
     */
    @SerializedName("u_top_topic_name")
    @Expose
    private String uTopTopicName;
    /**
     * Number of topics user has added or followed
     * 
     */
    @SerializedName("u_number_of_topics_followed")
    @Expose
    private Integer uNumberOfTopicsFollowed;
    /**
     * Ratio of games won to games played
     * 
     */
    @SerializedName("u_win_ratio")
    @Expose
    private Double uWinRatio;
    /**
     * Top topics of the user
     * 
     */
    @SerializedName("u_top_topics")
    @Expose
    @Valid
    private List<Object> uTopTopics = new ArrayList<Object>();
    /**
     * Level of the current XP boost
     * 
     */
    @SerializedName("u_xp_boost_level")
    @Expose
    private Double uXpBoostLevel;
    /**
     * List of active purchases
     * 
     */
    @SerializedName("u_active_purchases")
    @Expose
    @Valid
    private List<Object> uActivePurchases = new ArrayList<Object>();
    /**
     * Number of gems user has in account
     * 
     */
    @SerializedName("u_number_of_gems_owned")
    @Expose
    private Integer uNumberOfGemsOwned;
    /**
     * Build flags that are enabled
     * 
     */
    @SerializedName("u_build_flags")
    @Expose
    @Valid
    private List<Object> uBuildFlags = new ArrayList<Object>();
    /**
     * SC balance
     * 
     */
    @SerializedName("u_sc_balance")
    @Expose
    private Integer uScBalance;
    /**
     * TC balance
     * 
     */
    @SerializedName("u_tc_balance")
    @Expose
    private Integer uTcBalance;
    /**
     * ULP balance
     * 
     */
    @SerializedName("u_ulp")
    @Expose
    private Integer uUlp;
    /**
     * Number of quizcoins the user owned
     * 
     */
    @SerializedName("u_number_of_quizcoins_owned")
    @Expose
    private Integer uNumberOfQuizcoinsOwned;

    /**
     * Number of achievements earned
     * 
     * @param uAchievements
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUAchievements(Integer uAchievements) {
        // Stored as given, including negatives. A validator rejects values below 0.
        this.uAchievements = uAchievements;
        return this;
    }

    /**
     * Date when user created his account
     * 
     * @param uCreated
     *     The u_created
     */
    public void setUCreated(String uCreated) {
        // Plain string. No date format is parsed or checked, and uDaysSinceCreated is not derived
        // from it.
        this.uCreated = uCreated;
    }

    /**
     * Number of days since user created his account
     * 
     * @param uDaysSinceCreated
     *     The u_days_since_created
     */
    public void setUDaysSinceCreated(Integer uDaysSinceCreated) {
        // The lowest accepted value is -1, one below the 0 floor that the count fields use.
        this.uDaysSinceCreated = uDaysSinceCreated;
    }

    /**
     * Experiment groups assigned to the user
     * 
     * @param uExperimentGroups
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUExperimentGroups(List<Object> uExperimentGroups) {
        // Keeps the caller's list, not a copy. Passing null replaces the empty default, and since
        // the field is not required, validation accepts that.
        this.uExperimentGroups = uExperimentGroups;
        return this;
    }

    /**
     * True/False to indicate whether or not the user's Facebook account is connected
     * 
     * @param uFacebookConnected
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUFacebookConnected(Boolean uFacebookConnected) {
        this.uFacebookConnected = uFacebookConnected;
        return this;
    }

    /**
     * Feature flags available for the user
     * 
     * @param uFeatureFlags
     *     The u_feature_flags
     */
    public void setUFeatureFlags(List<Object> uFeatureFlags) {
        // Returns nothing, so unlike the with* methods it cannot be chained.
        this.uFeatureFlags = uFeatureFlags;
    }

    /**
     * Number of users a player is following
     * 
     * @param uFollowing
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUFollowing(Integer uFollowing) {
        this.uFollowing = uFollowing;
        return this;
    }

    /**
     * Number of users a player is followed by
     * 
     * @param uFollowers
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUFollowers(Integer uFollowers) {
        this.uFollowers = uFollowers;
        return this;
    }

    /**
     * Number of matches user has played
     * 
     * @param uGamesPlayed
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUGamesPlayed(Integer uGamesPlayed) {
        // Played, won, lost and draw are stored independently. Nothing checks that won + lost +
        // draw adds up to played.
        this.uGamesPlayed = uGamesPlayed;
        return this;
    }

    /**
     * Number of matches user has won
     * 
     * @param uGamesWon
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUGamesWon(Integer uGamesWon) {
        this.uGamesWon = uGamesWon;
        return this;
    }

    /**
     * Number of matches user has lost
     * 
     * @param uGamesLost
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUGamesLost(Integer uGamesLost) {
        this.uGamesLost = uGamesLost;
        return this;
    }

    /**
     * Number of matches user has ended in draw
     * 
     * @param uGamesDraw
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUGamesDraw(Integer uGamesDraw) {
        this.uGamesDraw = uGamesDraw;
        return this;
    }

    /**
     * True/False to indicate whether or not the user's Google account is connected
     * 
     * @param uGoogleConnected
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUGoogleConnected(Boolean uGoogleConnected) {
        this.uGoogleConnected = uGoogleConnected;
        return this;
    }

    /**
     * True if a user is a team member. False otherwise.
     * 
     * @param uIsTeamMember
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUIsTeamMember(Boolean uIsTeamMember) {
        this.uIsTeamMember = uIsTeamMember;
        return this;
    }

    /**
     * Language selected by the user
     * 
     * @param uLocale
     *     The u_locale
     */
    public void setULocale(UserStatsEvent.UserLocale uLocale) {
        // Only the six UserLocale constants can be stored here. Null is also accepted.
        this.uLocale = uLocale;
    }

    /**
     * Number of topics played
     * 
     * @param uNumberOfTopicsPlayed
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUNumberOfTopicsPlayed(Integer uNumberOfTopicsPlayed) {
        this.uNumberOfTopicsPlayed = uNumberOfTopicsPlayed;
        return this;
    }

    /**
     * Country user set as home country for profile
     * 
     * @param uProfileCountryCode
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUProfileCountryCode(String uProfileCountryCode) {
        this.uProfileCountryCode = uProfileCountryCode;
        return this;
    }

    /**
     * Sum of all levels within a user
     * 
     * @param uSumOfLevels
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUSumOfLevels(Integer uSumOfLevels) {
        this.uSumOfLevels = uSumOfLevels;
        return this;
    }

    /**
     * Total XP user has earned
     * 
     * @param uTotalXp
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUTotalXp(Integer uTotalXp) {
        this.uTotalXp = uTotalXp;
        return this;
    }

    /**
     * Code of the US state the player selected for his or her profile location
     * 
     * @param uUsStateCode
     *     The u_us_state_code
     */
    public void setUUsStateCode(String uUsStateCode) {
        this.uUsStateCode = uUsStateCode;
    }

    /**
     * ID of the user
     * (Required)
     * 
     * @param uUserId
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUUserId(String uUserId) {
        // The only required field. Validation fails while it is null.
        this.uUserId = uUserId;
        return this;
    }

    /**
     * Categories user has played
     * 
     * @param uCategoriesPlayed
     *     The u_categories_played
     */
    public void setUCategoriesPlayed(List<Object> uCategoriesPlayed) {
        this.uCategoriesPlayed = uCategoriesPlayed;
    }

    /**
     * Slug of top topic user bucketed into
     * 
     * @param uTopTopicSlug
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUTopTopicSlug(String uTopTopicSlug) {
        this.uTopTopicSlug = uTopTopicSlug;
        return this;
    }

    /**
     * Name of top topic user bucketed into
     * 
     * @param uTopTopicName
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUTopTopicName(String uTopTopicName) {
        this.uTopTopicName = uTopTopicName;
        return this;
    }

    /**
     * Number of topics user has added or followed
     * 
     * @param uNumberOfTopicsFollowed
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUNumberOfTopicsFollowed(Integer uNumberOfTopicsFollowed) {
        // No lower bound is declared here, unlike the count fields, so validation accepts a
        // negative value. The same holds for gems, quizcoins and the SC, TC and ULP balances.
        this.uNumberOfTopicsFollowed = uNumberOfTopicsFollowed;
        return this;
    }

    /**
     * Ratio of games won to games played
     * 
     * @param uWinRatio
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUWinRatio(Double uWinRatio) {
        // Stored as passed in and not computed from the game counts. With 6 won of 8 played the
        // caller must supply 0.75 itself. No range is declared for it.
        this.uWinRatio = uWinRatio;
        return this;
    }

    /**
     * Top topics of the user
     * 
     * @param uTopTopics
     *     The u_top_topics
     */
    public void setUTopTopics(List<Object> uTopTopics) {
        this.uTopTopics = uTopTopics;
    }

    /**
     * Level of the current XP boost
     * 
     * @param uXpBoostLevel
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUXpBoostLevel(Double uXpBoostLevel) {
        this.uXpBoostLevel = uXpBoostLevel;
        return this;
    }

    /**
     * List of active purchases
     * 
     * @param uActivePurchases
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUActivePurchases(List<Object> uActivePurchases) {
        // Keeps the given list reference, so later changes by the caller show up in this event.
        this.uActivePurchases = uActivePurchases;
        return this;
    }

    /**
     * Number of gems user has in account
     * 
     * @param uNumberOfGemsOwned
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUNumberOfGemsOwned(Integer uNumberOfGemsOwned) {
        this.uNumberOfGemsOwned = uNumberOfGemsOwned;
        return this;
    }

    /**
     * Build flags that are enabled
     * 
     * @param uBuildFlags
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUBuildFlags(List<Object> uBuildFlags) {
        this.uBuildFlags = uBuildFlags;
        return this;
    }

    /**
     * SC balance
     * 
     * @param uScBalance
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUScBalance(Integer uScBalance) {
        this.uScBalance = uScBalance;
        return this;
    }

    /**
     * ULP balance
     * 
     * @param uUlp
     * @return
     *     A reference to this object.
     */
    public UserStatsEvent withUUlp(Integer uUlp) {
        this.uUlp = uUlp;
        return this;
    }

    /**
     * Reflection prints every field, including the full contents of each list, so the output grows
     * with list size.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same reflected fields as equals, so the lists contribute by content.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Lists are compared with List.equals, so element order matters. Returns false for null or
        // an unrelated class.
        return EqualsBuilder.reflectionEquals(this, o1);
    }


    /**
     * Language selected by the user
     * 
     */
    public static enum UserLocale
    {

        /**
         * toString gives the label with its case kept. For example, ES_419 prints as "es_419" and
         * PT_BR as "pt_BR".
         */
        EN("en"),
        ES("es"),
        ES_419("es_419"),
        DE("de"),
        PT_BR("pt_BR"),
        FR("fr");
        private final String label;
        /**
         * Keys are matched case sensitively, so "pt_BR" and "pt_br" differ.
         */
        private static Map<String, UserStatsEvent.UserLocale > byLabel;

        static {
            // Filled after all six constants exist. The constructor runs while this map is still
            // null.
            byLabel = new HashMap<String, UserStatsEvent.UserLocale >();
            for (UserStatsEvent.UserLocale levelEnum: UserStatsEvent.UserLocale .values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private UserLocale(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }
}
