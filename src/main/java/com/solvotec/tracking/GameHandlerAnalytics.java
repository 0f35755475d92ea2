/*
 * Gathers game-session state from GameSceneView callbacks and turns it into analytics events sent
 * through IAnalyticsManager. Setter-style callbacks store the game id, topic slug, session,
 * opponent, timestamps and counters in fields, and reporting callbacks read those fields to build
 * start, end, continue, purchase and reward events. Most topic-bound events are built inside a
 * TrackingCallback handed to TopicForTrackingHelper.trackTopic, so fields are read only when that
 * callback fires, and an error callback sends nothing. Each game-end report that is sent calls
 * resetRoundState() afterwards to clear the per-game counters. Several callbacks only switch the
 * current scene in TrackingNavigationInfo.
 */
package com.solvotec.tracking;

import app.events.ContinueOfferEvent;
import app.events.EndGameSceneEvent;
import app.events.FollowerScore;
import app.events.GameEndEvent;
import app.events.GameStartEvent;
import com.solvotec.events.LevelIncreasedEvent;
import app.events.MilestoneType;
import app.events.OpponentInfo;
import app.events.OpponentType;
import app.events.PowerUpUseEvent;
import app.events.PurchaseEvent;
import app.events.RewardEvent;
import app.events.RewardOffer;
import app.events.RewardPopupEvent;
import app.events.Topic;
import app.events.TopicChoiceEvent;
import app.events.WildcardQuestion;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.game.GameSession;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.game.XPCalculator;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.router.NavigationInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameHandlerAnalytics implements GameSceneView {

    /**
     * Game XP from setLevel(), reported on PvP and PvE end events and cleared by
     * resetRoundState().
     */
    private int xpGained;
    /**
     * Set by showTitle() and sent as the source field on start and end events; it is never
     * cleared.
     */
    private String lastSource;
    private final IAnalyticsManager analyticsManager;
    private final PlayerTopicsManager playerTopicsManager;
    private final WalletManager walletManager;
    private final TrackingNavigationInfo navigationInfo;
    private final PlayerManager playerManager;
    private final TopicForTrackingHelper topicTrackingHelper;
    private final TournamentManager tournamentManager;

    /**
     * Must be set through setSession() before any start or end event is built, because the mode
     * and start-type mappers call methods on it without a null check.
     */
    private GameSession gameSession;

    /**
     * Set by showError(); it is the key for topic standing, topic lookups and tournament lookups.
     */
    private String topicSlug;
    private String gameId;
    private String gameModeLabel;

    /**
     * Set true by onFinish(), reported on end events, and reset to false after each end event is
     * sent.
     */
    protected boolean gameEnded;

    /**
     * Set by showBonus(). When null, start events report the player's own topic level and own id
     * as the opponent's, and the relation becomes NO_OPPONENT.
     */
    private OpponentInfo opponent;

    /**
     * Incremented by refresh(). The PvP and tournament end paths overwrite it with -1 before
     * reporting, and resetRoundState() returns it to 0.
     */
    private int correctCount;
    private int wildCardsUsed;

    private int playerCoins;
    private int playerLevel;
    private int playerXp;
    private int levelUpCount;
    /**
     * Incremented by showHints() and passed as the jokers-used count on PvE end events;
     * resetRoundState() does not clear it.
     */
    private int answeredTotal;
    /**
     * Counts refresh() calls since the last topic-choice event; showAnswers() reports it and sets
     * it back to 0.
     */
    private int roundCorrect;
    /**
     * Also incremented by refresh(); it is reported as the continue number and zeroed once the
     * continue-offer event has been sent.
     */
    private int continueCount;
    private String playerTitle;
    /**
     * Holds the list passed to showItems(); it stays null until then, and showAnswers() indexes it
     * with currentIndex.
     */
    private List<Topic> topics;
    /**
     * Wildcard topics queued by showList(). They are reported ahead of the other offered topics as
     * rejected choices and emptied by clearPendingTopics().
     */
    private List<Topic> pendingTopics;
    private int currentIndex;

    /**
     * Set by setScore(). Start events send it as the PvE friend count, end events as the streak,
     * and PvP end paths set it to -1 first.
     */
    private int streak;

    /**
     * lostCount and drawCount are accumulated by showQuestions() from follower scores and zeroed
     * by resetRoundState().
     */
    private int lostCount;

    private int drawCount;

    /**
     * Starts at 1 and changes only through setCurrentQuestion() with a positive value.
     */
    private int roundNumber= 1;

    /**
     * Seconds derived from setTimeRemaining(); it is sent as the challenge wait time only when
     * greater than zero.
     */
    protected double elapsedTime;
    /**
     * startTime and endTime come from setDuration() and setCountdown(), in milliseconds as
     * toSeconds() expects. Their difference is the game length reported on end events.
     */
    protected long endTime;
    protected long startTime;
    /**
     * pauseStartTime marks the start of the latest pause; totalPausedTime sums every pause
     * interval until resetRoundState() clears it.
     */
    private long pauseStartTime;
    private long totalPausedTime;
    private int questionsPlayed;
    /**
     * Boxed, so it may be null if setGamesPlayed() was never called or received null; it is passed
     * through unchanged to start events.
     */
    private Integer gamesPlayedInTopic;

    @Inject
    public GameHandlerAnalytics(IAnalyticsManager analyticsManager, PlayerTopicsManager playerTopicsManager, TrackingNavigationInfo navigationInfo, PlayerManager playerManager, TopicForTrackingHelper topicTrackingHelper, WalletManager walletManager, TournamentManager tournamentManager) {
        this.analyticsManager = analyticsManager;

        this.playerTopicsManager = playerTopicsManager;
        this.navigationInfo = navigationInfo;
        this.playerManager = playerManager;
        this.topicTrackingHelper = topicTrackingHelper;
        this.tournamentManager = tournamentManager;
        // pendingTopics is the only list created here; topics stays null until showItems()
        // supplies one.
        pendingTopics = new ArrayList<>();
        wildCardsUsed = 0;
        this.walletManager = walletManager;
    }

    @Override
    public void showTitle(String source) {
        lastSource = source;
    }

    @Override
    public void showMessage(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void showError(String topicSlug) {
        this.topicSlug = topicSlug;
    }

    @Override
    public void setSession(GameSession gameSession) {
        this.gameSession = gameSession;
    }

    @Override
    public void setCurrentQuestion(int roundNumber) {
        // Zero or negative values are ignored, so the field keeps its last positive round number.
        if (roundNumber>0) {
            this.roundNumber = roundNumber;
        }
    }

    @Override
    public void setTimeRemaining(long timeRemaining) {
        // Stored in seconds with two decimals; for example 12345 ms becomes 1234 after dividing by
        // 10 and then 12.34.
        elapsedTime = toSeconds(timeRemaining);
    }

    @Override
    public void showBonus(OpponentInfo opponent) {
        this.opponent = opponent;
    }

    @Override
    public void setGamesPlayed(Integer gamesPlayedInTopic) {
        this.gamesPlayedInTopic = gamesPlayedInTopic;
    }

    @Override
    public void setScore(int score) {
        streak = score;
    }

    @Override
    public void showStatus(boolean welcomeGame, final String tnmtBet) {

        // Topic standing and the friend count are captured now into finals, while the remaining
        // fields are read later inside the callback and may have changed by then.
        final boolean following = playerTopicsManager.isFollowingTopic(topicSlug);
        final int level = playerTopicsManager.getLevelInTopic(topicSlug);
        final int xp = playerTopicsManager.getXPInTopic(topicSlug);
        // A PvP session reports -1 here; a single-player session reports the current streak value.
        final int numberOfPveFriends = (getGameMode() == GameStartEvent.GameMode.PVP) ? -1 : streak;

        // The event is built only after the topic lookup answers. If onTrackingError fires
        // instead, no game-start event is sent.
        topicTrackingHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(final TrackingTopic tth) {
                // With no opponent set, the opponent level falls back to the player's own level in
                // the topic, and the opponent id falls back to the current player's id.
                GameStartEvent gameStartEvent = new GameStartEvent()
                        .setRoundNumber(roundNumber)
                        .setFollowingTopic(following)
                        .setGameId(gameId).setGameMode(getGameMode())
                        .setGameStartState(getSubmissionMode())
                        .setInitiationRole(getMatchKind())
                        .setInitiationMethod(getMatchRole())
                        .setLastScene(navigationInfo.getPreviousSceneType().name())
                        .setScreenName(navigationInfo.getValue())
                        .setEnterThrough(getNavigationSource())
                        .setLevel(level)
                        .setOpponentLevel(opponent == null ? level : opponent.topicStats.xpLevel.level)
                        .setOpponentPlayerId(opponent == null ? playerManager.getPlayer().id : opponent.player.id)
                        .setRelationWithOpponent(getOpponentType())
                        .setTimeSinceAppLaunch(Double.valueOf(analyticsManager.getSessionManager().getSessionSeconds()))
                        .setTopic(topicSlug)
                        .setTopicXp(xp)
                        .setNumberOfGamesInTopic(gamesPlayedInTopic)
                        .setWelcomeGame(welcomeGame)
                        .setTopicCategory(tth.category)
                        .setTopicLanguage(tth.language)
                        .setTopicType(tth.getGameStartTopicType())
                        .setNumberOfPveFriendsInTopic(numberOfPveFriends)
                        .setSource(lastSource);
                // Role INITIATE_CHALLENGE requires a sent challenge or rematch, and method
                // CHALLENGE requires a sent or accepted challenge, so only a SEND_CHALLENGE start
                // with a positive wait time adds this field.
                if (
                        getMatchKind() == GameStartEvent.InitiationRole.INITIATE_CHALLENGE &&
                                getMatchRole() == GameStartEvent.InitiationMethod.CHALLENGE &&
                                elapsedTime > 0) {
                    gameStartEvent.setTimeWaitedForChallengeOpponent(elapsedTime);
                }
                // Both mappers give the tournament values only for the TOURNAMENT start type, so
                // tournament details are added only to those games.
                if (getMatchKind() == GameStartEvent.InitiationRole.INITIATE_TOURNAMENT &&
                        getMatchRole() == GameStartEvent.InitiationMethod.TOURNAMENT) {

                    gameStartEvent.setTnmtName(tournamentManager.getTournamentEventTitleByLocale(topicSlug, playerManager.getPlayer().getLocale()));
                    gameStartEvent.setTnmtStartDt(tournamentManager.getTournamentStartTime(topicSlug));
                    gameStartEvent.setTnmtEndDt(tournamentManager.getTournamentEndTime(topicSlug));
                    // tnmtBet must be a decimal integer string; otherwise Integer.parseInt throws
                    // NumberFormatException inside the callback.
                    gameStartEvent.setTnmtBet(Integer.parseInt(tnmtBet));
                    gameStartEvent.setUTcBalance(walletManager.getCoins());
                }

                // Any mode other than PVE is labelled "PVP".
                gameModeLabel = (getGameMode() == GameStartEvent.GameMode.PVE) ?"PVE": "PVP";
                analyticsManager.trackEvent(EventNames.GAME_STARTED, gameStartEvent, gameModeLabel);
            }

            @Override
            public void onTrackingError(Throwable e) {

            }
        });
    }


    @Override
    public void showMatchInfo(String productCode, String gemPrice, String gameSignature, String balance,
                              String price, String skuType, int gemBalance) {

        // Substring checks run in order and the first match wins. A SKU containing none of the
        // three markers leaves the power-up type null.
        PowerUpUseEvent.PowerUpType type =skuType.contains("FIFTY_FIFTY")?PowerUpUseEvent.PowerUpType.FIFTY_FIFTY:
                skuType.contains("TWO_CHOICE")?PowerUpUseEvent.PowerUpType.TWO_CHOICE:
                        skuType.contains("RIGHT_ANSWER")?PowerUpUseEvent.PowerUpType.RIGHT_ANSWER:
                                null;

        // The gem balance is converted to a string, while the other amounts are passed on as the
        // strings received.
        PowerUpUseEvent event = new PowerUpUseEvent()
                    .setGameId(gameId)
                    .setProductCode(productCode)
                    .setGemPrice(gemPrice)
                    .setGemBalance(String.valueOf(gemBalance))
                    .setGameSignature(gameSignature)
                    .setBalance(balance)
                    .setPrice(price)

                    .setConType(type);
            analyticsManager.trackEvent(EventNames.CONSUMABLE_SINK, event);

    }

    @Override
    public void showPlayerName(int gemsSpent, String skuType) {

        // Same substring mapping as for power-up use, but into the purchase event's product enum.
        PurchaseEvent.PurchasedProduct product =skuType.contains("FIFTY_FIFTY")?PurchaseEvent.PurchasedProduct.FIFTY_FIFTY:
                skuType.contains("TWO_CHOICE")?PurchaseEvent.PurchasedProduct.TWO_CHOICE:
                        skuType.contains("RIGHT_ANSWER")?PurchaseEvent.PurchasedProduct.RIGHT_ANSWER:
                                null;

        // The gems spent fill both the integer cost and the double amount. The topic fields carry
        // the literal "not-applicable" because this purchase is not tied to a topic.
        PurchaseEvent purchaseEvent = new PurchaseEvent()
                .setCost(gemsSpent)
                .setAmt(Double.valueOf(gemsSpent))
                .setProduct(product)
                .setCurrencyType(PurchaseEvent.PurchaseCurrency.GEMS)
                .setCurrentTab(navigationInfo.getCurrentTabName())
                .setCurrentScene(navigationInfo.getValue())
                .setTopicSlug("not-applicable")
                .setTopicCategory("not-applicable");

        // The category "CONSUMABLES", the gem count and the product's string form go to the
        // analytics manager alongside the event.
        analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, purchaseEvent, "CONSUMABLES", gemsSpent, product.toString());
    }

    @Override
    public void setVisible(boolean welcomeGame) {
        // Quick-play start is reported at once, without a topic lookup, so no topic, level or XP
        // fields are set. The mode is fixed to QP, and the friend count is fixed at 0.
        GameStartEvent event = new GameStartEvent()
                .setGameId(gameId)
                .setGameMode(GameStartEvent.GameMode.QP)
                .setGameStartState(getSubmissionMode())
                .setInitiationRole(getMatchKind())
                .setInitiationMethod(getMatchRole())
                .setLastScene(navigationInfo.getPreviousSceneType().name())
                .setScreenName(navigationInfo.getValue())
                .setEnterThrough(getNavigationSource())
                .setOpponentPlayerId(opponent == null ? playerManager.getPlayer().id : opponent.player.id)
                .setRelationWithOpponent(getOpponentType())
                .setTimeSinceAppLaunch(Double.valueOf(analyticsManager.getSessionManager().getSessionSeconds()))
                .setWelcomeGame(welcomeGame)
                .setSource(lastSource)
                .setNumberOfPveFriendsInTopic(0);


        // Same rule as the topic-based start events: only a SEND_CHALLENGE start with a positive
        // wait time reports how long the player waited.
        if (getMatchKind() == GameStartEvent.InitiationRole.INITIATE_CHALLENGE && getMatchRole() == GameStartEvent.InitiationMethod.CHALLENGE && elapsedTime > 0) {
            event.setTimeWaitedForChallengeOpponent(elapsedTime);
        }

        // The wallet balance is added only for non-single-player sessions, and only when the
        // wallet manager returns a charges object.
        if (getGameMode()!= GameStartEvent.GameMode.PVE && walletManager.getCharges()!=null) {
            event.setWalletBalance(walletManager.getCharges().getBalance());
        }

        // The label is the QP constant's string form instead of the PVE/PVP split used elsewhere.
        gameModeLabel =GameStartEvent.GameMode.QP.toString();
        analyticsManager.trackEvent(EventNames.GAME_STARTED, event, gameModeLabel);
    }

    @Override
    public void setLoading(boolean welcomeGame) {
        // Builds the same topic-based start event as showStatus() but never adds the tournament
        // fields; otherwise the event is identical.
        final boolean following = playerTopicsManager.isFollowingTopic(topicSlug);
        final int level = playerTopicsManager.getLevelInTopic(topicSlug);
        final int xp = playerTopicsManager.getXPInTopic(topicSlug);
        final int numberOfPveFriends = (getGameMode() == GameStartEvent.GameMode.PVP) ? -1 : streak;

        topicTrackingHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic tth) {
                GameStartEvent gameStartEvent = new GameStartEvent()
                        .setRoundNumber(roundNumber)
                        .setFollowingTopic(following)
                        .setGameId(gameId)
                        .setGameMode(getGameMode())
                        .setGameStartState(getSubmissionMode())
                        .setInitiationRole(getMatchKind())
                        .setInitiationMethod(getMatchRole())
                        .setLastScene(navigationInfo.getPreviousSceneType().name())
                        .setScreenName(navigationInfo.getValue())
                        .setEnterThrough(getNavigationSource())
                        .setLevel(level)
                        .setOpponentLevel( opponent ==null? level : opponent.topicStats.xpLevel.level)
                        .setOpponentPlayerId(opponent == null ? playerManager.getPlayer().id : opponent.player.id)
                        .setRelationWithOpponent(getOpponentType())
                        .setTimeSinceAppLaunch(Double.valueOf(analyticsManager.getSessionManager().getSessionSeconds()))
                        .setTopic(topicSlug)
                        .setTopicXp(xp)
                        .setNumberOfGamesInTopic(gamesPlayedInTopic)
                        .setWelcomeGame(welcomeGame)
                        .setTopicCategory(tth.category)
                        .setTopicLanguage(tth.language)
                        .setTopicType(tth.getGameStartTopicType())
                        .setNumberOfPveFriendsInTopic(numberOfPveFriends)
                        .setSource(lastSource);
                // The challenge wait time is added only for SEND_CHALLENGE starts with a positive
                // elapsedTime.
                if (
                        getMatchKind() == GameStartEvent.InitiationRole.INITIATE_CHALLENGE &&
                                getMatchRole() == GameStartEvent.InitiationMethod.CHALLENGE &&
                                elapsedTime > 0) {
                    gameStartEvent.setTimeWaitedForChallengeOpponent(elapsedTime);
                }

                gameModeLabel = (getGameMode() == GameStartEvent.GameMode.PVE) ?"PVE": "PVP";
                analyticsManager.trackEvent(EventNames.GAME_STARTED, gameStartEvent, gameModeLabel);
            }

            @Override
            public void onTrackingError(Throwable e) {

            }
        });
    }

    /**
     * Output order is fixed by these checks, not by the input order. Repeated goals give a single
     * entry, unlisted goals are dropped, and an empty input gives an empty list.
     */
    private List<MilestoneType> toAchievementConditions(List<GameSession.AchievementGoal> achievs) {
        List<MilestoneType> list = new ArrayList<>();
        if (achievs.contains(GameSession.AchievementGoal.FIVE_WINS_IN_A_ROW)) {
            list.add(MilestoneType._5_WINS_IN_A_ROW);
        }
        if (achievs.contains(GameSession.AchievementGoal.SEVEN_CORRECT_QUESTIONS)) {
            list.add(MilestoneType._7_CORRECT_QUESTIONS);
        }
        if (achievs.contains(GameSession.AchievementGoal.FIFTEEN_GAMES_IN_SESSION)) {
            list.add(MilestoneType._15_GAMES_IN_A_SESSION);
        }
        return list;
    }

    @Override
    public void showOpponentCard(Record record, String oppUsername, int newScore, int scoreDiff, boolean welcomeGame, GameSession.GameOutcome gameOutcome, List<GameSession.AchievementGoal> achievements, int gemsSpentSinkRebuy, int gemsSpentRebuyEnergy) {

        // PvP end reports send -1 for the correct, lost, draw and streak counters;
        // resetRoundState() restores them to 0 after the event is sent.
        correctCount = -1;
        lostCount = -1;
        drawCount = -1;
        streak = -1;
        // The pause total is not subtracted here, so in-game length and length including pauses
        // come out equal.
        long inGameTime = endTime - startTime;
        // Jokers and the three gem-spend amounts are passed as 0 for PvP games.
        trackGameEnded(record, oppUsername, newScore, scoreDiff, welcomeGame, gameOutcome, GameEndEvent.GameMode.PVP, inGameTime, 0, 0, 0, 0, toAchievementConditions(achievements), gemsSpentSinkRebuy, gemsSpentRebuyEnergy);
    }

    @Override
    public void showPlayerStats(Record record, int scoreDiff, int newScore, boolean welcomeGame, GameSession.GameOutcome gameOutcome, List<GameSession.AchievementGoal> achievements, int gemsSpentSinkRebuy, int gemsSpentRebuyEnergy) {
        long inGameTime = endTime - startTime;
        // Quick-play ends are reported synchronously, with zero jokers.
        trackQuickPlayEnded(record, scoreDiff, newScore, welcomeGame, gameOutcome, inGameTime, 0, toAchievementConditions(achievements), gemsSpentSinkRebuy, gemsSpentRebuyEnergy);
    }

    @Override
    public void showOpponentCardWithTitle(Record record, String oppUsername, int newScore, int scoreDiff, boolean welcomeGame, GameSession.GameOutcome gameOutcome, List<GameSession.AchievementGoal> achievements, String tournamentBet,int gemsSpentSinkRebuy, int gemsSpentRebuyEnergy) {

        // Same counter overwrite as the PvP end path, so the tournament event also reports -1 for
        // these four counters.
        correctCount = -1;
        lostCount = -1;
        drawCount = -1;
        streak = -1;
        long inGameTime = endTime - startTime;
        // Same as the PvP path, but tournamentBet is passed on so the tournament details can be
        // attached.
        trackTournamentGameEnded(record, oppUsername, newScore, scoreDiff, welcomeGame, gameOutcome, GameEndEvent.GameMode.PVP, inGameTime, 0, 0, 0, 0, toAchievementConditions(achievements), tournamentBet, gemsSpentSinkRebuy, gemsSpentRebuyEnergy);
    }

    @Override
    public void showOpponentStats(Record record, String oppUsername, int newScore, int scoreDiff, GameSession.GameOutcome gameOutcome, int gemsSpentOnFrenzy, int gemsSpentOnContinue, int gemsSpentOnShuffle) {

        // For PvE the accumulated pause total is passed as in-game time and answeredTotal as
        // jokers used. Achievements are empty and both rebuy amounts are 0.
        trackGameEnded(record, oppUsername, newScore, scoreDiff, false, gameOutcome, GameEndEvent.GameMode.PVE, totalPausedTime, answeredTotal, gemsSpentOnFrenzy, gemsSpentOnContinue, gemsSpentOnShuffle, new ArrayList<MilestoneType>(), 0, 0);
    }


    protected void trackTournamentGameEnded(final Record record, final String oppUsername, final int newScore, final int scoreDiff, final boolean welcomeGame, final GameSession.GameOutcome gameOutcome, final GameEndEvent.GameMode gameMode, final long inGameTime, final int jokersUsed, final int gemsSpentOnFrenzy, final int gemsSpentOnContinue, final int gemsSpentOnShuffle, final List<MilestoneType> achievements, final String tournamentBet,final int gemsSpentSinkRebuy, final int gemsSpentRebuyEnergy) {

        // Nothing is sent until the topic lookup answers; on an error nothing is sent and the
        // counters keep their values because resetRoundState() is not reached.
        topicTrackingHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic tth) {
                // The level comes from XPCalculator applied to newScore, which is also reported as
                // total XP.
                GameEndEvent gameEndEvent = new GameEndEvent()
                        .withResult(mapGameOutcome(gameOutcome))
                        .withTopic(topicSlug)
                        .withGameId(gameId)
                        .withLevel( XPCalculator.convertXpToLevel(newScore))
                        .setScoreDifference(scoreDiff)
                        .withTotalXp(newScore)
                        .setLosses(record.losses)
                        .setWins(record.wins)
                        .setDraws(record.draws)
                        .withWelcomeGame(welcomeGame)
                        .withTopicCategory(tth.category)
                        .withTopicLanguage(tth.language)
                        .withTopicType(tth.getGameEndTopicType())
                        .withGameStartState(getSubmissionModeForEnded())
                        .withInitiationRole(getMatchKindForEnded())
                        .withInitiationMethod(getMatchRoleForEnded())
                        .setGameEnded(Boolean.valueOf(gameEnded))
                        .withGameMode(gameMode)
                        .withLengthInGame(toSeconds(inGameTime))
                        .withLengthIncludingPauses(toSeconds(endTime - startTime))
                        .setJokersUsed(jokersUsed)
                        .withLengthIncludingPauses(toSeconds(endTime - startTime))
                        .setLostCount(lostCount)
                        .withNumberOfCorrectQuestions(correctCount)
                        .setDrawCount(drawCount)
                        .withNumberOfCompletedQuestions(questionsPlayed)
                        .withGameXp(xpGained)
                        .setGemsSpentOnFrenzy(gemsSpentOnFrenzy)
                        .withGemsSpentOnContinues(gemsSpentOnContinue)
                        .withGemsSpentOnShuffles(gemsSpentOnShuffle)
                        .setStreak(streak)
                        .withStreaksAchieved(achievements)
                        .withRelationWithOpponent(getOpponentTypeForEnded())
                        .setLevelUpCount(levelUpCount)
                        .setGemsSpentSinkRebuy(String.valueOf(gemsSpentSinkRebuy))
                        .setGemsSpentRebuyEnergy(String.valueOf(gemsSpentRebuyEnergy))
                        .setSource(lastSource);

                // Tournament name, dates, bet and coin balance are added only for TOURNAMENT start
                // types.
                if (
                        getMatchKindForEnded() == GameEndEvent.InitiationRole.INITIATE_TOURNAMENT &&
                                getMatchRoleForEnded() == GameEndEvent.InitiationMethod.TOURNAMENT) {

                    gameEndEvent.withTnmtName(tournamentManager.getTournamentEventTitleByLocale(topicSlug, playerManager.getPlayer().getLocale()));
                    gameEndEvent.withTnmtStartDt(tournamentManager.getTournamentStartTime(topicSlug));
                    gameEndEvent.withTnmtEndDt(tournamentManager.getTournamentEndTime(topicSlug));
                    // tournamentBet must parse as a decimal integer, or Integer.parseInt throws
                    // inside the callback and the event is not sent.
                    gameEndEvent.withTnmtBet(Integer.parseInt(tournamentBet));
                    gameEndEvent.withUTcBalance(walletManager.getCoins());

                }

                // The label is "PVE" only for the PVE game mode and "PVP" for anything else.
                gameModeLabel = (gameMode.name() == GameEndEvent.GameMode.PVE.name()) ?"PVE": "PVP";
                analyticsManager.trackEvent(EventNames.GAME_ENDED, gameEndEvent, gameModeLabel);
                // Per-game counters are cleared only after this event is sent.
                resetRoundState();
            }

            @Override
            public void onTrackingError(Throwable e) {

            }
        });
    }


    protected void trackQuickPlayEnded(Record record, int scoreDiff, int newScore, boolean welcomeGame, GameSession.GameOutcome gameOutcome, long inGameTime, int jokersUsed, List<MilestoneType> achievements, int gemsSpentSinkRebuy, int gemsSpentRebuyEnergy) {
        // No topic lookup is made. Topic fields are filled with "not-applicable", game XP is fixed
        // at 0, and jokersUsed is reported as gems spent on frenzy.
        GameEndEvent gameEndEvent = new GameEndEvent()
                .withResult(mapGameOutcome(gameOutcome))
                .withGameId(gameId)
                .setScoreDifference(scoreDiff)
                .setLosses(record.losses)
                .setWins(record.wins)
                .setDraws(record.draws)
                .withWelcomeGame(welcomeGame)
                .withGameStartState(getSubmissionModeForEnded())
                .withInitiationRole(getMatchKindForEnded())
                .withInitiationMethod(getMatchRoleForEnded())
                .setGameEnded(Boolean.valueOf(gameEnded))
                .withGameMode(GameEndEvent.GameMode.QP)
                .withLengthInGame(toSeconds(inGameTime))
                .withLengthIncludingPauses(toSeconds(endTime - startTime))
                .withLengthIncludingPauses(toSeconds(endTime - startTime))
                .setGemsSpentOnFrenzy(jokersUsed)
                .withStreaksAchieved(achievements)
                .withRelationWithOpponent(getOpponentTypeForEnded())
                .setGemsSpentSinkRebuy(String.valueOf(gemsSpentSinkRebuy))
                .setGemsSpentRebuyEnergy(String.valueOf(gemsSpentRebuyEnergy))
                .setSource(lastSource)
                .setLevelUpCount(levelUpCount)
                .withGameXp(0)
                .withTotalXp(newScore)
                .withTopic("not-applicable")
                .withTopicCategory("not-applicable")
                .withTopicLanguage("not-applicable")
                .withTopicLanguage("not-applicable");

        // The wallet balance is attached only when the wallet manager returns a charges object.
        if (walletManager.getCharges() !=null) {
            gameEndEvent.setWalletBalance(walletManager.getCharges().getBalance());
        }
        gameModeLabel = GameStartEvent.GameMode.QP.toString();
        analyticsManager.trackEvent(EventNames.GAME_ENDED, gameEndEvent, gameModeLabel);
        // Unlike the topic-based paths, this reset runs immediately after the synchronous send.
        resetRoundState();
    }

    protected void trackGameEnded(Record record, String oppUsername, int newScore, int scoreDiff, boolean welcomeGame, GameSession.GameOutcome gameOutcome, final GameEndEvent.GameMode gameMode, final long inGameTime, final int jokersUsed, final int gemsSpentOnFrenzy, final int gemsSpentOnContinue, final int gemsSpentOnShuffle, final List<MilestoneType> achievements,final int gemsSpentSinkRebuy, final int gemsSpentRebuyEnergy) {

        // Both PvP and PvE end events go through this lookup, and the game mode argument picks the
        // label.
        topicTrackingHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(final TrackingTopic tth) {
                // The counters read here are the values at callback time, including any -1
                // overwrite made by the caller beforehand.
                GameEndEvent gameEndEvent = new GameEndEvent()
                        .withResult(mapGameOutcome(gameOutcome))
                        .withTopic(topicSlug)
                        .withGameId(gameId)
                        .withLevel(XPCalculator.convertXpToLevel(newScore))
                        .setScoreDifference(scoreDiff)
                        .withTotalXp(newScore)
                        .setLosses(record.losses)
                        .setWins(record.wins)
                        .setDraws(record.draws)
                        .withWelcomeGame(welcomeGame)
                        .withTopicCategory(tth.category)
                        .withTopicLanguage(tth.language)
                        .withTopicType(tth.getGameEndTopicType())
                        .withGameStartState(getSubmissionModeForEnded())
                        .withInitiationRole(getMatchKindForEnded())
                        .withInitiationMethod(getMatchRoleForEnded())
                        .setGameEnded(Boolean.valueOf(gameEnded))
                        .withGameMode(gameMode)
                        .withLengthInGame(toSeconds(inGameTime))
                        .withLengthIncludingPauses(toSeconds(endTime - startTime))
                        .setJokersUsed(jokersUsed)
                        .withLengthIncludingPauses(toSeconds(endTime - startTime))
                        .setLostCount(lostCount)
                        .withNumberOfCorrectQuestions(correctCount)
                        .setDrawCount(drawCount)
                        .withNumberOfCompletedQuestions(questionsPlayed)
                        .withGameXp(xpGained)
                        .setGemsSpentOnFrenzy(gemsSpentOnFrenzy)
                        .withGemsSpentOnContinues(gemsSpentOnContinue)
                        .withGemsSpentOnShuffles(gemsSpentOnShuffle)
                        .setStreak(streak)
                        .withStreaksAchieved(achievements)
                        .withRelationWithOpponent(getOpponentTypeForEnded())
                        .setLevelUpCount(levelUpCount)
                        .setGemsSpentSinkRebuy(String.valueOf(gemsSpentSinkRebuy))
                        .setGemsSpentRebuyEnergy(String.valueOf(gemsSpentRebuyEnergy))
                        .setSource(lastSource);

                gameModeLabel = (gameMode.name() == GameEndEvent.GameMode.PVE.name()) ?"PVE": "PVP";
                analyticsManager.trackEvent(EventNames.GAME_ENDED, gameEndEvent, gameModeLabel);
                // Clears the counters only after a successful lookup and send.
                resetRoundState();

            }


            @Override
            public void onTrackingError(Throwable e) {

            }
        });
    }

    /**
     * Clears only per-game counters and the pending wildcard topics. gameId, topicSlug, opponent,
     * timestamps, player stats, answeredTotal and roundNumber stay as they are.
     */
    private void resetRoundState() {
        gameEnded = false;
        lostCount = 0;
        drawCount = 0;

        correctCount = 0;
        streak = 0;

        totalPausedTime = 0;
        roundCorrect=0;
        continueCount = 0;
        questionsPlayed = 0;
        xpGained = 0;
        clearPendingTopics();
        levelUpCount = 0;
    }

    @Override
    public void showQuestions(List<FollowerScore> scores, int currentPlayerScore) {
        // For example, with currentPlayerScore 5, followers at score 8 add their count to
        // drawCount, followers at 5 add to lostCount, and followers at 6 or 7 are ignored. Totals
        // keep growing across calls until the next reset.
        int winningScore = currentPlayerScore + 3;


        for(FollowerScore result : scores) {
            if(winningScore == result.score) {
                drawCount += result.count;
            } else if(result.score == currentPlayerScore) {
                lostCount += result.count;
            }
        }
    }

    @Override
    public void showAnswers(boolean isCorrect, List<FollowerScore> scores, int currentPlayerScore) {
        // Counts followers at the player's score or up to two points above it.
        final int currentScore = countScore(scores,currentPlayerScore);
        // topics must be set and currentIndex must be a valid index, or topics.get throws. A
        // correct answer reports playerXp as the XP earned; a wrong answer reports 0.
        TopicChoiceEvent topicChoiceEvent = new TopicChoiceEvent()
                .setChosenTopic(topics.get(currentIndex).slug)
                .setChosenTopicCategory(topics.get(currentIndex).getCategory())
                .setChosenTopicLanguage(playerManager.getPlayer().getLocale())
                .setChosenTopicType(TopicChoiceEvent.ChosenTopicType.NATIVE)
                .setPlayerLevel(playerLevel)
                .setPlayerXp(playerXp)
                .setPlayerCoins(playerCoins)
                .setXpEarned(isCorrect ? playerXp : 0)
                .setRejectedTopicCategories( getOtherTopicCategories(currentIndex))
                .setRejectedTopics(getOtherTopicSlugs(currentIndex))
                .setResult(mapAnswerResult(isCorrect))
                .setTopic(topicSlug)
                .setPlayerTitle( playerTitle)
                .setPlayerLocale( playerManager.getPlayer().getLocale())
                .setTopicType(TopicChoiceEvent.TopicType.NATIVE)
                .setWildCardsUsed(wildCardsUsed)
                .setCountedScore(currentScore)
                .setRoundCorrect(roundCorrect);
        analyticsManager.trackEvent(EventNames.WILD_CARD, topicChoiceEvent);

        // Pending wildcard topics, the wildcard count and roundCorrect are cleared after each
        // choice event, so the next event only counts what happened since this one.
        clearPendingTopics();
        roundCorrect = 0;
    }

    // Counts the followers whose score is 0 to 2 points above the given score
    private int countScore(List<FollowerScore> scores, int currentPlayerScore) {
        int currentScore = 0;

        for (FollowerScore result : scores) {
            // For example, with currentPlayerScore 4 and followers at 4 (count 1), 6 (count 2) and
            // 7 (count 3), the result is 3, because 7 falls outside the range.
            if(result.score == currentPlayerScore || result.score == currentPlayerScore + 1 || result.score == currentPlayerScore + 2){
                currentScore += result.count;
            }
        }
        return currentScore;
    }

    @Override
    public void showRoundResult(int defeatScore, final int costInGems, List<FollowerScore> scores, RewardOffer.Availability offer, GameSession.RetryOption response) {

        // The counted score and questionsPlayed are captured before the asynchronous lookup.
        // continueCount, streak and the gem total are read when the callback runs.
        final int countedScore=countScore(scores, defeatScore);
        final int played = questionsPlayed;
        topicTrackingHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic tth) {
                // The topic is taken from the looked-up TrackingTopic's slug, not from the
                // topicSlug field.
                ContinueOfferEvent continueOfferEvent = new ContinueOfferEvent()
                        .setCost(costInGems)
                        .setContinueNumber(continueCount)
                        .setCountedScore(countedScore)
                        .setNumberOfGemsOwnedBefore(walletManager.getLastGems())
                        .setStreak(streak)
                        .setDefeatScore(defeatScore)
                        .setQuestionsPlayed(played)
                        .setTopic( tth.slug)
                        .setTopicCategory(tth.category)
                        .setTopicLanguage(tth.language)
                        .setAdAvailability(mapAdAvailability(offer))
                        .setResponse(mapRetryOption(response));

                // The label is "WATCH_VIDEO_AD" only for that response; any other mapped response
                // is labelled "USE_GEMS".
                gameModeLabel = (mapRetryOption(response) == ContinueOfferEvent.ContinueResponse.WATCH_VIDEO_AD)?"WATCH_VIDEO_AD": "USE_GEMS";
                // Both branches send the continue event. The video-ad branch also records a
                // CONTINUE reward claim with zero units.
                if (gameModeLabel =="USE_GEMS") {
                    analyticsManager.trackEvent(EventNames.CONTINUE, continueOfferEvent, gameModeLabel);
                } else {
                    analyticsManager.trackEvent(EventNames.CONTINUE, continueOfferEvent, gameModeLabel);
                    RewardEvent rewardEvent = new RewardEvent()
                            .setProductRewarded(RewardEvent.ProductRewardType.CONTINUE)
                            .setNumberOfProductUnits(0);

                    analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, rewardEvent, "SP_CONTINUE", 0);
                }
                // Zeroed only after a successful lookup, so refresh() calls made before a failed
                // lookup stay counted.
                continueCount = 0;
            }


            @Override
            public void onTrackingError(Throwable e) {

            }
        });


    }

    /**
     * Sent synchronously; the level goes as the numeric argument, followed by null and the
     * "LEVEL_UP" tag.
     */
    public void trackLevelIncreased(int level, String topic) {

        LevelIncreasedEvent event = new LevelIncreasedEvent().setTopic(topic);

        analyticsManager.trackEvent(EventNames.LEVEL_INCREASED, event, level, null, "LEVEL_UP");
    }


    /**
     * Any response other than the two handled ones maps to null.
     */
    private ContinueOfferEvent.ContinueResponse mapRetryOption(GameSession.RetryOption response) {
        switch (response){
            case WATCH_VIDEO_AD:
                return ContinueOfferEvent.ContinueResponse.WATCH_VIDEO_AD;
            case USE_GEMS:
                return ContinueOfferEvent.ContinueResponse.USE_GEMS;
        }
        return null;
    }

    /**
     * Each of the three handled availabilities maps to its same-named constant; anything else
     * returns null.
     */
    private ContinueOfferEvent.AdAvailability mapAdAvailability(RewardOffer.Availability offer) {
        switch (offer){
            case NOT_OFFERED:
                return ContinueOfferEvent.AdAvailability.NOT_OFFERED;
            case NO_FILL:
                return ContinueOfferEvent.AdAvailability.NO_FILL;
            case AVAILABLE:
                return  ContinueOfferEvent.AdAvailability.AVAILABLE;
        }
        return null;
    }

    private TopicChoiceEvent.AnswerResult mapAnswerResult(boolean isCorrect) {
        return isCorrect ? TopicChoiceEvent.AnswerResult.CORRECT: TopicChoiceEvent.AnswerResult.INCORRECT;
    }

    // Categories of the pending wild card topics and of the other offered topics
    protected List<Object> getOtherTopicCategories(int exceptIndex) {
        List<Object> result = new ArrayList<>();
        for (Topic pendingTopic : pendingTopics) {
            result.add(pendingTopic.getCategory());
        }
        for (int i = 0; i < topics.size(); i++) {
            if (i != exceptIndex) {
                result.add(topics.get(i).getCategory());
            }
        }
        return result;
    }

    // Slugs of the pending wild card topics and of the other offered topics
    protected List<Object> getOtherTopicSlugs(int exceptIndex) {
        // For example, pending topics [w] with topics [a, b, c] and exceptIndex 1 give [w, a, c].
        List<Object> result = new ArrayList<>();
        for (Topic pendingTopic : pendingTopics) {
            result.add(pendingTopic.slug);
        }

        for (int i = 0; i < topics.size(); i++) {
            if (i != exceptIndex) {
                result.add(topics.get(i).slug);
            }
        }
        return result;
    }

    /**
     * wildCardsUsed is zeroed together with the list because both count the same wildcard picks.
     */
    protected void clearPendingTopics() {
        pendingTopics.clear();
        wildCardsUsed = 0;
    }

    /**
     * Unlike the other mappers, an unknown outcome throws instead of returning null, which aborts
     * the end event being built.
     */
    private GameEndEvent.Result mapGameOutcome(GameSession.GameOutcome gameOutcome) {
        switch (gameOutcome) {
            case WON:
                return GameEndEvent.Result.WON;
            case LOST:
                return GameEndEvent.Result.LOST;
            case DRAW:
                return GameEndEvent.Result.DRAW;
            case NETWORK_ERROR:
                return GameEndEvent.Result.NETWORK_ERROR;
            case SURRENDERED:
                return GameEndEvent.Result.SURRENDERED;
            case OPPONENT_SURRENDERED:
                return GameEndEvent.Result.OPPONENT_SURRENDERED;
            case OPPONENT_NOT_FINISHED:
                return GameEndEvent.Result.OPPONENT_NOT_FINISHED;
            case GAME_OVER:
                return GameEndEvent.Result.GAME_OVER;
        }
        throw new RuntimeException("Unexpected result: " + gameOutcome);
    }

    private GameStartEvent.GameMode getGameMode() {
        // Only SINGLE_PLAYER counts as PVE; every other session mode, including ghost games, is
        // reported as PVP.
        return (gameSession.getMode() == GameSession.GameMode.SINGLE_PLAYER) ? GameStartEvent.GameMode.PVE : GameStartEvent.GameMode.PVP;
    }

    private GameStartEvent.GameStartState getSubmissionMode() {
        // Unlisted modes return null. This mapping must match getSubmissionModeForEnded(), which
        // gives the same result for end events.
        switch (gameSession.getMode()) {
            case SINGLE_PLAYER:
                return GameStartEvent.GameStartState.PVE;
            case COMPLETING_CHALLENGE_FULL_ASYNC:
            case SUBMITTING_CHALLENGE:
                return GameStartEvent.GameStartState.ASYNC;
            case COMPLETING_CHALLENGE_SEMI_ASYNC:
                return GameStartEvent.GameStartState.SEMI_ASYNC;
            case REAL_TIME:
            case GHOST:
                return GameStartEvent.GameStartState.LIVE;
        }
        return null;
    }
    private GameEndEvent.GameStartState getSubmissionModeForEnded() {
        switch (gameSession.getMode()) {
            case SINGLE_PLAYER:
                return GameEndEvent.GameStartState.PVE;
            case COMPLETING_CHALLENGE_FULL_ASYNC:
            case SUBMITTING_CHALLENGE:
                return GameEndEvent.GameStartState.ASYNC;
            case COMPLETING_CHALLENGE_SEMI_ASYNC:
                return GameEndEvent.GameStartState.SEMI_ASYNC;
            case REAL_TIME:
            case GHOST:
                return GameEndEvent.GameStartState.LIVE;
        }
        return null;
    }


    private GameStartEvent.RelationWithOpponent getOpponentType() {
        // Checks run in order: no opponent, then ghost, then the follow lookup, so isFollowing()
        // is called only for a real opponent.
        return opponent == null ? GameStartEvent.RelationWithOpponent.NO_OPPONENT
                : opponent.type == OpponentType.GHOST ? GameStartEvent.RelationWithOpponent.GHOST
                : playerManager.isFollowing(opponent.player.id) ? GameStartEvent.RelationWithOpponent.FOLLOWING : GameStartEvent.RelationWithOpponent.NOT_FOLLOWING;
    }

    private GameEndEvent.RelationWithOpponent getOpponentTypeForEnded() {
        return opponent == null ? GameEndEvent.RelationWithOpponent.NO_OPPONENT
                : opponent.type == OpponentType.GHOST ? GameEndEvent.RelationWithOpponent.GHOST
                : playerManager.isFollowing(opponent.player.id) ? GameEndEvent.RelationWithOpponent.FOLLOWING : GameEndEvent.RelationWithOpponent.NOT_FOLLOWING;
    }

    private GameStartEvent.InitiationRole getMatchKind() {
        // Sent and rematch challenges share INITIATE_CHALLENGE, and accepted ones share
        // RECEIVE_CHALLENGE. getMatchKindForEnded() must map the same way for end events.
        switch (gameSession.getStartType()) {
            case SINGLE_PLAYER:
                return GameStartEvent.InitiationRole.SINGLE_PLAYER;
            case SEND_CHALLENGE:
            case SEND_REMATCH_CHALLENGE:
                return GameStartEvent.InitiationRole.INITIATE_CHALLENGE;
            case RANDOM_CHALLENGE:
                return GameStartEvent.InitiationRole.INITIATE_RANDOM;
            case ACCEPT_CHALLENGE:
            case ACCEPT_REMATCH_CHALLENGE:
                return GameStartEvent.InitiationRole.RECEIVE_CHALLENGE;
            case ONBOARDING_GAME:
                return GameStartEvent.InitiationRole.WELCOME_GAME;
            case TOURNAMENT:
                return GameStartEvent.InitiationRole.INITIATE_TOURNAMENT;
        }
        return null;
    }

    private GameEndEvent.InitiationRole getMatchKindForEnded() {
        switch (gameSession.getStartType()) {
            case SINGLE_PLAYER:
                return GameEndEvent.InitiationRole.SINGLE_PLAYER;
            case SEND_CHALLENGE:
            case SEND_REMATCH_CHALLENGE:
                return GameEndEvent.InitiationRole.INITIATE_CHALLENGE;
            case RANDOM_CHALLENGE:
                return GameEndEvent.InitiationRole.INITIATE_RANDOM;
            case ACCEPT_CHALLENGE:
            case ACCEPT_REMATCH_CHALLENGE:
                return GameEndEvent.InitiationRole.RECEIVE_CHALLENGE;
            case ONBOARDING_GAME:
                return GameEndEvent.InitiationRole.WELCOME_GAME;
            case TOURNAMENT:
                return GameEndEvent.InitiationRole.INITIATE_TOURNAMENT;
        }
        return null;
    }

    private GameStartEvent.InitiationMethod getMatchRole() {
        // Onboarding games count as a random opponent, and sent and accepted challenges both map
        // to CHALLENGE. Combined with getMatchKind(), this tells a sent challenge from an accepted
        // one.
        switch (gameSession.getStartType()) {
            case SINGLE_PLAYER:
                return GameStartEvent.InitiationMethod.NO_OPPONENT;
            case SEND_REMATCH_CHALLENGE:
            case ACCEPT_REMATCH_CHALLENGE:
                return GameStartEvent.InitiationMethod.REMATCH;
            case ONBOARDING_GAME:
            case RANDOM_CHALLENGE:
                return GameStartEvent.InitiationMethod.RANDOM_OPPONENT;
            case ACCEPT_CHALLENGE:
            case SEND_CHALLENGE:
                return GameStartEvent.InitiationMethod.CHALLENGE;
            case TOURNAMENT:
                return GameStartEvent.InitiationMethod.TOURNAMENT;
        }
        return null;
    }

    private GameEndEvent.InitiationMethod getMatchRoleForEnded() {
        switch (gameSession.getStartType()) {
            case SINGLE_PLAYER:
                return GameEndEvent.InitiationMethod.NO_OPPONENT;
            case SEND_REMATCH_CHALLENGE:
            case ACCEPT_REMATCH_CHALLENGE:
                return GameEndEvent.InitiationMethod.REMATCH;
            case ONBOARDING_GAME:
            case RANDOM_CHALLENGE:
                return GameEndEvent.InitiationMethod.RANDOM_OPPONENT;
            case ACCEPT_CHALLENGE:
            case SEND_CHALLENGE:
                return GameEndEvent.InitiationMethod.CHALLENGE;
            case TOURNAMENT:
                return GameEndEvent.InitiationMethod.TOURNAMENT;
        }
        return null;
    }

    private GameStartEvent.EnterThrough getNavigationSource() {
        // A rematch start overrides the previous-scene checks; otherwise the previous scene
        // decides, falling back to NOT_APPLICABLE.
        if (getMatchRole() == GameStartEvent.InitiationMethod.REMATCH) {
            return GameStartEvent.EnterThrough.REMATCH;
        } else if (navigationInfo.getPreviousSceneType() == NavigationInfo.SceneType.END_GAME) {
            return GameStartEvent.EnterThrough.GAME_RESULTS;
        } else if (navigationInfo.getPreviousSceneType() == NavigationInfo.SceneType.REMATCH) {
            return GameStartEvent.EnterThrough.NEW_OPPONENT;
        } else {
            return GameStartEvent.EnterThrough.NOT_APPLICABLE;
        }
    }

    @Override
    public void showDialog() {
        // Records the current scene as previous, so the next start event reports it as the last
        // scene and through getNavigationSource().
        navigationInfo.setPreviousScene(navigationInfo.getCurrentScene());

    }

    @Override
    public void onFinish() {
        gameEnded = true;
    }

    @Override
    public void setDuration(long duration) {
        // setDuration() and setCountdown() supply the start and end timestamps whose difference
        // gives the game length on end events.
        startTime=duration;
    }

    @Override
    public void setCountdown(long countdown) {
        endTime=countdown;
    }

    @Override
    public void setDelay(long delay) {
        pauseStartTime =delay;

    }

    @Override
    public void setDeadline(long deadline) {
        // Adds the interval since setDelay(); for example a pause at 10000 with resume at 13500
        // adds 3500. Repeated pauses accumulate until resetRoundState().
        totalPausedTime += deadline - pauseStartTime ;
    }

    @Override
    public void showItems(List<Topic> gameTopics) {
        // Keeps the caller's list as is; later changes the caller makes to it show up in
        // topic-choice events.
        topics= gameTopics;
    }

    @Override
    public void showScore(String name, int gamesPlayed, int xp, int coins) {
        // The gamesPlayed argument is stored as the player level and the name as the player title,
        // both for topic-choice events.
        playerLevel=gamesPlayed;
        playerXp=xp;
        playerCoins=coins;
        playerTitle=name;

    }

    @Override
    public void setProgress(int show) {
        // Index into topics of the chosen topic; all other indexes are reported as rejected.
        this.currentIndex = show;
    }

    @Override
    public void showIntro() {
        // This and the following scene callbacks only change the current scene in
        // TrackingNavigationInfo, which later events read.
        navigateTo(NavigationInfo.SceneType.SINGLE_PLAYER_NEXT_QUESTION);
    }

    @Override
    public void onPause() {
        navigateTo(NavigationInfo.SceneType.SINGLE_PLAYER_MATCH);
    }

    @Override
    public void onResume() {
        navigateTo(NavigationInfo.SceneType.SINGLE_PLAYER_END_SCENE);
    }

    @Override
    public void onStop() {
        navigateTo(NavigationInfo.SceneType.SINGLE_PLAYER_WILDCARD_SCENE);
    }

    @Override
    public void hideAll() {
        navigateTo(NavigationInfo.SceneType.SINGLE_PLAYER_START_GAME);
    }

    @Override
    public void onRestart() {
        navigateTo(NavigationInfo.SceneType.SINGLE_PLAYER_CONTINUE);
    }
    @Override
    public void showList(List<WildcardQuestion> hitsQuestion) {

        // Appends every question's topic without removing duplicates; the list is emptied only by
        // clearPendingTopics().
        for (WildcardQuestion question : hitsQuestion) {
            pendingTopics.add(question.topic);
        }
    }

    @Override
    public void showHints() {
        // The wildcard count is cleared with the pending topics, while answeredTotal is never
        // reset by this class.
        wildCardsUsed++;
        answeredTotal++;
    }

    @Override
    public void refresh() {

        // Each call advances three counters, and each has its own reset point: end events,
        // topic-choice events and continue-offer events.
        correctCount++;
        roundCorrect++;
        continueCount++;
    }

    @Override
    public void onClose() {

        // Reported as completed questions on end events and as questions played on continue
        // offers.
        questionsPlayed++;
    }

    @Override
    public void onExit() {

        // Reported as the level-up count on end events and zeroed after each one.
        levelUpCount++;
    }

    @Override
    public void showReward(RewardOffer.RewardAction response, final int gemsReward) {
        // The reward popup is reported only after the topic lookup succeeds; the total games
        // played is read from the current player at that moment.
        topicTrackingHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic tth) {
                RewardPopupEvent rewardPopupEvent = new RewardPopupEvent()
                        .setPopupType(RewardPopupEvent.PopupType.PVP_END_GAME_REWARD)
                        .setCurrentTab( navigationInfo.getCurrentTabName())
                        .setCurrentScene(navigationInfo.getValue())
                        .setPvpGamesPlayed(playerManager.getPlayer().gamesPlayedTotal)
                        .setNumberOfProductUnits(gemsReward)
                        .setProductRewarded(RewardPopupEvent.ProductReward.GEMS)
                        .setResponse(mapPopupResponse(response))
                        .setTopic(topicSlug)
                        .setTopicLanguage(tth.language)
                        .setTopicCategory(tth.category);

                analyticsManager.trackEvent(EventNames.REWARD_POPUP, rewardPopupEvent);
            }

            @Override
            public void onTrackingError(Throwable e) {

            }
        });


    }

    /**
     * Only DISMISS and CLAIM_REWARD are mapped; any other action gives null.
     */
    private RewardPopupEvent.PopupResponse mapPopupResponse(RewardOffer.RewardAction response) {
        switch (response) {
            case DISMISS:
                return RewardPopupEvent.PopupResponse.DISMISS;
            case CLAIM_REWARD:
                return RewardPopupEvent.PopupResponse.CLAIM_REWARD;
        }

        return null;
    }

    private void navigateTo(final NavigationInfo.SceneType location) {
        navigationInfo.changeScene(location);
    }

    @Override
    public void reset() {
        // Only changes the current scene; no event is sent here.
        navigateTo(NavigationInfo.SceneType.SEARCHING_FOR_OPPONENT);
    }

    @Override
    public void hideOverlay() {
        navigateTo(NavigationInfo.SceneType.MATCHUP_PREAMBLE);
    }

    @Override
    public void hideLoading() {
        navigateTo(NavigationInfo.SceneType.MATCH);
    }

    @Override
    public void setButtons(boolean frenzyAttack, boolean isPveGame) {
        // Sent synchronously; isPveGame selects the mode, and frenzyAttack is reported as whether
        // the end-game scene will open.
        final EndGameSceneEvent.GameMode vsType = isPveGame ? EndGameSceneEvent.GameMode.PVE : EndGameSceneEvent.GameMode.PVP;
        final EndGameSceneEvent endGameSceneEvent = new EndGameSceneEvent()
                .withWillOpenEndGameScene(frenzyAttack)
                .withGameMode(vsType);
        analyticsManager.trackEvent(EventNames.GAME_SCENE_RESTART, endGameSceneEvent);
    }

    // Milliseconds to seconds, truncated to hundredths
    private double toSeconds(long milli)
    {
        // Integer division first drops the last digit, then dividing by 100 gives seconds. For
        // example 1999 ms becomes 199 and then 1.99; truncation is toward zero, so -15 gives
        // -0.01.
        return ((double)(milli/10))/100;
    }


    @Override
    public void setLevel(int gameXPGained) {
        // Reported as game XP on topic-based end events and zeroed by resetRoundState().
        xpGained = gameXPGained;
    }

}
