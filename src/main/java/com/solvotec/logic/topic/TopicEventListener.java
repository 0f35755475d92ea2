/*
 * Callback for selecting a topic and for switching slugs, with an optional node id.
 */
package com.solvotec.logic.topic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface TopicEventListener {

    void onTopicSelected(String topicSlug);

    void onTopicChanged(@NonNull String oldSlug, @Nullable String lastNodeId, @NonNull String newTopic);
}
