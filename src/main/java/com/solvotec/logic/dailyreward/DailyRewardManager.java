/*
 * Runs the daily reward flow and the rewarded-ad offer that can follow it. showDailyRewardPopup
 * fetches the reward status at most once per minute and shows a typed popup; closing that popup
 * asks gcsManager for the "getGemsGatcha" tag, whose answer arrives in onTagRecieved and, when
 * valid, opens the rewarded-ads popup. Its button chains loadStoreRewardedAd, preloadRewardedAd,
 * waitForAdResult and grantAdReward, which changes the wallet, tracks the gain and shows the prize
 * popup. The accepted config is kept in gemsGotchaConfig between the offer and the prize popup,
 * and the ad subscriptions are collected in subscriptions.
 */
package com.solvotec.logic.dailyreward;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nordanix.pengine.OnTagRecieved;
import com.nordanix.pengine.TagMetaData;
import com.google.gson.Gson;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.ads.entities.AdUnitConfiguration;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.pengine.GemsGotchaConfig;
import com.solvotec.logic.pengine.GemsGotchaPackInfo;
import com.solvotec.logic.store.StoreManager;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.wallet.WalletUpdater;
import com.solvotec.service.model.dailyreward.api.response.DailyRewardResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.loading.LoadingFullScreen;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.dailyreward.DailyRewardType;
import com.solvotec.ui.popupnotifications.DailyRewardPopupNotification;
import com.solvotec.ui.popupnotifications.NoRewardedAdAvailablePopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.RewardedAdsEveryDayPopup;
import com.solvotec.ui.popupnotifications.RewardedAdsEveryDayPrizePopup;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.RewardSlugs;
import app.events.ItemReward;
import app.events.GemSourceEvent;
import app.events.CurrencyGainEvent;
import app.events.TapEvent;
import app.events.TournamentPurchaseEvent;
import app.events.AdReward;
import app.events.RewardedAdManager;

