/*
 * Drives one quiz match at a time for the game scene, from matchmaking through the rounds to the
 * result and rematch screens. onCreateScene reads the scene arguments and picks quick play,
 * tournament, private, onboarding or challenge play; it then builds a MatchupBase whose
 * matchmaking events go to matchupObserver and whose MatchLogic goes to matchLogicObserver.
 * setupMatchLogic resets the per-match state and, after a delay, asks the scene to show the match;
 * onMatchScenePrepared then subscribes to the match events, which are recorded and scored before
 * matchEventObserver forwards them to the scene. When the event stream completes or fails,
 * endMatch submits the result and either opens a rematch scene or finishes the activity. Because
 * the handler is a singleton, each scene's state lives in fields: onCreateScene must run before
 * the other callbacks, and onDestroyScene clears the scene adapter and the subscriptions.
 */
package com.solvotec.logic.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.helpshift.util.HelpshiftContext;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.BannerPresenter;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.endgame.rematch.RematchAdController;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.base.ErrorResponse;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.SolvoTecDialogButton;
import com.solvotec.ui.core.dialog.SurrenderDialog;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene;
import com.solvotec.ui.game.GameSceneAdapter;
import com.solvotec.ui.game.GameSceneHandler;
import com.solvotec.ui.game.entity.GameSetup;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.router.Router;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.EquippedQuizzyAndBuff;
import app.events.GameState;
import app.events.InterstitialPresentationHandler;
import app.events.MatchEvent;
import app.events.MatchLogic;
import app.events.MatchupBase;
import app.events.MatchupEvent;
import app.events.MatchupFactory;
import app.events.Player;
import app.events.Question;
import app.events.QuizzyConfig;
import app.events.Rematch;
import app.events.RematchFactory;
import app.events.RematchOutcome;
import app.events.FinishedMatchSummary;
import app.events.RewardedAdManager;
import app.events.ScoreTracker;
import app.events.Topic;
import app.events.TopicKind;
import app.events.Tournament;

import org.jetbrains.annotations.Nullable;

import retrofit.RetrofitError;

import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A single instance serves every game scene, so per-game fields are reset in onCreateScene and
 * setupMatchLogic rather than by construction.
 */
@Singleton
public class GameHandler implements GameSceneHandler {

    private static final String TAG = GameHandler.class.getSimpleName();
    /**
     * Bundle key that buildResultBundle always sets to true.
     */
    private static final String ARG_IMMERSIVE_MODE = "ARG_IMMERSIVE_MODE";

    /**
     * Gems spent on the fifty-fifty and two-picks consumables in the current game, summed in
     * endMatch from the scene adapter's counters. If the scene adapter is null at that point, the
     * value from the previous game is kept.
     */
    int gemsSpent = 0;

    private final Scheduler scheduler;
    private final PlayerManager playerManager;
    private final Router router;
    private final MatchupFactory matchLogicBuilder;
    private final RematchFactory rematchBuilder;
    private final EntityConverter entityConverter;
    private final MatchupController matchupController;
    private final GameSceneView analytics;
    private GameEndedManager gameEndedManager;
    private final AdvertisementManager advertisementManager;
    private final AdFactoryProvider adFactoryProvider;
    private final RewardedAdManager rewardedAdHelper;
    private final InterstitialPresentationHandler interstitialAdHelper;
    private final InAppPurchaser inAppPurchaser;
    private final FeatureAccessHelper featureAccess;
    private final SolvoTecErrorHandler errorHandler;
    private AbManager abManager;
    private WalletManager walletManager;
    private WalletUpdater walletUpdater;
    private TournamentManager tournamentManager;

    private final BooleanPreference showCorrectAnswerPref;
    private final BooleanPreference autoPlayPref;
    private SolvotecConfigManager solvotecConfigManager;
    private DailyChallengesManager dailyChallengesManager;
    private final PEngineManager gcsManager;
    private final QuizzyStaticConfigManager quizzyStaticConfigManager;

    /**
     * Read from the scene arguments in onCreateScene. An empty slug selects quick play, and
     * preloadEndGameAd may overwrite an empty slug with "quickplay_mode".
     */
    private String topicSlug;
    private String opponentId;
    private String gameId;
    private boolean onboardingChallenge;
    /**
     * Set in onCreateScene and nulled in onDestroyScene, so callbacks that can arrive after the
     * scene is gone check it before use.
     */
    private GameSceneAdapter sceneAdapter;
    /**
     * Non-null while the match scene is bound to the match event stream; onMatchScenePrepared
     * refuses to bind twice, and the doOnUnsubscribe hook nulls it again.
     */
    private Subscription matchSubscription;
    /**
     * Delayed task that shows the match scene; onDestroyScene and cancelGame unsubscribe it so the
     * scene is not shown after cancellation.
     */
    private Subscription startSubscription;
    /**
     * Every MatchEvent of the current match in arrival order, recreated by setupMatchLogic and
     * handed to submitMatch in endMatch.
     */
    private List<MatchEvent> matchEvents;
    /**
     * Subscription of matchupObserver to the matchmaking events of the current matchup.
     */
    private Subscription mainSubscription;
    /**
     * Running player and opponent scores, recreated per match and updated from each event before
     * the scene reads them.
     */
    protected ScoreTracker eventTracker;
    private MatchLogic matchLogic;
    private Player player;
    /**
     * Subscription delivering the created MatchLogic to matchLogicObserver; requestRematch reuses
     * this field for the rematch outcome stream. cancelGame treats a live subscription here as a
     * matchup that can still be cancelled.
     */
    private Subscription matchupSubscription;
    private MatchupBase matchSession;
    /**
     * Set by cancelGame and reset by setupMatchLogic; it suppresses the opponent-surrendered
     * dialog and the rematch path in endMatch.
     */
    private boolean cancelled;
    /**
     * Built in endMatch from the match summary; it is read by requestRematch and onRematchResult,
     * disposed by connectRematch and startTopicMatch, and nulled by finishWithGameData.
     */
    private Rematch rematchLayer;
    /**
     * Saved by requestRematch and passed to createGameMatchup when a real-time rematch starts.
     */
    private GameSession.GameStartType rematchType;
    public int playerRank;
    public Activity activity;
    /**
     * Result returned by submitMatch, stored so onSaveInstanceState can persist it and a recreated
     * scene can jump to the result.
     */
    @Nullable private GameData gameData;
    private boolean opponentSurrendered;
    private Subscription rewardedAdSubscription;
    /**
     * Last readiness value reported by the rewarded ad helper; it is reset in preloadPvpAd and
     * passed to submitMatch.
     */
    private boolean rewardedAdReady;
    /**
     * Holds the ad configuration subscriptions of the current scene; it is created in
     * onCreateScene and unsubscribed and nulled in onDestroyScene.
     */
    CompositeSubscription subscriptions;

    public RematchAdController rematchAdPresenter;

    /**
     * Number of the last started round, reported with consumable analytics.
     */
    private int round;

    private boolean quickPlay = false;

    /**
     * The tournament fields are copied from the scene arguments in onCreateScene and passed
     * unchanged to createTournamentMatchup.
     */
    private boolean tournamentMode = false;
    private String tournamentId;
    private String bucketIndex;
    private String entryFee;
    private String tournamentPrize;
    private String ticketEntryFee;
    private String tournamentType;

    /**
     * Reset for each new scene in onCreateScene. Only enforceSurrender sets the other value.
     */
    private GameEndMode endGameMode = GameEndMode.OPEN_END_GAME_SCENE;


    /**
     * Casts the untyped adapter and goes through createScene, which passes a null saved state, so
     * this entry point always starts a fresh game.
     */
    @Override
    public void onCreateScene(Object sceneAdapter, Bundle data) {
        createScene((GameSceneAdapter) sceneAdapter, data);
    }

