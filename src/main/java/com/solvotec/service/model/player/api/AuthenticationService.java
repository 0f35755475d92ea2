/*
 * Declares the account and session endpoints as a Retrofit interface in which every method returns
 * an RxJava Observable, so the generated implementation makes the HTTP call when the Observable is
 * subscribed. The login, signup and logout bodies carry the install identity from LoginRequest.
 * The two notification token endpoints share one path and one body type and differ only in HTTP
 * method.
 */
package com.solvotec.service.model.player.api;

import com.solvotec.service.model.base.DELETE_WITH_BODY;
import com.solvotec.service.model.player.api.request.EmailLoginRequest;
import com.solvotec.service.model.player.api.request.EmailSignUpRequest;
import com.solvotec.service.model.player.api.request.LogoutRequest;
import com.solvotec.service.model.player.api.request.ResetPasswordRequest;
import com.solvotec.service.model.player.api.request.ServiceLoginRequest;
import com.solvotec.service.model.player.api.request.TokenUpdateRequest;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.service.model.player.api.response.ResetPasswordResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface AuthenticationService {
    @POST("/login")
    Observable<retrofit.client.Response> login(@Body EmailLoginRequest body);

    @POST("/logout")
    Observable<retrofit.client.Response> logout(@Body LogoutRequest body);

    /**
     * Overload of login for third-party sign-in: the service argument fills the last path segment,
     * so "x" requests /login/x.
     */
    @POST("/login/{service}")
    Observable<retrofit.client.Response> login(@Path("service") String service, @Body ServiceLoginRequest body);

    @POST("/signup")
    Observable<retrofit.client.Response> signup(@Body EmailSignUpRequest body);

    @POST("/signup/reset")
    Observable<ResetPasswordResponse> resetPassword(@Body ResetPasswordRequest body);

    /**
     * Unlike ProfileService.me on the same path, this sends no-cache and returns the raw Response,
     * so the caller reads the status and body itself.
     */
    @Headers("Cache-Control: no-cache")
    @GET("/me")
    Observable<Response> me();

    /**
     * The list is limited by _size here, while the PlayerService lists are paged by _page.
     */
    @GET("/me/following")
    Observable<PlayersResponse> following(@Query("_size") Integer size);

    @GET("/me/online")
    Observable<Response> updatePlayerOnlineStatus();

    @PUT("/v2/notifications/token")
    Observable<Response> updateNotificationToken(@Body TokenUpdateRequest body);

    /**
     * Uses the same path and TokenUpdateRequest body as updateNotificationToken, sent through the
     * project's DELETE_WITH_BODY annotation so that the token to remove travels in the body.
     */
    @DELETE_WITH_BODY("/v2/notifications/token")
    Observable<Response> deleteNotificationToken(@Body TokenUpdateRequest body);
}
