/*
 * Feed item with a plain, fieldless body, adding no behaviour of its own.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.FeedItemBody;

public class UnknownFeedItem extends FeedItem<FeedItemBody> {

}
