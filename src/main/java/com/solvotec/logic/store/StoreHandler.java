/*
 * Runs the store screen. When the scene starts it walks a chain of pengine tag requests and stores
 * each answer in solvotecConfigManager. It then fetches the sale config and the product list,
 * sorts the products into sections and hands the cards to the scene adapter. The requestState
 * field is the shared cursor that tells onTagRecieved which answer has arrived and which request
 * comes next. Cards built here are kept in booster, remove-ads and video lists so that purchase
 * and expiry callbacks can toggle them. Rewarded-ad cards run through a config fetch, a preload, a
 * ready wait, the ad itself, a currency grant and a persisted watch record that caps the video
 * cards.
 */
package com.solvotec.logic.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nordanix.pengine.OnTagRecieved;
import com.google.gson.Gson;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.pengine.LTVSale;
import com.solvotec.logic.pengine.Offers;
import com.solvotec.logic.pengine.VideoAchievement;
import com.solvotec.logic.pengine.VideoBooster;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.logic.store.cards.StoreCardHandler;
import com.solvotec.logic.store.cards.StoreEventListener;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.store.BaseStoreCardHandler;
import com.solvotec.ui.card.store.StoreCard;
import com.solvotec.ui.card.store.entity.StoreDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.loading.LoadingFullScreen;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.popupnotifications.AdReadyPopup;
import com.solvotec.ui.popupnotifications.GemsClaimedPopup;
import com.solvotec.ui.popupnotifications.NoRewardedAdAvailablePopup;
import com.solvotec.ui.popupnotifications.OfferWallRewardPopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.store.StoreSceneAdapter;
import com.solvotec.ui.store.StoreSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import app.events.AdImpressionEvent;
import app.events.AdReward;
import app.events.CurrencyGainEvent;
import app.events.GemCountUpdate;
import app.events.Player;
import app.events.ProductCategory;
import app.events.ProductType;
import app.events.PromotionOffer;
import app.events.GemSourceEvent;
import app.events.RewardEvent;
import app.events.RewardedAdManager;
import app.events.RgbColor;
import app.events.SaleConfigs;
import app.events.StoreItem;
import app.events.StoreOpenEvent;
import app.events.StoreProduct;
import app.events.TapEvent;
import app.events.TicketCountUpdate;
import app.events.TournamentCoinUpdate;
import app.events.TournamentPurchaseEvent;
import app.events.WalletChargeInfo;

import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the pengine tag callback, the listener for store card events, the store scene's handler
 * and the factory of card handlers, so most entry points are callbacks driven by the scene, the
 * cards or the tag engine rather than calls made inside this class.
 */
public class StoreHandler implements OnTagRecieved, StoreEventListener, StoreSceneHandler, BaseCardHandlerProvider<BaseStoreCardHandler> {
    /**
     * True while a no-rewarded-ad popup is on screen, so that showNoRewardedAdPopup does not stack
     * a second one. The popup's onClose callback sets it back to false.
     */
    public boolean noRewardedAdPopupShown;
    /**
     * When true, a successful ad response opens the ad-ready popup instead of granting the reward
     * at once, and the no-ad popup is suppressed. This class only ever sets it to false: in
     * onWatchRewardedAd and in both callbacks of the ad-ready popup.
     */
    public boolean rewardedAdPending;
    /**
     * Set to true every time showNoRewardedAdPopup runs, including calls that return early because
     * the popup is already showing.
     */
    public boolean noRewardedAdAvailable;
    /**
     * These three card lists are recreated empty on the first onStartScene of a scene and filled
     * by createCard according to each product's category. onProductTraded and
     * onActivationRunningOut walk them to disable or re-enable related cards, and the video list
     * is read when an ad reward is granted or a watch is recorded.
     */
    protected List<StoreCard> boosterCards;
    protected List<StoreCard> removeAdsCards;
    protected List<StoreCard> videoAchievementCards;
    /**
     * These four wallet streams are subscribed in onSetTopBar and released in onDestroyScene. The
     * ticket, charge and coin streams stay null when their feature check is off, which is why each
     * release is null-guarded.
     */
    protected Subscription gemCountSubscription;
    protected Subscription ticketCountSubscription;
    protected Subscription tournamentCoinSubscription;
    protected Subscription chargesSubscription;
    /**
     * Holds the last ad-unit configuration received in loadRewardedAd. The ready check in
     * waitForAdResponse tests rewardedAdLoader.isReady against this field, so it must be set
     * before the ready wait emits.
     */
    @VisibleForTesting
    AdUnitConfiguration adConfiguration;
    /**
     * Set by bindScene and read once by onStartScene for the TOPIC_SLUG and TOURNAMENT_TYPE keys
     * that go into the store-open event. onDestroyScene clears it.
     */
    Bundle sceneArguments;
    /**
     * Blocks a second ad-ready popup while one is open. Both callbacks of that popup reset it.
     */
    boolean adReadyPopupShown;
    private final String tag = StoreHandler.class.getSimpleName();
    private final TopBarWidgetAdapter topBarAdapter;
    private final Context context;
    private final Provider<StoreCardHandler> cardHandlerProvider;
    private final InAppPurchaser playStoreConnection;
    private final StoreManager storeManager;
    private final Router router;
    private final DailyRewardAdapter dailyRewardAdapter;
    private final AbManager abManager;
    private final StoreAnalyticsHandler boosterStateManager;
    private final FlavoredAccessHelper playServicesChecker;
    private final Activity activity;
    private final TranslationHandler translationHandler;
    private final Player localeProvider;
    private final Scheduler mainScheduler;
    private final PictureChooser pictureChooser;
    private final BannerAdHolder moPubBannerManager;
    private final WalletUpdater walletUpdater;
    private final ProductManager productManager;
    private final BuyAnotherNotificationPreferences buyAnotherPreferences;
    private final AnalyticsManager analyticsManager;
    private final WalletManager walletManager;
    private final RewardedAdManager rewardedAdLoader;
    private final AdvertisementManager advertisementManager;
    private final PopupNotificationsLayerHandler popupLayerHandler;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    private final FeatureAccessHelper featureFlags;
    private final PEngineManager pengineTagRequester;
    private final PlayerManager playerManager;
    private final FirebaseManager firebaseManager;
    private Subscription loadProductsSubscription;
    /**
     * Shows which step of the tag chain is awaited. onTagRecieved ignores answers while it is NONE
     * or GET_SALES_CONFIG, so a late answer that arrives after loadSalesConfig or loadProducts has
     * started does nothing.
     */
    private RequestState requestState;
    private Subscription salesSubscription;
    private LoadingFullScreen loadingScreen;
    /**
     * used to unsubscribe
     */
    private CompositeSubscription subscriptions;
    private StoreSceneAdapter sceneAdapter;
    private Subscription walletSubscription;
    /**
     * Holds the list last emitted by storeManager.loadProducts. loadProducts clears it before
     * fetching, and renderProducts appends the synthesized video products to the same list object
     * it is given.
     */
    private List<StoreProduct> products = new ArrayList<>();
    /**
     * Makes the setup in onStartScene run once per scene lifetime. Only onDestroyScene resets it,
     * so stopping and restarting the same scene does not refetch anything.
     */
    private boolean sceneStarted = false;
    private SolvotecConfigManager solvotecConfigManager;
    private ServerTimeManager serverTimeManager;
    /**
     * Server-time stamps of rewarded-video watches, one list per video sku. They are loaded from
     * walletManager under the keys "video_achievement_1" and "video_booster_1", and
     * recordVideoWatch saves them back under the same keys. The size of each list is the watch
     * count shown on the card.
     */
    private ArrayList<Long> videoAchievementTimestamps;
    private ArrayList<Long> videoBoosterTimestamps;

    /**
     * Besides storing its collaborators, it registers itself with storeManager and loads both
     * watch-timestamp lists. That way the video cards built later start from the saved watch
     * counts rather than from zero.
     */
    @Inject
    public StoreHandler(TopBarWidgetAdapter topBarAdapter, Context context,
                        Provider<StoreCardHandler> cardHandlerProvider, InAppPurchaser playStoreConnection,
                        StoreManager storeManager, Router router, DailyRewardAdapter dailyRewardAdapter,
                        AbManager abManager, StoreAnalyticsHandler boosterStateManager,
                        FlavoredAccessHelper playServicesChecker, Activity activity,
                        Player localeProvider, TranslationHandler translationHandler, @MainScheduler Scheduler mainScheduler,
                        PictureChooser pictureChooser, BannerAdHolder moPubBannerManager, WalletUpdater walletUpdater,
                        ProductManager productManager, BuyAnotherNotificationPreferences buyAnotherPreferences,
                        AnalyticsManager analyticsManager, WalletManager walletManager, RewardedAdManager rewardedAdLoader,
                        AdvertisementManager advertisementManager, PopupNotificationsLayerHandler popupLayerHandler,
                        PopupNotificationsLayerAdapter popupLayerAdapter, FeatureAccessHelper featureFlags,
                        SolvotecConfigManager solvotecConfigManager, PEngineManager pengineTagRequester,
                        PlayerManager playerManager, FirebaseManager firebaseManager, ServerTimeManager serverTimeManager) {
        this.topBarAdapter = topBarAdapter;
        this.context = context;
        this.cardHandlerProvider = cardHandlerProvider;
        this.playStoreConnection = playStoreConnection;
        this.storeManager = storeManager;
        this.router = router;
        this.dailyRewardAdapter = dailyRewardAdapter;
        this.boosterStateManager = boosterStateManager;
        this.abManager = abManager;
        this.playServicesChecker = playServicesChecker;
        this.activity = activity;
        this.localeProvider = localeProvider;
        this.translationHandler = translationHandler;
        this.mainScheduler = mainScheduler;
        this.pictureChooser = pictureChooser;
        this.moPubBannerManager = moPubBannerManager;
        this.walletUpdater = walletUpdater;
        this.productManager = productManager;
        this.buyAnotherPreferences = buyAnotherPreferences;
        this.analyticsManager = analyticsManager;
        this.walletManager = walletManager;
        this.rewardedAdLoader = rewardedAdLoader;
        this.advertisementManager = advertisementManager;
        this.popupLayerHandler = popupLayerHandler;
        this.popupLayerAdapter = popupLayerAdapter;
        this.featureFlags = featureFlags;
        this.solvotecConfigManager = solvotecConfigManager;
        this.storeManager.setStoreHandler(this);
        this.pengineTagRequester = pengineTagRequester;
        this.playerManager = playerManager;
        this.sceneStarted = false;
        this.firebaseManager = firebaseManager;
        this.serverTimeManager = serverTimeManager;
        videoAchievementTimestamps = walletManager.loadLongList("video_achievement_1");
        videoBoosterTimestamps = walletManager.loadLongList("video_booster_1");
    }

    /**
     * Only stores the adapter and the arguments. The cast assumes the scene object is a
     * StoreSceneAdapter and throws ClassCastException for any other type. The actual work waits
     * for onStartScene.
     */
    @Override
    public void onCreateScene(Object scene, Bundle arguments) {
        bindScene((StoreSceneAdapter) scene, arguments);
    }

