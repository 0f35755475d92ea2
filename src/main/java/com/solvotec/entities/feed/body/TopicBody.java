/*
 * Base body for feed entries tied to a topic; subclasses add details.
 */
package com.solvotec.entities.feed.body;

import app.events.Topic;

public class TopicBody extends FeedItemBody {
    public Topic topic;
}
