/*
 * Feed item whose body holds comment text and a parent id; no extra behaviour.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.CommentBody;

public class CommentFeedItem extends FeedItem<CommentBody> {

}
