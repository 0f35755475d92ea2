/*
 * Holds the data of one finished game as a mutable record. Callers fill it through chained
 * setters, and Gson writes it as JSON under the snake_case keys given by @SerializedName. The Bean
 * Validation annotations state which fields are required and their lower bounds, but they are
 * checked only when a validator runs on the object; the setters accept any value, null included.
 * The nested enums fix the allowed values of the categorical fields. equals, hashCode and toString
 * all work by reflection over the instance fields.
 */
package com.solvotec.events;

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

public class GameEnded
    implements Event, GluEvent
{

    @Expose
    @SerializedName("cost_of_last_continue")
    @NotNull
    private Integer costOfLastContinue;
    @Expose
    @SerializedName("did_quit_game")
    @NotNull
    private Boolean didQuitGame;
    @Expose
    @SerializedName("game_mode")
    @NotNull
    private GameMode gameMode;
    /**
     * Both length fields are Doubles with a minimum of 0, so 0.0 passes validation and -0.5 fails;
     * this class fixes no unit for them.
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
    /**
     * Only null is rejected here; no format is enforced on the id string.
     */
    @Expose
    @SerializedName("game_id")
    @NotNull
    private String gameId;
    /**
     * Validated independently of totalXp; nothing here requires the two XP values to relate to
     * each other.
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
    @SerializedName("gems_spent_in_game")
    @NotNull
    private Integer gemsSpentInGame;
    @Expose
    @SerializedName("gems_spent_on_continues")
    @NotNull
    private Integer gemsSpentOnContinues;
    @Expose
    @SerializedName("gems_spent_on_shuffles")
    @NotNull
    private Integer gemsSpentOnShuffles;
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
    @NotNull
    private Integer level;
    @Expose
    @SerializedName("number_of_ads_watched")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfAdsWatched;
    @Expose
    @SerializedName("number_of_completed_questions")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfCompletedQuestions;
    @Expose
    @SerializedName("number_of_continues")
    @NotNull
    private Integer numberOfContinues;
    /**
     * Bounded only below by 0; no check keeps this count at or below numberOfCompletedQuestions.
     */
    @Expose
    @SerializedName("number_of_correct_questions")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfCorrectQuestions;
    /**
     * The four friend counts accept -1 as their lowest value, one below the 0 floor of the other
     * counts, so -1 passes validation and -2 fails.
     */
    @Expose
    @SerializedName("number_of_friends_passed")
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfFriendsPassed;
    @Expose
    @SerializedName("number_of_friends_seen_in_tubemap")
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfFriendsSeenInTubemap;
    @Expose
    @SerializedName("number_of_friends_seen_in_message")
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfFriendsSeenInMessage;
    @Expose
    @SerializedName("number_of_pve_friends_in_topic")
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfPveFriendsInTopic;
    @Expose
    @SerializedName("number_of_pictures_seen")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfPicturesSeen;
    @Expose
    @SerializedName("number_of_topic_shuffles")
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicShuffles;
    @Expose
    @NotNull
    private Result result;
    @Expose
    @SerializedName("streaks_achieved")
    @Valid
    @NotNull
    private List<StreaksAchieved> streaksAchieved = new ArrayList<StreaksAchieved>();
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
    @Expose
    @SerializedName("topic_type")
    @NotNull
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
    @Expose
    @SerializedName("con_used")
    private String conUsed;
    @Expose
    @SerializedName("con_sink")
    private String conSink;

    /**
     * Like every setter here, this assigns without checking and returns this so that calls chain,
     * e.g. new GameEnded().setGameId(id).setLevel(3).setResult(Result.WON).
     */
    public GameEnded setCostOfLastContinue(Integer costOfLastContinue) {
        this.costOfLastContinue = costOfLastContinue;
        return this;
    }

    /**
     * Each constant carries a display label, which toString returns; in this enum the label equals
     * the constant name.
     */
    public enum GameMode {

        PVE("PVE"),
        PVP("PVP");
        private final String label;
        /**
         * Filled once, keyed by label, in the static block below; the labels here are distinct, so
         * each put adds a new entry.
         */
        private static Map<String, GameMode> modesByLabel = new HashMap<String, GameMode> ();

        static {
            // An enum's static initializer runs after its constants are constructed, so values()
            // already holds every constant by this point.
            for (GameMode modes:values()) {
                modesByLabel .put(modes.label, modes);
            }
        }

        private GameMode(String label) {
            this.label = label;
        }

        /**
         * Returns the label rather than name(), so string concatenation and this class's
         * reflective toString show the label.
         */
        @Override
        public String toString() {
            return this.label;
        }

    }

    public GameEnded setDidQuitGame(Boolean didQuitGame) {
        this.didQuitGame = didQuitGame;
        return this;
    }

    public GameEnded setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        return this;
    }

    public GameEnded setLengthIncludingPauses(Double lengthIncludingPauses) {
        this.lengthIncludingPauses = lengthIncludingPauses;
        return this;
    }

    public GameEnded setLengthInGame(Double lengthInGame) {
        this.lengthInGame = lengthInGame;
        return this;
    }

    /**
     * toString gives the spaced label, so USER_GENERATED prints as "User Generated" and
     * QUIZ_UP_AT_WORK as "SolvoTec at Work".
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work"),
        UNKNOWN("Unknown");
        private final String label;
        /**
         * Keyed by the labels listed above, so the key for USER_GENERATED is "User Generated", not
         * the constant name.
         */
        private static Map<String, TopicType> typesByLabel = new HashMap<String, TopicType> ();

        static {
            for (TopicType types: values()) {
                typesByLabel .put(types.label, types);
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
     * Eight outcomes; each label is the constant name in title case with spaces, e.g.
     * OPPONENT_NOT_FINISHED prints as "Opponent Not Finished".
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
        private static Map<String, Result> resultsByLabel = new HashMap<String, Result> ();

        static {
            for (Result results: values()) {
                resultsByLabel .put(results.label, results);
            }
        }

        private Result(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    /**
     * NO_OPPONENT here is a separate constant from InitiationMethod.NO_OPPONENT; they share the
     * label "No Opponent" but belong to different types and are never equal.
     */
    public enum RelationWithOpponent {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        GHOST("Ghost"),
        NO_OPPONENT("No Opponent");
        private final String label;
        private static Map<String, RelationWithOpponent> relationsByLabel = new HashMap<String, RelationWithOpponent> ();

        static {
            for (RelationWithOpponent relations: values()) {
                relationsByLabel .put(relations.label, relations);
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
     * The class keeps no link between WELCOME_GAME or INITIATE_TOURNAMENT and the welcomeGame flag
     * or the tnmt fields, so callers must set them consistently themselves.
     */
    public enum InitiationRole {

        RECEIVE_CHALLENGE("Receive Challenge"),
        INITIATE_CHALLENGE("Initiate Challenge"),
        INITIATE_RANDOM("Initiate Random"),
        WELCOME_GAME("Welcome Game"),
        SINGLE_PLAYER("Single Player"),
        INITIATE_TOURNAMENT("Initiate Tournament");
        private final String label;
        private static Map<String, InitiationRole> rolesByLabel = new HashMap<String, InitiationRole> ();

        static {
            for (InitiationRole roles: values()) {
                rolesByLabel .put(roles.label, roles);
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
     * Labels follow the same title-case pattern, e.g. RANDOM_OPPONENT prints as "Random Opponent".
     */
    public enum InitiationMethod {

        CHALLENGE("Challenge"),
        REMATCH("Rematch"),
        RANDOM_OPPONENT("Random Opponent"),
        NO_OPPONENT("No Opponent"),
        TOURNAMENT("Tournament");
        private final String label;
        private static Map<String, InitiationMethod> methodsByLabel = new HashMap<String, InitiationMethod> ();

        static {
            for (InitiationMethod methods: values()) {
                methodsByLabel .put(methods.label, methods);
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

    public GameEnded setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public GameEnded setGameXp(Integer gameXp) {
        this.gameXp = gameXp;
        return this;
    }

    /**
     * Has its own PVE constant, distinct from GameMode.PVE although both print "PVE"; comparing
     * the two with == does not compile because the types differ.
     */
    public enum GameStartState {

        ASYNC("Async"),
        SEMI_ASYNC("Semi Async"),
        LIVE("Live"),
        PVE("PVE");
        private final String label;
        private static Map<String, GameStartState> startStatesByLabel = new HashMap<String, GameStartState> ();

        static {
            // Same pattern as the other enums: the static block runs after construction, and the
            // labels are distinct, so every constant gets its own key.
            for (GameStartState startStates:values()) {
                startStatesByLabel .put(startStates.label, startStates);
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

    public GameEnded setGameStartState(GameStartState gameStartState) {
        this.gameStartState = gameStartState;
        return this;
    }

    public GameEnded setGemsSpentInGame(Integer gemsSpentInGame) {
        this.gemsSpentInGame = gemsSpentInGame;
        return this;
    }

    public GameEnded setGemsSpentOnContinues(Integer gemsSpentOnContinues) {
        this.gemsSpentOnContinues = gemsSpentOnContinues;
        return this;
    }

    public GameEnded setGemsSpentOnShuffles(Integer gemsSpentOnShuffles) {
        this.gemsSpentOnShuffles = gemsSpentOnShuffles;
        return this;
    }

    public GameEnded setInitiationRole(InitiationRole initiationRole) {
        this.initiationRole = initiationRole;
        return this;
    }

    public GameEnded setInitiationMethod(InitiationMethod initiationMethod) {
        this.initiationMethod = initiationMethod;
        return this;
    }

    public GameEnded setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public GameEnded setNumberOfAdsWatched(Integer numberOfAdsWatched) {
        this.numberOfAdsWatched = numberOfAdsWatched;
        return this;
    }

    public GameEnded setNumberOfCompletedQuestions(Integer numberOfCompletedQuestions) {
        this.numberOfCompletedQuestions = numberOfCompletedQuestions;
        return this;
    }

    public GameEnded setNumberOfContinues(Integer numberOfContinues) {
        this.numberOfContinues = numberOfContinues;
        return this;
    }

    public GameEnded setNumberOfCorrectQuestions(Integer numberOfCorrectQuestions) {
        this.numberOfCorrectQuestions = numberOfCorrectQuestions;
        return this;
    }

    public GameEnded setNumberOfFriendsPassed(Integer numberOfFriendsPassed) {
        this.numberOfFriendsPassed = numberOfFriendsPassed;
        return this;
    }

    public GameEnded setNumberOfFriendsSeenInTubemap(Integer numberOfFriendsSeenInTubemap) {
        this.numberOfFriendsSeenInTubemap = numberOfFriendsSeenInTubemap;
        return this;
    }

    public GameEnded setNumberOfFriendsSeenInMessage(Integer numberOfFriendsSeenInMessage) {
        this.numberOfFriendsSeenInMessage = numberOfFriendsSeenInMessage;
        return this;
    }

    public GameEnded setNumberOfPveFriendsInTopic(Integer numberOfPveFriendsInTopic) {
        this.numberOfPveFriendsInTopic = numberOfPveFriendsInTopic;
        return this;
    }

    public GameEnded setNumberOfPicturesSeen(Integer numberOfPicturesSeen) {
        this.numberOfPicturesSeen = numberOfPicturesSeen;
        return this;
    }

    public GameEnded setNumberOfTopicShuffles(Integer numberOfTopicShuffles) {
        this.numberOfTopicShuffles = numberOfTopicShuffles;
        return this;
    }

    public GameEnded setResult(Result result) {
        this.result = result;
        return this;
    }

    public GameEnded setStreaksAchieved(List<StreaksAchieved> streaksAchieved) {
        this.streaksAchieved = streaksAchieved;
        return this;
    }

    public GameEnded setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public GameEnded setTopicCategory(String topicCategory) {
        this.topicCategory = topicCategory;
        return this;
    }

    public GameEnded setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public GameEnded setTopicType(TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    public GameEnded setRelationWithOpponent(RelationWithOpponent relationWithOpponent) {
        this.relationWithOpponent = relationWithOpponent;
        return this;
    }

    public GameEnded setTotalXp(Integer totalXp) {
        this.totalXp = totalXp;
        return this;
    }

    public GameEnded setWelcomeGame(Boolean welcomeGame) {
        this.welcomeGame = welcomeGame;
        return this;
    }

    /**
     * The tournament setters take the start and end as plain strings; no date format is parsed or
     * checked.
     */
    public GameEnded setTnmtName(String tnmtName) {
        this.tnmtName = tnmtName;
        return this;
    }

    public GameEnded setTnmtStartDt(String tnmtStartDt) {
        this.tnmtStartDt = tnmtStartDt;
        return this;
    }

    public GameEnded setTnmtEndDt(String tnmtEndDt) {
        this.tnmtEndDt = tnmtEndDt;
        return this;
    }

    public GameEnded setTnmtBet(Integer tnmtBet) {
        this.tnmtBet = tnmtBet;
        return this;
    }

    public GameEnded setUTcBalance(Integer uTcBalance) {
        this.uTcBalance = uTcBalance;
        return this;
    }

    public GameEnded setConUsed(String conUsed) {
        this.conUsed = conUsed;
        return this;
    }

    public GameEnded setConSink(String conSink) {
        this.conSink = conSink;
        return this;
    }

    /**
     * The reflective output lists Java field names and their values, with enums shown by their
     * labels, not the JSON keys.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Hashes every non-static, non-transient field, so changing any field after the object is
     * placed in a hash-based collection leaves it stored under a stale hash.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equal only when every instance field matches, with streaksAchieved compared element by
     * element through List.equals; a null other gives false.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
