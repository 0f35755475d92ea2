/*
 * Feed body holding a boxed, possibly absent level and its topic.
 */
package com.solvotec.entities.feed.body;

import app.events.Topic;

public class LevelBody extends FeedItemBody {
    public Integer level;
    public Topic topic;
}
