/*
 * Declares the wallet and store HTTP calls as a Retrofit interface. Each method returns an
 * Observable that carries the decoded response body, and WalletServiceModule turns the interface
 * into a working client through RestAdapter.create.
 */
package com.solvotec.service.model.wallet.api;

import com.solvotec.service.model.wallet.api.request.BuffWithdrawRequest;
import com.solvotec.service.model.wallet.api.request.WalletRequest;
import com.solvotec.service.model.wallet.api.response.BuffWithdrawResponse;
import com.solvotec.service.model.wallet.api.response.WalletRemaningStatusResponse;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface WalletService {

    @POST("/bank/buffs/withdraw")
    Observable<BuffWithdrawResponse> buffWithDraw(@Body BuffWithdrawRequest request);

    @GET("/bank/{user_id}/status")
    Observable<WalletStatusResponse> getCurrencyStatus(@Path("user_id") String user_id);

    /**
     * Both path segments come from the arguments, so ("gems", "42") posts to
     * /bank/currency/gems/42/withdraw, with the WalletRequest converted into the request body.
     */
    @POST("/bank/currency/{currency_name}/{player_id}/withdraw")
    Observable<WalletRemaningStatusResponse> updateCurrencyStatus(@Path("currency_name") String currencyName, @Path("player_id") String player_id, @Body WalletRequest _walletRequest);

    /**
     * trade and ticketsTrade send no body; the two calls differ only in the final path segment
     * after the product id.
     */
    @POST("/store/products/{product-id}/trade")
    Observable<WalletStatusResponse> trade(@Path("product-id") String productId);

    @POST("/store/products/{product-id}/ticketsTrade")
    Observable<WalletStatusResponse> ticketsTrade(@Path("product-id") String productId);
}
