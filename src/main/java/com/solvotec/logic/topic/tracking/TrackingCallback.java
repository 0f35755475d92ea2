/*
 * Receives the result of trackTopic: a TrackingTopic, or null for a slug with no topic, or the
 * lookup error.
 */
package com.solvotec.logic.topic.tracking;

public interface TrackingCallback {
    void onTopicTracked(TrackingTopic trackingTopic);

    void onTrackingError(Throwable throwable);
}
