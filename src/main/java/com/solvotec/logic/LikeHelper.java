/*
 * Builds a local Post with the expected like state and count, pairs it with the matching FeedStore
 * request, and hands both to a ThrottledRequests instance keyed by the post id.
 */
package com.solvotec.logic;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.Post;
import app.events.ThrottledRequests;

import com.solvotec.logic.feed.FeedStore;

import rx.Observable;

public class LikeHelper {

	protected ThrottledRequests throttler;

	private final FeedStore feedManager;

	@Inject
	public LikeHelper(FeedStore feedManager) {
		this.feedManager = feedManager;
		// The throttler is constructed with one second as its interval and is shared by every like
		// and unlike made through this helper.
		throttler = new ThrottledRequests(1, TimeUnit.SECONDS);
	}

	public Observable<Post> react(Reaction reaction, String qbId, int likesCount) {
		if (reaction == Reaction.LIKE) {
			return like(qbId, likesCount);
		} else {
			return unlike(qbId, likesCount);
		}
	}

	public Observable<Post> like(String qbId, int likesCount) {
		Post post = new Post() {
		};
		post.hasLiked = true;
		// The count is the caller's value plus one; e.g. 4 likes becomes 5 in the emitted Post,
		// and unlike subtracts one the same way.
		post.likes = likesCount + 1;
		Observable<Post> firstCall = Observable.just(post);
		Observable<Post> secondCall = feedManager.likePost(qbId);
		return throttler.throttleRequest(qbId, firstCall, secondCall);

	}

	public Observable<Post> unlike(String qbId, int likesCount) {
		Post post = new Post() {
		};
		post.hasLiked = false;
		post.likes = likesCount - 1;
		Observable<Post> firstCall = Observable.just(post);
		Observable<Post> secondCall = feedManager.unlikePost(qbId);
		return throttler.throttleRequest(qbId, firstCall, secondCall);
	}
}
