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
 * Event indicating opening of new game
 */
public class GameStartEvent implements Event, GluEvent {

    /**
     * 
     * The ACTIVE number of QuizzIe you have bought for the specific topic
     * 
     */
    @SerializedName("active_quizzie")
    @Expose
    @NotNull
    private String activeQuizzie;
    /**
     * Serialized under the key e_max_cap. It has no validation annotation, so any value passes,
     * including null or a negative number.
     */
    @SerializedName("e_max_cap")
    @Expose
    private Integer eMaxCap;
    /**
     * 
     * Where the user came from before entering the duel
     * 
     */
    @SerializedName("enter_through")
    @Expose
    private GameStartEvent.EnterThrough enterThrough;
    /**
     * 
     * Whether you are following the topic or not
     * 
     */
    @SerializedName("following_topic")
    @Expose
    private Boolean followingTopic;
    /**
     * 
     * Unique ID given to each game
     * (Required)
     * 
     */
    @SerializedName("game_id")
    @Expose
    @NotNull
    private String gameId;
    /**
     * 
     * Mode of the game
     * (Required)
     * 
     */
    @SerializedName("game_mode")
    @Expose
    @NotNull
    private GameStartEvent.GameMode gameMode;
    /**
     * 
     * State of start of game
     * (Required)
     * 
     */
    @SerializedName("game_start_state")
    @Expose
    @NotNull
    private GameStartEvent.GameStartState gameStartState;
    /**
     * 
     * Specific method of how the game was initiation
     * (Required)
     * 
     */
    @SerializedName("initiation_method")
    @Expose
    @NotNull
    private GameStartEvent.InitiationMethod initiationMethod;
    /**
     * 
     * Whether you are initiating or receiving the challenge
     * (Required)
     * 
     */
    @SerializedName("initiation_role")
    @Expose
    @NotNull
    private GameStartEvent.InitiationRole initiationRole;
    /**
     * 
     * What was the scene before you enter this screen
     * 
     */
    @SerializedName("last_scene")
    @Expose
    private String lastScene;
    /**
     * 
     * What was the last tab you saw before entering this screen
     * 
     */
    @SerializedName("last_tab")
    @Expose
    private String lastTab;
    /**
     * 
     * Level of the player for topic when game started
     * 
     */
    @Expose
    @DecimalMin("1")
    private Integer level;
    @Expose
    private Integer lives;
    /**
     * 
     * total count of games played in the topic in which game is initiated
     * 
     */
    @SerializedName("number_of_games_in_topic")
    @Expose
    @DecimalMin("1")
    private Integer numberOfGamesInTopic;
    /**
     * 
     * Number of friends played PvE in same topic
     * (Required)
     * 
     */
    @SerializedName("number_of_pve_friends_in_topic")
    @Expose
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfPveFriendsInTopic;
    /**
     * 
     * In the case of initiate challenge or rematch, the level of the opponent
     * 
     */
    @SerializedName("opponent_level")
    @Expose
    @DecimalMin("1")
    private Integer opponentLevel;
    /**
     * 
     * Player id of the opponent
     * 
     */
    @SerializedName("opponent_player_id")
    @Expose
    @NotNull
    private String opponentPlayerId;
    /**
     * 
     * Are you following the opponent? Is the opponent a random opponent, ghost player, or no opponent?
     * (Required)
     * 
     */
    @SerializedName("relation_with_opponent")
    @Expose
    @NotNull
    private GameStartEvent.RelationWithOpponent relationWithOpponent;
    /**
     * 
     * Time since app launch when game was started
     * 
     */
    @SerializedName("time_since_app_launch")
    @Expose
    @DecimalMin("0")
    private Double timeSinceAppLaunch;
    /**
     * 
     * Time waited for opponent to accept a challenge request
     * 
     */
    @SerializedName("time_waited_for_challenge_opponent")
    @Expose
    @DecimalMin("0")
    private Double timeWaitedForChallengeOpponent;
    /**
     * 
     * TC bet of the player in the tournament. 
     * 
     */
    @SerializedName("tnmt_bet")
    @Expose
    private Integer tnmtBet;
    /**
     * 
     * The end date of the tournament
     * 
     */
    @SerializedName("tnmt_end_dt")
    @Expose
    private String tnmtEndDt;
    /**
     * 
     * The name of the tournament
     * 
     */
    @SerializedName("tnmt_name")
    @Expose
    private String tnmtName;
    /**
     * 
     * The start date of the tournament
     * 
     */
    @SerializedName("tnmt_start_dt")
    @Expose
    private String tnmtStartDt;
    /**
     * 
     * Name of topic game is used
     * 
     */
    @Expose
    private String topic;
    /**
     * 
     * The category to which the topic belongs eg: Entertainment, Sports, etc.
     * 
     */
    @SerializedName("topic_category")
    @Expose
    private String topicCategory;
    /**
     * 
     * The language of the topic
     * 
     */
    @SerializedName("topic_language")
    @Expose
    private String topicLanguage;
    /**
     * 
     * Type of the topic which game is initiated
     * 
     */
    @SerializedName("topic_type")
    @Expose
    private GameStartEvent.TopicType topicType;
    /**
     * 
     * Total experience points a player has earned for a certain topic
     * 
     */
    @SerializedName("topic_xp")
    @Expose
    @DecimalMin("0")
    private Integer topicXp;
    /**
     * Serialized as u_tc_balance. Like tnmtBet it is an Integer with no bound, so an unset balance
     * stays null rather than 0.
     */
    @SerializedName("u_tc_balance")
    @Expose
    private Integer uTcBalance;
    /**
     * 
     * Whether this is your first game ever!
     * (Required)
     * 
     */
    @SerializedName("welcome_game")
    @Expose
    @NotNull
    private Boolean welcomeGame;
    @SerializedName("round_number")
    @Expose
    private Integer roundNumber;
    @SerializedName("screen_name")
    @Expose
    private String screenName;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("wallet_balance")
    @Expose
    private Integer walletBalance;

