/*
 * Feed item carrying a banner body, whose topic it exposes through getTopic.
 */
package com.solvotec.entities.feed;

import app.events.Topic;
import com.solvotec.entities.feed.body.BannerBody;

public class BannerFeedItem extends FeedItem<BannerBody> {

    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
