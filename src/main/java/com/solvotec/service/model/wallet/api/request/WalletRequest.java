/*
 * Request body for updateCurrencyStatus; the constructor argument becomes the serialized amount
 * field.
 */
package com.solvotec.service.model.wallet.api.request;

public class WalletRequest {

    public int amount;

    public WalletRequest(int balance_remaning){
        this.amount = balance_remaning;
    }

}
