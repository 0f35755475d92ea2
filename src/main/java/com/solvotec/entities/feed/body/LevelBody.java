package com.solvotec.entities.feed.body;

import com.solvotec.entities.Topic;

public class LevelBody extends FeedItemBody {
    /**
     * Boxed, so the level may be null, unlike PlayedBody's int level.
     */
    public Integer level;
    public Topic topic;
}