    /**
     * Drops the adapter first, so that callbacks still in flight skip their UI work through the
     * sceneAdapter null checks scattered across this class. It then unsubscribes every stored
     * subscription. Pengine tag callbacks are not part of these subscriptions.
     */
    @Override
    public void onDestroyScene() {
        sceneStarted = false;
        sceneAdapter = null;
        sceneArguments = null;

        if (salesSubscription != null && !salesSubscription.isUnsubscribed()) {
            salesSubscription.unsubscribe();
        }

        if (loadProductsSubscription != null) {
            loadProductsSubscription.unsubscribe();
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        if (gemCountSubscription != null) {
            gemCountSubscription.unsubscribe();
        }

        if (ticketCountSubscription != null) {
            ticketCountSubscription.unsubscribe();
        }

        if (chargesSubscription != null) {
            chargesSubscription.unsubscribe();
        }

        if (tournamentCoinSubscription != null) {
            tournamentCoinSubscription.unsubscribe();
        }

        if (walletSubscription != null) {
            walletSubscription.unsubscribe();
        }

    }

    /**
     * Maps the raw tournament type from the scene arguments to the label used in analytics. For
     * example, "PVP_TICKET_TOURNAMENT" gives "Elite", while null or any unlisted type gives
     * "not-applicable".
     */
    private String tournamentTypeName(String tournamentType) {
        String name = "not-applicable";
        if ("PVP_TOURNAMENT".equals(tournamentType)) {
            name = "Regular";
        } else if ("PVP_TICKET_TOURNAMENT".equals(tournamentType)) {
            name = "Elite";
        } else if ("SP_TOURNAMENT".equals(tournamentType)) {
            name = "BRT";
        }
        return name;
    }

    @Override
    public void onStartScene() {

        // Runs only on the first start after creation or destroy. It resets requestState so that
        // no earlier chain step is still considered pending.
        if (!sceneStarted) {
            sceneStarted = true;
            requestState = RequestState.NONE;

            // The store-open event carries topic and tournament fields only when arguments were
            // bound. A missing TOPIC_SLUG is recorded as "not-applicable".
            StoreOpenEvent event = new StoreOpenEvent();

            if (sceneArguments != null) {
                String topic = sceneArguments.getString("TOPIC_SLUG");
                String tournamentType = sceneArguments.getString("TOURNAMENT_TYPE");
                event.setTopicSlug(topic == null ? "not-applicable" : topic)
                        .setTournamentType(tournamentTypeName(tournamentType));
            }
            analyticsManager.trackEvent(EventNames.STORE_OPEN, event);

            // The composite is created here, and the rewarded-ad flow adds to it later. Those
            // methods therefore need onStartScene to have run first, otherwise subscriptions is
            // still null.
            subscriptions = new CompositeSubscription();

            boosterCards = new ArrayList<>();
            removeAdsCards = new ArrayList<>();
            videoAchievementCards = new ArrayList<>();

            // Tab titles are translated from bracketed keys and passed to the adapter in one call,
            // in this fixed order.
            if (null != sceneAdapter) {
                String featured = translationHandler.translate("[[store-scene.featured_tab]]").toString();
                String tournament_coin_section_title = translationHandler.translate("[[store-scene.tournament-header]]").toString();
                String gems_section_title = translationHandler.translate("[[store-scene.gems-header]]").toString();
                String tickets_section_title = translationHandler.translate("[[store-scene.tickets-header]]").toString();
                String booster_section_title = translationHandler.translate("[[store-scene.booster-header]]").toString();
                String charges_section_title = translationHandler.translate("[[store-scene.charges-header]]").toString();
                String mystery_box_section_title = translationHandler.translate("[[store-scene.mystery-box-header]]").toString();
                sceneAdapter.updateTabTitle(featured, tournament_coin_section_title, gems_section_title, tickets_section_title, booster_section_title, charges_section_title, mystery_box_section_title);
                sceneAdapter.setNavigatorButton();
            }

            // The purchaser receives the router before any check that might show a dialog. The
            // wallet refresh is started regardless of which branch below is taken.
            playStoreConnection.setRouter(router);
            walletUpdater.refreshWalletStatus();

            // Falls back to "en" when no locale provider was injected. The closed-store messages
            // below are rendered in this language.
            String language = localeProvider != null ? localeProvider.getLocale() : "en";

            // While a purchase is still in progress the store does not load. It shows an error
            // dialog and marks the store as closed instead of starting the tag chain.
            if (playStoreConnection.isPurchaseInProgress()) {
                String errorMessage = "Error getting products from Play Store";
                AbstractSolvoTecDialog errorDialog =
                        ErrorDialog.build()
                                .setText(com.solvotec.ui.R.string.solvotec_dialog_text_error_with_parameter)
                                .setParams(errorMessage)
                                .setTracker(StoreHandler.class,
                                        "onCreateScene",
                                        errorMessage + ", mService is null");
                router.showSolvoTecDialog(errorDialog);

                if (null != sceneAdapter) {
                    sceneAdapter.showStoreAsClosed("[[store-scene.closed-main-text]]",
                            "[[store-scene.closed-secondary-text]]",
                            language);
                }
            } else if (!playServicesChecker.isAvailable(activity) && sceneAdapter != null) {
                String errorMessage = "[[store-scene.closed-missing-google-play-services]]";
                sceneAdapter.showStoreAsClosed(errorMessage, null, language);
            } else {
                requestStoreData();
            }
        }
    }

    public void bindScene(StoreSceneAdapter adapter, Bundle arguments) {
        sceneAdapter = adapter;
        sceneArguments = arguments;
    }

    /**
     * Starts a full reload: it shows the refresh indicator and empties the pending and recent item
     * sets that the tag answers refill, then begins the chain with the no-ads tag. The refresh
     * indicator is turned off again in the loadProducts callbacks. Without a bound adapter nothing
     * happens.
     */
    private void requestStoreData() {
        if (sceneAdapter != null) {
            sceneAdapter.setRefresh(true);
            solvotecConfigManager.clearPendingItems();
            solvotecConfigManager.clearRecentItems();
            requestPengineTag("getNoAdsPackByLTV");
        }
    }

    /**
     * Records which answer is expected before asking for it, because the answer arrives through
     * onTagRecieved without any link to the request. An unlisted tag name leaves requestState
     * unchanged.
     */
    private void requestPengineTag(String tag) {
        switch (tag) {
            case "getNoAdsPackByLTV":
                requestState = RequestState.GET_NOADS_TAG;
                break;
            case "getSaleByLTV":
                requestState = RequestState.GET_SALES_TAG;
                break;
            case "getStarterPacks":
                requestState = RequestState.GET_STARTER_PACKS;
                break;
            case "getMultiPackPacks":
                requestState = RequestState.GET_MULTI_PACKS;
                break;
            case "getVideoAdAchievements":
                requestState = RequestState.GET_VIDEO_ACHIEVEMENT;
                break;
            case "getVideoXpBooster":
                requestState = RequestState.GET_VIDEO_XP_BOOSTER;
                break;
        }

        // When no engine is available the remaining tag steps are skipped and the code jumps
        // straight to the sale config, so the store still loads, just without the tag-driven
        // items.
        if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
            pengineTagRequester.getTag(this, tag, "{}");
        } else {
            loadSalesConfig();
        }

    }

    /**
     * The sale-config fetch is only a gate before the product load. onCompleted and onError both
     * continue to loadProducts, so a failed config never blocks the store.
     */
    private void loadSalesConfig() {
        requestState = RequestState.GET_SALES_CONFIG;
        salesSubscription = solvotecConfigManager.fetchSaleConfig()
                .observeOn(mainScheduler)
                .subscribe(new Observer<SaleConfigs>() {
                    @Override
                    public void onCompleted() {
                        loadProducts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadProducts();
                    }

                    @Override
                    public void onNext(SaleConfigs saleConfigs) {
                        handleSaleConfig(saleConfigs);
                    }

                    public void handleSaleConfig(SaleConfigs saleConfigs) {

                    }
                });
    }

    /**
     * Resetting requestState first makes any late tag answer a no-op. The two LTV callbacks are
     * removed again here because this step can be reached from the fallback path without them ever
     * having been removed.
     */
    private void loadProducts() {
        requestState = RequestState.NONE;

        if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
            pengineTagRequester.removeTagCallback("getNoAdsPackByLTV");
            pengineTagRequester.removeTagCallback("getSaleByLTV");
        }

