/*
 * Feed body holding a banner and its topic, read by the banner feed item.
 */
package com.solvotec.entities.feed.body;

import app.events.Topic;
import com.solvotec.entities.player.Banner;

public class BannerBody extends FeedItemBody {
    public Banner banner;
    public Topic topic;
}
