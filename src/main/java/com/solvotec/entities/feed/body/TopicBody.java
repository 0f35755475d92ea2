package com.solvotec.entities.feed.body;

import com.solvotec.entities.Topic;

/**
 * Shared base for bodies that carry a single topic.
 */
public class TopicBody extends FeedItemBody {
    public Topic topic;
}