    /**
     * Total count of games played in the topic in which game is initiated
     * 
     */
    public GameStartEvent setNumberOfGamesInTopic(Integer numberOfGamesInTopic) {
        // Setters only assign. The @DecimalMin("1") on this field is checked only when a Bean
        // Validation validator runs, so 0 is accepted here and rejected there. Returning this lets
        // calls be chained.
        this.numberOfGamesInTopic = numberOfGamesInTopic;
        return this;
    }

    /**
     * Whether you are following the topic or not
     * 
     */
    public GameStartEvent setFollowingTopic(Boolean followingTopic) {
        this.followingTopic = followingTopic;
        return this;
    }

    /**
     * Unique ID given to each game
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setGameId(String gameId) {
        // gameId is @NotNull, but nothing here rejects null. A null fails only once the event is
        // validated.
        this.gameId = gameId;
        return this;
    }

    /**
     * Mode of the game
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setGameMode(GameStartEvent.GameMode gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    /**
     * 
     * The ACTIVE number of QuizzIe you have bought for the specific topic
     * 
     */
    public GameStartEvent setActiveQuizzie(String activeQuizzie) {
        // The count is held as a String, so no numeric bound applies. Validation rejects only
        // null.
        this.activeQuizzie = activeQuizzie;
        return this;
    }

    /**
     * State of start of game
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setGameStartState(GameStartEvent.GameStartState gameStartState) {
        this.gameStartState = gameStartState;
        return this;
    }

    /**
     * Whether you are initiating or receiving the challenge
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setInitiationRole(GameStartEvent.InitiationRole initiationRole) {
        this.initiationRole = initiationRole;
        return this;
    }

    /**
     * Specific method of how the game was initiation
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setInitiationMethod(GameStartEvent.InitiationMethod initiationMethod) {
        this.initiationMethod = initiationMethod;
        return this;
    }

    /**
     * What was the scene before you enter this screen
     * 
     */
    public GameStartEvent setLastScene(String lastScene) {
        this.lastScene = lastScene;
        return this;
    }

    /**
     * What was the last tab you saw before entering this screen
     * 
     */
    public GameStartEvent setLastTab(String lastTab) {
        this.lastTab = lastTab;
        return this;
    }

    /**
     * Where the user came from before entering the duel
     * 
     */
    public GameStartEvent setEnterThrough(GameStartEvent.EnterThrough enterThrough) {
        this.enterThrough = enterThrough;
        return this;
    }

    /**
     * Level of the player for topic when game started
     * 
     */
    public GameStartEvent setLevel(Integer level) {
        // Must be at least 1 when validated, so level 0 fails. RoomActionEvent.levelInTopic
        // accepts 0.
        this.level = level;
        return this;
    }

