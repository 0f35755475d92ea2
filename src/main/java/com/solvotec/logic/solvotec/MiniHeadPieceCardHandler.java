/*
 * Drives the compact profile header card. It binds the card, keeps its gem, tournament coin,
 * ticket and charge displays current from wallet observables, and runs a rewarded-ad flow that
 * grants gems. Binding starts four wallet subscriptions on the main scheduler, a timer that turns
 * the free-coins offer off after 1.5 s, and an ad configuration fetch that preloads an ad and
 * waits for readiness. A free-ad tap reads the rewards for a step from that configuration, then
 * shows the ad, an ad-ready popup or a no-ad popup, depending on the shared flags
 * waitingForAdReward and adReadyFlag. Removal tears down the card and wallet subscriptions before
 * the base class does its own cleanup.
 */
package com.solvotec.logic.solvotec;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import app.events.RewardedAdManager;
import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.profile.ProfileHandler;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.card.profile.headpiece.MiniHeadPieceCard;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.popupnotifications.AdReadyPopup;
import com.solvotec.ui.popupnotifications.GemsClaimedPopup;
import com.solvotec.ui.popupnotifications.NoRewardedAdAvailablePopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.quizzy.QuizzyInventoryScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.store.StoreScene;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.CurrencyGainEvent;
import app.events.GemCountUpdate;
import app.events.GemSourceEvent;
import app.events.RewardEvent;
import app.events.TapEvent;
import app.events.TicketCountUpdate;
import app.events.TournamentCoinUpdate;
import app.events.TournamentPurchaseEvent;
import app.events.AdReward;
import app.events.WalletChargeInfo;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MiniHeadPieceCardHandler extends BaseHeadPieceCardHandler {
    /**
     * Source tag passed to every popup and to reward tracking in this class; it matches neither
     * special source in trackRewardClaimed, so gem events are recorded.
     */
    private static final String GEM_PACK_REWARD_1 = "gem_pack_reward_1";

    /**
     * Delay in milliseconds after binding before the card's free-coins state is cleared.
     */
    private static final int FREE_COINS_OFFER_DURATION_MILLI_SECONDS = 1500;

    private final Router router;
    private final Bundler bundler;
    private final WalletManager walletManager;
    private final Scheduler mainScheduler;
    private final AbManager abManager;
    private final StoreManager storeManager;
    private final AdvertisementManager advertisementManager;
    private final RewardedAdManager rewardedAdHelper;
    private final Activity activity;
    private final PopupNotificationsLayerAdapter popupAdapter;
    private final PopupNotificationsLayerHandler popupHandler;
    private final TranslationHandler translationHandler;
    private final WalletUpdater walletUpdater;
    private TournamentManager tournamentManager;
    private final AnalyticsManager analyticsManager;
    private final FeatureAccessHelper featureAccessHelper;
    private final MysteryBoxManager mysteryBoxManager;

    /**
     * Guards showNoAdAvailablePopup so that at most one no-ad popup is on screen; it is cleared by
     * every action of that popup's listener.
     */
    boolean noAdPopupShowing = false;
    /**
     * Set when the user asks to be notified of an ad; while true the free coins button stays
     * disabled until a readiness result or error arrives, and a later offer shows the ad-ready
     * popup instead of playing the ad directly.
     */
    public boolean waitingForAdReward = false;
    /**
     * Limits the "not ready" popup to one per free-ad tap; onFreeAdClicked resets it to 0 and
     * offerContinuousReward raises it after the first popup.
     */
    public int adNotReadyCount = 0;
    /**
     * Container for the ad-related subscriptions; fetchAdConfiguration replaces it on every call,
     * and the await and show steps add to whichever container is current.
     */
    private CompositeSubscription subscriptions;

    /**
     * These four subscriptions are kept individually so that onRemoveCard can unsubscribe each
     * one; any of them may still be null if bindCard threw before reaching it.
     */
    @VisibleForTesting Subscription gemsSubscription;
    Subscription tournamentCoinsSubscription;
    Subscription ticketsSubscription;
    Subscription chargeSubscription;

    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the handler
     * object, so the free-coins runnable runs on that thread.
     */
    Handler handler = new Handler();
    Runnable freeCoinsRunnable;
    /**
     * Static, so the step is shared by every instance and survives card rebinding. It starts at 2
     * and awaitAdAndStartRewards advances it by one after each offer.
     */
    public static int continuousRewardStep = 2;
    /**
     * Static readiness flag: set true when a readiness emission reports an ad, and cleared when
     * readiness is reported false or a gem ad finishes playing.
     */
    public static boolean adReadyFlag;
    /**
     * Holds the last fetched ad configuration; a null value makes offerContinuousReward show the
     * no-ad popup, and the notify-me button refetches it.
     */
    AdUnitConfiguration adConfiguration;
    /**
     * Prevents stacking ad-ready popups; cleared when the popup's button or close action is used.
     */
    boolean adReadyPopupShowing = false;


    /**
     * Only stores the injected collaborators. Superclass members are filled afterwards by the
     * injector, so nothing here may rely on them.
     */
    @Inject
    public MiniHeadPieceCardHandler(Router router, Bundler bundler, WalletManager walletManager,
            @MainScheduler
            Scheduler mainScheduler, AbManager abManager,
            StoreManager storeManager, AdvertisementManager advertisementManager,
            RewardedAdManager rewardedAdHelper,
            Activity activity, PopupNotificationsLayerAdapter popupAdapter,
            PopupNotificationsLayerHandler popupHandler, TranslationHandler translationHandler,
            WalletUpdater walletUpdater,
            TournamentManager tournamentManager, AnalyticsManager analyticsManager,
            FeatureAccessHelper featureAccessHelper, MysteryBoxManager mysteryBoxManager) {
        this.router = router;
        this.bundler = bundler;
        this.walletManager = walletManager;
        this.mainScheduler = mainScheduler;
        this.abManager = abManager;
        this.storeManager = storeManager;
        this.advertisementManager = advertisementManager;
        this.rewardedAdHelper = rewardedAdHelper;
        this.activity = activity;
        this.popupAdapter = popupAdapter;
        this.popupHandler = popupHandler;
        this.translationHandler = translationHandler;
        this.walletUpdater = walletUpdater;
        this.tournamentManager = tournamentManager;
        this.analyticsManager = analyticsManager;
        this.featureAccessHelper = featureAccessHelper;
        this.mysteryBoxManager = mysteryBoxManager;
    }

    @Override
    public void onAddCard(Object card) {
        bindCard((MiniHeadPieceCard) card);
    }

    /**
     * Order matters: the base class binds the card first, so cardAdapter is set before any
     * callback casts it. Any exception in the steps below is logged and skips the remaining ones,
     * which can leave some subscriptions null.
     */
    public void bindCard (final MiniHeadPieceCard card) {
        try {
            super.onAddCard(card);
            // Refresh the feature buttons.
            card.updateButtons();

            // Captures the card so that, after the delay, the free-coins offer is switched off
            // even if no ad data has arrived.
            freeCoinsRunnable = new Runnable() {
                @Override
                public void run() {
                    card.setFreeCoins(false);
                }
            };
            handler.postDelayed(freeCoinsRunnable, FREE_COINS_OFFER_DURATION_MILLI_SECONDS);

            // false means the fetch ends in awaitAdReadiness, which only records readiness; it
            // does not start a reward offer.
            fetchAdConfiguration(false);

            // observeOn(mainScheduler) delivers each wallet update on the main thread, where the
            // card's setters are called.
            gemsSubscription = walletManager.getGemsObservable()
                    .observeOn(mainScheduler)
                    .subscribe(new Action1<GemCountUpdate>() {
                        @Override
                        public void call(GemCountUpdate gemCountUpdate) {
                            onGemCount(gemCountUpdate);
                        }

                        public void onGemCount(GemCountUpdate gemCountUpdate) {
                            int gems = gemCountUpdate.getCount();
                            card.setGems(gems);
                        }
                    });

            tournamentCoinsSubscription = walletManager.getCoinsObservable()
                    .observeOn(mainScheduler)
                    .subscribe(new Action1<TournamentCoinUpdate>() {
                        @Override
                        public void call(TournamentCoinUpdate tournamentCoinUpdate) {
                            onTournamentCoins(tournamentCoinUpdate);
                        }

                        public void onTournamentCoins(TournamentCoinUpdate tournamentCoinUpdate) {
                            int coins = tournamentCoinUpdate.getCount();
                            card.setTournamentCoins(coins);
                        }
                    });

            // Tickets and charges subscribe with an error action, so a stream error is only logged
            // by doOnError instead of going to RxJava's default error handling.
            ticketsSubscription = walletManager.getTicketsObservable()
                    .observeOn(mainScheduler)
                    .doOnError(new Action1<Throwable>() {
                        public void call(Throwable throwable) {
                            onError(throwable);
                        }

                        private void onError(Throwable throwable) {
                            Log.e(LOGTAG, throwable.getMessage());
                        }
                    })
                    .subscribe(new Action1<TicketCountUpdate>() {
                        @Override
                        public void call(TicketCountUpdate ticketCountUpdate) {
                            onTickets(ticketCountUpdate);
                        }

                        public void onTickets(TicketCountUpdate ticketCountUpdate) {
                            int tickets = ticketCountUpdate.getCount();
                            card.setTickets(tickets);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Already logged by doOnError.
                        }
                    });

            chargeSubscription = walletManager.getChargesObservable()
                    .observeOn(mainScheduler)
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onError(throwable);
                        }

                        private void onError(Throwable throwable) {
                            Log.e(LOGTAG, throwable.getMessage());
                        }
                    })
                    .subscribe(new Action1<WalletChargeInfo>() {
                        @Override
                        public void call(WalletChargeInfo walletChargeInfo) {
                            onCharge(walletChargeInfo);
                        }

                        public void onCharge(WalletChargeInfo walletChargeInfo) {
                            // Only the second element of the charge info pair is shown on the
                            // card.
                            Charges charge = walletChargeInfo.getSecond();
                            card.setCharge(charge);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Already logged by doOnError.
                        }
                    });
            // These display adjustments run after the subscriptions, so they apply only if all
            // earlier steps finished without throwing.
            card.showMinimalistVersionOfMiniProfile();
            card.hideTournamentCoinsBasedOnAbTesting();
            if(!featureAccessHelper.isClassicTournamentUi()) {
                card.hideDisplayNameTitlePlusAndDividerView();
            }
        } catch (Exception e) {
            Log.e(LOGTAG, e.getMessage());
        }
    }

    /**
     * Resolves the configuration for the continuous-watch rewarded ad context. On success it
     * stores the configuration and then preloads it. On failure it logs and dismisses any
     * full-screen popup. startRewards is passed through to choose the wait that follows the
     * preload.
     */
    private void fetchAdConfiguration(final boolean startRewards) {
        subscriptions = new CompositeSubscription();
        AdContext adContext = AdContext.contextForContinousWatchRewardAd();
        subscriptions.add(advertisementManager.getAdUnitConfiguration(adContext, mainScheduler)
                .subscribe(new Action1<AdUnitConfiguration>() {
                    public void call(AdUnitConfiguration adUnitConfiguration) {
                        onConfiguration(adUnitConfiguration);
                    }

                    public void onConfiguration(AdUnitConfiguration config) {
                        // Stored before preloading because the readiness callbacks call
                        // isReady(adConfiguration).
                        adConfiguration = config;
                        preloadAd(config, startRewards);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable e) {
                        Log.e(LOGTAG, "Fetching configuration for Rewarded ad in store failed", e);
                        router.dismissFullScreenPopup();
                    }
                }));
    }

    /**
     * Starts loading the ad, then subscribes to its next readiness result: true means that result
     * triggers a reward offer, false means it only updates the flags. A synchronous failure is
     * logged and dismisses the full-screen popup.
     */
    private void preloadAd(final @NonNull AdUnitConfiguration config, final boolean startRewards) {
        try {
            Log.d(LOGTAG, "Preloading Rewarded ad for ad configuration: " + config);
            rewardedAdHelper.preload(config, activity);
            if(startRewards) {
                awaitAdAndStartRewards();
            } else {
                awaitAdReadiness();
            }
        } catch (Exception e) {
            Log.e(LOGTAG, "Failed to preload store Rewarded ad"+e);
            router.dismissFullScreenPopup();
        }
    }

    private void awaitAdReadiness() {
        // skip(1) ignores the first readiness emission and take(1) completes after the next one.
        // If that second emission does not arrive within 50 s, the timeout error is logged and a
        // waiting user gets the free coins button back.
        subscriptions.add(rewardedAdHelper.observeReady().skip(1).take(1).timeout(50, TimeUnit.SECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onReadyResponse(aBoolean);
                    }

                    public void onReadyResponse(Boolean response){
                        Log.w(LOGTAG, "Got an ad response "+response);
                        // A true response sets the shared flag even if no one is waiting. Only a
                        // waiting user, with the ad actually ready, gets the button re-enabled and
                        // the ad-ready popup.
                        if(response) {
                                adReadyFlag=true;
                                if(rewardedAdHelper.isReady(adConfiguration)){
                                    Log.d("Ad is ready","MOPUB");
                                    if(waitingForAdReward) {
                                        ((MiniHeadPieceCard) cardAdapter).enableFreeCoinsButton();
                                        showAdReadyPopup(5,5);
                                    }
                                }
                        }else{
                            // A false response clears readiness and, if the user was waiting, ends
                            // the wait so the button is usable again.
                            adReadyFlag=false;
                            if(waitingForAdReward) {
                                waitingForAdReward = false;
                                ((MiniHeadPieceCard) cardAdapter).enableFreeCoinsButton();
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable e) {
                        Log.e("Rewarded ad error", "Message: "+e);
                        if(waitingForAdReward) {
                            waitingForAdReward = false;
                            ((MiniHeadPieceCard) cardAdapter).enableFreeCoinsButton();
                        }
                    }
                }));
    }

    /**
     * Reads the current and next gem reward for a step from the map under
     * "continuous_gems_rewards", keyed by the step as a string. For example, step 1 reads keys "1"
     * and "2". With the ad ready and adReadyFlag set, a waiting user gets the ad-ready popup;
     * otherwise the ad plays at once. A missing map or key throws, which is caught and logged, and
     * no popup is shown.
     */
    private void offerContinuousReward(int rewardStep){
        try {
            if(adConfiguration==null){
                showNoAdAvailablePopup();
                return;
            }
            Map<String, Map<String, String>> rewards =  adConfiguration.getContinous_watch_rewards();
            int currentReward = Integer.parseInt(rewards.get("continuous_gems_rewards").get(String.valueOf(rewardStep)));
            int nextReward = Integer.parseInt(rewards.get("continuous_gems_rewards").get(String.valueOf(rewardStep+1)));

            if(adConfiguration!=null){
                if(rewardedAdHelper.isReady(adConfiguration)){

                    if(adReadyFlag) {

                        if(waitingForAdReward) {
                            showAdReadyPopup(currentReward,nextReward);
                        }else {
                            watchAdForGems(currentReward,nextReward);
                        }

                    }else{
                        showNoAdAvailablePopup();
                    }
                }else{
                    // When the ad is not loaded, only the first attempt after a free-ad tap shows
                    // the no-ad popup; later attempts do nothing until the next tap resets the
                    // count.
                    if(adNotReadyCount==0) {
                        Log.d("Ad is not ready","MOPUB");
                        showNoAdAvailablePopup();
                        adNotReadyCount=adNotReadyCount+1;
                    }
                }
            }else{
                showNoAdAvailablePopup();
            }

        }catch (Exception e){
            Log.i("****QUP",e.getMessage() + "*****");
        }
    }

    /**
     * Plays the ad for the current reward. When it reports a reward, the wallet is credited with
     * the amount the ad returned, the claim is tracked and the claimed popup is shown. Readiness
     * is then cleared, so the next offer needs a new readiness result. A playback error is only
     * logged.
     */
    private void watchAdForGems(final int currentReward, final int nextReward) {
        subscriptions.add(rewardedAdHelper.show("gems", currentReward)
                .subscribe(new Action1<AdReward>() {
                    @Override
                    public void call(AdReward adReward) {
                        onRewardWatched(adReward);
                    }

                    public void onRewardWatched(AdReward adRewardWatched) {
                        Log.w(LOGTAG, "Finished watching ad for reward "
                                + adRewardWatched.getAmount());
                        walletUpdater.increase(adRewardWatched.getAmount());
                        trackRewardClaimed(adRewardWatched.getAmount(), GEM_PACK_REWARD_1);
                        showGemsClaimedPopup(GEM_PACK_REWARD_1, adRewardWatched.getAmount(), nextReward);
                        adReadyFlag=false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable e) {
                        Log.e(LOGTAG, "Error watching ad: ", e);
                    }
                }));
    }

    /**
     * Chooses analytics events by source: the quiz-coin source records a tournament-coin gain and
     * a reward claim, the ticket source records a reward claim and a currency gain, and anything
     * else records a gem claim and a gem source event. Within this class it is called only with
     * GEM_PACK_REWARD_1, so the gem branch runs.
     */
    protected void trackRewardClaimed(int adRewardWatched, String source) {
        if (source.equals("quizcoin_reward_pack_1")) {
            TournamentPurchaseEvent purchaseMiniEvent = new TournamentPurchaseEvent().withSource(
                    "rewarded_video")
                    .withAmt((double) adRewardWatched)
                    .withSourceType(TournamentPurchaseEvent.SourceType.AD)
                    .withTnmtName("not-applicable")
                    .withTnmtBet((Integer) null)
                    .withTnmtEndDt("not-applicable")
                    .withTnmtStartDt("not-applicable")
                    .withUTcBalance(walletManager.getCoins());
            analyticsManager.trackEventIfPresent(EventNames.TC_SOURCE, purchaseMiniEvent, adRewardWatched);

            RewardEvent miniEvent = new RewardEvent().setProductRewarded(
                    RewardEvent.ProductRewardType.QUIZ_COINS)
                    .setNumberOfProductUnits(adRewardWatched);
            analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, miniEvent, "STORE",  adRewardWatched);
        } else if(source.equals("ticket_pack_reward_1")) {
            RewardEvent miniEvent = new RewardEvent().setProductRewarded(RewardEvent.ProductRewardType.TICKETS)
                    .setNumberOfProductUnits(adRewardWatched);
            analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, miniEvent, "STORE",  adRewardWatched);
            CurrencyGainEvent purchaseMiniEvent = new CurrencyGainEvent().setSource(
                    "rewarded_video")
                    .setAmt((double) adRewardWatched)
                    .setSourceType(CurrencyGainEvent.SourceType.AD)
                    .setUScBalance(walletManager.getCount());
            analyticsManager.trackEventIfPresent(EventNames.SC_SOURCE, purchaseMiniEvent, adRewardWatched);
        } else {
            RewardEvent miniEvent = new RewardEvent().setProductRewarded(RewardEvent.ProductRewardType.GEMS)
                    .setNumberOfProductUnits(adRewardWatched);
            analyticsManager.trackEvent(EventNames.CLAIM_STORE_REWARD, miniEvent, "STORE",  adRewardWatched);
            GemSourceEvent purchaseMiniEvent = new GemSourceEvent().setSource("rewarded_video")
                    .setAmt((double) adRewardWatched)
                    .setSourceType(GemSourceEvent.SourceType.AD);
            analyticsManager.trackEventIfPresent(EventNames.HC_SOURCE, purchaseMiniEvent, adRewardWatched);
        }
    }

    /**
     * Shows the claimed popup for the rewarded amount; both the button and close actions only
     * remove the popup from the layer.
     */
    private void showGemsClaimedPopup(String source, final int adRewardWatched, final int nextReward) {
        GemsClaimedPopup.Listener listener = new GemsClaimedPopup.Listener() {
            @Override
            public void onBtnClicked(GemsClaimedPopup popup) {
                onClose(popup);
            }

            public void onClose(GemsClaimedPopup popup) {
                popupHandler.removeCard(popup);
            }
        };
        GemsClaimedPopup reward = new GemsClaimedPopup(listener, source, translationHandler,
                adRewardWatched);
        popupAdapter.showCard(reward);
    }


    /**
     * Like awaitAdReadiness but with a 35 s timeout. It dismisses the full-screen popup as soon as
     * the next readiness result arrives. A ready ad is offered at the current static step, and the
     * step is advanced afterwards; for example, step 2 reads rewards "2" and "3", then the step
     * becomes 3. A false result, an unready ad or a timeout leads to the no-ad popup.
     */
    private void awaitAdAndStartRewards() {
        subscriptions.add(rewardedAdHelper.observeReady().skip(1).take(1).timeout(35, TimeUnit.SECONDS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onReadyResponse(aBoolean);
                    }

                    public void onReadyResponse(Boolean response){
                        Log.w(LOGTAG, "Got an ad response "+response);
                        router.dismissFullScreenPopup();
                        if(response && rewardedAdHelper.isReady(adConfiguration)) {
                                if(continuousRewardStep==2) {
                                    continuousRewardStep=2;
                                    adReadyFlag=true;
                                    offerContinuousReward(continuousRewardStep);
                                    continuousRewardStep++;
                                }else{
                                    adReadyFlag=true;
                                    offerContinuousReward(continuousRewardStep);
                                    continuousRewardStep++;
                                }
                        }else{
                            adReadyFlag=false;
                            showNoAdAvailablePopup();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable e) {
                        Log.e("Rewarded ad error", "Message: "+e);
                        showNoAdAvailablePopup();
                        router.dismissFullScreenPopup();
                    }
                }));
    }

    /**
     * Shows one ad-ready popup at a time. Pressing its button ends the wait and plays the ad with
     * the captured rewards; closing it ends the wait without playing. Both actions clear the guard
     * flag.
     */
    private void showAdReadyPopup(final int currentReward, final int nextReward){
        if(adReadyPopupShowing){
            return;
        }
        adReadyPopupShowing = true;
        AdReadyPopup.Listener listener = new AdReadyPopup.Listener() {

            @Override
            public void onBtnClicked(AdReadyPopup reward) {

                popupHandler.removeCard(reward);
                waitingForAdReward = false;
                watchAdForGems(currentReward,nextReward);
                adReadyPopupShowing = false;
            }

            public void onClose(AdReadyPopup reward) {
                popupHandler.removeCard(reward);
                waitingForAdReward = false;
                adReadyPopupShowing =false;
            }
        };

        AdReadyPopup reward = new AdReadyPopup(listener,currentReward,GEM_PACK_REWARD_1,tournamentManager);
        popupAdapter.showCard(reward);
    }
    /**
     * Cleans up the card first, then unsubscribes each wallet stream that was started, and calls
     * the base class last. The null checks cover a card that was never bound or whose binding
     * threw early.
     */
    public void onRemoveCard() {
        if (cardAdapter != null) {
            ((MiniHeadPieceCard) cardAdapter).onRemoveCard();
        }

        if (gemsSubscription != null) {
            gemsSubscription.unsubscribe();
        }
        if (tournamentCoinsSubscription != null) {
            tournamentCoinsSubscription.unsubscribe();
        }
        if (ticketsSubscription != null) {
            ticketsSubscription.unsubscribe();
        }
        if (chargeSubscription != null) {
            chargeSubscription.unsubscribe();
        }
        super.onRemoveCard();
    }

    public void onGamesClicked(boolean bDisplayGamesScene) {
        router.displayScene(GamesHistoryScene.class, null);
    }

    public void onFollowersClicked(View view, String userId) {
        router.displayScene(FellowScene.class, FellowHandler.createArguments(userId, FellowsStore.FellowType.FOLLOWERS));
    }

    public void onFollowingClicked(View view, String userId) {
        router.displayScene(FellowScene.class, FellowHandler.createArguments(userId, FellowsStore.FellowType.FOLLOWING));
    }

    public void onRootViewClicked(String bundle) {
        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(bundle));
    }

    public void onGemsCountClicked() {
        // Opens the store scene using the navigator option that skips animation.
        router.displayScene(StoreScene.class, null, Router.Navigators.BOTH_WITH_NO_ANIMATION);
    }

    public void onProfileNameClicked(String bundle) {
        router.displayScene(ProfileScene.class, ProfileHandler.createArguments(bundle));
    }

    /**
     * Each tap records a tap event, allows one more "not ready" popup, and starts the reward offer
     * at step 1, which reads rewards "1" and "2".
     */
    public void onFreeAdClicked() {
        trackTap("Free_Gems", "SolvoTec");
        adNotReadyCount = 0;
        offerContinuousReward(1);
    }

    public void onQuizzyClicked() {
        router.displayScene(QuizzyInventoryScene.class, null);
    }

    /**
     * Shows one no-ad popup at a time. Notify-me marks the user as waiting, disables the free
     * coins button, and re-preloads the stored configuration or fetches it again; the readiness
     * callbacks later re-enable the button. The bonus action opens the offer wall and grants
     * offer-wall rewards when it closes.
     */
    private void showNoAdAvailablePopup() {
        if(noAdPopupShowing){
            return;
        }
        noAdPopupShowing = true;
        NoRewardedAdAvailablePopup.Listener listener = new NoRewardedAdAvailablePopup.Listener() {
            public void onClose(NoRewardedAdAvailablePopup popup) {
                noAdPopupShowing = false;
                trackTap("dismiss_notify_me", "SolvoTec");
                popupHandler.removeCard(popup);
                noAdPopupShowing = false;
            }

            @Override
            public void onBtnClicked(NoRewardedAdAvailablePopup popup) {
                noAdPopupShowing = false;
                trackTap("notify_me", "SolvoTec");
                popupHandler.removeCard(popup);
                waitingForAdReward = true;
                ((MiniHeadPieceCard) cardAdapter).disableFreeCoinsButton();
                // Reusing a stored configuration avoids a new fetch; either path ends in
                // awaitAdReadiness because startRewards is false.
                if(adConfiguration!=null){
                    preloadAd(adConfiguration,false);
                }else {
                    fetchAdConfiguration(false);
                }
                noAdPopupShowing = false;
            }

            @Override
            public void getBonusOffer(NoRewardedAdAvailablePopup popup, String trigger) {
                noAdPopupShowing = false;
                trackTap("get_bonus_offer", "SolvoTec");
                popupHandler.removeCard(popup);
                advertisementManager.showOfferWall(trigger, new AdvertisementManager.OfferWallCallback() {
                    @Override
                    public void onOfferWallClosed() {
                        storeManager.grantOfferwallRewards();
                    }
                });
            }
        };
        NoRewardedAdAvailablePopup popup = new NoRewardedAdAvailablePopup(listener, GEM_PACK_REWARD_1,translationHandler);
        popupAdapter.showCard(popup);
    }

    @Override
    public String getLocale() {
        // The locale comes from the tournament manager's player locale.
        return tournamentManager.getPlayerLocale();
    }

    /**
     * Records a TAP analytics event with the button title and source.
     */
    private void trackTap(String buttonTitle, final String src) {
        TapEvent tapEvent = new TapEvent()
                .setButtonTitle(buttonTitle)
                .setSource(src);
        analyticsManager.trackEvent(EventNames.TAP, tapEvent);
    }
}
