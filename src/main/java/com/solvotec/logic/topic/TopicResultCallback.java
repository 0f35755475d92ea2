/*
 * Callback receiving one CommentSortType value through onTopicResult.
 */
package com.solvotec.logic.topic;

import app.events.CommentSortType;

public interface TopicResultCallback {

    void onTopicResult(CommentSortType topics);
}
