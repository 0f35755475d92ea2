/*
 * Feed item for a play event; its body adds a level to a topic.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.PlayedBody;

public class PlayedFeedItem extends FeedItem<PlayedBody> {

}
