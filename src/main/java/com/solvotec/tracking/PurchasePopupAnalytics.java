/*
 * Turns purchase-related popup outcomes into analytics events. Each listener method reads the
 * current scene from TrackingNavigationInfo, builds one event object from the popup or the offered
 * products, and hands it to AnalyticsManager.trackEvent with an event name and a label. The
 * protected helpers map a product or popup to the values the PopupResponse event expects. getPrice
 * and getCurrencyType both branch on whether the product has a currency code, so they must stay in
 * step.
 */
package com.solvotec.tracking;

import com.solvotec.logic.solvotec.TournamentPopupListener;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.ui.popupnotifications.ProductPromotionPopup;
import com.solvotec.ui.popupnotifications.UpsellPopup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.events.PackOfferPrompt;
import app.events.PopupResponse;
import app.events.PurchasePromptEvent;
import app.events.StoreProduct;

public class PurchasePopupAnalytics implements TournamentPopupListener
{
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final AnalyticsManager       analyticsManager;

    @Inject
    public PurchasePopupAnalytics(TrackingNavigationInfo trackingNavigationInfo, AnalyticsManager analyticsManager)
    {
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void showProductPromotion(ProductPromotionPopup productPromotionPopup, PopupResponse.PopupAction action)
    {
        // Only this event also records the current tab, plus the cost and currency taken from the
        // promoted product through the helpers below.
        PopupResponse popupResponse = new PopupResponse()
                .setResponse(action)
                .setCurrentScene(trackingNavigationInfo.getValue())
                .setCurrentTab(trackingNavigationInfo.getCurrentTabName())
                .setPopupType(getPromotionType(productPromotionPopup))
                .setProductId(productPromotionPopup.getStoreProduct().productId)
                .setProductSlug(productPromotionPopup.getStoreProduct().slug)
                .setCost(getPrice(productPromotionPopup.getStoreProduct()))
                .setCurrencyType(getCurrencyType(productPromotionPopup.getStoreProduct()));

        // The label is the mapped popup type, so it depends on getPromotionType finding a match
        // for this popup.
        analyticsManager.trackEvent(EventNames.PURCHASE_POPUP, popupResponse, popupResponse.getPopupType().toString());
    }

    @Override
    public void showUpsell(UpsellPopup upsellPopup, PurchasePromptEvent.PromptResponse response, String item)
    {
        ArrayList<StoreProduct> offersToShow = upsellPopup.getProductsToDisplay();
        List<Object> packsOffered = new ArrayList<Object>();

        // Collects product ids in display order; an empty offer list yields an empty packsOffered
        // list, and the event is still tracked.
        for (StoreProduct product : offersToShow)
        {
            packsOffered.add(product.productId);
        }

        PurchasePromptEvent promptEvent = new PurchasePromptEvent()
                .withResponse(response)
                .withCurrentScene(trackingNavigationInfo.getValue())
                .withItem(item)
                .withPacksOffered(packsOffered);

        // Uses the same event name, payload shape and label as showPromotionList, which differs
        // only in taking the product list directly rather than from an UpsellPopup.
        analyticsManager.trackEvent(EventNames.UPSELL, promptEvent, response.toString());
    }

    @Override
    public void showPromotionList(List<StoreProduct> packsOffered, PurchasePromptEvent.PromptResponse response, String
            item)
    {
        List<Object> packsOfferedIds = new ArrayList<Object>();

        for (StoreProduct product : packsOffered)
        {
            packsOfferedIds.add(product.productId);
        }

        PurchasePromptEvent promptEvent = new PurchasePromptEvent()
                .withResponse(response)
                .withCurrentScene(trackingNavigationInfo.getValue())
                .withItem(item)
                .withPacksOffered(packsOfferedIds);

        analyticsManager.trackEvent(EventNames.UPSELL, promptEvent, response.toString());
    }

    @Override
    public void showPackOffer(List<StoreProduct> packsOffered, PackOfferPrompt.PackOfferResponse response, String item)
    {
        List packsOfferedIds = new ArrayList();

        for (StoreProduct product : packsOffered)
        {
            packsOfferedIds.add(product.productId);
        }

        // The ids go in as one string built by List.toString: ids p1 and p2 give "[p1, p2]". The
        // upsell events pass the list itself instead.
        PackOfferPrompt packOfferPrompt = new PackOfferPrompt()
                .setResponse(response)
                .setCurrentScene(trackingNavigationInfo.getValue())
                .setItem(item)
                .setPacksOffered(packsOfferedIds.toString());
        analyticsManager.trackEvent(EventNames.ENERGY_INSUFFICIENT, packOfferPrompt, response.toString());
    }

    /**
     * A null priceCurrencyCode means the product is priced in gems; any non-null code counts as
     * real money.
     */
    protected PopupResponse.CurrencyType getCurrencyType(StoreProduct storeProduct)
    {
        if (storeProduct.priceCurrencyCode == null)
        {
            return PopupResponse.CurrencyType.GEMS;
        }
        else
        {
            return PopupResponse.CurrencyType.MONEY;
        }
    }

    /**
     * Uses the same test as getCurrencyType so that cost and currency agree. A product with no
     * currency code and gemsPrice 50 reports 50.0 with GEMS, while one with a code and priceInUSD
     * 4.99 reports 4.99 with MONEY.
     */
    protected double getPrice(StoreProduct storeProduct)
    {
        if (storeProduct.priceCurrencyCode == null)
        {
            return storeProduct.gemsPrice;
        }
        else
        {
            return storeProduct.priceInUSD;
        }
    }

    /**
     * Maps the five recognised ProductPromotionPopup types one-to-one onto PopupResponse types and
     * returns null for any other type. The checks compare distinct constants, so their order does
     * not matter.
     */
    protected PopupResponse.PopupType getPromotionType(ProductPromotionPopup productPromotionPopup)
    {
        if (productPromotionPopup.getPopupType().equals(ProductPromotionPopup.Type.REMOVE_ADS))
        {
            return PopupResponse.PopupType.RENEW_REMOVE_ADS;
        }

        if (productPromotionPopup.getPopupType().equals(ProductPromotionPopup.Type.BOOSTER_EXPIRED))
        {
            return PopupResponse.PopupType.BUY_ANOTHER_BOOSTER;
        }

        if (productPromotionPopup.getPopupType().equals(ProductPromotionPopup.Type.STREAK_BOOSTER_SEVEN_CORRECT))
        {
            return PopupResponse.PopupType._7_CORRECT_QUESTIONS;
        }

        if (productPromotionPopup.getPopupType().equals(ProductPromotionPopup.Type.STREAK_BOOSTER_FIVE_WINS))
        {
            return PopupResponse.PopupType._5_WINS_IN_A_ROW;
        }

        if (productPromotionPopup.getPopupType().equals(ProductPromotionPopup.Type.STREAK_BOOSTER_FIFTEEN_GAMES))
        {
            return PopupResponse.PopupType._15_GAMES_IN_A_SESSION;
        }

        return null;
    }
}
