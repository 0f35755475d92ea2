/*
 * Declares the coin product kinds and the responses offered when a coin balance is too low to pay.
 */
package com.solvotec.logic;

public interface CoinsPayment {
    enum CoinProduct {
        TOURNAMENT_GAME_START,
        TOURNAMENT_GAME_PLAY_AGAIN,
    }

    enum CoinsInsufficentResponse {
        DISMISS,
        BUY_COIN_PACK,
        GO_TO_STORE,
    }

}
