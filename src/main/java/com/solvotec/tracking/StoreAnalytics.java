/*
 * Turns store purchase flows and booster state changes into analytics events and properties. Each
 * of the three track-purchase methods maps the placement to a store-source enum, builds an event
 * from the product's price, category, units and the current scene and tab, and sends it through
 * AnalyticsManager. The completed path first sends currency-gain events for the currency the
 * product grants. The booster methods share spentAmount, savedAmount and active:
 * trackBoosterActivated stores a factor that setBoosterDisplayed and setBoosterState fall back to,
 * and trackStoreView clears it all along with the selected keys.
 */
package com.solvotec.tracking;

import android.content.Context;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.logic.wallet.WalletManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.CurrencyGainEvent;
import app.events.ProductCategory;
import app.events.ProductType;
import app.events.GemSourceEvent;
import app.events.StoreItem;
import app.events.StoreItemPurchase;
import app.events.StoreItemPurchaseResult;
import app.events.StoreItemPurchaseStart;
import app.events.StorePlacement;
import app.events.StoreProduct;
import app.events.TournamentPurchaseEvent;

/**
 * It is a singleton so that every injection point shares the same booster state and selected-key
 * list.
 */
@Singleton
public class StoreAnalytics implements StoreAnalyticsHandler {

    private final WalletManager walletManager;
    /**
     * Holds the highest booster amount seen since the last store view, or the fallback set by
     * setBoosterDisplayed. Purchase events report it as the boost level before purchase, and
     * trackStoreView resets it to 0.
     */
    protected double spentAmount;
    /**
     * Holds the keys confirmed by trackPurchaseResult, kept without duplicates and sent whole to
     * analytics as extra properties.
     */
    protected List<Object> selectedKeys;
    private final AnalyticsManager analytics;
    /**
     * Holds the last factor from trackBoosterActivated. A value of 0 means none was stored, and
     * the booster setters then fall back to 1.
     */
    private double savedAmount;
    /**
     * Becomes true only in the local branch of setBoosterDisplayed or the active branch of
     * setBoosterState, and each of those calls clears it first.
     */
    private boolean active;
    private final Context context;
    private final TrackingNavigationInfo navigationInfo;

    @Inject
    public StoreAnalytics(AnalyticsManager analytics, Context context, TrackingNavigationInfo navigationInfo, WalletManager walletManager) {
        this.analytics = analytics;
        this.context = context;
        this.navigationInfo = navigationInfo;
        this.walletManager = walletManager;
        // The list starts empty so trackPurchaseResult can call contains before any key has been
        // added.
        selectedKeys = new ArrayList<>();
    }

    public void trackPurchaseStarted(StoreProduct product, StorePlacement placementType) {
        // Only STORE_TAB and STORE_POPUP are mapped, so any other or null placement sends a null
        // store type.
        StoreItemPurchaseStart.StoreSource storeSource = null;
        if (placementType != null) {
            if (placementType.equals(StorePlacement.STORE_TAB)) {
                storeSource = StoreItemPurchaseStart.StoreSource.STORE_TAB;
            } else if (placementType.equals(StorePlacement.STORE_POPUP)) {
                storeSource = StoreItemPurchaseStart.StoreSource.STORE_POPUP;
            }
        }
        // A null product sends nothing.
        if (product != null) {
            int unitsPurchased = 1;
            // Only gem packs count units by their amount: a 500-gem pack reports 500, and any
            // other category reports 1.
            if (product.category.equals(ProductCategory.GemPack)) {
                unitsPurchased = product.amount;
            }

            // The price comes from micro units, so 4990000 micros divided by 1,000,000 gives 4.99
            // in the product's own currency. priceInUSD is passed as it is.
            StoreItemPurchaseStart info = new StoreItemPurchaseStart()
                    .setBoostLevelBeforePurchase(spentAmount)
                    .setBoostLevel(getBoostLevel(product))
                    .setCategory(product.category.toString())
                    .setPrice(new Double(product.priceAmountMicros) / 1000000d)
                    .setPriceInUsd(product.priceInUSD)
                    .setCurrency(product.priceCurrencyCode)
                    .setExpirationTime(product.duration)
                    .setCurrentScene(navigationInfo.getValue())
                    .setCurrentTab(navigationInfo.getCurrentTabName())
                    .setNumberOfProductUnits(unitsPurchased)
                    .setIapPack(product.slug)
                    .setStoreType(storeSource);
            // This event is sent with no third argument, unlike the unsuccessful and completed
            // events.
            analytics.trackEvent(EventNames.PURCHASE_STARTED, info);
        }
    }

