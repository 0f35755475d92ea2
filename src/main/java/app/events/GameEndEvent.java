/*
 * Carries the values reported when a game finishes: timings, XP, question counts, gem spending,
 * tournament data, opponent relation and outcome. A caller creates an empty instance and chains
 * with- and set-methods, which differ only in name. Each one stores its argument on this object
 * and returns it, so nothing is copied and the event stays mutable. Gson annotations choose each
 * field's JSON key, and the bean validation constraints state which fields a validator requires
 * and what lower bounds apply. Nested enums fix the allowed values of the categorical fields and
 * print as readable labels.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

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

/**
 * Implements both Event and GluEvent, so one instance can be handed to code expecting either type.
 * Only the implicit constructor exists, so a new instance has every field null except
 * streaksAchieved.
 */
public class GameEndEvent implements Event, GluEvent {

    @Expose
    @SerializedName("did_quit_game")
    @NotNull
    private Boolean didQuitGame;
    /**
     * Lengths are Doubles with a floor of 0, so 0.0 passes and -0.5 fails; unlike the Integer
     * counters they can hold fractions.
     */
    @Expose
    @SerializedName("length_including_pauses")
    @DecimalMin("0")
    @NotNull
    private Double lengthIncludingPauses;
    @Expose
    @SerializedName("length_in_game")
    @DecimalMin("0")
    @NotNull
    private Double lengthInGame;
    @Expose
    @SerializedName("game_id")
    @NotNull
    private String gameId;
    /**
     * XP is bounded only from below, so a large value such as 1000000 passes, and nothing in this
     * class compares gameXp with totalXp.
     */
    @Expose
    @SerializedName("game_xp")
    @DecimalMin("0")
    @NotNull
    private Integer gameXp;
    @Expose
    @SerializedName("game_start_state")
    @NotNull
    private GameStartState gameStartState;
    @Expose
    @SerializedName("game_mode")
    @NotNull
    private GameMode gameMode;
    @Expose
    @SerializedName("initiation_role")
    @NotNull
    private InitiationRole initiationRole;
    @Expose
    @SerializedName("initiation_method")
    @NotNull
    private InitiationMethod initiationMethod;
    @Expose
    @DecimalMin("0")
    private Integer level;
    /**
     * Counters with a floor of 0 accept 0 and reject -1, unlike the friend counts further down,
     * which allow -1.
     */
    @Expose
    @SerializedName("number_of_ads_watched")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfAdsWatched;
    @Expose
    @SerializedName("cost_of_last_continue")
    @NotNull
    private Integer costOfLastContinue;
    /**
     * The number of continues for the game
     * 
     */
    @Expose
    @SerializedName("number_of_continues")
    private Integer numberOfContinues;
    @Expose
    @SerializedName("number_of_completed_questions")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfCompletedQuestions;
    @Expose
    @SerializedName("number_of_correct_questions")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfCorrectQuestions;
    /**
     * These friend counts take -1 as their floor, so -1 and 0 pass and -2 fails. They are also
     * optional and may stay null.
     */
    @Expose
    @SerializedName("number_of_friends_passed")
    @DecimalMin("-1")
    private Integer numberOfFriendsPassed;
    @Expose
    @SerializedName("number_of_friends_seen_in_tubemap")
    @DecimalMin("-1")
    private Integer numberOfFriendsSeenInTubemap;
    /**
     * The number of friends in the messages screen
     * 
     */
    @Expose
    @SerializedName("number_of_friends_seen_in_message")
    @DecimalMin("-1")
    private Integer numberOfFriendsSeenInMessage;
    @Expose
    @SerializedName("number_of_pve_friends_in_topic")
    @DecimalMin("-1")
    private Integer numberOfPveFriendsInTopic;
    /**
     * Optional counters with a floor of 0: null passes, 0 passes, -1 fails.
     */
    @Expose
    @SerializedName("number_of_pictures_seen")
    @DecimalMin("0")
    private Integer numberOfPicturesSeen;
    @Expose
    @SerializedName("number_of_topic_shuffles")
    @DecimalMin("0")
    private Integer numberOfTopicShuffles;
    /**
     * Serialized under the key "result"; it is required and takes one of the Result constants
     * below.
     */
    @Expose
    @NotNull
    private Result result;
    @Expose
    @SerializedName("streaks_achieved")
    @Valid
    @NotNull
    private List<MilestoneType> streaksAchieved = new ArrayList<MilestoneType>();
    /**
     * Topic, category and language are required free-form strings; no enum restricts their values.
     */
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
    /**
     * Optional, unlike the other topic fields, so null is accepted even though TopicType has an
     * UNKNOWN constant.
     */
    @Expose
    @SerializedName("topic_type")
    private TopicType topicType;
    @Expose
    @SerializedName("relation_with_opponent")
    @NotNull
    private RelationWithOpponent relationWithOpponent;
    @Expose
    @SerializedName("total_xp")
    @DecimalMin("0")
    @NotNull
    private Integer totalXp;
    @Expose
    @SerializedName("welcome_game")
    @NotNull
    private Boolean welcomeGame;
    @Expose
    @SerializedName("tnmt_name")
    private String tnmtName;
    /**
     * Tournament dates are kept as plain strings, so no date format is checked; like the other
     * tnmt fields they are optional.
     */
    @Expose
    @SerializedName("tnmt_start_dt")
    private String tnmtStartDt;
    @Expose
    @SerializedName("tnmt_end_dt")
    private String tnmtEndDt;
    /**
     * Bet and balance are optional Integers without bounds, so zero or negative amounts pass.
     */
    @Expose
    @SerializedName("tnmt_bet")
    private Integer tnmtBet;
    @Expose
    @SerializedName("u_tc_balance")
    private Integer uTcBalance;
    /**
     * Number of lives the user has during the game
     * 
     */
    @Expose
    private Integer lives;
    @Expose
    @SerializedName("gems_spent_in_game")
    private Integer gemsSpentInGame;
    @Expose
    @SerializedName("gems_spent_on_continues")
    private Integer gemsSpentOnContinues;
    @Expose
    @SerializedName("gems_spent_on_shuffles")
    private Integer gemsSpentOnShuffles;
    @Expose
    @SerializedName("con_used")
    private String conUsed;
    @Expose
    @SerializedName("con_sink")
    private String conSink;
    /**
     * Required even though it sits among optional fields, so skipping withActiveQuizzie fails
     * validation.
     */
    @Expose
    @SerializedName("active_quizzie")
    @NotNull
    private String activeQuizzie;
    /**
     * The fields from here down are optional and unbounded, so any Integer, negative included,
     * passes. They are set through set-methods rather than with-methods.
     */
    @Expose
    @SerializedName("score_difference")
    private Integer scoreDifference;
    @Expose
    @SerializedName("wins")
    private Integer wins;
    @Expose
    @SerializedName("losses")
    private Integer losses;
    @Expose
    @SerializedName("draws")
    private Integer draws;
    @Expose
    @SerializedName("game_ended")
    private Boolean gameEnded;
    @Expose
    @SerializedName("jokers_used")
    private Integer jokersUsed;
    @Expose
    @SerializedName("lost_count")
    private Integer lostCount;
    @Expose
    @SerializedName("draw_count")
    private Integer drawCount;
    @Expose
    @SerializedName("gems_spent_on_frenzy")
    private Integer gemsSpentOnFrenzy;
    @Expose
    @SerializedName("streak")
    private Integer streak;
    @Expose
    @SerializedName("level_up_count")
    private Integer levelUpCount;
    /**
     * Unlike the Integer gems fields above, these two hold strings, so callers pass text rather
     * than numbers.
     */
    @Expose
    @SerializedName("gems_spent_sink_rebuy")
    private String gemsSpentSinkRebuy;
    @Expose
    @SerializedName("gems_spent_rebuy_energy")
    private String gemsSpentRebuyEnergy;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("wallet_balance")
    private Integer walletBalance;

