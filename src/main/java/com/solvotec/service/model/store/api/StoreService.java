/*
 * Declares the store HTTP endpoints for consuming purchases, listing products, fetching offerwall
 * reward notices, claiming referral rewards and fetching a streak product. Each call returns an
 * Observable.
 */
package com.solvotec.service.model.store.api;

import com.solvotec.service.model.store.api.requests.GVSPurchaseRequest;
import com.solvotec.service.model.store.api.requests.PurchaseRequest;
import com.solvotec.service.model.store.api.requests.ReferralRewardData;
import com.solvotec.service.model.store.api.response.ProductsResponse;

import app.events.RewardNotifications;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface StoreService {

    /**
     * The id fills the path segment, the transaction id is sent as a header, and the purchase data
     * goes as the JSON body.
     */
    @POST("/store/products/playstore/{id}/consume")
    Observable<Response> consume(
            @Header("SolvoTec-Transaction-Id") String transactionId,
            @Path("id") String packId,
            @Body PurchaseRequest data);

    /**
     * Uses the same header and path pattern as consume, but on the product subpath and with the
     * receipt-based body.
     */
    @POST("/store/products/playstore/{id}/product/consume")
    Observable<Response> consumeGVS(
            @Header("SolvoTec-Transaction-Id") String transactionId,
            @Path("id") String packId,
            @Body GVSPurchaseRequest data);

    @GET("/store/rewards/offerwall/notification")
    Observable<RewardNotifications> getOfferwallRewards();

    @GET("/store/products/playstore")
    Observable<ProductsResponse> getProducts();

    /**
     * Adds an Accept header asking for JSON, on this call only.
     */
    @Headers("Accept: application/json")
    @POST("/store/rewards/referral")
    Observable<Response> referralRewards(@Body ReferralRewardData data);

    @GET("/store/products/playstore/streak")
    Observable<ProductsResponse> getStreakPopupProduct();

}
