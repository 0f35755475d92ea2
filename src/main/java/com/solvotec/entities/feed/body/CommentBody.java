/*
 * Feed body holding a comment's text and the id of its parent.
 */
package com.solvotec.entities.feed.body;

public class CommentBody extends FeedItemBody {
    public String comment;
    public String parentId;
}
