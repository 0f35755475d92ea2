/*
 * Defines a screen-transition analytics event that records where a user came from and went to
 * (screen, user, topic, tab), plus two timing values. Callers build it with the default
 * constructor and setters, most of which return this so calls can be chained. Field annotations
 * drive two library passes: Bean Validation checks @NotNull and @DecimalMin when a validator runs,
 * and Gson uses @Expose and @SerializedName to pick fields and JSON keys. The nested enums give
 * each screen, tab and topic kind a display label that toString returns; equality, hashing and
 * toString are derived by reflection over every instance field.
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

/**
 * A plain mutable bean: nothing is checked on assignment, so a Scene can hold nulls or a negative
 * time until a validator is run on it.
 */
public class Scene implements Event,GluEvent {
    @NotNull
    @Expose
    private Destination destination;

    /**
     * Required alongside destination; nothing ties the id to the chosen screen, so any string
     * satisfies the constraint.
     */
    @NotNull
    @Expose
    @SerializedName("destination_user_id")
    private String destinationUserId;

    @NotNull
    @Expose
    @SerializedName("destination_topic")
    private String destinationTopic;

    @Expose
    @SerializedName("destination_topic_language")
    private String destinationTopicLanguage;

    /**
     * Optional like the language field; null means no topic kind was recorded.
     */
    @Expose
    @SerializedName("destination_topic_type")
    private DestinationTopicType destinationTopicType;

    /**
     * Required even when there is no real tab; DestinationTab.NO_TAB exists for that case.
     */
    @NotNull
    @Expose
    @SerializedName("destination_tab")
    private DestinationTab destinationTab;

    @NotNull
    @Expose
    private Source source;

    @NotNull
    @Expose
    @SerializedName("source_user_id")
    private String sourceUserId;

    @NotNull
    @Expose
    @SerializedName("source_topic")
    private String sourceTopic;

    @Expose
    @SerializedName("source_topic_language")
    private String sourceTopicLanguage;

    @Expose
    @SerializedName("source_topic_type")
    private SourceTopicType sourceTopicType;

    /**
     * Required like destinationTab; SourceTab.NO_TAB covers screens without a tab.
     */
    @NotNull
    @Expose
    @SerializedName("source_tab")
    private SourceTab sourceTab;

    @NotNull
    @Expose
    @SerializedName("time_since_app_launch")
    private Double timeSinceAppLaunch;


    @Expose
    @SerializedName("time_spent_in_scene")
    @DecimalMin("0")
    @NotNull
    private Double timeSpentInScene;

    public Destination getDestination() {
        return destination;
    }

    /**
     * Returns this so calls chain, e.g. new
     * Scene().setDestination(Destination.HOME).setDestinationTab(DestinationTab.HOME).
     */
    public Scene setDestination(Destination destination) {
        this.destination = destination;
        return this;
    }

    /**
     * Returns void, so in a chain of setters this call must come last or stand as its own
     * statement; the same applies to setDestinationTopic, setSourceUserId and setSourceTopic.
     */
    public void setDestinationUserId(String destinationUserId) {
        this.destinationUserId = destinationUserId;
    }

    public void setDestinationTopic(String destinationTopic) {
        this.destinationTopic = destinationTopic;
    }

    public Scene setDestinationTopicLanguage(String destinationTopicLanguage) {
        this.destinationTopicLanguage = destinationTopicLanguage;
        return this;
    }

    public Scene setDestinationTopicType(DestinationTopicType destinationTopicType) {
        this.destinationTopicType = destinationTopicType;
        return this;
    }

    public Scene setDestinationTab(DestinationTab destinationTab) {
        this.destinationTab = destinationTab;
        return this;
    }

    public Source getSource() {
        return source;
    }

