/*
 * Runs one single-player quiz game screen, sitting between the scene adapter and the game service.
 * It creates the game on the server, downloads question images and builds a SinglePlayerGameLogic.
 * It then turns that logic's event stream into scene calls. Two modes share the code, chosen by
 * tournamentType: the ordinary mode with wildcard packs, gem continues and shuffles, and the
 * "SP_TOURNAMENT" mode with fixed-size packs, ticket entry fees and a leaderboard. Server calls
 * are held in one Subscription field per kind, several of them guarded so a second request is
 * dropped while one is active, and unsubscribeAll cancels them all. onCreateScene must run first
 * because it sets compositeSubscription and sceneAdapter, while onDestroyScene nulls most shared
 * state.
 */
package com.solvotec.logic.singleplayer;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.CountProvider;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.BannerPresenter;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.game.GameSession;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.popup.UpsellPopupListener;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.singleplayer.SinglePlayerGameService;
import com.solvotec.service.model.singleplayer.api.requests.BRTContinueRequest;
import com.solvotec.service.model.singleplayer.api.requests.BRTPackCompletedRequest;
import com.solvotec.service.model.singleplayer.api.requests.BRTWrongAnswerRequest;
import com.solvotec.service.model.singleplayer.api.requests.BlueRibbonTournamentRequest;
import com.solvotec.service.model.singleplayer.api.requests.ContinueRequest;
import com.solvotec.service.model.singleplayer.api.requests.PackCompletedRequest;
import com.solvotec.service.model.singleplayer.api.requests.ShuffleWildcardsRequest;
import com.solvotec.service.model.singleplayer.api.requests.SinglePlayerGameRequest;
import com.solvotec.service.model.singleplayer.api.requests.WrongAnswerRequest;
import com.solvotec.service.model.singleplayer.api.response.BRTContinueResponse;
import com.solvotec.service.model.singleplayer.api.response.BRTWrongAnswerResponse;
import com.solvotec.service.model.singleplayer.api.response.ContinueResponse;
import com.solvotec.service.model.singleplayer.api.response.FriendsTubemapResponse;
import com.solvotec.service.model.singleplayer.api.response.PackCompletedResponse;
import com.solvotec.service.model.singleplayer.api.response.PackResponse;
import com.solvotec.service.model.singleplayer.api.response.SinglePlayerGameResponse;
import com.solvotec.service.model.singleplayer.api.response.WildcardResponse;
import com.solvotec.service.model.singleplayer.api.response.WrongAnswerResponse;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.response.SpTournamentLeaderboardResponse;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.dialog.ExitGameDialog;
import com.solvotec.ui.core.dialog.RetryDialog;
import com.solvotec.ui.core.dialog.RetryPurchaseDialog;
import com.solvotec.ui.core.dialog.ServerMaintenanceDialog;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.MysteryboxParcelable;
import com.solvotec.ui.game.entity.Answer;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.levelup.LevelupPopupScene;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.popupnotifications.OutOfCurrencyPopup;
import com.solvotec.ui.popupnotifications.UpsellPopup;
import com.solvotec.ui.rankings.entity.TournamentRankingData;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.singleplayer.SinglePlayerGameSceneAdapter;
import com.solvotec.ui.singleplayer.SinglePlayerGameSceneHandler;
import com.solvotec.ui.singleplayer.entity.WildCardDataUi;
import com.solvotec.ui.singleplayer.entity.other.GameResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.BuffType;
import app.events.EquippedBuff;
import app.events.EquippedQuizzy;
import app.events.EquippedQuizzyAndBuff;
import app.events.ItemSourceEvent;
import app.events.Leaderboard;
import app.events.LevelProgress;
import app.events.MysteryBoxEntry;
import app.events.PlayerPayload;
import app.events.Player;
import app.events.PlayerScore;
import app.events.ConsumableConfig;
import app.events.ConsumableType;
import app.events.ContinueUsage;
import app.events.FollowerScore;
import app.events.SinglePlayerGameEvent;
import app.events.ImageCache;
import app.events.InterstitialPresentationHandler;
import app.events.ProductType;
import app.events.QuizAnswer;
import app.events.QuizGame;
import app.events.QuizzyConfig;
import app.events.Quizzy;
import app.events.Question;
import app.events.RewardOffer;
import app.events.RewardedAdManager;
import app.events.AdReward;
import app.events.Topic;
import app.events.WildcardPack;
import app.events.WildcardQuestion;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * Every network result below is moved onto mainScheduler with observeOn, so scene calls and field
 * updates made in callbacks run on that scheduler. The handler keeps per-game state in fields, so
 * one instance serves one game screen from onCreateScene to onDestroyScene.
 */
public class SinglePlayerGameHandler implements SinglePlayerGameSceneHandler {
    /**
     * Used for lifecycle, match-event and request-failure logging throughout.
     */
    private final static Logger LOG = LoggerFactory.getLogger(SinglePlayerGameHandler.class);

    /**
     * Used for observeOn and also as the scheduler for retryWhen and timeout, so backoff delays
     * and 30-second timeouts fire on the same scheduler as the callbacks.
     */
    private final Scheduler mainScheduler;
    private final Bundler bundler;
    /**
     * Not set by the constructor; setSinglePlayerGameLogic must be called before a WRONG_ANSWER or
     * BRT_GAMEOVER event or endMatch, which call it without a null check. onDestroyScene clears
     * it.
     */
    private SinglePlayerGameLifecycleManager singlePlayerGameLogic;
    private final AdvertisementManager advertisementManager;
    private final AdFactoryProvider adFactoryProvider;
    private final PlayerManager playerManager;
    private final ImageCache imageCache;
    private final ValueResolver valueResolver;
    private final SinglePlayerGameService singlePlayerGameService;
    /**
     * Receives the timing, round and consumable events recorded throughout the game; its calls are
     * interleaved with scene updates so the recorded values match what the player sees.
     */
    private final GameSceneView gameAnalytics;
    private final SinglePlayerGameMessageLogic messageLogic;
    /**
     * When this preference is true, showQuestion prefixes the correct answer's text with an
     * underscore.
     */
    private final BooleanPreference correctAnswerPreference;
    private final PurchasePopupListener purchaseListener;
    private final Application application;
    private final ServiceActivityHandler serviceActivityHandler;
    /**
     * Only loadGemPacks is called here, on every onCreateScene.
     */
    private final SinglePlayerGemHelper gemHelper;
    private final RewardedAdManager rewardedAdManager;
    private final TranslationHandler translationHandler;
    private final InterstitialPresentationHandler interstitialPresentationHandler;
    private final QuizzyStaticConfigManager quizzyConfigManager;
    private final BuffsManager buffsManager;

    /**
     * Answer id saved when the ordinary wrong-answer post fails, so that
     * retryDialogRequest(WRONG_ANSWER) can resend the same id.
     */
    private String lastWrongAnswerId;
    /**
     * True from a SHOW_NEXT_SCENE event until the next ROUND_STARTED. onPlayerEndedGame uses it to
     * decide whether the reported round is the current one or the next one.
     */
    private boolean nextRoundPending;
    /**
     * Pack index of the last pack-completed post that failed, in either mode;
     * retryPackCompletedEvent resends it.
     */
    private int lastFailedPackIndex;
    @Nullable
    private SinglePlayerGameSceneAdapter sceneAdapter;
    /**
     * Assigned once the creation chain emits, in onMatchLogicReady. Many public getters
     * dereference it without a check, so the scene must not call them before the game exists or
     * after onDestroyScene.
     */
    protected SinglePlayerGameLogic matchLogic;
    private TopicUi topicUi;
    private Bundle topicBundle;
    /**
     * Per-game counters passed to analytics in reportGameStats; they are bumped in the
     * PLAYER_ANSWERED event and in showQuestion.
     */
    protected GameSceneView.Record gameRecord = new GameSceneView.Record();
    /**
     * Stays GAME_OVER unless the player cancels, which sets SURRENDERED before reportGameStats
     * reads it.
     */
    protected GameSession.GameOutcome gameResult = GameSession.GameOutcome.GAME_OVER;
    /**
     * Holds the most recently loaded ad configuration for any context, so whichever load finishes
     * last wins; isRewardedAdReady checks this value.
     */
    AdUnitConfiguration adUnitConfiguration = null;
    /**
     * Read from the launch bundle in onGameSceneStart. It is null when the key is absent, which
     * selects the ordinary mode in every "SP_TOURNAMENT" comparison.
     */
    private String tournamentType;
    private String tournamentId;
    /**
     * Questions per tournament pack. Together with tournamentPackCount it defines the tournament
     * length, and it is the divisor in isPackBoundary.
     */
    private int tournamentPackSize;
    private int tournamentPackCount;
    /**
     * Tickets charged when a tournament game is created, and also the amount restartBRT checks
     * against.
     */
    private int tournamentEntryFee;
    /**
     * Only changes the label of the ticket sink event, "Restart" instead of "Start".
     */
    private boolean tournamentRestart;
    /**
     * Kept so onDestroyScene can detach its listener.
     */
    private RetryPurchaseDialog retryPurchaseDialog;
    /**
     * Built in onPlayerRequestingCancel and kept so onDestroyScene can detach its listener.
     */
    private ExitGameDialog exitGameDialog;
    private final FeatureAccessHelper featureAccessHelper;
    private final SolvotecConfigManager solvotecConfigManager;
    private final Router router;
    private final ProductManager productManager;
    private final Toaster toaster;
    /**
     * Not final because onDestroyScene nulls it, so useConsumable and the ticket deductions cannot
     * run after the scene is destroyed.
     */
    private WalletManager walletManager;
    private WalletUpdater walletUpdater;
    private ImgixHandler imgixHandler;
    private TopicsManager topicsManager;
    private DailyChallengesManager dailyChallengesManager;
    private final EntityConverter entityConverter;
    private final FirebaseManager firebaseManager;
    private final BooleanPreference booleanPreference;
    private  final QuizzyStaticConfigManager quizzyStaticConfig;

    /**
     * Field-injected and nulled in onDestroyScene; onBuyProduct checks it, but the upsell popups
     * receive it as it stands.
     */
    @Inject
    public UpsellPopupListener upsellListener;

    /**
     * Number of continues granted in the ordinary mode; it is incremented only after a successful
     * continue response and compared against getMaxContinues.
     */
    protected int continuesUsed = 0;
    /**
     * Mirrors the last value from rewardedAdManager.observeReady and decides between AVAILABLE and
     * NO_FILL in continue analytics.
     */
    protected boolean rewardedAdAvailable = false;
    /**
     * Progress counter for question loading. It starts at 1, is reset to 1 by each
     * loadQuestionImages call, and then grows by one per question, immediately for questions
     * without a photo and on download for the others.
     */
    private int loadedQuestionCount = 1;
    /**
     * Highest friend-tubemap index already requested. Each request asks for eleven more positions,
     * from questionsRequested + 1 to questionsRequested + 11. Starting from 1, the first range is
     * 2..12, and questionsRequested then becomes 12.
     */
    protected int questionsRequested = 1;
    /**
     * Grows with every friend-tubemap response and is passed to analytics and to GameResult.
     */
    protected List<FollowerScore> friendsList = new ArrayList<>();
    /**
     * Position of the next shuffle within the current wildcard round, starting at 1. A successful
     * shuffle increments it, answering a wildcard question resets it, and getMoreWildcards sends
     * it.
     */
    private int shuffleNumber = 1;

    /**
     * Subscription for the game creation chain. onPlayerCancelledGame treats it as still active
     * while the game is being created.
     */
    private Subscription matchLogicSubscription;
    private Subscription matchEventSubscription;
    private Subscription questionPackSubscription;
    /**
     * One field is shared by the ordinary and tournament pack-completed posts, so an active post
     * of either kind blocks a new one.
     */
    private Subscription packCompletedSubscription;
    /**
     * Shared by the ordinary wrong-answer post and the tournament result post in
     * getGlobalLeaderBoard.
     */
    private Subscription wrongAnswerSubscription;
    private Subscription continueSubscription;
    private Subscription rewardedAdSubscription;
    private Subscription leaderboardSubscription;

    /**
     * The next three flags record results that arrived while sceneAdapter was null. onStartScene
     * replays them and clears each one only when a scene is present.
     */
    private boolean pendingAdFailure = false;
    private boolean pendingNextQuestion = false;
    private boolean pendingContinue = false;

    /**
     * Tournament round indices already checked by isPackBoundary, so each round is counted as a
     * pack boundary at most once.
     */
    private List<Integer> passedPackRounds = new ArrayList<>();
    /**
     * Set only when the creation chain completes, not when it emits. onPlayerCancelledGame uses it
     * to pick the tournament game-over path.
     */
    private boolean matchLogicReady = false;
    /**
     * Set by showPlayerAnswer; getGlobalLeaderBoard uses it to choose the round time it reports.
     */
    private boolean lastAnswerWasCorrect = false;

    /**
     * Filled by pack-completed and wrong-answer responses, emptied by showMisteryBoxes and
     * onDestroyScene.
     */
    private ArrayList<MysteryBoxEntry> mysteryBoxes = new ArrayList<>();

    @Inject
    PEngineManager gcsManager;

    @VisibleForTesting
    CompositeSubscription compositeSubscription;
    /**
     * Subscription for the native ad; it is replaced on each loadNativeAd call.
     */
    private Subscription adSubscription;

    @Inject
    MysteryBoxManager mysteryBoxManager;

