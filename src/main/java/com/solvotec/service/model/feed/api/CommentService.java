/*
 * Declares the Retrofit endpoints for comments: posting, deleting, liking and unliking a single
 * comment, and fetching comment pages plain, sorted, paged or deep-linked. Every path parameter is
 * inserted without URL encoding, so callers can pass multi-segment paths that contain slashes.
 */
package com.solvotec.service.model.feed.api;

import com.solvotec.service.model.feed.api.requests.CommentRequest;

import app.events.CommentData;
import app.events.CommentPage;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface CommentService {

    @POST("/comments/comment/{path}")
    public Observable<CommentData> postComment(@Path(value = "path", encode = false) String path, @Body CommentRequest commentRequest);

    @DELETE("/comments/comment/{path}")
    public Observable<CommentData> deleteComment(@Path(value = "path", encode = false) String path);

    @GET("/comments/{path}")
    public Observable<CommentPage> getComments(@Path(value = "path", encode = false) String path);

    /**
     * Unlike getComments, this adds no /comments prefix, so the caller supplies the whole relative
     * path of the page to fetch.
     */
    @GET("/{path}")
    public Observable<CommentPage> getCommentsPaged(@Path(value = "path", encode = false) String path);

    @GET("/comments/deeplink/{path}")
    public Observable<CommentPage> getDeepLinkedComment(@Path(value = "path", encode = false) String path);

    @POST("/comments/like/{path}")
    public Observable<CommentData> like(@Path(value = "path", encode = false) String path);

    @POST("/comments/unlike/{path}")
    public Observable<CommentData> unlike(@Path(value = "path", encode = false) String path);

    /**
     * Same URL as getComments, plus a sort_type query parameter.
     */
    @GET("/comments/{path}")
    public Observable<CommentPage> getSortedComments(@Path(value = "path", encode = false) String path, @Query("sort_type") String sortType);


}
