/*
 * Declares how purchase popups are offered and shown, with enums naming what triggered a popup and
 * what it does.
 */
package com.solvotec.logic;

public interface PurchasePopupListener {

    enum PopupSource {
        SINGLE_PLAYER_GAME,
        SINGLE_PLAYER_SHUFFLE,
        SINGLE_PLAYER_CONTINUE,
        XP_BOOSTER,
        BEST_DEALS,
        CHARGE_PACK,
        CHARGE_REFILL_PACK,
        MYSTERY_BOX,
        QUIZZY_CRAFT
    }

    enum PopupAction {
        DISMISS,
        BUY_GEM_PACK,
        GO_TO_STORE
    }

    /**
     * Callers pass the energy shortfall, the trigger source and the prompt text.
     */
    boolean shouldOfferPurchase(int energyNeeded, PopupSource source, String promptTitle, String promptText);
    void showPopup(PopupAction action, String productSku, PopupSource triggerSource, String promptTitle, String promptText, int energyNeeded);
    int getRewardCount();
}