    /**
     * Each with-method assigns its argument to one field and returns this, so calls chain, e.g.
     * new GameEndEvent().withGameId(id).withGameXp(40). A later call on the same field overwrites
     * the earlier value.
     */
    public GameEndEvent withCostOfLastContinue(Integer costOfLastContinue) {
        this.costOfLastContinue = costOfLastContinue;
        return this;
    }

    public GameEndEvent withDidQuitGame(Boolean didQuitGame) {
        this.didQuitGame = didQuitGame;
        return this;
    }

    public GameEndEvent withGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    public GameEndEvent withActiveQuizzie(String activeQuizzie) {
        this.activeQuizzie = activeQuizzie;
        return this;
    }

    public GameEndEvent withLengthIncludingPauses(Double lengthIncludingPauses) {
        this.lengthIncludingPauses = lengthIncludingPauses;
        return this;
    }

    public GameEndEvent withLengthInGame(Double lengthInGame) {
        this.lengthInGame = lengthInGame;
        return this;
    }

    public GameEndEvent withGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public GameEndEvent withGameXp(Integer gameXp) {
        this.gameXp = gameXp;
        return this;
    }

    public GameEndEvent withGameStartState(GameStartState gameStartState) {
        this.gameStartState = gameStartState;
        return this;
    }

