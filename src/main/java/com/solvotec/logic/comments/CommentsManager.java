/*
 * Forwards comment requests from UI code to CommentService and returns the service's Observable
 * unchanged, so nothing runs until a caller subscribes. The only shared state is a PublishSubject
 * of deleted comments. deleteComment feeds it as each deletion result arrives, and
 * observeDeletedComments exposes it to any part of the app. Because the class is a singleton, that
 * subject is shared by every holder of the manager within the object graph.
 */
package com.solvotec.logic.comments;

import com.solvotec.service.model.feed.api.CommentService;
import com.solvotec.service.model.feed.api.requests.CommentRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.CommentData;
import app.events.CommentPage;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Handles requests from comments data to the CommentService
 */

@Singleton
public class CommentsManager {

    private final CommentService commentService;
    /**
     * A PublishSubject replays nothing, so subscribers to observeDeletedComments see only
     * deletions that happen after they subscribe.
     */
    private PublishSubject<CommentData> deletedCommentsSubject;

    @Inject
    public CommentsManager(CommentService commentService) {
        this.commentService = commentService;
        deletedCommentsSubject = PublishSubject.create();
    }

    public Observable<CommentData> addComment(String message, String path) {
        // Only the message goes into the request body, and the path is passed to the service
        // separately.
        CommentRequest commentRequest = new CommentRequest(message);
        return commentService.postComment(path, commentRequest);
    }

    public Observable<CommentPage> fetchComments(String key) {
        return commentService.getComments(key);
    }

    public Observable<CommentPage> fetchPagedComments(String paginationToken){
        return commentService.getCommentsPaged(paginationToken);
    }

    public Observable<CommentPage> fetchDeepLinkedComment(String commentPath) {
        return commentService.getDeepLinkedComment(commentPath);
    }

    public Observable<CommentPage> fetchSortedComments(String key, String sort){
        return commentService.getSortedComments(key, sort);
    }

    public Observable<CommentData> likeComment(String path) {
        return commentService.like(path);
    }

    public Observable<CommentData> unlikeComment(String path) {
        return commentService.unlike(path);
    }

    public Observable<CommentData> deleteComment(String path) {
        // doOnNext runs only when the returned Observable is subscribed and emits. A deleteComment
        // call that nobody subscribes to never notifies the subject.
        return commentService.deleteComment(path).doOnNext(new Action1<CommentData>() {
            @Override
            public void call(CommentData commentData) {
                onDeleted(commentData);
            }

            public void onDeleted(CommentData commentData) {
                deletedCommentsSubject.onNext(commentData);
            }
        });
    }

    public Observable<CommentData> observeDeletedComments() {
        return deletedCommentsSubject;
    }
}