        // Empties the shared product list before the new fetch, so an error leaves no stale
        // products behind to render.
        this.products.clear();
        loadProductsSubscription = storeManager.loadProducts()
                .observeOn(mainScheduler)
                .subscribe(new Observer<List<StoreProduct>>() {
                    // On completion, an empty result shows the closed-store message. Otherwise
                    // whatever onNext stored last is rendered. The refresh indicator is turned off
                    // in both cases.
                    @Override
                    public void onCompleted() {
                        if (products.isEmpty() && sceneAdapter != null) {
                            String language = localeProvider != null ? localeProvider.getLocale() : "en";
                            sceneAdapter.showStoreAsClosed("[[store-scene.closed-main-text]]",
                                    "[[store-scene.closed-secondary-text]]",
                                    language);
                        } else {
                            renderProducts(products);
                        }
                        if (sceneAdapter != null) {
                            sceneAdapter.setRefresh(false);
                        }
                    }

                    // A failed product load shows an error dialog and the closed-store message,
                    // and it also turns off the refresh indicator that requestStoreData switched
                    // on.
                    @Override
                    public void onError(Throwable e) {
                        if (sceneAdapter != null) {
                            sceneAdapter.setRefresh(false);
                        }
                        String language = localeProvider != null ? localeProvider.getLocale() : "en";
                        Log.e(tag, "error getting products", e);
                        String errorMessage = "Error getting products from server or Play Store";
                        AbstractSolvoTecDialog errorDialog =
                                ErrorDialog.build()
                                        .setText(com.solvotec.ui.R.string.solvotec_dialog_text_error_with_parameter)
                                        .setParams(errorMessage)
                                        .setTracker(StoreHandler.class,
                                                "onCreateScene",
                                                "Error getting products from StoreManager",
                                                e);

                        router.showSolvoTecDialog(errorDialog);
                        if (sceneAdapter != null) {
                            sceneAdapter.showStoreAsClosed("[[store-scene.closed-main-text]]",
                                    "[[store-scene.closed-secondary-text]]",
                                    language);
                        }
                    }

                    // Each emission replaces the field rather than adding to it, so only the last
                    // list emitted before completion is rendered.
                    @Override
                    public void onNext(List<StoreProduct> products) {
                        StoreHandler.this.products = products;
                    }
                });
    }


    /**
     * Sorts the products into per-section lists by productType and then by category, and adds the
     * two synthesized video products first. It then builds each tab from its lists in a fixed
     * section order and passes the cards to the adapter under a slot index. It finishes by pushing
     * the current wallet values to the tabs.
     */
    @VisibleForTesting
    protected void renderProducts(List<StoreProduct> products) {
        List<BaseCardView> cardsToRender = new ArrayList<>();

        List<StoreProduct> boostersProducts = new ArrayList<>();

        List<StoreProduct> gems = new ArrayList<>();
        List<StoreProduct> tickets = new ArrayList<>();
        List<StoreProduct> mysteryBox = new ArrayList<>();
        List<StoreProduct> saleQuizCoin = new ArrayList<>();
        List<StoreProduct> bestDealQuizCoin = new ArrayList<>();
        List<StoreProduct> quizCoin = new ArrayList<>();
        List<StoreProduct> saleGems = new ArrayList<>();
        List<StoreProduct> bestDealsGems = new ArrayList<>();
        List<StoreProduct> saleTickets = new ArrayList<>();
        List<StoreProduct> bestDealsTickets = new ArrayList<>();
        List<StoreProduct> earnCoins = new ArrayList<>();
        List<StoreProduct> earnGems = new ArrayList<>();
        List<StoreProduct> earnTickets = new ArrayList<>();
        List<StoreProduct> earnCharges = new ArrayList<>();
        List<StoreProduct> charges = new ArrayList<>();

        List<StoreProduct> saleCharges = new ArrayList<>();
        List<StoreProduct> freeStuffProducts = new ArrayList<>();
        List<StoreProduct> rewardedAdsProducts = new ArrayList<>();
        List<StoreProduct> removeAdsProducts = new ArrayList<>();
        List<StoreProduct> bestDealsBooster = new ArrayList<>();
        List<StoreProduct> bestDealsMysteryBox = new ArrayList<>();
        List<StoreProduct> saleChargesProducts = new ArrayList<>();
        List<StoreProduct> bestDealsChargesProducts = new ArrayList<>();
        List<StoreProduct> multiPacks = new ArrayList<>();
        List<StoreProduct> starterPacks = new ArrayList<>();
        // Ids taken from the config manager. A mystery-box product is shown in its own section
        // only when its productId appears in this list.
        List<String> pengineTagItems = solvotecConfigManager.getStoreItems();
        List<StoreProduct> videoAchievements = new ArrayList<>();
        List<StoreProduct> videoBoosters = new ArrayList<>();


        // These calls append their products to the same list that is iterated next, which is why
        // the video items then reach the MultiPack branch.
        addVideoAchievementProduct(products);
        addVideoBoosterProduct(products);

        for (StoreProduct product : products) {

            // Products with no type are skipped silently. A type that no case handles reaches the
            // default branch and is only logged.
            if (product.productType == null) {
                continue;
            }

            switch (product.productType) {
                case GemPack:
                    // A product goes into the sale section only if it is both in the Sales
                    // category and flagged isSaleProduct. A Sales product without the flag matches
                    // none of these branches and is dropped.
                    if (product.category == ProductCategory.Sales && product.isSaleProduct) {
                        saleGems.add(product);
                    } else if (product.category == ProductCategory.BestDeals) {
                        bestDealsGems.add(product);
                    } else if (product.category == ProductCategory.GemPack) {
                        gems.add(product);
                    }
                    break;
                case QuizCoinPack:
                    if (product.category == ProductCategory.Sales && product.isSaleProduct) {
                        saleQuizCoin.add(product);
                    } else if (product.category == ProductCategory.BestDeals) {
                        bestDealQuizCoin.add(product);
                    } else if (product.category == ProductCategory.QuizCoin) {
                        quizCoin.add(product);
                    }
                    break;
                case ticketPack:
                    // With the ticket UI turned off, ticket packs are dropped entirely rather than
                    // moved to another section. The same applies to the ticket reward and
                    // offer-wall products further down.
                    if (featureFlags.isTicketUiEnabled()) {
                        if (product.category == ProductCategory.Sales && product.isSaleProduct) {
                            saleTickets.add(product);
                        } else if (product.category == ProductCategory.BestDeals) {
                            bestDealsTickets.add(product);
                        } else if (product.category == ProductCategory.TicketPack) {
                            tickets.add(product);
                        }
                    }
                    break;
                case Booster:
                    if (product.category == ProductCategory.BestDeals) {
                        bestDealsBooster.add(product);
                    } else if (product.category == ProductCategory.Booster) {
                        boostersProducts.add(product);
                    }
                    break;
                case MysteryBox:
                    if (product.category == ProductCategory.BestDeals) {
                        bestDealsMysteryBox.add(product);
                    } else if (product.category == ProductCategory.MysteryBox && pengineTagItems.contains(product.productId)) {
                        mysteryBox.add(product);
                    }
                    break;
                case RemoveAds:
                    removeAdsProducts.add(product);
                    break;
                case RewardedAdQuizCoins:
                    earnCoins.add(product);
                    break;
                case RewardedAdGems:
                case OfferWallPack:
                    earnGems.add(product);
                    break;
                case RewardedAdTickets:
                case TicketOfferWallPack:
                    if (featureFlags.isTicketUiEnabled()) {
                        earnTickets.add(product);
                    }
                    break;
                case EnergyPack:
                case EnergyRefillPack:
                    if (product.category == ProductCategory.Sales && product.isSaleProduct) {
                        saleCharges.add(product);
                    } else if (product.category == ProductCategory.BestDeals) {
                        bestDealsChargesProducts.add(product);
                    } else if (product.category == ProductCategory.EnergyPack || product.category == ProductCategory.EnergyRefillPack) {
                        charges.add(product);
                    }
                    break;
                // MultiPack covers three groups. The MultiPack category goes to multi packs. The
                // VideoAchievement category is split by productId into the booster video and the
                // achievement video. Any other category goes to starter packs.
                case MultiPack:
                    if (product.category == ProductCategory.MultiPack) {
                        multiPacks.add(product);
                    } else if (product.category == ProductCategory.VideoAchievement) {
                        if (product.productId.equals("video_booster_1")) {
                            videoBoosters.add(product);
                        } else {
                            videoAchievements.add(product);
                        }
                    } else {
                        starterPacks.add(product);
                    }
                    break;
                default:
                    Log.w(tag, "Unhandled sorting of products before rendering UI");
            }
        }

        // Each block fills one tab. It resets the card list, appends the non-empty sections in
        // order, and the first card of each section carries that section's title. The list is then
        // handed to the adapter with the index of the tab's slot.
        cardsToRender.clear();
        if (!videoAchievements.isEmpty()) {
            cardsToRender = addCardsForSection(videoAchievements, cardsToRender, "[[store-scene.video_achievement]]");
        }
        if (!starterPacks.isEmpty()) {
            cardsToRender = addCardsForSection(starterPacks, cardsToRender, "[[store-scene.starter_pack]]");
        }
        if (!multiPacks.isEmpty()) {
            cardsToRender = addCardsForSection(multiPacks, cardsToRender, "[[store-scene.multi_pack]]");
        }
        if (!removeAdsProducts.isEmpty()) {
            cardsToRender = addCardsForSection(removeAdsProducts, cardsToRender, "[[store-scene.best-deals]]");
        }
        // replaceCards is skipped when a tab ends up with no cards, so a tab that becomes empty
        // keeps whatever cards it was last given.
        if (cardsToRender.size() > 0 && null != sceneAdapter) {
            sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 0);
        }

        cardsToRender.clear();
        if (!saleQuizCoin.isEmpty()) {
            cardsToRender = addCardsForSection(saleQuizCoin, cardsToRender, "[[store-scene.sale]]");
        }
        if (!bestDealQuizCoin.isEmpty()) {
            cardsToRender = addCardsForSection(bestDealQuizCoin, cardsToRender, "[[store-scene.best-deals]]");
        }
        if (!quizCoin.isEmpty()) {
            cardsToRender = addCardsForSection(quizCoin, cardsToRender, "[[store-scene.tournament-header]]");
        }
        if (!earnCoins.isEmpty()) {
            cardsToRender = addCardsForSection(earnCoins, cardsToRender, "[[store-scene.earn-coin-header]]");
        }
        if (cardsToRender.size() > 0 && null != sceneAdapter) {
            sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 1);
        }

        cardsToRender.clear();
        if (!saleGems.isEmpty()) {
            cardsToRender = addCardsForSection(saleGems, cardsToRender, "[[store-scene.sale]]");
        }
        if (!bestDealsGems.isEmpty()) {
            cardsToRender = addCardsForSection(bestDealsGems, cardsToRender, "[[store-scene.best-deals]]");
        }
        if (!gems.isEmpty()) {
            cardsToRender = addCardsForSection(gems, cardsToRender, "[[store-scene.gems-header]]");
        }
        if (!earnGems.isEmpty()) {
            cardsToRender = addCardsForSection(earnGems, cardsToRender, "[[store-scene.earn-gems-header]]");
        }
        if (cardsToRender.size() > 0 && null != sceneAdapter) {
            sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 2);
        }

        cardsToRender.clear();
        if (!saleTickets.isEmpty()) {
            cardsToRender = addCardsForSection(saleTickets, cardsToRender, "[[store-scene.sale]]");
        }
        if (!bestDealsTickets.isEmpty()) {
            cardsToRender = addCardsForSection(bestDealsTickets, cardsToRender, "[[store-scene.best-deals]]");
        }
        if (!tickets.isEmpty()) {
            cardsToRender = addCardsForSection(tickets, cardsToRender, "[[store-scene.tickets-header]]");
        }
        if (!earnTickets.isEmpty()) {
            cardsToRender = addCardsForSection(earnTickets, cardsToRender, "[[store-scene.earn-ticket-header]]");
        }
        if (cardsToRender.size() > 0 && null != sceneAdapter) {
            sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 3);
        }

        // isChargeEnabled() as written in this class returns false, so this block runs only where
        // that method is overridden.
        if (isChargeEnabled()) {
            cardsToRender.clear();
            if (!saleCharges.isEmpty()) {
                cardsToRender = addCardsForSection(saleCharges, cardsToRender, "[[store-scene.sale]]");
            }
            if (!bestDealsChargesProducts.isEmpty()) {
                cardsToRender = addCardsForSection(bestDealsChargesProducts, cardsToRender, "[[store-scene.best-deals]]");
            }
            if (!charges.isEmpty()) {
                cardsToRender = addCardsForSection(charges, cardsToRender, "[[store-scene.charges-header]]");
            }
            if (!earnCharges.isEmpty()) {
                cardsToRender = addCardsForSection(earnCharges, cardsToRender, "[[store-scene.earn-ticket-header]]");
            }
            if (cardsToRender.size() > 0 && null != sceneAdapter) {
                sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 6);
            }
        }

        cardsToRender.clear();
        if (!videoBoosters.isEmpty()) {
            cardsToRender = addCardsForSection(videoBoosters, cardsToRender, "[[store_rv_booster_title]]");
        }
        if (!bestDealsBooster.isEmpty()) {
            cardsToRender = addCardsForSection(bestDealsBooster, cardsToRender, "[[store-scene.best-deals]]");
        }
        if (!boostersProducts.isEmpty()) {
            cardsToRender = addCardsForSection(boostersProducts, cardsToRender, "[[store-scene.booster-header]]");
        }
        if (cardsToRender.size() > 0 && null != sceneAdapter) {
            sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 4);
        }

        cardsToRender.clear();
        if (!bestDealsMysteryBox.isEmpty()) {
            cardsToRender = addCardsForSection(bestDealsMysteryBox, cardsToRender, "[[store-scene.best-deals]]");
        }
        if (!mysteryBox.isEmpty()) {
            cardsToRender = addCardsForSection(mysteryBox, cardsToRender, "[[store-scene.mystery-box-header]]");
        }
        if (cardsToRender.size() > 0 && null != sceneAdapter) {
            sceneAdapter.replaceCards(cardsToRender.toArray(new BaseCardView[cardsToRender.size()]), 5);
        }

        // The wallet values are pushed to the tabs even when no product section was rendered.
        if (null != sceneAdapter) {
            sceneAdapter.updateTab(walletManager.getCoins(), walletManager.getRewardCount(), walletManager.getCount(), walletManager.getCharges());
        }
    }

    /**
     * Builds the synthetic booster video product when solvotecConfigManager.enabled is set. It
     * offers 100 gems per watch with a target of 15 watches, and it is appended only while fewer
     * than 15 watches are recorded. For example, 15 stored timestamps give watchCount 15, so the
     * card disappears from the next render.
     */
    private void addVideoBoosterProduct(List<StoreProduct> products) {
        long curTime = serverTimeManager.getCurrentTime();
        Date date = new Date(curTime);
        String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        // 2*24*60*60*1000 is 172,800,000 ms, which fits in an int. The list is cleared when the
        // first stamp is over 48 hours old or falls on another weekday name. A stamp taken Monday
        // 23:00 is cleared at Tuesday 01:00 because the day differs, even though only two hours
        // have passed.
        long millis48h = 2 * 24 * 60 * 60 * 1000;
        // The weekday is computed from server time with the default time zone and English day
        // names, so that it can be compared with the saved stamp's day string.
        if (videoBoosterTimestamps.size() > 0) {
            long savedTime = videoBoosterTimestamps.get(0);
            Date curDate = new Date(savedTime);
            String savedDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(curDate);
            if ((curTime - savedTime) > millis48h || !savedDay.equals(day)) {
                videoBoosterTimestamps.clear();
                walletManager.saveLongList("video_booster_1", videoBoosterTimestamps);
            }
        }
        int watchCount = videoBoosterTimestamps.size();
        // enabled is set from the getVideoXpBooster tag answer. If that tag was never answered,
        // its value is whatever solvotecConfigManager holds.
        if (solvotecConfigManager.enabled) {
            StoreProduct storeProduct = new StoreProduct();
            storeProduct.category = ProductCategory.VideoAchievement;
            storeProduct.productType = ProductType.MultiPack;
            storeProduct.productId = "video_booster_1";
            RgbColor col = new RgbColor();
            col.blue = 255;
            col.red = 255;
            col.green = 255;
            storeProduct.color = col;
            storeProduct.available = true;
            storeProduct.amount = 1;
            storeProduct.active = false;
            String title = translationHandler.translate("[[store_rv_booster_header]]").toString();
            String description = translationHandler.translate("[[store_rv_booster_desc]]").toString();
            storeProduct.title = title;
            storeProduct.description = description;
            storeProduct.slug = "Continue";
            storeProduct.icon = "https://solvotec-store.imgix.net/products/double.icon.png";
            storeProduct.activeIcon = "";
            storeProduct.price = "1";
            storeProduct.rvAmount = 100;
            storeProduct.rvCount = watchCount;
            storeProduct.rvTarget = 15;

            storeProduct.children = new ArrayList<>();
            StoreItem gemRainItem = new StoreItem();
            storeProduct.rvType = "gem_pack_reward_1";
            gemRainItem.icon = "https://solvotec-store.imgix.net/products/gem_icon.png";
            PromotionOffer template = new PromotionOffer();
            template.amount = 100;
            gemRainItem.template = template;
            gemRainItem.title = "100";

            storeProduct.children.add(gemRainItem);

            // The product is fully built even when the cap has been reached. The cap only decides
            // whether it is appended to the list.
            if (watchCount < 15) {
                products.add(storeProduct);
            }
        }
    }

    /**
     * Builds the daily achievement video product from the offer whose Day matches today's English
     * weekday name. The reward type, amount and target come from that offer. Without an
     * achievement config, or without an offer for today, nothing is added and the watch list is
     * left untouched.
     */
    private void addVideoAchievementProduct(List<StoreProduct> products) {
        Offers offer = null;
        long curTime = serverTimeManager.getCurrentTime();
        Date date = new Date(curTime);
        String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        if (solvotecConfigManager.achievement != null) {
            // The first offer whose Day equals today's name wins, so duplicate entries for the
            // same day after it are ignored.
            for (Offers off : solvotecConfigManager.achievement.offers) {
                if (day.equals(off.Day)) {
                    offer = off;
                    break;
                }
            }
        }
        if (offer != null) {
            // Same reset rule as the booster video: the stored watches are discarded when the
            // first one is over 48 hours old or from another weekday. A new day therefore starts
            // again from zero watches.
            long millis48h = 2 * 24 * 60 * 60 * 1000;
            if (videoAchievementTimestamps.size() > 0) {
                long savedTime = videoAchievementTimestamps.get(0);
                Date curDate = new Date(savedTime);
                String savedDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(curDate);
                if ((curTime - savedTime) > millis48h || !savedDay.equals(day)) {
                    videoAchievementTimestamps.clear();
                    walletManager.saveLongList("video_achievement_1", videoAchievementTimestamps);
                }
            }
            int watchCount = videoAchievementTimestamps.size();
            StoreProduct storeProduct = new StoreProduct();
            storeProduct.category = ProductCategory.VideoAchievement;
            storeProduct.productType = ProductType.MultiPack;
            storeProduct.productId = "video_achievement_1";
            RgbColor col = new RgbColor();
            col.blue = 255;
            col.red = 255;
            col.green = 255;
            storeProduct.color = col;
            storeProduct.available = true;
            storeProduct.amount = 1;
            storeProduct.active = false;

            setAchievementTexts(storeProduct, offer);

            storeProduct.slug = "Continue";
            storeProduct.icon = "https://solvotec-store.imgix.net/products/ic_solvotec_vid.png";
            storeProduct.activeIcon = "";
            storeProduct.price = "1";
            storeProduct.rvAmount = offer.Amount;
            storeProduct.rvCount = watchCount;
            storeProduct.rvTarget = offer.Max;

            storeProduct.children = new ArrayList<>();
            StoreItem gemRainItem = new StoreItem();

            // Selects the reward sku and the icon of the child item from the offer type. A type
            // other than Tickets, Coins or Gems leaves rvType and the child icon unset.
            switch (offer.Type) {
                case "Tickets":
                    storeProduct.rvType = "ticket_pack_reward_1";
                    gemRainItem.icon = "https://solvotec-store.imgix.net/products/ic_ticket_store.png";
                    break;
                case "Coins":
                    storeProduct.rvType = "quizcoin_reward_pack_1";
                    gemRainItem.icon = "https://solvotec-store.imgix.net/products/coin_icon_small.png";
                    break;
                case "Gems":
                    storeProduct.rvType = "gem_pack_reward_1";
                    gemRainItem.icon = "https://solvotec-store.imgix.net/products/gem_icon.png";
                    break;
            }

            PromotionOffer template = new PromotionOffer();
            template.amount = offer.Amount;
            gemRainItem.template = template;
            gemRainItem.title = String.valueOf(offer.Amount);

            storeProduct.children.add(gemRainItem);

            // The card is shown only while the watch count is below the offer's Max. For example,
            // with Max 5 and five stored watches it is left out.
            if (watchCount < offer.Max) {
                products.add(storeProduct);
            }
        }
    }

    /**
     * Picks the translated title and description for the offer's weekday. A Day value outside the
     * seven English names leaves the product's title and description unchanged.
     */
    private void setAchievementTexts(StoreProduct storeProduct, Offers off) {
        String title;
        String desc;
        switch (off.Day) {
            case "Monday":
                title = translationHandler.translate("[[store_rv_achievement_title_mon]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_mon]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
            case "Tuesday":
                title = translationHandler.translate("[[store_rv_achievement_title_tue]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_tue]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
            case "Wednesday":
                title = translationHandler.translate("[[store_rv_achievement_title_wed]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_wed]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
            case "Thursday":
                title = translationHandler.translate("[[store_rv_achievement_title_thu]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_thu]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
            case "Friday":
                title = translationHandler.translate("[[store_rv_achievement_title_fri]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_fri]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
            case "Saturday":
                title = translationHandler.translate("[[store_rv_achievement_title_sat]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_sat]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
            case "Sunday":
                title = translationHandler.translate("[[store_rv_achievement_title_sun]]").toString();
                desc = translationHandler.translate("[[store_rv_achievement_desc_sun]]").toString();
                storeProduct.title = title;
                storeProduct.description = desc;
                break;
        }
    }

    /**
     * Configures the top bar and subscribes to the wallet streams that keep its counters current.
     * Each stream is observed on the main scheduler before the counts are formatted with
     * abbreviations, and each subscription is stored in a field so onDestroyScene can release it.
     */
    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle("[[store-scene.title]]");
        topBarAdapter.setNormalTopBar();
        topBarAdapter.hideFunctionalButton();
        gemCountSubscription = walletManager.getGemsObservable()
                .observeOn(mainScheduler)
                .subscribe(new Action1<GemCountUpdate>() {
                    @Override
                    public void call(GemCountUpdate gemCountUpdate) {
                        onGemCountUpdate(gemCountUpdate);
                    }

                    public void onGemCountUpdate(GemCountUpdate gemCountUpdate) {
                        int newGemCount = gemCountUpdate.getCount();

                        String text = translationHandler.getFormatHelper().toTextWithAbbreviation(newGemCount);
                        topBarAdapter.showGemCnt(text);
                    }
                });


        // The ticket counter is subscribed only when the ticket UI is enabled, and it is hidden
        // otherwise.
        if (featureFlags.isTicketUiEnabled()) {
            ticketCountSubscription = walletManager.getTicketsObservable()
                    .observeOn(mainScheduler)
                    .subscribe(new Action1<TicketCountUpdate>() {
                        @Override
                        public void call(TicketCountUpdate ticketCountUpdate) {
                            onTicketCountUpdate(ticketCountUpdate);
                        }

                        public void onTicketCountUpdate(TicketCountUpdate ticketCountUpdate) {
                            int newTicketCount = ticketCountUpdate.getCount();

                            String text = translationHandler.getFormatHelper().toTextWithAbbreviation(newTicketCount);
                            topBarAdapter.showTicketCount(text);
                        }
                    });
        } else {
            topBarAdapter.hideTicketCount();
        }

        // Charge updates do not touch the top bar. They only refresh the scene's tab values, using
        // the current wallet getters rather than the emitted value.
        if (playerManager.isChargeEnabled()) {
            chargesSubscription = walletManager.getChargesObservable()
                    .observeOn(mainScheduler)
                    .subscribe(new Action1<WalletChargeInfo>() {
                        @Override
                        public void call(WalletChargeInfo charges) {
                            onChargesUpdate(charges);
                        }

                        public void onChargesUpdate(WalletChargeInfo charges) {
                            if (sceneAdapter != null) {
                                sceneAdapter.updateTab(walletManager.getCoins(), walletManager.getRewardCount(), walletManager.getCount(), walletManager.getCharges());
                            }
                        }
                    });
        } else {
            topBarAdapter.hideTicketCount();
        }

        // The tournament coin layout is shown and fed from the coin stream only when tournaments
        // are enabled.
        if (!featureFlags.isTournamentsEnabled()) {
            topBarAdapter.hideTournamentCoinLayout();
        } else {
            topBarAdapter.showTournamentCoinLayout();
            tournamentCoinSubscription = walletManager.getCoinsObservable()
                    .observeOn(mainScheduler)
                    .subscribe(new Action1<TournamentCoinUpdate>() {
                        @Override
                        public void call(TournamentCoinUpdate tournamentCoinUpdate) {
                            onTournamentCoinUpdate(tournamentCoinUpdate);
                        }

                        public void onTournamentCoinUpdate(TournamentCoinUpdate tournamentCoinUpdate) {
                            int newTournamentCoinCount = tournamentCoinUpdate.getCount();

                            String text = translationHandler.getFormatHelper().toTextWithAbbreviation(newTournamentCoinCount);
                            topBarAdapter.showTournamentCoin(text);
                        }
                    });
        }
    }


    @Override
    public void onStopScene() {

    }

    /**
     * Returns a fresh handler from the provider for each StoreCard, with this class set as its
     * event listener, so that card taps come back to onProductTraded, onWatchRewardedAd and the
     * other callbacks. Any other card type gets null.
     */
    @Override
    public BaseStoreCardHandler getCardHandler(BaseCardView cardView) {
        if (cardView instanceof StoreCard) {
            StoreCardHandler cardHandler = cardHandlerProvider.get();
            cardHandler.eventListener = this;
            return cardHandler;
        }

        return null;
    }

    /**
     * Appends one card per product and returns the same list it was given. Only index 0 receives
     * the section title, and every card except the last has hasLineFeed true. For example, three
     * products give titles [title, null, null] and line feeds [true, true, false].
     */
    @VisibleForTesting
    protected List<BaseCardView> addCardsForSection(List<StoreProduct> prods, List<BaseCardView> cardsToRender, String sectionTitle) {
        for (int i = 0; i < prods.size(); i++) {
            // Refill packs are skipped while the wallet balance is zero or below. Every other
            // category is always added.
            if (!prods.get(i).category.equals(ProductCategory.EnergyRefillPack) || walletManager.getBalance() > 0) {
                boolean isLastProduct = (i == prods.size() - 1);
                boolean isFirstProduct = (i == 0);
                cardsToRender.add(createCard(prods.get(i), !isLastProduct, isFirstProduct ? sectionTitle : null));
            }
        }
        return cardsToRender;
    }

    /**
     * Builds the card's UI data from the product, chooses the multipack layout for the MultiPack
     * type and files the card into the lists that the purchase and expiry callbacks use. The
     * product object itself is modified in place: its title, gems price and icon fields are
     * overwritten here.
     */
    @VisibleForTesting
    protected StoreCard createCard(StoreProduct product, boolean hasLineFeed, String sectionTitle) {
        StoreCard resultCard;

        String description = product.description;
        boolean isProductAvailable = product.available;
        int resId = com.solvotec.ui.R.layout.card_store;

        if (product.productType.equals(ProductType.MultiPack)) {
            resId = com.solvotec.ui.R.layout.card_store_multipack;
        }

        // For energy packs the amount is put in front of the title. For example, amount 3 and
        // title "Charges" become "3 Charges".
        if (product.category.equals(ProductCategory.EnergyPack)) {
            product.title = String.format("%s %s",product.amount,product.title);
        }
        // A refill is priced for the missing charges only. For example, capacity 10 and balance 4
        // give a title prefix of 6 and multiply a gems price of 5 up to 30.
        if (product.category.equals(ProductCategory.EnergyRefillPack)) {
            Charges charges = walletManager.getCharges();
            product.title = String.format("%s %s",charges.getCapacity() - charges.getBalance(),product.title);
            product.gemsPrice = product.gemsPrice * (charges.getCapacity() - charges.getBalance());
        }


        boolean isAlreadyPurchased = false;
        // A booster whose boost level is at or below the current daily-reward booster is shown as
        // unavailable and already purchased, and its description is replaced by the translated
        // notice with that current level. The best-deal quint_booster_2 follows the same rule.
        if (product.category.equals(ProductCategory.Booster)) {
            if (product.boostLevel <= dailyRewardAdapter.getCurrentDailyRewardBooster()) {
                isProductAvailable = false;
                isAlreadyPurchased = true;
                description = translationHandler.translate("[[store-scene.already-have-daily-reward-bonus]]", dailyRewardAdapter.getCurrentDailyRewardBooster());
            }
        }
        if (product.category.equals(ProductCategory.BestDeals)) {
            if (product.slug.equals("quint_booster_2")) {
                if (product.boostLevel <= dailyRewardAdapter.getCurrentDailyRewardBooster()) {
                    isProductAvailable = false;
                    isAlreadyPurchased = true;
                    description = translationHandler.translate("[[store-scene.already-have-daily-reward-bonus]]", dailyRewardAdapter.getCurrentDailyRewardBooster());
                }
            }
        }

        // Icon fields are rewritten to the URLs resolved by pictureChooser before they are copied
        // into the card data.
        product.icon = pictureChooser.getStoreImageUrl(product.icon);
        product.activeIcon = pictureChooser.getStoreImageUrl(product.activeIcon);

        // The header badge has a fixed precedence: best value first (blue), then most popular
        // (yellow), then the sale discount text (yellow). With none of these flags, header stays
        // null and the color is 0.
        String header = null;
        int headerColor = com.solvotec.core.R.color.yellow_secondary;
        if (product.bestValue) {
            header = translationHandler.translate("[[store-scene.best-value]]").toString();
            headerColor = com.solvotec.core.R.color.blue_primary_sp;
        } else if (product.mostPopular) {
            header = translationHandler.translate("[[store-scene.most-popular]]").toString();
        } else if (product.isSaleProduct) {
            header = product.saleDiscount + " " + translationHandler.translate("[[store-scene.discount-offer]]").toString();
        } else {
            headerColor = 0;
        }

        String in = translationHandler.translate("[[popup-scene.in]]").toString();
        StoreDataUi storeData = new StoreDataUi(
                hasLineFeed,
                sectionTitle,
                product.title,
                description,
                isAlreadyPurchased,
                product.price,
                product.icon,
                product.activeIcon,
                product.productId,
                isProductAvailable,
                product.category,
                product.secondsRemaining,
                product.duration,
                product.color,
                product.active,
                product.slug,
                product.gemsPrice,
                header,
                headerColor,
                product.amount,
                product.productType,
                product.saleStrikedOutPrice,
                product.saleEndTime,
                product.isSaleProduct,
                product.children,
                walletManager,
                true,
                in,
                product.ticketPrice,
                product.rvTarget,
                product.rvCount,
                product.rvType,
                product.rvAmount);
        resultCard = new StoreCard(context, storeData, this, resId);

        // When an active prompt product has the same boost level as this booster, the card is
        // rebuilt. The new card takes its availability, remaining seconds and duration from the
        // prompt product, is marked active, and has its sale end time cleared.
        StoreProduct promptProduct = productManager.getPromptProduct();
        if (promptProduct != null && promptProduct.active) {
            if (product.category.equals(ProductCategory.Booster) && promptProduct.boostLevel == product.boostLevel) {
                StoreDataUi StoreDataProductWithEndTime = new StoreDataUi(hasLineFeed, sectionTitle, product.title, description, isAlreadyPurchased, product.price, product.icon, product.activeIcon,
                        product.productId, promptProduct.available, product.category, promptProduct.secondsRemaining, promptProduct.duration, product.color, true,
                        product.slug, product.gemsPrice, header, headerColor, product.amount, product.productType, product.saleStrikedOutPrice, 0, false, product.children, walletManager, true, in,
                        product.ticketPrice, product.rvTarget, product.rvCount, product.rvType, product.amount);
                resultCard = new StoreCard(context, StoreDataProductWithEndTime, this, resId);
            }
        }

        // Files the card by category for later toggling. VideoAchievement cards go to the video
        // list and Booster cards to the booster list. The categories listed together here go to
        // the remove-ads list. Any other category is only logged.
        switch (product.category) {
            case BestDeals:
                if (product.productId.equals("quint_booster_2")) {
                    boosterCards.add(resultCard);
                } else {
                    removeAdsCards.add(resultCard);
                }
                // falls through: every best-deals card is also kept with the remove-ads cards
            case FreeStuff:
            case QuizCoin:
            case Sales:
            case TicketPack:
            case RemoveAds:
            case RewardedAds:
            case MultiPack:
            case StarterPack:
            case EnergyPack:
            case EnergyRefillPack:
                removeAdsCards.add(resultCard);
                break;
            case VideoAchievement:
                videoAchievementCards.add(resultCard);
                break;
            case Booster:
                boosterCards.add(resultCard);
                break;
            default:
                Log.w(tag, "Unhandled product categories when sorting store cards by categories");
        }

        return resultCard;
    }

    /**
     * Called by a card handler after a purchase. It refreshes the tab wallet values, runs the
     * follow-up for the product's category, and then records the purchase result, the booster
     * state and the buy-another cooldown.
     */
    @Override
    public void onProductTraded(ProductCategory category, StoreCard card) {

        if (null != sceneAdapter) {
            sceneAdapter.updateTab(walletManager.getCoins(), walletManager.getRewardCount(), walletManager.getCount(), walletManager.getCharges());
        }

        // Dispatches on the category's ordinal position rather than on named constants, so
        // reordering the ProductCategory constants changes which branch runs. Ordinal 2 disables
        // every other booster card, starts the booster timer from this card's secondsRemaining and
        // slug, and sets the purchased-booster flag in pengine and in a Firebase event.
        switch (category.ordinal()) {
            case 2:
                for (StoreCard c : boosterCards) {
                    if (c != card) {
                        // A card whose view holder is null is not on screen, so its data is marked
                        // unavailable instead, and it shows that state when it is bound later.
                        if (c.getViewHolder() != null) {
                            c.unactivateProduct(false);
                        } else {
                            ((StoreDataUi) c.getCardData()).available = false;
                        }
                    }
                }

                storeManager.startBoosterTimer(((StoreDataUi) card.getCardData()).secondsRemaining, (((StoreDataUi) card.getCardData()).slug));
                pengineTagRequester.setBooleanValue(PEngineManager.purchasedBoosterKey, true);
                Bundle params = new Bundle();
                params.putBoolean(FirebaseManager.purchasedBoosterKey, true);
                firebaseManager.logEvent(FirebaseManager.playerDataKey, params);
                break;
            case 1:
                // Under ordinal 1 the follow-up depends on the sku. For the remove-ads skus, the
                // banner is destroyed, the ad cache is cleared, the bought card is disabled and
                // the store scene is shown again. quint_booster_2 disables the other booster cards
                // and starts the booster timer.
                switch (((StoreDataUi) card.getCardData()).sku) {
                    case "remove_ads_2":
                    case "remove_ads_1":
                        destroyBannerAd();
                        advertisementManager.clearCache();
                        // Unlike the booster loops, this loop disables only the card that was
                        // traded, because the check is c == card.
                        for (StoreCard c : removeAdsCards) {
                            if (c == card) {
                                if (c.getViewHolder() != null) {
                                    c.unactivateProduct(false);
                                } else {
                                    ((StoreDataUi) c.getCardData()).available = false;
                                }
                            }
                        }
                        router.displayScene(StoreScene.class, null, Router.Navigators.BOTH_WITH_ANIMATION);
                        break;
                    case "quint_booster_2":
                        //deactivate the other booster cards
                        for (StoreCard c : boosterCards) {
                            if (c != card) {
                                if (c.getViewHolder() != null) {
                                    c.unactivateProduct(false);
                                } else {
                                    ((StoreDataUi) c.getCardData()).available = false;
                                }
                            }
                        }
                        storeManager.startBoosterTimer(((StoreDataUi) card.getCardData()).secondsRemaining, (((StoreDataUi) card.getCardData()).slug));

                        break;
                    default:
                        Log.i(tag, "Other than remove ads and boosters");
                }
                break;
            // Ordinals 10 and 11 reload the whole store through the tag chain, so the cards are
            // rebuilt from fresh product data.
            case 10:
            case 11:
                requestStoreData();
                break;
            // Ordinals 7, 12 and 13 fetch the wallet status from the server. walletSubscription is
            // replaced on each purchase, and onDestroyScene releases the one stored last.
            case 7:
            case 12:
            case 13:
                walletSubscription = walletUpdater.getCurrencyStatus()
                        .observeOn(mainScheduler)
                        .subscribe(new Subscriber<WalletStatusResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(tag, "Failed getting wallet status", e);
                            }

                            @Override
                            public void onNext(WalletStatusResponse walletStatusResponse) {
                                onWalletStatus(walletStatusResponse);
                            }

                            // Copies every currency and consumable count from the response into
                            // the wallet, then refreshes the tab values if the scene is still
                            // bound.
                            public void onWalletStatus(WalletStatusResponse response) {
                                Log.i(tag, "Wallet Status: " + response);
                                walletManager.setGems(response.gems, false);
                                walletManager.setTickets(response.tickets, false);
                                walletManager.setCoins(response.quizcoins, false);
                                walletManager.setCharges(response.charges, false);
                                walletManager.setConsumables(response.fiftyFifty, false);
                                walletManager.setSecondaryConsumables(response.twoPicks, false);
                                walletManager.setTertiaryConsumables(response.skip, false);
                                if(null != sceneAdapter){
                                    sceneAdapter.updateTab(walletManager.getCoins(), walletManager.getRewardCount(), walletManager.getCount(), walletManager.getCharges());
                                }
                            }
                        });
                break;
            default:
                Log.w(tag, "Unhandled product category, when product is purchased");
        }

        // Booster state is set from the purchased product's boostLevel, looked up by the card's
        // sku. Products in the booster or best-deal category sets then start a buy-another
        // cooldown using the card's duration.
        boosterStateManager.trackPurchaseResult(true, (((StoreDataUi) card.getCardData()).slug));
        StoreProduct purchasedProduct = productManager.getProductById(((StoreDataUi) card.getCardData()).sku);
        if (category.equals(ProductCategory.Booster)) {
            boosterStateManager.setBoosterState(purchasedProduct.boostLevel, true);
        }
        if (category.equals(ProductCategory.BestDeals)) {
            if (((StoreDataUi) card.getCardData()).sku.contains("quint_booster_2")) {
                boosterStateManager.setBoosterState(purchasedProduct.boostLevel, true);
            }
        }
        if (ProductManager.BOOSTER_CATEGORIES.contains(category)) {
            buyAnotherPreferences.startCooldown(purchasedProduct, ((StoreDataUi) card.getCardData()).duration, productManager.filteredProducts);
        }
        if (ProductManager.BEST_DEAL_CATEGORIES.contains(category)) {
            buyAnotherPreferences.startCooldown(purchasedProduct, ((StoreDataUi) card.getCardData()).duration, productManager.filteredProducts);
        }

    }

    /**
     * Destroys the banner view through the banner holder. The call is skipped when no holder was
     * injected.
     */
    public void destroyBannerAd() {
        if (moPubBannerManager != null) {
            moPubBannerManager.destroyMoPubAdBannerView();
        }
    }

    /**
     * Shows the offer-wall reward popup only for a positive reward. The body is built from the
     * amount and the lowercased currency label. For example, 50 and "gems" produce the translated
     * gems header in lower case.
     */
    public void showOfferWallReward(long reward, String currency) {
        if (reward > 0) {
            String body = translationHandler.translate(com.solvotec.ui.R.string.popup_offerwall_reward_body, reward,
                    getCurrencyLabel(currency).toLowerCase());
            OfferWallRewardPopupNotification offerwallPopup =
                    new OfferWallRewardPopupNotification(popupLayerHandler, body);
            popupLayerAdapter.showCard(offerwallPopup);
        }
    }

    /**
     * Starts a wallet status refresh; the call is skipped when no updater is present.
     */
    public void refreshWallet() {
        if (walletUpdater != null) {
            walletUpdater.refreshWalletStatus();
        }
    }

    /**
     * Reuses the store's section header keys as currency names and matches the currency regardless
     * of case. Any other currency gives an empty label.
     */
    private String getCurrencyLabel(String currency) {
        if ("Gems".equalsIgnoreCase(currency)) {
            return translationHandler.translate("[[store-scene.gems-header]]").toString();
        }
        if ("Coins".equalsIgnoreCase(currency)) {
            return translationHandler.translate("[[store-scene.tournament-header]]").toString();
        }
        if ("Tickets".equalsIgnoreCase(currency)) {
            return translationHandler.translate("[[store-scene.tickets-header]]").toString();
        }
        return "";
    }

    /**
     * Called when a timed product expires. Ordinal 8 reloads the store. Ordinal 2 re-enables every
     * booster card, including the one that expired, and resets the booster state to 0.0. Ordinal 1
     * re-enables cards according to the sku. Every call ends by tracking a false purchase result
     * for the sku.
     */
    @Override
    public void onActivationRunningOut(ProductCategory category, String sku) {
        switch (category.ordinal()) {
            case 8:
                requestStoreData();
                break;
            case 2:
                for (StoreCard c : boosterCards) {
                    if (c.getViewHolder() != null) {
                        c.unactivateProduct(true);
                    } else {
                        ((StoreDataUi) c.getCardData()).available = true;
                    }
                }
                boosterStateManager.setBoosterState(0.0, false);
                break;
            case 1:
                switch (sku) {
                    //re-enable the remove-ads cards
                    case "remove_ads":
                        for (StoreCard c : removeAdsCards) {
                            if (c.getViewHolder() != null) {
                                c.unactivateProduct(true);
                            } else {
                                ((StoreDataUi) c.getCardData()).available = true;
                            }
                        }
                        break;
                    //re-enable the store boosters
                    case "quint_booster_2":
                        for (StoreCard c : boosterCards) {
                            if (c.getViewHolder() != null) {
                                c.unactivateProduct(true);
                            } else {
                                ((StoreDataUi) c.getCardData()).available = true;
                            }
                        }
                        boosterStateManager.setBoosterState(0.0, false);
                        break;
                    default:
                        Log.i(tag, "Other than remove ads and boosters");
                }
                break;
            default:
                Log.w(tag, "Unhandled product category, when product activation is running out");
        }
        boosterStateManager.trackPurchaseResult(false, sku);
    }

    /**
     * Waits for the ad loader's ready stream after the preload. skip(1) discards the first
     * emission and take(1) keeps the next one. If nothing arrives within 30 seconds the error path
     * runs, which shows the no-ad popup unless an ad is pending and dismisses the loading screen.
     */
    private void waitForAdResponse(final int reward,
                                   final String rewardId,
                                   final String rewardSource) {
        subscriptions.add(rewardedAdLoader.observeReady()
                .skip(1)
                .take(1)
                .timeout(30, TimeUnit.SECONDS) // Fail if ad not ready within 30 seconds
                .observeOn(mainScheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bool) {
                        onAdResponse(bool);
                    }

                    public void onAdResponse(Boolean adLoaded) {
                        Log.w(tag, "Got an ad response " + adLoaded);
                        router.dismissFullScreenPopup();

                        // Both the emitted flag and a fresh isReady check against the stored
                        // configuration must be true before the ad is shown. In that case the real
                        // reward is tracked; any other outcome tracks a reward of 0.
                        if (adLoaded && rewardedAdLoader.isReady(adConfiguration)) {
                            showAdReadyOrReward(reward, rewardId, rewardSource);
                            trackClaimedReward(reward, rewardId);
                        } else {
                            if (!rewardedAdPending) {
                                showNoRewardedAdPopup(rewardId);
                            }
                            trackClaimedReward(0, rewardId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onAdResponseError(throwable);
                    }

                    public void onAdResponseError(Throwable throwable) {
                        Log.e("Rewarded ad error", "Message: " + throwable);
                        if (!rewardedAdPending) {
                            showNoRewardedAdPopup(rewardId);
                        }
                        router.dismissFullScreenPopup();
                    }
                }));
    }

    /**
     * Appends the current server time to the watch list of the sku and saves it. Then, on the UI
     * thread, it updates every video card with that sku, and reloads the store once a card's
     * rvCount reaches its rvTarget, so the finished card drops out through the cap checks.
     */
    private void recordVideoWatch(final String sku) {
        // An empty sku means the reward did not come from a video card, for example a grant from
        // the ad-ready popup, which passes "". Such rewards record no watch.
        if (sku.isEmpty()) {
            return;
        }
        long curTime = serverTimeManager.getCurrentTime();
        if (sku.equals("video_achievement_1")) {
            // The list is reloaded from storage before appending, so a stamp saved elsewhere is
            // not overwritten by this field's copy.
            videoAchievementTimestamps = walletManager.loadLongList(sku);
            videoAchievementTimestamps.add(curTime);
            walletManager.saveLongList(sku, videoAchievementTimestamps);
        } else if (sku.equals("video_booster_1")) {
            videoBoosterTimestamps = walletManager.loadLongList(sku);
            videoBoosterTimestamps.add(curTime);
            walletManager.saveLongList(sku, videoBoosterTimestamps);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (StoreCard c : videoAchievementCards) {
                    if (getCardHandler(c) != null) {
                        if (c.getCardData().sku.equals(sku)) {
                            c.updateRVCard(true);
                            if (c.getCardData().rvCount >= c.getCardData().rvTarget) {
                                requestStoreData();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Splits the ready case. When an ad is marked pending, only the ad-ready popup is shown.
     * Otherwise the ad is shown and the reward granted at once.
     */
    private void showAdReadyOrReward(int reward, String rewardId, String source) {
        if (rewardedAdPending) {
            showAdReadyPopup(reward, rewardId);
        } else {
            grantAdReward(reward, rewardId, source);
        }
    }

    private void trackTap(String whichButton, String page) {
        TapEvent event = new TapEvent().setButton(whichButton).setPage(page);
        analyticsManager.trackEvent(EventNames.TAP, event);
    }

    /**
     * Shows the ad for the reward type derived from rewardId. When the ad finishes, it credits the
     * wallet according to the sku, sends the matching analytics event, shows the claimed popup and
     * records the watch. A failure only logs the error.
     */
    private void grantAdReward(final int reward,
                               final String rewardId,
                               final String source) {
        // Determine reward type
        String rewardType = "gems";
        if (rewardId.equals("quizcoin_reward_pack_1")) {
            rewardType = "quizcoins";
        } else if (rewardId.equals("ticket_pack_reward_1")) {
            rewardType = "tickets";
        } else if (rewardId.equals("Continue")) {
            rewardType = rewardId;
        }
        final String rewardTypeFinal = rewardType;
        subscriptions.add(rewardedAdLoader.show(rewardType, reward)
                .subscribe(new Action1<AdReward>() {
                    @Override
                    public void call(AdReward adReward) {
                        onAdReward(adReward);
                    }

                    public void onAdReward(AdReward reward) {
                        Log.w(tag, "Finished watching ad for reward " + reward.getAmount());
                        // "quizcoin_reward_pack_1" goes through walletUpdater.decrease and the
                        // tournament coin event, "ticket_pack_reward_1" through addSkips and the
                        // currency-gain event, "Continue" only sends an ad-impression event, and
                        // every other id credits through increase with the gem-source event.
                        if (rewardId.equals("quizcoin_reward_pack_1")) {
                            walletUpdater.decrease(reward.getAmount());
                            final TournamentPurchaseEvent event = new TournamentPurchaseEvent()
                                    .withAmt(Double.valueOf(reward.getAmount()))
                                    .withSourceType(TournamentPurchaseEvent.SourceType.AD)
                                    .withTnmtName("not-applicable")
                                    .withTnmtBet((Integer) null)
                                    .withTnmtEndDt("not-applicable")
                                    .withTnmtStartDt("not-applicable")
                                    .withUTcBalance(walletManager.getCoins());
                            // The event source follows rewardSource. Empty means "rewarded_video",
                            // "video_achievement_1" maps to the achievement source type, and any
                            // other non-empty value counts as "xp_booster".
                            if (TextUtils.isEmpty(source)) {
                                event.withSource("rewarded_video");
                            } else {
                                if (source.equals("video_achievement_1")) {
                                    event.withSource(TournamentPurchaseEvent.SourceType.ACHIEVEMENT.toString());
                                } else {
                                    event.withSource("xp_booster");
                                }
                            }
                            analyticsManager.trackEventIfPresent(EventNames.TC_SOURCE,
                                    event, reward.getAmount());

                        } else if (rewardId.equals("ticket_pack_reward_1")) {
                            walletUpdater.addSkips(reward.getAmount());
                            final CurrencyGainEvent event = new CurrencyGainEvent()
                                    .setAmt(Double.valueOf(reward.getAmount()))
                                    .setSourceType(CurrencyGainEvent.SourceType.AD)
                                    .setTnmtName("not-applicable")
                                    .setTnmtBet((Integer) null)
                                    .setTnmtEndDt("not-applicable")
                                    .setTnmtStartDt("not-applicable")
                                    .setUScBalance(walletManager.getCount());
                            if (TextUtils.isEmpty(source)) {
                                event.setSource("rewarded_video");
                            } else {
                                if (source.equals("video_achievement_1")) {
                                    event.setSource(CurrencyGainEvent.SourceType.ACHIEVEMENT.toString());
                                } else {
                                    event.setSource("xp_booster");
                                }
                            }
                            analyticsManager.trackEventIfPresent(EventNames.SC_SOURCE,
                                    event, reward.getAmount());

                        } else if (rewardId.equals("Continue")) {
                            // For a video card, the impression event is filled from the first card
                            // in the video list whose sku equals the source. If no card matches,
                            // the event is still tracked with its default fields.
                            if (!TextUtils.isEmpty(source)) {
                                final AdImpressionEvent event = new AdImpressionEvent();
                                for (StoreCard c : videoAchievementCards) {
                                    if (c != null && c.getCardData().sku.equals(source)) {
                                        event.setAdCount(c.getCardData().rvCount);
                                        event.setMaxAds(c.getCardData().rvTarget);
                                        event.setRewardAmount(c.getCardData().rvAmount);
                                        event.setAdUnitType(AdImpressionEvent.AdType.REWARDED_VIDEO);
                                        event.setRewardItem(rewardTypeFinal);
                                        if (source.equals("video_achievement_1")) {
                                            event.setGamePlacement("achievement");
                                        } else {
                                            event.setGamePlacement("xp_booster");
                                        }
                                    }
                                }

                                analyticsManager.trackEventIfPresent(EventNames.AD_IMPRESSION,
                                        event, reward.getAmount());
                            }
                        } else {
                            walletUpdater.increase(reward.getAmount());
                            final GemSourceEvent event = new GemSourceEvent()
                                    .setAmt(Double.valueOf(reward.getAmount()))
                                    .setSourceType(GemSourceEvent.SourceType.AD);
                            if (TextUtils.isEmpty(source)) {
                                event.setSource("rewarded_video");
                            } else {
                                if (source.equals("video_achievement_1")) {
                                    event.setSource(GemSourceEvent.SourceType.ACHIEVEMENT.toString());
                                } else {
                                    event.setSource("xp_booster");
                                }
                            }
                            analyticsManager.trackEventIfPresent(EventNames.HC_SOURCE,
                                    event, reward.getAmount());
                        }
                        // Video-card rewards skip the claimed popup and the tab refresh. Their
                        // progress shows through the card update in recordVideoWatch instead.
                        if (!rewardId.equals("Continue")) {
                            Log.e(tag, "Show popup : slug = " + rewardId + " reward = " + reward.getAmount());
                            showGemsClaimedPopup(rewardId, reward.getAmount());
                            if (null != sceneAdapter) {
                                sceneAdapter.updateTab(walletManager.getCoins(), walletManager.getRewardCount(), walletManager.getCount(), walletManager.getCharges());
                            }
                        }
                        if (videoAchievementCards != null) {
                            recordVideoWatch(source);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onAdRewardError(e);
                    }

                    public void onAdRewardError(Throwable e) {
                        Log.e(tag, "Error watching ad: ", e);
                    }
                }));
    }

    /**
     * Asks the player to start the ready ad. Closing it clears both flags without a reward. The
     * button clears them and grants the reward, but with an empty source, so no video watch is
     * recorded.
     */
    private void showAdReadyPopup(final int reward, final String rewardId) {
        if (adReadyPopupShown) {
            return;
        }

        adReadyPopupShown = true;
        AdReadyPopup.Listener listener = new AdReadyPopup.Listener() {
            @Override
            public void onClose(AdReadyPopup popup) {
                popupLayerHandler.removeCard(popup);
                rewardedAdPending = false;
                adReadyPopupShown = false;
            }

            @Override
            public void onBtnClicked(AdReadyPopup popup) {
                popupLayerHandler.removeCard(popup);
                rewardedAdPending = false;
                grantAdReward(reward, rewardId, "");
                adReadyPopupShown = false;
            }
        };
        AdReadyPopup adReadyPopup = new AdReadyPopup(listener, reward, rewardId);
        popupLayerAdapter.showCard(adReadyPopup);
    }

    /**
     * This method shows the congratulations message once the player watched the whole ad
     */
    private void showGemsClaimedPopup(final String rewardId, final int value) {
        GemsClaimedPopup.Listener listener = new GemsClaimedPopup.Listener() {

            @Override
            public void onClose(GemsClaimedPopup popup) {
                popupLayerHandler.removeCard(popup);
            }

            @Override
            public void onBtnClicked(GemsClaimedPopup popup) {
                onClose(popup);
            }
        };
        // The popup type is chosen by substring, checked in this order: "ticket", then "gems",
        // then "coins". For example, "ticket_pack_reward_1" yields RewardedAdTickets, and an id
        // containing none of these yields Unknown.
        ProductType productType = ProductType.Unknown;
        if (rewardId.contains("ticket")) {
            productType = ProductType.RewardedAdTickets;
        } else if (rewardId.contains("gems")) {
            productType = ProductType.RewardedAdGems;
        } else if (rewardId.contains("coins")) {
            productType = ProductType.RewardedAdQuizCoins;
        }

        GemsClaimedPopup gemsClaimedPopup = new GemsClaimedPopup(listener, productType, rewardId, translationHandler, value);
        popupLayerAdapter.showCard(gemsClaimedPopup);
    }

    /**
     * Entry point when a reward card is tapped. It tracks the tap under a name chosen from the sku
     * and whether a source is present. It then covers the screen with a loading popup, clears the
     * pending flag and starts loading the ad. Every later failure path dismisses that popup
     * through the router.
     */
    @Override
    public void onWatchRewardedAd(final int reward,
                                  final String rewardId,
                                  final String rewardSource) {
        //Track the tap on the reward card.
        if (rewardId.equals("quizcoin_reward_pack_1")) {
            if (TextUtils.isEmpty(rewardSource)) {
                trackTap("Free_Coins", "Store");
            } else {
                trackTap("achievement_rewards", "Store");
            }
        } else if (rewardId.equals("ticket_pack_reward_1")) {
            if (TextUtils.isEmpty(rewardSource)) {
                trackTap("Free_Tickets", "Store");
            } else {
                trackTap("achievement_rewards", "Store");
            }
        } else {
            if (TextUtils.isEmpty(rewardSource)) {
                trackTap("Free_Gems", "Store");
            } else {
                trackTap("achievement_rewards", "Store");
            }
        }

        loadingScreen = new LoadingFullScreen();
        router.showFullScreenPopup(loadingScreen);
        rewardedAdPending = false;
        loadRewardedAd(reward, rewardId, rewardSource);
    }

    /**
     * Opens the offer wall for the given source. When the wall closes, storeManager grants
     * whatever offer-wall rewards are due.
     */
    @Override
    public void onRequestOfferWall(final String rewardSource) {
        advertisementManager.showOfferWall(rewardSource, new AdvertisementManager.OfferWallCallback() {
            @Override
            public void onOfferWallClosed() {
                storeManager.grantOfferwallRewards();
            }
        });
    }

    /**
     * Switches to the tab index that renderProducts fills with ticket cards when the currency is
     * "tickets", and to the gem tab index for any other value.
     */
    @Override
    public void onGemPurchaseDeclined(String virtualCurrency) {
        if (null != sceneAdapter) {
            if (virtualCurrency.equals("tickets")) {
                sceneAdapter.switchToTab(3);
            } else {
                sceneAdapter.switchToTab(2);
            }
        }
    }

    /**
     * Tracks the claimed store reward with a product type chosen by the sku. For the quiz-coin sku
     * a reward of exactly 5 is reported as 20, while other values, including the 0 sent on
     * failure, pass through unchanged.
     */
    protected void trackClaimedReward(int r, String rewardId) {
        if (rewardId.equals("quizcoin_reward_pack_1")) {
            if (r == 5) {
                r = 20;
            }
            RewardEvent rewardEvent = new RewardEvent()
                    .setProductRewarded(RewardEvent.ProductRewardType.QUIZ_COINS)
                    .setNumberOfProductUnits(r);
            analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, rewardEvent, "STORE", r);
        } else if (rewardId.equals("ticket_pack_reward_1")) {
            RewardEvent rewardEvent = new RewardEvent()
                    .setProductRewarded(RewardEvent.ProductRewardType.TICKETS)
                    .setNumberOfProductUnits(r);
            analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, rewardEvent, "STORE", r);
        } else {
            RewardEvent rewardEvent = new RewardEvent()
                    .setProductRewarded(RewardEvent.ProductRewardType.GEMS)
                    .setNumberOfProductUnits(r);
            analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, rewardEvent, "STORE", r);
        }
    }

    /**
     * Clears the ad cache, picks the ad context from the sku and fetches that context's ad-unit
     * configuration. When the configuration arrives it is stored in adConfiguration and the
     * preload starts. A fetch error dismisses the loading popup.
     */
    protected void loadRewardedAd(final int reward, final String rewardId, final String rewardSource) {
        try {
            advertisementManager.clearCache();

            // Falls back to the gems context. Note that "Continue" is matched with contains here,
            // whereas the grant step compares ids with equals.
            AdContext context = AdContext.contextForStoreRewardedGemsAdGems();

            if (rewardId.equals("quizcoin_reward_pack_1")) {
                context = AdContext.contextForStoreQuizCoinsAdGems();
            } else if (rewardId.equals("ticket_pack_reward_1")) {
                context = AdContext.contextForTicketRewardAd();
            } else if (rewardId.contains("Continue")) {
                context = AdContext.contextForSinglePlayerContinue("video");
            }
            subscriptions.add(advertisementManager.getAdUnitConfiguration(context, mainScheduler)
                    .subscribe(new Action1<AdUnitConfiguration>() {
                        @Override
                        public void call(AdUnitConfiguration adUnitConfiguration) {
                            onConfiguration(adUnitConfiguration);
                        }

                        public void onConfiguration(AdUnitConfiguration configuration) {
                            adConfiguration = configuration;
                            preloadRewardedAd(reward, adConfiguration, rewardId, rewardSource);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onConfigurationError(throwable);
                        }

                        public void onConfigurationError(Throwable throwable) {
                            Log.e(tag, "Fetching configuration for Rewarded ad in store failed", throwable);
                            router.dismissFullScreenPopup();
                        }
                    }));
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here. They are logged and,
            // unlike the fetch error path, the loading popup is not dismissed here.
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Starts the preload and then the ready wait, in that order, so the wait's skip(1) applies to
     * the stream after the preload request. A synchronous failure dismisses the loading popup.
     */
    private void preloadRewardedAd(final int reward,
                                   @NonNull AdUnitConfiguration adConfiguration,
                                   final String rewardId,
                                   final String rewardSource) {
        try {
            Log.d(tag, "Preloading Rewarded ad for ad configuration: " + adConfiguration);
            rewardedAdLoader.preload(adConfiguration, activity);
            waitForAdResponse(reward, rewardId, rewardSource);
        } catch (Exception e) {
            Log.e(tag, "Failed to preload store Rewarded ad" + e);
            router.dismissFullScreenPopup();
        }
    }

    /**
     * Shows a popup with a message saying that there is no more rewarded Video Available and a button to open the offerwall
     */
    private void showNoRewardedAdPopup(final String rewardId) {
        // The availability flag is set before the duplicate check, so it becomes true even when
        // this call shows nothing.
        noRewardedAdAvailable = true;
        if (noRewardedAdPopupShown) {
            return;
        }
        noRewardedAdPopupShown = true;
        NoRewardedAdAvailablePopup.Listener listener = new NoRewardedAdAvailablePopup.Listener() {
            @Override
            public void onBtnClicked(NoRewardedAdAvailablePopup popup) {
            }

            @Override
            public void onClose(NoRewardedAdAvailablePopup popup) {
                if (rewardId.equals("quizcoin_reward_pack_1")) {
                    trackTap("dismiss_notify_me", "Store");
                } else {
                    trackTap("dismiss_notify_me", "Store");
                }

                popupLayerHandler.removeCard(popup);
                noRewardedAdPopupShown = false;
            }

            // Opens the offer wall from the popup with the placement the popup supplies. Rewards
            // are granted when the wall closes, and the popup is removed as soon as the wall is
            // requested.
            @Override
            public void getBonusOffer(NoRewardedAdAvailablePopup popup, String placement) {
                advertisementManager.showOfferWall(placement, new AdvertisementManager.OfferWallCallback() {
                    @Override
                    public void onOfferWallClosed() {
                        storeManager.grantOfferwallRewards();
                    }
                });
                trackTap("get_bonus_offer", "Store");
                popupLayerHandler.removeCard(popup);
            }
        };

        NoRewardedAdAvailablePopup noRewardedAdPopup = new NoRewardedAdAvailablePopup(listener, rewardId, translationHandler);
        popupLayerAdapter.showCard(noRewardedAdPopup);
    }

    /**
     * Back press during the ad loading popup dismisses it and clears the ad subscriptions, which
     * consumes the press. CompositeSubscription.clear keeps the composite usable for later ads.
     * Any exception, including the case where no loading screen exists yet, is logged and false is
     * returned.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (loadingScreen.isShown()) {
                loadingScreen.dismiss();
                subscriptions.clear();
                return true;
            }
        } catch (Exception e) {
            Log.e(tag, "Error :" + e);
        }
        return false;
    }

    /**
     * The charges section in renderProducts depends on this flag, so charge products are sorted
     * but not rendered here.
     */
    @Override
    public boolean isChargeEnabled() {
        return false;
    }

    /**
     * Handles one step of the tag chain, chosen by requestState. The order of steps is: no-ads
     * pack, LTV sale, starter packs, video achievement, video booster, multi packs, and then the
     * sale config. Each step stores its answer, removes its own callback and requests the next
     * tag.
     */
    @Override
    public void onTagRecieved(String json, String path) {
        switch (requestState) {
            case GET_NOADS_TAG:
                // An answer that does not parse yields an empty id, and the chain still moves on.
                solvotecConfigManager.setRemoveAdsProductId(getSaleProductId(json));
                if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
                    pengineTagRequester.removeTagCallback("getNoAdsPackByLTV");
                }
                requestPengineTag("getSaleByLTV");
                break;
            case GET_SALES_TAG:
                String saleProductId = getSaleProductId(json);
                solvotecConfigManager.addPendingItem(saleProductId);
                if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
                    pengineTagRequester.removeTagCallback("getSaleByLTV");
                }

                requestPengineTag("getStarterPacks");
                break;
            case GET_STARTER_PACKS:
                applyPengineOffers(json);
                if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
                    pengineTagRequester.removeTagCallback("getStarterPacks");
                }

                requestPengineTag("getVideoAdAchievements");
                break;
            case GET_VIDEO_ACHIEVEMENT:
                parseVideoAchievement(json);
                if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
                    pengineTagRequester.removeTagCallback("getVideoAdAchievements");
                }
                requestPengineTag("getVideoXpBooster");
                break;
            case GET_VIDEO_XP_BOOSTER:
                parseVideoBooster(json);
                if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
                    pengineTagRequester.removeTagCallback("getVideoXpBooster");
                }
                requestPengineTag("getMultiPackPacks");
                break;
            case GET_MULTI_PACKS: {
                applyPengineOffers(json);
                if (pengineTagRequester != null && pengineTagRequester.getEngine() != null) {
                    pengineTagRequester.removeTagCallback("getMultiPackPacks");
                }
                // The sale-config fetch and the whole product load that follows it are started on
                // the activity's UI thread, whichever thread delivered this last answer.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadSalesConfig();
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reads the booster video switch from the tag answer. A parse failure or a null result leaves
     * solvotecConfigManager.enabled unchanged.
     */
    private void parseVideoBooster(String json) {
        VideoBooster vbooster = null;
        Gson gson = new Gson();
        try {
            vbooster = gson.fromJson(json, VideoBooster.class);
        } catch (Exception ex) {
            Log.e(tag, "StoreHandler error in parsing pengine tag " + ex.getMessage());
        }
        if (vbooster != null) {
            solvotecConfigManager.setEnabled(vbooster.isShowXPBooster);
        }
    }

    /**
     * Returns the product id from the parsed LTV sale, or an empty string when parsing gives no
     * object.
     */
    private String getSaleProductId(String json) {
        LTVSale sale = parseLtvSale(json);
        return (sale != null) ? sale.getProductID() : "";
    }

    /**
     * Parses the tag JSON with Gson. Malformed JSON is logged and gives null instead of throwing.
     */
    @Nullable
    private LTVSale parseLtvSale(String json) {
        LTVSale sale = null;
        Gson gson = new Gson();
        try {
            sale = gson.fromJson(json, LTVSale.class);
        } catch (Exception ex) {
            Log.e(tag, "StoreHandler error in parsing pengine tag " + ex.getMessage());
        }
        return sale;
    }

    /**
     * Treats the tag answer as a JSON object and adds every value, as a string, to the recent
     * items. Keys are ignored. Gson reads numbers in an untyped map as Double, so a value of 3 is
     * added as "3.0".
     */
    private void applyPengineOffers(String json) {
        Map<String, String> offers = null;
        Gson gson = new Gson();
        try {
            offers = gson.fromJson(json, Map.class);
        } catch (Exception ex) {
            Log.e(tag, "StoreHandler error in parsing pengine tag " + ex.getMessage());
        }
        if (offers != null) {
            Collection<String> items = offers.values();
            for (Object item : items) {
                String sId = item.toString();
                solvotecConfigManager.addRecentItem(sId);
            }
        }
    }

    /**
     * Stores the parsed achievement config that addVideoAchievementProduct searches for today's
     * offer. A failed parse keeps the previous config.
     */
    private void parseVideoAchievement(String json) {
        VideoAchievement achievement = null;
        Gson gson = new Gson();
        try {
            achievement = gson.fromJson(json, VideoAchievement.class);
        } catch (Exception ex) {
            Log.e(tag, "StoreHandler error in parsing pengine tag " + ex.getMessage());
        }
        if (achievement != null) {
            solvotecConfigManager.setAchievement(achievement);
        }
    }

    /**
     * Steps of the store-loading sequence. The chain runs in the order set by onTagRecieved, not
     * in the order the constants are declared here.
     */
    private enum RequestState {
        NONE, GET_NOADS_TAG, GET_SALES_TAG, GET_SALES_CONFIG, GET_STARTER_PACKS, GET_MULTI_PACKS,
        GET_VIDEO_ACHIEVEMENT, GET_VIDEO_XP_BOOSTER
    }


}
