/*
 * Feed item for a level body, exposing that body's topic through getTopic.
 */
package com.solvotec.entities.feed;

import app.events.Topic;
import com.solvotec.entities.feed.body.LevelBody;

public class LevelFeedItem extends FeedItem<LevelBody> {
    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