    /**
     * Only stores collaborators. Nothing is loaded here; work starts in onCreateScene.
     */
    @Inject
    public SinglePlayerGameHandler(@MainScheduler Scheduler mainScheduler,
                                   SinglePlayerGameService singlePlayerGameService,
                                   Bundler bundler,
                                   AdvertisementManager advertisementManager,
                                   AdFactoryProvider adFactoryProvider,
                                   PlayerManager playerManager,
                                   ImageCache imageCache,
                                   ValueResolver valueResolver,
                                   GameSceneView gameAnalytics,
                                   SinglePlayerGameMessageLogic messageLogic,
                                   BooleanPreference correctAnswerPreference,
                                   PurchasePopupListener purchaseListener,
                                   Application application,
                                   ServiceActivityHandler serviceActivityHandler,
                                   SinglePlayerGemHelper gemHelper,
                                   TranslationHandler translationHandler,
                                   RewardedAdManager rewardedAdManager,
                                   InterstitialPresentationHandler interstitialPresentationHandler,
                                   FeatureAccessHelper featureAccessHelper,
                                   SolvotecConfigManager solvotecConfigManager,
                                   Router router,
                                   ProductManager productManager,
                                   Toaster toaster,
                                   WalletManager walletManager,
                                   WalletUpdater walletUpdater,
                                   ImgixHandler imgixHandler,
                                   TopicsManager topicsManager,
                                   DailyChallengesManager dailyChallengesManager,
                                   EntityConverter entityConverter,
                                   FirebaseManager firebaseManager,
                                   BooleanPreference booleanPreference,
                                   QuizzyStaticConfigManager quizzyConfigManager,
                                   BuffsManager buffsManager,
                                   QuizzyStaticConfigManager quizzyStaticConfig) {
        this.mainScheduler = mainScheduler;
        this.bundler = bundler;
        this.advertisementManager = advertisementManager;
        this.adFactoryProvider = adFactoryProvider;
        this.playerManager = playerManager;
        this.imageCache = imageCache;
        this.valueResolver = valueResolver;
        this.singlePlayerGameService = singlePlayerGameService;
        this.gameAnalytics = gameAnalytics;
        this.messageLogic = messageLogic;
        this.correctAnswerPreference = correctAnswerPreference;
        this.purchaseListener = purchaseListener;
        this.application = application;
        this.serviceActivityHandler = serviceActivityHandler;
        this.gemHelper = gemHelper;
        this.translationHandler = translationHandler;
        this.rewardedAdManager = rewardedAdManager;
        this.interstitialPresentationHandler = interstitialPresentationHandler;
        this.quizzyConfigManager = quizzyConfigManager;
        this.buffsManager = buffsManager;
        this.featureAccessHelper = featureAccessHelper;
        this.solvotecConfigManager = solvotecConfigManager;
        this.router = router;
        this.productManager = productManager;
        this.toaster = toaster;
        this.walletManager = walletManager;
        this.walletUpdater = walletUpdater;
        this.imgixHandler = imgixHandler;
        this.topicsManager = topicsManager;
        this.dailyChallengesManager = dailyChallengesManager;
        this.entityConverter = entityConverter;
        this.firebaseManager = firebaseManager;
        this.booleanPreference = booleanPreference;
        this.quizzyStaticConfig = quizzyStaticConfig;
        // These resets repeat the field initializers, so a new handler starts with no passed pack
        // rounds and both flags false.
        passedPackRounds.clear();
        matchLogicReady = false;
        lastAnswerWasCorrect = false;
    }

    /**
     * True while more continues are allowed. With a maximum of 2: after the first continue,
     * continuesUsed is 1 and 1 < 2 gives true; after the second it gives false.
     */
    private boolean canContinueAgain() {
        return this.continuesUsed < getMaxContinues();
    }

    /**
     * Two continues when the injected manager reports isRvContinueQualified, otherwise one. The
     * null check covers a handler whose field injection has not happened.
     */
    private int getMaxContinues() {
        return gcsManager != null && gcsManager.isRvContinueQualified() ? 2 : 1;
    }

    public void setSinglePlayerGameLogic(SinglePlayerGameLifecycleManager singlePlayerGameLogic) {
        this.singlePlayerGameLogic = singlePlayerGameLogic;
    }

    @Override
    public ServiceConnection getPurchaseServiceConnection() {
        return serviceActivityHandler.getServiceConnection();
    }

    /**
     * Called once the match scene is laid out. It starts the logic, fetches another question pack
     * when at most two topic questions remain, and requests the next friend range when the game
     * comes close to it. For example, with round 7 and questionsRequested 12, 7 + 5 >= 12, so
     * positions 13..23 are requested.
     */
    @Override
    public void onMatchScenePrepared() {
        matchLogic.start();
        if (matchLogic.getGameState().getTopicQuestions().size() <= 2) {
            subscribeMoreQuestions(matchLogic.getGameState());
        }
        if (matchLogic.getRoundIndex() + 5 >= questionsRequested) {
            loadFriendsTubemapForTopic();
        }
        // Timing is recorded after start so the analytics delay covers the scene preparation.
        gameAnalytics.setDelay(System.currentTimeMillis());
        gameAnalytics.onPause();
    }

    @Override
    public boolean isRemoveAdsPurchased() {
        return solvotecConfigManager != null && solvotecConfigManager.isLoaded();
    }

    /**
     * Casts without a check; a scene object of any other type throws ClassCastException.
     */
    @Override
    public void onCreateScene(@NotNull Object scene, Bundle args) {
        this.createScene((SinglePlayerGameSceneAdapter) scene, args);
    }

    /**
     * Passing a null saved state always takes the fresh-game branch of onCreateScene.
     */
    public void createScene(@NotNull SinglePlayerGameSceneAdapter scene, Bundle args) {
        this.onCreateScene(scene, args, null);
    }

    @Override
    public void onCreateScene(@NotNull SinglePlayerGameSceneAdapter scene, Bundle args, Bundle savedInstanceState) {
        // Must come first: loadAdConfiguration, reached below through bindAdsForTopic or
        // bindTopicAd, adds to this composite.
        this.compositeSubscription = new CompositeSubscription();

        this.sceneAdapter = scene;
        String topicSlug = this.bundler.topicSlug(args);

        // A fresh launch creates the game and binds both the topic and continue ads. A restored
        // scene only reloads the profile picture and the topic ad, and no new game request is
        // made.
        if (savedInstanceState == null) {
            this.onGameSceneStart(args);

            this.bindAdsForTopic(topicSlug);
        } else {
            this.loadProfilePicture();
            this.bindTopicAd(topicSlug);
        }

        this.gemHelper.loadGemPacks();

        // The native ad is requested only when the feature flag allows it; the helper may be
        // absent.
        if (featureAccessHelper != null &&
                featureAccessHelper.isSinglePlayerNativeAdEnabled()) {
            final AdContext adContext = AdContext.contextForNativeAdInSinglePlayerGame(topicSlug);
            loadNativeAd(adContext);
        }

        // The store list is handed over only when it is non-empty; the raw cast passes the
        // manager's list as an ArrayList.
        if (sceneAdapter != null) {
            if (productManager.getItemList() != null && !productManager.getItemList().isEmpty())
                sceneAdapter.setStore((ArrayList) productManager.getItemList());

        }
    }

    /**
     * A null context is ignored. Load errors are only logged, so the scene simply shows no native
     * ad.
     */
    protected void loadNativeAd(AdContext adContext) {
        if (adContext == null) {
            return;
        }

        adSubscription = advertisementManager.getNativeAd(adContext)
                .observeOn(mainScheduler)
                .subscribe(new Action1<AdHandler>() {
                    @Override
                    public void call(AdHandler response) {
                        showNativeAd(response);
                    }

                    private void showNativeAd(AdHandler adHandler) {
                        sceneAdapter.loadAds(adHandler);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleNativeAdError(throwable);
                    }

                    private void handleNativeAdError(Throwable throwable) {
                        Log.e("Error loading native ad", throwable.toString());
                    }
                });
    }

    /**
     * Reads topic and tournament arguments, then starts the asynchronous creation chain, which
     * ends in onMatchLogicReady. retryCreateGameOnError runs this again with the saved bundle.
     */
    private void onGameSceneStart(Bundle args) {
        if (sceneAdapter != null) {
            // A fresh game always starts its progress widgets at round 1.
            sceneAdapter.initProgressWidgetsStartingOnRound(1);
        }
        // Kept so retryCreateGameOnError can rebuild the game from the same launch arguments.
        this.topicBundle = args;
        this.topicUi = new TopicUi(bundler.topicSlug(args),
                bundler.topicName(args),
                bundler.topicCategory(args),
                bundler.topicIconUrl(args),
                bundler.topicDescription(args),
                bundler.topicFollowers(args),
                bundler.topicFolderId(args));

        LOG.info("onGameSceneStart in topic: " + topicUi.slug);
        // Cached images are flushed before the new game's question images are downloaded.
        this.imageCache.flush();
        // Missing keys yield null, 0 and false, and those values select the ordinary mode
        // everywhere below.
        this.tournamentType = args.getString("TOURNAMENT_TYPE");
        this.tournamentId = args.getString(BundleKeys.TOURNAMENT_ID);
        this.tournamentPackSize = args.getInt(BundleKeys.TOURNAMENT_PACK_SIZE);
        this.tournamentPackCount = args.getInt(BundleKeys.TOURNAMENT_PACK_COUNT);
        this.tournamentEntryFee = args.getInt(BundleKeys.TOURNAMENT_ENTRY_FEE);
        this.tournamentRestart = args.getBoolean(BundleKeys.SP_TOURNAMENT_RESTART);
        // Because timeout sits after retryWhen, the 30-second limit runs from subscription to the
        // first result and so covers the retries as well as the first attempt.
        this.matchLogicSubscription = createMatchLogic(topicUi.slug)
                .observeOn(mainScheduler)
                .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                .timeout(30, TimeUnit.SECONDS, mainScheduler)
                .subscribe(new Observer<SinglePlayerGameLogic>() {
                    @Override
                    public void onCompleted() {
                        LOG.info("Completed match logic creation");
                        // Readiness is marked on completion, after onNext has already installed
                        // the logic.
                        matchLogicReady = true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Response res = null;
                        if (throwable instanceof RetrofitError) {
                            RetrofitError error = (RetrofitError) throwable;
                            res = error.getResponse();
                        }
                        // HTTP status 555 opens a maintenance dialog whose dismissal cancels the
                        // game. Any other failure, including a timeout, goes to handleMatchError.
                        if (res != null && res.getStatus() == 555) {
                            router.showSolvoTecDialog(ServerMaintenanceDialog.build()
                                    .setText(R.string.solvotec_dialog_text_error_with_parameter)
                                    .setParams("Trivora server maintenance")
                                    .setTracker(SolvoTecErrorHandler.class, "handleError")
                                    .setListener(new ServerMaintenanceDialog.DialogListener() {
                                        @Override
                                        public void onDismiss() {
                                            onPlayerCancelledGame();
                                        }
                                    }));
                        } else {
                            handleMatchError(throwable);
                        }
                    }

                    @Override
                    public void onNext(SinglePlayerGameLogic singlePlayerGameLogic) {
                        LOG.debug("Successfully created match logic");
                        onMatchLogicReady(singlePlayerGameLogic);
                    }
                });
        loadPlayerStats();
        // The equipped buff is read from the config manager for the current mode, so it can be
        // shown before the game exists.
        sceneAdapter.showEquippedBuff(getEquippedQuizzyAndBuff());
    }

    /**
     * Chains game creation into image downloading. The logic is built only after every image has
     * been fetched, so its tracker already maps question ids to local files.
     */
    protected Observable<SinglePlayerGameLogic> createMatchLogic(String topicSlug) {
        return createGame(topicSlug).flatMap(new Func1<QuizGame, Observable<SinglePlayerGameLogic>>() {
            @Override
            public Observable<SinglePlayerGameLogic> call(final QuizGame game) {
                List<Question> allQuestions = new ArrayList<>();
                game.setTournamentType(tournamentType);
                // In the ordinary mode the three wildcard questions of the next wildcard pack are
                // preloaded as well, which requires the pack to hold at least three wildcards.
                if (!"SP_TOURNAMENT".equals(tournamentType)) {
                    for (int i = 0; i < 3; i++) {
                        allQuestions.add(game.getNextWildcardPack().getWildcard(i).question);
                    }
                }
                allQuestions.addAll(game.getTopicQuestions());
                return loadQuestionImages(allQuestions).map(new Func1<PlayerPayload, SinglePlayerGameLogic>() {
                    @Override
                    public SinglePlayerGameLogic call(PlayerPayload payload) {
                        return new SinglePlayerGameLogic(game, payload, mainScheduler, tournamentType);
                    }
                });
            }
        });
    }

