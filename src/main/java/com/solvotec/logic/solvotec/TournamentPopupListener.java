/*
 * Declares four callbacks that each receive what was shown, either a popup or a product list,
 * along with the user's response; the upsell, promotion-list and pack-offer callbacks also get the
 * name of the scene the prompt came from.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.ui.popupnotifications.ProductPromotionPopup;
import com.solvotec.ui.popupnotifications.UpsellPopup;

import java.util.List;

import app.events.PackOfferPrompt;
import app.events.PopupResponse;
import app.events.PurchasePromptEvent;
import app.events.StoreProduct;

/**
 * Handles the responses given in promotion and upsell popups.
 */
public interface TournamentPopupListener {
    void showProductPromotion(ProductPromotionPopup popup, PopupResponse.PopupAction response);
    void showUpsell(UpsellPopup popup, PurchasePromptEvent.PromptResponse response, String mFromScene);
    /**
     * Takes the same response type as showUpsell but receives the products as a list instead of a
     * popup object.
     */
    void showPromotionList(List<StoreProduct> mProducts, PurchasePromptEvent.PromptResponse response, String mFromScene);
    void showPackOffer(List<StoreProduct> mProducts, PackOfferPrompt.PackOfferResponse response, String mFromScene);
}
