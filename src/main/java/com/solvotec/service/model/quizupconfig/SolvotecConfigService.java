/*
 * Retrofit interface that fetches two JSON config documents, promotional banners and sale
 * settings, from a config host. Each call fills clientVersion and buildType into its path, so the
 * same file name is looked up per client version and build type. BASE_URL is read once, when the
 * interface is initialized, from a system property with a built-in fallback.
 */
package com.solvotec.service.model.quizupconfig;

import app.events.PromotionalBannerList;
import app.events.SaleConfigs;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;

import rx.Observable;

public interface SolvotecConfigService {
    /**
     * The GET paths below are appended to this base. The system property solvotec.config.url sets it.
     */
    public static final String BASE_URL = System.getProperty("solvotec.config.url", "https://app-config.example/config");

    /**
     * Retrofit URL-encodes each path value and rejects a null one, so both arguments must be
     * non-null.
     */
    @Headers("Content-Type: application/json")
    @GET("/{clientVersion}/google/{buildType}/promotionalbannerdetails.json")
    public Observable<PromotionalBannerList> getPromotionalBannerConfig(@Path("clientVersion") String clientVersion,
                                                                        @Path("buildType") String buildType);

    @Headers("Content-Type: application/json")
    @GET("/{clientVersion}/google/{buildType}/saledetails.json")
    public Observable<SaleConfigs> getSaleConfig(@Path("clientVersion") String clientVersion,
                                                 @Path("buildType") String buildType);
}
