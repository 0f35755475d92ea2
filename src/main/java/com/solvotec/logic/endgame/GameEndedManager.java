/*
 * Turns a finished quiz match into the GameData shown after the game, both computed locally and
 * rebuilt from the server's response. submitMatch builds a TournamentMatch request from the match
 * events and starts a cached, retried submission whose response is later mapped to GameData.
 * Meanwhile it computes a local GameData (scores, XP, levels, rounds) and reports it to analytics.
 * observeGame replays that submission's result, and getGame fetches a game, downloads its picture
 * question images and maps it the same way. State shared across calls lives in this singleton: the
 * last submission, tournament mode, the pending async flag and the game type. Most of it is
 * overwritten by each submitMatch.
 */
package com.solvotec.logic.endgame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.helpshift.util.HelpshiftContext;
import com.solvotec.RetryUtils;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.game.GameSession;
import com.solvotec.logic.game.ScoreCalculator;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.popup.ProductPromotionEndGameManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.MatchXP;
import com.solvotec.ui.endgame.entity.MysteryboxParcelable;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.RoundStats;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.RewardPopupData;

import app.events.Banner;
import app.events.BasePlayer;
import app.events.EquippedQuizzyAndBuff;
import app.events.MatchEvent;
import app.events.GameState;
import app.events.ImageCache;
import app.events.MatchLogic;
import app.events.MatchResult;
import app.events.MysteryBoxEntry;
import app.events.Player;
import app.events.PlayerAnswer;
import app.events.PlayerGameData;
import app.events.PlayerPayload;
import app.events.QuizAnswer;
import app.events.QuizzyConfig;
import app.events.Question;
import app.events.Reward;
import app.events.Round;
import app.events.ScoreTracker;
import app.events.Topic;
import app.events.TopicStats;
import app.events.TopicKind;
import app.events.Tournament;
import app.events.TournamentMatch;
import app.events.XpInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * A single instance is shared, so the mutable fields below carry over from one match to the next.
 */
@Singleton
public class GameEndedManager {

    private final Logger logger = LoggerFactory.getLogger(GameEndedManager.class);

    private final GameService gameService;
    private final PlayerManager playerManager;
    private final EntityConverter entityConverter;
    private final LevelCalculator levelCalculator;
    private final ImageCache imageDownloader;
    private final ImgixHandler imgixHandler;
    private final BannerHelper bannerHelper;
    private final RewardHelper rewardHelper;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final GameSceneView analyticsHandler;
    private final GameEndedQualifyHelper qualifyHelper;
    private TournamentManager tournamentManager;
    private final ProductPromotionEndGameManager productPromotionManager;
    private final BuffsManager buffsManager;
    private final WalletManager walletManager;
    private final QuizzyStaticConfigManager staticConfigManager;

    /**
     * Cached result of the most recent submitMatch. It is null until the first submission and
     * replaced, not merged, by each later one.
     */
    private Observable<GameData> gameObservable;
    /**
     * Set by buildGameData from whether the match had a tournament. computeMatchResult uses it to
     * pick the buff mode, and buildGameDataFromResponse passes it when converting players.
     */
    private boolean tournamentMode = false;
    /**
     * Set on each submitMatch and cleared by consumeAsyncFlag, so only the first caller after a
     * submission sees true.
     */
    protected boolean pendingAsync;
    /**
     * Updated only when the match has a room, so a match without one leaves the previous match's
     * type in place. It is null before any such match.
     */
    private TopicKind gameType;

    @Inject
    public GameEndedManager(GameService gameService,
                            PlayerManager playerManager,
                            EntityConverter entityConverter,
                            LevelCalculator levelCalculator,
                            BannerHelper bannerHelper,
                            RewardHelper rewardHelper,
                            ImageCache imageDownloader,
                            ImgixHandler imgixHandler,
                            TrackingNavigationInfo trackingNavigationInfo,
                            GameSceneView analyticsHandler,
                            GameEndedQualifyHelper qualifyHelper,
                            ProductPromotionEndGameManager productPromotionManager,
                            BuffsManager buffsManager,
                            TournamentManager tournamentManager,
                            WalletManager walletManager,
                            QuizzyStaticConfigManager staticConfigManager) {
        this.gameService = gameService;
        this.playerManager = playerManager;
        this.entityConverter = entityConverter;
        this.levelCalculator = levelCalculator;
        this.imageDownloader = imageDownloader;
        this.imgixHandler = imgixHandler;
        this.bannerHelper = bannerHelper;
        this.rewardHelper = rewardHelper;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.analyticsHandler = analyticsHandler;
        this.qualifyHelper = qualifyHelper;
        this.productPromotionManager = productPromotionManager;
        this.buffsManager = buffsManager;
        this.tournamentManager = tournamentManager;

        this.walletManager = walletManager;
        this.staticConfigManager = staticConfigManager;
    }

