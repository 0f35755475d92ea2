/*
 * Coordinates the store's data and rewards. loadProducts pairs the server product list with the
 * billing details, rebuilds ProductManager's catalogue, picks the highest active booster, and
 * starts a countdown that clears the booster analytics when it ends. consumeUnconsumedProducts
 * consumes each purchase the billing service still reports as owned. grantOfferwallRewards fetches
 * offer-wall rewards, tracks each one, and asks the attached StoreHandler to show the totals and
 * refresh the wallet. The StoreHandler is attached later through setStoreHandler, so every call
 * into it is null-checked.
 */
package com.solvotec.logic.store;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.events.BoostStatus;
import app.events.CurrencyGainEvent;
import app.events.GemSourceEvent;
import app.events.RewardNotifications;
import app.events.RewardTransaction;
import app.events.StoreProduct;

import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.quizupconfig.SolvotecConfigManager;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.service.model.store.api.response.ProductsResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.annotations.MainScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

/**
 * One instance per graph, so the attached handler and the booster timer are shared by every
 * injection point.
 */
@Singleton
public class StoreManager {

    private static final String TAG = "StoreManager";
    private static final String GEMS_CURRENCY_NAME = "Gems";
    private static final String TICKETS_CURRENCY_NAME = "Tickets";

    private final StoreService storeService;
    private final Scheduler scheduler;
    private final InAppPurchaser inAppPurchaser;
    private final AnalyticsManager analyticsManager;
    private final StoreAnalyticsHandler storeAnalyticsHandler;
    private final FlavoredAccessHelper flavoredAccessHelper;
    private final Context context;
    private final ProductManager productManager;
    private final SolvotecConfigManager solvotecConfigManager;
    private final PublishSubject<Object> purchaseSubject;
    /**
     * Null until setStoreHandler runs. refreshStore and the offer-wall handling check it before
     * each use.
     */
    private StoreHandler storeHandler;
    private int boosterSeconds;
    /**
     * Kept so a later booster can cancel the running countdown before its own starts. It is
     * assigned only when the posted Runnable in startBoosterTimer runs.
     */
    private CountDownTimer boosterTimer;

    @Inject
    public StoreManager(StoreService storeService, @MainScheduler Scheduler scheduler,
            InAppPurchaser inAppPurchaser,
            AnalyticsManager analyticsManager, StoreAnalyticsHandler storeAnalyticsHandler,
            FlavoredAccessHelper flavoredAccessHelper, Context context, ProductManager productManager, SolvotecConfigManager solvotecConfigManager) {
        this.storeService = storeService;
        this.scheduler = scheduler;
        this.inAppPurchaser = inAppPurchaser;
        this.analyticsManager = analyticsManager;
        this.storeAnalyticsHandler = storeAnalyticsHandler;
        this.flavoredAccessHelper = flavoredAccessHelper;
        this.context = context;
        this.productManager = productManager;
        this.solvotecConfigManager = solvotecConfigManager;
        purchaseSubject = PublishSubject.create();
    }

    public void setStoreHandler(StoreHandler storeHandler) {
        this.storeHandler = storeHandler;
    }

    public Observable<List<StoreProduct>> loadProducts() {
        // zip waits for one emission from each source and pairs them; if either source errors, the
        // combined observable errors and no list is built. observeOn moves only delivery to the
        // main scheduler.
        return Observable.zip(storeService.getProducts(), inAppPurchaser.queryProductDetails(), new Func2<ProductsResponse, Bundle, List<StoreProduct>>() {
            @Override
            public List<StoreProduct> call(ProductsResponse playerProfile, Bundle details) {
                return buildProductList(playerProfile, details);
            }

            public List<StoreProduct> buildProductList(ProductsResponse playerProfile,
                    Bundle details) {
                // ProductManager is reset before the rebuild. The streak popup product is read
                // from the raw Bundle independently of the JSON parsing below.
                productManager.resetFilteredProducts();
                productManager.loadStreakPopupProduct(details);
                ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
                // An empty list only logs a warning. The loop then adds nothing, and
                // updateProducts still runs with an empty map.
                if (detailsList.isEmpty()) {
                    Log.w(TAG, "No items are available");
                }
                HashMap<String, JSONObject> productDetails = new HashMap<>();
                // One malformed entry aborts the whole parse: the catch skips updateProducts, but
                // booster handling and the returned item list still go ahead.
                try {
                    for (String detail : detailsList) {
                        JSONObject sku = new JSONObject(detail);
                        String id = sku.getString("productId");
                        // A duplicate productId overwrites the earlier entry, so the last one
                        // wins.
                        productDetails.put(id, sku);
                    }
                    productManager.updateProducts(playerProfile, productDetails);
                } catch (JSONException e) {
                    Log.e(TAG, "Couldn't read products from play store response", e);
                }
                // Starting at 1.0 means only active boosters above 1x count. For example, active
                // multipliers 2.0 then 3.0 end at 3.0 with a timer for the 3.0 booster, while 3.0
                // then 2.0 also keeps 3.0, because 2.0 is not greater.
                double boosterMultiplier = 1.0;
                boolean boostActive = false;
                for (BoostStatus status : playerProfile.boosters) {
                    if (status.active && status.multiplier > boosterMultiplier) {
                        boosterMultiplier = status.multiplier;
                        boostActive = true;
                        if (boosterTimer != null) {
                            boosterTimer.cancel();
                        }
                        startBoosterTimer(status.secondsRemaining, status.slug);
                    }
                }
                // With no qualifying booster, this reports a multiplier of 1.0 with active set to
                // false.
                storeAnalyticsHandler.setBoosterDisplayed(boosterMultiplier, boostActive);
                analyticsManager.updateMultiplier(boosterMultiplier);
                purchaseSubject.onNext(new Object());
                return productManager.getItemList();
            }
        }).observeOn(scheduler);
    }

