package com.solvotec.entities.popups;

/**
 * Records which choice the user made on the out-of-currency popup.
 */
public enum OutOfCurrencyPopUpResponse {
    DISMISS, // user dismissed the popup
    BUY_GEM_PACK, // user chose to buy a gem pack
    GO_TO_STORE, // user chose to go to the store
}
