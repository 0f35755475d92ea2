/*
 * Feed body naming an earned reward and the topic it belongs to.
 */
package com.solvotec.entities.feed.body;

import app.events.Topic;
import com.solvotec.entities.game.Reward;

public class AchievementBody extends FeedItemBody {
    public Reward achievement;
    public Topic topic;
}