    public void trackPurchaseUnsuccessful(StoreProduct product, StoreItemPurchaseResult.CompletionStatus completionStatus, StorePlacement placementType) {
        // Uses the same placement mapping as trackPurchaseStarted, but into the result event's own
        // enum.
        StoreItemPurchaseResult.StoreSource storeSource = null;
        if (placementType != null) {
            if (placementType.equals(StorePlacement.STORE_TAB)) {
                storeSource = StoreItemPurchaseResult.StoreSource.STORE_TAB;
            } else if (placementType.equals(StorePlacement.STORE_POPUP)) {
                storeSource = StoreItemPurchaseResult.StoreSource.STORE_POPUP;
            }
        }
        if (product != null) {
            int unitsPurchased = 1;
            if (product.category.equals(ProductCategory.GemPack)) {
                unitsPurchased = product.amount;
            }

            StoreItemPurchaseResult info = new StoreItemPurchaseResult()
                    .setBoostLevel(getBoostLevel(product))
                    .setBoostLevelBeforePurchase(spentAmount)
                    .setCompletionStatus(completionStatus)
                    .setCurrency(product.priceCurrencyCode)
                    .setExpirationTime(product.duration)
                    .setPrice(new Double(product.priceAmountMicros) / 1000000d)
                    .setPriceInUsd(product.priceInUSD)
                    .setCategory(product.category.toString())
                    .setCurrentScene(navigationInfo.getValue())
                    .setCurrentTab(navigationInfo.getCurrentTabName())
                    .setNumberOfProductUnits(unitsPurchased)
                    .setIapPack(product.slug)
                    .setStoreType(storeSource);
            // The string form of the completion status goes along as the third argument.
            analytics.trackEvent(EventNames.PURCHASE_UNSUCCESSFUL, info, completionStatus.toString());
        }
    }