    /**
     * Returns at once with GameData computed locally from the events, while the server submission
     * runs in the background and can be picked up through observeGame. The events are iterated
     * several times (request, round stats, stats count), so the Iterable must be re-iterable.
     */
    public GameData submitMatch(Iterable<MatchEvent> events,
                                  final String gameId,
                                  Opponent opponent,
                                  PlayerUi me,
                                  MatchLogic matchLogic,
                                  ScoreTracker matchTracker,
                                  Boolean wasWinner,
                                  boolean pendingAsync,
                                  int opponentBetsCount,
                                  int myBetsCount,
                                  boolean isVsRobot,
                                  EquippedQuizzyAndBuff equippedQuizzyAndBuff) {

        // Built first because its networkError and surrenderedId flags decide the local result
        // computed below.
        final TournamentMatch tournamentMatch = buildSubmitRequest(events, me.playerId, opponent.playerId, matchLogic);
        this.pendingAsync = pendingAsync;
        // Shared by the response mapping and the local round stats, so both resolve picture
        // questions to the same local files.
        final PlayerPayload payload = matchLogic.getMatchStore();

        // Robot matches use the quick-play endpoint. They skip both the first-view topic update
        // and the buff usage deduction done in the other branch.
        if (isVsRobot) {
            gameObservable = gameService.submitQuickPlay(gameId, tournamentMatch)
                    .retryWhen(new RetryUtils.NetworkRetryFunction(3
                            , new Func1<Integer, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(Integer delayInSeconds) {
                            // The retry helper supplies the delay, and returning a timer makes the
                            // next attempt wait that many seconds; for example, 2 gives a
                            // two-second pause.
                            logger.info("Error submitting match will retry in {} seconds", delayInSeconds);
                            return Observable.timer(delayInSeconds, TimeUnit.SECONDS);
                        }
                    }))
                    .filter(new Func1<MatchResponse, Boolean>() {
                        @Override
                        public Boolean call(MatchResponse matchResponse) {
                            // Null responses are dropped so buildGameDataFromResponse never
                            // dereferences one.
                            return matchResponse != null;
                        }
                    })
                    .map(new Func1<MatchResponse, GameData>() {
                        @Override
                        public GameData call(MatchResponse response) {
                            return buildGameDataFromResponse(response, payload, true);
                        }
                    }).cache(1);
        } else {
            // firstViewAction runs on the raw response before mapping, so the stored topic stats
            // are updated before GameData is built.
            gameObservable = gameService.submitGame(gameId, tournamentMatch)
                    .retryWhen(new RetryUtils.NetworkRetryFunction(3
                            , new Func1<Integer, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(Integer delayInSeconds) {
                            logger.info("Error submitting match will retry in {} seconds", delayInSeconds);
                            return Observable.timer(delayInSeconds, TimeUnit.SECONDS);
                        }
                    }))
                    .filter(new Func1<MatchResponse, Boolean>() {
                        @Override
                        public Boolean call(MatchResponse matchResponse) {
                            return matchResponse != null;
                        }
                    }).doOnNext(firstViewAction)
                    .map(new Func1<MatchResponse, GameData>() {
                        @Override
                        public GameData call(MatchResponse response) {
                            // Runs once per emitted response because the cache sits after it. The
                            // equipped buff slot is therefore charged once per submission, not
                            // once per subscriber.
                            if (equippedQuizzyAndBuff != null) {
                                buffsManager.deductBuffuseageByGameType(equippedQuizzyAndBuff.getSlotId());
                            }
                            return buildGameDataFromResponse(response, payload, false);
                        }
                    }).cache(1);
        }

        // Subscribing here starts the request even if nobody observes the game. Failures are only
        // logged, and the cached error is what later subscribers receive.
        gameObservable.subscribe(new Action1<GameData>() {
            @Override
            public void call(final GameData gameData) {
                logger.info("Match submitted successfully. gameId={}", gameData.getGameId());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error submitting match", throwable);
            }
        });

        // Build the game data
        GameData gameData = buildGameData(me,
                opponent,
                matchLogic,
                matchTracker,
                buildRoundStats(events, payload),
                tournamentMatch.networkError,
                me.playerId.equals(tournamentMatch.surrenderedId),
                opponent.playerId.equals(tournamentMatch.surrenderedId),
                isVsRobot);

        // Match data from the logic, used for the player's XP from before this match in the
        // analytics calls.
        final GameState fetchedGame = matchLogic.getMatchData();
        //setting qualifying Data for PP Evaluation.
        List<GameSession.AchievementGoal> achievementList = productPromotionManager.evaluateEndGame(gameData);

        // Exactly one analytics call is made, and the last branch is reached only with a
        // tournament. Each branch calls toOutcome, which for robot matches also deducts a wallet
        // charge on a loss or surrender, so a second call would deduct again.
        if (isVsRobot) {
            int currentPlayerScore = 0;
            // Missing topic data is reported as 0 XP.
            if(fetchedGame.getPlayerTopicData(me.playerId) != null) {
                currentPlayerScore = fetchedGame.getPlayerTopicData(me.playerId).totalXp;
            }
            analyticsHandler.showPlayerStats(countStats(events), gameData.getPlayerXp().total, currentPlayerScore,
                    wasWinner, toOutcome(gameData.getResult().endState, isVsRobot), achievementList, myBetsCount, opponentBetsCount);

        } else if (matchLogic.getTournament() == null) {
            int currentPlayerScore = 0;
            if(fetchedGame.getPlayerTopicData(me.playerId) != null) {
                currentPlayerScore = fetchedGame.getPlayerTopicData(me.playerId).totalXp;
            }
            analyticsHandler.showOpponentCard(countStats(events),
                    gameData.getPlayedTopic() != null ? gameData.getPlayedTopic().name : "",
                    currentPlayerScore,
                    gameData.getPlayerXp().total, wasWinner, toOutcome(gameData.getResult().endState, isVsRobot), achievementList, myBetsCount, opponentBetsCount);
        } else if (matchLogic.getTournament() != null){
            // Tournament matches also report the entry fee from the GameData tournament, which
            // buildGameData sets whenever the match has one.
            analyticsHandler.showOpponentCardWithTitle(countStats(events), gameData.getPlayedTopic().name,
                    fetchedGame.getPlayerTopicData(me.playerId) != null ? fetchedGame.getPlayerTopicData(me.playerId).totalXp : 0,
                    gameData.getPlayerXp().total, wasWinner, toOutcome(gameData.getResult().endState, isVsRobot), achievementList, gameData.getTournament().entryFee, myBetsCount, opponentBetsCount);
        }

        // Counted for every submission, including network errors and surrenders.
        playerManager.incrementGamesPlayed();

        // determine qualifying game
        qualifyHelper.qualifyForTopic(matchLogic.getRoom(), gameData);

        if(matchLogic.getRoom() != null) {
            gameType = matchLogic.getRoom().type;
        }

        return gameData;
    }

    /**
     * For example, after submitting game A, observeGame(A) replays A's GameData, while
     * observeGame(B) completes with no items once A's result completes. Before any submission it
     * completes immediately.
     */
    public Observable<GameData> observeGame(final String gameId) {
        if (gameObservable == null) {
            return Observable.empty();
        }

        return gameObservable.filter(new Func1<GameData, Boolean>() {
            @Override
            public Boolean call(GameData gameData) {
                return gameData.getGameId().equals(gameId);
            }
        });
    }

    /**
     * Fills a TournamentMatch builder with the participants (me first), the tournament details and
     * one round per answer event. Flags from error events override the defaults set first.
     */
    protected TournamentMatch buildSubmitRequest(Iterable<MatchEvent> events, String myId, String opponentId, MatchLogic matchLogic) {
        ScoreTracker matchTracker = new ScoreTracker();
        TournamentMatch.TournamentMatchBuilder builder = new TournamentMatch.TournamentMatchBuilder();

        // Build submit request
        builder.setClientClock(new Date());
        builder.setAsync(matchLogic.isConnected());
        // Defaults for a clean match, which ERROR_SURRENDERED and ERROR_NETWORK_ERROR events
        // overwrite.
        builder.setSurrenderedId(null);
        builder.setNetworkError(false);
        builder.addParticipant(myId);
        builder.addParticipant(opponentId);



        // Check if the logic is running in tournament mode
        Tournament tournament = matchLogic.getTournament();
        if (tournament != null) {
            // Set tournament ID
            builder.setTournamentId(tournament.id);
            // Set bucket index
            builder.setBucketIndex(tournament.bucketIndex);
            // Set fee
            builder.setEntryFee(tournament.entryFee);
            // compareTo == 0 is a plain string equality test, and the null check avoids passing
            // null to it. The ticket fee and type are sent only for ticket tournaments.
            if( tournament.type!=null && "PVP_TICKET_TOURNAMENT".compareTo(tournament.type) == 0) {
                builder.setTickets(tournament.getTicketsFee());
                builder.setTournamentType(tournament.type);
            }
            // Any failure here, such as a missing room or a payout string that is not an integer,
            // is logged, and the request goes out without a reward payout.
            try {
                String topicSlug = matchLogic.getRoom().slug;
                int rewardPayout = Integer.parseInt(tournamentManager.getRewardsPayout(tournament.entryFee, topicSlug));
                builder.setRewardPayout(rewardPayout);
            }catch(Exception ex) {
                Log.i("GameEndedManager", ex+"");
            }
        }

        // Both answer events add a round with the same fields, keyed by event index, and other
        // event types are skipped.
        for (MatchEvent gameEvent : events) {
            matchTracker.addRoundScore(gameEvent);

            switch (gameEvent.type) {
                case OPPONENT_ANSWERED: {
                    // Prepare the answer
                    builder.addPlayerRound(gameEvent.index,
                            gameEvent.details.question.id,
                            gameEvent.details.text,
                            gameEvent.details.answer);
                    break;
                }
                case PLAYER_ANSWERED: {
                    // Prepare the answer
                    builder.addPlayerRound(gameEvent.index,
                            gameEvent.details.question.id,
                            gameEvent.details.text,
                            gameEvent.details.answer);
                    break;
                }
                // The surrendering player's id arrives in the event text, and with several such
                // events the last one wins.
                case ERROR_SURRENDERED: {
                    builder.setSurrenderedId(gameEvent.details.text);
                    break;
                }
                // For tournaments, the winner flag comes from the device's connectivity at the
                // moment the request is built. If the network is up or coming up, the player is
                // marked as winner.
                case ERROR_NETWORK_ERROR: {
                    builder.setNetworkError(true);
                    if (matchLogic.getTournament() != null ) {
                        if (isNetworkAvailable()) {
                            builder.setWinner(true);
                        } else {
                            builder.setWinner(false);
                        }
                    }
                    break;
                }
                default:
                    continue;
            }
        }

        return builder.create();
    }

    /**
     * Looks up the question's local image path in the payload by question id, and lets
     * EntityConverter build the UI question from both.
     */
    protected QuestionUi toQuestionUi(Question question, PlayerPayload payload) {
        return entityConverter.createQuestion(question, payload.getValues().get(question.id));
    }

    /**
     * Drops rounds that have -1 as correct answer index or player score. Removing through the
     * iterator avoids a ConcurrentModificationException while looping.
     */
    private void removeInvalidRounds(List<RoundStats> roundStats) {
        Iterator<RoundStats> it = roundStats.iterator();
        while(it.hasNext()) {
            RoundStats roundStat = it.next();
            if (roundStat.getCorrectAnswerIndex() == -1 || roundStat.getPlayerScore() == -1) {
                it.remove();
            }
        }
    }

    /**
     * Decides the result in priority order: network error, player surrender, opponent surrender,
     * async challenge, then score comparison. XP is 40 for finishing, plus the player's own score,
     * plus 100 for a win or 50 for a draw. That sum is scaled by the multiplier and raised by the
     * equipped buff percentage.
     */
    protected void computeMatchResult(GameData gameData,
                                      ScoreTracker matchTracker,
                                      double playerXpMultiplier,
                                      boolean networkError,
                                      boolean playerSurrendered,
                                      boolean opponentSurrendered,
                                      GameSession.GameMode gameMode, boolean isVsRobot) {
        // Get games totals
        int playerScores = matchTracker.getPlayerScore();
        int opponentScores = matchTracker.getOpponentScore();

        // Only SUBMITTING_CHALLENGE mode counts as async, and its surrender states get the ASYNC_
        // variants.
        boolean isAsync = gameMode == GameSession.GameMode.SUBMITTING_CHALLENGE;
        int xpForFinishing;
        int xpForWinning = 0;

        // Define winner/loser
        Result.State gameResult;
        // A network error zeroes both scores and all bonuses, so the player gains no XP at all.
        if (networkError) {
            gameResult = Result.State.ERROR;
            // Nullify game totals
            playerScores = 0;
            opponentScores = 0;
            // No XP for finishing
            xpForFinishing = 0;
        } else if (playerSurrendered) {
            // Surrendering zeroes the player's score and leaves both bonuses at 0, giving 0 XP.
            gameResult = isAsync ?
                    Result.State.ASYNC_PLAYER_SURRENDERED :
                    Result.State.PLAYER_SURRENDERED;
            // Nullify my total
            playerScores = 0;
            // No XP
            xpForFinishing = 0;
        } else if (opponentSurrendered) {
            // The opponent's surrender counts like a win: 40 plus own score plus 100, with the
            // opponent's score zeroed.
            gameResult = isAsync ?
                    Result.State.ASYNC_OPPONENT_SURRENDERED :
                    Result.State.OPPONENT_SURRENDERED;
            xpForFinishing = 40;
            // Nullify opponents total
            opponentScores = 0;
            // XP based on your score
            xpForWinning = 100;
        } else if (isAsync) {
            // The -1 markers are kept in MatchXP but clamped to 0 below, so an async challenge
            // earns only the player's score; for example, a score of 60 gives 60 before the
            // multiplier.
            gameResult = Result.State.ASYNC_INITIAL;
            // No XP for async games
            xpForFinishing = -1;
            xpForWinning = -1;
        } else if (playerScores > opponentScores) {
            gameResult = Result.State.PLAYER_WON;
            // XP based on your score
            xpForFinishing = 40;
            xpForWinning = 100;
        } else if (playerScores == opponentScores) {
            // A draw gives 40 plus score plus 50, and a loss (the else branch) gives 40 plus
            // score.
            gameResult = Result.State.DRAW;
            // Game must be a draw
            // XP based on your score
            xpForFinishing = 40;
            xpForWinning = 50;
        } else {
            gameResult = Result.State.OPPONENT_WON;
            // Opponent won player lost
            // Base XP on your score
            xpForFinishing = 40;
        }

        // Math.max turns the async -1 markers into 0 for this sum.
        int xpTotal = Math.max(0, xpForFinishing) +
                playerScores +
                Math.max(0, xpForWinning);

        // The cast truncates toward zero after scaling; for example, 210 * 1.5 gives 315.
        int matchXP = (int) (xpTotal * playerXpMultiplier);
        int total;
        int isvsRobotMode = 0;
        // tournamentMode must already be set for this match, which buildGameData does before
        // calling here.
        QuizzyConfig.GameMode mode =   tournamentMode ? QuizzyConfig.GameMode.PVP_TOURNAMENT : QuizzyConfig.GameMode.PVP ;
        // Robot matches get no buff bonus. Otherwise the equipped buff amount for the PvP or
        // PvP-tournament mode is read and used as a percentage.
        if(!isVsRobot) {
            isvsRobotMode = staticConfigManager.getEquippedBuffAmount(mode.toString());
        }

        // Worked example: a score of 70 against 50, a multiplier of 1.5 and a buff of 10. That
        // gives 40+70+100 = 210, then 315 after the multiplier, then ceil(31.5) = 32 bonus, for a
        // total of 347.
        int buffIncrement = (int) Math.ceil((double) matchXP * isvsRobotMode * 0.01); //Total buffIncrement=obtained XP*percentage value
        total = matchXP + buffIncrement;
        gameData.setPlayerXp(new MatchXP(xpForFinishing, playerScores, xpForWinning, playerXpMultiplier, total, buffIncrement));

        // Build the result
        gameData.setResult(new Result(gameResult));

        gameData.setPlayerScore(playerScores);
        gameData.setOpponentScore(opponentScores);
    }

    /**
     * Builds the locally computed GameData. tournamentMode is set first because computeMatchResult
     * reads it.
     */
    protected GameData buildGameData(PlayerUi me, Opponent opponent,
                                     MatchLogic matchLogic,
                                     ScoreTracker matchTracker,
                                     List<RoundStats> roundStatsList,
                                     boolean networkError,
                                     boolean playerSurrendered,
                                     boolean opponentSurrendered, boolean isVsRobot) {

        tournamentMode = matchLogic.getTournament() != null;

        // Create the game data
        GameState game = matchLogic.getMatchData();
        GameData gameData = new GameData(game.id);

        // Get my previous game data
        PlayerGameData previousMyGameData = game.getPlayerGameData(me.playerId);
        PlayerGameData oppGameData = game.getPlayerGameData(opponent.playerId);
        // Found previous game data, set the total xp
        int totalXp = 0;
        // Prior XP counts only from non-quick-play topic stats; otherwise the level after is
        // computed from 0.
        if (previousMyGameData != null
                && previousMyGameData.topicStats != null
                && !previousMyGameData.topicStats.isQuickPlay()) {
            totalXp = previousMyGameData.topicStats.totalXp;
        }

        //getting multiplier
        double xpMultiplier = 1;
        // Defaults to a 1x multiplier when the player has no game data.
        if (previousMyGameData != null) {
            xpMultiplier = previousMyGameData.xpMultiplier;
        }


        // Find my level before the match started
        int myLevelBeforeMatch = game.getPlayerLevelBeforeMatch(me.playerId);
        // Compute match result
        computeMatchResult(gameData,
                matchTracker,
                xpMultiplier,
                networkError,
                playerSurrendered,
                opponentSurrendered,
                matchLogic.getMode(), isVsRobot);
        // Setup player and opponent
        gameData.setPlayer(me);
        gameData.setOpponent(opponent);
        // Setup totals
        gameData.setMatchMaxScore(game.questions.size() * 10);
        // Setup rounds
        gameData.setRoundStatsList(roundStatsList);
        // Setup levels
        gameData.setPlayerLevelBefore(myLevelBeforeMatch);
        // The level after is the level for prior XP plus this match's total; for example, 900 +
        // 347 means 1247 XP is passed to the level calculator.
        gameData.setPlayerLevelAfter(levelCalculator.getLevelIndex(totalXp + gameData.getPlayerXp().total));
        gameData.setPlayerXpBefore(totalXp);
        gameData.setOpponentLevel(matchLogic.getOpponentLevel());

        // Setup game topic
        if (matchLogic.getRoom() != null) {
            gameData.setPlayedTopic(entityConverter.createTopic(matchLogic.getRoom()));
        }
        // Setup the game mode
        gameData.setGhostGame(matchLogic.getMode() == GameSession.GameMode.GHOST);
        // Setup Tournament
        if (matchLogic.getTournament() != null) {
            // A missing tournament type is filled with PVP_TOURNAMENT on the Tournament object
            // itself, so later readers of that object also see the default.
            Tournament t = matchLogic.getTournament();
            String type = t.type == null ? "PVP_TOURNAMENT" : t.type;
            t.type = type;
            gameData.setTournament(entityConverter.createTournament(t));
        }
        return gameData;
    }

    /**
     * Reflects the most recent buildGameData call.
     */
    public boolean isTournament() {
        return tournamentMode;
    }


    // Builds the game data from the server's match response
    private GameData buildGameDataFromResponse(MatchResponse response, PlayerPayload payload, boolean isVsRobot) {
        Player player = playerManager.getPlayer();
        MatchResult matchResult = response.result;
        // The keys are copied into a two-slot array, and whichever of the first two is not the
        // current player is taken as the opponent.
        String[] playerKeySet = response.result.game.players.keySet().toArray(new String[2]);
        String opponentId = null;
        BasePlayer opponent = null;
        if (playerManager.isMe(playerKeySet[0])) {
            opponentId = playerKeySet[1];
        } else {
            opponentId = playerKeySet[0];
        }
        opponent = matchResult.game.players.get(opponentId).player;
        GameData gameData = new GameData(matchResult.game.id);

        gameData.setPlayer(entityConverter.createPlayer(player,tournamentMode, isVsRobot));
        gameData.setOpponent(entityConverter.createOpponent(opponent, tournamentMode, isVsRobot));

        gameData.setResult(buildResult(matchResult, player));

        // Here the maximum score comes from ScoreCalculator.basePoints, instead of question count
        // times 10 as in the local path.
        gameData.setMatchMaxScore(ScoreCalculator.basePoints);
        gameData.setRoundStatsList(buildRoundStatsFromResult(matchResult, player, opponent, payload));

        gameData.setPlayerScore(matchResult.xps.get(player.id).matchXP);
        gameData.setOpponentScore(matchResult.xps.get(opponent.id).matchXP);

        // Level and topic fields are set only for non-quick-play topic stats. The opponent's level
        // also needs the opponent's topicStats to be present.
        if (matchResult.game.players.get((player.id)).topicStats != null &&
                !matchResult.game.players.get((player.id)).topicStats.isQuickPlay()) {
            gameData.setPlayerLevelBefore(levelCalculator.getLevelIndex(matchResult.game.players
                    .get(player.id).topicStats.totalXp));
            gameData.setPlayerLevelAfter(levelCalculator.getLevelIndex(matchResult.game.players
                    .get(player.id).topicStats.totalXp + matchResult.xps.get(player.id).total));
            gameData.setPlayerXpBefore(matchResult.game.players
                    .get(player.id).topicStats.totalXp);
            gameData.setOpponentLevel(matchResult.game.players
                    .get(opponent.id).topicStats.xpLevel.level);
            Topic t = matchResult.game.players
                    .get(player.id).topicStats.topic;
            gameData.setPlayedTopic(entityConverter.createTopic(t));
        }
        // Setup the game mode
        gameData.setGhostGame(matchResult.ghostMatch);
        // Setup Tournament
        if (matchResult.game.tournament != null) {
            // Same default-type rule as in buildGameData, again written back onto the server's
            // Tournament object.
            Tournament t = matchResult.game.tournament;
            String type = t.type == null ? "PVP_TOURNAMENT" : t.type;
            t.type = type;
            gameData.setTournament(entityConverter.createTournament(t));
        }
        
        // The new-question count is set only when the server reports one for this player.
        if(matchResult.newQuestions!=null && matchResult.newQuestions.containsKey(player.id)){
        	 gameData.setNewQuestionsCount(matchResult.newQuestions.get(player.id));
        }
       
        gameData.setBanners(buildBanners(matchResult, player));
        gameData.setRewards(buildRewards(matchResult, player));

        XpInfo playerXpInfo = matchResult.xps.get(player.id);
        //  conversion to popup friendly object

        int total;
        total = playerXpInfo.total;
        // The server's XP parts are copied as they are, including the buff increment, instead of
        // being recomputed as in computeMatchResult.
        gameData.setPlayerXp(new MatchXP(playerXpInfo.finishXP, playerXpInfo.matchXP,
                playerXpInfo.winXP, playerXpInfo.xpMultiplier, total,  playerXpInfo.buffIncrement));

        gameData.setIsFirstView(matchResult.firstView);
        gameData.setCurrentRank(matchResult.currentRank);
        gameData.setPreviousRank(matchResult.previousRank);
        gameData.setWinCounter(matchResult.winCounter);
        gameData.setRequiredWins(matchResult.requiredWins);

        // Unified level progress, when present, is both put in the GameData and stored on the
        // player manager.
        if (matchResult.ulp != null) {
            gameData.setCumulativeXp(matchResult.ulp.cumulativeXp);
            gameData.setUnifiedLevel(matchResult.ulp.unifiedLevel);
            gameData.setReputationPoints(matchResult.ulp.reputationPoints);
            gameData.setNextLevelXp(matchResult.ulp.nextLevelXp);
            gameData.setDidLevelUp(matchResult.ulp.didLevelUp);
            playerManager.setULP(matchResult.ulp);
        }

        // Level-up boxes are listed before win-counter boxes in one list. With neither present the
        // list is empty, not null.
        ArrayList<MysteryboxParcelable> mysteryboxParcelables = new ArrayList<>();
        if (matchResult.levelUpMysteryBoxData != null) {
            for (MysteryBoxEntry entry : matchResult.levelUpMysteryBoxData) {
                MysteryboxParcelable mysteryboxParcelable = new MysteryboxParcelable();
                mysteryboxParcelable.setIdentifier(entry.identifier);
                mysteryboxParcelable.setUniqueID(entry.mysteryBox.uniqueID);
                mysteryboxParcelable.setBoxId(entry.mysteryBox.boxId);
                mysteryboxParcelable.setCategory(entry.mysteryBox.category);
                mysteryboxParcelables.add(mysteryboxParcelable);
            }
        }

        if (matchResult.winCounterMysteryBoxData != null) {
            for (MysteryBoxEntry entry : matchResult.winCounterMysteryBoxData) {
                MysteryboxParcelable mysteryboxParcelable = new MysteryboxParcelable();
                mysteryboxParcelable.setIdentifier(entry.identifier);
                mysteryboxParcelable.setUniqueID(entry.mysteryBox.uniqueID);
                mysteryboxParcelable.setBoxId(entry.mysteryBox.boxId);
                mysteryboxParcelable.setCategory(entry.mysteryBox.category);
                mysteryboxParcelables.add(mysteryboxParcelable);
            }
        }

        gameData.setMysteryBoxes(mysteryboxParcelables);

        // Icons and topic names are filled in the same pass, so position i in one list matches
        // position i in the other; the order is the map's iteration order.
        if (matchResult.topicsIconUrl != null) {
            ArrayList<String> iconUrl = new ArrayList<>();
            ArrayList<String> topics  = new ArrayList<>();

            for (HashMap.Entry<String, String> entry : matchResult.topicsIconUrl.entrySet()) {
                iconUrl.add(entry.getValue());
                topics.add(entry.getKey());
            }

            gameData.setTopicsIconUrl(iconUrl);
            gameData.setTopics(topics);
        }

        // Only the XP values are kept, in that map's iteration order.
        if (matchResult.topicsXp != null) {
            ArrayList<Integer> topicXp  = new ArrayList<>();

            for (HashMap.Entry<String, Integer> entry : matchResult.topicsXp.entrySet()) {
                topicXp.add(entry.getValue());
            }

            gameData.setTopicsXp(topicXp);
        }
        gameData.setRpGained(matchResult.rpGained);
        return gameData;
    }

    /**
     * Fetches a game by id, applies the first-view stats update, downloads the picture question
     * images, then pairs the response with the resulting payload. It is not cached, so every
     * subscription issues a new request, and isVsRobot is passed as false.
     */
    public Observable<GameData> getGame(final String gameId) {

        return gameService.getGame(gameId).doOnNext(firstViewAction).flatMap(new Func1<MatchResponse, Observable<PlayerPayload>>() {
            @Override
            public Observable<PlayerPayload> call(MatchResponse response) {
                // loadQuestionImages emits a single payload, so each response yields one GameData.
                return loadQuestionImages(response.result.game.questions);
            }
        }, new Func2<MatchResponse, PlayerPayload, GameData>() {
            @Override
            public GameData call(MatchResponse response, PlayerPayload payload) {

                return buildGameDataFromResponse(response, payload, false);
            }
        });
    }

    /**
     * Only picture questions are downloaded, and their ids and URLs are collected in matching
     * order.
     */
    private Observable<PlayerPayload> loadQuestionImages(List<Question> questions) {
        List<String> urls = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Build the list
        for (Question question : questions) {
            if ("picture".equals(question.type)) {
                // Add the URL to the list
                urls.add(question.getPhotoUrl());
                // Add the ID to the list
                ids.add(question.id);
            }
        }


        // No picture questions, nothing to fetch
        if (urls.isEmpty()) {
            // An empty payload is emitted directly, because reduce on an empty stream would signal
            // an error instead of a value.
            return Observable.just(new PlayerPayload(new HashMap<String, String>()));
        }

        // Download images and zip them with ID to form the payload
        return
                Observable.zip(Observable.from(ids), Observable.from(urls)
                        .flatMap(new Func1<String, Observable<File>>() {
                            // Each URL is rewritten for the question-image target before download.
                            // zip then pairs the i-th id with the i-th file emitted.
                            @Override
                            public Observable<File> call(String url) {
                                // Create the URL
                                String modUrl = imgixHandler.modifyUrl(url, ImgixImageTarget.QUESTION_IMAGE);
                                // Return the observable
                                return imageDownloader.getImageFile(modUrl);
                            }
                        }), new Func2<String, File, PlayerPayload>() {
                            @Override
                            public PlayerPayload call(String id, File file) {
                                // Each pair becomes a one-entry payload mapping the id to the
                                // absolute file path.
                                Map<String, String> pathMap = new HashMap<>();
                                pathMap.put(id, file.getAbsolutePath());
                                return new PlayerPayload(pathMap);
                            }
                        })
                        // Reduce stream to a single event
                        .reduce(new Func2<PlayerPayload, PlayerPayload, PlayerPayload>() {
                            @Override
                            public PlayerPayload call(PlayerPayload payload1, PlayerPayload payload2) {
                                // Merging into the first payload gathers all entries into one
                                // object; for example, three picture questions give one payload
                                // with three paths.
                                payload1.merge(payload2);
                                return payload1;
                            }
                        });
    }

    /**
     * Builds one popup per reward the server listed for this player, all using the player's
     * picture URL. No entry for the player gives an empty list.
     */
    private List<RewardPopupData> buildRewards(MatchResult matchResult, Player player) {
        List<RewardPopupData> popupData = new ArrayList<>();
        if (matchResult.rewards.get(player.id) != null) {
            String url = player.getPictureUrl();
            for (Reward reward : matchResult.rewards.get(player.id)) {
                    popupData.add(rewardHelper.buildRewardPopupData(reward, url, player.id));
            }
        }
        return popupData;
    }

    private List<BannerPopupData> buildBanners(MatchResult matchResult, Player player) {
        List<BannerPopupData> banners = new ArrayList<>();

        // Banners the player already has are skipped, and each new one is also passed to
        // updatePlayerBanners.
        if (matchResult.banners.size() > 0 && matchResult.banners.containsKey(player.id) && matchResult.banners.get(player.id) != null ) {
            for (Banner banner : matchResult.banners.get(player.id)) {
                if (bannerHelper.isNotDuplicate(banner, player.banners)) {
                    banners.add(bannerHelper.toBannerPopupData(banner));
                    playerManager.updatePlayerBanners(banner);
                }
            }
        }

        return banners;
    }

    /**
     * Running player score up to and including the given round, with rounds numbered from 1. A
     * missing round is logged and adds nothing; for example, rounds 1:10, 2 missing and 3:15 give
     * 25 at round 3.
     */
    private int sumPlayerScores(HashMap<Integer, ScoreTracker> gameMap, int round) {
        int sum = 0;
        for (int i = 1; i <= round; i++) {
            if(gameMap.containsKey(i)) {
                sum += gameMap.get(i).getPlayerScore();
            } else {
            	logger.error("Scores for round "+ round +" is missing");
            }
        }
        return sum;
    }

    /**
     * Same running sum as sumPlayerScores, for the opponent's scores.
     */
    private int sumOpponentScores(HashMap<Integer, ScoreTracker> gameMap, int round) {
        int sum = 0;
        for (int i = 1; i <= round; i++) {
        	if(gameMap.containsKey(i)){
        		sum += gameMap.get(i).getOpponentScore();
        	}else{
            	logger.error("Scores for round "+ round +" is missing");
            }
        }
        return sum;
    }

    /**
     * Makes two passes over the events. The first creates a ScoreTracker per answered round and a
     * RoundStats per shown question. The second fills in answers and correct indexes, so a round
     * is filled even when its answer events come before its SHOW_QUESTION event.
     */
    private List<RoundStats> buildRoundStats(Iterable<MatchEvent> events, PlayerPayload payload) {
        // Placeholder for the rounds
        List<RoundStats> roundStats = new ArrayList<>();
        HashMap<Integer, RoundStats> map = new HashMap<>();
        HashMap<Integer, ScoreTracker> gameTrackerList = new HashMap<>();

        // Prepare the rounds
        for (MatchEvent gameEvent : events) {
            switch (gameEvent.type) {
                case OPPONENT_ANSWERED:
                case PLAYER_ANSWERED:
                    // Both players' answers for one round feed the same tracker.
                    if (!gameTrackerList.containsKey(gameEvent.index)) {
                        gameTrackerList.put(gameEvent.index, new ScoreTracker());
                    }
                    gameTrackerList.get(gameEvent.index).addRoundScore(gameEvent);
                    break;
                case SHOW_QUESTION:
                    // Add round stats object
                    RoundStats roundStat1 = new RoundStats(toQuestionUi(gameEvent.details.question, payload));
                    map.put(gameEvent.index, roundStat1);
                    break;
                default:
                    // Ignore event
                    break;
            }
        }

        // Build the rounds
        for (MatchEvent gameEvent : events) {
            switch (gameEvent.type) {
                case SHOW_CORRECT_ANSWER:
                    // Events for rounds that never had a SHOW_QUESTION are ignored.
                    if (map.containsKey(gameEvent.index)) {
                        map.get(gameEvent.index).setCorrectAnswerIndex(gameEvent.details.answerIndex);
                    }
                    break;
                case PLAYER_ANSWERED:
                    if (map.containsKey(gameEvent.index)) {
                        // A null answer index is stored as -1, and the score stored is the running
                        // total up to this round.
                        map.get(gameEvent.index).setPlayerAnswerIndex(gameEvent.details.answerIndex == null ? -1 : gameEvent.details.answerIndex);
                        map.get(gameEvent.index).setPlayerScore(sumPlayerScores(gameTrackerList, gameEvent.index));
                        // The answer time is rounded up to an int; for example, 3.2 becomes 4.
                        map.get(gameEvent.index).setPlayerAnswerTime((int) Math.ceil(gameEvent.details.answer.answerTime));
                    }
                    break;
                case OPPONENT_ANSWERED:
                    if (map.containsKey(gameEvent.index)) {
                        int opponentAnswerIndex = gameEvent.details.answerIndex == null ? -1 : gameEvent.details.answerIndex;
                        map.get(gameEvent.index).setOpponentAnswerIndex(opponentAnswerIndex);
                        map.get(gameEvent.index).setOpponentScore(sumOpponentScores(gameTrackerList, gameEvent.index));
                        map.get(gameEvent.index).setOpponentAnswerTime((int) Math.ceil(gameEvent.details.answer.answerTime));
                    }
                    break;
                default:
                    // Ignore event
                    break;
            }
        }

        // Sort the rounds by index
        List<Integer> indices = new ArrayList<>(map.keySet());
        // Orders the round indices in ascending order.
        Collections.sort(indices, new Comparator<Integer>() {
            @Override
            public int compare(Integer index1, Integer index2) {
                return index1.compareTo(index2);
            }
        });

        // Rounds are expected to run 1, 2, 3 without gaps. A gap is only logged, and the rounds
        // keep their sorted order.
        int expectedRoundId = 1;
        // Move the rounds into the list
        for (int index : indices) {
            RoundStats stats = map.get(index);
            roundStats.add(stats);

            if (expectedRoundId != index) {
            	logger.error("Expected round " + expectedRoundId + " but it was instead " + index);
            }
            expectedRoundId++;
        }

        // Clean round stats
        this.removeInvalidRounds(roundStats);

        return roundStats;
    }

    /**
     * Rebuilds rounds from the server result, pairing round i with question i and keeping running
     * totals from ScoreCalculator. Answer times are truncated here, unlike the rounding up in
     * buildRoundStats. A missing answer leaves that side's index unset and is scored with time 0.
     */
    private List<RoundStats> buildRoundStatsFromResult(MatchResult matchResult, BasePlayer me, BasePlayer opponent, PlayerPayload payload) {

        List<RoundStats> roundStatsList = new ArrayList<>();
        int playerTotalScore = 0;
        int opponentTotalScore = 0;
        //create questions array
        List<Question> questions = matchResult.game.questions;

        //iterate over rounds and find answers, times etc

        for (int roundIndex = 0; roundIndex < matchResult.rounds.size(); roundIndex++) {
            Question question = questions.get(roundIndex);
            Round round = matchResult.rounds.get(roundIndex);
            PlayerAnswer ansPlayer = round.answers.get(me.id);
            PlayerAnswer ansopponent = round.answers.get(opponent.id);

            RoundStats roundStats = new RoundStats(entityConverter.createQuestion(question, payload.getValues().get(question.id)));

            double myAnswerTime = 0, theirAnswerTime = 0;
            if (ansPlayer != null) {
                myAnswerTime = ansPlayer.answerTime;
                roundStats.setPlayerAnswerIndex(indexOfAnswer(question.answers, ansPlayer.answerId));
                roundStats.setPlayerAnswerTime((int) myAnswerTime);
            }
            if (ansopponent != null) {
                theirAnswerTime = ansopponent.answerTime;
                roundStats.setOpponentAnswerIndex(indexOfAnswer(question.answers, ansopponent.answerId));
                roundStats.setOpponentAnswerTime((int) theirAnswerTime);
            }
            roundStats.setCorrectAnswerIndex(indexOfCorrectAnswer(question.answers));
            // roundIndex + 1 passes a 1-based round number to the score calculation.
            playerTotalScore += ScoreCalculator.calculateScore(roundIndex + 1, roundStats.playerAnsweredCorrectly(), myAnswerTime);
            roundStats.setPlayerScore(playerTotalScore);
            opponentTotalScore += ScoreCalculator.calculateScore(roundIndex + 1, roundStats.opponentAnsweredCorrectly(), theirAnswerTime);
            roundStats.setOpponentScore(opponentTotalScore);
            roundStatsList.add(roundStats);
        }

        return roundStatsList;
    }

    /**
     * Derives the result from the server flags, checked in order: network error, surrender, tie,
     * then winner id. No async states are produced here.
     */
    private Result buildResult(MatchResult matchResult, BasePlayer me) {
        // Define winner/loser
        Result.State gameResult;
        if(matchResult.networkError){
        	gameResult = Result.State.ERROR;
        }
        else if (matchResult.surrenderedId != null) {
        	gameResult = matchResult.surrenderedId.equals(me.id) ? Result.State.PLAYER_SURRENDERED :
                     Result.State.OPPONENT_SURRENDERED;
        }
        else if(matchResult.wasTie){
        	gameResult = Result.State.DRAW;
        }
        else if ( matchResult.winnerId.equals(me.id)) {
        	gameResult = Result.State.PLAYER_WON;
        }
        else {
            gameResult = Result.State.OPPONENT_WON;
            // Opponent won player lost
        }
        return new Result(gameResult);
    }


    /**
     * Returns the position of the answer with this id, or -1 when the id is null or not found. The
     * null check in the loop condition stops the loop before any comparison.
     */
    private int indexOfAnswer( List<QuizAnswer> answers, String answerId){
        for(int i=0;i<answers.size() && answerId!=null; i++){
            if(answers.get(i).id.equals(answerId))
            {
                return i;
            }

        }
        return -1;
    }

    /**
     * Position of the first answer marked correct, or -1 if none is.
     */
    private int indexOfCorrectAnswer(List<QuizAnswer> answers){
        for(int i=0;i< answers.size(); i++){
            if(answers.get(i).correct){
                return i;
            }

        }
        return -1;
    }
    
    /**
     * On the first view of a game result, applies that match to the player's stored topic stats:
     * one more game, XP raised by the match total, and the level recomputed. For example, 900 +
     * 150 XP gives the level for 1050. It changes the response's TopicStats object and then hands
     * it to playerManager.
     */
    protected final Action1<MatchResponse> firstViewAction = new Action1<MatchResponse>() {

        @Override
        public void call(MatchResponse response) {
            if (response.result.firstView && response.result.game.players.get(playerManager.getMyId()).topicStats != null) {
                logger.debug("First view of the game, updating player topics stats");

                // Get existing player game data
                TopicStats topicStats = response.result.game.players.get(playerManager.getMyId()).topicStats;

                // Increment games played
                topicStats.gamesPlayed++;
                // Increment XP
                topicStats.totalXp += response.result.xps.get(playerManager.getMyId()).total;
                // Recompute level
                topicStats.xpLevel.level = levelCalculator.getLevelIndex(topicStats.totalXp);
                // Update the XP cache
                playerManager.updatePlayerTopicData(topicStats);
            }
        }
    };




    /**
     * Read-once: returns the flag set by the last submitMatch and clears it.
     */
    public boolean consumeAsyncFlag() {
        final boolean async = pendingAsync;
        pendingAsync = false;
        return async;
    }

    /**
     * Delegates end-of-game navigation history handling to TrackingNavigationInfo.
     */
    public void stopNavigationTracking() {
        trackingNavigationInfo.manageHistoryOnGameFinish();
    }

    public TopicKind getGameType(){
        return  gameType;
    }

    /**
     * Maps the result state to the analytics outcome. For robot matches, a loss or a player
     * surrender also deducts one wallet charge as a side effect. Any state without a case throws.
     */
    private GameSession.GameOutcome toOutcome(Result.State result, boolean isVsRobot) {
        GameSession.GameOutcome outcome;
        switch (result) {
            case PLAYER_WON:
                outcome = GameSession.GameOutcome.WON;
                break;
            case DRAW:
                outcome = GameSession.GameOutcome.DRAW;
                break;
            case OPPONENT_WON:
                outcome = GameSession.GameOutcome.LOST;
                if (isVsRobot) {
                    deductCharge();
                }
                break;
            case OPPONENT_SURRENDERED:
            case ASYNC_OPPONENT_SURRENDERED:
                outcome = GameSession.GameOutcome.OPPONENT_SURRENDERED;
                break;
            case PLAYER_SURRENDERED:
            case ASYNC_PLAYER_SURRENDERED:
                outcome = GameSession.GameOutcome.SURRENDERED;
                if (isVsRobot) {
                    deductCharge();
                }
                break;
            case ERROR:
                outcome = GameSession.GameOutcome.NETWORK_ERROR;
                break;
            case ASYNC_INITIAL:
                outcome = GameSession.GameOutcome.OPPONENT_NOT_FINISHED;
                break;
            default:
                throw new RuntimeException("Unexpected result: " + result);
        }
        return outcome;
    }

    // Deducts one charge from the wallet when the player lost or surrendered
    private void deductCharge() {
        Charges charges = walletManager.getCharges();
        int balance = charges.getBalance();
        balance--; // Deduct a charge
        charges.setBalance(balance);
        walletManager.setCharges(charges, false);
    }

    /**
     * Counts only the player's answers. draws gets the correct answers, wins gets the answered
     * picture questions and losses gets every answer; for example, 7 answers with 5 correct and 2
     * pictures give 5, 2 and 7.
     */
    protected GameSceneView.Record countStats(Iterable<MatchEvent> events) {
        GameSceneView.Record rec = new GameSceneView.Record();
        for (MatchEvent gameEvent : events) {
            switch (gameEvent.type) {
                case PLAYER_ANSWERED:
                    if (gameEvent.details.correct) {
                        rec.draws++;
                    }
                    if (gameEvent.details.question.type.equals("picture")) {
                        rec.wins++;
                    }
                    rec.losses++;
                    break;
                default:
                    continue;
            }
        }
        return rec;
    }

    /**
     * Uses the application context from HelpshiftContext. No active network gives false, and a
     * network that is still connecting counts as available.
     */
    private static boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager)
                    HelpshiftContext
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conMgr.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }
}
