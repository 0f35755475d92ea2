/*
 * Feed item whose body is an achievement body; adds no behaviour of its own.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.AchievementBody;

public class AchievementFeedItem extends FeedItem<AchievementBody> {

}