    /**
     * The adapter's newGameHandler passes the arguments in this order, and the two
     * BooleanPreference parameters come from the ShowCorrectAnswer and AutoPlay bindings, so
     * swapping their positions changes which preference each field reads.
     */
    @Inject
    public GameHandler(
            @MainScheduler Scheduler scheduler,
            MatchupFactory matchLogicBuilder,
            RematchFactory rematchBuilder,
            PlayerManager playerManager,
            Router router,
            EntityConverter entityConverter,
            MatchupController matchupController,
            GameSceneView analytics,
            GameEndedManager gameEndedManager,
            AdvertisementManager advertisementManager,
            AdFactoryProvider adFactoryProvider,
            RewardedAdManager rewardedAdHelper,
            InterstitialPresentationHandler interstitialAdHelper,
            InAppPurchaser inAppPurchaser,
            FeatureAccessHelper featureAccess,
            SolvoTecErrorHandler errorHandler,
            AbManager abManager,
            WalletManager walletManager,
            WalletUpdater walletUpdater,
            TournamentManager tournamentManager,
            BooleanPreference showCorrectAnswerPref,
            BooleanPreference autoPlayPref,
            SolvotecConfigManager solvotecConfigManager,
            DailyChallengesManager dailyChallengesManager,
            PEngineManager gcsManager,
            QuizzyStaticConfigManager quizzyStaticConfigManager
    ) {
        this.scheduler = scheduler;
        this.playerManager = playerManager;
        this.router = router;
        this.matchLogicBuilder = matchLogicBuilder;
        this.rematchBuilder = rematchBuilder;
        this.entityConverter = entityConverter;
        this.matchupController = matchupController;
        this.analytics = analytics;
        this.gameEndedManager = gameEndedManager;
        this.advertisementManager = advertisementManager;
        this.adFactoryProvider = adFactoryProvider;
        this.rewardedAdHelper = rewardedAdHelper;
        this.interstitialAdHelper = interstitialAdHelper;
        this.inAppPurchaser = inAppPurchaser;
        this.featureAccess = featureAccess;
        this.errorHandler = errorHandler;
        this.abManager = abManager;
        this.walletManager = walletManager;
        this.walletUpdater = walletUpdater;
        this.tournamentManager = tournamentManager;
        this.showCorrectAnswerPref = showCorrectAnswerPref;
        this.autoPlayPref = autoPlayPref;
        this.solvotecConfigManager = solvotecConfigManager;
        this.dailyChallengesManager = dailyChallengesManager;
        this.gcsManager = gcsManager;
        this.quizzyStaticConfigManager = quizzyStaticConfigManager;
    }