import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DailyRewardManager implements OnTagRecieved, DailyRewardAdapter {
    private static final String TAG = "com.solvotec.logic.dailyreward.DailyRewardManager";
    private final PopupNotificationsListHandler popupListHandler;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    private final TranslationHandler translationHandler;
    private final AbManager abManager;
    private final DailyRewardHelper dailyRewardHelper;
    private final AdvertisementManager advertisementManager;
    private final Router router;
    private final Scheduler scheduler;
    private final RewardedAdManager rewardedAdHelper;
    private final Activity activity;

    private final WalletManager walletManager;
    private final WalletUpdater walletUpdater;
    /**
     * Filled by the inject adapter after the constructor returns, so it is null inside the
     * constructor; it is package-private so the adapter can assign it.
     */
    @Inject
    TournamentRewardAdapter tournamentRewardHelper;

    private final AnalyticsManager analyticsManager;
    private final StoreManager storeManager;
    private final PEngineManager gcsManager;

    private final ImgixHandler imgixHandler;

    /**
     * Collects the subscriptions for the ad configuration, readiness and show calls in one
     * container.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stays null until showRewardedAdsPopup stores an accepted config; showGemsGotchaPrizePopup
     * shows nothing while it is null.
     */
    private GemsGotchaConfig gemsGotchaConfig = null;

    @Inject
    public DailyRewardManager(PopupNotificationsListHandler popupListHandler, PopupNotificationsLayerAdapter popupLayerAdapter, TranslationHandler translationHandler, AbManager abManager, DailyRewardHelper dailyRewardHelper, AdvertisementManager advertisementManager, Router router, @MainScheduler Scheduler scheduler, RewardedAdManager rewardedAdHelper, Activity activity, WalletManager walletManager, WalletUpdater walletUpdater, AnalyticsManager analyticsManager, StoreManager storeManager, PEngineManager gcsManager, ImgixHandler imgixHandler) {
        this.popupListHandler = popupListHandler;
        this.popupLayerAdapter = popupLayerAdapter;
        this.translationHandler = translationHandler;
        this.abManager = abManager;
        this.dailyRewardHelper = dailyRewardHelper;
        this.advertisementManager = advertisementManager;
        this.router = router;
        this.scheduler = scheduler;
        this.rewardedAdHelper = rewardedAdHelper;
        this.activity = activity;
        this.walletManager = walletManager;
        this.walletUpdater = walletUpdater;
        this.analyticsManager = analyticsManager;
        this.storeManager = storeManager;
        this.gcsManager = gcsManager;
        this.imgixHandler = imgixHandler;
    }

    @Override
    public void showDailyRewardPopup(boolean isDefaultPopup) {
        // The default popup bypasses both the time lock and the network fetch.
        if (isDefaultPopup) {
            showDefaultDailyRewardPopup();
            return;
        }

        // Time lock: the endpoint is called when no reward time is stored or at least 60000 ms
        // have passed since it. For example, with a stored time 45000 ms ago the fetch is skipped
        // and the log below reports 15000 ms remaining.
        if (dailyRewardHelper.getLastRewardTime() == null || System.currentTimeMillis() - dailyRewardHelper.getLastRewardTime() >= 60 * 1000) {
            dailyRewardHelper.fetchDailyRewardStatus()
                    .observeOn(scheduler)
                    .subscribe(new Observer<DailyRewardResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch is only logged; no popup appears and nothing is
                            // retried.
                            Log.e(TAG, "Could not show Daily Reward Popup", e);
                        }

                        @Override
                        public void onNext(DailyRewardResponse dailyRewardResponse) {
                            handleResponse(dailyRewardResponse);
                        }

                        public void handleResponse(DailyRewardResponse dailyRewardResponse) {
                            // A null response shows nothing.
                            if (dailyRewardResponse != null) {
                                showDailyRewardPopupForType(dailyRewardResponse, getRewardType(dailyRewardResponse));
                            }
                        }
                    });
        } else {
            // Uses the same 60000 ms window; the remainder is that window minus the elapsed time.
            Log.d(TAG, "Time-lock prevent daily reward end-point to be called at this moment. Will be allowed in " +
                    (60 * 1000 - (System.currentTimeMillis() - dailyRewardHelper.getLastRewardTime())) + " milliseconds.");
        }
    }

    @Override
    public void resetTimeLock() {
        Log.d(TAG, "Time-lock for calling daily reward end-point has been reset");
        // Clearing the stored time makes the null check in showDailyRewardPopup pass, so the next
        // non-default call fetches at once.
        dailyRewardHelper.setLastRewardTime(null);
    }

    private void showDefaultDailyRewardPopup() {
        // The close handler is empty, so the default popup never leads on to the gems gotcha
        // request.
        DailyRewardPopupNotification notification = new DailyRewardPopupNotification(popupListHandler, translationHandler, new DailyRewardPopupNotification.DismissListener() {
            @Override
            public void onClose() {

            }
        });
        popupLayerAdapter.showCard(notification);
    }

    private void showDailyRewardPopupForType(DailyRewardResponse dailyRewardResponse, DailyRewardType dailyRewardType) {
        DailyRewardPopupNotification notification = new DailyRewardPopupNotification(dailyRewardType, popupListHandler, translationHandler, dailyRewardResponse, new DailyRewardPopupNotification.DismissListener() {
            @Override
            public void onClose() {
                // Dismissing the typed popup is the only place in this class that starts the gems
                // gotcha request.
                requestGemsGotcha();
            }
        });
        popupLayerAdapter.showCard(notification);
    }

    /**
     * Returns the largest pack amount in the map, starting from 0, so an empty map or only
     * non-positive amounts give 0. With amounts 5, 20 and 10 the result is 20.
     */
    private int getMaxPackAmount(GemsGotchaConfig gemsGotchaConfig) {
        int maxAmount = 0;
        for (Map.Entry<String, GemsGotchaPackInfo> packInfo : gemsGotchaConfig.gemsGotchaPackInfoMap.entrySet()) {
            int currentAmount = packInfo.getValue().amount;
            if (currentAmount > maxAmount) {
                maxAmount = packInfo.getValue().amount;
            }
        }
        return maxAmount;
    }

    private void showRewardedAdsPopup(final GemsGotchaConfig gemsGotchaConfig) {
        // Stored so the prize popup shown after the ad can list every pack and flag the chosen
        // one.
        this.gemsGotchaConfig = gemsGotchaConfig;
        // onTagRecieved calls this only after checking that packId is a key in the map, so this
        // lookup finds an entry.
        final int amount = gemsGotchaConfig.gemsGotchaPackInfoMap.get(gemsGotchaConfig.packId).amount;
        int maxAmount = getMaxPackAmount(gemsGotchaConfig);

        RewardedAdsEveryDayPopup rewardedAdsEveryDayPopup = new RewardedAdsEveryDayPopup(translationHandler,

                new RewardedAdsEveryDayPopup.Listener() {
                    @Override
                    public void onBtnClicked(RewardedAdsEveryDayPopup cardNotification) {
                        // The loading screen stays up until one of the ad paths calls
                        // dismissFullScreenPopup.
                        router.showFullScreenPopup(new LoadingFullScreen());

                        // The ad is requested for the amount of the pack named by packId, while
                        // the popup itself displays maxAmount.
                        loadStoreRewardedAd(amount, "gem_pack_reward_1");

                        trackTapEventWithValue("rewarded_video_popup", "daily_reward", amount);

                        // The card is removed right away; the ad outcome is shown in a separate
                        // popup later.
                        popupListHandler.removeCard(cardNotification);
                    }

                    @Override
                    public void onClose(RewardedAdsEveryDayPopup cardNotification) {
                        popupListHandler.removeCardAndTrack(cardNotification);
                    }
                }, maxAmount);
        popupLayerAdapter.showCard(rewardedAdsEveryDayPopup);
    }

    private DailyRewardType getRewardType(DailyRewardResponse dailyRewardResponse) {
        // Only consecutiveDays equal to 1 counts as the first day; 0, 2 or more map to DAILY.
        return dailyRewardResponse.consecutiveDays == 1 ? DailyRewardType.FIRST_DAY : DailyRewardType.DAILY;
    }

    @Override
    public float getCurrentDailyRewardBooster() {
        return dailyRewardHelper.getBoosterLevel();
    }

    private void loadStoreRewardedAd(final int amount, final String slug) {
        try {
            // Looks up the ad unit configuration for the store rewarded-gems context, delivered on
            // the main scheduler; success moves on to preloading.
            AdContext context = AdContext.contextForStoreRewardedGemsAdGems();
            subscriptions.add(
                    advertisementManager.getAdUnitConfiguration(context, scheduler)
                            .subscribe(new Action1<AdUnitConfiguration>() {
                                @Override
                                public void call(AdUnitConfiguration adUnitConfiguration) {
                                    onConfiguration(adUnitConfiguration);
                                }

                                public void onConfiguration(AdUnitConfiguration adUnitConfiguration) {
                                    preloadRewardedAd(amount, adUnitConfiguration, slug);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    onError(throwable);
                                }

                                public void onError(Throwable e) {
                                    // On failure the loading screen is dismissed and no
                                    // alternative popup is shown.
                                    Log.e(TAG, "Fetching configuration for Rewarded ad in store failed", e);
                                    router.dismissFullScreenPopup();
                                }
                            })
            );
        } catch (Exception e) {
            // Catches exceptions thrown while setting up the request; asynchronous failures go to
            // the error action above instead.
            Log.e(TAG, e.getMessage());
        }
    }

    private void preloadRewardedAd(int amount, @NonNull AdUnitConfiguration configuration, String slug) {
        try {
            Log.d(TAG, "Preloading Rewarded ad for ad configuration: " + configuration);
            // Starts loading for the given configuration in the current activity; waitForAdResult
            // subscribes straight after to learn the outcome.
            rewardedAdHelper.preload(configuration, activity);
            waitForAdResult(amount, slug, configuration);
        } catch (Exception e) {
            Log.e(TAG, "Failed to preload store Rewarded ad" + e);
            // A throw from preload or from subscribing dismisses the loading screen without
            // offering an alternative.
            router.dismissFullScreenPopup();
        }
    }

    private void waitForAdResult(final int amount, final String slug, final AdUnitConfiguration configuration) {
        // skip(1) discards the first readiness value and take(1) keeps only the next, so exactly
        // one later value decides the outcome; if none arrives within 15 seconds, timeout raises
        // an error handled by the error action.
        subscriptions.add(
                rewardedAdHelper.observeReady()
                        .skip(1)
                        .take(1)
                        .timeout(15L, TimeUnit.SECONDS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                onReady(aBoolean);
                            }

                            public void onReady(Boolean adLoaded) {
                                Log.w(TAG, "Got an ad response " + adLoaded);
                                // The loading screen is dismissed before either outcome so the ad
                                // or the next popup is not covered.
                                router.dismissFullScreenPopup();
                                // Both the emitted flag and a fresh isReady check for this
                                // configuration must be true before the ad is shown; otherwise the
                                // no-ad popup appears.
                                if (adLoaded && rewardedAdHelper.isReady(configuration)) {
                                    grantAdReward(amount, slug);
                                } else {
                                    showNoRewardedAdAvailablePopup(slug);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onError(throwable);
                            }

                            public void onError(Throwable error) {
                                Log.e("Rewarded ad error", "Message: " + error);
                                // Errors, including the 15 second timeout, lead to the no-ad popup
                                // and dismiss the loading screen.
                                showNoRewardedAdAvailablePopup(slug);
                                router.dismissFullScreenPopup();
                            }
                        })
        );
    }

    private void grantAdReward(final int amount, final String slug) {
        // The slug is mapped to a placement name, and the branch below picks from that placement
        // which balance to change and which analytics event to send.
        final String placement = RewardSlugs.getRewardedCurrencyPlacementBySlug(slug);
        subscriptions.add(rewardedAdHelper.show(placement, amount).subscribe(new Action1<AdReward>() {
            @Override
            public void call(AdReward adReward) {
                onAdReward(adReward);
            }

            public void onAdReward(AdReward adReward) {
                Log.w(TAG, "Finished watching ad for reward " + adReward.getAmount());

                // Tournament coin placement: tracks a TC_SOURCE event with the ad amount and the
                // value getCoins returns at that point.
                if (placement.equals("quizcoin_reward_pack_1")) {
                    walletUpdater.decrease(adReward.getAmount());
                    TournamentPurchaseEvent tournamentPurchaseEvent = new TournamentPurchaseEvent()
                            .withSource("rewarded_video")
                            .withAmt(Double.valueOf(adReward.getAmount()))
                            .withSourceType(TournamentPurchaseEvent.SourceType.AD)
                            .withTnmtName("not-applicable")
                            .withTnmtBet(null)
                            .withTnmtEndDt("not-applicable")
                            .withTnmtStartDt("not-applicable")
                            .withUTcBalance(walletManager.getCoins());
                    analyticsManager.trackEventIfPresent(EventNames.TC_SOURCE, tournamentPurchaseEvent, adReward.getAmount());
                } else if (placement.equals("ticket_pack_reward_1")) {
                    walletUpdater.addSkips(adReward.getAmount());
                    CurrencyGainEvent currencyGainEvent = new CurrencyGainEvent()
                            .setSource("rewarded_video")
                            .setAmt(Double.valueOf(adReward.getAmount()))
                            .setSourceType(CurrencyGainEvent.SourceType.AD)
                            .setTnmtName("not-applicable")
                            .setTnmtBet(null)
                            .setTnmtEndDt("not-applicable")
                            .setTnmtStartDt("not-applicable")
                            .setUScBalance(walletManager.getCount());
                    analyticsManager.trackEventIfPresent(EventNames.SC_SOURCE, currencyGainEvent, adReward.getAmount());
                } else {
                    // Any other placement, unknown ones included, increases the balance by the
                    // amount and tracks an HC_SOURCE event.
                    walletUpdater.increase(adReward.getAmount());
                    GemSourceEvent purchaseEvent = new GemSourceEvent()
                            .setSource("rewarded_video")
                            .setAmt(Double.valueOf(adReward.getAmount()))
                            .setSourceType(GemSourceEvent.SourceType.AD);
                    analyticsManager.trackEventIfPresent(EventNames.HC_SOURCE, purchaseEvent, adReward.getAmount());
                }

                // The prize popup follows every branch, but it only appears when a gems gotcha
                // config has been stored.
                showGemsGotchaPrizePopup(slug, adReward.getAmount());
            }
        },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable error) {
                        // A failure while showing the ad is only logged; the wallet is not touched
                        // and no popup follows.
                        Log.e(TAG, "Error watching ad: ", error);
                    }
                }));
    }

    private void showGemsGotchaPrizePopup(String slug, int amount) {
        // Checks for a missing config, packId or pack map, since showRewardedAdsPopup is the only
        // place that fills gemsGotchaConfig.
        if (gemsGotchaConfig != null && gemsGotchaConfig.packId != null
                && gemsGotchaConfig.gemsGotchaPackInfoMap != null && gemsGotchaConfig.gemsGotchaPackInfoMap.size() > 0) {
            RewardedAdsEveryDayPrizePopup.Listener popupListener = new RewardedAdsEveryDayPrizePopup.Listener() {
                @Override
                public void onBtnClicked(RewardedAdsEveryDayPrizePopup cardNotification) {
                    popupListHandler.removeCard(cardNotification);
                    trackTapEvent("collect_gems_gotcha", "daily_reward");
                }

                @Override
                public void onClose(RewardedAdsEveryDayPrizePopup cardNotification) {
                    popupListHandler.removeCard(cardNotification);
                    trackTapEvent("dismiss_gems_gotcha", "daily_reward");
                }
            };
            List<ItemReward> itemRewards = new ArrayList<>();
            for (Map.Entry<String, GemsGotchaPackInfo> packInfo : gemsGotchaConfig.gemsGotchaPackInfoMap.entrySet()) {
                GemsGotchaPackInfo gemsGotchaPackInfo = packInfo.getValue();
                // Null pack entries are skipped, so the list can be shorter than the map.
                if (gemsGotchaPackInfo != null) {
                    // Each reward gets the icon URL resized for the extra-small generic target, a
                    // flag that is true only for the pack whose key equals packId, and that pack's
                    // amount.
                    ItemReward itemReward = new ItemReward(
                            imgixHandler.modifyUrl(gemsGotchaPackInfo.icon, ImgixImageTarget.GENERIC_IMAGE_X_SMALL),
                            gemsGotchaConfig.packId.equals(packInfo.getKey()),
                            gemsGotchaPackInfo.amount);
                    itemRewards.add(itemReward);
                }
            }
            // Shuffling randomises the display order, so the chosen pack's position does not
            // follow map order.
            Collections.shuffle(itemRewards);
            RewardedAdsEveryDayPrizePopup rewardedAdsEveryDayPrizePopup = new RewardedAdsEveryDayPrizePopup(translationHandler, popupListener, itemRewards);
            popupLayerAdapter.showCard(rewardedAdsEveryDayPrizePopup);
        }
    }

    private void showNoRewardedAdAvailablePopup(String slug) {
        NoRewardedAdAvailablePopup.Listener listener = new NoRewardedAdAvailablePopup.Listener() {
            @Override
            public void onClose(NoRewardedAdAvailablePopup cardNotification) {
                trackTapEvent("dismiss_notify_me", "daily_reward");
                popupListHandler.removeCard(cardNotification);
            }

            // The main button does nothing here; only close and the bonus offer act.
            @Override
            public void onBtnClicked(NoRewardedAdAvailablePopup cardNotification) {

            }

            @Override
            public void getBonusOffer(NoRewardedAdAvailablePopup cardNotification, String slug) {
                // Opens the offer wall for the slug and grants offerwall rewards through
                // storeManager once it is closed.
                advertisementManager.showOfferWall(slug, new AdvertisementManager.OfferWallCallback() {
                    @Override
                    public void onOfferWallClosed() {
                        storeManager.grantOfferwallRewards();
                    }
                });
                trackTapEvent("get_bonus_offer", "daily_reward");

                // The card is removed immediately, without waiting for the offer wall to close.
                popupListHandler.removeCard(cardNotification);
            }
        };

        NoRewardedAdAvailablePopup noRewardedAdAvailablePopup = new NoRewardedAdAvailablePopup(listener, slug, translationHandler);
        popupLayerAdapter.showCard(noRewardedAdAvailablePopup);
    }

    /**
     * Tracks a TAP event with only the action and group; trackTapEventWithValue adds a numeric
     * value, used for the offered gem amount.
     */
    private void trackTapEvent(String action, String grp) {
        TapEvent tapEvent = new TapEvent()
                .setAction(action)
                .setGrp(grp);
        analyticsManager.trackEvent(EventNames.TAP, tapEvent);
    }

    private void trackTapEventWithValue(String action, String grp, int value) {
        TapEvent tapEvent = new TapEvent()
                .setAction(action)
                .setGrp(grp);
        analyticsManager.trackEvent(EventNames.TAP, tapEvent, value);
    }

    public void requestGemsGotcha() {
        // Registers this object as the callback for the "getGemsGatcha" tag with an empty JSON
        // object as payload; the answer comes back through onTagRecieved, and the tag name must
        // match the one checked and removed there.
        gcsManager.getTag(this, "getGemsGatcha", "{}");
    }

    @Override
    public void onTagRecieved(String tags, String metaData) {
        try {
            Gson gson = new Gson();
            // Only metadata naming "getGemsGatcha" is handled; null metadata or malformed JSON
            // throws and ends up in the catch below.
            if ("getGemsGatcha".equals(gson.fromJson(metaData, TagMetaData.class).getName())) {
                GemsGotchaConfig gemsGotchaConfig = gson.fromJson(tags, GemsGotchaConfig.class);
                // The popup opens only when the config asks for it, has a packId and a non-empty
                // pack map, and that map contains packId, which showRewardedAdsPopup relies on for
                // its lookup.
                if (gemsGotchaConfig != null && gemsGotchaConfig.isShowGemsGatcha && gemsGotchaConfig.packId != null
                        && gemsGotchaConfig.gemsGotchaPackInfoMap != null && !gemsGotchaConfig.gemsGotchaPackInfoMap.isEmpty()
                        && gemsGotchaConfig.gemsGotchaPackInfoMap.containsKey(gemsGotchaConfig.packId)) {
                    showRewardedAdsPopup(gemsGotchaConfig);
                    Log.i(TAG, "user is part of gems gotcha experiment");
                }
                Log.i(TAG, "onTagRecieved: tags + " + tags);
            }
        } catch (Exception e) {
            // Parse failures are logged at debug level and the flow stops without a popup.
            Log.d(TAG, e.getMessage());
        }
        Log.d(TAG, "onTagRecieved: tags" + tags + "metaData " + metaData);

        // Runs after each delivery that gets this far, whatever the tag name or parse outcome,
        // deregistering the callback set by requestGemsGotcha.
        gcsManager.removeTagCallback("getGemsGatcha");
    }
}
