/*
 * Declares the Retrofit endpoints behind the activity stream. It reads the player feed, the
 * sample, timelines and topic feeds as FeedResponse pages, and posts or re-shares to a player or
 * topic. It also fetches, deletes, reports, likes and unlikes single events, lists likes, and
 * uploads links and photos as attachments. Calls that only need the HTTP outcome return the raw
 * retrofit Response. The paged variants take a ready-made relative path instead of building one.
 */
package com.solvotec.service.model.feed.api;

import com.solvotec.service.model.feed.api.requests.FeedPostRequest;
import com.solvotec.service.model.feed.api.requests.LinkRequest;
import com.solvotec.service.model.feed.api.requests.ReSharePostRequest;
import com.solvotec.service.model.feed.api.requests.ReportCommentRequest;
import com.solvotec.service.model.feed.api.requests.ReportRequest;
import com.solvotec.service.model.feed.api.response.FeedItemResponse;
import com.solvotec.service.model.feed.api.response.FeedResponse;

import app.events.LinkData;
import app.events.PictureData;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.EncodedPath;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface FeedService {

    @GET("/stream/sample")
    public Observable<FeedResponse> sample();

    /**
     * The argument is sent unchanged as the Cache-Control request header, which lets callers
     * choose how caches treat this request.
     */
    @GET("/stream/players/feed")
    public Observable<FeedResponse> feed(@Header("Cache-Control") String cacheingOption);

    /**
     * EncodedPath inserts the value unescaped after the leading slash, so a multi-segment relative
     * path keeps its slashes; pagedLikes works the same way.
     */
    @GET("/{path}")
    public Observable<FeedResponse> pagedFeed(@EncodedPath("path") String path);

    @GET("/stream/players/{player_id}/timeline")
    public Observable<FeedResponse> playerTimeline(@Path("player_id") String playerId);

    @GET("/stream/topics/{topic_slug}/timeline")
    public Observable<FeedResponse> topicTimeline(@Path("topic_slug") String topicSlug);

    @GET("/stream/topics/{topic_slug}/feed")
    public Observable<FeedResponse> topicFeed(@Path("topic_slug") String topicSlug);

    @POST("/stream/players/{player_id}/post")
    public Observable<FeedItemResponse> postPostEvent(@Path("player_id") String playerId, @Body FeedPostRequest feedPostRequest);

    @POST("/stream/topics/{topic_slug}/post")
    public Observable<FeedItemResponse> postTopicPostEvent(@Path("topic_slug") String topicSlug, @Body FeedPostRequest feedPostRequest);

    /**
     * Uses the same URL as postPostEvent and differs only in body type, so the two requests are
     * told apart by their body alone.
     */
    @POST("/stream/players/{player_id}/post")
    public Observable<FeedItemResponse> reSharePostEvent(@Path("player_id") String playerId, @Body ReSharePostRequest feedPostRequest);

    @POST("/stream/topics/{topic_slug}/post")
    public Observable<FeedItemResponse> reShareTopicPostEvent(@Path("topic_slug") String topicSlug, @Body ReSharePostRequest feedPostRequest);

    @GET("/stream/events/{event_id}")
    public Observable<FeedItemResponse> getEvent(@Path("event_id") String eventId);

    /**
     * Returns the raw retrofit Response, so no body is parsed and callers inspect the status and
     * headers themselves.
     */
    @DELETE("/stream/events/{event_id}")
    public Observable<Response> deleteEvent(@Path("event_id") String eventId);

    @POST("/stream/events/{feed_item_id}/reports")
    public Observable<Response> reportEvent(@Path("feed_item_id") String feedItemId, @Body ReportRequest request);

    @POST("/attachments/save/url")
    public Observable<LinkData> postLink(@Body LinkRequest linkRequest);

    @POST("/stream/events/{event_id}/likes")
    public Observable<FeedItemResponse> likeEvent(@Path("event_id") String eventId);

    @DELETE("/stream/events/{event_id}/likes")
    public Observable<FeedItemResponse> unlikeEvent(@Path("event_id") String eventId);

    @GET("/stream/events/{event_id}/likes")
    public Observable<FeedResponse> getLikes(@Path("event_id") String eventId);

    @GET("/{path}")
    public Observable<FeedResponse> pagedLikes(@EncodedPath("path") String path);

    /**
     * Sent as a multipart request whose file part is named attachment; the TypedFile supplies the
     * bytes and the MIME type.
     */
    @Multipart
    @POST("/attachments/save/photo")
    public Observable<PictureData> postPicture(@Part("attachment") TypedFile typedFile);

    @POST("/stream/comments/reports")
    public Observable<Response> reportComment(@Body ReportCommentRequest request);

}
