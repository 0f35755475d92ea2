/*
 * Declares per-player topic operations: reading and updating a player's stats, XP and levels in a
 * topic, checking posting restrictions, and reading or changing which topics are followed. Some
 * methods answer at once and others return Rx Observables, so callers choose between an immediate
 * value and a stream.
 */
package com.solvotec.service.model.topics;

import java.util.List;

import app.events.Banner;
import app.events.TopicStats;
import app.events.Topic;

import rx.Observable;

public interface PlayerTopicsManager {

    TopicStats getPlayerTopicData(String topicSlug);

    int getXPInTopic(String topicSlug);

    int getLevelInTopic(String topicSlug);

    int getLevelInPlayedTopic(String topicSlug);

    void updatePlayerTopicData(TopicStats topicStats);

    void updatePlayerBanners(Banner playerBanner);

    boolean isPostingRestricted(Topic topic);

    /**
     * Takes a slug instead of a Topic and answers through an Observable rather than directly.
     */
    Observable<Boolean> isPostingRestricted(String topicSlug);

    Observable observeMySolvoTecTopics();

    List<Topic> getFollowedTopics();

    boolean isFollowingTopic(String topicSlug);

    void followTopic(Topic topic);

    void unfollowTopic(Topic topic);
}
