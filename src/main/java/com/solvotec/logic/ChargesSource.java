/*
 * Exposes the current wallet charges and a long balance value.
 */
package com.solvotec.logic;

import com.solvotec.service.model.wallet.api.response.Charges;

public interface ChargesSource {
    public Charges getCharges();

    public long getBalance();
}
