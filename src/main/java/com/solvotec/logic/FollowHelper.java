/*
 * Changes whether the current player follows other players or topics, returning RxJava observables
 * of the resulting state, and records each change as a FollowEvent through the tracker. Each
 * follow or unfollow call pairs an immediate result with a deferred server request. Both go to one
 * ThrottledRequests instance, keyed by the player or topic id and built with a one-second window.
 * After a successful request, the local data in PlayerStore and PlayerManager is updated, and for
 * a topic unfollow FeedStore as well. Topic events are sent only after TopicForTrackingHelper has
 * resolved the topic's details.
 */
package com.solvotec.logic;

import com.solvotec.Tracker;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.model.topics.api.request.TopicsFollowRequest;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.core.type.FollowState;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.FollowEvent;
import app.events.ThrottledRequests;
import app.events.Topic;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class FollowHelper {

    private static final String TAG = "FollowHelper";

    private final PlayerManager playerManager;
    private final PlayerStore playerStore;
    private final PlayerService playerService;
    /**
     * Declared as Tracker although an AnalyticsManager is injected; only trackEvent is called on
     * it.
     */
    private final Tracker analyticsManager;
    private final TopicsManager topicsManager;
    private final TopicsService topicsService;
    private final FeedStore feedManager;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final TopicForTrackingHelper topicForTrackingHelper;
    /**
     * Built in the constructor with a one-second window and shared by every throttled follow and
     * unfollow call on this instance, for player ids and topic ids alike.
     */
    protected ThrottledRequests throttler;

    @Inject
    public FollowHelper(PlayerManager playerManager, PlayerStore playerStore,
                        AnalyticsManager analyticsManager, PlayerService playerService,
                        TopicsManager topicsManager, TopicsService topicsService,
                        FeedStore feedManager, TrackingNavigationInfo trackingNavigationInfo,
                        TopicForTrackingHelper topicForTrackingHelper) {

        this.playerManager = playerManager;
        this.playerStore = playerStore;
        this.analyticsManager = analyticsManager;
        this.playerService = playerService;
        this.topicsManager = topicsManager;
        this.topicsService = topicsService;
        this.feedManager = feedManager;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.topicForTrackingHelper = topicForTrackingHelper;

        this.throttler = new ThrottledRequests(1, TimeUnit.SECONDS);
    }

    /**
     * Takes the state currently shown and returns the state after toggling it: FOLLOWING
     * unfollows, NOT_FOLLOWING and IS_PRIVATE follow, and HAS_REQUESTED emits itself with no
     * request and no tracking. Tracking runs while the observable is being built, so the event is
     * sent even if the request later fails or is never subscribed.
     */
    public Observable<FollowState> updateFollowState(FollowState followState, final String
            playerId, final boolean isPrivate) {
        switch (followState) {
            case FOLLOWING:
                Observable<FollowState> unfollow = unfollow(playerId, isPrivate);
                trackFollowChange(followState, playerId);
                return unfollow;
            case NOT_FOLLOWING:
                trackFollowChange(followState, playerId);
                return follow(playerId, isPrivate);
            case HAS_REQUESTED:
                // do nothing
                return Observable.just(FollowState.HAS_REQUESTED);
            case IS_PRIVATE:
                Observable<FollowState> follow = follow(playerId, isPrivate);
                trackFollowChange(followState, playerId);
                return follow;
            // Any other value yields an error observable rather than a thrown exception.
            default:
                return Observable.error(new IllegalArgumentException("Unrecognized FollowState: " +
                        followState));
        }
    }

    /**
     * For a private player the new state is HAS_REQUESTED, otherwise FOLLOWING. The same value is
     * emitted at once and again when the server responds. On success the player record is
     * reloaded, and only a public follow is added to playerManager's following set, since a
     * private follow stays a pending request.
     */
    public Observable<FollowState> follow(final String playerId, final boolean isPrivate) {
        Observable
                <FollowState> immediateEffect = Observable.just(
                isPrivate ? FollowState.HAS_REQUESTED : FollowState.FOLLOWING);
        Observable<FollowState> observable = playerService.follow(playerId)
                .map(new Func1<Response, FollowState>() {
                    @Override
                    public FollowState call(Response response) {
                        return isPrivate ? FollowState.HAS_REQUESTED : FollowState.FOLLOWING;
                    }
                })
                .doOnNext(new Action1<FollowState>() {
                    @Override
                    public void call(FollowState followState) {
                        playerStore.reload(playerId);

                        if (!isPrivate) {
                            playerManager.addFollowing(playerId);
                        }
                    }
                });
        return throttler.throttleRequest(playerId, immediateEffect, observable);
    }

    /**
     * Mirrors follow: the new state is IS_PRIVATE for a private player and NOT_FOLLOWING
     * otherwise. On success the player is reloaded and removed from playerManager's following set,
     * whether or not it is private.
     */
    public Observable<FollowState> unfollow(final String playerId, final boolean isPrivate) {
        Observable<FollowState> immediateEffect = Observable.just(
                isPrivate ? FollowState.IS_PRIVATE : FollowState.NOT_FOLLOWING);
        Observable<FollowState> observable = playerService.unfollow(playerId)
                .map(new Func1<Response, FollowState>() {
                    @Override
                    public FollowState call(Response response) {
                        return isPrivate ? FollowState.IS_PRIVATE : FollowState.NOT_FOLLOWING;
                    }
                })
                .doOnNext(new Action1<FollowState>() {
                    @Override
                    public void call(FollowState followState) {
                        playerStore.reload(playerId);

                        playerManager.removeFollowing(playerId);
                    }
                });
        return throttler.throttleRequest(playerId, immediateEffect, observable);
    }

    /**
     * Only isFollowing comes from playerManager's local data. The private and requested flags come
     * from the caller, and FollowState.getFollowingState combines the three.
     */
    public FollowState getFollowingState(String playerId, boolean isPrivate, boolean hasRequested) {
        boolean isFollowing = playerManager.isFollowing(playerId);

        return FollowState.getFollowingState(isFollowing, isPrivate, hasRequested);

    }

    /**
     * Events about players set the language and topic type to not-applicable values. Scene and tab
     * are read from trackingNavigationInfo at the moment of tracking.
     */
    private void trackFollowChange(FollowState followState, String playerId) {
        FollowEvent followEvent = new FollowEvent()
                .setFollowAction(toFollowAction(followState))
                .setItemId(playerId)
                .setItemType(FollowEvent.FollowTargetType.PERSON)
                .setTopicLanguage("Not Applicable")
                .setTopicType(FollowEvent.FollowTopicType.NOT_APPLICABLE)
                .setCurrentScene(trackingNavigationInfo.getValue())
                .setCurrentTab(trackingNavigationInfo.getCurrentTabName());
        analyticsManager.trackEvent(EventNames.FOLLOW_CHANGE, followEvent,
                String.valueOf(toFollowAction(followState)), FollowEvent.FollowTargetType.TOPIC.toString());
    }

    /**
     * The event is sent only after topicForTrackingHelper reports the topic's language and type;
     * if that lookup fails, nothing is tracked.
     */
    private void trackTopicFollowChange(final FollowState followState, final String topicId) {
        topicForTrackingHelper.trackTopic(topicId, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic trackingTopic) {
                FollowEvent followEvent = new FollowEvent()
                        .setFollowAction(toFollowAction(followState))
                        .setItemId(topicId)
                        .setTopicLanguage(trackingTopic.language)
                        .setTopicType(trackingTopic.getFollowTopicType())
                        .setCurrentScene(trackingNavigationInfo.getValue())
                        .setItemType(FollowEvent.FollowTargetType.TOPIC)
                        .setCurrentTab(trackingNavigationInfo.getCurrentTabName());
                analyticsManager.trackEvent(EventNames.FOLLOW_CHANGE, followEvent,
                        toFollowAction(followState).toString(),
                        FollowEvent.FollowTargetType.TOPIC.toString());
            }

            @Override
            public void onTrackingError(Throwable error) {
                //Do nothing;
            }
        });
    }

    /**
     * Maps the state before a change to the action taken. NOT_FOLLOWING and IS_PRIVATE become
     * FOLLOW, and every other state, HAS_REQUESTED included, becomes UNFOLLOW. Example:
     * followTopic tracks with NOT_FOLLOWING, which gives FOLLOW.
     */
    public FollowEvent.FollowAction toFollowAction(FollowState followState) {
        return followState == FollowState.NOT_FOLLOWING || followState == FollowState.IS_PRIVATE ?
                FollowEvent.FollowAction.FOLLOW : FollowEvent.FollowAction.UNFOLLOW;
    }

    /**
     * Sends all ids in a single request, with no throttling, local update or tracking.
     */
    public Observable<Object> followTopics(List<String> topicIds) {
        TopicsFollowRequest request = new TopicsFollowRequest(topicIds);
        return topicsService.followTopics(request);
    }

    /**
     * Emits true at once. After the server accepts the follow, it reads the first current value of
     * the topic from topicsManager, adds the topic to the player's followed topics and tracks a
     * FOLLOW event. The deferred value is true on success. On error it is true only for an HTTP
     * 304 response, taken as already following, and false otherwise.
     */
    public Observable<Boolean> followTopic(final String topicId) {
        Observable<Boolean> immediate = Observable.just(true);
        Observable
                <Boolean> deferred = topicsService.follow(topicId)
                .flatMap(new Func1<Object, Observable<Topic>>() {
                    @Override
                    public Observable<Topic> call(Object o) {
                        return topicsManager.getAndListen(topicId).first();
                    }
                })
                .doOnNext(new Action1<Topic>() {
                    @Override
                    public void call(Topic topic) {
                        playerManager.followTopic(topic);
                        trackTopicFollowChange(FollowState.NOT_FOLLOWING, topic.slug);
                    }
                })
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return true;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return isNotModified(throwable) ? true : false;
                    }
                });
        return throttler.throttleRequest(topicId, immediate, deferred);
    }

    /**
     * Emits false at once. After the server accepts the unfollow, it removes the topic from the
     * player's followed topics and from the personal feed, then tracks an UNFOLLOW event. On
     * error, a 304 response gives false, taken as already unfollowed, and any other error gives
     * true, meaning still followed.
     */
    public Observable<Boolean> unfollowTopic(final String topicId) {
        Observable<Boolean> immediate = Observable.just(false);
        Observable
                <Boolean> deferred = topicsService.unfollow(topicId)
                .flatMap(new Func1<Object, Observable<Topic>>() {
                    @Override
                    public Observable<Topic> call(Object o) {
                        return topicsManager.getAndListen(topicId).first();
                    }
                })
                .doOnNext(new Action1<Topic>() {
                    @Override
                    public void call(Topic topic) {
                        playerManager.unfollowTopic(topic);
                        feedManager.removeFromMyFeed(topic.slug);
                        trackTopicFollowChange(FollowState.FOLLOWING, topic.slug);
                    }
                })
                .map(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return false;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return isNotModified(throwable) ? false : true;
                    }
                });

        return throttler.throttleRequest(topicId, immediate, deferred);
    }

    /**
     * Answers from playerManager's local data, without any server call.
     */
    public boolean isFollowingTopic(String topicId) {
        return playerManager.isFollowingTopic(topicId);
    }

    /**
     * True only for a RetrofitError that carries an HTTP response with status 304. Errors with no
     * response, such as network failures, give false.
     */
    private boolean isNotModified(Throwable throwable) {
        return throwable instanceof RetrofitError && ((RetrofitError) throwable).getResponse() != null
                && ((RetrofitError) throwable).getResponse().getStatus() == 304;
    }

}
