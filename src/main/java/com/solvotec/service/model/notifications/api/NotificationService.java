/*
 * Declares the Retrofit endpoints for notifications, each returning an RxJava Observable, so the
 * request runs when the Observable is subscribed. Listing, paging, fetching one, marking read or
 * seen, and deleting go to paths under /v2/notifications, while marking a rich notification read
 * goes to /socialpns/read. Calls that return Response give the raw HTTP reply with no parsed body.
 */
package com.solvotec.service.model.notifications.api;

import com.solvotec.service.model.base.DELETE_WITH_BODY;
import com.solvotec.service.model.notifications.api.request.MarkReadRequest;
import com.solvotec.service.model.notifications.api.request.MarkReadRequestWithNotificationTypeAndId;
import com.solvotec.service.model.notifications.api.request.MarkSeenRequest;
import com.solvotec.service.model.notifications.api.request.MultiDeleteRequest;
import com.solvotec.service.model.notifications.api.response.NotificationResponse;
import com.solvotec.service.model.notifications.api.response.NotificationsResponse;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface NotificationService {
    /**
     * Takes a whole relative path, such as a next-page link from an earlier response. encode =
     * false keeps its slashes and query characters from being percent-escaped.
     */
    @GET("/{path}")
    Observable<NotificationsResponse> pagedNotifications(@Path(value = "path", encode = false) String next);

    @GET("/v2/notifications") Observable<NotificationsResponse> getNotifications();

    @POST("/v2/notifications/read") Observable<Response> markRead(@Body MarkReadRequest body);

    @POST("/v2/notifications/seen") Observable<Response> markSeen(@Body MarkSeenRequest markSeen);

    @GET("/v2/notifications/{notification_id}") Observable<NotificationResponse> getNotification(
            @Path("notification_id") String notificationId);

    @DELETE("/v2/notifications/{notification_id}") Observable<NotificationResponse> deleteNotification(
            @Path("notification_id") String notificationId);

    @GET("/v2/notifications/test/{notification_id}") Observable<NotificationResponse> getTestNotification(
            @Path("notification_id") String notificationId);

    @DELETE_WITH_BODY("/v2/notifications") Observable<Response> deleteNotifications(@Body MultiDeleteRequest body);

    /**
     * Deletes by type given as a query parameter, and the overload below also narrows the delete
     * by sender id. Both send a JSON content-type header even though they carry no body.
     */
    @DELETE("/v2/notifications") @Headers("Content-Type: application/json") Observable<Response> deleteNotifications(
            @Query("type") String type);

    @DELETE("/v2/notifications") @Headers("Content-Type: application/json") Observable<Response> deleteNotifications(
            @Query("type") String type, @Query("senderId") String senderId);

    @POST("/socialpns/read") Observable<Response> markReadForRichNotification(
            @Body MarkReadRequestWithNotificationTypeAndId body);
}
