/*
 * Turns a topic slug into a TrackingTopic and delivers it through a TrackingCallback. A null slug
 * or the "not-applicable" marker is answered at once with a null result. Any other slug is looked
 * up through TopicsManager.getAndListen; the first topic emitted is wrapped, and an error is
 * logged and forwarded.
 */
package com.solvotec.logic.topic.tracking;

import com.solvotec.service.model.topics.TopicsManager;

import javax.inject.Inject;

import app.events.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.functions.Action1;

public class TopicForTrackingHelper {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final TopicsManager topicsManager;

    @Inject
    public TopicForTrackingHelper(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    public void trackTopic(String topicSlug, final TrackingCallback callback) {
        if (topicSlug == null || topicSlug.equals("not-applicable")) {
            // The callback runs synchronously here, before any lookup, and receives null rather
            // than a TrackingTopic.
            callback.onTopicTracked(null);
            return;
        }

        // first() ends the subscription after one topic, so later updates to the same topic never
        // reach the callback; in RxJava 1 a source that completes without a topic makes first()
        // signal NoSuchElementException, which takes the error path.
        topicsManager.getAndListen(topicSlug).first().subscribe(new Action1<Topic>() {
            @Override
            public void call(Topic topic) {
                handleTopic(topic);
            }

            public void handleTopic(Topic topic) {
                if (callback != null) {
                    callback.onTopicTracked(new TrackingTopic(topic));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                logger.error("TopicForTracking failed. " + throwable.getMessage());
                if (callback != null) {
                    callback.onTrackingError(throwable);
                }
            }
        });
    }
}
