/*
 * Drives the play-topic overlay. It builds the header or tournament card for one topic, pages
 * suggested opponents into icon rows, and routes taps to game, single-player, store and upsell
 * scenes. setupScene must run first, because it reads the topic, creates the ad subscription set
 * and starts loading the rewarded-ad configuration that free-reward taps depend on. Opponents
 * arrive through an Rx chain of required opponents, a 12-item page and a full page, each handed to
 * OpponentsObserver, which uses shownOpponentIds and firstPage to decide which rows to replace.
 * Every exit path sets overlayAction before dismissTopicOverlay or logOverlayClosed reports the
 * visit to analytics.
 */
package com.solvotec.logic.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.Marker;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.BuyAnotherNotificationPreferences;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.store.popup.ProductPromotionPopupListener;
import com.solvotec.logic.store.popup.UpsellPopupListener;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.request.OpponentsRequest;
import com.solvotec.service.model.player.api.response.SuggestedOpponentsResponse;
import com.solvotec.service.model.tournaments.TournamentEntryFeePrizeInfo;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.EmptyPlayTopicCard;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.card.play.PlayTopicHeaderCard;
import com.solvotec.ui.card.play.PlayTopicTournamentCard;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.topic.PlayTopicSceneAdapter;
import com.solvotec.ui.play.topic.PlayTopicSceneHandler;
import com.solvotec.ui.popupnotifications.AdReadyPopup;
import com.solvotec.ui.popupnotifications.GemsClaimedPopup;
import com.solvotec.ui.popupnotifications.NoRewardedAdAvailablePopup;
import com.solvotec.ui.popupnotifications.OutOfCurrencyPopup;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.ProductPromotionPopup;
import com.solvotec.ui.popupnotifications.TournamentExpiredPopup;
import com.solvotec.ui.popupnotifications.TournamentPrizePopup;
import com.solvotec.ui.popupnotifications.UpsellPopup;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.BuffType;
import app.events.CurrencyGainEvent;
import app.events.EquippedQuizzyAndBuff;
import app.events.PlayOverlayEvent;
import app.events.PlayerTotalXp;
import app.events.ProductCategory;
import app.events.ProductType;
import app.events.GemSourceEvent;
import app.events.RewardEvent;
import app.events.RewardedAdManager;
import app.events.StoreProduct;
import app.events.TapEvent;
import app.events.Tournament;
import app.events.TournamentPurchaseEvent;
import app.events.TournamentRewardTier;
import app.events.AdReward;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class PlayTopicHandler implements BaseCardHandlerProvider, PlayTopicSceneHandler {

    private static final Logger LOG = LoggerFactory.getLogger(PlayTopicHandler.class);
    protected static final String TAG = PlayTopicHandler.class.getSimpleName();
    private static final String logTag = PlayTopicHandler.class.getSimpleName();
    /**
     * Static, so the ready state is shared by every handler instance. The ad-ready observers set
     * it and a paid-out reward clears it; handleFreeReward plays an ad only while it is true.
     */
    public static boolean rewardAdReady = false;
    /**
     * Static counter that starts at 2 and goes up by one on each confirmed ready result in
     * waitForRewardedAdResult.
     */
    public static int rewardAdLoadCount = 2;
    private static TournamentPrizePopup currentPrizePopup;
    private final Context context;
    private final Router router;
    /**
     * Guards showAdReadyPopup so only one ad-ready card is up at a time; both of that popup's
     * actions reset it.
     */
    boolean adPopupShowing = false;
    /**
     * Filled by field injection after construction, so this and the next two fields are null
     * inside the constructor.
     */
    @Inject
    PopupNotificationsLayer popupNotificationsLayer;
    @Inject
    TournamentManager tournamentManager;
    @Inject
    public UpsellPopupListener upsellListener;
    /**
     * Null until setupScene runs; OpponentsObserver checks for that before adding rows.
     */
    PlayTopicSceneAdapter sceneAdapter;
    TopicUi topic;
    /**
     * Player ids from the bundle's 'required opponents' list, or null when the bundle has none;
     * also sent with each suggested-opponents request.
     */
    ArrayList<String> requiredOpponentSlugs;
    /**
     * Full page cached by the last stage of the setupScene chain; loadOpponents replays it and
     * filter searches it.
     */
    List<PlayerTotalXp> suggestedOpponents;
    /**
     * Reason the overlay was left, read by logOverlayClosed when it reports the visit; callers set
     * it before each dismissal.
     */
    protected PlayOverlayEvent.OverlayExit overlayAction;
    /**
     * Rewarded-ad settings loaded asynchronously by loadRewardedAdConfiguration; null until that
     * request succeeds.
     */
    AdUnitConfiguration adConfiguration;
    /**
     * Set in the constructor to the Android main-thread scheduler and used to deliver opponent
     * results and to run the request timeout.
     */
    Scheduler mainScheduler;
    private final PlayerService playerService;
    private AnalyticsManager analytics;
    private final PlayerManager playerManager;
    private final IconsRowFactory iconsRowFactory;
    private final Bundler bundler;
    private final WalletManager walletManager;
    private final TranslationHandler translationHandler;
    private final PopupNotificationsLayerAdapter popupAdapter;
    private final TrackingNavigationInfo trackingInfo;
    private final RotationSceneHandler rotationHandler;
    private final AudioPlayer audioPlayer;
    private final TopicForTrackingHelper topicTrackingHelper;
    private SuggestedOpponentIconsHandler suggestedOpponentIconsHandler;
    private PlayTopicHeaderCard headerCard;
    private PlayTopicTournamentCard tournamentCard;
    private EmptyPlayTopicCard empty;
    /**
     * Sticky: once filter runs, it stays true for the overlay's analytics report.
     */
    private boolean filtered;
    /**
     * Size of the latest suggested-opponents response, reported as the number of suggestions.
     */
    private int suggestedOpponentCount;
    /**
     * True after filter and false after loadOpponents; decides whether an icon tap counts as a
     * searched or a suggested selection.
     */
    private boolean searching;
    /**
     * Page size for the final opponents request, read once from the player's following count at
     * construction.
     */
    private final int suggestedOpponentsPageSize;
    /**
     * Set in setupScene and subtracted in logOverlayClosed to measure time spent on the overlay.
     */
    private long startTimeNanos;
    private final DailyRewardAdapter dailyRewardAdapter;
    private final PopupNotificationsLayerHandler popupHandler;
    /**
     * Holds the scheduler injected under MainScheduler; used for the ad configuration request and
     * in onDestroyScene.
     */
    private final Scheduler backgroundScheduler ;
    /**
     * Analytics defaults, reported when the player leaves without tapping an opponent.
     */
    protected String selectedIconSlug = "not-applicable";
    protected PlayOverlayEvent.SelectionMethod selectionType = PlayOverlayEvent.SelectionMethod.NO_SELECTION;
    private final Marker outOfCurrencyAnalytics;
    private final InAppPurchaser inAppPurchaser;
    private final BuyAnotherNotificationPreferences buyAnotherPreferences;
    private final ProductPromotionPopupListener productPromotionListener;
    private final ProductManager productManager;
    private final TournamentRewardAdapter tournamentRewardAdapter;
    private final AdvertisementManager advertisementManager;
    private final RewardedAdManager rewardedAdHelper;
    private final Activity activity;
    private final WalletUpdater walletUpdater;
    private final FeatureAccessHelper featureAccessHelper;
    private final Toaster toaster;
    private final BuffsManager buffsManager;
    /**
     * Created anew by loadRewardedAdConfiguration. Each ad stream subscription is added here, so
     * setupScene must run before any ad method.
     */
    private CompositeSubscription adSubscriptions;
    /**
     * Set when the player asks to be notified about an ad; waitForInterstitialAdResult shows the
     * ad-ready popup only while it is true.
     */
    public boolean notifyMeRequested = false;
    /**
     * Reset to 0 on each free-coins tap. The not-ready branch of handleFreeReward shows its popup
     * only at 0 and then increments it.
     */
    public int freeCoinAdAttempts = 0;
    /**
     * Keeps showNoAdAvailablePopup from stacking a second card.
     */
    boolean noAdPopupShowing = false;
    /**
     * Bundle key for the store tab to open; the values passed are 1, 2 or 3, depending on the
     * entry point.
     */
    private String storeTabKey = "index";
    private final QuizzyStaticConfigManager quizzyConfigManager;

    /**
     * Opponents chain subscription, cancelled by dismissTopicOverlay so late results do not add
     * cards to a closed overlay.
     */
    private Subscription suggestedOpponentsSubscription;
    /**
     * Ids of opponents shown in full rows on the first page; updateOpponentPages fills it and uses
     * it to skip those opponents in the next result.
     */
    Set<String> shownOpponentIds = new HashSet<>();
    /**
     * Turned off for good once a second non-empty result has been merged; after that, each result
     * replaces every row.
     */
    private boolean firstPage = true;

    /**
     * Passed to the booster promotion popup; each callback except onBuyGems removes the popup
     * card.
     */
    private OutOfCurrencyPopup.Listener outOfCurrencyListener = new OutOfCurrencyPopup.Listener() {
        @Override
        public void onClose(OutOfCurrencyPopup popup) {
            popupHandler.removeCard(popup);
        }

        @Override
        public void onGoToStore(OutOfCurrencyPopup popup, int amount) {
            walletManager.showPopup(PurchasePopupListener.PopupAction.GO_TO_STORE, "not-applicable", PurchasePopupListener.PopupSource.XP_BOOSTER,
                    "not-applicable", "not-applicable", amount);
            // EXIT must be set before dismissTopicOverlay, which reports it; the store then opens
            // on tab 2 without animation.
            overlayAction = PlayOverlayEvent.OverlayExit.EXIT;
            dismissTopicOverlay();
            Bundle bundle = new Bundle();
            bundle.putInt(storeTabKey, 2);
            router.displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_NO_ANIMATION);
            popupHandler.removeCard(popup);

        }

        @Override
        public void onDismiss(OutOfCurrencyPopup popup) {
            popupHandler.removeCard(popup);
        }

        @Override
        public void onBuyGems(OutOfCurrencyPopup popup, String skuForGems, OutOfCurrencyPopup.ProductForGems product, int gems) {
        }
    };


    @Override
    public void onCreateScene(Object _sceneAdapter, Bundle _bundlee) {
        // The cast throws ClassCastException unless the scene passes a PlayTopicSceneAdapter.
        PlayTopicSceneAdapter sceneAdapter = (PlayTopicSceneAdapter) _sceneAdapter;
        setupScene(sceneAdapter, _bundlee);
    }

    @Inject
    public PlayTopicHandler(Context context,
                            Router router,
                            PlayerService playerService,
                            PlayerManager playerManager,
                            IconsRowFactory iconsRowFactory,
                            AnalyticsManager analytics,
                            Bundler bundler,
                            WalletManager walletManager,
                            TranslationHandler translationHandler,
                            PopupNotificationsLayerAdapter popupAdapter,
                            AudioPlayer audioPlayer,
                            TrackingNavigationInfo trackingInfo,
                            RotationSceneHandler rotationHandler,
                            TopicForTrackingHelper topicTrackingHelper,
                            DailyRewardAdapter dailyRewardAdapter,
                            PopupNotificationsLayerHandler popupHandler,
                            @MainScheduler Scheduler backgroundScheduler,
                            Marker outOfCurrencyAnalytics,
                            InAppPurchaser inAppPurcahser,
                            BuyAnotherNotificationPreferences buyAnotherPref,
                            ProductPromotionPopupListener promotionListener,
                            ProductManager productManager,
                            TournamentRewardAdapter tournamentRewardAdapter,
                            AdvertisementManager advertisementManager,
                            RewardedAdManager rewardedAdManager,
                            Activity activity,
                            WalletUpdater walletUpdater,
                            FeatureAccessHelper featureAccessHelper,
                            Toaster toaster,
                            BuffsManager buffsManager,
                            QuizzyStaticConfigManager quizzyStaticConfigManager) {
        this.context = context;
        this.router = router;
        this.playerService = playerService;
        this.analytics = analytics;
        this.bundler = bundler;
        this.walletManager = walletManager;
        this.translationHandler = translationHandler;
        this.popupAdapter = popupAdapter;
        this.trackingInfo = trackingInfo;
        this.rotationHandler = rotationHandler;
        this.audioPlayer = audioPlayer;
        this.popupHandler =popupHandler;
        this.inAppPurchaser = inAppPurcahser;
        this.buyAnotherPreferences = buyAnotherPref;
        this.productPromotionListener = promotionListener;
        this.tournamentRewardAdapter = tournamentRewardAdapter;
        this.walletUpdater = walletUpdater;
        this.buffsManager = buffsManager;
        this.quizzyConfigManager = quizzyStaticConfigManager;
        this.mainScheduler = AndroidSchedulers.mainThread();
        this.playerManager = playerManager;
        this.iconsRowFactory = iconsRowFactory;
        this.topicTrackingHelper = topicTrackingHelper;
        this.suggestedOpponentIconsHandler = new SuggestedOpponentIconsHandler();
        this.suggestedOpponentsPageSize = playerManager.getFollowingCount();
        this.dailyRewardAdapter = dailyRewardAdapter;
        this.backgroundScheduler = backgroundScheduler;
        this.outOfCurrencyAnalytics = outOfCurrencyAnalytics;
        this.productManager = productManager;
        this.advertisementManager = advertisementManager;
        this.rewardedAdHelper = rewardedAdManager;
        this.activity=activity;
        this.featureAccessHelper = featureAccessHelper;
        this.toaster=toaster;
    }

    /**
     * Checks entry conditions in order: tournament still running, enough tickets, enough coins;
     * then it starts single-player or multiplayer tournament play. The overlay is dismissed and
     * both reward time locks are reset first, so that also happens when an upsell, toast or
     * expired popup follows.
     */
    @Override
    public void onTournamentButtonClicked(String currency, String coins, String tournamentMode, String seasonId,
                                          String ticketEntryFee, String tournamentType, int currencyBalance, int ticketsBalance) {
        overlayAction = PlayOverlayEvent.OverlayExit.PLAY;
        dismissTopicOverlay();
        sceneAdapter.onPlayGameClicked();
        dailyRewardAdapter.resetTimeLock();
        tournamentRewardAdapter.resetTimeLock();

        // An empty fee becomes -1 (or "-1" for coins), which any non-negative balance covers, so
        // that currency imposes no charge. A non-numeric fee makes Integer.parseInt throw
        // NumberFormatException.
        int ticketEntryFeeInt = TextUtils.isEmpty(ticketEntryFee) ? -1 : Integer.parseInt(ticketEntryFee);
        String coinsEntryFeeString = TextUtils.isEmpty(coins) ? "-1" : coins;

        if (tournamentManager.isTournamentHostedAndOnGoing(topic.slug)) {
            // Example: 2 tickets against a fee of "5" leaves a shortfall of 3, offered as a
            // ticket-pack upsell when the store has items.
            if (ticketsBalance < ticketEntryFeeInt) {
                int totalTicketDiff = ticketEntryFeeInt - ticketsBalance;
                if (productManager.getItemList() != null && !productManager.getItemList().isEmpty()) {
                    showPopupCard(new UpsellPopup(router,
                            translationHandler,
                            upsellListener,
                            ProductType.ticketPack,
                            (ArrayList) productManager.getItemList(),
                            totalTicketDiff,
                            "[[popup-scene.popup-upsell-continue-tournaments-ticket]]", false));
                } else {
                    toaster.showToast("store-scene.billing-error-user-item-unavailable");
                }
            } else if (currencyBalance < Integer.parseInt(coinsEntryFeeString)) {
                showQuizCoinUpsell(Integer.parseInt(coinsEntryFeeString));
            } else {
                // Stored on the shared TournamentManager before the game scene opens.
                tournamentManager.lastVisitedTournamentId = seasonId;
                // SP_TOURNAMENT opens the single-player scene with this topic's pack size and
                // count; any other type gets a multiplayer tournament bundle.
                if ("SP_TOURNAMENT".equals(tournamentType)) {
                 int packSize =  tournamentManager.getTournamentPackSize(topic.slug);
                 int packCount =  tournamentManager.getTournamentPackCount(topic.slug);
                    Bundle bundle = bundler.createSinglePlayerGameBundle(topic.slug,
                            topic.name,
                            topic.category,
                            topic.imageUrl,
                            topic.folderId,
                            topic.description,
                            topic.numberOfFollowers,
                            tournamentType,
                            seasonId,
                            packSize,
                            packCount,
                            ticketEntryFeeInt);
                    router.displayScene(SinglePlayerGameScene.class, bundle);
                } else {
                    // tournamentMode fills gameBundleForTopic's tournamentType parameter, and
                    // tournamentType fills its tournamentSubType parameter.
                    Bundle bundle=gameBundleForTopic(topic, coinsEntryFeeString, tournamentMode, currency, seasonId, ticketEntryFee, tournamentType);
                    router.displayScene(GameScene.class, bundle);
                }
            }
        } else {
            // Reached when the topic's tournament is no longer hosted and ongoing.
            popupNotificationsLayer.showNotificationCard(new TournamentExpiredPopup(popupNotificationsLayer.getPopupNotificationsListHandler()));
        }
    }

    /**
     * The shortfall is required coins minus current coins; for example, 100 required with 40 owned
     * offers packs to cover 60.
     */
    private void showQuizCoinUpsell(int requiredCoins) {
        int difference = requiredCoins - walletManager.getCoins();
        if (productManager.getItemList() != null && !productManager.getItemList().isEmpty()) {
            showPopupCard(new UpsellPopup(router,
                    translationHandler,
                    upsellListener,
                    ProductType.QuizCoinPack,
                    (ArrayList) productManager.getItemList(),
                    difference,
                    "[[popup-scene.popup-upsell-continue]]", false));
        } else {
            toaster.showToast("[[store-scene.billing-error-user-item-unavailable]]");
        }
    }

    /**
     * Single place where handler-built popups reach the adapter; subclasses can override it.
     */
    protected void showPopupCard(PopupNotification popupNotification) {
        popupAdapter.showCard(popupNotification);
    }

    @Override
    public int getCoinsWithoutFormatting() {
        return walletManager.getCoins();
    }

    @Override
    public int getTicketsWithoutFormatting() {
        return walletManager.getCount();
    }

    /**
     * Formatted with the translation handler's abbreviation helper, while the WithoutFormatting
     * variants return the raw counts.
     */
    @Override
    public String getCoinsOwned() {
        return translationHandler.getFormatHelper().toTextWithAbbreviation(walletManager.getCoins());
    }

    @Override
    public String getTicketsOwned() {
        return translationHandler.getFormatHelper().toTextWithAbbreviation(walletManager.getCount());
    }

    /**
     * Blocks play when charges are enabled and the balance is below the per-game cost; for
     * example, a balance of 3 against a cost of 5 opens the charge upsell instead.
     */
    @Override
    public void onRandomOpponentGameClicked() {
        if (playerManager.isChargeEnabled() && walletManager.getCharges().getBalance() < playerManager.getChargeEnergy()) {
            showChargeUpsell();
        } else {
            overlayAction = PlayOverlayEvent.OverlayExit.PLAY;
            dismissTopicOverlay();
            sceneAdapter.onPlayGameClicked();
            dailyRewardAdapter.resetTimeLock();
            tournamentRewardAdapter.resetTimeLock();
            router.displayScene(GameScene.class, gameBundleForRandom(topic));
        }
    }

    /**
     * Opens the full-screen upsell, with its type passed in the bundle as the Charge value.
     */
    private void showChargeUpsell() {
        final Bundle fullScreenPopupBundle = new Bundle();
        fullScreenPopupBundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
        UpsellPopUpScene.FullScreen upsell = new UpsellPopUpScene.FullScreen(fullScreenPopupBundle);
        router.showFullScreenPopup(upsell);
    }

    /**
     * Starts plain single-player play with type "NONE", an empty season id and zero pack values;
     * SINGLE_PLAYER also keeps background music running in onStopScene.
     */
    @Override
    public void onSinglePlayerGameClicked() {
        overlayAction = PlayOverlayEvent.OverlayExit.SINGLE_PLAYER;
        dismissTopicOverlay();
        sceneAdapter.onPlayGameClicked();
        dailyRewardAdapter.resetTimeLock();
        tournamentRewardAdapter.resetTimeLock();

        Bundle bundle = bundler.createSinglePlayerGameBundle(topic.slug, topic.name, topic.category,
                topic.imageUrl, topic.folderId, topic.description, topic.numberOfFollowers, "NONE", "",0,0,0);
        router.displayScene(SinglePlayerGameScene.class, bundle);
    }

    /**
     * Clears the back stack before opening the store on tab 3 for single-player tournaments and
     * tab 1 otherwise; the topic slug and tournament type travel in the bundle.
     */
    @Override
    public void onRouteToQuizMart() {
        overlayAction = PlayOverlayEvent.OverlayExit.PLAY;
        dismissTopicOverlay();
        Bundle bundle = new Bundle();
        String tournamentType = tournamentManager.getTournamentType(topic.slug);
        bundle.putString("TOPIC_SLUG", topic.slug);
        bundle.putString("TOURNAMENT_TYPE", tournamentType);
        if (tournamentType != null && "SP_TOURNAMENT".equals(tournamentType)) {
            bundle.putInt(storeTabKey, 3);
        } else {
            bundle.putInt(storeTabKey, 1);
        }
        router.clearStack().displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_NO_ANIMATION);

    }

    /**
     * Single-player tournaments reward tickets and everything else rewards quiz coins, both at
     * step 1 of the continuous-watch table. Resetting freeCoinAdAttempts here lets each tap show
     * the no-ad popup again.
     */
    @Override
    public void onFreeCoinsClicked() {
        logTapEvent("Free_Coins", "Topic Page");
        freeCoinAdAttempts = 0;
        String freeRewardType = "tickets";
        String tournamentType = tournamentManager.getTournamentType(topic.slug);
        if ("SP_TOURNAMENT".equals(tournamentType)) {
            freeRewardType = "tickets";
            handleFreeReward(freeRewardType, 1);
        } else {
            freeRewardType = "quizcoins";
            handleFreeReward(freeRewardType, 1);
        }
    }

    /**
     * For quiz coins, reads the amounts for step count and count + 1 from the
     * "continuous_coin_rewards" map of the loaded configuration; tickets keep 1 and 0. Any
     * exception, including a missing key or a configuration not yet loaded, is caught and only
     * logged.
     */
    private void handleFreeReward(String rewardType, int count) {
        try {
            int loadedQuizCoins = 1;
            int blockedQuizCoins = 0;
            if (!(rewardType.equals("tickets"))) {
                Map<String, Map<String, String>> contCoinRewards = adConfiguration.getContinous_watch_rewards();
                loadedQuizCoins = Integer.parseInt(contCoinRewards.get("continuous_coin_rewards").get(String.valueOf(count)));
                blockedQuizCoins = Integer.parseInt(contCoinRewards.get("continuous_coin_rewards").get(String.valueOf(count + 1)));
            }
            // Plays only when the helper reports ready and the static flag is set. Ready with the
            // flag cleared shows the no-ad popup, and not ready shows it just once per tap.
            if (rewardedAdHelper.isReady(adConfiguration)) {
                if (rewardAdReady) {
                    watchRewardedAd(rewardType, loadedQuizCoins, blockedQuizCoins);
                } else {
                    showNoAdAvailablePopup();
                }
            } else {
                if (freeCoinAdAttempts == 0) {
                    Log.d("Ad is not ready", "MOPUB");
                    showNoAdAvailablePopup();
                    freeCoinAdAttempts++;
                }

            }
        } catch (Exception e) {
            Log.i("****QUP", e.getMessage() + "*****");
        }
    }

    /**
     * Adds to adSubscriptions, so loadRewardedAdConfiguration must have run. The reward path
     * depends on whether any tournament exists and on the reward type, and each path logs the
     * claim and shows a claimed popup with the matching reward key.
     */
    private void watchRewardedAd(String rewardType, int loadedQuizCoins, int blockedQuizCoins) {

        adSubscriptions.add(rewardedAdHelper.show(rewardType, loadedQuizCoins)
                .subscribe(new Action1<AdReward>() {
                               @Override
                               public void call(AdReward adReward) {
                                   Log.w(TAG, "Finished watching ad for reward " + adReward.getAmount());
                                   // With no tournaments at all, the amount is credited through
                                   // increase and labeled as a gem pack.
                                   if (tournamentManager.getAllTournaments().isEmpty()) {
                                       walletUpdater.increase(adReward.getAmount());
                                       logRewardClaim(adReward.getAmount(), "gem_pack_reward_1");
                                       showGemsClaimedPopup("gem_pack_reward_1", adReward.getAmount(), blockedQuizCoins);
                                   } else {
                                       if (rewardType.equals("tickets")) {
                                           walletUpdater.addSkips(adReward.getAmount());
                                           logRewardClaim(adReward.getAmount(), "ticket_pack_reward_1");
                                           showGemsClaimedPopup("ticket_pack_reward_1", adReward.getAmount(), blockedQuizCoins);
                                       } else {
                                           walletUpdater.decrease(adReward.getAmount());
                                           logRewardClaim(adReward.getAmount(), "quizcoin_reward_pack_1");
                                           showGemsClaimedPopup("quizcoin_reward_pack_1", adReward.getAmount(), blockedQuizCoins);

                                       }
                                   }
                                   // Clearing the static flag means the next free-reward tap needs
                                   // a fresh ready signal before another ad plays.
                                   rewardAdReady = false;
                                   if (tournamentCard != null) {
                                       tournamentCard.updatePlayerCurrencyUi();
                                   }

                               }


                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Log.e(TAG, "Error watching ad: ", throwable);
                               }
                           }
                )
        );
    }

    /**
     * Chooses analytics events by reward key: quiz coins add a TC_SOURCE event with the coin
     * balance, tickets add an SC_SOURCE event with the ticket count, and any other key adds an
     * HC_SOURCE gem event. Each branch also sends CLAIM_STORE_REWARD with its product type.
     */
    protected void logRewardClaim(int adRewardAmount, String rewardType) {
        // Log reward
        if (rewardType.equals("quizcoin_reward_pack_1")) {
            TournamentPurchaseEvent rwdEvent = new TournamentPurchaseEvent()
                    .withSource("rewarded_video")
                    .withAmt((double) adRewardAmount)
                    .withSourceType(TournamentPurchaseEvent.SourceType.AD)
                    .withTnmtName("not-applicable")
                    .withTnmtBet(null)
                    .withTnmtEndDt("not-applicable")
                    .withTnmtStartDt("not-applicable")
                    .withUTcBalance((Integer) (walletManager.getCoins()));

            analytics.trackEvent(EventNames.TC_SOURCE, rwdEvent, adRewardAmount);

            RewardEvent event = new RewardEvent()
                    .setProductRewarded(RewardEvent.ProductRewardType.QUIZ_COINS)
                    .setNumberOfProductUnits(adRewardAmount);
            analytics.trackEvent(EventNames.CLAIM_STORE_REWARD, event, "STORE", adRewardAmount);
        } else if (rewardType.equals("ticket_pack_reward_1")) {
            RewardEvent event = new RewardEvent()
                    .setProductRewarded(RewardEvent.ProductRewardType.TICKETS)
                    .setNumberOfProductUnits(adRewardAmount);
            analytics.trackEvent(EventNames.CLAIM_STORE_REWARD, event, "STORE", adRewardAmount);

            CurrencyGainEvent scEvent = new CurrencyGainEvent()
                    .setSource("rewarded_video")
                    .setAmt((double) adRewardAmount)
                    .setSourceType(CurrencyGainEvent.SourceType.AD)
                    .setUScBalance((Integer) walletManager.getCount());
            analytics.trackEvent(EventNames.SC_SOURCE, scEvent, adRewardAmount);
        } else {
            RewardEvent event = new RewardEvent()
                    .setProductRewarded(RewardEvent.ProductRewardType.GEMS)
                    .setNumberOfProductUnits(adRewardAmount);
            analytics.trackEvent(EventNames.CLAIM_STORE_REWARD, event, "STORE", adRewardAmount);

            GemSourceEvent rwdEvent = new GemSourceEvent()
                    .setSource("rewarded_video")
                    .setAmt((double) adRewardAmount)
                    .setSourceType(GemSourceEvent.SourceType.AD);
            analytics.trackEvent(EventNames.HC_SOURCE, rwdEvent, adRewardAmount);
        }
    }

    /**
     * Returns early while a card is already up. Closing the card or tapping its button resets the
     * guard; the bonus-offer action removes the card and opens the offer wall.
     */
    private void showNoAdAvailablePopup() {
        if (noAdPopupShowing) {
            return;
        }
        noAdPopupShowing = true;
        NoRewardedAdAvailablePopup.Listener listener = new NoRewardedAdAvailablePopup.Listener() {
            @Override
            public void onClose(NoRewardedAdAvailablePopup popup) {
                logTapEvent("dismiss_notify_me", "Topic Page");
                popupHandler.removeCard(popup);
                noAdPopupShowing = false;
            }

            @Override
            public void onBtnClicked(NoRewardedAdAvailablePopup popup) {
                logTapEvent("notify_me", "Topic Page");
                popupHandler.removeCard(popup);
                // Disables the free-coins button and preloads an ad with the non-rewarded wait;
                // that wait's ready result re-enables the button and shows the ad-ready popup.
                notifyMeRequested = true;
                tournamentCard.disableFreeCoinsButton();
                preloadRewardedAd(adConfiguration, false);
                noAdPopupShowing = false;
            }

            @Override
            public void getBonusOffer(NoRewardedAdAvailablePopup popup, String offerSlug) {
                popupHandler.removeCard(popup);
                advertisementManager.showOfferWall(offerSlug, null);
                logTapEvent("get_bonus_offer", "Topic Page");
            }
        };
        // The popup shows tickets only for hosted single-player tournaments and the quiz-coin pack
        // in every other case.
        String rewardType = "quizcoin_reward_pack_1";
        if (tournamentManager.isTournamentHosted(topic.slug)) {
            String tournamentType = tournamentManager.getTournamentType(topic.slug);
            if (tournamentType != null && "SP_TOURNAMENT".equals(tournamentType)) {
                rewardType = "ticket_pack_reward_1";
            }

        }


        NoRewardedAdAvailablePopup popup = new NoRewardedAdAvailablePopup(listener, rewardType, translationHandler);
        popupAdapter.showCard(popup);
    }

    private void logTapEvent(String label, String destination) {
        TapEvent event = new TapEvent()
                .withLabel(label)
                .withDestination(destination);
        analytics.trackEvent(EventNames.TAP, event);
    }

    /**
     * The button action just runs onClose, so both remove the card the same way.
     */
    private void showGemsClaimedPopup(String rewardType, int rewardCount, int minReward) {
        GemsClaimedPopup.Listener listener = new GemsClaimedPopup.Listener() {
            @Override
            public void onClose(GemsClaimedPopup popup) {
                popupHandler.removeCard(popup);
            }

            @Override
            public void onBtnClicked(GemsClaimedPopup popup) {
                onClose(popup);
            }
        };
        GemsClaimedPopup popup = new GemsClaimedPopup(listener, rewardType, translationHandler, rewardCount);
        popupAdapter.showCard(popup);

    }

    @Override
    public void onCloseClicked() {
        overlayAction = PlayOverlayEvent.OverlayExit.EXIT;
        dismissTopicOverlay();
    }

    /**
     * Unlike onCloseClicked, this only records EXIT and reports the visit; the opponents
     * subscription and the full-screen popup are left as they are.
     */
    @Override
    public void onBackPressed() {
        overlayAction = PlayOverlayEvent.OverlayExit.EXIT;
        logOverlayClosed();
    }

    @Override
    public void onRotation() {
        if (tournamentCard != null) {
            tournamentCard.onRotation();
        }
    }

    /**
     * Cancels the opponents chain first and nulls it, so a second call skips the unsubscribe.
     * overlayAction must be set before calling, because logOverlayClosed calls toString on it.
     */
    protected void dismissTopicOverlay() {
        if (suggestedOpponentsSubscription != null) {
            suggestedOpponentsSubscription.unsubscribe();
            suggestedOpponentsSubscription = null;
        }
        logOverlayClosed();
        router.dismissFullScreenPopup();
    }

    @Override
    public void onStopScene() {
        // Music keeps playing only when the player left for single-player play.
        if (overlayAction != PlayOverlayEvent.OverlayExit.SINGLE_PLAYER) {
            audioPlayer.stopBackgroundMusic();
        }
    }

    @Override
    public void onDestroyScene() {
        if(inAppPurchaser.purchaseResults()!= null) {
            inAppPurchaser.purchaseResults().unsubscribeOn(this.backgroundScheduler);
        }
        // The closed scene's card no longer needs its tournament timer.
        if (tournamentCard != null) {
            tournamentCard.disposeCardView();
        }
    }

    /**
     * Throws IllegalArgumentException unless the bundle carries a non-null "topic" parcelable. Ad
     * configuration loading starts first, which creates adSubscriptions before anything else uses
     * it.
     */
    public void setupScene(PlayTopicSceneAdapter sceneAdapter, Bundle bundle) {
        if (bundle == null || !bundle.containsKey("topic") || bundle.getParcelable("topic") == null) {
            throw new IllegalArgumentException("Missing data for PlayTopicScene. Expecting topic");
        }
        loadRewardedAdConfiguration(false);
        this.sceneAdapter = sceneAdapter;
        topic = bundle.getParcelable("topic");
        boolean shouldShowPointer = false;
        if (topic != null) {
            // The pointer applies only to topics with 1 to 699 followers: 350 gives true, while 0
            // or 700 give false.
            shouldShowPointer = topic.numberOfFollowers != 0 && topic.numberOfFollowers < 700;
        }

        if (bundle.containsKey("required opponents")) {
            requiredOpponentSlugs = bundle.getStringArrayList("required opponents");
        }

        // Built in every case but added only when no tournament is running; otherwise the
        // tournament card takes its place. isVisibleKey is false for slugs starting with "_".
        headerCard = new PlayTopicHeaderCard(context, topic, this, playerManager.hasFollowings(), isVisibleKey(topic.slug),
                shouldShowPointer, playerManager.isChargeEnabled() , playerManager.getChargeEnergy());
        // The bottom play button is enabled only when the pointer applies and the slug is hidden.
        if (shouldShowPointer && !isVisibleKey(topic.slug)) {
            this.sceneAdapter.enableShowingBottomPlayButton(playerManager.hasFollowings());
        }
        startTimeNanos = System.nanoTime();
        if (!shouldShowTournamentUi(topic.slug)) {
            this.sceneAdapter.addCard(headerCard, topic.slug);
        } else {
            tournamentCard = new PlayTopicTournamentCard(context, topic, this, playerManager.hasFollowings(), translationHandler, featureAccessHelper,
                    playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
            this.sceneAdapter.addCard(tournamentCard, topic.slug);

        }

        // Caches the final full page so loadOpponents and filter can reuse it without a new
        // request.
        Action1<List<PlayerTotalXp>> loadOpponent = new Action1<List<PlayerTotalXp>>() {
            @Override
            public void call(List<PlayerTotalXp> opponents) {
                onOpponentsLoaded(opponents);
            }

            public void onOpponentsLoaded(List<PlayerTotalXp> opponents) {
                suggestedOpponents = opponents;

            }
        };

        // Adds a loading card only while the scene adapter exists.
        final Action0 loadingAction = new Action0() {
            @Override
            public void call() {
                if (PlayTopicHandler.this.sceneAdapter != null) {
                    PlayTopicHandler.this.sceneAdapter.addCard(new LoadingCard(context, 0), topic.slug);
                }
            }
        };

        // Players without followings get no opponent rows at all.
        if (playerManager.hasFollowings()) {


            // Stages run one after another: required opponents (or none), a 12-opponent page, then
            // a page of the following-count size that is also cached. A LoadingCard is added as
            // each of the first two stages ends, and every emission goes to OpponentsObserver.
            this.suggestedOpponentsSubscription = requiredOpponentsObservable()
                    .finallyDo(loadingAction)
                    .concatWith(fetchSuggestedOpponents(12))
                    .finallyDo(loadingAction)
                    .concatWith(fetchSuggestedOpponents(suggestedOpponentsPageSize).doOnNext(loadOpponent))
                    .subscribe(new OpponentsObserver());
        }

        // Offers at most one expired-booster promotion when the overlay opens.
        showBoosterPromotion();


    }

    /**
     * Replaces adSubscriptions with a new set, so subscriptions from an earlier call are no longer
     * tracked here. On success the configuration is stored for handleFreeReward and a preload
     * starts; failures are only logged.
     */
    private void loadRewardedAdConfiguration(boolean isRewardAdRequested) {

        adSubscriptions = new CompositeSubscription();
        AdContext adContext = AdContext.contextForContinousWatchRewardAd();
        adSubscriptions.add(advertisementManager.getAdUnitConfiguration(adContext, backgroundScheduler)
                .subscribe(new Action1<AdUnitConfiguration>() {
                    @Override
                    public void call(AdUnitConfiguration config) {
                        onConfigurationLoaded(config);
                    }

                    public void onConfigurationLoaded(AdUnitConfiguration configuration) {
                        adConfiguration = configuration;
                        preloadRewardedAd(configuration, isRewardAdRequested);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        onConfigurationError(throwable);
                    }

                    public void onConfigurationError(Throwable error) {
                        Log.e(TAG, "Fetching configuration for Rewarded ad in store failed", error);
                    }
                }));
    }

    /**
     * isRewardAdRequested picks which ready listener follows the preload. Exceptions from preload
     * are caught and logged, and the ready flags stay unchanged.
     */
    private void preloadRewardedAd(@NonNull AdUnitConfiguration configuration, boolean isRewardAdRequested) {
        try {
            Log.d(TAG, "Preloading Rewarded ad for ad configuration: " + configuration);
            rewardedAdHelper.preload(configuration,activity);
            if (isRewardAdRequested) {
                waitForRewardedAdResult();
            } else {
                waitForInterstitialAdResult();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG,"Failed to preload store Rewarded ad"+e);
        }
    }

    /**
     * skip(1) drops the first ready value and take(1) keeps only the next one; if none arrives
     * within 60 seconds, the timeout error goes to the error action. The full-screen popup is
     * dismissed on every outcome.
     */
    private void waitForRewardedAdResult() {

        adSubscriptions.add(rewardedAdHelper.observeReady()
                .skip(1)
                .take(1)
                .timeout(60, TimeUnit.SECONDS)
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean ready) {
                                   onReadyResponse(ready);
                               }

                               public void onReadyResponse(Boolean ready) {
                                   Log.w(TAG, "Got an ad response " + ready);
                                   router.dismissFullScreenPopup();
                                   // Ready counts only if the helper also confirms it for the
                                   // stored configuration; then the static flag is set and the
                                   // load count rises by one. Otherwise the flag is cleared and
                                   // the no-ad popup appears.
                                   if (ready && rewardedAdHelper.isReady(adConfiguration)) {
                                       if (rewardAdLoadCount == 2) {
                                           rewardAdLoadCount = 2;
                                           rewardAdReady = true;
                                           rewardAdLoadCount = rewardAdLoadCount + 1;
                                       } else {
                                           rewardAdReady = true;
                                           rewardAdLoadCount = rewardAdLoadCount + 1;
                                       }
                                   } else {
                                       rewardAdReady = false;
                                       showNoAdAvailablePopup();
                                   }
                               }
                           }, new Action1<Throwable>() {
                                      @Override
                                      public void call(Throwable throwable) {
                                          onReadyError(throwable);
                                      }

                                      public void onReadyError(Throwable error) {
                                          Log.e("Rewarded ad error", "Message: " + error);
                                          showNoAdAvailablePopup();
                                          router.dismissFullScreenPopup();
                                      }
                                  }
                ));
    }

    /**
     * Uses the same stream handling as waitForRewardedAdResult, but a true value sets the static
     * flag without dismissing anything, and the ad-ready popup appears only for a pending
     * notify-me request. Errors dismiss the full-screen popup and leave the flag as it was.
     */
    private void waitForInterstitialAdResult() {

        adSubscriptions.add(rewardedAdHelper.observeReady()
                .skip(1)
                .take(1)
                .timeout(60, TimeUnit.SECONDS)
                .subscribe(new Action1<Boolean>() {
                               @Override
                               public void call(Boolean ready) {
                                   onReadyResponse(ready);
                               }

                               public void onReadyResponse(Boolean ready) {
                                   Log.w(TAG, "Got an ad response " + ready);
                                   if (ready) {
                                       rewardAdReady = true;
                                       if (rewardedAdHelper.isReady(adConfiguration)) {
                                           Log.d("Ad is ready", "MOPUB");
                                           if (notifyMeRequested) {
                                               tournamentCard.enableFreeCoinsButton();
                                               showAdReadyPopup(20, 20);

                                           }
                                       }
                                   } else {
                                       rewardAdReady = false;
                                   }
                               }
                           }, new Action1<Throwable>() {
                                      @Override
                                      public void call(Throwable throwable) {
                                          onReadyError(throwable);
                                      }

                                      public void onReadyError(Throwable error) {
                                          Log.e("Rewarded ad error", "Message: " + error);
                                          router.dismissFullScreenPopup();
                                      }
                                  }
                ));
    }

    /**
     * Shows one ad-ready card at a time; either action clears both the guard and the notify-me
     * request. The reward key is gems when there are no tournaments and quiz coins otherwise.
     */
    private void showAdReadyPopup(int rewardCount, int minReward) {
        if (adPopupShowing) {
            return;
        }
        adPopupShowing = true;
        AdReadyPopup.Listener listener = new AdReadyPopup.Listener() {
            @Override
            public void onClose(AdReadyPopup popup) {
                popupHandler.removeCard(popup);
                notifyMeRequested = false;
                adPopupShowing = false;
            }

            @Override
            public void onBtnClicked(AdReadyPopup popup) {
                popupHandler.removeCard(popup);
                notifyMeRequested = false;
                adPopupShowing = false;
            }
        };
        String rewardType = "quizcoin_reward_pack_1";
        if (tournamentManager.getAllTournaments().isEmpty()) {
            rewardType = "gem_pack_reward_1";
        }

        AdReadyPopup popup = new AdReadyPopup(listener, rewardCount, rewardType, tournamentManager);
        popupAdapter.showCard(popup);

    }

    @Override
    public void onPointerArrowClicked() {
        sceneAdapter.scrollAndDisplayStandardGameCard();
    }

    /**
     * True when the topic's tournament is hosted and still ongoing; OpponentsObserver uses it to
     * decide on spacing cards.
     */
    @Override
    public Boolean getTournamentIsHostedStatus() {
        return tournamentManager.isTournamentHostedAndOnGoing(topic.slug);

    }

    /**
     * Offers only the first Booster product whose buy-another preference has expired, then stops.
     * gemsExists needs a gem price, and enoughGems compares that price with the wallet's reward
     * count; a price of 50 with 30 owned gives false.
     */
    protected void showBoosterPromotion() {
        List<StoreProduct> products = productManager.getItemList();
        for (StoreProduct product : products) {
            if (product.category.equals(ProductCategory.Booster)) {
                if (buyAnotherPreferences.isExpired(product.slug)) {
                    boolean gemsExists = (product.gemsPrice != null);
                    boolean enoughGems = gemsExists && walletManager.getRewardCount() >= product.gemsPrice;
                    ProductPromotionPopup promotionPopup = new ProductPromotionPopup(translationHandler, productPromotionListener, product,
                            ProductPromotionPopup.Type.BOOSTER_EXPIRED, gemsExists, enoughGems,
                            outOfCurrencyListener);
                    popupAdapter.showCard(promotionPopup);
                    break;
                }
            }
        }
    }

    /**
     * Builds one slot per requested id and fills the slots from followed players, so order follows
     * the requested list and ids not followed are dropped. Example: requested [a, b, c] with only
     * c and a followed gives [a, c]. Each entry gets totalXp -1, and with no requested ids the
     * result is an empty Observable, so a concat moves straight on.
     */
    public Observable<List<PlayerTotalXp>> requiredOpponentsObservable() {

        if (requiredOpponentSlugs != null && !requiredOpponentSlugs.isEmpty()) {
            // One slot per required opponent, kept in the requested order
            List<PlayerTotalXp> contestants = new ArrayList<PlayerTotalXp>(
                    Collections.<PlayerTotalXp>nCopies(requiredOpponentSlugs.size(), null));
            List<BasePlayer> following = playerManager.getFollowing();

            for (BasePlayer player : following) {
                for (int i = 0; i < requiredOpponentSlugs.size(); ++i) {

                    String playerId = requiredOpponentSlugs.get(i);
                    if (player.id.equals(playerId)) {
                        PlayerTotalXp contestant = new PlayerTotalXp();
                        contestant.player = player;
                        contestant.totalXp = -1;
                        contestants.set(i, contestant);
                    }
                }
            }

            //Remove nulls
            Set<PlayerTotalXp> nullSet = Collections.singleton(null);
            contestants.removeAll(nullSet);
            Log.d(logTag, "Loading required opponents");
            return Observable.just(contestants).observeOn(mainScheduler);
        } else {
            return Observable.empty();
        }
    }

    /**
     * With a cached page, clears shownOpponentIds and re-emits the page synchronously through a
     * new OpponentsObserver. It also ends search mode, so later icon taps count as suggested
     * selections.
     */
    @Override
    public void loadOpponents() {

        if (suggestedOpponents != null && !suggestedOpponents.isEmpty()) {
            shownOpponentIds.clear();
            Observable.just(suggestedOpponents).subscribe(new OpponentsObserver());
        } else {
            fetchSuggestedOpponents(suggestedOpponentsPageSize);
        }


        searching = false;
    }


    /**
     * Requests a page of the given size for the topic, sending the required ids along. The map
     * step records the response size for analytics; errors are logged and replaced by the required
     * opponents, and results are delivered on the main thread.
     */
    private Observable<List<PlayerTotalXp>> fetchSuggestedOpponents(int pageSize) {

        Func1<SuggestedOpponentsResponse, List<PlayerTotalXp>> mapToPlayer = new Func1<SuggestedOpponentsResponse, List<PlayerTotalXp>>() {
            @Override
            public List<PlayerTotalXp> call(SuggestedOpponentsResponse suggestedOpponentsResponse) {
                return mapResponse(suggestedOpponentsResponse);
            }

            public List<PlayerTotalXp> mapResponse(SuggestedOpponentsResponse response) {
                // The last response wins, so after the final page this holds that page's size.
                suggestedOpponentCount = response.suggestedOpponents.size();
                return response.suggestedOpponents;
            }
        };
        OpponentsRequest request = new OpponentsRequest(topic.slug, pageSize, requiredOpponentSlugs);
        Observable<SuggestedOpponentsResponse> observable = playerService.suggestedOpponents(request);
        // The 15-second timeout applies only to players with followings, and its TimeoutException
        // takes the same fallback path.
        if (playerManager.hasFollowings()) {
            observable = observable.timeout(15, TimeUnit.SECONDS, mainScheduler);
        }

        Action1<Throwable> logError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logSuggestedOpponentsError(throwable);
            }

            public void logSuggestedOpponentsError(Throwable t) {
                if (t instanceof TimeoutException) {
                    Log.d(logTag, "Timeout loading suggested opponents. Falling back to required opponents");
                } else {
                    Log.e(logTag, "Error loading suggested opponents. Falling back to required opponents", t);
                }
            }
        };

        Observable<List<PlayerTotalXp>> opponents = observable.map(mapToPlayer).doOnError(logError)
                .onErrorResumeNext(requiredOpponentsObservable());
        opponents = opponents.observeOn(mainScheduler);

        return opponents;
    }

    /**
     * Matches names by case-insensitive substring over the cached page and sorts them with
     * compareOpponentNames. With no cached page nothing is shown, but both flags still turn on.
     */
    @Override
    public void filter(final String query) {
        if (suggestedOpponents != null) {

            Observable.from(suggestedOpponents)
                    .filter(new Func1<PlayerTotalXp, Boolean>() {
                        @Override
                        public Boolean call(PlayerTotalXp opponent) {
                            return matchesFilter(opponent);
                        }

                        public Boolean matchesFilter(PlayerTotalXp opponent) {
                            return opponent.player.name.toLowerCase().contains(query.toLowerCase());
                        }
                    }).toSortedList(new Func2<PlayerTotalXp, PlayerTotalXp, Integer>() {
                @Override
                public Integer call(PlayerTotalXp playerTotalXp1, PlayerTotalXp playerTotalXp2) {
                    return compareOpponents(playerTotalXp1, playerTotalXp2);
                }

                public Integer compareOpponents(PlayerTotalXp one, PlayerTotalXp two) {
                    return compareOpponentNames(query, one.player.name, two.player.name);
                }
            }).subscribe(new OpponentsObserver());

        }

        filtered = true;
        searching = true;
    }

    /**
     * Names starting with the query come first, then the rest; within each group, lower-cased
     * names sort alphabetically. With query "an", "Anna" sorts before "Dan" because only "Anna"
     * starts with it.
     */
    protected int compareOpponentNames(String query, String one, String two) {

        String lowerCaseQuery = query.toLowerCase();
        String oneLow = one.toLowerCase();
        String twoLow = two.toLowerCase();


        boolean oneStartsWith = oneLow.startsWith(lowerCaseQuery);
        boolean twoStartsWith = twoLow.startsWith(lowerCaseQuery);

        if (oneStartsWith) {
            if (twoStartsWith) {
                return oneLow.compareTo(twoLow);
            } else {
                return -1;
            }
        } else if (twoStartsWith) {
            return 1;
        } else {
            return oneLow.compareTo(twoLow);
        }
    }

    /**
     * Turns each opponents list into icon-row cards and, while a tournament runs, may add an empty
     * spacer card. Errors are only logged.
     */
    private class OpponentsObserver implements Observer<List<PlayerTotalXp>> {
        @Override
        public void onNext(List<PlayerTotalXp> onNext) {
            onOpponentsLoaded(onNext);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(logTag, "Error loading suggested opponents", e);
        }

        public void onOpponentsLoaded(final List<PlayerTotalXp> opponents) {
            Log.d(logTag, "on next called :" + opponents.size());
            // A non-empty list replaces rows; an empty one shows the no-result text and removes
            // all opponent cards.
            if (sceneAdapter != null && !opponents.isEmpty()) {

                List<PlayerTotalXp> remainingOpponents = new ArrayList<>(opponents);

                int columnCount = iconsRowFactory.getColumnCountForDisplay();
                // May remove already shown opponents from remainingOpponents and clear stale cards
                // before the rows are built.
                updateOpponentPages(opponents, remainingOpponents, columnCount);
                // Each row takes up to columnCount opponents via subList, so the last row can be
                // shorter; 10 opponents in 4 columns over three rows give the ranges 0-4, 4-8 and
                // 8-10.
                int count = iconsRowFactory.divideRoundUp(remainingOpponents.size(), columnCount);
                int startIndex = 0;
                List<IconsRowDataUi> topicPage = new ArrayList<IconsRowDataUi>(count);
                for (int i = 0; i < count; ++i) {
                    List<PlayerTotalXp> subOpponents = remainingOpponents.subList(startIndex,
                            Math.min(startIndex + columnCount, remainingOpponents.size()));
                    IconsRowDataUi iconRow = iconsRowFactory.buildPlayerLevelIconsRow(
                            subOpponents,
                            IconsRowDataUi.DataType.SUGGESTED_OPPONENT_ICONS,
                            columnCount);
                    topicPage.add(iconRow);
                    startIndex += columnCount;
                }

                int offsetAfterFillingUpCards = 0;

                // When shown opponents were removed, the new rows go after the full rows already
                // on screen; 8 shown ids in 4 columns start them at row 2.
                if (remainingOpponents.size() < opponents.size()) {
                    //first page to be updated is in "shownOpponentIds".size()
                    offsetAfterFillingUpCards = shownOpponentIds.size() / columnCount;
                }


                for (int i = 0; i < topicPage.size(); ++i) {
                    IconsRowDataUi iconRowUi = topicPage.get(i);
                    IconsRowCard iconRowCard = new IconsRowCard(context, iconRowUi, PlayTopicHandler.this);
                    sceneAdapter.putSuggestedOpponentCard(offsetAfterFillingUpCards + i, iconRowCard);
                }
            } else {
                if (sceneAdapter != null) {
                    sceneAdapter.setNoResultText();
                    sceneAdapter.removeSuggestedOpponentsCards(0);
                }

            }
            // The spacer height depends on full rows plus one: below 2 gives 300 (650 on tablets),
            // below 3 gives 200 (550), below 4 gives 100 (450), and 4 or more adds no card. For
            // example, 5 opponents in 4 columns give 2, hence 200 on a phone. The count uses the
            // whole list, not only the remaining opponents.
            if (getTournamentIsHostedStatus()) {
                int numCards = opponents.size() / iconsRowFactory.getColumnCountForDisplay();
                Log.i("Number of icons", "" + numCards);
                int emptyCardHeight = 0;
                numCards = numCards + 1;
                if (numCards < 2) {
                    if (MetricsUtilities.isTablet(context)) {
                        emptyCardHeight = 650;
                        empty = new EmptyPlayTopicCard(context, "", emptyCardHeight);
                    } else {
                        emptyCardHeight = 300;
                        empty = new EmptyPlayTopicCard(context, "", emptyCardHeight);
                    }
                    sceneAdapter.addCard(empty, topic.slug);
                } else if (numCards < 3) {
                    if (MetricsUtilities.isTablet(context)) {
                        emptyCardHeight = 550;
                        empty = new EmptyPlayTopicCard(context, "", emptyCardHeight);
                    } else {
                        emptyCardHeight = 200;
                        empty = new EmptyPlayTopicCard(context, "", emptyCardHeight);
                    }
                    sceneAdapter.addCard(empty, topic.slug);

                } else if (numCards < 4) {
                    if (MetricsUtilities.isTablet(context)) {
                        emptyCardHeight = 450;
                        empty = new EmptyPlayTopicCard(context, "", emptyCardHeight);
                    } else {
                        emptyCardHeight = 100;
                        empty = new EmptyPlayTopicCard(context, "", emptyCardHeight);
                    }
                    sceneAdapter.addCard(empty, topic.slug);
                }
            }
        }
    }

    @Override
    public void onStartScene() {
        rotationHandler.releaseOrientationLock();
    }

    protected Bundle gameBundleForIcon(TopicUi topic, String iconId) {
        // Also records whether the tapped opponent came from a search or from suggestions, for the
        // overlay analytics.
        selectionType = searching ? PlayOverlayEvent.SelectionMethod.SELECT_SEARCHED : PlayOverlayEvent.SelectionMethod.SELECT_SUGGESTED;
        return GameHandler.challengeBundle(topic, iconId);
    }

    protected Bundle gameBundleForRandom(TopicUi topic) {
        selectionType = PlayOverlayEvent.SelectionMethod.RANDOM;
        return GameHandler.topicBundle(topic);
    }

    protected Bundle gameBundleForTopic(TopicUi topic, String tournamentFee, String tournamentType, String tournamentCurrency, String seasonId, String ticketEntryFee, String tournamentSubType) {
        // Tournament play is recorded with the RANDOM selection method, the same as random play.
        selectionType = PlayOverlayEvent.SelectionMethod.RANDOM;
        return GameHandler.tournamentBundle(topic, tournamentFee, tournamentType, tournamentCurrency, seasonId, ticketEntryFee, tournamentSubType);
    }


    public static Bundle createTopicBundle(TopicUi topic) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", topic);
        return bundle;
    }

    public static Bundle createTopicBundleWithOpponents(TopicUi topic, ArrayList<String> opponentSlugs) {
        Bundle bundle = createTopicBundle(topic);
        // The opponents key is written only for a non-empty list, matching the containsKey check
        // in setupScene.
        if (opponentSlugs != null && opponentSlugs.size() > 0) {
            bundle.putStringArrayList("required opponents", opponentSlugs);
        }
        return bundle;
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        // Only suggested-opponent icon rows get a handler; any other card type gets null.
        switch (cardView.getCardType()) {
            case SuggestedOpponentIconsRow:
                return suggestedOpponentIconsHandler;
            default:
                return null;
        }
    }

    private class SuggestedOpponentIconsHandler extends BaseIconsRowCardHandler {
        /**
         * Applies the same charge check as random play. The slug and exit reason are set before
         * dismissTopicOverlay because it reports both to analytics.
         */
        @Override
        public void onIconClicked(String iconSlug) {
            if (playerManager.isChargeEnabled() && walletManager.getCharges().getBalance() < playerManager.getChargeEnergy()) {
                showChargeUpsell();
            } else {
                selectedIconSlug = iconSlug;
                overlayAction = PlayOverlayEvent.OverlayExit.PLAY;

                dismissTopicOverlay();
                router.displayScene(GameScene.class, gameBundleForIcon(topic, iconSlug));

            }
        }
    }

    /**
     * pageCount here is the row's column count. On the first emission it records the ids of
     * opponents in complete rows. On the next non-empty one it keeps those rows, drops their
     * opponents from remainingOpponents and sets firstPage false; after that, every result clears
     * all rows.
     */
    private void updateOpponentPages(List<PlayerTotalXp> original, List<PlayerTotalXp> remainingOpponents, int pageCount) {
        if (!firstPage) {
            //starting from the second page, clear out the previous pages
            sceneAdapter.removeSuggestedOpponentsCards(0);
            return;
        }
        if (shownOpponentIds.isEmpty()) {
            Log.d(logTag, "first page is empty");
            // Opponents in an incomplete last row are not recorded, so they show again in the next
            // result. Example: 10 opponents in 4 columns give floor 2 and ceil 3, so len is 2 and
            // the first 8 ids are stored; 8 opponents give len 0.
            int correctPageCount = (int) Math.floor((double) original.size() / pageCount);
            sceneAdapter.removeSuggestedOpponentsCards(0);

            // leave out the opponents of an incomplete last row
            int len = correctPageCount != (int) Math.ceil((double) original.size() / pageCount) ?
                    (original.size() - (correctPageCount * pageCount)) : 0;

            for (int i = 0; i < original.size() - len; ++i) {
                shownOpponentIds.add(original.get(i).player.id);
            }
        } else {
            Log.d(logTag, "first page has items :" + shownOpponentIds.size());
            firstPage = false;//turn off forever
            int correctPageCount = shownOpponentIds.size() / pageCount;
            // Keeps the full rows already shown and removes cards from that row index on; 8 shown
            // ids in 4 columns keep rows 0 and 1.
            sceneAdapter.removeSuggestedOpponentsCards(correctPageCount);
            for (PlayerTotalXp p : original) {
                if (shownOpponentIds.contains(p.player.id)) {
                    remainingOpponents.remove(p);
                }
            }
        }

    }

    /**
     * Time spent is truncated to whole seconds, so 2.9 s reports 2. The event is sent from the
     * tracking callback, with "Not Applicable" values when no topic data comes back, and tracking
     * errors are ignored. overlayAction must be non-null by then.
     */
    protected void logOverlayClosed() {
        long durationNanos = System.nanoTime() - startTimeNanos;
        double timeSpent = TimeUnit.SECONDS.convert(durationNanos, TimeUnit.NANOSECONDS);
        topicTrackingHelper.trackTopic(topic.slug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic trackingTopic) {
                PlayOverlayEvent overlayEvent = new PlayOverlayEvent()
                        .withCurrentScene(trackingInfo.getPreviousSceneName())
                        .withCurrentTab(trackingInfo.getCurrentTabName())
                        .withDidSearch(filtered)
                        .withEnterThrough(PlayOverlayEvent.EntryPoint.TOPIC)
                        .withLeftOverlayBy(overlayAction)
                        .withNumberOfSuggestions(suggestedOpponentCount)
                        .withOpponentId(selectedIconSlug)
                        .withSelectionMethod(selectionType)
                        .withTimeSpentOnPlayOverlay(timeSpent)
                        .withTopicLanguage(trackingTopic != null ? trackingTopic.language : "Not Applicable")
                        .withTopicType(trackingTopic != null ? trackingTopic.getPlayOverlayTopicType() : PlayOverlayEvent.TopicType.NOT_APPLICABLE)
                        .withTopic(topic.slug);
                analytics.trackEvent(EventNames.PLAY_OVERLAY, overlayEvent, PlayOverlayEvent.EntryPoint.TOPIC.toString(), overlayAction.toString());
            }

            @Override
            public void onTrackingError(Throwable error) {

            }
        });

    }

    protected boolean isVisibleKey(String topicSlug) {
        // Example: "_quiz" gives false and "quiz" gives true.
        return !topicSlug.startsWith("_");
    }

    @Override
    public String getTournamentId(String topicSlug) {
        return tournamentManager.getTournamentId(topicSlug);

    }

    @Override
    public boolean shouldShowTournamentUi(String topicSlug) {
        return tournamentManager.isTournamentHostedAndOnGoing(topicSlug);
    }


    @Override
    public Tournament getTournamentFromTopicSlug(String topicSlug) {
        return tournamentManager.getTournamentFromTopicSlug(topicSlug);
    }

    @Override
    public String getTournamentEndTime(String topicSlug) {
        return tournamentManager.getTournamentEndTime(topicSlug);
    }

    @Override
    public void onSeePrizeClicked(String topicSlug) {

        Tournament tournament = tournamentManager.getTournamentFromTopicSlug(topicSlug);
        // Nothing is shown when the topic has no tournament; otherwise the popup is also kept in
        // the static field.
        if (tournament != null) {
            currentPrizePopup = new TournamentPrizePopup((ArrayList) tournamentManager.getTournamentReward(topicSlug), popupNotificationsLayer.getPopupNotificationsListHandler(),
                    translationHandler, playerManager, analytics, tournament.title, tournament.type, trackingInfo.getValue(), tournament.isHOF);
            popupNotificationsLayer.showNotificationCard(currentPrizePopup);
        }
    }

    @Override
    public String getTournamentFee(String topicSlug) {
        return tournamentManager.getTournamentFee(topicSlug);

    }

    @Override
    public String getTournamentTitle(String topicSlug, String locale) {
        return tournamentManager.getTournamentEventTitleByLocale(topicSlug, locale);

    }

    @Override
    public String getCurrentUtcTime() {
        return tournamentManager.getCurrentUtcTime();

    }

    @Override
    public List<TournamentEntryFeePrizeInfo> getTournamentPrizeAndEntryFeeInfo(String topicSlug) {
        List<TournamentEntryFeePrizeInfo> tournamentPrizeAndEntryFee;
        // Any exception from the tournament manager is logged and turned into an empty list.
        try {
            tournamentPrizeAndEntryFee = tournamentManager.getTournamentFeeandPrizeInfo(topicSlug);
        } catch (Exception e) {
            Log.e("TournamentManager", "Exception while fetching tournament bucket info");
            tournamentPrizeAndEntryFee = Collections.emptyList();
        }
        return tournamentPrizeAndEntryFee;
    }

    @Override
    public int getRecommendedBucketIndex(String topicSlag) {

        // The recommendation is based on the player's current coin count.
        return tournamentManager.getRecommendedBucketIndex(topicSlag, walletManager.getCoins());
    }

    @Override
    public String getLocale() {
        return tournamentManager.getPlayerLocale();
    }

    @Override
    public List<TournamentRewardTier> getTournamentReward(String topicSlug) {
        return tournamentManager.getTournamentReward(topicSlug);
    }

    @Override
    public int getChargeEnergy() {
        // Returns 0 when the manager is absent or charges are disabled.
        return playerManager != null && playerManager.isChargeEnabled() ? playerManager.getChargeEnergy() : 0;
    }

    @Override
    public EquippedQuizzyAndBuff getEquippedQuizzyAndBuff() {
        // Looks up the slot for this topic's tournament type and returns its info only when the
        // equipped buff's type matches that tournament's buff type; otherwise it returns null.
        final String tournamentType =  tournamentManager.getTournamentType(topic.slug);
        String slotName = quizzyConfigManager.getSlotTypeName(tournamentType);
        BuffType buffType = quizzyConfigManager.getBuffTypeForTournament(tournamentType);
        EquippedQuizzyAndBuff equippedQuizzyAndBuff = quizzyConfigManager.getQuizzySlotInfo(slotName);
        if(equippedQuizzyAndBuff != null){
            if(equippedQuizzyAndBuff.getEquippedBuff() != null && equippedQuizzyAndBuff.getEquippedBuff().getType() == buffType){
                return equippedQuizzyAndBuff;
            }
        }
        return null;
    }

    @Override
    public void onSetTopBar() {

    }


}