    public void trackPurchaseCompleted(StoreProduct product, String toUserId, String slug, StorePlacement placementType) {
        StoreItemPurchase.StoreSource storeSource = null;
        if (placementType != null) {
            if (placementType.equals(StorePlacement.STORE_TAB)) {
                storeSource = StoreItemPurchase.StoreSource.STORE_TAB;
            } else if (placementType.equals(StorePlacement.STORE_POPUP)) {
                storeSource = StoreItemPurchase.StoreSource.STORE_POPUP;
            }
        }
        // amount starts at 1 and is raised only in the branches that assign it. It becomes the
        // unit count of the final purchase event.
        if (product != null) {
            int amount = 1;
            // For deal and sale products the currency event is chosen by productType. Gems go to
            // HC_SOURCE, quiz coins to TC_SOURCE with the coin balance, and tickets to SC_SOURCE
            // with the count balance; any other type sends no currency event and leaves amount at
            // 1.
            if (product.category.equals(ProductCategory.BestDeals) || product.category.equals(ProductCategory.Sales)) {
                if (product.productType.equals(ProductType.GemPack)) {
                    amount = product.amount;
                    // Each currency event passes the granted amount both inside the event and as
                    // the last argument of trackEventIfPresent.
                    analytics.trackEventIfPresent(
                            EventNames.HC_SOURCE,
                            new GemSourceEvent()
                                    .setSourceType(GemSourceEvent.SourceType.IAP)
                                    .setAmt(new Double(amount))
                                    .setSource(product.productId)
                                    .setCur(product.priceCurrencyCode)
                                    .setCost(product.priceInUSD)
                                    .setCurrentScene(navigationInfo.getValue())
                                    .setCurrentTab(navigationInfo.getCurrentTabName())
                                    .setProductId(product.slug),
                            amount
                    );
                } else if (product.productType.equals(ProductType.QuizCoinPack)) {
                    amount = product.amount;

                    // Tournament-coin events also carry the wallet's coin balance read at the time
                    // of the call.
                    analytics.trackEventIfPresent(
                            EventNames.TC_SOURCE,
                            new TournamentPurchaseEvent()
                                    .withSourceType(TournamentPurchaseEvent.SourceType.IAP)
                                    .withAmt(new Double(amount))
                                    .withSource(product.productId)
                                    .withCur(product.priceCurrencyCode)
                                    .withCost(product.priceInUSD)
                                    .withCurrentScene(navigationInfo.getValue())
                                    .withCurrentTab(navigationInfo.getCurrentTabName())
                                    .withProductId(product.slug)
                                    .withUTcBalance(walletManager.getCoins()),
                            amount
                    );
                } else if (product.productType.equals(ProductType.ticketPack)) {
                    amount = product.amount;
                    analytics.trackEventIfPresent(
                            EventNames.SC_SOURCE,
                            new CurrencyGainEvent()
                                    .setSourceType(CurrencyGainEvent.SourceType.IAP)
                                    .setAmt(new Double(amount))
                                    .setSource(product.productId)
                                    .setCur(product.priceCurrencyCode)
                                    .setCost(product.priceInUSD)
                                    .setCurrentScene(navigationInfo.getValue())
                                    .setCurrentTab(navigationInfo.getCurrentTabName())
                                    .setProductId(product.slug)
                                    .setUScBalance(walletManager.getCount()),
                            amount
                    );
                }
            } else if (product.category.equals(ProductCategory.GemPack)) {
                // The plain gem-pack, quiz-coin and ticket-pack categories send the same three
                // kinds of event as the deal branch, chosen by category instead of by type.
                amount = product.amount;
                analytics.trackEventIfPresent(
                        EventNames.HC_SOURCE,
                        new GemSourceEvent()
                                .setSourceType(GemSourceEvent.SourceType.IAP)
                                .setAmt(new Double(amount))
                                .setSource(product.productId)
                                .setCur(product.priceCurrencyCode)
                                .setCost(product.priceInUSD)
                                .setCurrentScene(navigationInfo.getValue())
                                .setCurrentTab(navigationInfo.getCurrentTabName())
                                .setProductId(product.slug),
                        amount
                );
            } else if (product.category.equals(ProductCategory.QuizCoin)) {
                amount = product.amount;

                analytics.trackEventIfPresent(
                        EventNames.TC_SOURCE,
                        new TournamentPurchaseEvent()
                                .withSourceType(TournamentPurchaseEvent.SourceType.IAP)
                                .withAmt(new Double(amount))
                                .withSource(product.productId)
                                .withCur(product.priceCurrencyCode)
                                .withCost(product.priceInUSD)
                                .withCurrentScene(navigationInfo.getValue())
                                .withCurrentTab(navigationInfo.getCurrentTabName())
                                .withProductId(product.slug)
                                .withUTcBalance(walletManager.getCoins()),
                        amount
                );
            } else if (product.category.equals(ProductCategory.TicketPack)) {
                amount = product.amount;
                analytics.trackEventIfPresent(
                        EventNames.SC_SOURCE,
                        new CurrencyGainEvent()
                                .setSourceType(CurrencyGainEvent.SourceType.IAP)
                                .setAmt(new Double(amount))
                                .setSource(product.productId)
                                .setCur(product.priceCurrencyCode)
                                .setCost(product.priceInUSD)
                                .setCurrentScene(navigationInfo.getValue())
                                .setCurrentTab(navigationInfo.getCurrentTabName())
                                .setProductId(product.slug)
                                .setUScBalance(walletManager.getCount()),
                        amount
                );
            } else if (product.category.equals(ProductCategory.MultiPack) || product.category.equals(ProductCategory.StarterPack)) {

                // Bundles send one event per child, using the child's template amount and a cost
                // of 0.0, and amount stays 1. Quiz-coin children report the parent slug as product
                // id, while gem and ticket children report their own productId. Children of any
                // other type send nothing.
                for (StoreItem item : product.children) {
                    int packAmount = item.template.amount;
                    if (item.productType.equals(ProductType.QuizCoinPack)) {
                        analytics.trackEventIfPresent(
                                EventNames.TC_SOURCE,
                                new TournamentPurchaseEvent()
                                        .withSourceType(TournamentPurchaseEvent.SourceType.IAP)
                                        .withAmt(new Double(packAmount))
                                        .withSource(product.productId)
                                        .withCur(product.priceCurrencyCode)
                                        .withCost(0.0)
                                        .withCurrentScene(navigationInfo.getValue())
                                        .withCurrentTab(navigationInfo.getCurrentTabName())
                                        .withProductId(product.slug)
                                        .withUTcBalance(walletManager.getCoins()),
                                packAmount
                        );
                    } else if (item.productType.equals(ProductType.GemPack)) {
                        analytics.trackEventIfPresent(
                                EventNames.HC_SOURCE,
                                new GemSourceEvent()
                                        .setSourceType(GemSourceEvent.SourceType.IAP)
                                        .setAmt(new Double(packAmount))
                                        .setSource(product.productId)
                                        .setCur(product.priceCurrencyCode)
                                        .setCost(0.0)
                                        .setCurrentScene(navigationInfo.getValue())
                                        .setCurrentTab(navigationInfo.getCurrentTabName())
                                        .setProductId(item.productId),
                                packAmount
                        );
                    } else if (item.productType.equals(ProductType.ticketPack)) {
                        analytics.trackEventIfPresent(
                                EventNames.SC_SOURCE,
                                new CurrencyGainEvent()
                                        .setSourceType(CurrencyGainEvent.SourceType.IAP)
                                        .setAmt(new Double(packAmount))
                                        .setSource(product.productId)
                                        .setCur(product.priceCurrencyCode)
                                        .setCost(0.0)
                                        .setCurrentScene(navigationInfo.getValue())
                                        .setCurrentTab(navigationInfo.getCurrentTabName())
                                        .setProductId(item.productId)
                                        .setUScBalance(walletManager.getCount()),
                                packAmount
                        );
                    }
                }

            } else if (product.category.equals(ProductCategory.VGP)) {
                // VGP products grant product.amount of one currency with a cost of 0.0. The local
                // amount is not updated here, so the completed event reports 1 unit. The gem and
                // ticket events use product.productId as product id, while the quiz-coin event
                // uses the slug.
                int packAmount = product.amount;
                if (product.productType.equals(ProductType.QuizCoinPack)) {
                    analytics.trackEventIfPresent(EventNames.TC_SOURCE, new TournamentPurchaseEvent()
                            .withSourceType(TournamentPurchaseEvent.SourceType.IAP)
                            .withAmt(new Double(packAmount))
                            .withSource(product.productId)
                            .withCur(product.priceCurrencyCode)
                            .withCost(0.0)
                            .withCurrentScene(navigationInfo.getValue())
                            .withCurrentTab(navigationInfo.getCurrentTabName())
                            .withProductId(product.slug)
                            .withUTcBalance(walletManager.getCoins())
                            , packAmount);
                } else if (product.productType.equals(ProductType.GemPack)) {
                    analytics.trackEventIfPresent(EventNames.HC_SOURCE, new GemSourceEvent()
                            .setSourceType(GemSourceEvent.SourceType.IAP)
                            .setAmt(new Double(packAmount))
                            .setSource(product.productId)
                            .setCur(product.priceCurrencyCode)
                            .setCost(0.0)
                            .setCurrentScene(navigationInfo.getValue())
                            .setCurrentTab(navigationInfo.getCurrentTabName())
                            .setProductId(product.productId)
                            , packAmount);
                } else if (product.productType.equals(ProductType.ticketPack)) {
                    analytics.trackEventIfPresent(EventNames.SC_SOURCE, new CurrencyGainEvent()
                            .setSourceType(CurrencyGainEvent.SourceType.IAP)
                            .setAmt(new Double(packAmount))
                            .setSource(product.productId)
                            .setCur(product.priceCurrencyCode)
                            .setCost(0.0)
                            .setCurrentScene(navigationInfo.getValue())
                            .setCurrentTab(navigationInfo.getCurrentTabName())
                            .setProductId(product.productId)
                            .setUScBalance(walletManager.getCount())
                            , packAmount);
                }
            }
            // This event is built after all currency events, so those reach analytics first. Its
            // third argument is the USD price in cents: 4.99 × 10000 = 49900, which intValue
            // keeps, and integer division by 100 gives 499, dropping any digits past the cents.
            StoreItemPurchase info = new StoreItemPurchase()
                    .setCategory(product.category.toString())
                    .setPrice(new Double(product.priceAmountMicros) / 1000000d)
                    .setPriceInUsd(product.priceInUSD)
                    .setExpirationTime(product.duration)
                    .setCurrency(product.priceCurrencyCode)
                    .setBoostLevel(getBoostLevel(product))
                    .setBoostLevelBeforePurchase(spentAmount)
                    .setCurrentScene(navigationInfo.getValue())
                    .setCurrentTab(navigationInfo.getCurrentTabName())
                    .setNumberOfProductUnits(amount)
                    .setIapPack(product.slug)
                    .setStoreType(storeSource);
            // price reported in whole cents
            analytics.trackEvent(EventNames.PURCHASE_COMPLETED, info, BigDecimal.valueOf(info.getPriceInUsd()).multiply(BigDecimal.valueOf(10000)).intValue() / 100);
        }
    }

