/*
 * Feed item for an earned title, exposing the body's topic through getTopic.
 */
package com.solvotec.entities.feed;

import app.events.Topic;
import com.solvotec.entities.feed.body.TitleEarnedBody;

public class TitleEarnedFeedItem extends FeedItem<TitleEarnedBody> {
    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
