/*
 * Models one screen-to-screen navigation as a flat record with a source side and a destination
 * side. Each side has a scene, a tab, a topic string, an optional topic language and topic type,
 * and a user id, and the record adds two timing values. Callers fill it through setters, most of
 * which return the instance so calls can be chained, and Gson annotations map each field to its
 * JSON key. Bean Validation annotations mark the required fields, but the class never checks them
 * itself; a validator has to be run on the filled instance.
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

/**
 * There is no explicit constructor, so a new instance starts with every field null, and each
 * required field stays null until its setter runs.
 */
public class NavigationEvent implements Event, GluEvent {

    @Expose
    @NotNull
    private DestinationScene destination;

    @Expose
    @SerializedName("destination_tab")
    @NotNull
    private DestinationTab destinationTab;

    @Expose
    @SerializedName("destination_topic")
    @NotNull
    private String destinationTopic;

    @Expose
    @SerializedName("destination_topic_language")
    private String destinationTopicLanguage;

    @Expose
    @SerializedName("destination_topic_type")
    private DestinationTopicType destinationTopicType;

    @Expose
    @SerializedName("destination_user_id")
    @NotNull
    private String destinationUserId;

    @Expose
    @NotNull
    private SourceScene source;

    @Expose
    @SerializedName("source_tab")
    @NotNull
    private SourceTab sourceTab;

    @Expose
    @SerializedName("source_topic")
    @NotNull
    private String sourceTopic;

    @Expose
    @SerializedName("source_topic_language")
    private String sourceTopicLanguage;

    @Expose
    @SerializedName("source_topic_type")
    private SourceTopicType sourceTopicType;

    @Expose
    @SerializedName("source_user_id")
    @NotNull
    private String sourceUserId;

    @Expose
    @SerializedName("time_since_app_launch")
    @NotNull
    private Double timeSinceAppLaunch;

    @Expose
    @DecimalMin("0")
    @NotNull
    @SerializedName("time_spent_in_scene")
    private Double timeSpentInScene;

    /**
     * One of only three getters, with getSource and getTimeSpentInScene; the other fields are read
     * only by reflection, as Gson and the builders in toString, hashCode and equals do.
     */
    public DestinationScene getDestination() {
        return destination;
    }