    /**
     * Number of friends played PvE in same topic
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setNumberOfPveFriendsInTopic(Integer numberOfPveFriendsInTopic) {
        // The lower bound is -1 rather than 0, so -1 passes validation while -2 and below fail.
        // The field is also required, so null fails.
        this.numberOfPveFriendsInTopic = numberOfPveFriendsInTopic;
        return this;
    }

    /**
     * In the case of initiate challenge or rematch, the level of the opponent
     * 
     */
    public GameStartEvent setOpponentLevel(Integer opponentLevel) {
        // Same rule as level: at least 1 if present, and null is allowed.
        this.opponentLevel = opponentLevel;
        return this;
    }

    /**
     * Player id of the opponent
     * 
     */
    public GameStartEvent setOpponentPlayerId(String opponentPlayerId) {
        // Validation rejects null here even when relationWithOpponent is NO_OPPONENT. The field
        // carries @NotNull although its javadoc omits Required.
        this.opponentPlayerId = opponentPlayerId;
        return this;
    }

    /**
     * Are you following the opponent? Is the opponent a random opponent, ghost player, or no opponent?
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setRelationWithOpponent(GameStartEvent.RelationWithOpponent relationWithOpponent) {
        this.relationWithOpponent = relationWithOpponent;
        return this;
    }

    /**
     * Time since app launch when game was started
     * 
     */
    public GameStartEvent setTimeSinceAppLaunch(Double timeSinceAppLaunch) {
        // Both time fields accept 0.0 and up when validated. A negative Double fails and null
        // passes. The type fixes no unit.
        this.timeSinceAppLaunch = timeSinceAppLaunch;
        return this;
    }

    /**
     * Time waited for opponent to accept a challenge request
     * 
     */
    public GameStartEvent setTimeWaitedForChallengeOpponent(Double timeWaitedForChallengeOpponent) {
        this.timeWaitedForChallengeOpponent = timeWaitedForChallengeOpponent;
        return this;
    }

    /**
     * Name of topic game is used
     * 
     */
    public GameStartEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * The language of the topic
     * 
     */
    public GameStartEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    /**
     * The category to which the topic belongs eg: Entertainment, Sports, etc.
     * 
     */
    public GameStartEvent setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    /**
     * Type of the topic which game is initiated
     * 
     */
    public GameStartEvent setTopicType(TopicType topicType) {
        // Takes GameStartEvent.TopicType, a separate type from RoomActionEvent.TopicType. Only
        // this one has UNKNOWN.
        this.topicType = topicType;
        return this;
    }

    /**
     * Total experience points a player has earned for a certain topic
     * 
     */
    public GameStartEvent setTopicXp(Integer topicXp) {
        // topicXp must be at least 0 when validated; null passes.
        this.topicXp = topicXp;
        return this;
    }

    /**
     * Whether this is your first game ever!
     * <p>
     * (Required)
     * 
     */
    public GameStartEvent setWelcomeGame(Boolean welcomeGame) {
        // Required, so a null Boolean fails validation. Callers must pass TRUE or FALSE
        // explicitly.
        this.welcomeGame = welcomeGame;
        return this;
    }

    /**
     * 
     * The name of the tournament
     * 
     */
    public GameStartEvent setTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    /**
     * 
     * The start date of the tournament
     * 
     */
    public GameStartEvent setTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    /**
     * 
     * The end date of the tournament
     * 
     */
    public GameStartEvent setTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    /**
     * 
     * TC bet of the player in the tournament. 
     * 
     */
    public GameStartEvent setTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    public GameStartEvent setUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    public GameStartEvent setLives(Integer lives) {
        this.lives = lives;
        return this;
    }

    public GameStartEvent setRoundNumber(Integer roundNumber) {
        this.roundNumber = roundNumber;
        return this;
    }

    public GameStartEvent setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public GameStartEvent setSource(String source) {
        this.source = source;
        return this;
    }

    public GameStartEvent setWalletBalance(Integer walletBalance) {
        this.walletBalance = walletBalance;
        return this;
    }

