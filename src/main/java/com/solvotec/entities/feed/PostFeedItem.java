/*
 * Feed item for a post, exposing the post body's topic through getTopic.
 */
package com.solvotec.entities.feed;

import app.events.Topic;
import com.solvotec.entities.feed.body.PostBody;

public class PostFeedItem extends FeedItem<PostBody> {

    @Override
    public Topic getTopic() {
        return body.topic;
    }
}
