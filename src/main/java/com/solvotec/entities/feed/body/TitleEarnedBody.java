/*
 * Feed body for an earned title: its topic, title and reward slug.
 */
package com.solvotec.entities.feed.body;

import app.events.Topic;

public class TitleEarnedBody extends FeedItemBody {
    public Topic topic;
    public String title;
    public String rewardSlug;
}
