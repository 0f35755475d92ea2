/*
 * Names which currency ran out, gems or coins, for an out-of-currency popup.
 */
package com.solvotec.entities.popups;

public enum OutOfCurrencyPopUpType {
    OUT_OF_GEMS, OUT_OF_COINS
}
