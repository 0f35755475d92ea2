/*
 * Declares the Retrofit endpoints through which the signed-in player reads and edits their own
 * profile: fields, pictures, password, titles, notification and privacy settings, LTV and
 * location. Reads return typed responses and most writes return the raw Response, each wrapped in
 * an RxJava Observable that makes the call on subscription.
 */
package com.solvotec.service.model.player.api;

import com.solvotec.service.model.player.api.request.PasswordRequest;
import com.solvotec.service.model.player.api.request.PrivacyRequest;
import com.solvotec.service.model.player.api.request.UpdateLTV;
import com.solvotec.service.model.player.api.request.UpdateLocationRequest;
import com.solvotec.service.model.player.api.request.UpdateRequest;
import com.solvotec.service.model.player.api.request.UpdateTitleRequest;
import com.solvotec.service.model.player.api.response.PictureUploadResponse;
import com.solvotec.service.model.player.api.response.PlayerResponse;
import com.solvotec.service.model.player.api.response.PrivacyResponse;
import com.solvotec.service.model.player.api.response.TitlesResponse;

import app.events.PrivacyMap;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.mime.TypedInput;

import rx.Observable;

public interface ProfileService {
    /**
     * Uses the same path as AuthenticationService.me, but parses the result into PlayerResponse
     * and sends no no-cache header.
     */
    @GET("/me")
    Observable<PlayerResponse> me();

    @PUT("/me")
    Observable<Response> update(@Body UpdateRequest body);

    /**
     * TypedInput sends the picture bytes with their own MIME type and length instead of a
     * converted JSON body; uploadWallpaper works the same way.
     */
    @POST("/me/pictures")
    Observable<PictureUploadResponse> uploadProfilePicture(@Body TypedInput picture);

    @POST("/me/wallpaper")
    Observable<PictureUploadResponse> uploadWallpaper(@Body TypedInput wallpaper);

    @PUT("/me/password")
    Observable<Response> changePassword(@Body PasswordRequest body);

    @GET("/me/titles")
    Observable<TitlesResponse> getTitles();

    @PUT("/me/titles")
    Observable<Response> updateTitle(@Body UpdateTitleRequest body);

    /**
     * Settings are read and written as the same PrivacyMap type, so a fetched map can be edited
     * and sent back.
     */
    @GET("/v2/notifications/settings")
    Observable<PrivacyMap> getNotificationSettings();

    @PUT("/v2/notifications/settings")
    Observable<Response> updateNotificationSettings(@Body PrivacyMap notificationSettings);

    @GET("/me/privacy")
    Observable<PrivacyResponse> getPrivacy();

    @PUT("/me/privacy")
    Observable<Response> updatePrivacy(@Body PrivacyRequest body);

    @PUT("/me/ltvupdate")
    Observable<Response> updateLTV(@Body UpdateLTV body);

    @PUT("/me/location")
    Observable<Response> updateLocation(@Body UpdateLocationRequest body);
}