    public Scene setSource(Source source) {
        this.source = source;
        return this;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public void setSourceTopic(String sourceTopic) {
        this.sourceTopic = sourceTopic;
    }

    public Scene setSourceTopicLanguage(String sourceTopicLanguage) {
        this.sourceTopicLanguage = sourceTopicLanguage;
        return this;
    }

    public Scene setSourceTopicType(SourceTopicType sourceTopicType) {
        this.sourceTopicType = sourceTopicType;
        return this;
    }

    public Scene setSourceTab(SourceTab sourceTab) {
        this.sourceTab = sourceTab;
        return this;
    }

    public Scene setTimeSinceAppLaunch(Double timeSinceAppLaunch) {
        this.timeSinceAppLaunch = timeSinceAppLaunch;
        return this;
    }

    public Double getTimeSpentInScene() {
        return timeSpentInScene;
    }

    public Scene setTimeSpentInScene(Double timeSpentInScene) {
        this.timeSpentInScene = timeSpentInScene;
        return this;
    }

    @Override
    public String toString() {
        // ToStringBuilder reads every instance field by reflection and appends each value's
        // toString, so enum fields show their labels (for example "Home") rather than constant
        // names.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same reflected fields that equals compares, so two Scenes that are equal
        // produce equal hash codes; changing a field after the object is put in a HashSet or used
        // as a HashMap key changes its hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares field by field via reflection: Strings and Doubles with equals, enums by
        // identity. A null argument or an object of an unrelated class gives false.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    /**
     * Screen the user moved to. toString returns the human-readable label, but Gson's built-in
     * enum handling writes the constant name, not toString, unless another adapter is registered.
     */
    public enum Destination {
        AD("Ad"),
        ABOUT_WEB("About Web"),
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
        NO_SCENE("No Scene"),
        ONBOARDING_ALLOW_NOTIFICATIONS("Onboarding Allow Notifications"),
        ONBOARDING_CREATING_ACCOUNT("Onboarding Creating Account"),
        ONBOARDING_SELECT_TOPICS("Onboarding Select Topics"),
        ONBOARDING_SELECT_TOPICS_PROMPT("Onboarding Select Topics Prompt"),
        ONBOARDING_SIGNUP_METHOD_SELECTION("Onboarding Signup Method Selection"),
        ONBOARDING_SIGNUP_WITH_EMAIL("Onboarding Signup With Email"),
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
        GDPR_SCENE("GDPR Scene");

        /**
         * Index from label to constant, filled once when the class initializes; a label shared by
         * two constants would leave only the later one in the map.
         */
        private static Map<String, Destination> destinationsByLabel =
                new HashMap<String, Destination>();

        static {
            // Filled in a static block and not in the constructor: enum constants are built before
            // the enum's static fields are initialized, so the map is still null while the
            // constructors run.
            for (Destination destination : Destination.values()) {
                destinationsByLabel.put(destination.label, destination);
            }
        }

        /**
         * Fixed per constant at construction and never changed; it is the only per-constant state.
         */
        private final String label;

        Destination(String label) {
            this.label = label;
        }

        /**
         * Returns the label rather than the constant name, e.g. SETTINGS_GOOGLE prints as
         * "Settings Google+" and TOURNAMENT_RANKINGS as "TournamentRankings" with no space.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Same constants in the same order as SourceTab, so like-named constants of the two enums
     * share ordinals and labels.
     */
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
        /**
         * Built by the static block below for the same reason as in Destination; a repeated label
         * keeps only the last constant put.
         */
        private static Map<String, DestinationTab> tabsByLabel = new HashMap<String, DestinationTab>();

        static {
            for (DestinationTab tab : DestinationTab.values()) {
                tabsByLabel.put(tab.label, tab);
            }
        }

        private final String label;

        DestinationTab(String label) {
            this.label = label;
        }

        /**
         * Label output, e.g. NO_TAB prints as "No Tab".
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Kind of topic on the destination side; its constants and order match SourceTopicType
     * exactly.
     */
    public enum DestinationTopicType {
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        NOT_APPLICABLE("Not Applicable"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        /**
         * Label-to-constant index filled in the static block below, after all constants exist.
         */
        private static Map<String, DestinationTopicType> typesByLabel =
                new HashMap<String, DestinationTopicType>();
        static {
            for (DestinationTopicType type : DestinationTopicType.values()) {
                typesByLabel.put(type.label, type);
            }
        }
        private final String label;

        DestinationTopicType(String label) {
            this.label = label;
        }

        /**
         * Returns the label, e.g. USER_GENERATED prints as "User Generated".
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Screen the user left. Several names match Destination but sit at other positions:
     * COMMUNITY_GUIDELINES follows CHAT here but CHOOSE_CHAT there, and UNIMPLEMENTED follows
     * TOPIC_STORE. CHAT_CHOOSER has ordinal 6 here and 5 in Destination, so map between the two by
     * name or label, never by ordinal.
     */
    public enum Source {
        AD("Ad"),
        ABOUT_WEB("About Web"),
        AT_WORK_TOPIC_PAGE("At Work Topic Page"),
        CAPTCHA("Captcha"),
        CHAT("Chat"),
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
        STORE("Store"),
        STORY_DETAIL("Story Detail"),
        STORY_LIKES("Story Likes"),
        SUGGESTED_TOPICS_LIST("Suggested Topics List"),
        TOPIC_LIST("Topic List"),
        TOPIC_PAGE("Topic Page"),
        TOPIC_STORE_COLLECTION("Topic Store Collection"),
        TOPIC_STORE("Topic Store"),
        UNIMPLEMENTED("Unimplemented"),
        TV_FILL_QUALIFY_INFO_SCENE("TV Fill Qualify Info Scene"),
        TV_HOW_TO_PLAY("TV How To Play"),
        TV_TOPICS_LIST("TV Topics List"),
        USER_TOPIC_ABOUT("User Topic About"),
        USER_TOPIC_PAGE("User Topic Page"),
        WEB("Web"),
        WELCOME("Welcome"),
        GDPR_SCENE("GDPR Scene");
        /**
         * Same label index as in Destination, populated once the constants are built.
         */
        private static Map<String, Source> sourcesByLabel = new HashMap<String, Source>();
        static {
            // values() returns the constants in declaration order; if two shared a label, put
            // would keep the later one.
            for (Source source : Source.values()) {
                sourcesByLabel.put(source.label, source);
            }
        }
        private final String label;

        Source(String label) {
            this.label = label;
        }

        /**
         * Returns the label, so a Source and a Destination constant of the same name print
         * identically.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Tab the user left; mirrors DestinationTab constant for constant.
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
        /**
         * Filled by the static block below after the constants are created; the constructor cannot
         * touch it.
         */
        private static Map<String, SourceTab> tabsByLabel = new HashMap<String, SourceTab>();

        static {
            for (SourceTab tab : SourceTab.values()) {
                tabsByLabel.put(tab.label, tab);
            }
        }

        private final String label;

        SourceTab(String label) {
            this.label = label;
        }

        /**
         * Label output, e.g. NEWS_FEED prints as "News Feed".
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Topic kind on the source side, matching DestinationTopicType in names, labels and order.
     */
    public enum SourceTopicType {
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        NOT_APPLICABLE("Not Applicable"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");

        /**
         * Keys are labels such as "Not Applicable"; the static block below adds one entry per
         * constant.
         */
        private static Map<String, SourceTopicType> typesByLabel =
                new HashMap<String, SourceTopicType>();

        static {
            // Runs once during class initialization, when every constant already exists.
            for (SourceTopicType type : SourceTopicType.values()) {
                typesByLabel.put(type.label, type);
            }
        }

        private final String label;

        SourceTopicType(String label) {
            this.label = label;
        }

        /**
         * Returns the label, e.g. NOT_APPLICABLE prints as "Not Applicable".
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