    public void refreshStore() {
        // Does nothing until the config has loaded and a handler is attached.
        if (solvotecConfigManager.isLoaded() && storeHandler != null) {
            storeHandler.destroyBannerAd();
        }
    }

    public void consumeUnconsumedProducts() {
        // When the helper reports unavailable, nothing is consumed and only an info line is
        // logged.
        if (flavoredAccessHelper.isAvailable(context)) {
            // find any leftover purchases and consume them
            List<List<String>> unconsumedPurchases = inAppPurchaser.getUnconsumedPurchases();
            // SKUs and tokens are paired by index, and the loop runs over the SKU list's size.
            // Every leftover is consumed with grantReward and isSubscription both false.
            List<String> ownedSkus = unconsumedPurchases.get(0);
            List<String> purchaseTokens = unconsumedPurchases.get(1);
            for (int i = 0; i < ownedSkus.size(); i++) {
                inAppPurchaser.consumePurchase(ownedSkus.get(i), purchaseTokens.get(i), false, false);
            }
        } else {
            Log.i(TAG, "Skip consuming unconsumed products as Google Play Services is not available");
        }
    }

    public void startBoosterTimer(final int seconds, final String slug) {
        // Stored in a field because the timer is only built later, inside the posted Runnable.
        boosterSeconds = seconds;
        final String name = slug;
        // Posting to the main looper creates the CountDownTimer there, so its callbacks run on the
        // main thread whatever thread called this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Converts seconds to milliseconds with a 1 ms tick; 90 seconds gives 90000 ms.
                // onTick does nothing, so only onFinish has any effect.
                boosterTimer = new CountDownTimer(boosterSeconds * 1000, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // On expiry, the booster state and the displayed multiplier drop to 0.0,
                        // and an unsuccessful result is reported under the booster's slug.
                        storeAnalyticsHandler.setBoosterState(0.0, false);
                        storeAnalyticsHandler.trackPurchaseResult(false, name);
                        storeAnalyticsHandler.setBoosterDisplayed(0.0, false);
                    }
                };
                boosterTimer.start();
            }
        });
    }

    public boolean isBoosterActive() {
        // Reads the flag held by the analytics handler, which the countdown's onFinish sets to
        // false on expiry.
        return storeAnalyticsHandler.isBoosterEnabled();
    }

    public void grantOfferwallRewards() {
        // Holds the server's emission for 2000 ms, then handles it on the main scheduler. onError
        // and onCompleted are empty, so a failed fetch shows nothing.
        storeService.getOfferwallRewards().delay(2000L, TimeUnit.MILLISECONDS).observeOn(scheduler).subscribe(new Observer<RewardNotifications>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RewardNotifications rewardNotifications) {
                handleOfferwallRewards(rewardNotifications);
            }

            public void handleOfferwallRewards(RewardNotifications notifications) {
                Log.d(TAG, "onNext: " + notifications.toString());
                long totalGems = 0;
                long totalTickets = 0;

                for (RewardTransaction rewardTransaction : notifications.offerWallRewardList) {
                    // Currency names are matched ignoring case; any other currency is neither
                    // tracked nor counted.
                    if (GEMS_CURRENCY_NAME.equalsIgnoreCase(rewardTransaction.currencyName)) {
                        GemSourceEvent purchaseEvent = new GemSourceEvent()
                                .setSource(rewardTransaction.adProvider)
                                .setAmt(Double.valueOf(rewardTransaction.currencyAmount))
                                .setCur(rewardTransaction.currencyName)
                                .setSourceType(GemSourceEvent.SourceType.OFFER_WALL);
                        // The amount goes to the event as a Double and to the tracker as an int
                        // cast, while the running total adds the value directly.
                        analyticsManager.trackEventIfPresent(EventNames.HC_SOURCE,
                                purchaseEvent,
                                (int) rewardTransaction.currencyAmount);
                        totalGems += rewardTransaction.currencyAmount;
                    } else if (TICKETS_CURRENCY_NAME.equalsIgnoreCase(rewardTransaction.currencyName)) {
                        CurrencyGainEvent currencyGainEvent = new CurrencyGainEvent()
                                .setSource(rewardTransaction.adProvider)
                                .setAmt(Double.valueOf(rewardTransaction.currencyAmount))
                                .setCur(rewardTransaction.currencyName)
                                .setSourceType(CurrencyGainEvent.SourceType.OFFER_WALL);
                        analyticsManager.trackEventIfPresent(EventNames.SC_SOURCE,
                                currencyGainEvent,
                                (int) rewardTransaction.currencyAmount);
                        totalTickets += rewardTransaction.currencyAmount;
                    }
                }
                // Example: rewards of 50 Gems, 25 gems and 10 Tickets give totals of 75 and 10, so
                // one reward popup shows for each currency.
                if (totalGems > 0 && storeHandler != null) {
                    storeHandler.showOfferWallReward(totalGems, GEMS_CURRENCY_NAME);
                }
                if (totalTickets > 0 && storeHandler != null) {
                    storeHandler.showOfferWallReward(totalTickets, TICKETS_CURRENCY_NAME);
                }

                // The wallet refreshes once, after any popups, and only when something was
                // granted.
                if ((totalGems > 0 || totalTickets > 0) && storeHandler != null) {
                    storeHandler.refreshWallet();
                }
            }
        });
    }
}
