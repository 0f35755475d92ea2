/*
 * Holds the data of one game-start event as a mutable bean that Gson can read and write as JSON,
 * with Bean Validation annotations that mark the required fields and their lower bounds. Callers
 * build an instance through the fluent setters. Each setter stores its argument without any check
 * and returns the same object, so the constraints take effect only when a validator is run on the
 * finished event. The nested enums limit the categorical fields to fixed constants, and each
 * constant's toString gives a display label. Equality, hashing and the string form are all
 * computed by reflection over the instance fields.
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

public class GameStarted implements Event, GluEvent {

    @Expose
    @SerializedName("number_of_games_in_topic")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfGamesInTopic;

    @Expose
    @SerializedName("following_topic")
    @NotNull
    private Boolean followingTopic;

    @Expose
    @SerializedName("game_id")
    @NotNull
    private String gameId;

    @Expose
    @SerializedName("game_mode")
    @NotNull
    private GameMode gameMode;

    @Expose
    @SerializedName("game_start_state")
    @NotNull
    private GameStartState gameStartState;

    @Expose
    @SerializedName("initiation_role")
    @NotNull
    private InitiationRole initiationRole;

    @Expose
    @SerializedName("initiation_method")
    @NotNull
    private InitiationMethod initiationMethod;

    @Expose
    @SerializedName("last_scene")
    @NotNull
    private String lastScene;

    @Expose
    @SerializedName("last_tab")
    @NotNull
    private String lastTab;

    @Expose
    @SerializedName("enter_through")
    private EnterThrough enterThrough;

    @Expose
    @DecimalMin("1")
    @NotNull
    private Integer level;

    /**
     * The lower bound is -1 rather than 0, so -1 is accepted along with the ordinary counts, while
     * -2 fails validation.
     */
    @Expose
    @SerializedName("number_of_pve_friends_in_topic")
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfPveFriendsInTopic;

    @Expose
    @SerializedName("opponent_level")
    @DecimalMin("1")
    @NotNull
    private Integer opponentLevel;

    @Expose
    @SerializedName("opponent_player_id")
    @NotNull
    private String opponentPlayerId;

    @Expose
    @SerializedName("relation_with_opponent")
    @NotNull
    private RelationWithOpponent relationWithOpponent;

    /**
     * Any non-null Double of 0.0 or more passes. The class does not fix a unit for this value.
     */
    @Expose
    @SerializedName("time_since_app_launch")
    @DecimalMin("0")
    @NotNull
    private Double timeSinceAppLaunch;

    @Expose
    @SerializedName("time_waited_for_challenge_opponent")
    @DecimalMin("0")
    private Double timeWaitedForChallengeOpponent;

    @Expose
    @NotNull
    private String topic;

    @Expose
    @SerializedName("topic_language")
    @NotNull
    private String topicLanguage;

    @Expose
    @SerializedName("topic_category")
    @NotNull
    private String topicCategory;

    @Expose
    @SerializedName("topic_type")
    @NotNull
    private TopicType topicType;

    @Expose
    @SerializedName("topic_xp")
    @DecimalMin("0")
    @NotNull
    private Integer topicXp;

    @Expose
    @SerializedName("welcome_game")
    @NotNull
    private Boolean welcomeGame;

    /**
     * This field and the four after it have no validation constraints, so any value, including
     * null, validates.
     */
    @Expose
    @SerializedName("tnmt_name")
    private String tnmtName;

    /**
     * The start and end values are kept as plain strings, so nothing here checks their format or
     * that the start comes before the end.
     */
    @Expose
    @SerializedName("tnmt_start_dt")
    private String tnmtStartDt;

    @Expose
    @SerializedName("tnmt_end_dt")
    private String tnmtEndDt;

    @Expose
    @SerializedName("tnmt_bet")
    private Integer tnmtBet;

    @Expose
    @SerializedName("u_tc_balance")
    private Integer uTcBalance;

    public GameStarted setNumberOfGamesInTopic(Integer numberOfGamesInTopic) {
        this.numberOfGamesInTopic = numberOfGamesInTopic;
        return this;
    }

    public GameStarted setFollowingTopic(Boolean followingTopic) {
        this.followingTopic = followingTopic;
        return this;
    }

    public GameStarted setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public GameStarted setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    public GameStarted setGameStartState(GameStartState gameStartState) {
        this.gameStartState = gameStartState;
        return this;
    }

    public GameStarted setInitiationRole(InitiationRole initiationRole) {
        this.initiationRole = initiationRole;
        return this;
    }

    public GameStarted setInitiationMethod(InitiationMethod initiationMethod) {
        this.initiationMethod = initiationMethod;
        return this;
    }

    public GameStarted setLastScene(String lastScene) {
        this.lastScene = lastScene;
        return this;
    }

    public GameStarted setLastTab(String lastTab) {
        this.lastTab = lastTab;
        return this;
    }

    public GameStarted setEnterThrough(EnterThrough enterThrough) {
        this.enterThrough = enterThrough;
        return this;
    }

    public GameStarted setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public GameStarted setNumberOfPveFriendsInTopic(Integer numberOfPveFriendsInTopic) {
        this.numberOfPveFriendsInTopic = numberOfPveFriendsInTopic;
        return this;
    }

    public GameStarted setOpponentLevel(Integer opponentLevel) {
        this.opponentLevel = opponentLevel;
        return this;
    }

    public GameStarted setOpponentPlayerId(String opponentPlayerId) {
        this.opponentPlayerId = opponentPlayerId;
        return this;
    }

    public GameStarted setRelationWithOpponent(RelationWithOpponent relationWithOpponent) {
        this.relationWithOpponent = relationWithOpponent;
        return this;
    }

    public GameStarted setTimeSinceAppLaunch(Double timeSinceAppLaunch) {
        this.timeSinceAppLaunch = timeSinceAppLaunch;
        return this;
    }

    public GameStarted setTimeWaitedForChallengeOpponent(Double timeWaitedForChallengeOpponent) {
        this.timeWaitedForChallengeOpponent = timeWaitedForChallengeOpponent;
        return this;
    }

    public GameStarted setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public GameStarted setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public GameStarted setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    public GameStarted setTopicType(TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    public GameStarted setTopicXp(Integer topicXp) {
        this.topicXp = topicXp;
        return this;
    }

    public GameStarted setWelcomeGame(Boolean welcomeGame) {
        this.welcomeGame = welcomeGame;
        return this;
    }

    public GameStarted setTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    public GameStarted setTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    public GameStarted setTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    public GameStarted setTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    public GameStarted setUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    /**
     * Each constant's label is the same as its name, so toString gives PVE or PVP.
     */
    public enum GameMode {
        PVE("PVE"),
        PVP("PVP");

        /**
         * The enum constants are created before this static field is initialized. The map is
         * therefore still null inside the constructor and is filled only by the static block that
         * follows.
         */
        private static Map<String, GameMode> valuesByLabel = new HashMap<String, GameMode>();

        static {
            // The labels are distinct, so no put overwrites another entry. A repeated label would
            // leave only the later constant in the map.
            for (GameMode value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private GameMode(String label) {
            this.label = label;
        }

        /**
         * Returns the label rather than the constant name; here the two are the same.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * PVE also appears in GameMode, but the two are unrelated constants of different types.
     * SEMI_ASYNC prints as Semi Async.
     */
    public enum GameStartState {
        ASYNC("Async"),
        SEMI_ASYNC("Semi Async"),
        LIVE("Live"),
        PVE("PVE");

        private static Map<String, GameStartState> valuesByLabel = new HashMap<String, GameStartState>();

        static {
            for (GameStartState value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private GameStartState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * NEW_OPPONENT prints as New Opponent and GAME_RESULTS as Game Results, because toString
     * returns the label.
     */
    public enum EnterThrough {
        REMATCH("Rematch"),
        NEW_OPPONENT("New Opponent"),
        GAME_RESULTS("Game Results"),
        NOT_APPLICABLE("Not Applicable");

        private static Map<String, EnterThrough> valuesByLabel = new HashMap<String, EnterThrough>();

        static {
            for (EnterThrough value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private EnterThrough(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Six constants. Their labels are the constant names in title case with spaces, for example
     * Initiate Tournament.
     */
    public enum InitiationRole {
        RECEIVE_CHALLENGE("Receive Challenge"),
        INITIATE_CHALLENGE("Initiate Challenge"),
        INITIATE_RANDOM("Initiate Random"),
        WELCOME_GAME("Welcome Game"),
        SINGLE_PLAYER("Single Player"),
        INITIATE_TOURNAMENT("Initiate Tournament");

        private static Map<String, InitiationRole> valuesByLabel = new HashMap<String, InitiationRole>();

        static {
            for (InitiationRole value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private InitiationRole(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * REMATCH also appears in EnterThrough and NO_OPPONENT in RelationWithOpponent, but each is a
     * separate constant of its own enum.
     */
    public enum InitiationMethod {
        CHALLENGE("Challenge"),
        REMATCH("Rematch"),
        RANDOM_OPPONENT("Random Opponent"),
        NO_OPPONENT("No Opponent"),
        TOURNAMENT("Tournament");

        private static Map<String, InitiationMethod> valuesByLabel = new HashMap<String, InitiationMethod>();

        static {
            for (InitiationMethod value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private InitiationMethod(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * This TopicType belongs to GameStarted and includes UNKNOWN. Any other nested TopicType is a
     * different type that cannot be assigned here.
     */
    public enum TopicType {
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        /**
         * The constant name and its label differ in wording, so a lookup by label must use the
         * label string itself.
         */
        QUIZ_UP_AT_WORK("SolvoTec at Work"),
        UNKNOWN("Unknown");

        private static Map<String, TopicType> valuesByLabel = new HashMap<String, TopicType>();

        static {
            for (TopicType value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private TopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * FOLLOWING and NOT_FOLLOWING give Following and Not Following through toString.
     */
    public enum RelationWithOpponent {
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        GHOST("Ghost"),
        NO_OPPONENT("No Opponent");

        private static Map<String, RelationWithOpponent> valuesByLabel = new HashMap<String, RelationWithOpponent>();

        static {
            for (RelationWithOpponent value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private RelationWithOpponent(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Lists every field by reflection. Enum fields appear through their toString labels, so a LIVE
     * start state shows as Live.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash covers all mutable fields. If a setter is called after the object has been used as
     * a HashMap key or HashSet element, the stored hash no longer matches and the entry can no
     * longer be found.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Returns false for null. Otherwise it is true only when every field compares equal, so two
     * events that differ only in tnmtBet are unequal.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