    public GameEndEvent withGemsSpentInGame(Integer gemsSpentInGame) {
        this.gemsSpentInGame = gemsSpentInGame;
        return this;
    }

    public GameEndEvent withGemsSpentOnContinues(Integer gemsSpentOnContinues) {
        this.gemsSpentOnContinues = gemsSpentOnContinues;
        return this;
    }

    public GameEndEvent withGemsSpentOnShuffles(Integer gemsSpentOnShuffles) {
        this.gemsSpentOnShuffles = gemsSpentOnShuffles;
        return this;
    }

    public GameEndEvent withInitiationRole(InitiationRole initiationRole) {
        this.initiationRole = initiationRole;
        return this;
    }

    public GameEndEvent withInitiationMethod(InitiationMethod initiationMethod) {
        this.initiationMethod = initiationMethod;
        return this;
    }

    public GameEndEvent withLevel(Integer level) {
        this.level = level;
        return this;
    }

    public GameEndEvent withNumberOfAdsWatched(Integer numberOfAdsWatched) {
        this.numberOfAdsWatched = numberOfAdsWatched;
        return this;
    }

    public GameEndEvent withNumberOfCompletedQuestions(Integer numberOfCompletedQuestions) {
        this.numberOfCompletedQuestions = numberOfCompletedQuestions;
        return this;
    }

    /**
     * The number of continues for the game
     * 
     */
    public GameEndEvent withNumberOfContinues(Integer numberOfContinues) {
        this.numberOfContinues = numberOfContinues;
        return this;
    }

    public GameEndEvent withNumberOfCorrectQuestions(Integer numberOfCorrectQuestions) {
        this.numberOfCorrectQuestions = numberOfCorrectQuestions;
        return this;
    }

    public GameEndEvent withNumberOfFriendsPassed(Integer numberOfFriendsPassed) {
        this.numberOfFriendsPassed = numberOfFriendsPassed;
        return this;
    }

    public GameEndEvent withNumberOfFriendsSeenInTubemap(Integer numberOfFriendsSeenInTubemap) {
        this.numberOfFriendsSeenInTubemap = numberOfFriendsSeenInTubemap;
        return this;
    }

    /**
     * The number of friends in the messages screen
     * 
     */
    public GameEndEvent withNumberOfFriendsSeenInMessage(Integer numberOfFriendsSeenInMessage) {
        this.numberOfFriendsSeenInMessage = numberOfFriendsSeenInMessage;
        return this;
    }

    public GameEndEvent withNumberOfPveFriendsInTopic(Integer numberOfPveFriendsInTopic) {
        this.numberOfPveFriendsInTopic = numberOfPveFriendsInTopic;
        return this;
    }

    public GameEndEvent withNumberOfPicturesSeen(Integer numberOfPicturesSeen) {
        this.numberOfPicturesSeen = numberOfPicturesSeen;
        return this;
    }

    public GameEndEvent withNumberOfTopicShuffles(Integer numberOfTopicShuffles) {
        this.numberOfTopicShuffles = numberOfTopicShuffles;
        return this;
    }

    public GameEndEvent withResult(Result result) {
        this.result = result;
        return this;
    }