    /**
     * Only Booster products have a level, and the double boostLevel is truncated to int, so 1.5
     * becomes 1. Every other category reports -1.
     */
    private int getBoostLevel(StoreProduct product) {
        if (product.category == ProductCategory.Booster) {
            return (int) product.boostLevel;
        } else {
            return -1;
        }
    }

    @Override
    public void trackBoosterExpired(double amount) {
        // Keeps the maximum, so amounts of 2 and then 1.5 leave spentAmount at 2.
        if (amount > spentAmount) spentAmount = amount;
    }

    private void setAmount(double amount) {
        spentAmount = amount;
    }

    @Override
    public void setBoosterDisplayed(double amount, boolean local) {
        // It is cleared first so the non-local branch always ends inactive.
        active = false;
        if (local) {
            trackBoosterExpired(amount);
            active = true;
        } else {
            // Falls back to the activated factor, or to 1 if none has been stored since the last
            // store view.
            if (savedAmount != 0) setAmount(savedAmount);
            else setAmount(1);
        }
    }

    @Override
    public void trackPurchaseResult(boolean result, String key) {
        // Adds on success and removes on failure only when that changes the list, so repeated
        // results for one key leave one entry or none.
        if (result && !selectedKeys.contains(key)) {
            selectedKeys.add(key);
        } else if (!result && selectedKeys.contains(key)) {
            selectedKeys.remove(key);
        }
        // The full list is sent on every call, even when nothing changed.
        analytics.setExtraProperties(selectedKeys);
    }

    @Override
    public void setBoosterState(double activeFactor, boolean active) {
        this.active = false;
        if (active) {
            // When active, the analytics multiplier is updated with the given factor. When
            // inactive, it is set to the saved factor, or to 1 if savedAmount is 0.
            analytics.updateMultiplier(activeFactor);
            this.active = true;
        } else {
            if (savedAmount != 0) analytics.setMultiplier(savedAmount);
            else analytics.setMultiplier(1);
        }
    }

    @Override
    public void trackBoosterActivated(double factor) {
        // Only stores the factor, and nothing is sent until setBoosterDisplayed or setBoosterState
        // falls back to it.
        savedAmount = factor;
    }

    @Override
    public void trackStoreView() {
        // Resets the per-visit state: boost level, selected keys and saved factor. A fresh key
        // list replaces the old one, and the analytics extra properties are reset to match.
        spentAmount = 0;
        selectedKeys = new ArrayList<>();
        savedAmount = 0;
        analytics.resetExtraProperties();
    }

    @Override
    public boolean isBoosterEnabled() {
        return active;
    }

    public String getSessionId() {
        try {
            // Any exception from the device-id lookup yields an empty string instead.
            return analytics.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }
}