    /**
     * Returns this so calls chain, for example new
     * NavigationEvent().setDestination(...).setDestinationTab(...).
     */
    public NavigationEvent setDestination(final DestinationScene destination) {
        this.destination = destination;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a fluent chain;
     * call it, setDestinationTopic, setSourceUserId and setSourceTopic as separate statements.
     */
    public void setDestinationUserId(final String destinationUserId) {
        this.destinationUserId = destinationUserId;
    }

    public void setDestinationTopic(final String destinationTopic) {
        this.destinationTopic = destinationTopic;
    }

    public NavigationEvent setDestinationTopicLanguage(final String destinationTopicLanguage) {
        this.destinationTopicLanguage = destinationTopicLanguage;
        return this;
    }

    public NavigationEvent setDestinationTopicType(final DestinationTopicType destinationTopicType) {
        this.destinationTopicType = destinationTopicType;
        return this;
    }

    public NavigationEvent setDestinationTab(final DestinationTab destinationTab) {
        this.destinationTab = destinationTab;
        return this;
    }

    public SourceScene getSource() {
        return this.source;
    }

    public NavigationEvent setSource(final SourceScene source) {
        this.source = source;
        return this;
    }

    public void setSourceUserId(final String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setSourceTopic(final String sourceTopic) {
        this.sourceTopic = sourceTopic;
    }

    public NavigationEvent setSourceTopicLanguage(final String sourceTopicLanguage) {
        this.sourceTopicLanguage = sourceTopicLanguage;
        return this;
    }

    public NavigationEvent setSourceTopicType(final SourceTopicType sourceTopicType) {
        this.sourceTopicType = sourceTopicType;
        return this;
    }

    public NavigationEvent setSourceTab(final SourceTab sourceTab) {
        this.sourceTab = sourceTab;
        return this;
    }

    /**
     * Stores the value as given; neither this nor any other setter checks a range or null, so a
     * bad value shows up only when a validator runs on the instance.
     */
    public NavigationEvent setTimeSinceAppLaunch(final Double timeSinceAppLaunch) {
        this.timeSinceAppLaunch = timeSinceAppLaunch;
        return this;
    }

    /**
     * Returns how much time the user spent in the current scene.
     */
    public Double getTimeSpentInScene() {
        return timeSpentInScene;
    }

    /**
     * Sets how much time the user spent in the current scene.
     */
    public NavigationEvent setTimeSpentInScene(final Double timeSpentInScene) {
        // A negative or null value is stored as is and is reported only through @DecimalMin or
        // @NotNull during validation.
        this.timeSpentInScene = timeSpentInScene;
        return this;
    }

    @Override
    public String toString() {
        // The output lists every instance field, and enum fields print through their overridden
        // toString, so a scene shows as its label, e.g. "Topic Page" rather than TOPIC_PAGE; an
        // unset optional field prints as <null>.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same non-static, non-transient fields that equals compares, so the two agree;
        // since every field is mutable, changing one after the instance is put in a hash-based
        // collection leaves it filed under the old hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares field by field; the Double fields go through Double.equals, so 0.0 and -0.0
        // differ while two NaN values match, and a null argument yields false.
        return EqualsBuilder.reflectionEquals(this, other);
    }


    public enum SourceTopicType {
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        NOT_APPLICABLE("Not Applicable"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        /**
         * Filled once, when the enum class initializes, mapping each label to its constant; if two
         * constants shared a label, the one declared later would overwrite the earlier entry.
         */
        private static Map<String, SourceTopicType> byLabel = new HashMap<String, SourceTopicType>();

        static {
            // Registration runs here rather than in the constructor because Java forbids an enum
            // constructor from reading a non-constant static field such as byLabel; by this point
            // every constant exists, so values() returns them all.
            for (SourceTopicType l: SourceTopicType.values()) {
                byLabel.put(l.label, l);
            }
        }

        private SourceTopicType(String l) {
            label = l;
        }

        /**
         * Replaces the default, which returns the constant name; name() still gives the constant
         * name for code that needs it.
         */
        public String toString() {
            return label;
        }
    }

    /**
     * Has the same constants, labels and order as DestinationTab but is a separate type, so
     * converting between the two has to go through name() or the label.
     */
    public enum SourceTab {
        CHAT("Chat"),
        HOME("Home"),
        NOTIFICATIONS("Notifications"),
        NO_TAB("No Tab"),
        PEOPLE("People"),
        QUIZ_UP("SolvoTec"),
        TOPICS("Topics"),
        NEWS_FEED("News Feed"),
        FIND_PEOPLE("Find People"),
        STORE("Store"),
        BROWSE_TOPICS("Browse Topics");
        private final String label;
        private static Map<String, SourceTab> byLabel = new HashMap<String, SourceTab>();

        static {
            for (SourceTab l: SourceTab.values()) {
                byLabel.put(l.label, l);
            }
        }

        private SourceTab(String l) {
            label = l;
        }

        public String toString() {
            return label;
        }
    }

    /**
     * Labels do not follow one pattern from the constant names: RANKINGS becomes "Rankings" but
     * TOURNAMENT_RANKINGS becomes "TournamentRankings", and SETTINGS_GOOGLE becomes "Settings
     * Google+", so look labels up rather than derive them.
     */
    public enum SourceScene {
        AD("Ad"),
        ABOUT_WEB("About Web"),
        ACTIVE_FOLLOWERS_LIST("Active Followers List"),
        AT_WORK_TOPIC_PAGE("At Work Topic Page"),
        CAPTCHA("Captcha"),
        CHAT("Chat"),
        /**
         * Declared here at ordinal 6, whereas DestinationScene declares it after CHOOSE_CHAT at
         * ordinal 9, so same-named constants have different ordinals in the two scene enums and
         * ordinal() cannot convert between them.
         */
        COMMUNITY_GUIDELINES("Community Guidelines"),
        CHAT_CHOOSER("Chat Chooser"),
        CHAT_SIDEBAR("Chat Sidebar"),
        CHOOSE_CHAT("Choose Chat"),
        DISCOVER_PEOPLE("Discover People"),
        END_GAME("End Game"),
        FORCE_UPDATE("Force Update"),
        FORGOT_PASSWORD("Forgot Password"),
        GAME_HISTORY("Game History"),
        GAME_RESULT("Game Result"),
        GOOGLE_CONNECT("Google Connect"),
        HOME("Home"),
        INTRO("Intro"),
        LIVE_CHAT("Live Chat"),
        LIVE_CHAT_USER_LIST("Live Chat User List"),
        LOADING("Loading"),
        LOGIN("Login"),
        LOGIN_WITH_EMAIL("Login With Email"),
        MATCH("Match"),
        MATCHUP_PREAMBLE("Matchup Preamble"),
        MUTUAL_PEOPLE("Mutual People"),
        MUTUAL_TOPICS_LIST("Mutual Topics List"),
        NOTIFICATIONS("Notifications"),
        NO_SCENE("No Scene"),
        ONBOARDING_ALLOW_NOTIFICATIONS("Onboarding Allow Notifications"),
        ONBOARDING_CREATING_ACCOUNT("Onboarding Creating Account"),
        ONBOARDING_SELECT_TOPICS("Onboarding Select Topics"),
        ONBOARDING_SELECT_TOPICS_PROMPT("Onboarding Select Topics Prompt"),
        ONBOARDING_SIGNUP_METHOD_SELECTION("Onboarding Signup Method Selection"),
        ONBOARDING_SIGNUP_WITH_EMAIL("Onboarding Signup With Email"),
        ONBOARDING_SIGNUP_WITH_EMAIL_YOUR_PROFILE("Onboarding Signup With Email Your Profile"),
        ONBOARDING_YOUR_PROFILE("Onboarding Your Profile"),
        ONBOARDING_WELCOME_SLIDE_1("Onboarding Welcome Slide 1"),
        ONBOARDING_WELCOME_SLIDE_2("Onboarding Welcome Slide 2"),
        ONBOARDING_WELCOME_SLIDE_3("Onboarding Welcome Slide 3"),
        ONBOARDING_WELCOME_SLIDE_4("Onboarding Welcome Slide 4"),
        OTHERS_FOLLOWERS("Others Followers"),
        OTHERS_FOLLOWING("Others Following"),
        OTHERS_PROFILE("Others Profile"),
        OTHERS_TOPICS_LIST("Others Topics List"),
        OTHERS_ACHIEVEMENTS_LIST("Others Achievements List"),
        OWN_FOLLOWERS("Own Followers"),
        OWN_FOLLOWING("Own Following"),
        OWN_PROFILE("Own Profile"),
        OWN_TOPICS_LIST("Own Topics List"),
        OWN_ACHIEVEMENTS_LIST("Own Achievements List"),
        PENDING_CHALLENGES("Pending Challenges"),
        PLAY_ALONG("Play Along"),
        PENDING_FOLLOWER_REQUESTS("Pending Follower Requests"),
        POST_COMPOSER("Post Composer"),
        POST_COMPOSER_CHOOSE_DESTINATION("Post Composer Choose Destination"),
        QUIZ_UP("SolvoTec"),
        RANKINGS("Rankings"),
        TOURNAMENT_RANKINGS("TournamentRankings"),
        RECOMMENDED_TOPICS_LIST("Recommended Topics List"),
        REMATCH("Rematch"),
        SEARCH("Search"),
        SEARCHING_FOR_OPPONENT("Searching For Opponent"),
        SETTINGS_ABOUT("Settings About"),
        SETTINGS_ACCOUNTS("Settings Accounts"),
        SETTINGS_BANNERS("Settings Banners"),
        SETTINGS_BLOCKING("Settings Blocking"),
        SETTINGS_COUNTRY("Settings Country"),
        SETTINGS_EDIT_PROFILE("Settings Edit Profile"),
        SETTINGS_FACEBOOK("Settings Facebook"),
        SETTINGS_FIND_FOLLOWERS("Settings Find Followers"),
        SETTINGS_GOOGLE("Settings Google+"),
        SETTINGS_LANGUAGE("Settings Language"),
        SETTINGS_NOTIFICATIONS("Settings Notifications"),
        SETTINGS_OPTIONS("Settings Options"),
        SETTINGS_PASSWORD("Settings Password"),
        SETTINGS_PRIVACY("Settings Privacy"),
        SETTINGS_STATE("Settings State"),
        SETTINGS_TITLES("Settings Titles"),
        SETTINGS_TWITTER("Settings Twitter"),
        SETTINGS_WEB("Settings Web"),
        SIGNUP_WITH_EMAIL("Signup With Email"),
        SINGLE_PLAYER_PREAMBLE("Single Player Preamble"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        SINGLE_PLAYER_END_GAME("Single Player End Game"),
        SINGLE_PLAYER_MATCH("Single Player Match"),
        SINGLE_PLAYER_NEXT_QUESTION("Single Player Next Question"),
        SINGLE_PLAYER_START_GAME("Single Player Start Game"),
        SINGLE_PLAYER_WILDCARD("Single Player Wildcard"),
        SINGLE_PLAYER_TOURNAMENT_MILE_STONE_PANEL("Single Player Tournament MileStonePanel"),
        SINGLE_PLAYER_TOURNAMENT_RESULT_SCENE("Single Player Tournament Result Scene"),
        STORE("Store"),
        STORY_DETAIL("Story Detail"),
        STORY_LIKES("Story Likes"),
        SUGGESTED_TOPICS_LIST("Suggested Topics List"),
        TOPIC_LIST("Topic List"),
        TOPIC_PAGE("Topic Page"),
        TOPIC_STORE_COLLECTION("Topic Store Collection"),
        TOPIC_STORE("Topic Store"),
        /**
         * Also placed differently than in DestinationScene, where it follows USER_TOPIC_PAGE,
         * which shifts the ordinals of the constants between the two positions.
         */
        UNIMPLEMENTED("Unimplemented"),
        TV_FILL_QUALIFY_INFO_SCENE("TV Fill Qualify Info Scene"),
        TV_HOW_TO_PLAY("TV How To Play"),
        TV_TOPICS_LIST("TV Topics List"),
        USER_TOPIC_ABOUT("User Topic About"),
        USER_TOPIC_PAGE("User Topic Page"),
        WEB("Web"),
        WELCOME("Welcome"),
        GDPR_SCENE("GDPR Scene"),
        DAILY_REWARDS("Daily Rewards"),
        MAINTENANCE_MODE_SCENE("Maintenance Mode Scene"),
        QUIZZY_TIER_SCENE("QuizzyTierScene"),
        QUIZZY_INVENTORY_SCENE("QuizzyInventoryScene"),
        LEVEL_UP_SCENE("LevelUp Scene");
        private final String label;
        private static Map<String, SourceScene> byLabel = new HashMap<String, SourceScene>();

        static {
            for (SourceScene l: SourceScene.values()) {
                byLabel.put(l.label, l);
            }
        }

        private SourceScene(String l) {
            label = l;
        }

        public String toString() {
            return label;
        }
    }


    /**
     * Mirrors SourceTopicType constant for constant; since destinationTopicType is optional,
     * leaving it null is valid and is not the same as choosing NOT_APPLICABLE.
     */
    public enum DestinationTopicType {
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        NOT_APPLICABLE("Not Applicable"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        private static Map<String, DestinationTopicType> byLabel = new HashMap<String, DestinationTopicType>();

        static {
            for (DestinationTopicType l: DestinationTopicType.values()) {
                byLabel.put(l.label, l);
            }
        }

        private DestinationTopicType(String l) {
            label = l;
        }

        public String toString() {
            return label;
        }
    }

    public enum DestinationTab {
        CHAT("Chat"),
        HOME("Home"),
        NOTIFICATIONS("Notifications"),
        NO_TAB("No Tab"),
        PEOPLE("People"),
        QUIZ_UP("SolvoTec"),
        TOPICS("Topics"),
        NEWS_FEED("News Feed"),
        FIND_PEOPLE("Find People"),
        STORE("Store"),
        BROWSE_TOPICS("Browse Topics");
        private final String label;
        private static Map<String, DestinationTab> byLabel = new HashMap<String, DestinationTab>();

        static {
            for (DestinationTab l: DestinationTab.values()) {
                byLabel.put(l.label, l);
            }
        }

        private DestinationTab(String l) {
            label = l;
        }

        public String toString() {
            return label;
        }
    }

    /**
     * Uses the same constant names and labels as SourceScene in a slightly different order, so
     * match a source scene to a destination scene by name, e.g.
     * DestinationScene.valueOf(source.name()).
     */
    public enum DestinationScene {
        AD("Ad"),
        ABOUT_WEB("About Web"),
        ACTIVE_FOLLOWERS_LIST("Active Followers List"),
        AT_WORK_TOPIC_PAGE("At Work Topic Page"),
        CAPTCHA("Captcha"),
        CHAT("Chat"),
        CHAT_CHOOSER("Chat Chooser"),
        CHAT_SIDEBAR("Chat Sidebar"),
        CHOOSE_CHAT("Choose Chat"),
        COMMUNITY_GUIDELINES("Community Guidelines"),
        DISCOVER_PEOPLE("Discover People"),
        END_GAME("End Game"),
        FORCE_UPDATE("Force Update"),
        FORGOT_PASSWORD("Forgot Password"),
        GAME_HISTORY("Game History"),
        GAME_RESULT("Game Result"),
        GOOGLE_CONNECT("Google Connect"),
        HOME("Home"),
        INTRO("Intro"),
        LIVE_CHAT("Live Chat"),
        LIVE_CHAT_USER_LIST("Live Chat User List"),
        LOADING("Loading"),
        LOGIN("Login"),
        LOGIN_WITH_EMAIL("Login With Email"),
        MATCH("Match"),
        MATCHUP_PREAMBLE("Matchup Preamble"),
        MUTUAL_PEOPLE("Mutual People"),
        MUTUAL_TOPICS_LIST("Mutual Topics List"),
        NOTIFICATIONS("Notifications"),
        /**
         * Like NO_TAB, this is a real value, so the required destination field must be set to
         * NO_SCENE rather than left null when there is no scene.
         */
        NO_SCENE("No Scene"),
        ONBOARDING_ALLOW_NOTIFICATIONS("Onboarding Allow Notifications"),
        ONBOARDING_CREATING_ACCOUNT("Onboarding Creating Account"),
        ONBOARDING_SELECT_TOPICS("Onboarding Select Topics"),
        ONBOARDING_SELECT_TOPICS_PROMPT("Onboarding Select Topics Prompt"),
        ONBOARDING_SIGNUP_METHOD_SELECTION("Onboarding Signup Method Selection"),
        ONBOARDING_SIGNUP_WITH_EMAIL("Onboarding Signup With Email"),
        ONBOARDING_SIGNUP_WITH_EMAIL_YOUR_PROFILE("Onboarding Signup With Email Your Profile"),
        ONBOARDING_YOUR_PROFILE("Onboarding Your Profile"),
        ONBOARDING_WELCOME_SLIDE_1("Onboarding Welcome Slide 1"),
        ONBOARDING_WELCOME_SLIDE_2("Onboarding Welcome Slide 2"),
        ONBOARDING_WELCOME_SLIDE_3("Onboarding Welcome Slide 3"),
        ONBOARDING_WELCOME_SLIDE_4("Onboarding Welcome Slide 4"),
        OTHERS_FOLLOWERS("Others Followers"),
        OTHERS_FOLLOWING("Others Following"),
        OTHERS_PROFILE("Others Profile"),
        OTHERS_TOPICS_LIST("Others Topics List"),
        OTHERS_ACHIEVEMENTS_LIST("Others Achievements List"),
        OWN_FOLLOWERS("Own Followers"),
        OWN_FOLLOWING("Own Following"),
        OWN_PROFILE("Own Profile"),
        OWN_TOPICS_LIST("Own Topics List"),
        OWN_ACHIEVEMENTS_LIST("Own Achievements List"),
        PENDING_CHALLENGES("Pending Challenges"),
        PLAY_ALONG("Play Along"),
        PENDING_FOLLOWER_REQUESTS("Pending Follower Requests"),
        POST_COMPOSER("Post Composer"),
        POST_COMPOSER_CHOOSE_DESTINATION("Post Composer Choose Destination"),
        QUIZ_UP("SolvoTec"),
        RANKINGS("Rankings"),
        TOURNAMENT_RANKINGS("TournamentRankings"),
        RECOMMENDED_TOPICS_LIST("Recommended Topics List"),
        REMATCH("Rematch"),
        SEARCH("Search"),
        SEARCHING_FOR_OPPONENT("Searching For Opponent"),
        SETTINGS_ABOUT("Settings About"),
        SETTINGS_ACCOUNTS("Settings Accounts"),
        SETTINGS_BANNERS("Settings Banners"),
        SETTINGS_BLOCKING("Settings Blocking"),
        SETTINGS_COUNTRY("Settings Country"),
        SETTINGS_EDIT_PROFILE("Settings Edit Profile"),
        SETTINGS_FACEBOOK("Settings Facebook"),
        SETTINGS_FIND_FOLLOWERS("Settings Find Followers"),
        SETTINGS_GOOGLE("Settings Google+"),
        SETTINGS_LANGUAGE("Settings Language"),
        SETTINGS_NOTIFICATIONS("Settings Notifications"),
        SETTINGS_OPTIONS("Settings Options"),
        SETTINGS_PASSWORD("Settings Password"),
        SETTINGS_PRIVACY("Settings Privacy"),
        SETTINGS_STATE("Settings State"),
        SETTINGS_TITLES("Settings Titles"),
        SETTINGS_TWITTER("Settings Twitter"),
        SETTINGS_WEB("Settings Web"),
        SIGNUP_WITH_EMAIL("Signup With Email"),
        SINGLE_PLAYER_PREAMBLE("Single Player Preamble"),
        SINGLE_PLAYER_CONTINUE("Single Player Continue"),
        SINGLE_PLAYER_END_GAME("Single Player End Game"),
        SINGLE_PLAYER_MATCH("Single Player Match"),
        SINGLE_PLAYER_NEXT_QUESTION("Single Player Next Question"),
        SINGLE_PLAYER_START_GAME("Single Player Start Game"),
        SINGLE_PLAYER_WILDCARD("Single Player Wildcard"),
        SINGLE_PLAYER_TOURNAMENT_MILE_STONE_PANEL("Single Player Tournament MileStonePanel"),
        SINGLE_PLAYER_TOURNAMENT_RESULT_SCENE("Single Player Tournament Result Scene"),
        STORE("Store"),
        STORY_DETAIL("Story Detail"),
        STORY_LIKES("Story Likes"),
        SUGGESTED_TOPICS_LIST("Suggested Topics List"),
        TOPIC_LIST("Topic List"),
        TOPIC_PAGE("Topic Page"),
        TOPIC_STORE_COLLECTION("Topic Store Collection"),
        TOPIC_STORE("Topic Store"),
        TV_FILL_QUALIFY_INFO_SCENE("TV Fill Qualify Info Scene"),
        TV_HOW_TO_PLAY("TV How To Play"),
        TV_TOPICS_LIST("TV Topics List"),
        USER_TOPIC_ABOUT("User Topic About"),
        USER_TOPIC_PAGE("User Topic Page"),
        UNIMPLEMENTED("Unimplemented"),
        WEB("Web"),
        WELCOME("Welcome"),
        GDPR_SCENE("GDPR Scene"),
        DAILY_REWARDS("Daily Rewards"),
        MAINTENANCE_MODE_SCENE("Maintenance Mode Scene"),
        QUIZZY_TIER_SCENE("QuizzyTierScene"),
        QUIZZY_INVENTORY_SCENE("QuizzyInventoryScene"),
        LEVEL_UP_SCENE("LevelUp Scene");
        private final String label;
        private static Map<String, DestinationScene> byLabel = new HashMap<String, DestinationScene>();

        static {
            // Runs after every constant has been built, so once class initialization finishes,
            // each label of this enum is a key in byLabel.
            for (DestinationScene l: DestinationScene.values()) {
                byLabel.put(l.label, l);
            }
        }

        private DestinationScene(String l) {
            label = l;
        }

        public String toString() {
            return label;
        }
    }

}