    @Override
    public String toString() {
        // Reflection picks up every field, including any added later, so the output lists all of
        // them without upkeep.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes all fields, matching equals. Setters change those fields, so an event used as a
        // HashMap key or in a HashSet must not be modified after insertion, or it will no longer
        // be found.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Compares every non-static, non-transient field by reflection. Two events are equal only
        // if all of them match, and null is never equal.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * Each constant carries a display label and toString returns it. REMATCH prints as Rematch
     * while name() is still REMATCH.
     */
    public enum EnterThrough {

        REMATCH("Rematch"),
        NEW_OPPONENT("New Opponent"),
        GAME_RESULTS("Game Results"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, GameStartEvent.EnterThrough> byLabel = new HashMap<String, GameStartEvent.EnterThrough>();

        static {
            // An enum's static initializer runs after all its constants are constructed, so
            // values() is complete here. A repeated label would overwrite the earlier entry; the
            // labels here are distinct.
            for (GameStartEvent.EnterThrough e : GameStartEvent.EnterThrough.values()) {
                byLabel.put(e.label, e);
            }
        }

        private EnterThrough(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * Labels equal the constant names, so toString and name() give the same text.
     */
    public enum GameMode {

        PVE("PVE"),
        PVP("PVP"),
        QP("QP");
        private final String label;
        private static Map<String, GameStartEvent.GameMode> byLabel = new HashMap<String, GameStartEvent.GameMode>();

        static {
            for (GameStartEvent.GameMode e : GameStartEvent.GameMode.values()) {
                byLabel.put(e.label, e);
            }
        }

        private GameMode(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * PVE here is a different constant from GameMode.PVE, even though both print as PVE.
     * SEMI_ASYNC prints as Semi Async.
     */
    public enum GameStartState {

        ASYNC("Async"),
        SEMI_ASYNC("Semi Async"),
        LIVE("Live"),
        PVE("PVE");
        private final String label;
        private static Map<String, GameStartEvent.GameStartState> byLabel = new HashMap<String, GameStartEvent.GameStartState>();

        static {
            for (GameStartEvent.GameStartState e : GameStartEvent.GameStartState.values()) {
                byLabel.put(e.label, e);
            }
        }

        private GameStartState(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * REMATCH shares the label Rematch with EnterThrough.REMATCH, but the two are unrelated types
     * and never compare equal.
     */
    public enum InitiationMethod {

        CHALLENGE("Challenge"),
        REMATCH("Rematch"),
        RANDOM_OPPONENT("Random Opponent"),
        NO_OPPONENT("No Opponent"),
        TOURNAMENT("Tournament");
        private final String label;
        private static Map<String, GameStartEvent.InitiationMethod> byLabel = new HashMap<String, GameStartEvent.InitiationMethod>();

        static {
            for (GameStartEvent.InitiationMethod e : GameStartEvent.InitiationMethod.values()) {
                byLabel.put(e.label, e);
            }
        }

        private InitiationMethod(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * WELCOME_GAME prints as Welcome Game. It is independent of the welcomeGame Boolean, which is
     * set separately.
     */
    public enum InitiationRole {

        RECEIVE_CHALLENGE("Receive Challenge"),
        INITIATE_CHALLENGE("Initiate Challenge"),
        INITIATE_RANDOM("Initiate Random"),
        WELCOME_GAME("Welcome Game"),
        SINGLE_PLAYER("Single Player"),
        INITIATE_TOURNAMENT("Initiate Tournament");
        private final String label;
        private static Map<String, GameStartEvent.InitiationRole> byLabel = new HashMap<String, GameStartEvent.InitiationRole>();

        static {
            for (GameStartEvent.InitiationRole e : GameStartEvent.InitiationRole.values()) {
                byLabel.put(e.label, e);
            }
        }

        private InitiationRole(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * NO_OPPONENT prints as No Opponent, the same label as InitiationMethod.NO_OPPONENT in a
     * different enum.
     */
    public enum RelationWithOpponent {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        GHOST("Ghost"),
        NO_OPPONENT("No Opponent");
        private final String label;
        private static Map<String, GameStartEvent.RelationWithOpponent> byLabel = new HashMap<String, GameStartEvent.RelationWithOpponent>();

        static {
            for (GameStartEvent.RelationWithOpponent e : GameStartEvent.RelationWithOpponent.values()) {
                byLabel.put(e.label, e);
            }
        }

        private RelationWithOpponent(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * UNKNOWN exists only in this TopicType. RoomActionEvent.TopicType has the same other five
     * constants without it.
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work"),
        UNKNOWN("Unknown");
        private final String label;
        private static Map<String, GameStartEvent.TopicType> byLabel = new HashMap<String, GameStartEvent.TopicType>();

        static {
            for (GameStartEvent.TopicType e : GameStartEvent.TopicType.values()) {
                byLabel.put(e.label, e);
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