    public GameEndEvent withStreaksAchieved(List<MilestoneType> streaksAchieved) {
        this.streaksAchieved = streaksAchieved;
        return this;
    }

    public GameEndEvent withTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public GameEndEvent withTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    public GameEndEvent withTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public GameEndEvent withTopicType(TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    public GameEndEvent withRelationWithOpponent(RelationWithOpponent relationWithOpponent) {
        this.relationWithOpponent = relationWithOpponent;
        return this;
    }

    public GameEndEvent withTotalXp(Integer totalXp) {
        this.totalXp = totalXp;
        return this;
    }

    public GameEndEvent withWelcomeGame(Boolean welcomeGame) {
        this.welcomeGame = welcomeGame;
        return this;
    }

    /**
     * The tournament name
     * 
     */
    public GameEndEvent withTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    public GameEndEvent withTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    public GameEndEvent withTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    /**
     * The bet amount of the tournament
     * 
     */
    public GameEndEvent withTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    /**
     * Current u_tc_balance of the user
     * 
     */
    public GameEndEvent withUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    /**
     * Number of lives the user has during the game
     * 
     */
    public GameEndEvent withLives(Integer lives) {
        this.lives = lives;
        return this;
    }

    public GameEndEvent withConUsed(String conUsed) {
        this.conUsed = conUsed;
        return this;
    }

    public GameEndEvent withConSink(String conSink) {
        this.conSink = conSink;
        return this;
    }

    /**
     * The set-methods behave like the with-methods and return this for chaining instead of void,
     * so they do not follow the usual JavaBean setter shape.
     */
    public GameEndEvent setScoreDifference(Integer scoreDifference) {
        this.scoreDifference = scoreDifference;
        return this;
    }

    public GameEndEvent setWins(Integer wins) {
        this.wins = wins;
        return this;
    }

    public GameEndEvent setLosses(Integer losses) {
        this.losses = losses;
        return this;
    }

    public GameEndEvent setDraws(Integer draws) {
        this.draws = draws;
        return this;
    }

    public GameEndEvent setGameEnded(Boolean gameEnded) {
        this.gameEnded = gameEnded;
        return this;
    }

    public GameEndEvent setJokersUsed(Integer jokersUsed) {
        this.jokersUsed = jokersUsed;
        return this;
    }

    public GameEndEvent setLostCount(Integer lostCount) {
        this.lostCount = lostCount;
        return this;
    }

    public GameEndEvent setDrawCount(Integer drawCount) {
        this.drawCount = drawCount;
        return this;
    }

    public GameEndEvent setGemsSpentOnFrenzy(Integer gemsSpentOnFrenzy) {
        this.gemsSpentOnFrenzy = gemsSpentOnFrenzy;
        return this;
    }

    public GameEndEvent setStreak(Integer streak) {
        this.streak = streak;
        return this;
    }

    public GameEndEvent setLevelUpCount(Integer levelUpCount) {
        this.levelUpCount = levelUpCount;
        return this;
    }

    public GameEndEvent setGemsSpentSinkRebuy(String gemsSpentSinkRebuy) {
        this.gemsSpentSinkRebuy = gemsSpentSinkRebuy;
        return this;
    }

    public GameEndEvent setGemsSpentRebuyEnergy(String gemsSpentRebuyEnergy) {
        this.gemsSpentRebuyEnergy = gemsSpentRebuyEnergy;
        return this;
    }

    public GameEndEvent setSource(String source) {
        this.source = source;
        return this;
    }

    public GameEndEvent setWalletBalance(Integer walletBalance) {
        this.walletBalance = walletBalance;
        return this;
    }

    /**
     * This enum is distinct from EndGameSceneEvent.GameMode, which lacks QP, so a QP value has no
     * counterpart there.
     */
    public enum GameMode {

        PVE("PVE"),
        PVP("PVP"),
        QP("QP");
        private final String label;
        private static Map<String, GameMode> valueByLabel = new HashMap<String, GameMode>();

        static {
            for (GameEndEvent.GameMode value : GameMode .values()) {
                GameEndEvent.GameMode.valueByLabel.put(value.label, value);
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
     * Outcomes go beyond win, loss and draw: surrender by either side, a network error, an
     * opponent not finishing and game over each have their own constant.
     */
    public enum Result {

        WON("Won"),
        LOST("Lost"),
        DRAW("Draw"),
        SURRENDERED("Surrendered"),
        OPPONENT_SURRENDERED("Opponent Surrendered"),
        NETWORK_ERROR("Network Error"),
        OPPONENT_NOT_FINISHED("Opponent Not Finished"),
        GAME_OVER("Game Over");
        private final String label;
        private static Map<String, Result> valueByLabel = new HashMap<String, Result>();

        static {
            for (GameEndEvent.Result value : Result .values()) {
                GameEndEvent.Result.valueByLabel.put(value.label, value);
            }

        }

        private Result(String label) {
            this.label = label;
        }

        /**
         * Returns the label, not the constant name, so OPPONENT_SURRENDERED prints as "Opponent
         * Surrendered"; code that needs the name must call name(). Each enum in this class follows
         * the same pattern.
         */
        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * NO_OPPONENT has the same label, "No Opponent", as InitiationMethod.NO_OPPONENT, but the two
     * constants belong to unrelated types.
     */
    public enum RelationWithOpponent {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        GHOST("Ghost"),
        NO_OPPONENT("No Opponent");
        private final String label;
        private static Map<String, RelationWithOpponent> valueByLabel = new HashMap<String, RelationWithOpponent>();

        static {
            for (GameEndEvent.RelationWithOpponent value : RelationWithOpponent.values()) {
                GameEndEvent.RelationWithOpponent.valueByLabel.put(value.label, value);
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
     * WELCOME_GAME overlaps in meaning with the Boolean welcomeGame field, but nothing in this
     * class keeps the two consistent.
     */
    public enum InitiationRole {

        RECEIVE_CHALLENGE("Receive Challenge"),
        INITIATE_CHALLENGE("Initiate Challenge"),
        INITIATE_RANDOM("Initiate Random"),
        WELCOME_GAME("Welcome Game"),
        SINGLE_PLAYER("Single Player"),
        INITIATE_TOURNAMENT("Initiate Tournament");
        private final String label;
        private static Map<String, InitiationRole> valueByLabel = new HashMap<String, InitiationRole>();

        static {
            for (GameEndEvent.InitiationRole value : InitiationRole.values()) {
                GameEndEvent.InitiationRole.valueByLabel.put(value.label, value);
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

    public enum InitiationMethod {

        CHALLENGE("Challenge"),
        REMATCH("Rematch"),
        RANDOM_OPPONENT("Random Opponent"),
        NO_OPPONENT("No Opponent"),
        TOURNAMENT("Tournament");
        private final String label;
        private static Map<String, InitiationMethod> valueByLabel = new HashMap<String, InitiationMethod>();

        static {
            for (GameEndEvent.InitiationMethod value : InitiationMethod.values()) {
                GameEndEvent.InitiationMethod.valueByLabel.put(value.label, value);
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
     * The PVE constant here is unrelated to GameMode.PVE, so setting one field does not set the
     * other.
     */
    public enum GameStartState {

        ASYNC("Async"),
        SEMI_ASYNC("Semi Async"),
        LIVE("Live"),
        PVE("PVE");
        private final String label;
        private static Map<String, GameStartState> valueByLabel = new HashMap<String, GameStartState>();

        static {
            for (GameEndEvent.GameStartState value: GameStartState.values()) {
                GameEndEvent.GameStartState.valueByLabel.put(value.label, value);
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
     * Several labels differ from their constant names, e.g. USER_GENERATED prints as "User
     * Generated".
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work"),
        UNKNOWN("Unknown");
        private final String label;
        private static Map<String, TopicType> valueByLabel = new HashMap<String, TopicType>();

        static {
            for (GameEndEvent.TopicType value : TopicType .values()) {
                GameEndEvent.TopicType.valueByLabel.put(value.label, value);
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

    /**
     * Builds the string by reflection over the fields, so a newly added field shows up without any
     * edit here.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Computed by reflection from the non-static, non-transient fields, matching equals. Changing
     * a field after the event is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Returns true only when other is of a compatible class and every non-static, non-transient
     * field is equal, including list contents and enum constants; a null other yields false.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
