/*
 * Drives the end-of-game screen for tournament matches: it shows the rank change, the wallet
 * balance and upsells, and starts or declines a rematch. bindScene() stores the scene adapter and
 * the game data and id from the scene arguments, subscribes to game-result updates and coin
 * updates on the main scheduler, and updates the win and loss counters. sceneReady() runs the
 * entry animations on a timed sequence and then starts listening for the opponent's rematch reply.
 * The exit paths (rematch, finish, store, profile) first pass through the rematch ad presenter and
 * then either connect a rematch or finish the activity with a result bundle. bindScene() must run
 * before the other scene callbacks, because they read sceneAdapter, gameData and gameId.
 */
package com.solvotec.logic.endgame.tournamentrematch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.Marker;
import com.solvotec.logic.endgame.GameEndedManager;
import com.solvotec.logic.endgame.GameEndedPopupManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.popup.UpsellPopupListener;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.TournamentUI;
import com.solvotec.ui.endgame.rematch.RematchAdAction;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneAdapter;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneHandler;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TournamentExpiredPopup;
import com.solvotec.ui.popupnotifications.TournamentPrizePopup;
import com.solvotec.ui.popupnotifications.UpsellPopup;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.FinishedMatchSummary;
import app.events.ProductType;
import app.events.Rematch;
import app.events.Tournament;
import app.events.TournamentCoinUpdate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class TournamentRematchHandler implements TournamentRematchSceneHandler {
    /**
     * Tag for the android.util.Log calls; the slf4j logger below is used separately for info and
     * warn messages.
     */
    private static final String TAG = TournamentRematchHandler.class.toString();
    private final Logger logger = LoggerFactory.getLogger(TournamentRematchHandler.class);
    /**
     * Taken from gameHandler when the handler is constructed and never replaced. onDestroyScene
     * and rematchDeclined null-check it before disposing.
     */
    final Rematch rematchManager;
    protected GameData gameData;
    private final FeatureAccessHelper featureAccessHelper;
    private final Router router;
    @Inject
    public UpsellPopupListener upsellListener;
    TournamentRematchSceneAdapter sceneAdapter;
    private final GameHandler gameHandler;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final PlayerManager playerManager;
    private final PopupNotificationsLayerHandler popupNotificationsLayerHandler;
    private final WalletManager walletManager;
    private PopupNotificationsLayer popupNotificationsLayer;
    private final PEngineManager gcsManager;
    private final PopupNotificationsLayerAdapter popupNotificationsLayerHandler1;
    TournamentPrizePopup prizePopup;
    private final Scheduler mainScheduler;
    private final GameEndedManager gameEndedManager;
    /**
     * Never reassigned in this class, so subscribeToMatchResponse always receives true, and that
     * value reaches showEndGamePopups.
     */
    private boolean firstLoad = true;
    private String gameId;
    /**
     * Kept so that onDestroyScene and the rematch path in playAnother can stop updates for this
     * game.
     */
    private Subscription matchSubscription;
    private final Bundler bundler;
    private GameEndedPopupManager gameEndedPopupManager;
    private AnalyticsManager analyticsManager;
    private final TopicForTrackingHelper topicForTrackingHelper;
    /**
     * Bundle key for the store tab index used by onCoinPlusClicked (1) and onTicketPlusClicked
     * (3).
     */
    private String tabIndexKey = "index";
    private final TranslationHandler translationHandler;
    private final ProductManager productManager;
    private final Toaster toaster;
    private final Marker outOfCurrencyAnalyticsHandler;
    /**
     * 1 when the new rank number is greater, 0 when it is equal, 2 when it is smaller. It stays 0
     * until setTournamentGameResult runs.
     */
    private int tournamentGameResult;
    private final TournamentManager tournamentManager;
    private Handler handler;

    @Inject
    TournamentRematchHandler(FeatureAccessHelper featureAccessHelper, GameHandler gameHandler,
            Router router, @MainScheduler Scheduler mainScheduler,
            GameEndedManager gameEndedManager,
            PopupNotificationsLayer popupNotificationsLayerAdapter, Bundler bundler,
            GameEndedPopupManager gameEndedPopupManager, AnalyticsManager analyticsManager,
            TrackingNavigationInfo trackingNavigationInfo,
            TopicForTrackingHelper topicForTrackingHelper, TranslationHandler translationHandler,
            WalletManager walletManager,
            PopupNotificationsLayerHandler popupNotificationsLayerHandler,
            PopupNotificationsLayerAdapter popupNotificationsLayerHandler1,
                                    Marker outOfCurrencyAnalyticsHandler,
            TournamentManager tournamentManager, PlayerManager playerManager, ProductManager productManager, Toaster toaster, PEngineManager gcsManager) {

        this.featureAccessHelper = featureAccessHelper;
        this.mainScheduler = mainScheduler;
        this.router = router;
        this.gameHandler = gameHandler;
        this.gameEndedManager = gameEndedManager;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.popupNotificationsLayer = popupNotificationsLayerAdapter;
        this.bundler = bundler;
        this.gameEndedPopupManager = gameEndedPopupManager;
        this.analyticsManager = analyticsManager;
        this.topicForTrackingHelper = topicForTrackingHelper;
        this.translationHandler = translationHandler;
        this.walletManager = walletManager;
        this.popupNotificationsLayerHandler = popupNotificationsLayerHandler;
        this.rematchManager = gameHandler.getRematchLayer();
        this.popupNotificationsLayerHandler1 = popupNotificationsLayerHandler1;
        this.outOfCurrencyAnalyticsHandler = outOfCurrencyAnalyticsHandler;
        this.tournamentManager = tournamentManager;
        this.playerManager = playerManager;
        // A no-argument Android Handler binds to the constructing thread's Looper. The constructor
        // must therefore run on a thread that has one, and the delayed runnables in sceneReady run
        // on that thread.
        this.handler = new Handler();
        this.productManager = productManager;
        this.toaster = toaster;
        this.gcsManager = gcsManager;

    }

    @Override
    public void onCreateScene(Object scene, Bundle sceneArgs) {
        // The scene object must be a TournamentRematchSceneAdapter, or the cast throws
        // ClassCastException.
        bindScene((TournamentRematchSceneAdapter) scene, sceneArgs);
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
     * Releases the rematch layer and the game-result subscription so that neither calls into a
     * destroyed scene.
     */
    @Override
    public void onDestroyScene() {
        if (rematchManager != null) {
            rematchManager.dispose();
        }

        if (matchSubscription != null) {
            matchSubscription.unsubscribe();
        }
    }

    /**
     * sceneAdapter and gameData are stored before anything subscribes, because the callbacks and
     * trackWinLossCounts dereference them. Scene arguments without match data leave gameData null,
     * and trackWinLossCounts then throws.
     */
    public void bindScene(final TournamentRematchSceneAdapter adapter, Bundle sceneArgs) {
        this.sceneAdapter = adapter;

        gameData = sceneArgs.getParcelable("ARG_MATCH_DATA_KEY");

        gameId = sceneArgs.getString("ARG_GAME_ID_KEY");
        subscribeToMatchResponse(firstLoad);

        // Each coin update is formatted with an abbreviation and pushed to the adapter. observeOn
        // keeps the view update on the main scheduler.
        walletManager.getCoinsObservable()
                .observeOn(mainScheduler)
                .subscribe(new Action1<TournamentCoinUpdate>() {
                    @Override
                    public void call(TournamentCoinUpdate tournamentCoinUpdate) {
                        int coins = tournamentCoinUpdate.getCount();
                        String coinsValue = translationHandler.getFormatHelper()
                                .toTextWithAbbreviation(coins);
                        adapter.setCoinsOwned(coinsValue);
                    }
                });
        trackWinLossCounts();
    }

    /**
     * Keeps the counters as a running streak. A win adds 1 to winCount and resets loseCount to 0,
     * and a loss does the opposite. For example, W, W, L leaves winCount 0 and loseCount 1. Other
     * end states change neither counter, and the event is logged on every call.
     */
    private void trackWinLossCounts() {

        if (gameData.getResult().endState == Result.State.PLAYER_WON) {
            gcsManager.incrementValue("winCount", 1L);
            gcsManager.setLongValue("loseCount", 0L);
        } else if (gameData.getResult().endState == Result.State.OPPONENT_WON) {
            gcsManager.incrementValue("loseCount", 1L);
            gcsManager.setLongValue("winCount", 0L);
        }

        gcsManager.logEvent("VGP_THREE_GAMES_PVP", "purchaseIAP","product");
    }

    /**
     * The parameter shadows the field of the same name; the callbacks use the parameter.
     */
    private void subscribeToMatchResponse(final boolean firstLoad) {

        matchSubscription = gameEndedManager.observeGame(gameId)
                .observeOn(mainScheduler)
                .subscribe(new Action1<GameData>() {
                    @Override
                    public void call(final GameData data) {
                        onGameDataReceived(data);
                    }

                    public void onGameDataReceived(final GameData data) {
                        logger.info("matchResponseSubscription getting gameData()");
                        // Updates without a tournament are ignored, so non-tournament games change
                        // no rank state here.
                        if (data.getTournament() != null) {
                            // The result code is computed before the UI and the caches are
                            // updated, so getTournamentGameResult matches the rank shown.
                            setTournamentGameResult(data.getPreviousRank(), data.getCurrentRank());
                            sceneAdapter.setRankAfterGameEnds(data.getCurrentRank());
                            // Caches the new rank per tournament id as a Long, and overwrites any
                            // earlier entry for the same tournament.
                            tournamentManager.playerRankForTournaments
                                    .put(data.getTournament().tournamentId,
                                            Long.valueOf(data.getCurrentRank()));
                            gameHandler.setPlayerRank(data.getCurrentRank());

                            // The end-game popups wait for the drop-down animation to complete.
                            // consumeAsyncFlag is read at that moment, not when the update
                            // arrives.
                            sceneAdapter.showWinStreakDropDown(data,
                                    new RematchScene.DropDownAnimationListener() {
                                        @Override
                                        public void onComplete() {
                                            gameEndedPopupManager
                                                    .showEndGamePopups(data, gameEndedManager
                                                            .consumeAsyncFlag(), firstLoad);
                                        }
                                    });

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onMatchResponseError(throwable);
                    }

                    // On an error, the rank is taken from tournamentManager by the played topic's
                    // slug, using gameData from the scene arguments.
                    public void onMatchResponseError(final Throwable throwable) {
                        Log.e(TAG, "Error observing match response", throwable);
                        sceneAdapter.setRankAfterGameEnds(
                                tournamentManager.getTournamentRank(gameData.getPlayedTopic().slug));
                    }
                });
    }

    @Override
    public boolean shouldShowRank() {
        return featureAccessHelper.isTournamentsEnabled();
    }

    /**
     * Timeline: profile images animate at once, the other views at 600 ms, and the coins at 2600
     * ms when getPlayerWonStatus() is 1, otherwise at 2150 ms. Rematch listening starts only
     * together with the coin animation.
     */
    @Override
    public void sceneReady() {
        sceneAdapter.animateProfileImagesIn();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sceneAdapter.animateViewsIn();
            }
        }, 600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sceneAdapter.animateCoinsIn();
                startRematchListening();
            }
        }, sceneAdapter.getPlayerWonStatus() == 1 ? 2600 : 2150);
    }

    /**
     * Checks run in order: a ticket tournament with fewer tickets than its ticket fee gets the
     * ticket upsell. Any tournament with fewer coins than its entry fee gets the coin upsell; this
     * includes a ticket tournament with enough tickets. Otherwise a hosted, ongoing tournament
     * gets a rematch, and anything else gets the expired popup. Example: entry fee "50" and 30
     * coins leads to the coin upsell for 20 coins. A null tournament skips both fee checks, and a
     * non-numeric fee throws NumberFormatException. gameData here is the argument, not the field.
     */
    @Override
    public void playAnother(final GameData gameData, boolean showTicketUpsellPopup, final Activity activity) {
        TournamentUI tournament = gameData.getTournament();
        if (tournament != null && "PVP_TICKET_TOURNAMENT"
                .equals(tournament.getTournamentType())
                && walletManager.getCount() < Integer
                .parseInt(tournament.getTicketEntryFee())) {
            showTicketUpsell(Integer.parseInt(tournament.getTicketEntryFee()));
        } else if (tournament != null && walletManager.getCoins() < Integer
                .parseInt(tournament.getEntryFee())) {
            {
                showCoinUpsell(activity,Integer
                        .parseInt(gameData.getTournament().getEntryFee()));
            }
        } else if (tournamentManager
                .isTournamentHostedAndOnGoing(gameData.getPlayedTopic().slug)) {
            // Music stops before the ad so that the two do not overlap.
            gameHandler.stopMusic();
            gameHandler.rematchAdPresenter.maybeShowAd(new RematchAdAction() {
                @Override
                public void onContinue() {
                    // Runs only once the ad presenter continues. The scene is recorded,
                    // notifications are cleared and the game subscription is dropped before
                    // connecting, so the old game's updates stop reaching this scene.
                    trackingNavigationInfo
                            .setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
                    gameEndedPopupManager.clearNotifications();
                    if (matchSubscription != null) {
                        matchSubscription.unsubscribe();
                    }

                    gameHandler.connectRematch(gameData);
                }
            });
        } else {
            // Reached when the topic's tournament is no longer hosted and ongoing; the expired
            // card goes through popupNotificationsLayer rather than showCard.
            PopupNotificationsLayer
                    popupNotificationsLayer = this.popupNotificationsLayer;
            TournamentExpiredPopup notification = new TournamentExpiredPopup(
                    popupNotificationsLayer.getPopupNotificationsListHandler());
            popupNotificationsLayer.showNotificationCard(notification);
        }
    }

    /**
     * coinsNeeded is the shortfall, for example fee 50 with 30 coins gives 20. A null or empty
     * product list shows a toast instead of the popup.
     */
    private void showCoinUpsell(Activity activity, int entryFee) {
        int coinsNeeded = entryFee - walletManager
                .getCoins();

        if (productManager.getItemList() == null || productManager.getItemList().isEmpty()) {
            toaster.showToast("[[store-scene.billing-error-user-item-unavailable]]");
        } else {
            showCard(new UpsellPopup(router, translationHandler, upsellListener,
                    ProductType.QuizCoinPack, (ArrayList) productManager.getItemList(), coinsNeeded,
                    "[[popup-scene.popup-upsell-continue]]", true));
        }
    }

    /**
     * Same flow as showCoinUpsell, but the shortfall is measured against the ticket count from
     * walletManager.getCount().
     */
    private void showTicketUpsell(int entryFee) {
        int ticketsNeeded = entryFee - walletManager
                .getCount();
        if (productManager.getItemList() == null || productManager.getItemList().isEmpty()) {
            toaster.showToast("[[store-scene.billing-error-user-item-unavailable]]");
        } else {
            showCard(new UpsellPopup(router, translationHandler, upsellListener,
                    ProductType.ticketPack, (ArrayList) productManager.getItemList(), ticketsNeeded,
                    "[[popup-scene.popup-upsell-continue-tournaments-ticket]]", true));
        }
    }

    /**
     * Both upsells are routed through this protected method, so a subclass that overrides it
     * changes where they appear.
     */
    protected void showCard(PopupNotification notification) {
        popupNotificationsLayerHandler1.showCard(notification);
    }

    /**
     * Only stops the music unless both the ad presenter and the action are present; in that case
     * the action runs when the presenter continues.
     */
    @Override
    public void onBackPressed(final RematchAdAction action) {
        gameHandler.stopMusic();
        if (gameHandler.rematchAdPresenter != null && action != null) {
            gameHandler.rematchAdPresenter.maybeShowAd(action);

        }
    }


    public void startRematchListening() {
        observeOpponentRematchResponse(sceneAdapter);
    }

    /**
     * Any error from the request stream is treated as the opponent declining, so the adapter
     * always gets one of the two outcomes.
     */
    private void observeOpponentRematchResponse(final TournamentRematchSceneAdapter adapter) {
        rematchManager.observeRequest()
                .observeOn(mainScheduler)
                .subscribe(new Action1<FinishedMatchSummary>() {
                    @Override
                    public void call(FinishedMatchSummary matchSummary) {
                        onOpponentAccepted(matchSummary);
                    }

                    public void onOpponentAccepted(FinishedMatchSummary match) {
                        adapter.opponentAcceptedRematch();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onOpponentRematchError(throwable);
                    }

                    public void onOpponentRematchError(Throwable throwable) {
                        Log.i(TAG, "Opponent failed to accept rematch, declining instead",
                                throwable);
                        adapter.opponentDeclinedRematch();
                    }
                });
    }

    /**
     * After the ad, the interstitial is destroyed and the result bundle, built from the stored
     * gameData and gameId, is returned under "ARG_GAME_BUNDLE".
     */
    @Override
    public void finishGame(final Activity activity) {
        logger.info("finishGame()");
        gameHandler.stopMusic();
        gameHandler.rematchAdPresenter.maybeShowAd(new RematchAdAction() {
            @Override
            public void onContinue() {
                gameHandler.destroyInterstitialAd();
                finishWithResult(activity, "ARG_GAME_BUNDLE", gameHandler
                        .buildResultBundle(gameData, true, gameId,
                                true));
            }
        });
    }

    @Override
    public void playAnother(String gameTopicSlug, boolean showTicketUpsellPopup) {

    }

    /**
     * A failed decline is only logged; dispose still runs afterwards, so the layer is released
     * either way.
     */
    @Override
    public void rematchDeclined() {
        logger.info("rematchDeclined()");
        if (rematchManager != null) {
            try {
                rematchManager.decline();
            } catch (Exception exception) {
                logger.warn("Error declining rematch", exception);
            }
            rematchManager.dispose();
        }
    }

    /**
     * Case 1 adds the parsed payout; if parsing fails, the current balance is kept. Example: 100
     * coins plus payout "250" gives 350. Case 0 parses outside any try, so a bad fee propagates.
     * Any other result leaves coins at 0, and that 0 is written to the wallet. The written value
     * is returned formatted.
     */
    @Override
    public String updateCoinsToWallet(int result) {
        int coins = 0;
        // 1 pays out the tournament reward, 0 refunds the entry fee
        switch (result) {
            case 1:
                try {
                    int payoutForTopic = Integer.parseInt(tournamentManager
                            .getRewardsPayout(gameData.getTournament().getEntryFee(),
                                    gameData.getPlayedTopic().slug));
                    coins = walletManager.getCoins() + payoutForTopic;
                } catch (Exception e) {
                    Log.e("TournamentManager", "Exception while parsing rewards payout", e);
                    coins = walletManager.getCoins();
                }
                break;
            case 0:
                coins = walletManager.getCoins() + Integer
                        .parseInt(gameData.getTournament().getEntryFee());
                break;

        }

        walletManager.setCoins(coins, true);
        return translationHandler.getFormatHelper().toTextWithAbbreviation(coins);
    }

    /**
     * Reads the balance and writes the same value back, then returns it formatted; no amount is
     * subtracted here.
     */
    @Override
    public String deductCoins() {
        int coins = walletManager.getCoins();
        walletManager.setCoins(coins, true);
        return translationHandler.getFormatHelper().toTextWithAbbreviation(coins);
    }

    /**
     * Finishes with result key "store scene display" and tab index 1; the ticket variant below
     * uses index 3.
     */
    @Override
    public void onCoinPlusClicked(Activity activity) {
        final Bundle bundle = new Bundle();
        bundle.putInt(tabIndexKey, 1);
        finishWithResult(activity, "store scene display", bundle);
    }

    @Override
    public void onTicketPlusClicked(Activity activity) {
        final Bundle bundle = new Bundle();
        bundle.putInt(tabIndexKey, 3);
        finishWithResult(activity, "store scene display", bundle);
    }

    /**
     * With a null playerId, the ad flow still runs, but nothing happens afterwards.
     */
    @Override
    public void onPlayerImageClicked(final Activity activity, final String playerId,
            boolean isPlayer) {
        gameHandler.stopMusic();
        gameHandler.rematchAdPresenter.maybeShowAd(new RematchAdAction() {
            @Override
            public void onContinue() {
                if (playerId != null) {
                    gameHandler.destroyInterstitialAd();

                    Bundle bundle = null;
                    bundle = bundler.createPlayerBundle(playerId);
                    finishWithResult(activity, "profile_scene", bundle);
                }
            }
        });
    }

    @Override
    public int getCoinsOwnedinInt() {
        return walletManager.getCoins();
    }

    @Override
    public String getCoinsOwned() {
        return "";
    }

    /**
     * Reads the player's locale with no null check, unlike trackTicketsSpent, which falls back to
     * "en". The coins string must parse as an int.
     */
    @Override
    public void trackCoinsSpent(String coins, String topic) {
        int spent = Integer.parseInt(coins);
        walletManager.trackCoinSinkTournament(spent, tournamentManager
                        .getTournamentEventTitleByLocale(topic, playerManager.getPlayer().getLocale()),
                tournamentManager
                        .getTournamentStartTime(topic), tournamentManager
                        .getTournamentEndTime(topic),
                tournamentManager.getTournamentType(topic));
    }

    /**
     * The tournament must exist for the slug, because its start, end and type fields are read
     * directly.
     */
    @Override
    public void trackCoinsGained(String coins, String currentTopic) {
        Tournament tournamentFromTopicSlug = tournamentManager
                .getTournamentFromTopicSlug(currentTopic);

        int gained = Integer.parseInt(coins);

        walletManager.trackCoinSourceTournament(gained, tournamentManager
                        .getTournamentEventTitleByLocale(currentTopic, playerManager.getPlayer().getLocale()),
                tournamentFromTopicSlug.startTime, tournamentFromTopicSlug.endTime,
                tournamentFromTopicSlug.type);
    }

    @Override
    public void trackTicketsSpent(String tickets, String topic) {
        int spent = Integer.parseInt(tickets);
        walletManager.trackTicketSinkTournament(spent, tournamentManager
                        .getTournamentEventTitleByLocale(topic, playerManager.getPlayer() != null ?
                                        playerManager.getPlayer().getLocale() : "en"),
                tournamentManager
                        .getTournamentStartTime(topic), tournamentManager
                        .getTournamentEndTime(topic));
    }

    /**
     * Subtracts without a lower bound, for example 5 tickets minus 1 gives 4; the new count is
     * returned formatted.
     */
    @Override
    public String deductTickets(int tickets) {
        int tournamentTickets = walletManager.getCount() - tickets;
        walletManager.setTickets(tournamentTickets, false);
        return translationHandler.getFormatHelper().toTextWithAbbreviation(tournamentTickets);

    }

    /**
     * Wraps the bundle under argName, sets RESULT_OK and finishes the activity, so this must be
     * the last call on that path.
     */
    void finishWithResult(Activity activity, String argName, Bundle argData) {
        Intent result = new Intent();
        result.putExtra(argName, argData);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * Example: old rank 5 and new rank 3 gives 2, and old 3 and new 5 gives 1. Because the three
     * comparisons cover every int pair, one branch always assigns.
     */
    @Override
    public void setTournamentGameResult(int oldRank, int newRank) {
        if (newRank > oldRank) {
            tournamentGameResult = 1;
        } else if (newRank == oldRank) {
            tournamentGameResult = 0;
        } else if (newRank < oldRank) {
            tournamentGameResult = 2;
        }
    }

    @Override
    public int getTournamentGameResult() {
        return tournamentGameResult;
    }

    /**
     * Reads from gameData taken from the scene arguments, not from later game-result updates.
     */
    @Override
    public int getCurrentRank() {
        return gameData.getCurrentRank();
    }

    /**
     * Does nothing if no tournament matches the slug. The popup is kept in prizePopup after it is
     * shown.
     */
    @Override
    public void onPrizeInfoClicked(String topicSlug) {

        Tournament tournament = tournamentManager
                .getTournamentFromTopicSlug(topicSlug);
        if (tournament != null) {
            prizePopup = new TournamentPrizePopup((ArrayList) tournamentManager
                    .getTournamentReward(topicSlug),
                    popupNotificationsLayer.getPopupNotificationsListHandler(),
                    translationHandler, playerManager, analyticsManager,
                    tournament.title, tournament.type,
                    trackingNavigationInfo.getValue(), tournament.isHOF);
            popupNotificationsLayer.showNotificationCard(prizePopup);
        }
    }

    @Override
    public boolean isClassicPlayer() {
        return featureAccessHelper != null && featureAccessHelper.isClassicTournamentUi();
    }
}
