/*
 * Declares the gem products, the responses for an insufficient balance, and the operations to read
 * the balance, attempt a purchase for a product in a named context, and show the insufficient-gems
 * prompt.
 */
package com.solvotec.logic;

public interface GemsPayment {

    enum Product {
        SINGLE_PLAYER_GAME,
        SINGLE_PLAYER_SHUFFLE,
        SINGLE_PLAYER_CONTINUE,
        XP_BOOSTER,
        BEST_DEALS,
    }

    enum GemsInsufficentResponse {
        DISMISS,
        BUY_GEM_PACK,
        GO_TO_STORE,
    }

    int getGemBalance();

    boolean tryPurchase(int desiredGems, Product product, String contextName, String contextPlacement);

    void showInsufficientGems(GemsInsufficentResponse response, String gemPackPlacement, Product product,
                              String contextName, String contextPlacement, int desiredGems);
}