    /**
     * The tournament branch sends the locale, takes pack size and count from the launch arguments,
     * accepts a missing wildcard pack and charges the entry fee locally. The ordinary branch
     * expects a wildcard pack in every response.
     */
    protected Observable<QuizGame> createGame(String topicSlug) {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            BlueRibbonTournamentRequest request = new BlueRibbonTournamentRequest(topicSlug, tournamentId,
                    topicUi.folderId);
            return singlePlayerGameService.createBRTGame(getLocale(), request)
                    .map(new Func1<SinglePlayerGameResponse, QuizGame>() {
                        @Override
                        public QuizGame call(SinglePlayerGameResponse response) {
                            QuizGame game = response.game;
                            game.packSize = tournamentPackSize;
                            game.packCount = tournamentPackCount;
                            if (response.wildcardPack != null) {
                                game.setup(response.questionPack.questions,
                                        new WildcardPack(response.wildcardPack.wildcards),
                                        response.highscore,
                                        response.nextContinueCost,
                                        response.nextShuffleCost,
                                        response.consumableConfigurations);
                            } else {
                                game.setup(response.questionPack.questions,
                                        null,
                                        response.highscore,
                                        response.nextContinueCost,
                                        response.nextShuffleCost,
                                        response.consumableConfigurations);
                            }
                            // Free consumable balances come from the wallet, not from the server
                            // response.
                            game.setupConsumablesFreeBalance(walletManager.getConsumables().intValue(),
                                    walletManager.getSecondaryConsumables().intValue(),
                                    walletManager.getTertiaryConsumables().intValue());
                            EquippedQuizzyAndBuff equippedQuizzyAndBuff = getEquippedQuizzyAndBuff();
                            game.setUpEquippedQuizzyAndBuff(equippedQuizzyAndBuff);
                            EquippedBuff equippedBuff = equippedQuizzyAndBuff != null
                                    ? equippedQuizzyAndBuff.getEquippedBuff() : null;
                            // The entry fee is only charged when no tournament entry buff is active
                            boolean hasFreeEntry = equippedBuff != null
                                    && equippedBuff.getType() == BuffType.PVE_TOURNAMENT_ENTRY_PER_DURATION
                                    && equippedBuff.getCount() > 0;
                            if (!hasFreeEntry) {
                                walletManager.setTickets(walletManager.getCount() - tournamentEntryFee, false);
                                walletManager.trackTicketSinkEvent(tournamentEntryFee, topicUi.slug,
                                        tournamentRestart ? "Restart" : "Start");
                            }
                            return game;
                        }
                    });
        }
        // The ordinary request carries the topic slug and folder id, with no locale and no
        // tournament fields.
        SinglePlayerGameRequest request = new SinglePlayerGameRequest(topicSlug, topicUi.folderId);
        return singlePlayerGameService.createSinglePlayerGame(request)
                .map(new Func1<SinglePlayerGameResponse, QuizGame>() {
                    @Override
                    public QuizGame call(SinglePlayerGameResponse response) {
                        QuizGame game = response.game;
                        game.setup(response.questionPack.questions,
                                new WildcardPack(response.wildcardPack.wildcards),
                                response.highscore,
                                response.nextContinueCost,
                                response.nextShuffleCost,
                                response.consumableConfigurations);
                        game.setupConsumablesFreeBalance(walletManager.getConsumables().intValue(),
                                walletManager.getSecondaryConsumables().intValue(),
                                walletManager.getTertiaryConsumables().intValue());
                        game.setUpEquippedQuizzyAndBuff(getEquippedQuizzyAndBuff());
                        return game;
                    }
                });
    }

    /**
     * Selects the mode key used for quizzy slot and name lookups: PVE_TOURNAMENT for tournaments,
     * PVE otherwise.
     */
    @NonNull
    private String getGameModeKey() {
        return ("SP_TOURNAMENT".equals(tournamentType) ? QuizzyConfig.GameMode.PVE_TOURNAMENT : QuizzyConfig.GameMode.PVE).toString();
    }

    /**
     * Used on the restore path. It does nothing unless both the scene and the match logic exist,
     * and it falls back to a bundled resource URI when the player has no picture URL.
     */
    private void loadProfilePicture() {

        String profilePicture;
        if (sceneAdapter != null && matchLogic != null) {
            if (playerManager.getPlayer().getPictureUrl() != null) {
                profilePicture = playerManager.getPlayer().getPictureUrl();
            } else {
                // Builds an android.resource URI from this package name and a fixed resource id.
                profilePicture = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        application.getPackageName() + "/2131230942").toString();
            }
            if ("SP_TOURNAMENT".equals(tournamentType)) {
                sceneAdapter.loadProfilePictureInTubeMap(profilePicture, getQuizzyImageUrl(true));
            } else {
                sceneAdapter.loadProfilePictureInTubeMap(profilePicture, getQuizzyImageUrl(false));
            }

            // A restored scene resumes its progress widgets at the logic's current round.
            sceneAdapter.initProgressWidgetsStartingOnRound(matchLogic.getRoundIndex());
        }
    }

    /**
     * Installs the logic and subscribes matchObserver to its events. It then opens the mode's
     * start scene with the profile and quizzy images and shows the first question number, round
     * index + 1.
     */
    private void onMatchLogicReady(SinglePlayerGameLogic result) {
        // A second instance only logs an error and then replaces the first one.
        if (this.matchLogic != null) {
            LOG.error("Received multiple match logic instances");
        }

        this.matchLogic = result;
        this.matchEventSubscription = result.events().observeOn(mainScheduler).subscribe(this.matchObserver);

        if (sceneAdapter != null) {
            sceneAdapter.setPlayerHighScore(result.getGameState().getPreGameHighScore());
            String profilePicture;

            if (playerManager.getPlayer().getPictureUrl() != null) {
                profilePicture = playerManager.getPlayer().getPictureUrl();
            } else {
                profilePicture = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        application.getPackageName() + "/2131230942").toString();
            }
            if ("SP_TOURNAMENT".equals(tournamentType)) {
                sceneAdapter.StartBRTGameScene(profilePicture, getQuizzyImageUrl(true));
            } else {
                sceneAdapter.showStartGameScene(profilePicture, getQuizzyImageUrl(false));
            }
            sceneAdapter.updateCurrentScoreValue(getQuestionProgressNumber());
        }

        gameAnalytics.setSession(this.matchLogic);
        gameAnalytics.showMessage(result.getGameState().id);
        gameAnalytics.hideAll();

        this.messageLogic.setPlayerScore(result.getGameState().getPreGameHighScore());
        // At this point questionsRequested is still 1, so this first request covers 2..12. That
        // start index of 2 is what makes loadFriendsTubemap set the title, score and loading
        // state.
        loadFriendsTubemapForTopic();
    }

    /**
     * Looks up the quizzy equipped for the given mode. With none equipped, tier 0 of quizzy "0_0"
     * is used; otherwise the equipped quizzy's own tier number is used.
     */
    private String getQuizzyImageUrl(boolean isPvETournament) {
        EquippedQuizzy equippedQuizzy = null;
        Quizzy quizzy;
        if (isPvETournament) {
            if (playerManager.getPlayer().equippedQuizzies != null) {
                equippedQuizzy = playerManager.getPlayer().equippedQuizzies.get(QuizzyConfig.GameMode.PVE_TOURNAMENT.toString());
            }
        } else {
            if (playerManager.getPlayer().equippedQuizzies != null) {
                equippedQuizzy = playerManager.getPlayer().equippedQuizzies.get(QuizzyConfig.GameMode.PVE.toString());
            }
        }

        if (equippedQuizzy == null) {
            String defaultQuizzyId = "0_0";
            quizzy = quizzyStaticConfig.getQuizzy(defaultQuizzyId).getQuizzyTierByIndex(0);
        } else {
            String quizzyId = equippedQuizzy.getQuizzieId();
            quizzy = quizzyStaticConfig.getQuizzy(quizzyId).getQuizzyTierByIndex(equippedQuizzy.getTierNumber());
        }
        return quizzy.getImageURL();
    }

    /**
     * Loads configurations for both the topic and the continue contexts; each result is handled by
     * loadAdConfiguration.
     */
    private void bindAdsForTopic(String topicSlug) {
        this.bindTopicAd(topicSlug);
        this.bindContinueAd(topicSlug);
    }

    private void bindTopicAd(String topicSlug) {
        AdContext topicContext = AdContext.contextForSinglePlayerGameInTopic(
                topicSlug);
        loadAdConfiguration(topicContext);
    }

    private void bindContinueAd(String topicSlug) {
        AdContext continueContext = AdContext.contextForSinglePlayerContinue(
                topicSlug);
        loadAdConfiguration(continueContext);
    }

    /**
     * The rewarded-ad readiness stream is added to compositeSubscription, so a scene started after
     * unsubscribeAll skips it. A pending next-question replay takes priority over a pending
     * continue, and a pending ad failure is replayed independently.
     */
    @Override
    public void onStartScene() {
        if (compositeSubscription != null) {
            compositeSubscription.add(
                    rewardedAdManager.observeReady()
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean ready) {
                                    handleAdAvailability(ready);
                                }

                                private void handleAdAvailability(boolean ready) {
                                    rewardedAdAvailable = ready;
                                    if (sceneAdapter != null) {
                                        sceneAdapter.setRewardedAdAvailable(ready);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    LOG.error("Error setting rewarded ad availability", throwable);
                                    rewardedAdAvailable = false;
                                }
                            }));
        }
        // These flags were set by continue or reward callbacks that ran without a scene, and they
        // are cleared only once a scene is there to apply them.
        if (pendingNextQuestion) {
            if (sceneAdapter != null) {
                sceneAdapter.showNextQuestionSceneAndAnimateTubeMap(shouldContinueToWildcardScene());
                pendingNextQuestion = false;
            }
        } else if (pendingContinue) {
            if (sceneAdapter != null) {
                sceneAdapter.continueToMatchScene(shouldContinueToWildcardScene());
                pendingContinue = false;
            }
        }
        if (pendingAdFailure) {
            if (sceneAdapter != null) {
                sceneAdapter.enableWrongAnswerSceneButtonsAfterAdFailure();
                pendingAdFailure = false;
            }
        }
    }

    /**
     * Translates each SinglePlayerGameEvent into scene and analytics calls. Errors from the logic
     * are only logged and do not end the game.
     */
    private Observer<SinglePlayerGameEvent> matchObserver = new Observer<SinglePlayerGameEvent>() {
        @Override
        public void onCompleted() {
            LOG.info("Match Logic completed");
        }

        @Override
        public void onError(Throwable e) {
            LOG.error("Match logic error: ", e);
        }

        @Override
        public void onNext(SinglePlayerGameEvent gameEvent) {
            handleMatchEvent(gameEvent);
        }

        private void handleMatchEvent(SinglePlayerGameEvent event) {
            LOG.info("MatchEvent: " + event.type);
            switch (event.type) {
                case ROUND_STARTED:
                    // Reaching a new round ends the between-rounds state used by
                    // onPlayerEndedGame.
                    startRound(event.round, event.data.duration);
                    nextRoundPending = false;
                    break;
                case SHOW_QUESTION:
                    showQuestion(event.data.question);
                    break;
                case SHOW_ANSWERS:
                    showAnswersScene();
                    break;
                case ANSWER_PERIOD_START:
                    startAnswerPeriod();
                    break;
                case PLAYER_ANSWERED:
                    // losses is incremented for every answer event and draws only for correct
                    // ones.
                    showPlayerAnswer(event.data.wasCorrect, event.data.score, event.data.answerIndex);
                    gameRecord.losses++;
                    if (event.data.wasCorrect) {
                        gameRecord.draws++;
                    }
                    break;
                case ANSWER_PERIOD_END:
                    if (sceneAdapter != null) {
                        sceneAdapter.answerPeriodEnded();
                    }
                    break;
                case SHOW_CORRECT_ANSWER:
                    showCorrectAnswer(event.data.answerIndex);
                    break;
                case SHOW_NEXT_SCENE:
                    showNextRoundScene(event.round);
                    // Set after showNextRoundScene so that, until the next ROUND_STARTED, ending
                    // the game reports the next round index.
                    nextRoundPending = true;
                    gameAnalytics.setDeadline(System.currentTimeMillis());
                    break;
                case WRONG_ANSWER:
                    if (sceneAdapter != null) {
                        // The game is retained before the wrong-answer scene opens, and the
                        // continue option is offered only while canContinueAgain holds.
                        singlePlayerGameLogic.startRetainingSinglePlayerGame();
                        sceneAdapter.showWrongAnswerScene(canContinueAgain());
                        gameAnalytics.onRestart();
                        gameAnalytics.setDeadline(System.currentTimeMillis());
                    }
                    break;
                case BRT_GAMEOVER:
                    if (sceneAdapter != null) {
                        singlePlayerGameLogic.startRetainingSinglePlayerGame();
                        sceneAdapter.showBRTGameOverScene();
                    }
                    break;
                case ERROR_NO_QUESTIONS:
                    // The retry dialog leads back to retryDialogRequest(MORE_QUESTIONS), which
                    // calls retryGetMoreQuestions.
                    if (sceneAdapter != null) {
                        sceneAdapter.showRetryRequestDialog(RetryDialog.RequestType.MORE_QUESTIONS);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Denominator for the loading percentage: tournamentPackSize + 1 in a tournament with a
     * positive pack size, otherwise 7. With a pack size of 5 it is 6.
     */
    private int getExpectedQuestionCount() {
        return tournamentPackSize > 0 && "SP_TOURNAMENT".equals(tournamentType) ? tournamentPackSize + 1 : 7;
    }

    private void startRound(int roundIndex, long roundDuration) {
        LOG.info("Round starting: " + roundIndex);
        if (sceneAdapter != null) {
            sceneAdapter.startRound(roundIndex, roundDuration);
        }
    }

    /**
     * Builds the answer list, marking the correct answer when the preference is on. The image is
     * looked up in the tracker by question id, so only questions whose files were merged into the
     * tracker show an image; gameRecord.wins counts those.
     */
    private void showQuestion(Question question) {
        List<Answer> answers = new ArrayList<>();
        for (QuizAnswer answer : question.answers) {
            if (answer.id.equals(question.correctAnswerId) && correctAnswerPreference.get()) {
                answers.add(new Answer("_" + answer.text, answer.id));
            } else {
                answers.add(new Answer(answer.text, answer.id));
            }
        }
        String filePath = matchLogic.getTracker().getValues().get(question.id);
        File imageFile = null;
        if (filePath != null) {
            imageFile = new File(filePath);
            gameRecord.wins++;
        }

        QuestionUi ui = new QuestionUi(question.text, answers, imageFile, null);
        if (sceneAdapter != null) {
            sceneAdapter.showQuestion(ui);
        }
    }

    private void showAnswersScene() {
        if (sceneAdapter != null) {
            sceneAdapter.showAnswers();
        }
    }

    private void startAnswerPeriod() {
        if (sceneAdapter != null) {
            sceneAdapter.answerPeriodStarted();
        }
    }

    /**
     * In a wildcard round a correct answer reports the pack as completed with countBlocks of the
     * current round; either way the wildcard shuffle count goes back to 1. Correct answers in any
     * round also go to analytics with the friend list.
     */
    protected void showPlayerAnswer(boolean wasCorrect, int score, Integer answerIndex) {
        this.lastAnswerWasCorrect = wasCorrect;
        LOG.info("Player answered: " + answerIndex + " and wasCorrect = " + wasCorrect);
        if (sceneAdapter != null) {
            sceneAdapter.setPlayerResult(wasCorrect, score, answerIndex);
        }
        if (matchLogic.getGameState().isWildcardRound(matchLogic.getRoundIndex())) {

            if (wasCorrect) {
                sendPackCompleted(matchLogic.getScoring().countBlocks(
                        matchLogic.getRoundIndex()));
            }
            gameAnalytics.showAnswers(wasCorrect, friendsList, matchLogic.getRoundIndex());
            shuffleNumber = 1;
        }

        if (wasCorrect) {
            gameAnalytics.showQuestions(friendsList, matchLogic.getRoundIndex());
        }
    }

    private void showCorrectAnswer(int answerIndex) {
        LOG.info("Showing correct answer: " + answerIndex);
        if (sceneAdapter != null) {
            sceneAdapter.showCorrectAnswer(answerIndex);
        }
    }

    /**
     * A tournament closes the hosting activity, and the ordinary mode shows the end scene. Then
     * the game is finished, stats are reported while matchLogic is still set, subscriptions are
     * cancelled and cached daily challenges are dropped.
     */
    public void endMatch() {
        LOG.info("Ending match");
        matchLogic.completeRounds();
        if (sceneAdapter != null) {
            if ("SP_TOURNAMENT".equals(tournamentType)) {
                Context context = sceneAdapter.getActivityContext();
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else
                sceneAdapter.showEndGameScene();
        }
        singlePlayerGameLogic.finishSinglePlayerGame();
        reportGameStats();
        onSinglePlayerGameFinished();
        dailyChallengesManager.removeChallengesFromCache();
    }

    /**
     * Chooses what follows a round. A wildcard scene wins first. Next comes a tournament pack
     * boundary, which posts pack completion with countBlocks - 1 for the current round. Otherwise
     * the plain next-question scene is shown.
     */
    protected void showNextRoundScene(int nextLevelIndex) {
        if (matchLogic.getGameState().shouldShowWildcardForNextRound(nextLevelIndex)) {
            if (sceneAdapter != null) {
                sceneAdapter.showWildcardScene();
            }
            gameAnalytics.onStop();
        } else if (isPackBoundary(nextLevelIndex)) {
            if (sceneAdapter != null) {
                sendPackCompletedEvent(
                        matchLogic.getScoring().countBlocks(matchLogic.getRoundIndex()) - 1);
            }
        } else {
            if (sceneAdapter != null) {
                sceneAdapter.showNextQuestionScene();
            }
            gameAnalytics.showIntro();
        }
    }

    /**
     * Tournament only. The first time an index is seen it is recorded and tested against the pack
     * size; any later call for the same index returns false. With a pack size of 5, index 10 gives
     * true once, index 7 gives false. The pack size must be non-zero, because modulo by zero
     * throws.
     */
    private boolean isPackBoundary(int nextLevelIndex) {
        if ("SP_TOURNAMENT".equals(tournamentType) && passedPackRounds != null && !passedPackRounds.contains(
                nextLevelIndex)) {
            passedPackRounds.add(nextLevelIndex);
            return (nextLevelIndex % tournamentPackSize == 0);
        } else {
            return false;
        }
    }

    /**
     * Posts the tournament pack completion with the scene's total time. It does nothing while
     * another pack-completed post is active.
     */
    private void sendPackCompletedEvent(final int packIndex) {
        final BRTPackCompletedRequest request = new BRTPackCompletedRequest(packIndex,
                sceneAdapter.getTotalTime());
        Observable<BRTWrongAnswerResponse> observable = singlePlayerGameService.postBRTPackCompleted(
                matchLogic.getGameState().id,
                request);
        if (packCompletedSubscription == null || packCompletedSubscription.isUnsubscribed()) {
            // Here retryWhen comes before timeout, so the 30-second limit covers all retries.
            packCompletedSubscription = observable.retryWhen(
                    new RetryWithBackoff(4000, 2, 5), mainScheduler)
                    .timeout(30, TimeUnit.SECONDS, mainScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(new Observer<BRTWrongAnswerResponse>() {

                        @Override
                        public void onNext(BRTWrongAnswerResponse response) {
                            LOG.debug("Pack completed onNext");
                            if (sceneAdapter != null) {
                                mysteryBoxes.clear();
                                mysteryBoxes.addAll(response.mysteryBoxData);
                                // The milestone passed to the scene is (packIndex + 2) *
                                // tournamentPackSize; for packIndex 0 and a pack size of 5 that is
                                // 10. The pack XP is also added to the logic's points.
                                sceneAdapter.setPackCompleted(true,
                                        response.xpPackCompletion,
                                        (packIndex + 2) * tournamentPackSize);
                                matchLogic.getScoring().addPoints(response.xpPackCompletion);
                                sceneAdapter.setXp();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LOG.error("Error sendPackCompletedEvent", throwable);
                            // The failed index is stored so retryPackCompletedEvent can resend it;
                            // the scene is told the pack did not complete.
                            lastFailedPackIndex = packIndex;
                            if (sceneAdapter != null) {
                                sceneAdapter.setPackCompleted(false, 0, packIndex);
                            }
                        }
                    });
        }
    }

    /**
     * A tournament ends at once here, because its result is posted from getGlobalLeaderBoard. The
     * ordinary mode posts the wrong answer and ends the match only after a response.
     */
    protected void sendWrongAnswer(final int roundIndex, final String answerId) {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            endMatch();
        } else {
            final WrongAnswerRequest request = new WrongAnswerRequest(roundIndex, answerId);
            Observable<WrongAnswerResponse> observable = singlePlayerGameService.postWrongAnswer(
                    matchLogic.getGameState().id,
                    request);
            if (wrongAnswerSubscription == null || wrongAnswerSubscription.isUnsubscribed()) {
                // Here timeout sits before retryWhen, so each attempt gets its own 30 seconds and
                // a timeout can itself be retried.
                wrongAnswerSubscription = observable.observeOn(mainScheduler)
                        .timeout(30, TimeUnit.SECONDS, mainScheduler)
                        .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                        .subscribe(new Observer<WrongAnswerResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // The id is kept for the retry dialog, which calls this method
                                // again.
                                lastWrongAnswerId = answerId;
                                if (sceneAdapter != null) {
                                    sceneAdapter.showRetryRequestDialog(RetryDialog.RequestType.WRONG_ANSWER);
                                }
                            }

                            @Override
                            public void onNext(WrongAnswerResponse response) {
                                LOG.debug("sendWrongAnswerEvent onNext");
                                mysteryBoxes.clear();
                                // On a level-up the boxes go to the level-up popup instead of the
                                // mysteryBoxes list.
                                if (response.gameEndedStatus.ulp.didLevelUp) {
                                    showLevelupPopup(response.gameEndedStatus.mysteryBoxData, response.gameEndedStatus.ulp.unifiedLevel);
                                } else if (response.gameEndedStatus.mysteryBoxData != null && !response.gameEndedStatus.mysteryBoxData.isEmpty()) {
                                    mysteryBoxes.addAll(response.gameEndedStatus.mysteryBoxData);
                                }
                                sceneAdapter.showULP(response);
                                // gameEndedStatus must be stored before endMatch, because
                                // reportGameStats, getGameResult and getULP read it.
                                matchLogic.getGameState().gameEndedStatus = response.gameEndedStatus;
                                if (matchLogic != null && matchLogic.getGameState() != null && matchLogic.getGameState().equippedQuizzyAndBuff != null) {
                                    buffsManager.deductBuffuseageByGameType(matchLogic.getGameState().equippedQuizzyAndBuff.getSlotId());
                                }
                                endMatch();
                            }
                        });
            }
        }
    }

    /**
     * The round index is captured before the request. The tournament branch is only triggered by a
     * ticket payment in payToContinue or a retry; the ordinary branch also serves rewarded-ad
     * continues.
     */
    @Override
    public void continueAfterWrongAnswer(boolean afterAdWatch) {
        final int roundIndex = matchLogic.getRoundIndex();

        if ("SP_TOURNAMENT".equals(tournamentType)) {
            final BRTContinueRequest request = new BRTContinueRequest(roundIndex);
            Observable<BRTContinueResponse> continueObservable = singlePlayerGameService.postBRTContinue(
                    matchLogic.getGameState().id,
                    request);
            // A continue request made while another one is active is dropped.
            if (continueSubscription == null || continueSubscription.isUnsubscribed()) {
                continueSubscription = continueObservable.observeOn(mainScheduler)
                        .timeout(30, TimeUnit.SECONDS, mainScheduler)
                        .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                        .subscribe(new Observer<BRTContinueResponse>() {

                            @Override
                            public void onNext(BRTContinueResponse response) {
                                LOG.debug("sendContinueEvent onNext");
                                // A revive that lands on a pack boundary reports the pack first
                                // and skips the continue scene; the next continue cost is updated
                                // either way.
                                if (isPackBoundary(roundIndex)) {
                                    sendPackCompletedEvent(matchLogic.getScoring().countBlocks(
                                            matchLogic.getRoundIndex()) - 1);
                                } else {
                                    if (sceneAdapter != null) {
                                        sceneAdapter.continueToMatchScene(shouldContinueToWildcardScene());
                                        sceneAdapter.onRevive();
                                    } else {
                                        pendingContinue = true;
                                    }
                                }
                                matchLogic.getGameState().nextContinueCost = response.getNext_continue_cost();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (sceneAdapter != null) {
                                    sceneAdapter.hideLoadingScene();
                                    sceneAdapter.showRetryRequestDialog(RetryDialog.RequestType.CONTINUE);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }
        } else {
            final ContinueRequest request = new ContinueRequest(roundIndex, afterAdWatch);
            Observable<ContinueResponse> continueObservable = singlePlayerGameService.postContinue(
                    matchLogic.getGameState().id,
                    request);
            if (continueSubscription == null || continueSubscription.isUnsubscribed()) {
                continueSubscription = continueObservable.observeOn(mainScheduler)
                        .timeout(30, TimeUnit.SECONDS, mainScheduler)
                        .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                        .subscribe(new Observer<ContinueResponse>() {

                            @Override
                            public void onNext(ContinueResponse response) {
                                LOG.debug("sendContinueEvent onNext");
                                // A continue in a wildcard round counts as completing that pack,
                                // the same as a correct wildcard answer.
                                checkWildcardRound();
                                if (afterAdWatch) {
                                    if (sceneAdapter != null) {
                                        sceneAdapter.showNextQuestionSceneAndAnimateTubeMap(shouldContinueToWildcardScene());
                                    } else {
                                        pendingNextQuestion = true;
                                    }

                                    messageLogic.markJustWatchedAd();
                                    gameAnalytics.showIntro();
                                } else {
                                    if (sceneAdapter != null) {
                                        sceneAdapter.continueToMatchScene(shouldContinueToWildcardScene());
                                    } else {
                                        pendingContinue = true;
                                    }
                                    gameAnalytics.onPause();
                                }
                                GameSession.RetryOption option = GameSession.RetryOption.USE_GEMS;
                                if (afterAdWatch) {
                                    option = GameSession.RetryOption.WATCH_VIDEO_AD;
                                    gameAnalytics.onExit();
                                }

                                // Evaluated before continuesUsed is incremented below. NOT_OFFERED
                                // means no further continue was allowed; otherwise the reward
                                // readiness decides between AVAILABLE and NO_FILL.
                                RewardOffer.Availability rewardAvailability = RewardOffer.Availability.NOT_OFFERED;
                                if (canContinueAgain()) {
                                    rewardAvailability = rewardedAdAvailable ? RewardOffer.Availability.AVAILABLE : RewardOffer.Availability.NO_FILL;
                                }

                                gameAnalytics.onClose();
                                // The cost reported here is the one just paid, because
                                // nextContinueCost is overwritten with the server's next cost only
                                // afterwards.
                                gameAnalytics.showRoundResult(roundIndex,
                                        matchLogic.getGameState().nextContinueCost,
                                        friendsList,
                                        rewardAvailability,
                                        option);
                                matchLogic.getGameState().nextContinueCost = response.nextContinueCost;
                                continuesUsed += 1;

                                // A fresh continue ad is loaded only when another continue is
                                // still allowed.
                                if (canContinueAgain() && matchLogic != null && matchLogic.getGameState() != null &&
                                        matchLogic.getGameState().topicSlug != null) {
                                    bindContinueAd(matchLogic.getGameState().topicSlug);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (sceneAdapter != null) {
                                    sceneAdapter.hideLoadingScene();
                                    // The dialog type records whether the failed continue came
                                    // from an ad, so the retry resends with the same afterAdWatch
                                    // value.
                                    sceneAdapter.showRetryRequestDialog(afterAdWatch ?
                                            RetryDialog.RequestType.CONTINUE_WITH_AD :
                                            RetryDialog.RequestType.CONTINUE);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }
        }
    }

    /**
     * Shows the error scene; the player can then retry through retryCreateGameOnError or cancel.
     */
    private void handleMatchError(Throwable throwable) {
        LOG.error(throwable.getMessage());
        if (sceneAdapter != null) {
            sceneAdapter.showMatchErrorScene();
        }
        gameAnalytics.setDeadline(System.currentTimeMillis());
    }

    /**
     * Takes the XP totals from the server's end-of-game copy of the game when one exists,
     * otherwise from the live game. With no gem spending recorded, an empty ContinueUsage is used
     * and the total is continue spend plus shuffle spend.
     */
    private void reportGameStats() {
        gameAnalytics.setCountdown(System.currentTimeMillis());
        QuizGame game;
        if (matchLogic.getGameState().gameEndedStatus != null) {
            game = matchLogic.getGameState().gameEndedStatus.game;
        } else {
            game = matchLogic.getGameState();
        }

        ContinueUsage price;
        if (matchLogic.getGameState().gameEndedStatus != null &&
                matchLogic.getGameState().gameEndedStatus.gemsSpent != null) {
            price = matchLogic.getGameState().gameEndedStatus.gemsSpent;
        } else {
            price = new ContinueUsage();
        }

        gameAnalytics.setLevel(matchLogic.getGameState().nextContinueCost);

        gameAnalytics.showOpponentStats(gameRecord,
                topicUi.name,
                game.xp.totalTopic,
                game.xp.total,
                gameResult,
                price.spentOnContinue + price.shuffle,
                price.spentOnContinue,
                price.shuffle);

        gameAnalytics.onResume();
    }

    /**
     * Ordinary-mode pack completion, where the same index fills both request fields. It shares
     * packCompletedSubscription with the tournament variant, so only one of the two can be in
     * flight.
     */
    protected void sendPackCompleted(final int packIndex) {
        QuizGame game = matchLogic.getGameState();
        final PackCompletedRequest request = new PackCompletedRequest(packIndex, packIndex);
        Observable<PackCompletedResponse> observable = singlePlayerGameService.postPackCompleted(
                game.id,
                request);
        if (packCompletedSubscription == null || packCompletedSubscription.isUnsubscribed()) {
            packCompletedSubscription = observable.retryWhen(
                    new RetryWithBackoff(4000, 2, 5), mainScheduler)
                    .timeout(30, TimeUnit.SECONDS, mainScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(new Observer<PackCompletedResponse>() {

                        @Override
                        public void onNext(PackCompletedResponse response) {
                            LOG.debug("sendPackCompletedEvent onNext ");
                            if (sceneAdapter != null) {
                                mysteryBoxes.clear();
                                mysteryBoxes.addAll(response.mysteryBoxData);
                                sceneAdapter.setPackCompleted(true, 0, packIndex);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LOG.error("Error sendPackCompletedEvent", throwable);
                            lastFailedPackIndex = packIndex;
                            if (sceneAdapter != null) {
                                sceneAdapter.setPackCompleted(false, 0, packIndex);
                            }
                        }
                    });
        }
    }

    /**
     * Any active post is cancelled first, because the send methods skip the request while the
     * shared subscription is still active.
     */
    @Override
    public void retryPackCompletedEvent() {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            if (packCompletedSubscription != null && !packCompletedSubscription.isUnsubscribed()) {
                packCompletedSubscription.unsubscribe();
            }
            sendPackCompletedEvent(lastFailedPackIndex);
        } else {
            if (packCompletedSubscription != null && !packCompletedSubscription.isUnsubscribed()) {
                packCompletedSubscription.unsubscribe();
            }
            sendPackCompleted(lastFailedPackIndex);
        }
    }

    /**
     * Returns true when the purchase listener allows the shuffle at the current cost, and the
     * wildcards are then fetched; otherwise it opens the gems upsell and returns false.
     */
    @Override
    public boolean onShuffleClicked() {
        if (purchaseListener.shouldOfferPurchase(matchLogic.getGameState().nextShuffleCost,
                PurchasePopupListener.PopupSource.SINGLE_PLAYER_SHUFFLE,
                "",
                "")) {
            fetchWildcards(matchLogic.getGameState());
            return true;
        } else {
            showGemsUpsell(OutOfCurrencyPopup.ProductForGems.SINGLE_PLAYER_SHUFFLE);
            return false;
        }
    }

    /**
     * Tournament revives are paid in tickets through the listener cast to CountProvider. For
     * example, 4 tickets and a cost of 3 leave 1 and start the continue; 2 tickets against 5 open
     * an upsell for 3. The ordinary mode only starts the gem animation here and does not call
     * continueAfterWrongAnswer.
     */
    @Override
    public boolean payToContinue(ProductType type) {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            final CountProvider countProvider = (CountProvider) purchaseListener;
            if (countProvider.getCount() >= matchLogic.getGameState().nextContinueCost) {
                if (sceneAdapter != null) {
                    // Tickets are deducted and the continue is requested only while a scene
                    // exists, yet the method still returns true without one.
                    walletManager.setTickets(
                            walletManager.getCount() - matchLogic.getGameState().nextContinueCost,
                            false);
                    walletManager.trackTicketSinkEvent(
                            matchLogic.getGameState().nextContinueCost,
                            topicUi.slug,
                            "Revive");
                    continueAfterWrongAnswer(false);
                }
                return true;
            } else {
                showTournamentUpsell(
                        matchLogic.getGameState().nextContinueCost - countProvider.getCount());
                return false;
            }
        } else {
            if (purchaseListener.shouldOfferPurchase(matchLogic.getGameState().nextContinueCost,
                    PurchasePopupListener.PopupSource.SINGLE_PLAYER_CONTINUE,
                    "",
                    "")) {
                if (sceneAdapter != null) {
                    sceneAdapter.animateGemsFromInventoryToContinue(
                            matchLogic.getGameState().nextContinueCost);
                }
                return true;
            } else {
                showGemsUpsell(OutOfCurrencyPopup.ProductForGems.SINGLE_PLAYER_CONTINUE);
                return false;
            }
        }
    }

    /**
     * Needs a loaded configuration with an ad unit id; the rewarded manager then decides readiness
     * for that unit.
     */
    @Override
    public boolean isRewardedAdReady() {
        return adUnitConfiguration != null &&
                adUnitConfiguration.adUnitID != null && rewardedAdManager.isReady(adUnitConfiguration);
    }

    /**
     * Shows a rewarded ad and continues with afterAdWatch true once the reward is granted. A
     * failure re-enables the wrong-answer buttons now, or through pendingAdFailure in the next
     * onStartScene.
     */
    @Override
    public void continueWithAd() {
        rewardedAdSubscription = rewardedAdManager.show("Continue", 1).subscribe(new Action1<AdReward>() {
            @Override
            public void call(AdReward adReward) {
                handleRewardGranted(adReward);
            }

            private void handleRewardGranted(AdReward adReward) {
                continueAfterWrongAnswer(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleRewardError(throwable);
            }

            private void handleRewardError(Throwable throwable) {
                LOG.error("Reward error", throwable);
                if (sceneAdapter != null) {
                    sceneAdapter.enableWrongAnswerSceneButtonsAfterAdFailure();
                } else {
                    pendingAdFailure = true;
                }
            }
        });

    }

    /**
     * Needs an Activity context. The amount offered is the cost minus the gems owned; for example,
     * a shuffle cost of 20 with 15 gems owned offers 5. Without store items only a toast is shown.
     */
    private void showGemsUpsell(OutOfCurrencyPopup.ProductForGems product) {
        String message = null;
        int gemsAmountForUpsell = 0;
        if (sceneAdapter == null) {
            return;
        }
        Context context = sceneAdapter.getActivityContext();

        if (context != null && context instanceof Activity) {

            Activity activity = (Activity) context;

            switch (product) {
                case SINGLE_PLAYER_SHUFFLE:
                    gemsAmountForUpsell = matchLogic.getGameState().nextShuffleCost - purchaseListener.getRewardCount();
                    message = "[[popup-scene.popup-upsell-shuffle-topics]]";
                    break;
                case SINGLE_PLAYER_CONTINUE:
                    gemsAmountForUpsell = matchLogic.getGameState().nextContinueCost - purchaseListener.getRewardCount();
                    message = "[[popup-scene.popup-upsell-continue-streak]]";
                    break;
                default:
                    break;
            }

            if (sceneAdapter != null) {
                if (productManager.getItemList() != null && !productManager.getItemList().isEmpty()) {
                    UpsellPopup upsell = new UpsellPopup(router, translationHandler,
                            upsellListener, ProductType.GemPack,
                            (ArrayList) productManager.getItemList(),
                            gemsAmountForUpsell, message,
                            false);
                    sceneAdapter.showPopupNotification(upsell);
                } else {
                    toaster.showToast("[[store-scene.billing-error-user-item-unavailable]]");
                }
            }
        }
    }

    /**
     * Same flow as showGemsUpsell but offers ticket packs for the given shortfall.
     */
    private void showTournamentUpsell(int gemsAmountForUpsell) {
        String message = "[[popup-scene.popup-upsell-continue-tournaments-ticket]]";
        if (sceneAdapter == null) {
            return;
        }
        Context context = sceneAdapter.getActivityContext();

        if (context != null && context instanceof Activity) {
            if (productManager.getItemList() != null && !productManager.getItemList().isEmpty()) {
                UpsellPopup upsell = new UpsellPopup(router, translationHandler,
                        upsellListener, ProductType.ticketPack,
                        (ArrayList) productManager.getItemList(),
                        gemsAmountForUpsell, message,
                        false);
                sceneAdapter.showPopupNotification(upsell);
            } else {
                toaster.showToast("[[store-scene.billing-error-user-item-unavailable]]");
            }
        }
    }

    /**
     * Any exception from building the popup, including one caused by a missing matchLogic, is
     * discarded; the shuffle cost is passed in every case.
     */
    @Override
    public void onCurrencyInsufficientResponse(PurchasePopupListener.PopupAction action, String message) {
        try {
            purchaseListener.showPopup(action, message, null, null, null,
                    matchLogic.getGameState().nextShuffleCost);
        } catch (Exception e) {
        }
    }

    /**
     * Appends the next pack to the game and merges its image paths into the tracker, so
     * showQuestion can find the files. Failures are only logged here.
     */
    private void subscribeMoreQuestions(final QuizGame game) {
        questionPackSubscription = getNextQuestionPack(game).observeOn(mainScheduler)
                .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                .timeout(30, TimeUnit.SECONDS, mainScheduler)
                .subscribe(new Observer<QuestionPackResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LOG.error("getMoreQuestions onError " + throwable.getMessage());

                    }

                    @Override
                    public void onNext(QuestionPackResult result) {
                        LOG.debug("getMoreQuestions Successfully created QuestionPack");
                        game.addNewQuestionPack(result.questions,
                                new WildcardPack(result.wildcards));
                        matchLogic.getTracker().merge(result.payload);
                    }
                });
    }

    /**
     * The tournament request asks for packToGet - 1 with the locale and carries no wildcards. The
     * ordinary request asks for packToGet and also preloads the images of the pack's wildcard
     * questions.
     */
    private Observable<QuestionPackResult> getNextQuestionPack(QuizGame game) {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            return singlePlayerGameService.getBRTNextPack(game.id, getLocale(), game.packToGet - 1)
                    .flatMap(new Func1<PackResponse, Observable<QuestionPackResult>>() {
                        @Override
                        public Observable<QuestionPackResult> call(final PackResponse packResponse) {
                            List<Question> allQuestions = new ArrayList<>();
                            allQuestions.addAll(packResponse.questionPack.questions);
                            return loadQuestionImages(allQuestions).map(new Func1<PlayerPayload, QuestionPackResult>() {
                                @Override
                                public QuestionPackResult call(PlayerPayload payload) {
                                    return new QuestionPackResult(packResponse.questionPack.questions, null, payload);
                                }
                            });
                        }
                    });
        }
        return singlePlayerGameService.getNextPack(game.id, game.packToGet)
                .flatMap(new Func1<PackResponse, Observable<QuestionPackResult>>() {
                    @Override
                    public Observable<QuestionPackResult> call(final PackResponse packResponse) {
                        List<Question> allQuestions = new ArrayList<>();
                        allQuestions.addAll(packResponse.questionPack.questions);
                        for (WildcardQuestion wildcard : packResponse.wildcardPack.wildcards) {
                            allQuestions.add(wildcard.question);
                        }
                        return loadQuestionImages(allQuestions).map(new Func1<PlayerPayload, QuestionPackResult>() {
                            @Override
                            public QuestionPackResult call(PlayerPayload payload) {
                                return new QuestionPackResult(packResponse.questionPack.questions,
                                        packResponse.wildcardPack.wildcards, payload);
                            }
                        });
                    }
                });
    }

    /**
     * Used after a continue: if the current round is a wildcard round, the pack is reported as
     * completed, as after a correct wildcard answer.
     */
    protected void checkWildcardRound() {
        if (matchLogic.getGameState().isWildcardRound(matchLogic.getRoundIndex())) {
            sendPackCompleted(matchLogic.getScoring().countBlocks(matchLogic.getRoundIndex()));
        }
    }

    /**
     * The cost is read before the request because getMoreWildcards overwrites nextShuffleCost with
     * the next price, while the animation must show the price just paid. The old pack is sent to
     * analytics before it is replaced.
     */
    protected void fetchWildcards(final QuizGame game) {
        final int cost = matchLogic.getGameState().nextShuffleCost;
        sceneAdapter.flipOnly();
        questionPackSubscription = getMoreWildcards(game).observeOn(mainScheduler)
                .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                .timeout(30, TimeUnit.SECONDS, mainScheduler)
                .subscribe(new Observer<WildcardPackResult>() {
                    @Override
                    public void onCompleted() {
                        // Runs on completion rather than in onNext, after the new pack has been
                        // installed.
                        sceneAdapter.animateGemsFromInventoryToShuffle(cost);
                        sceneAdapter.stopWildCardAnimation();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LOG.error("getMoreWildcards onError", throwable);
                        sceneAdapter.showRetryShuffleRequestDialog();
                    }

                    @Override
                    public void onNext(WildcardPackResult result) {
                        gameAnalytics.showList(matchLogic.getGameState().wildcardPacks.getFirst().wildcards);
                        game.replaceWildcardPack(new WildcardPack(result.wildcards));
                        sceneAdapter.updateWildcards();
                        LOG.debug("getMoreWildcards Successfully created WildcardPack");
                        gameAnalytics.showHints();
                        shuffleNumber++;
                        matchLogic.getTracker().merge(result.payload);
                    }
                });
    }

    /**
     * The request names the current pack, countBlocks of the round index, and the shuffle
     * position. The next shuffle cost is stored as soon as the response arrives, before the
     * wildcard images are downloaded.
     */
    protected Observable<WildcardPackResult> getMoreWildcards(QuizGame game) {
        ShuffleWildcardsRequest request = new ShuffleWildcardsRequest();
        request.pack = matchLogic.getScoring().countBlocks(matchLogic.getRoundIndex());
        request.shuffleNumber = shuffleNumber;
        return singlePlayerGameService.getMoreWildcards(game.id, request)
                .flatMap(new Func1<WildcardResponse, Observable<WildcardPackResult>>() {
                    @Override
                    public Observable<WildcardPackResult> call(final WildcardResponse shuffleResponse) {
                        matchLogic.getGameState().nextShuffleCost = shuffleResponse.nextShuffleCost;
                        List<Question> allQuestions = new ArrayList();
                        for (WildcardQuestion question : shuffleResponse.wildcards) {
                            allQuestions.add(question.question);
                        }
                        return loadQuestionImages(allQuestions).map(new Func1<PlayerPayload, WildcardPackResult>() {
                            @Override
                            public WildcardPackResult call(PlayerPayload payload) {
                                return new WildcardPackResult(shuffleResponse.wildcards, payload);
                            }
                        });
                    }
                });
    }

    /**
     * Friends are appended to the shared list. Only the first batch, which starts at 2, updates
     * the title, follower score and loading state, and it does so on failure too, so loading
     * always ends.
     */
    private void loadFriendsTubemap(final String topicSlug, final int startIndex, final int endIndex) {
        singlePlayerGameService.getFriendsInTubemap(topicSlug, startIndex, endIndex)
                .observeOn(mainScheduler)
                .retryWhen(new RetryWithBackoff(4000, 2), mainScheduler)
                .timeout(30, TimeUnit.SECONDS, mainScheduler)
                .subscribe(new Observer<FriendsTubemapResponse>() {
                    @Override
                    public void onNext(FriendsTubemapResponse response) {
                        handleFriends(response);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LOG.error("getMoreFriends onError" + throwable);
                        messageLogic.setFriendResults(new ArrayList<FollowerScore>());
                        if (startIndex == 2) {
                            gameAnalytics.showTitle(quizzyConfigManager.getQuizzyName(getGameModeKey()));
                            gameAnalytics.setLoading(false);
                        }
                    }

                    private void handleFriends(FriendsTubemapResponse response) {
                        LOG.debug("getMoreFriends Successfully created FriendList");
                        if (sceneAdapter != null) {
                            sceneAdapter.showFriendNames(response.scoreInfo);
                        }
                        messageLogic.setFriendResults(response.scoreInfo);
                        friendsList.addAll(response.scoreInfo);
                        if (startIndex == 2) {
                            gameAnalytics.showTitle(quizzyConfigManager.getQuizzyName(getGameModeKey()));
                            gameAnalytics.setScore(response.topicFollowerCount);
                            gameAnalytics.setLoading(false);
                        }
                    }
                });
    }

    /**
     * getTopicUiData returns null until matchLogic is set, so this must run only after
     * onMatchLogicReady. For example, questionsRequested 12 requests 13..23 and stores 23.
     */
    private void loadFriendsTubemapForTopic() {
        int startIndex = questionsRequested + 1;
        int endIndex = startIndex + 10;
        loadFriendsTubemap(getTopicUiData().slug, startIndex, endIndex);
        questionsRequested = endIndex;
    }

    /**
     * Resends the request whose failure opened the dialog. A wrong-answer retry cancels the old
     * post, then reuses the saved answer id with the current round index.
     */
    @Override
    public void retryDialogRequest(RetryDialog.RequestType requestType) {
        switch (requestType) {
            case MORE_QUESTIONS:
                retryGetMoreQuestions();
                break;
            case CONTINUE:
                continueAfterWrongAnswer(false);
                break;
            case CONTINUE_WITH_AD:
                continueAfterWrongAnswer(true);
                break;
            case WRONG_ANSWER:
                if (wrongAnswerSubscription != null && !wrongAnswerSubscription.isUnsubscribed()) {
                    wrongAnswerSubscription.unsubscribe();
                }
                sendWrongAnswer(matchLogic.getRoundIndex(), lastWrongAnswerId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShuffleRetry() {
        fetchWildcards(matchLogic.getGameState());
    }

    /**
     * True only on the round equal to a previous high score above 1. With a high score of 8 that
     * is round 8; a high score of 0 or 1 never triggers it.
     */
    @Override
    public boolean didPassHighScoreForFirstTime() {
        return matchLogic.getGameState().getPreGameHighScore() > 1 &&
                matchLogic.getRoundIndex() == matchLogic.getGameState().getPreGameHighScore();
    }

    /**
     * The tournament needs a strictly higher round, and the ordinary mode accepts equality. With a
     * high score of 5 and round 5, the ordinary mode gives true and the tournament gives false.
     */
    @Override
    public boolean didPassHighScore() {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            return matchLogic.getRoundIndex() > matchLogic.getGameState().getPreGameHighScore();
        } else
            return matchLogic.getRoundIndex() >= matchLogic.getGameState().getPreGameHighScore();
    }

    /**
     * Requires gameEndedStatus, which is set by the wrong-answer response; it returns null only
     * when there is no logic.
     */
    @Override
    public GameResult getGameResult() {
        GameResult gameResult = null;
        if (matchLogic != null) {
            int previousHighScore = matchLogic.getGameState().gameEndedStatus.previousHighScore;
            String highScoreKey = getResultString();
            gameResult = new GameResult(highScoreKey, matchLogic.getGameState().gameEndedStatus, topicUi, friendsList, previousHighScore);
        }
        return gameResult;
    }

    /**
     * Also stores the level progress on the player manager as a side effect.
     */
    @Override
    public LevelProgress getULP() {
        if (matchLogic != null) {
            playerManager.setULP(matchLogic.getGameState().gameEndedStatus.ulp);
            return matchLogic.getGameState().gameEndedStatus.ulp;
        } else {
            return new LevelProgress();
        }
    }

    /**
     * Tournament high scores count one extra round. With a stored score of 5, a tournament needs
     * round 7 or more, and the ordinary mode needs round 6 or more.
     */
    @Override
    public String getResultString() {
        int highScore = "SP_TOURNAMENT".equals(tournamentType) ? matchLogic.getGameState().getPreGameHighScore() + 1 : matchLogic.getGameState().getPreGameHighScore();

        if (matchLogic.getRoundIndex() > highScore) {
            return "[[single-player-endgame-scene.new-high-score]]";
        } else {
            return "[[single-player.well-played]]";
        }
    }

    /**
     * Unlike subscribeMoreQuestions, success here advances to the next round and resumes the match
     * scene, and a failure reopens the retry dialog.
     */
    public void retryGetMoreQuestions() {
        if (questionPackSubscription != null && !questionPackSubscription.isUnsubscribed()) {
            questionPackSubscription.unsubscribe();
        }
        questionPackSubscription = getNextQuestionPack(matchLogic.getGameState()).observeOn(mainScheduler)
                .retryWhen(new RetryWithBackoff(4000))
                .timeout(30, TimeUnit.SECONDS)
                .subscribe(new Observer<QuestionPackResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LOG.error("onError QuestionPack " + throwable.getMessage());
                        sceneAdapter.hideLoadingScene();
                        sceneAdapter.showRetryRequestDialog(RetryDialog.RequestType.MORE_QUESTIONS);
                    }

                    @Override
                    public void onNext(QuestionPackResult result) {
                        LOG.debug(
                                "retryGetMoreQuestions Successfully created QuestionPack");
                        matchLogic.getGameState().addNewQuestionPack(result.questions,
                                new WildcardPack(result.wildcards));

                        matchLogic.getTracker().merge(result.payload);
                        matchLogic.nextRound();
                        sceneAdapter.continueToMatchSceneWithoutAnimatingTubemap();
                    }
                });
    }

    @Override
    public int getQuestionProgressNumber() {
        // Converts the 0-based round index into the 1-based number shown to the player.
        return matchLogic.getRoundIndex() + 1;
    }

    @Override
    public String getInbetweenQuestionsText() {
        return this.messageLogic.nextMessage(matchLogic.getRoundIndex() + 1);
    }

    @Override
    public String getMotivationalStartMessage() {
        return this.messageLogic.getStartMessage();
    }

    /**
     * Reruns creation with the bundle saved by the first start; the new chain replaces
     * matchLogicSubscription.
     */
    @Override
    public void retryCreateGameOnError() {
        onGameSceneStart(topicBundle);
    }

    /**
     * Games-played analytics is sent only when the player has stats stored for this topic.
     */
    private void loadPlayerStats() {
        Player player = playerManager.getPlayer();
        gameAnalytics.setDuration(System.currentTimeMillis());
        gameAnalytics.showError(topicUi.slug);
        if (player != null && player.topics != null && player.topics.get(topicUi.slug) != null) {
            gameAnalytics.setGamesPlayed(player.topics.get(topicUi.slug).gamesPlayed.intValue());
        }
    }

    /**
     * Downloads the photo of each question that has one and returns a single payload mapping
     * question ids to file paths. Questions without a photo count toward progress immediately. For
     * example, three questions with one photo move the counter from 1 to 3 at once and to 4 when
     * the file arrives; with no photos an empty payload is emitted.
     */
    Observable<PlayerPayload> loadQuestionImages(List<Question> questions) {
        loadedQuestionCount = 1;

        final List<String> questionIds = new ArrayList<>();
        final List<String> urls = new ArrayList<>();

        for (Question question : questions) {
            if (question.getPhotoUrl() != null) {
                questionIds.add(question.id);
                urls.add(
                        valueResolver.resolveText(question.getPhotoUrl()));
            } else {
                loadedQuestionCount++;
                if (sceneAdapter != null) {
                    sceneAdapter.addToLoadingQuestionProgress();
                }

            }
        }

        // The empty case must return early, because reduce on an empty stream emits no value and
        // the chains above would never produce a result.
        if (urls.isEmpty()) {
            return Observable.just(new PlayerPayload(new HashMap<String, String>()));
        } else {
            // Each downloaded file is zipped with a question id into a one-entry payload, and
            // reduce merges them into the first payload.
            return Observable.zip(Observable.from(questionIds), Observable.from(urls)
                            .flatMap(new Func1<String, Observable<File>>() {
                                @Override
                                public Observable<File> call(String url) {
                                    return loadImageFile(url);
                                }

                                Observable<File> loadImageFile(String url) {
                                    return imageCache.getImageFile(url);
                                }
                            }),
                    new Func2<String, File, PlayerPayload>() {
                        @Override
                        public PlayerPayload call(final String questionId,
                                                  File file) {
                            return toPayload(questionId, file);
                        }

                        private PlayerPayload toPayload(String questionId,
                                                        File file) {
                            loadedQuestionCount++;
                            if (sceneAdapter != null) {
                                sceneAdapter.addToLoadingQuestionProgress();
                            }
                            Map<String, String> payloadMap = new HashMap<String, String>();
                            payloadMap.put(questionId, file.getAbsolutePath());
                            return new PlayerPayload(payloadMap);
                        }
                    }).reduce(new Func2<PlayerPayload, PlayerPayload, PlayerPayload>() {
                @Override
                public PlayerPayload call(PlayerPayload payload,
                                          PlayerPayload payload2) {
                    return mergePayloads(payload, payload2);
                }

                private PlayerPayload mergePayloads(PlayerPayload payload1,
                                                    PlayerPayload payload2) {
                    payload1.merge(payload2);
                    return payload1;
                }

            });
        }

    }

    /**
     * Stores the configuration, then preloads an interstitial for SP_END_GAME contexts or a
     * rewarded ad for SP_CONTINUE contexts; other context types are only stored. Failures are only
     * logged.
     */
    protected void loadAdConfiguration(final AdContext adContext) {
        compositeSubscription.add(advertisementManager.getAdUnitConfiguration(adContext, mainScheduler)
                .subscribe(new Action1<AdUnitConfiguration>() {
                    @Override
                    public void call(AdUnitConfiguration configuration) {
                        adUnitConfiguration = configuration;
                        if (adContext.type == AdContext.Type.SP_END_GAME) {
                            prepareInterstitialAd(configuration);
                        } else if (adContext.type == AdContext.Type.SP_CONTINUE) {
                            prepareRewardedAd(configuration);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.error("Failed to prepare sp ad", throwable);
                    }
                }));
    }

    /**
     * Presents only while a scene exists, and any exception is logged.
     */
    private void prepareInterstitialAd(AdUnitConfiguration configuration) {
        try {
            if (sceneAdapter != null) {
                interstitialPresentationHandler.presentInterstitial(sceneAdapter, configuration);
            }
        } catch (Exception e) {
            LOG.error("Failed to prepare sp interstitial ad", e);
        }
    }

    /**
     * Any exception from preloading is logged, so a failed preload leaves the game running.
     */
    private void prepareRewardedAd(AdUnitConfiguration configuration) {
        try {
            rewardedAdManager.preload(configuration, null);
        } catch (Exception e) {
            LOG.error("Failed to prepare sp continue rewarded ad", e);
        }
    }

    @Override
    public void queryPersistentBanner(MoPubBannerAdViewContainer container) {
        // A new presenter is created for each request, and it refreshes the given container.
        BannerPresenter presenter = new BannerPresenter(advertisementManager, adFactoryProvider);
        presenter.refreshBanner(container);
    }

    @Override
    public int getBRTQuestionsCount() {
        // The total tournament length; for example, a pack size of 5 and 4 packs give 20.
        return tournamentPackSize * tournamentPackCount;
    }

    @Override
    public void onBuyProduct(String key, ProductType productType) {
        if (upsellListener != null)
            upsellListener.onBuyProduct(key, productType);
    }

    /**
     * Returns true only in a tournament when the tickets cover the entry fee; otherwise it offers
     * the shortfall. No tickets are taken here, because createGame charges the fee when the next
     * game is created.
     */
    @Override
    public Boolean restartBRT() {
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            final CountProvider countProvider = (CountProvider) purchaseListener;
            if (countProvider.getCount() >= tournamentEntryFee) {
                return true;
            } else {
                showTournamentUpsell(tournamentEntryFee - countProvider.getCount());
            }
        }
        return false;
    }

    /**
     * The boxes shown come from pack-completed and wrong-answer responses, except those that a
     * level-up popup already took.
     */
    @Override
    public void showMisteryBoxes(boolean isPackBoundary, SinglePlayerGameScene.MB_SOURCE_TYPE sourceType) {
        // The four combinations map to four item sources. The list is cleared afterwards so the
        // same boxes are never shown twice.
        if (isPackBoundary) {
            if (sourceType == SinglePlayerGameScene.MB_SOURCE_TYPE.END_GAME) {
                mysteryBoxManager.showMysteryBoxes(mysteryBoxes, ItemSourceEvent.Source.PV_E_END_GAME);
            } else {
                mysteryBoxManager.showMysteryBoxes(mysteryBoxes, ItemSourceEvent.Source.PV_E_TOURNAMENT_MILESTONE);
            }
        } else {
            if (sourceType == SinglePlayerGameScene.MB_SOURCE_TYPE.END_GAME) {
                mysteryBoxManager.showMysteryBoxes(mysteryBoxes, ItemSourceEvent.Source.PV_E_TOURNAMENT_END_GAME);
            } else {
                mysteryBoxManager.showMysteryBoxes(mysteryBoxes, ItemSourceEvent.Source.PV_E_PACK_COMPLETE);
            }
        }
        mysteryBoxes.clear();
    }

    @Override
    public EquippedQuizzyAndBuff getEquippedQuizzyAndBuff() {
        // Read fresh each time for the current mode, so it reflects the equipped slot at the
        // moment of the call.
        return quizzyConfigManager.getQuizzySlotInfo(getGameModeKey());
    }

    @Override
    public int getGameXP() {
        // These getters read the live game and need matchLogic to be set.
        return matchLogic.getScoring().points;
    }

    @Override
    public int getShuffleCost() {
        return matchLogic.getGameState().nextShuffleCost;
    }

    @Override
    public int getContinueCost() {
        return matchLogic.getGameState().nextContinueCost;
    }

    @Override
    public int getRestartCost() {
        return tournamentEntryFee;
    }

    @Override
    public int getNumberOfGemsOwned() {
        // Gem count as the purchase listener reports it, the same value used to size upsell
        // offers.
        return this.purchaseListener.getRewardCount();
    }

    @Override
    public int getGemsOwned() {
        // Returns 0 once onDestroyScene has cleared the wallet.
        return walletManager != null ? walletManager.getRewardCount() : 0;
    }

    @Override
    public ConsumableConfig getFiftyFiftyConsumableData() {
        // Each consumable getter returns null before the game exists.
        if (matchLogic != null) {
            return matchLogic.getGameState().fiftyFifty;
        } else return null;
    }

    @Override
    public ConsumableConfig getTwoChoiceConsumableData() {
        if (matchLogic != null) {
            return matchLogic.getGameState().twoChoice;
        } else return null;
    }

    @Override
    public ConsumableConfig getRightAnswerConsumableData() {
        if (matchLogic != null) {
            return matchLogic.getGameState().rightAnswer;
        } else return null;
    }

    /**
     * Records the tap time and tag for recordAnswerStats, then spends the matching consumable. An
     * unknown tag is recorded but spends nothing.
     */
    @Override
    public void onConsumableWidgetClicked(String tag, long tapTime) {
        if (matchLogic != null && matchLogic.getGameState() != null) {
            matchLogic.getGameState().setConsumableClickedTime(tapTime);
            matchLogic.getGameState().setSelectedConsumableTag(tag);
            if (tag.equals("fifty_fifty_consumable")) {
                matchLogic.getGameState().fiftyFifty = useConsumable(matchLogic.getGameState().fiftyFifty);
            } else if (tag.equals("two_picks_consumable")) {
                matchLogic.getGameState().twoChoice = useConsumable(matchLogic.getGameState().twoChoice);
            } else if (tag.equals("right_answer_consumable")) {
                matchLogic.getGameState().rightAnswer = useConsumable(matchLogic.getGameState().rightAnswer);
            }
        }
    }

    @Override
    public String getCorrectAnswerId() {
        // Returns an empty id before the game exists.
        if (matchLogic != null) {
            return matchLogic.getGameState().currentQuestion.correctAnswerId;
        }
        return "";
    }

    @Override
    public String getLocale() {
        // Falls back to "en" when the player or its locale is missing.
        return playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayer().locale != null ?
                playerManager.getPlayer().locale : "en";
    }

    /**
     * Posts the tournament result when a tournament game ends. The round time is the scene's total
     * time after a correct answer and a fixed 10000 ms otherwise.
     */
    @Override
    public void getGlobalLeaderBoard() {

        long roundTime = sceneAdapter.getTotalTime();
        if (!lastAnswerWasCorrect) {
            roundTime = 10000L;
        }
        final long finalRoundTime = roundTime;
        final String answerId = matchLogic.getGameState().lastWrongAnswerId;

        if ("SP_TOURNAMENT".equals(tournamentType)) {
            final BRTWrongAnswerRequest request = new BRTWrongAnswerRequest(matchLogic.getRoundIndex(),
                    finalRoundTime);
            Observable<BRTWrongAnswerResponse> observable = singlePlayerGameService.postBRTWrongAnswer(
                    matchLogic.getGameState().id, "en",
                    request);
            // No retry or timeout is applied here. The leaderboard refreshes after both success
            // and failure, and the subscription clears itself so a later call can post again.
            if (wrongAnswerSubscription == null || wrongAnswerSubscription.isUnsubscribed()) {
                wrongAnswerSubscription = observable.observeOn(mainScheduler)
                        .subscribe(new Observer<BRTWrongAnswerResponse>() {

                            @Override
                            public void onNext(BRTWrongAnswerResponse response) {
                                LOG.debug("sendWrongAnswerEvent onNext");
                                refreshTournamentLeaderboard();
                                if (sceneAdapter != null) {
                                    sceneAdapter.showULP(response);
                                }
                                mysteryBoxes.clear();
                                if (response.gameEndedStatus.ulp.didLevelUp) {
                                    showLevelupPopup(response.mysteryBoxData, response.gameEndedStatus.ulp.unifiedLevel);
                                } else if (response.mysteryBoxData != null && !response.mysteryBoxData.isEmpty()) {
                                    mysteryBoxes.addAll(response.mysteryBoxData);
                                }
                                if (matchLogic != null && matchLogic.getGameState() != null && matchLogic.getGameState().equippedQuizzyAndBuff != null) {
                                    buffsManager.deductBuffuseageByGameType(matchLogic.getGameState().equippedQuizzyAndBuff.getSlotId());
                                }
                                wrongAnswerSubscription.unsubscribe();
                                wrongAnswerSubscription = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                refreshTournamentLeaderboard();
                                wrongAnswerSubscription.unsubscribe();
                                wrongAnswerSubscription = null;
                            }

                            @Override
                            public void onCompleted() {

                            }

                        });
            }
        }
    }

    /**
     * Converts the box entries for the level-up popup, with a null list giving an empty one, and
     * narrows the level to int for the bundle.
     */
    private void showLevelupPopup(ArrayList<MysteryBoxEntry> entries, long level) {
        ArrayList<MysteryboxParcelable> mbList = new ArrayList<>();

        if (entries != null) {
            for (MysteryBoxEntry entry : entries) {
                MysteryboxParcelable sourceMysteryBox = new MysteryboxParcelable();
                sourceMysteryBox.setIdentifier(entry.identifier);
                sourceMysteryBox.setUniqueID(entry.mysteryBox.uniqueID);
                sourceMysteryBox.setBoxId(entry.mysteryBox.boxId);
                sourceMysteryBox.setCategory(entry.mysteryBox.category);
                mbList.add(sourceMysteryBox);
            }
        }

        Bundle args = new Bundle();
        args.putInt(LevelupPopupScene.ARG_LEVELUP_POPUP_QUIZZY_LEVEL, (int) level);
        args.putParcelableArrayList(LevelupPopupScene.ARG_LEVELUP_POPUP_MYSTERYBOXES, mbList);
        router.showFullScreenPopup(new LevelupPopupScene.FullScreen(args));
    }

    /**
     * Cancels any previous leaderboard request first; on failure the scene receives an empty
     * ranking list.
     */
    private void refreshTournamentLeaderboard() {
        if (matchLogic != null) {
            if (leaderboardSubscription != null) {
                leaderboardSubscription.unsubscribe();
            }
            leaderboardSubscription = topicsManager.getSinglePlayerTournamentLeaderboard(tournamentId, Leaderboard.Scope.GLOBAL)
                    .observeOn(mainScheduler)
                    .subscribe(new Action1<SpTournamentLeaderboardResponse>() {
                        @Override
                        public void call(SpTournamentLeaderboardResponse response) {
                            handleRankings(response);
                        }

                        private void handleRankings(SpTournamentLeaderboardResponse response) {
                            if (sceneAdapter != null) {
                                sceneAdapter.setTournamentRankings(toTournamentRankings(response.rankedPlayers));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            if (sceneAdapter != null) {
                                sceneAdapter.setTournamentRankings(new ArrayList<TournamentRankingData>());
                            }
                        }
                    });
        }
    }

    /**
     * Maps each score to a ranking row and marks the logged-in player's row through isMe.
     */
    private List<TournamentRankingData> toTournamentRankings(List<PlayerScore> playerScores) {
        List<TournamentRankingData> rankings = new ArrayList<>();
        TournamentRankingData entry;
        for (PlayerScore playerEntry : playerScores) {
            entry = new TournamentRankingData();
            entry.player = entityConverter.createPlayer(playerEntry.player, true, false);
            entry.rank = playerEntry.rank;
            entry.xp = playerEntry.xp;
            entry.isLoggedInPlayer = playerManager.isMe(playerEntry.player.id);
            entry.coins = playerEntry.coins;
            entry.highScore = playerEntry.score;
            entry.timeInMillis = playerEntry.timeInMillis;
            entry.tournamentType = tournamentType;
            rankings.add(entry);
        }
        return rankings;
    }

    /**
     * Wallet item names for the three known consumable types; any other type maps to an empty
     * string.
     */
    private String getConsumableName(ConsumableType type) {
        String consumableName = "";
        switch (type) {
            case CONSUMABLE_FIFTY_FIFTY:
                consumableName = "fifty_fifty";
                break;
            case CONSUMABLE_TWO_CHOICE:
                consumableName = "two_picks";
                break;
            case CONSUMABLE_RIGHT_ANSWER:
                consumableName = "skip";
                break;
        }

        return consumableName;
    }

    /**
     * Spends in this order: buff balance first, then gems once the free balance is used up,
     * otherwise the free balance. For example, with no buff and freeBalance 2, the wallet gets a
     * consumable update and freeBalance becomes 1; with freeBalance 0, the post-free gem cost is
     * deducted and clickCountPostFree grows. The object passed in is changed and then returned.
     */
    private ConsumableConfig useConsumable(ConsumableConfig consumable) {
        consumable.usageCount++;
        int gemsSpent = 0;

        if (consumable.freeBuffBalance > 0) {
            consumable.freeBuffBalance--;
            // The buff withdrawal needs the equipped slot, so it is only reported when the game
            // has an equipped quizzy and buff.
            if (matchLogic != null && matchLogic.getGameState() != null && matchLogic.getGameState().equippedQuizzyAndBuff != null) {
                walletUpdater.withdrawBuff(1, matchLogic.getGameState().equippedQuizzyAndBuff.getSlotId(), matchLogic.getGameState().equippedQuizzyAndBuff.getEquippedBuff().getType().getShorthand());
            }
        } else if (consumable.freeBalance <= 0) {
            gemsSpent = consumable.getGemsCostPostFree();
            walletUpdater.updateWalletStatus("gems", gemsSpent);
            walletManager.setGems(walletManager.getRewardCount() - gemsSpent, false);
            consumable.clickCountPostFree++;
        } else {
            walletUpdater.updateWalletStatus(getConsumableName(consumable.type), 1);
            consumable.freeBalance--;
        }
        // Usage is flagged both in the engine manager and as a player-data analytics event,
        // whichever branch paid.
        gcsManager.setBooleanValue(PEngineManager.usedConsumablesKey, true);
        Bundle eventBundle = new Bundle();
        eventBundle.putBoolean(FirebaseManager.usedConsumablesKey, true);
        firebaseManager.logEvent(FirebaseManager.playerDataKey, eventBundle);
        gameAnalytics.showPlayerName(gemsSpent, consumable.type.toString());

        return consumable;
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return false;
    }

    @Override
    public void onSetTopBar() {
    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so purchase flows started from this scene can complete.
        this.serviceActivityHandler.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listeners and subscriptions are released before the references are nulled. Afterwards most
     * public methods would fail on the missing matchLogic, so the scene must not call them after
     * destruction.
     */
    @Override
    public void onDestroyScene() {
        mysteryBoxes.clear();

        if (retryPurchaseDialog != null) {
            retryPurchaseDialog.setListener(null);
            retryPurchaseDialog = null;
        }
        if (exitGameDialog != null) {
            exitGameDialog.setListener(null);
            exitGameDialog = null;
        }
        upsellListener = null;
        this.unsubscribeAll();
        this.sceneAdapter = null;
        this.imgixHandler = null;
        this.matchLogic = null;
        this.walletUpdater = null;
        this.walletManager = null;
        this.singlePlayerGameLogic = null;
        this.adUnitConfiguration = null;
    }

    @Override
    public void onSinglePlayerGameFinished() {
        // Only cancels requests; game state stays readable for the end-game scene.
        this.unsubscribeAll();
    }

    @Override
    public boolean isConsumablesAvailable() {
        return matchLogic != null && matchLogic.getGameState().isConsumablesAvailable();
    }

    /**
     * The time is computed as (10000 - currentMillis) / 1000, so 7500 gives 2.5 seconds. Stats are
     * recorded before the consumable tag and time are reset, because recordAnswerStats reads them.
     */
    @Override
    public void onPlayerAnswered(long currentMillis, int answerIndex) {
        double timeInSeconds = (10000L - currentMillis) / 1000.0;
        matchLogic.submitAnswer(answerIndex, timeInSeconds);
        recordAnswerStats(answerIndex, timeInSeconds);
        if (matchLogic != null && matchLogic.getGameState() != null) {
            matchLogic.getGameState().setSelectedConsumableTag("");
            matchLogic.getGameState().setConsumableClickedTime(0);
        }
    }

    /**
     * Reports only answers given after a consumable was tapped in this question. isFree holds
     * while no post-free click has happened, and the press time uses the same 10000 ms formula as
     * the answer time.
     */
    private void recordAnswerStats(int answerIndex, double timeInSeconds) {
        if (matchLogic != null && matchLogic.getGameState() != null) {
            QuizGame game = matchLogic.getGameState();
            String selectedConsumableTag = game.getSelectedConsumableTag() != null ? game.getSelectedConsumableTag() : "";
            ConsumableConfig consumableConfig = null;
            double pressTimeInSeconds = (double) (10000L - matchLogic.getGameState().getConsumableClickedTime()) / 1000.0;
            if (selectedConsumableTag.equals("fifty_fifty_consumable")) {
                consumableConfig = matchLogic.getGameState().fiftyFifty;
            } else if (selectedConsumableTag.equals("two_picks_consumable")) {
                consumableConfig = matchLogic.getGameState().twoChoice;
            } else if (selectedConsumableTag.equals("right_answer_consumable")) {
                consumableConfig = matchLogic.getGameState().rightAnswer;
            }

            if (consumableConfig != null) {
                boolean isCorrect = (this.getCorrectAnswerId().equals(game.currentQuestion.answers.get(answerIndex).id));

                boolean isFree = (consumableConfig.clickCountPostFree == 0);
                int price = (!isFree) ? (consumableConfig.startPricePoint + ((consumableConfig.clickCountPostFree - consumableConfig.incrementValue * 1))) : 0;
                gameAnalytics.showMatchInfo(isFree ? "1" : "0", String.valueOf(price), isCorrect ? "1" : "0", String.valueOf(pressTimeInSeconds), String.valueOf(timeInSeconds), consumableConfig.type.toString(), matchLogic.getRoundIndex());
            }
        }
    }

    /**
     * Asks for confirmation only when both a game and a scene exist; otherwise it cancels at once.
     */
    @Override
    public void onPlayerRequestingCancel() {
        if (matchLogic != null && sceneAdapter != null) {
            exitGameDialog = ExitGameDialog.build();
            sceneAdapter.showSolvoTecDialog(
                    exitGameDialog.setListener(new ExitGameDialog.Listener() {
                        @Override
                        public void onYes() {
                            onPlayerCancelledGame();
                        }

                        @Override
                        public void onNo() {
                        }
                    })
            );
        } else {
            onPlayerCancelledGame();
        }
    }

    /**
     * A ready tournament game outside the BRT scene goes to its game-over scene instead. Otherwise
     * the game is marked surrendered: during creation everything is cancelled and the scene
     * closes, and after creation lastWrongAnswerId is set to "-1" and the exit animation runs.
     */
    @Override
    public void onPlayerCancelledGame() {
        LOG.info("onPlayerCancelledGame");
        if ("SP_TOURNAMENT".equals(tournamentType) && sceneAdapter != null && matchLogicReady && !sceneAdapter.isBRTScene()) {
            sceneAdapter.showBRTGameOverScene();
        } else {
            gameResult = GameSession.GameOutcome.SURRENDERED;
            gameAnalytics.onFinish();
            // The creation subscription ends itself when it completes or fails, so an active one
            // means the game is still being created.
            if (matchLogicSubscription != null && !matchLogicSubscription.isUnsubscribed()) {
                this.unsubscribeAll();
                if (sceneAdapter != null) {
                    sceneAdapter.closeSceneBeforeMatchBegan();
                }
            } else {
                if (matchLogic == null) {
                    if (sceneAdapter != null) {
                        sceneAdapter.closeSceneBeforeMatchBegan();
                    }
                } else {
                    matchLogic.getGameState().lastWrongAnswerId = "-1";
                    if (sceneAdapter != null) {
                        sceneAdapter.animateOnExitingGame();
                    }
                }
            }
        }

    }

    @Override
    public int getPackSize() {
        return tournamentPackSize;
    }

    /**
     * Each field is cancelled and nulled, so the null-or-unsubscribed guards in the send methods
     * let new requests through. Nulling compositeSubscription makes onStartScene skip its ad
     * subscription until onCreateScene builds a new composite.
     */
    private void unsubscribeAll() {
        if (this.matchLogicSubscription != null) {
            this.matchLogicSubscription.unsubscribe();
            this.matchLogicSubscription = null;
        }
        if (this.questionPackSubscription != null) {
            this.questionPackSubscription.unsubscribe();
            this.questionPackSubscription = null;
        }
        if (this.packCompletedSubscription != null) {
            this.packCompletedSubscription.unsubscribe();
            this.packCompletedSubscription = null;
        }

        if (this.wrongAnswerSubscription != null) {
            this.wrongAnswerSubscription.unsubscribe();
            this.wrongAnswerSubscription = null;
        }

        if (this.continueSubscription != null) {
            this.continueSubscription.unsubscribe();
            this.continueSubscription = null;
        }

        if (this.matchEventSubscription != null) {
            this.matchEventSubscription.unsubscribe();
            this.matchEventSubscription = null;
        }

        if (this.rewardedAdSubscription != null) {
            this.rewardedAdSubscription.unsubscribe();
            this.rewardedAdSubscription = null;
        }

        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }

        if (adSubscription != null) {
            adSubscription.unsubscribe();
            adSubscription = null;
        }
        if (leaderboardSubscription != null) {
            leaderboardSubscription.unsubscribe();
            leaderboardSubscription = null;
        }
    }

    @Override
    public TopicUi getTopicUiData() {
        // Returns null until the game exists, even though topicUi is set earlier in
        // onGameSceneStart.
        if (this.matchLogic != null) {
            return topicUi;
        }
        return null;
    }

    /**
     * Builds the UI data from the wildcard pack at the head of the queue, as peek and getFirst
     * both read it. It sends the topics and the score for the next round to analytics, and returns
     * null before the game exists.
     */
    @Override
    public WildCardDataUi getWildcardUiData() {
        if (this.matchLogic != null) {
            WildCardDataUi data = new WildCardDataUi();
            List<Topic> allTopicsInWildcardPack = new ArrayList<>();
            for (int i = 0; i < this.matchLogic
                    .getGameState().wildcardPacks.peek().wildcards.size(); i++) {
                Topic topic = this.matchLogic.getGameState().wildcardPacks
                        .getFirst().getWildcard(i).topic;
                allTopicsInWildcardPack.add(topic);
                WildCardDataUi.WildcardUi ui = new WildCardDataUi.WildcardUi(topic.slug,
                        topic.category, topic.name, topic.getPictureUrl());
                data.wildcards.add(ui);
            }
            gameAnalytics.showItems(allTopicsInWildcardPack);
            gameAnalytics.showScore(topicUi.category, matchLogic.getScoring().points, matchLogic.getScoring().roundPoints(matchLogic.getRoundIndex() + 1), matchLogic.getRoundIndex() + 1);
            return data;
        }
        return null;
    }

    @Override
    public void setWildcardIndex(int index) {
        // Selects which wildcard question the next round uses.
        this.matchLogic.setQuestionIndex(index);
        this.gameAnalytics.setProgress(index);
    }

    /**
     * Reports the round reached. Round 0, or a pending next round, counts as the next round; for
     * example, round 4 gives 5 while nextRoundPending is true and 4 otherwise.
     */
    @Override
    public void onPlayerEndedGame() {
        if (!"SP_TOURNAMENT".equals(tournamentType)) {
            gcsManager.logEvent("VGP_SHOW_RESULT_SP", "purchaseIAP", "product");
        }

        final int roundIndex = matchLogic.getRoundIndex();
        final String answerId = matchLogic.getGameState().lastWrongAnswerId;
        final int nextRoundIndex = roundIndex == 0 || nextRoundPending ? roundIndex + 1
                : roundIndex;
        sendWrongAnswer(nextRoundIndex, answerId);
    }

    @Override
    public boolean shouldContinueToWildcardScene() {
        // Asks the game whether the round after the current one is a wildcard round; continue
        // scenes use this to pick their target.
        return matchLogic.getGameState().shouldShowWildcardForNextRound(matchLogic.getRoundIndex());
    }

    @Override
    public int getQuestionsLoadingProgress() {
        // For example, 4 loaded of 7 expected gives 57. The value can pass 100 when more questions
        // load than expected.
        return (int) ((loadedQuestionCount * 1.0 / getExpectedQuestionCount()) * 100);
    }

    /**
     * Carries the new wildcards and their image payload from getMoreWildcards to fetchWildcards.
     */
    private static class WildcardPackResult {
        List<WildcardQuestion> wildcards;
        PlayerPayload payload;

        public WildcardPackResult(List<WildcardQuestion> wildcards, PlayerPayload payload) {
            this.wildcards = wildcards;
            this.payload = payload;
        }
    }

    /**
     * Carries a fetched pack with its image payload. wildcards is null for tournament packs.
     */
    private static class QuestionPackResult {
        List<Question> questions;
        List<WildcardQuestion> wildcards;
        PlayerPayload payload;

        public QuestionPackResult(List<Question> questions,
                                  List<WildcardQuestion> wildcards,
                                  PlayerPayload payload) {
            this.questions = questions;
            this.wildcards = wildcards;
            this.payload = payload;
        }
    }

}
