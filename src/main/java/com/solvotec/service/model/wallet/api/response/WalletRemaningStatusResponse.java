/*
 * Response of updateCurrencyStatus that carries one balance. The balance is a Long, so it stays
 * null when the JSON has no such field.
 */
package com.solvotec.service.model.wallet.api.response;

public class WalletRemaningStatusResponse {

    public Long balance;

    @Override
    public String toString() {
        return "WalletStatusResponse{" +
                "balance=" + balance +
                '}';
    }
}
