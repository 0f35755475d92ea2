/*
 * Runs the after-match scene, where the player can request a rematch, view results, face another
 * opponent or leave. onCreateScene stores the scene adapter, reads the match data and game id,
 * subscribes to game-data updates, reports a level change and updates win and loss counters.
 * sceneReady later animates the scene and, 600 ms on, starts listening to the rematch layer taken
 * from GameHandler at construction. User actions either request a rematch through GameHandler or,
 * once the rematch ad presenter continues, finish the activity with a result Intent naming the
 * next scene, mostly sending an analytics event.
 */
package com.solvotec.logic.endgame.rematch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.endgame.GameEndedPopupManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.game.GameSession;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.GameHandlerAnalytics;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.rematch.RematchAdAction;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.endgame.rematch.RematchSceneAdapter;
import com.solvotec.ui.endgame.rematch.RematchSceneHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;

import javax.inject.Inject;

import app.events.RematchSceneEvent;
import app.events.FinishedMatchSummary;
import app.events.Rematch;
import app.events.RematchOutcome;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class RematchHandler implements RematchSceneHandler {

    /**
     * Class.toString yields the class name prefixed with "class ", and that string is the tag for
     * every android Log call here. The slf4j logger below is used separately.
     */
    private static final String logTag = RematchHandler.class.toString();
    private final Logger logger = LoggerFactory.getLogger(RematchHandler.class);
    private final FeatureAccessHelper featureAccessHelper;
    private GameEndedManager gameEndedManager;
    private Scheduler mainScheduler;
    /**
     * Holds the game-data subscription started in bindScene. It is cancelled in onDestroyScene,
     * and also in playAnother before a new topic match starts.
     */
    private Subscription matchSubscription;
    private final Router router;
    private PopupNotificationsLayer popupNotificationsLayer;
    private final Bundler bundler;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final GameHandler gameHandler;
    private GameEndedPopupManager gameEndedPopupManager;
    private AnalyticsManager analyticsManager;
    private final TopicForTrackingHelper topicForTrackingHelper;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that built the handler,
     * and that thread must have one. sceneReady's delayed animation runs through it.
     */
    private Handler handler;

    @Inject
    GameHandlerAnalytics gameHandlerAnalytics;
    private final WalletManager walletManager;
    private final PlayerManager playerManager;

    @Override
    public void onCreateScene(Object scene, Bundle sceneBundle) {
        // The scene object must be a RematchSceneAdapter, or the cast throws ClassCastException
        // before any state is set.
        bindScene((RematchSceneAdapter) scene, sceneBundle);
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onSetTopBar() {

    }

    @Override
    public void onStopScene() {

    }

    /**
     * gameData and sceneAdapter are set only in bindScene. The ghost-game check, the action
     * callbacks and trackRematchEvent all read them, so none of these may run before the scene is
     * created.
     */
    protected GameData gameData;
    private RematchSceneAdapter sceneAdapter;
    /**
     * Taken once from GameHandler in the constructor and may be null. When it is null, opponent
     * observation is skipped and declining does nothing.
     */
    final Rematch matchRequest;
    private String gameId;
    private final PEngineManager gcsManager;

    @Inject
    public RematchHandler(FeatureAccessHelper featureAccessHelper, GameHandler gameHandler, Router router, @MainScheduler Scheduler mainScheduler, GameEndedManager gameEndedManager,
                          PopupNotificationsLayer popupNotificationsLayer, Bundler bundler, GameEndedPopupManager gameEndedPopupManager, AnalyticsManager analyticsManager,
                          TrackingNavigationInfo trackingNavigationInfo, TopicForTrackingHelper topicForTrackingHelper, WalletManager walletManager, PlayerManager playerManager, PEngineManager gcsManager) {
        this.featureAccessHelper = featureAccessHelper;
        this.mainScheduler = mainScheduler;
        this.router = router;
        this.gameHandler = gameHandler;
        this.gameEndedManager = gameEndedManager;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.popupNotificationsLayer = popupNotificationsLayer;
        this.bundler = bundler;

        this.gameEndedPopupManager = gameEndedPopupManager;
        this.analyticsManager = analyticsManager;
        this.topicForTrackingHelper = topicForTrackingHelper;
        this.walletManager = walletManager;
        this.playerManager = playerManager;
        this.matchRequest = gameHandler.getRematchLayer();
        handler = new Handler();
        this.gcsManager = gcsManager;
    }

    @Override
    public void onDestroyScene() {
        // Disposing the rematch layer and cancelling the game-data subscription stop further
        // callbacks into a scene that no longer exists.
        if (matchRequest != null) {
            matchRequest.dispose();
        }

        if (matchSubscription != null) {
            matchSubscription.unsubscribe();
        }
    }


    public void bindScene(RematchSceneAdapter sceneAdapter, Bundle sceneStateBundle) {
        this.sceneAdapter = sceneAdapter;
        // The bundle must carry the match data, because the level and win-loss steps below read
        // gameData straight away.
        gameData = sceneStateBundle.getParcelable("ARG_MATCH_DATA_KEY");
        gameId = sceneStateBundle.getString("ARG_GAME_ID_KEY");
        subscribeToMatchResponse();
        trackPlayerLevelChange();
        recordWinLoss();
    }

    private void trackPlayerLevelChange() {
        PackageInfo pInfo = null;
        try {
            // The app's versionName is looked up only to attach it to the level event. If the
            // lookup throws, the error is logged and no level event is sent.
            pInfo = sceneAdapter.getcontext().getPackageManager().getPackageInfo(sceneAdapter.getcontext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("RematchHandler", e.getMessage() + "");
        }
        if (pInfo != null) {
            String version = pInfo.versionName;
            // Fires whenever the level after the match differs from the level before, passing the
            // new level. For example, before 4 and after 5 sends level 5 with the version name.
            if (gameData.getPlayerLevelAfter() != gameData.getPlayerLevelBefore()) {
                gameHandlerAnalytics.trackLevelIncreased(gameData.getPlayerLevelAfter(), version);
            }
        }
    }

    private void recordWinLoss() {

        // The counters hold the current streak: a win adds one to winCount and resets loseCount,
        // and a loss does the reverse. For example, win, win, loss gives winCount 1, then 2, then
        // 0 with loseCount 1. Any other end state, such as a draw or a surrender, leaves both
        // counters unchanged.
        if (gameData.getResult().endState == Result.State.PLAYER_WON) {
            gcsManager.incrementValue("winCount", 1L);
            gcsManager.setLongValue("loseCount", 0L);
        } else if (gameData.getResult().endState == Result.State.OPPONENT_WON) {
            gcsManager.incrementValue("loseCount", 1L);
            gcsManager.setLongValue("winCount", 0L);
        }
        //every time game ends log event
        gcsManager.logEvent("VGP_THREE_GAMES_PVP", "purchaseIAP", "product");
    }

    /**
     * For a ghost game this returns true and, one second later on the calling thread's Looper,
     * shows the opponent as having declined. The caller then sends no real challenge.
     */
    private boolean handleGhostGame() {
        if (gameData.isGhostGame()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    sceneAdapter.opponentDeclinedRematch();
                }
            }, 1000);
            return true;
        }
        return false;
    }

    private void observeOpponentAccept(final RematchSceneAdapter sceneAdapter) {
        // observeOn moves the callbacks to the main scheduler so the scene is updated there. Any
        // emitted summary counts as acceptance, and an error on the stream is shown as a decline
        // rather than left pending.
        matchRequest.observeRequest().observeOn(mainScheduler).subscribe(new Action1<FinishedMatchSummary>() {
            @Override
            public void call(FinishedMatchSummary matchSummary) {
                onOpponentAccepted(matchSummary);
            }

            public void onOpponentAccepted(FinishedMatchSummary r) {
                sceneAdapter.opponentAcceptedRematch();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onAcceptError(throwable);
            }

            public void onAcceptError(Throwable e) {
                Log.i(logTag, "Opponent failed to accept rematch, declining instead", e);
                sceneAdapter.opponentDeclinedRematch();

            }
        });
    }

    @Override
    public void viewResults(boolean wasOpponentPresent){
        if (wasOpponentPresent) {
            trackRematchEvent(RematchSceneEvent.GameExitPoint.OPPONENT_LEFT_VIEW_RESULTS);
        } else {
            trackRematchEvent(RematchSceneEvent.GameExitPoint.VIEW_RESULTS);
        }
    }

    private void observeOpponentLeft(final RematchSceneAdapter sceneAdapter) {
        // Only a true value marks the opponent as gone, which the scene shows as a declined
        // rematch. A false value is ignored, and errors are logged without changing the scene.
        matchRequest.observeOpponentLeft().observeOn(mainScheduler).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean left) {
                onOpponentLeft(left);
            }

            public void onOpponentLeft(Boolean r) {
                if (r) {
                    sceneAdapter.opponentDeclinedRematch();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onOpponentLeftError(throwable);
            }

            public void onOpponentLeftError(Throwable e) {
                Log.i(logTag, "Opponent left caused error", e);

            }
        });
    }

    public void observeOpponent() {
        // Reached from sceneReady after its delay. Without a rematch layer there is nothing to
        // listen to, so the scene is left as it is.
        if (matchRequest == null) {
            return;
        }
        observeOpponentLeft(sceneAdapter);
        observeOpponentAccept(sceneAdapter);
    }


    @Override
    public void rematchAccepted(RematchScene.RematchInitiationType type) {
        // For a ghost game, the delayed decline from handleGhostGame takes the place of the
        // challenge. An IllegalStateException from the request shows an error dialog and then
        // declines, which also disposes the rematch layer.
        if (!handleGhostGame()) {
            try {
                sendRematchChallenge(type);
            } catch (IllegalStateException exception) {
                router.showSolvoTecDialog(ErrorDialog.build().setTracker(RematchHandler.class, "rematchAccepted", exception));
                rematchDeclined();
            }
        }
    }

    private void sendRematchChallenge(RematchScene.RematchInitiationType type) {
        // ACCEPT means the player is answering the opponent's challenge, and every other
        // initiation type sends a new one. The current scene is recorded as the one the next game
        // starts from before the request goes out.
        GameSession.GameStartType gameStartType = type == RematchScene.RematchInitiationType.ACCEPT ? GameSession.GameStartType.ACCEPT_REMATCH_CHALLENGE : GameSession.GameStartType.SEND_REMATCH_CHALLENGE;
        trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());

        gameHandler.requestRematch(gameStartType, new Action1<RematchOutcome>() {
            @Override
            public void call(RematchOutcome outcome) {
                onRematchOutcome(outcome);
            }

            public void onRematchOutcome(RematchOutcome outcome) {

                // NONE means no rematch came about and is shown as a decline. Any other outcome
                // starts the rematch and logs the REMATCH exit point.
                if (outcome == RematchOutcome.NONE) {
                    sceneAdapter.opponentDeclinedRematch();
                } else {
                    sceneAdapter.onAcceptRematch();
                    trackRematchEvent(RematchSceneEvent.GameExitPoint.REMATCH);
                }
            }
        });
    }

    @Override
    public void rematchDeclined() {
        logger.info("rematchDeclined()");

        // A failure to decline is only logged, so dispose still runs and the layer is released.
        if (matchRequest != null) {
            try {
                matchRequest.decline();
            } catch (Exception e) {
                logger.warn("Error declining rematch", e);
            }

            matchRequest.dispose();
        }
    }

    @Override
    public void finishGame(final Activity activity) {
        logger.info("finishGame()");
        gameHandler.stopMusic();
        // The next step waits for the ad presenter's onContinue. The interstitial is destroyed
        // before the activity finishes and hands back the result bundle under ARG_GAME_BUNDLE.
        gameHandler.rematchAdPresenter.maybeShowAd(new RematchAdAction() {
            @Override
            public void onContinue() {

                gameHandler.destroyInterstitialAd();
                finishWithBundle(activity, "ARG_GAME_BUNDLE", gameHandler.buildResultBundle(gameData, true, gameId, true));
            }
        });
    }

    @Override
    public void sceneReady() {
        sceneAdapter.animateProfileImagesIn();
        // Profile images animate at once. After 600 ms the remaining views animate, and only then
        // does opponent observation begin.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sceneAdapter.animateViewsIn();
                observeOpponent();
            }
        }, 600);
    }


    @Override
    public void playAnother(final String topic, final boolean opponentLeft) {
        gameHandler.stopMusic();
        gameHandler.rematchAdPresenter.maybeShowAd(new RematchAdAction() {
            @Override
            public void onContinue() {
                trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
                gameEndedPopupManager.clearNotifications();
                // Cancelling the old game's subscription first keeps its updates from raising
                // drop-downs or popups over the new match.
                if (matchSubscription != null) {
                    matchSubscription.unsubscribe();
                }

                gameHandler.startTopicMatch(topic);
                if (opponentLeft) {
                    trackRematchEvent(RematchSceneEvent.GameExitPoint.OPPONENT_LEFT_NEW_OPPONENT);
                } else {
                    trackRematchEvent(RematchSceneEvent.GameExitPoint.ANOTHER_OPPONENT);
                }
            }
        });

    }

    @Override
    public void onPlayerImageClicked(final Activity activity, final String playerId, final boolean myProfile) {
        gameHandler.stopMusic();
        gameHandler.rematchAdPresenter.maybeShowAd(new RematchAdAction() {
            @Override
            public void onContinue() {
                // With a null player id nothing happens after the ad: no event is sent and there
                // is no navigation.
                if (playerId != null) {
                    if (myProfile) {
                        trackRematchEvent(RematchSceneEvent.GameExitPoint.MY_PROFILE);
                    } else {
                        trackRematchEvent(RematchSceneEvent.GameExitPoint.OTHER_PROFILE);
                    }
                    gameHandler.destroyInterstitialAd();
                    finishWithBundle(activity, "profile_scene", bundler.createPlayerBundle(playerId));
                }
            }
        });

    }

    @Override
    public void onBackPressed(RematchAdAction rematchAdAction) {
        // The BACK event is always sent. The ad and the caller's follow-up action run only when
        // both the presenter and the action exist; otherwise nothing further happens here.
        trackRematchEvent(RematchSceneEvent.GameExitPoint.BACK);
        gameHandler.stopMusic();
        if (gameHandler.rematchAdPresenter != null && rematchAdAction != null) {
            gameHandler.rematchAdPresenter.maybeShowAd(rematchAdAction);
        }
    }

    @Override
    public int getChargeBalance() {
        // A missing charge account counts as a balance of 0.
        return walletManager.getCharges() != null ? walletManager.getCharges().getBalance() : 0;
    }

    @Override
    public void showEnergyUpSell() {
        if (shouldShowEnergyUpSell()) {
            Bundle bundle = new Bundle();
            bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
            UpsellPopUpScene.FullScreen scene = new UpsellPopUpScene.FullScreen(bundle);
            router.showFullScreenPopup(scene);
        }
    }

    @Override
    public boolean shouldShowEnergyUpSell() {
        // True only when charges are enabled and the balance is below the required energy. For
        // example, balance 2 with energy 5 gives true, and balance 5 gives false.
        return playerManager.isChargeEnabled() && getChargeBalance() < playerManager.getChargeEnergy();
    }

    @Override
    public boolean shouldShowRank() {
        return featureAccessHelper.isTournamentsEnabled();
    }

    /**
     * Packs the bundle into a result Intent under the scene's key, sets RESULT_OK and finishes the
     * activity. Whichever activity receives the result reads that key to choose the next scene.
     */
    void finishWithBundle(Activity activity, String sceneToShow, Bundle sceneBundle) {
        Intent data = new Intent();
        data.putExtra(sceneToShow, sceneBundle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private void subscribeToMatchResponse() {
        // Each game-data update for this game id shows the win-streak drop-down and, once its
        // animation completes, the end-game popups. The emitted data is used only here, and the
        // gameData field keeps the value from the bundle. consumeAsyncFlag is read when the
        // animation ends, not when the data arrives, and errors are only logged.
        matchSubscription = gameEndedManager.observeGame(gameId).observeOn(mainScheduler).subscribe(new Action1<GameData>() {
            @Override
            public void call(GameData gameData) {
                onMatchResponse(gameData);
            }

            public void onMatchResponse(final GameData data) {
                logger.info("matchResponseSubscription getting gameData()");
                sceneAdapter.showWinStreakDropDown(data, new RematchScene.DropDownAnimationListener() {
                    @Override
                    public void onComplete() {
                        gameEndedPopupManager.showEndGamePopups(data, gameEndedManager.consumeAsyncFlag(), false);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onError(throwable);
            }

            public void onError(Throwable e) {
                Log.e(logTag, "Error observing match response", e);
            }
        });
    }


    void trackRematchEvent(final RematchSceneEvent.GameExitPoint buttonClicked) {
        // The event is sent only after the topic slug is resolved asynchronously, and nothing is
        // sent on a tracking error. Its fields come from the stored gameData, and the exit point's
        // string form is passed as the event label.
        topicForTrackingHelper.trackTopic(gameData.getPlayedTopic().slug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic topic) {
                final RematchSceneEvent matchEndEvent = new RematchSceneEvent()
                        .setExitThrough(buttonClicked)
                        .setGameId(gameData.getGameId())
                        .setGameXp(gameData.getPlayerXp().matchXP)
                        .setLevel(gameData.getPlayerLevelAfter())
                        .setResult(mapEndStateToAnalytics())
                        .setTopic(gameData.getPlayedTopic().slug)
                        .setTopicType(topic.getRematchSceneTopicType())
                        .setTopicLanguage(topic.language)
                        .setTotalXp(gameData.getPlayerXp().total);

                analyticsManager.trackEvent(EventNames.REMATCH_SCENE, matchEndEvent, String.valueOf(buttonClicked));
            }

            @Override
            public void onTrackingError(Throwable error) {
                Log.e(logTag, "Couldn't track the Rematch Scene analytics event", error);
            }
        });
    }

    private RematchSceneEvent.Result mapEndStateToAnalytics() {
        // Async and live surrenders map to the same results. Any end state not listed here maps to
        // NETWORK_ERROR.
        switch (gameData.getResult().endState) {
            case ASYNC_INITIAL:
                return RematchSceneEvent.Result.OPPONENT_NOT_FINISHED;
            case PLAYER_WON:
                return RematchSceneEvent.Result.WON;
            case ASYNC_OPPONENT_SURRENDERED:
            case OPPONENT_SURRENDERED:
                return RematchSceneEvent.Result.OPPONENT_SURRENDERED;
            case ASYNC_PLAYER_SURRENDERED:
            case PLAYER_SURRENDERED:
                return RematchSceneEvent.Result.SURRENDERED;
            case OPPONENT_WON:
                return RematchSceneEvent.Result.LOST;
            case DRAW:
                return RematchSceneEvent.Result.DRAW;
            default:
                return RematchSceneEvent.Result.NETWORK_ERROR;
        }

    }

}