    /**
     * Called for each MatchLogic emitted by a matchup; it replaces any previous one, resets the
     * per-match state and schedules the switch from matchmaking to the match scene.
     */
    private void setupMatchLogic(final MatchLogic logic) {
        if (this.matchLogic != null) {
            Log.e(TAG, "Received multiple match logic instances.");
        }

        //initialize some config dependent on game type
        if (quickPlay) {
            // ScoreCalculator is configured statically, so the values apply globally until the
            // next match reconfigures them; if MatchLogic.questionCount were 10, quick play would
            // call configure(200, 1, 10).
            ScoreCalculator.configure(MatchLogic.questionCount*20, 1, MatchLogic.questionCount);
        } else {
            ScoreCalculator.configure(160, 2, 7);
        }

        // A tournament without a type is labelled "PVP_TOURNAMENT"; a type that is already set
        // stays.
        Tournament tournament = logic.getTournament();
        if(tournament != null && tournament.type == null) {
            logic.getTournament().type = tournament.type == null ?
                    "PVP_TOURNAMENT" :tournament.type;
        }

        // The per-match flags are reset here because the singleton keeps them from the previous
        // game; endMatch reads cancelled, opponentSurrendered and endedEarly to choose where to
        // navigate.
        this.matchLogic = logic;
        this.analytics.setSession(matchLogic);
        this.eventTracker = new ScoreTracker();
        this.matchEvents = new ArrayList<MatchEvent>();
        this.cancelled = false;
        this.opponentSurrendered = false;
        this.endedEarly = false;

        // This local slug stays empty when the logic has no room and is only used to build the
        // player and opponent entities; the GameSetup fallbacks below use the field topicSlug
        // instead.
        String topicSlug = "";
        TopicUi topic = null;
        if (logic.getRoom() != null) {
            topic = entityConverter.createTopic(logic.getRoom());
            topicSlug = topic.slug;
        }
        // add the quizzies in case of pvp mode
        if(logic.getMatchData().getPlayerGameData(logic.getOpponentType().player.id) !=null)
            logic.getOpponentType().player.equippedQuizzies = logic.getMatchData().getPlayerGameData(logic.getOpponentType().player.id).player.equippedQuizzies;
        final Opponent opponent = entityConverter.createOpponentForTopic(logic.getOpponentType().player,
                topicSlug, tournamentMode, quickPlay);
        final PlayerUi playerUi = entityConverter.createPlayerForTopic(logic.getPlayer(),
                topicSlug, tournamentMode, quickPlay);

        // Levels come from the match logic only for room-based matches; otherwise the converter's
        // values stand.
        if (logic.getRoom() != null) {
            playerUi.level = logic.getPlayerLevel();
            opponent.level = logic.getOpponentLevel();
        }

        // Matchmaking learns of the opponent at once, while the match scene itself is shown only
        // after the delay below.
        matchupController.onOpponentInSync(topic, opponent, playerUi);


        // Final copy of topic so the anonymous Action0 can capture it.
        final TopicUi topic1 = topic;
        // Runs on the main scheduler 7000 ms later. The handle is kept so cancelGame and
        // onDestroyScene can drop it, and the task checks sceneAdapter because the scene may have
        // gone in the meantime.
        this.startSubscription = scheduler.createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (sceneAdapter != null) {
                    GameSetup setup = null;
                    // Each consumable setting prefers the value carried by the match logic and
                    // otherwise falls back to tournamentManager for the topic; for example, a null
                    // getFiftyFiftyLimit() uses getFiftyFiftyLimitPerGame(topicSlug). For the
                    // boolean flags, true from the logic wins, and false defers to
                    // tournamentManager.
                    sceneAdapter.showMatchScene(setup = new GameSetup(
                            topic1,
                            playerUi,
                            opponent,
                            ScoreCalculator.basePoints,
                            MatchLogic.questionCount,
                            null,
                            logic.getFiftyFiftyIncrement() != null ? logic.getFiftyFiftyIncrement() : tournamentManager.getFiftyFiftyIncrementValue(GameHandler.this.topicSlug),
                            logic.getFiftyFiftyLimit() != null ? logic.getFiftyFiftyLimit() : tournamentManager.getFiftyFiftyLimitPerGame(GameHandler.this.topicSlug),
                            logic.getFiftyFiftyStartPrice() != null ? logic.getFiftyFiftyStartPrice() : tournamentManager.getFiftyFiftyStartPricePoint(GameHandler.this.topicSlug),
                            logic.isFiftyFiftyOnlyForOldWildcard() ? logic.isFiftyFiftyOnlyForOldWildcard() : tournamentManager.getFiftyFiftyOnlyForWildCard(GameHandler.this.topicSlug),
                            logic.getFiftyFiftyIncrementValue() != null ? logic.getFiftyFiftyIncrementValue() : tournamentManager.getTwoPicksIncrementValue(GameHandler.this.topicSlug),
                            logic.getFiftyFiftyLimitValue() != null ? logic.getFiftyFiftyLimitValue() : tournamentManager.getTwoPicksLimitPerGame(GameHandler.this.topicSlug),
                            logic.getFiftyFiftyStartPriceValue() != null ? logic.getFiftyFiftyStartPriceValue() : tournamentManager.getTwoPicksStartPricePoint(GameHandler.this.topicSlug),
                            logic.isFiftyFiftyOnlyForOldWildcardFlag() ? logic.isFiftyFiftyOnlyForOldWildcardFlag() : tournamentManager.getTwoPicksOnlyForWildCard(GameHandler.this.topicSlug),
                            logic.getRightAnswerLimit() != null ? logic.getRightAnswerLimit() : tournamentManager.getRightAnswerLimitPerGame(GameHandler.this.topicSlug),
                            logic.getRightAnswerStartPrice() != null ? logic.getRightAnswerStartPrice() : tournamentManager.getRightAnswerStartPricePoint(GameHandler.this.topicSlug),
                            logic.getRightAnswerIncrement() != null ? logic.getRightAnswerIncrement() : tournamentManager.getRightAnswerIncrementValue(GameHandler.this.topicSlug)
                    ));
                }
            }
        }, 7000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds the matchup for non-tournament play in priority order: quick play; then a private
     * match when both gameId and opponentId are set; then onboarding; then quick play again
     * without an opponent; else a challenge against opponentId. For example, a gameId with a null
     * opponentId that is not onboarding ends up in createQuickPlay(false, ...).
     */
    private void createMatchSession(boolean quickPlay) {
        matchupController.reset();

        if (quickPlay) {
            matchSession = matchLogicBuilder.createQuickPlay(true, player, topicSlug);
        } else {
            if (gameId != null && opponentId != null) {
                matchSession = matchLogicBuilder.createPrivateMatchup(player, gameId, opponentId);
            } else if (onboardingChallenge) {
                matchSession = matchLogicBuilder.createOnboardingMatchup(player);
            } else if (opponentId == null) {
                matchSession = matchLogicBuilder.createQuickPlay(false, player, topicSlug);
            } else {
                matchSession = matchLogicBuilder.createMatchup(player, topicSlug, opponentId);
            }
        }

        // Matchmaking progress goes to matchupObserver and the resulting MatchLogic goes to
        // matchLogicObserver, both delivered on the main scheduler.
        mainSubscription = matchSession.matchEvents().observeOn(scheduler).subscribe(matchupObserver);
        if (quickPlay) {
            matchupSubscription = matchSession.start().observeOn(scheduler).subscribe(matchLogicObserver);
        } else {
            matchupSubscription = matchSession.start().observeOn(scheduler).subscribe(matchLogicObserver);
        }
    }

    /**
     * Relies on the tournament fields that onCreateScene sets just before calling it; unlike
     * createMatchSession it does not reset matchupController.
     */
    private void startTournamentMatch() {
        matchSession = matchLogicBuilder.createTournamentMatchup(player, topicSlug, tournamentId, bucketIndex, entryFee, tournamentPrize, ticketEntryFee, tournamentType);
        mainSubscription = matchSession.matchEvents().observeOn(scheduler).subscribe(matchupObserver);
        matchupSubscription = matchSession.start().observeOn(scheduler).subscribe(matchLogicObserver);
    }

    /**
     * Called by the scene once it can show the match. Without a MatchLogic it shows an error
     * dialog that closes the scene; a second call while already bound only logs a warning.
     */
    @Override
    public void onMatchScenePrepared() {
        Log.i(TAG, "onMatchScenePrepared");
        if (matchLogic == null) {
            router.showSolvoTecDialog(ErrorDialog.build().setTracker(GameHandler.class, "onMatchScenePrepared", "matchLogic is null", new Exception("matchLogic is null")).setListener(new ErrorDialog.DialogListener() {
                @Override
                public void onDismiss() {
                    if (sceneAdapter != null) {
                        sceneAdapter.shutdownGameScene();
                    }
                    else
                        reportShutdown("onMatchScenePrepared");
                }
            }));
            return;
        }
        if (matchSubscription != null) {
            Log.w(TAG, "Match scene already bound");
            return;
        }
        // Scores must be current before matchEventObserver runs, because showPlayerAnswer and
        // showOpponentAnswer read them from eventTracker.
        matchSubscription = matchLogic.matchEvents().observeOn(scheduler).doOnNext(new Action1<MatchEvent>() {
            @Override
            public void call(MatchEvent matchEvent) {
                // Record the event and update the score before the observer handles it
                GameHandler.this.matchEvents.add(matchEvent);
                GameHandler.this.eventTracker.addRoundScore(matchEvent);
            }
        }).doOnUnsubscribe(new Action0() {
            // Clearing the field on unsubscribe lets a later match bind again through this method.
            @Override
            public void call() {
                matchSubscription = null;
            }
        }).subscribe(matchEventObserver);
        analytics.hideLoading();
    }

    /**
     * Logs a custom analytics event naming the call site only when Fabric is initialized; a null
     * origin is sent as an empty string.
     */
    private void reportShutdown(String origin){
        if(Fabric.isInitialized())
            Answers.getInstance().logCustom(new CustomEvent("Game Handler Shut Down")
                    .putCustomAttribute("location", origin != null ? origin : ""));
    }

    /**
     * Requires matchSession to have been set by createMatchSession or startTournamentMatch.
     */
    @Override
    public void onStartNow() {
        matchSession.startNow();
    }

    /**
     * The answer time is (10000 - millis) / 1000 seconds; for example, millis 6500 gives 3.5.
     * Answers that arrive without a current MatchLogic are dropped.
     */
    @Override
    public void onPlayerAnswered(Object answerObject, Object answerIdObject, long millis, int index) {
        String answerId = (String) answerIdObject;
        double answerTimeSeconds = (10000L - millis) / 1000D;
        if (this.matchLogic != null) {
            this.matchLogic.submitAnswer(answerId, answerTimeSeconds);
        }
    }

    @Override
    public void onPreMatchSceneProcessed() {
        Log.i(TAG, "onPreMatchSceneProcessed");
    }

    /**
     * Unlike peekPreMatchEvent, this removes the event from matchupController.
     */
    @Override
    public PreMatchEvent consumePreMatchEvent() {
        return matchupController.consumeEvent();
    }

    @Override
    public PreMatchEvent peekPreMatchEvent() {
        return matchupController.getLastEvent();
    }

    /**
     * Rebuilds the matchup from the fields already read from the scene arguments, keeping the
     * current quick-play choice.
     */
    @Override
    public void onTryAgainClicked() {
        createMatchSession(quickPlay);
    }

    /**
     * During a match the player must confirm in the surrender dialog; before one exists the game
     * is cancelled at once. It always returns true, so the request counts as handled.
     */
    @Override
    public boolean onPlayerRequestingCancel() {
        Log.i(TAG, "onPlayerRequestingCancel");
        if (matchLogic != null) {
            router.showSolvoTecDialog(SurrenderDialog.build().setListener(new SurrenderDialog.Listener() {
                @Override
                public void onYes() {
                    cancelGame();
                }

                @Override
                public void onNo() {
                }
            }));
        }
        else
            cancelGame();
        return true;
    }

    /**
     * Only tournament matches are cancelled when the game is minimized; the return value tells the
     * caller whether that happened.
     */
    @Override
    public boolean onPlayerMinimizedGame() {

        if (matchLogic != null && matchLogic.getMatchData() != null && matchLogic.getMatchData().tournament != null ){
            cancelGame();
            return true;
        }
        return false;
    }

    /**
     * Handles three states. While the matchup subscription is still live, the session is cancelled
     * and the scene closed. With a running match, the logic's opponentSurrendered is called.
     * Otherwise the pending scene switch is dropped, and a tournament finishes the activity with
     * the rank bundle while other modes close the scene. cancelled is set first so the surrender
     * dialog and the rematch path in endMatch stay suppressed.
     */
    private void cancelGame() {
        Log.i(TAG, "onPlayerCancelledGame");
        cancelled = true;
        if (matchupSubscription != null && !matchupSubscription.isUnsubscribed()) {
            matchSession.cancel();
            matchupSubscription.unsubscribe();
            if (sceneAdapter != null)
                sceneAdapter.shutdownGameScene();
            else
                reportShutdown("playerCancelledGame 1");
        } else if (matchLogic != null) {
            Log.i(TAG, "Surrendering");
            matchLogic.opponentSurrendered();
        } else {
            if (startSubscription != null) {
                startSubscription.unsubscribe();
            }
            if (tournamentMode) {
                if (sceneAdapter != null && sceneAdapter.getGameActivity() != null) {
                    sceneAdapter.nullifySceneAdapters();
                    // The tournament case returns the rank bundle to the caller under the
                    // "topic_scene" key instead of closing the scene.
                    finishWithResult(sceneAdapter.getGameActivity(), "topic_scene", buildRankBundle(topicSlug));
                }
            }
            else {
                if (sceneAdapter != null)
                    sceneAdapter.shutdownGameScene();
                else
                    reportShutdown("playerCancelledGame 2");

            }
        }
    }

     /**
      * Puts the bundle into the result intent under resultKey, sets RESULT_OK and finishes the
      * given activity.
      */
     void finishWithResult(Activity sceneAdapter, String resultKey, Bundle data) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(resultKey, data);
        sceneAdapter.setResult(Activity.RESULT_OK, resultIntent);
        sceneAdapter.finish();
    }

    /**
     * Nulls the adapter first so late callbacks see no scene, then drops every per-scene
     * subscription; matchupSubscription and matchLogic are left as they are.
     */
    @Override
    public void onDestroyScene() {
        Log.d(TAG, "onDestroyScene");
        this.sceneAdapter = null;
        this.matchupController.reset();
        this.matchupController.setSceneAdapter(null);
        if (rewardedAdSubscription != null) {
            rewardedAdSubscription.unsubscribe();
            rewardedAdSubscription = null;
        }
        if (startSubscription != null) {
            startSubscription.unsubscribe();
            startSubscription = null;
        }
        if (matchSubscription != null) {
            matchSubscription.unsubscribe();
            matchSubscription = null;
        }
        if (mainSubscription != null) {
            mainSubscription.unsubscribe();
            mainSubscription = null;
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void createScene(GameSceneAdapter sceneAdapter, Bundle arguments) {
        onCreateScene(sceneAdapter, arguments, null);
    }

    /**
     * Both completion and error of the match event stream end the match through endMatch, so the
     * result is submitted either way.
     */
    private final Observer<MatchEvent> matchEventObserver = new Observer<MatchEvent>() {
        @Override
        public void onNext(MatchEvent event) {
            handleMatchEvent(event);
        }

        @Override
        public void onCompleted() {
            Log.i(TAG, "Match Logic completed");
            endMatch();
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Match logic error: ", e);
            endMatch();
        }

        public void handleMatchEvent(MatchEvent event) {
            Log.i(TAG, "MatchEvent: " + event.type);
            switch (event.type) {
                case ROUND_STARTED:
                    onRoundStarted(event.index, event.details.time, event.details.flag, tournamentMode);
                    break;
                case SHOW_QUESTION:
                    // The network is checked before each question; when offline the match is
                    // marked as ended early and the logic is told of the network error.
                    if(isNetworkAvailable()) {
                    showQuestion(event.details.question);
                }
                else {
                    endedEarly = true;
                    matchLogic.networkError();
                }
                    break;
                case SHOW_ANSWERS:
                    onShowAnswers();
                    break;
                case ANSWER_PERIOD_START:
                    onAnswerPeriodStarted();
                    break;
                case PLAYER_ANSWERED:
                    showPlayerAnswer(event.details.correct, event.details.answerIndex);
                    break;
                case OPPONENT_ANSWERED:
                    showOpponentAnswer(event.details.correct, event.details.answerIndex);
                    break;
                case ANSWER_PERIOD_END:
                    sceneAdapter.answerPeriodEnded();
                    break;
                case SHOW_CORRECT_ANSWER:
                    showCorrectAnswer(event.details.answerIndex);
                    break;
                // The dialog is shown only when the local player did not cancel; the flag also
                // keeps endMatch from offering a rematch.
                case ERROR_SURRENDERED:
                    if (!cancelled) {
                        opponentSurrendered = true;
                        router.showSolvoTecDialog(ErrorDialog.build()
                                .setText(com.solvotec.ui.R.string.match_scene_opponent_surrendered_message)
                                .setButtons()
                                .setTracker(GameHandler.class, "matchEventObserver", "ERROR_SURRENDERED")
                        );
                    }
                    break;
                case ERROR_NETWORK_ERROR:
                    // endedEarly makes endMatch skip its own navigation and keep matchLogic, so
                    // this dialog's dismiss handler can still read the match id, navigate and then
                    // clear matchLogic itself.
                    endedEarly = true;
                    router.showSolvoTecDialog(ErrorDialog.build()
                                    .setListener(new ErrorDialog.DialogListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (tournamentMode){
                                                openTournamentRematch(buildResultBundle(gameData, true, matchLogic.getMatchId(), false));
                                            }
                                            else {
                                                finishWithGameData(gameData);
                                            }
                                            if (matchSubscription != null) {
                                                matchSubscription.unsubscribe();
                                            }
                                            matchLogic = null;
                                        }
                                    })
                                    .setText(com.solvotec.ui.R.string.match_scene_disconnect_message)
                                    .setButtons(SolvoTecDialogButton.untranslatedOK())
                                    .setTracker(GameHandler.class, "matchEventObserver", "ERROR_NETWORK_ERROR")
                    );
                    break;
            }
        }
    };

    /**
     * Set when the connection is lost during a match and reset by setupMatchLogic.
     */
    private boolean endedEarly;

    private final Observer<MatchLogic> matchLogicObserver = new Observer<MatchLogic>() {
        @Override
        public void onNext(MatchLogic matchLogic) {
            handleMatchLogic(matchLogic);
        }

        @Override
        public void onCompleted() {
            Log.i(TAG, "Completed match logic");
        }

        // An HTTP 410 from the server cancels matchmaking quietly. An error errorHandler does not
        // handle shows a dialog that closes the scene. A handled error passes the server message,
        // which may be null, to matchupController.onFailed.
        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error creating match logic", e);
            if (isRetrofitGone(e)) {
                matchupController.onCancelled();
            } else if (!errorHandler.handleError(e)) {
                GameHandler.this.router.showSolvoTecDialog(ErrorDialog.build().setTracker(GameHandler.class, "matchLogicObserver", "Error creating match logic", e).setListener(new ErrorDialog.DialogListener() {
                    @Override
                    public void onDismiss() {
                        if (sceneAdapter != null)
                            sceneAdapter.shutdownGameScene();
                        else
                            reportShutdown("matchLogicObserver onError");
                    }
                }));
            } else {
                String message = getErrorMessage(e);
                matchupController.onFailed(message);
            }
        }

        public void handleMatchLogic(MatchLogic logic) {
            Log.d(TAG, "Successfully created match logic");
            setupMatchLogic(logic);
            analytics.showMessage(logic.getMatchId());
            analytics.showBonus(logic.getOpponentType());

            // Charges are copied into the wallet only when the player has charges enabled and the
            // match data carries them.
            if(playerManager.isChargeEnabled()) {
                GameState state = logic.getMatchData();
                if (state != null && state.charges != null) {
                    walletManager.setCharges(state.charges, false);
                }
            }
        }
    };

    private final Observer<RematchOutcome> rematchObserver = new Observer<RematchOutcome>() {
        @Override
        public void onNext(RematchOutcome outcome) {
            handleRematchOutcome(outcome);
        }

        @Override
        public void onCompleted() {
            Log.i(TAG, "Rematch observer completed");
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error creating rematch", e);
        }

        // Each rematch outcome is forwarded to onRematchResult after the caller's handler from
        // requestRematch has run.
        public void handleRematchOutcome(RematchOutcome outcome) {
            Log.i(TAG, "Rematch received: " + outcome);
            onRematchResult(outcome);
        }
    };

    private final Observer<MatchupEvent> matchupObserver = new Observer<MatchupEvent>() {
        @Override
        public void onNext(MatchupEvent event) {
            handleMatchupEvent(event);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error processing matchup events", e);
        }

        // Events that arrive without a scene are dropped; otherwise each type maps to one
        // matchupController step, and other types are ignored.
        public void handleMatchupEvent(MatchupEvent event) {
            if (sceneAdapter != null) {
                Log.i(TAG, "Matchup event received: " + event);
                switch (event.type) {
                    case LOOKING_FOR_OPPONENT:
                        matchupController.startFindingOpponent();
                        analytics.reset();
                        break;
                    case SENDING_CHALLENGE:
                        matchupController.onSendingChallenge();
                        break;
                    case ACCEPTING_CHALLENGE:
                        matchupController.onChallengeAccepted();
                        break;
                    case ACCEPTING_CHALLENGE_LOADED:
                        matchupController.onChallengeAcceptedLoaded();
                        break;
                    case CHALLENGE_SENT:
                        matchupController.onChallengeResult(event.data.didSendPushNotification);
                        break;
                    case OPPONENT_FOUND:
                        matchupController.onOpponentFound();
                        break;
                    case LOADING_QUESTIONS:
                        matchupController.onLoadingQuestions(event.data.numberOfQuestions);
                        break;
                    case QUESTION_LOADED:
                        matchupController.onQuestionLoaded();
                        break;
                    case WAITING_FOR_OPPONENT:
                        matchupController.onWaitingForOpponent(event.data.allowStartNow);
                        break;
                }
            }
        }
    };

    /**
     * Stores null when no match has ended yet, which the restore path below treats as a cancelled
     * game.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("StoredGameData", gameData);
    }

    @Override
    public void onCreateScene(GameSceneAdapter sceneAdapter, Bundle arguments, Bundle savedInstanceState) {

        // A recreated scene never resumes a match. With stored game data it finishes OK with a
        // result bundle marked rematchShown false and adWasShown true; without it, it finishes as
        // cancelled.
        if (savedInstanceState != null) {
            final GameData storedData = savedInstanceState.getParcelable("StoredGameData");
            if (storedData != null) {
                Bundle bundleForRematch = buildResultBundle(storedData, false, storedData.getGameId(), true);
                analytics.setButtons(true, false);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("ARG_GAME_BUNDLE", bundleForRematch);
                sceneAdapter.finishGameWithResult(Activity.RESULT_OK, resultIntent);
            } else {
                analytics.setButtons(false, false);
                sceneAdapter.finishGameWithResult(Activity.RESULT_CANCELED, null);
            }

            return;
        }
        // The per-scene state is reset here; endGameMode returns to opening the end-game scene.
        subscriptions = new CompositeSubscription();
        endGameMode = GameEndMode.OPEN_END_GAME_SCENE;
        this.sceneAdapter = sceneAdapter;
        // Starts without an ad configuration; prepareInterstitial replaces it once an end-game ad
        // configuration arrives.
        this.rematchAdPresenter = new RematchAdController(this.sceneAdapter, null);
        this.matchupController.setSceneAdapter(sceneAdapter);
        // The argument keys match the ones written by the static bundle builders further down.
        this.topicSlug = arguments.getString("TopicSlug");
        this.opponentId = arguments.getString("OpponentId");
        this.gameId = arguments.getString("GameId");
        this.onboardingChallenge = arguments.getBoolean("OnboardingChallenge");
        this.analytics.setDuration(System.currentTimeMillis());
        this.analytics.showError(topicSlug);
        // A game cannot start without a player; the error dialog closes the scene.
        player = playerManager.getPlayer();

        if (player == null) {
            CrashlyticsCore.getInstance()
                    .logException(new IllegalStateException("Player is null. Can't start game"));
            router.showSolvoTecDialog(ErrorDialog.build().setTracker(GameHandler.class, "onCreateScene", "Player is null", new Exception("Can't start game")).setListener(new ErrorDialog.DialogListener() {
                @Override
                public void onDismiss() {
                    if (GameHandler.this.sceneAdapter != null)
                        GameHandler.this.sceneAdapter.shutdownGameScene();
                    else
                        reportShutdown("onCreateScene");
                }
            }));
            return;
        }

        if (player.topics != null && player.topics.get(topicSlug) != null)
            analytics.setGamesPlayed(player.topics.get(topicSlug).gamesPlayed);

        walletUpdater.refreshWalletStatus();

        // A TournamentId selects tournament play. Otherwise an empty TopicSlug selects quick play;
        // for example, topicBundle(null) stores "" and leads to createMatchSession(true).
        // TopicSlug must be present here, since isEmpty is called on it.
        final String tournamentId = arguments.getString("TournamentId");
        quickPlay = false;
        if (tournamentId == null) {
            this.tournamentMode = false;
            this.tournamentId = null;
            sceneAdapter.setTournament(false);
            if(topicSlug.isEmpty()) {
                quickPlay = true;
                sceneAdapter.setIsQuickPlay(true);
                createMatchSession(true);
            } else {
                sceneAdapter.setIsQuickPlay(false);
                createMatchSession(false);
            }
        } else {
            this.tournamentMode = true;
            this.tournamentId = tournamentId;
            this.bucketIndex = arguments.getString("TournamentBucketIndex");
            this.entryFee = arguments.getString("TournamentFEE");
            this.tournamentPrize = arguments.getString("TournamentPrize");
            this.ticketEntryFee = arguments.getString("TournamentTicketsFee");
            this.tournamentType = arguments.getString("TournamentType");
            sceneAdapter.setTournament(true);
            startTournamentMatch();
        }
    }

    /**
     * Quick play maps to NONE, tournaments to PVP_TOURNAMENT and everything else to PVP; the
     * string keys the quizzy lookups.
     */
    private String getGameType() {
        return  (quickPlay ? QuizzyConfig.GameMode.NONE : (tournamentMode ? QuizzyConfig.GameMode.PVP_TOURNAMENT : QuizzyConfig.GameMode.PVP)).toString();
    }

    /**
     * An accepted phone call cancels the game in the same way as a confirmed surrender.
     */
    @Override
    public void onPhoneCallAccept() {
        cancelGame();
    }

    @Override
    public ServiceConnection getPurchaseServiceConnection() {
        return inAppPurchaser.getServiceConnection();
    }

    @Override
    public boolean isBillingServiceSet() {
        return inAppPurchaser.isBillingAvailable();
    }

    /**
     * The caller passes tournamentMode as atLeastOneRoundFinished, and the value is forwarded
     * unchanged to startRound.
     */
    protected void onRoundStarted(int round, long roundTimeoutMillis, boolean showPlayerInfo, boolean atLeastOneRoundFinished) {
        Log.i(TAG, "Round starting: " + round);
        // The title and the mode-specific header are set once, on the first round.
        if (round == 1) {
            analytics.showTitle(quizzyStaticConfigManager.getQuizzyName(getGameType()));
            if (quickPlay) {
                analytics.setVisible(onboardingChallenge);
            } else if (getTournamentStatus()) {
                analytics.showStatus(onboardingChallenge, getEntryFee());
            } else {
                analytics.setLoading(onboardingChallenge);
            }
        }

        // The PvP ad is preloaded in round 1. The end-game ad is preloaded in round 1 in test mode
        // and otherwise in round 6, so outside test mode a match that never reaches round 6
        // preloads no end-game ad.
        if (round == 1) {
            preloadPvpAd();
            //preload end game ad in test mode
            if (advertisementManager.isTestMode()) {
                preloadEndGameAd();
            }
        }

        //otherwise the end game ad is preloaded in the 6th round
        if (round == 6 && !advertisementManager.isTestMode()) {
            preloadEndGameAd();
        }

        this.round = round;
        sceneAdapter.startRound(round, roundTimeoutMillis, showPlayerInfo, atLeastOneRoundFinished,quickPlay);
    }

    private void showQuestion(Question question) {
        QuestionUi questionUi = buildQuestion(question);
        sceneAdapter.showQuestion(questionUi);
    }


    private void onShowAnswers() {
        sceneAdapter.showAnswers();
    }

    private void onAnswerPeriodStarted() {
        sceneAdapter.answerPeriodStarted();
    }

    /**
     * eventTracker already includes this event's score, because the doOnNext in
     * onMatchScenePrepared ran first.
     */
    private void showOpponentAnswer(boolean correct, Integer answer) {
        Log.i(TAG, "Opponent answered: " + answer);
        sceneAdapter.setOpponentResult(correct, eventTracker.getOpponentScore(), answer);
    }

    private void showPlayerAnswer(boolean correct, Integer answer) {
        Log.i(TAG, "Player answered: " + answer);
        sceneAdapter.setPlayerResult(correct, eventTracker.getPlayerScore(), answer);
    }

    private void showCorrectAnswer(int answer) {
        Log.i(TAG, "Showing correct answer: " + answer);
        sceneAdapter.showCorrectAnswer(answer);
    }

    /**
     * Requires a current matchLogic. It builds the final player and opponent, submits the match
     * with the recorded events and scores, navigates, and finally tells the scene how the match
     * ended.
     */
    private void endMatch() {
        Log.i(TAG, "Ending match");
        PlayerUi playerUi;

        Opponent opponent = entityConverter.createOpponentForTopic(matchLogic.getOpponentType().player, topicSlug,  tournamentMode, quickPlay);
        playerUi = entityConverter.createPlayerForTopic(matchLogic.getPlayer(), topicSlug, tournamentMode, quickPlay);
        opponentId = opponent.playerId;
        analytics.setCountdown(System.currentTimeMillis());

        //calculate gems spent on fiftyfifty and twopicks consumable. This value is with respect to current game.
        if (sceneAdapter != null)
            gemsSpent = sceneAdapter.getTotalGemsSpentForFiftyConsumable() + sceneAdapter.getTotalGemsSpentForTwoPicksConsumable();

        // The submitted result becomes gameData, which is used for navigation and kept for
        // onSaveInstanceState.
        gameData = gameEndedManager.submitMatch(matchEvents, matchLogic.getMatchData().id, opponent, playerUi, matchLogic, eventTracker, onboardingChallenge, rewardedAdReady, sceneAdapter.getTotalConsumableusageCount(),gemsSpent, quickPlay, getEquippedQuizzyAndBuff());
        // Cached daily challenges are dropped after every submitted match.
        dailyChallengesManager.removeChallengesFromCache();

        // The outer branch runs for any game that is not a tournament, or for a tournament that
        // finished normally (not async, cancelled, surrendered, ended early or in a TV topic). The
        // else branch is a tournament that ended in one of those ways and goes straight to the
        // tournament rematch scene.
        if (!isInitialAsyncGame() && !isCompletingSemiAsyncGame() && !isCompletingFullAsync() && !cancelled &&
                !opponentSurrendered && !endedEarly && (matchLogic.getRoom() == null || matchLogic.getRoom().type != TopicKind.TvTopic)
                || !getTournamentStatus()) {
            // A rematch scene opens only for a normally finished room-based game that is not a TV
            // topic. Otherwise the activity finishes with the game data unless the match ended
            // early; for example, a cancelled non-tournament game finishes with its data.
            if (!isInitialAsyncGame() && !isCompletingSemiAsyncGame() && !isCompletingFullAsync() && !cancelled &&
                    !opponentSurrendered && !endedEarly && matchLogic.getRoom() != null && !(matchLogic.getRoom() != null && matchLogic.getRoom().type == TopicKind.TvTopic)) {
                rematchLayer = rematchBuilder.build(matchLogic.buildMatchSummary());
                try {
                    // The scene adapter's tournament flag chooses between the tournament and the
                    // regular rematch scene.
                    if(sceneAdapter.getTournamentStatus()){
                        openTournamentRematch(buildResultBundle(gameData, true, matchLogic.getMatchId(), false));
                    }
                    else{
                        openRematch(buildResultBundle(gameData, true, matchLogic.getMatchId(), false));
                    }
                } catch (Exception e) {
                    router.showSolvoTecDialog(ErrorDialog.build().setTracker(GameHandler.class, "[[generic.error-message-oops]]", "[[generic.error-message-oops]]", e));
                }
            } else if (!endedEarly) {
                finishWithGameData(gameData);
            }
        } else {
            rematchLayer = rematchBuilder.build(matchLogic.buildMatchSummary());
            if (!endedEarly) {
                openTournamentRematch(buildResultBundle(gameData, true, matchLogic.getMatchId(), false));
            }
        }

        // After a network loss matchLogic is kept because the disconnect dialog's dismiss handler
        // still needs its match id.
        if (!endedEarly) {
            matchLogic = null;
        }

        sceneAdapter.matchEnded(gameData.getResult().endState);
    }

    /**
     * Navigation is queued on the main scheduler rather than run inline, so endMatch can finish
     * and call matchEnded first.
     */
    private void openRematch(final Bundle bundle) {
        scheduler.createWorker().schedule(new Action0() {
            @Override
            public void call() {
                router.skipAddToStack().clearStack().displayScene(RematchScene.class, bundle, Router.Navigators.NEITHER);
            }
        });
    }
    private void openTournamentRematch(final Bundle bundle) {
        scheduler.createWorker().schedule(new Action0() {
            @Override
            public void call() {
                router.skipAddToStack().clearStack().displayScene(TournamentRematchScene.class, bundle, Router.Navigators.NEITHER);
            }
        });
    }

    /**
     * The correct answer text comes from the match store by question id, and the ShowCorrectAnswer
     * preference decides whether it is shown.
     */
    protected QuestionUi buildQuestion(Question question) {
        return entityConverter.createQuestionWithCorrectAnswer(
                question,
                findCorrectAnswerText(question),
                showCorrectAnswerPref.get());

    }

    private String findCorrectAnswerText(Question question) {
        return matchLogic.getMatchStore().getValues().get(question.id);
    }

    /**
     * These mode checks return false when no match logic exists.
     */
    @Override
    public boolean isInitialAsyncGame() {
        return matchLogic != null && matchLogic.getMode() == GameSession.GameMode.SUBMITTING_CHALLENGE;
    }

    @Override
    public boolean isCompletingSemiAsyncGame() {
        return matchLogic != null && matchLogic.getMode() == GameSession.GameMode.COMPLETING_CHALLENGE_SEMI_ASYNC;
    }

    @Override
    public void onMatchUpSceneReady() {
        analytics.hideOverlay();
    }

    /**
     * Switches finishWithGameData to RESULT_CANCELED for this scene; the next onCreateScene
     * restores the default.
     */
    @Override
    public void enforceSurrender() {
        endGameMode = GameEndMode.DONT_OPEN_END_GAME_SCENE;


        cancelGame();
    }

    @Override
    public void setTimeWaitedForChallengeOpponent(long timeInSeconds) {
        analytics.setTimeRemaining(timeInSeconds);
    }

    /**
     * The banner is refreshed unless the player is in the CONTROL group of PVP_AD_DISABLED, the
     * same test isBannerAdDisabled uses.
     */
    @Override
    public void queryPersistentBanner(MoPubBannerAdViewContainer moPubBannerAdViewContainer) {
        if (!abManager.isInGroup(AbExperiment.PVP_AD_DISABLED, AbVariant.CONTROL)) {
            new BannerPresenter(advertisementManager, adFactoryProvider).refreshBanner(moPubBannerAdViewContainer);
        }
    }

    /**
     * While an interstitial or rewarded ad is on screen, the scene's stop event is ignored.
     */
    @Override
    public boolean ignoreStopEvent() {
        //did we open a interstitial/rewarded presentation?
        return advertisementManager.isShowInProgress();
    }

    @Override
    public void destroyInterstitialAd() {
        if (sceneAdapter != null)
            sceneAdapter.destroyInterstitialAd();
    }

    private boolean isCompletingFullAsync() {
        return matchLogic != null && matchLogic.getMode() == GameSession.GameMode.COMPLETING_CHALLENGE_FULL_ASYNC;
    }

    private enum GameEndMode {
        OPEN_END_GAME_SCENE, DONT_OPEN_END_GAME_SCENE
    }

    public Rematch getRematchLayer() {
        return rematchLayer;
    }

    /**
     * Only REAL_TIME starts a new matchup, built from the summary in rematchLayer and the type
     * saved by requestRematch; other outcomes are only logged. The new matchup feeds the same
     * observers as a normal start.
     */
    private void onRematchResult(RematchOutcome outcome) {
        Log.i(TAG, "Rematch result received: " + outcome);
        if(outcome == RematchOutcome.REAL_TIME) {
            FinishedMatchSummary request = rematchLayer.getRequest();
            final MatchupBase matchup = matchLogicBuilder.createGameMatchup(request.channelName,
                    player,
                    request.topicSlug,
                    request.opponentId,
                    request.matchId,
                    rematchType
            );
            this.mainSubscription = matchup.matchEvents().observeOn(scheduler).subscribe(matchupObserver);
            this.matchupSubscription = matchup.start().observeOn(scheduler).subscribe(matchLogicObserver);
        }
    }

    /**
     * Starts a tournament match from the tournament details in the previous game's data, then
     * disposes the rematch layer if there is one.
     */
    public void connectRematch(GameData gameData)
    {
        final MatchupBase matchup = matchLogicBuilder.createTournamentMatchup(player, gameData.getPlayedTopic().slug, gameData.getTournament().getTournamentId(), gameData.getTournament().getBucketIndex(), gameData.getTournament().getEntryFee(), gameData.getTournament().getTournamentPrize(), gameData.getTournament().getTicketEntryFee(), gameData.getTournament().getTournamentType());
        this.mainSubscription = matchup.matchEvents().observeOn(scheduler).subscribe(matchupObserver);
        this.matchupSubscription = matchup.start().observeOn(scheduler).subscribe(matchLogicObserver);
        if (rematchLayer != null) {
            rematchLayer.dispose();
        } else {
            Log.w(TAG, "Trying to disconnect without a rematch communication layer");
        }
    }

    /**
     * Starts a quick play in the given topic, then disposes the rematch layer if there is one.
     */
    public void startTopicMatch(String playedTopic) {
        final MatchupBase matchup = matchLogicBuilder.createQuickPlay(false, player, playedTopic);
        this.mainSubscription = matchup.matchEvents().observeOn(scheduler).subscribe(matchupObserver);
        this.matchupSubscription = matchup.start().observeOn(scheduler).subscribe(matchLogicObserver);
        if (rematchLayer != null) {
            rematchLayer.dispose();
        } else {
            Log.w(TAG, "Trying to disconnect without a rematch communication layer");
        }
    }

    /**
     * Does nothing but log without a rematch layer; otherwise the caller's handler sees each
     * outcome before rematchObserver does.
     */
    public void requestRematch(GameSession.GameStartType rematchType, Action1<RematchOutcome> outcomesHandler) {
        if (rematchLayer != null) {
            this.rematchType = rematchType;
            this.matchupSubscription = rematchLayer.awaitOutcome()
                    .observeOn(scheduler)
                    .doOnNext(outcomesHandler)
                    .subscribe(rematchObserver);
        } else {
            Log.w(TAG, "Requesting rematch without a rematch communication layer");
        }
    }

    /**
     * A null topic stores an empty slug, which onCreateScene treats as quick play.
     */
    public static Bundle topicBundle(TopicUi topic) {
        Bundle args = new Bundle();
        if (topic != null) {
            args.putString("TopicSlug", topic.slug);
        } else {
            args.putString("TopicSlug", "");
        }

        return args;
    }

    /**
     * Requires a non-null topic; the presence of TournamentId is what makes onCreateScene start
     * tournament play. The parameter order differs from the order of the keys.
     */
    public static Bundle tournamentBundle(TopicUi topic, String entryFee, String prize, String bucket, String tournamentId, String ticketEntryFee, String tournamentType) {
        Bundle args = new Bundle();
        args.putString("TopicSlug", topic.slug);
        args.putString("TournamentId", tournamentId);
        args.putString("TournamentBucketIndex", bucket);
        args.putString("TournamentFEE", entryFee);
        args.putString("TournamentPrize", prize);
        args.putString("TournamentTicketsFee", ticketEntryFee);
        args.putString("TournamentType", tournamentType);
        return args;
    }

    public static Bundle topicOnlyBundle(String topicSlug) {
        Bundle args = new Bundle();
        args.putString("TopicSlug", topicSlug);

        return args;
    }

    /**
     * An OpponentId without a GameId leads createMatchSession to a challenge against that
     * opponent.
     */
    public static Bundle challengeBundle(TopicUi topic, String opponentId) {
        Bundle args = topicBundle(topic);
        args.putString("OpponentId", opponentId);
        return args;
    }

    public static Bundle topicChallengeBundle(String topicSlug, String opponentId) {
        Bundle args = topicOnlyBundle(topicSlug);
        args.putString("OpponentId", opponentId);
        return args;
    }

    /**
     * GameId together with OpponentId leads createMatchSession to a private matchup.
     */
    public static Bundle gameBundle(TopicUi topic, String opponentId, String gameId) {
        Bundle args = challengeBundle(topic, opponentId);
        args.putString("GameId", gameId);
        return args;
    }

    public static Bundle topicGameBundle(String topicSlug, String opponentId, String gameId) {
        Bundle args = topicChallengeBundle(topicSlug, opponentId);
        args.putString("GameId", gameId);
        return args;
    }

    /**
     * OnboardingChallenge is used only when no GameId and OpponentId pair is present.
     */
    public static Bundle onboardingBundle(String topic, boolean onboardingChallenge) {
        Bundle args = topicOnlyBundle(topic);
        args.putBoolean("OnboardingChallenge", onboardingChallenge);
        return args;
    }

    /**
     * The rank is written as a string from playerRank, which setPlayerRank sets.
     */
    public Bundle buildRankBundle(String topicSlug) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_SLUG", topicSlug);
        bundle.putString("PlayerRank", String.valueOf(getPlayerRank()));
        return bundle;
    }

    /**
     * Any failure, such as a non-Retrofit error or an unreadable body, yields null, and
     * matchupController.onFailed receives that null.
     */
    protected String getErrorMessage(Throwable e) {
        try {
            return ((ErrorResponse) ((RetrofitError) e).getBodyAs(ErrorResponse.class)).message;
        } catch (Exception e1) {
            return null;
        }
    }

    /**
     * For example, an HTTP error with status 410 returns true, while a network error, a 404, or an
     * HTTP error without a response returns false.
     */
    private boolean isRetrofitGone(Throwable e) {
        if (!(e instanceof RetrofitError)) return false;
        RetrofitError error = (RetrofitError) e;
        return error.getKind() == RetrofitError.Kind.HTTP
                && error.getResponse() != null
                && error.getResponse().getStatus() == 410;
    }

    /**
     * Needs matchLogic for the match id, which is why endMatch and the disconnect dialog clear
     * matchLogic only after calling it. The result code follows endGameMode, and the rematch layer
     * is dropped because no rematch scene follows.
     */
    private void finishWithGameData(GameData gameData) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ARG_GAME_BUNDLE", buildResultBundle(gameData, false, matchLogic.getMatchId(), false));
        switch (endGameMode) {
            case OPEN_END_GAME_SCENE:
                sceneAdapter.finishGameWithResult(Activity.RESULT_OK, resultIntent);
                break;
            case DONT_OPEN_END_GAME_SCENE:
                sceneAdapter.finishGameWithResult(Activity.RESULT_CANCELED, resultIntent);
                break;
        }
        gameEndedManager.stopNavigationTracking();
        rematchLayer = null;
    }

    /**
     * The keys and the ARG_IS_QUICK_PLAY flag form the contract with the rematch and end-game
     * scenes; ARG_IMMERSIVE_MODE is always true.
     */
    public Bundle buildResultBundle(GameData gameData, boolean rematchShown, String matchId, boolean adWasShown) {
        Bundle result = new Bundle();
        result.putParcelable("ARG_MATCH_DATA_KEY", gameData);
        result.putBoolean("rematch scene was shown", rematchShown);
        result.putBoolean(ARG_IMMERSIVE_MODE, true);
        result.putString("ARG_GAME_ID_KEY", matchId);
        result.putBoolean("ad was displayed in previous scene", adWasShown);
        result.putBoolean(GameEndedScene.ARG_IS_QUICK_PLAY, quickPlay);
        return result;
    }

    public void stopMusic() {
         if (sceneAdapter != null)
             sceneAdapter.turnOffMusic();
    }

    private void preloadEndGameAd() {
        // For the initial and semi-async challenge modes only the ad configuration is fetched and
        // logged, and no interstitial is prepared.
        if (isInitialAsyncGame() || isCompletingSemiAsyncGame()) {
            Log.d(TAG, "Async game so no need to preload ad");
            String topicId = "";
            final Topic room = matchLogic.getRoom();
            if (room != null) {
                topicId = room.slug;
            }
            subscriptions.add(advertisementManager.getAdUnitConfiguration(AdContext.contextForEndGameInTopic(topicId), scheduler).subscribe(new Action1<AdUnitConfiguration>() {
                @Override
                public void call(AdUnitConfiguration configuration) {
                    handleConfiguration(configuration);
                }

                public void handleConfiguration(AdUnitConfiguration configuration) {
                    Log.d(TAG, "Interstitial ad configuration is prepared for async game.");
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    handleError(e);
                }

                public void handleError(Throwable throwable) {
                    Log.e(TAG, "Failed to get ad configuration.", throwable);
                }
            }));

        } else {
            // The empty quick-play slug is replaced in the field itself, so getTopicSlug and later
            // lookups see "quickplay_mode" afterwards.
            if (TextUtils.isEmpty(topicSlug)) {
                topicSlug = "quickplay_mode";
            }
            preloadAd(AdContext.contextForEndGameInTopic(topicSlug));
        }
    }

    /**
     * The count includes the current game; for example, 4 games played gives 5. Readiness is reset
     * before a new rewarded ad is requested, and a tournament selects the coin-reward context.
     */
    private void preloadPvpAd() {
        rewardedAdReady = false;
        int gamesPlayedCount = playerManager.getPlayer().gamesPlayedTotal + 1;
        Log.d(TAG, "Gamesplayedcount :" + gamesPlayedCount);
        if (tournamentId != null)
            preloadAd(AdContext.contextForPvpEndGameCoinReward(topicSlug, gamesPlayedCount));
        else
            preloadAd(AdContext.contextForPVPGameInTopic(topicSlug, gamesPlayedCount));

    }

    /**
     * The subscription joins subscriptions so onDestroyScene cancels it. The reply is routed by
     * context type to the interstitial or the rewarded path, and other types are ignored.
     */
    protected void preloadAd(final AdContext context) {
        subscriptions.add(advertisementManager.getAdUnitConfiguration(context, scheduler).subscribe(new Subscriber<AdUnitConfiguration>() {
            @Override
            public void onNext(@NonNull AdUnitConfiguration configuration) {
                handleConfiguration(configuration);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Preloading " + context.type + " ad failed", e);
            }

            @Override
            public void onCompleted() {
            }

            public void handleConfiguration(@NonNull AdUnitConfiguration configuration) {
                if (context.type == AdContext.Type.END_GAME) {
                    Log.d(TAG, "Preloading interstitial ad");
                    prepareInterstitial(configuration);
                } else if (context.type == AdContext.Type.PVP_END_GAME_REWARD_GEMS) {
                    Log.d(TAG, "Preloading rewarded ad");
                    prepareRewardedAd(configuration);
                } else if (context.type == AdContext.Type.QUIZCOIN_REWARD_GEMS) {
                    Log.d(TAG, "Preloading rewarded ad for coins");
                    prepareRewardedAd(configuration);
                }else if (context.type == AdContext.Type.PVP_END_GAME_QUIZCOIN_REWARD) {
                    Log.d(TAG, "Preloading rewarded ad for coins");
                    prepareRewardedAd(configuration);
                }
            }
        }));
    }

    /**
     * The presenter is replaced even when the configuration is null; ads are enabled on it only if
     * presenting the interstitial did not throw.
     */
    protected void prepareInterstitial(AdUnitConfiguration configuration) {
        rematchAdPresenter = new RematchAdController(this.sceneAdapter, configuration);
        if (configuration != null) {
            try {
                interstitialAdHelper.presentInterstitial(this.sceneAdapter, configuration);
                rematchAdPresenter.setAdEnabled(true);
                Log.d(TAG, "Ad has been prepared and preloaded");
            } catch (Exception e) {
                Log.e(TAG, "Failed to prepare ad", e);
            }
        }
    }

    /**
     * Readiness is tracked only after preload returns without throwing.
     */
    private void prepareRewardedAd(AdUnitConfiguration configuration) {
        if (configuration != null) {
            try {
                Log.d(TAG, "Got configuration for ad");
                rewardedAdHelper.preload(configuration, null);
                subscribeRewardedResult();
            } catch (Exception e) {
                Log.e(TAG, "Failed to prepare pvp end game rewarded ad" + e);
            }
        } else {
            Log.d(TAG, "Got no ad configuration response");
        }
    }

    /**
     * Each call replaces rewardedAdSubscription with a new one; every readiness value is stored,
     * and an error counts as not ready.
     */
    private void subscribeRewardedResult() {
        rewardedAdSubscription = rewardedAdHelper.observeReady().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean ready) {
                handleReady(ready);
            }

            public void handleReady(Boolean ready) {
                Log.d(TAG, "Got an ad response " + ready);
                rewardedAdReady = ready;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                Log.e("Rewarded ad error", "Message: " + throwable);
                rewardedAdReady = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        inAppPurchaser.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean shouldShowRank() {
        return featureAccess.isTournamentsEnabled();
    }

    @Override
    public boolean isBannerAdDisabled() {
        if (abManager.isInGroup(AbExperiment.PVP_AD_DISABLED, AbVariant.CONTROL)) {
            return true;
        }
        return false;
    }

    /**
     * Without a scene adapter this reports false, so endMatch then treats the game as a
     * non-tournament game.
     */
    @Override
    public boolean getTournamentStatus() {
        return sceneAdapter != null ? sceneAdapter.getTournamentStatus() : false;
    }

    @Override
    public String getEntryFee() {
        return entryFee;
    }


    @Override
    public int getPlayerTournamentCoins() {
        return walletManager.getCoins();
    }

    /**
     * The string must be a decimal integer; anything else makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override
    public void setPlayerTournamentCoinsToWallet(String tournamentCoins) {
        walletManager.setCoins(Integer.parseInt(tournamentCoins), false);
    }

    public int getPlayerRank() {
        return playerRank;
    }

    public void setPlayerRank(int rank) {
        this.playerRank = rank;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getTopicSlug() {
        return topicSlug;
    }

    @Override
    public Long getFiftyFiftyConsumablesOwned() {
        return walletManager.getConsumables();
    }

    @Override
    public Long getTwoPicksConsumablesOwned() {
        return walletManager.getSecondaryConsumables();
    }

    @Override
    public Long getRightAnswerConsumablesOwned() {
        return walletManager.getTertiaryConsumables();
    }

    @Override
    public void updateWalletStatusToServer(String wallet_id,int count) {
        walletUpdater.updateWalletStatus(wallet_id, count);
    }

    /**
     * Withdraws one buff from the slot equipped for the current game type; nothing happens when
     * none is equipped.
     */
    @Override
    public void withdrawBuffConsumable() {
        EquippedQuizzyAndBuff equippedQuizzyAndBuff = getEquippedQuizzyAndBuff();
        if (equippedQuizzyAndBuff != null) {
            walletUpdater.withdrawBuff(1, equippedQuizzyAndBuff.getSlotId(), equippedQuizzyAndBuff.getEquippedBuff().getType().getShorthand());
        }
    }

    @Override
    public int getGemsOwned() {
        return walletManager.getRewardCount();
    }

    @Override
    public boolean isConsumablesEnabled() {
        return featureAccess.isConsumablesEnabled();
    }

    /**
     * Both times are converted as in onPlayerAnswered; for example, "3000" becomes (10000 - 3000)
     * / 1000 = 7.0 and is sent as "7.0". Non-numeric strings make parseInt throw.
     */
    @Override
    public void trackOnConsumablesClicked(String fiftyfifty, String two_picks, String rightAnswer, String playerTime, String botTime, String period) {
        analytics.showMatchInfo(fiftyfifty,two_picks,rightAnswer,String.valueOf((10000L - Integer.parseInt(playerTime)) / 1000D),String.valueOf((10000L - Integer.parseInt(botTime)) / 1000D),period,round);
    }

    @Override
    public void tackGemsSpentForConsumables(int gemsSpent,String screenName) {
    	analytics.showPlayerName(gemsSpent,screenName);
    }

    /**
     * Requires the player loaded in onCreateScene.
     */
    @Override
    public String getPlayerLocale() {
        return player.getLocale();
    }

    /**
     * A network that is still connecting counts as available; no active network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) HelpshiftContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return autoPlayPref.get();
    }

    /**
     * Reports whether the config manager has loaded, and false when none was injected.
     */
    @Override
    public boolean isRemoveAdsPurchased() {
        if (solvotecConfigManager != null)
         return solvotecConfigManager.isLoaded();
        else
            return false;
    }

    /**
     * The slot returned depends on getGameType, so it differs between quick play, tournament and
     * PvP.
     */
    @Override
    public EquippedQuizzyAndBuff getEquippedQuizzyAndBuff() {
    	 return quizzyStaticConfigManager.getQuizzySlotInfo(getGameType());
    }

    /**
     * These scene callbacks do nothing here; per-scene cleanup happens in onDestroyScene.
     */
    @Override
    public void onSetTopBar() {
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {
    }

}
