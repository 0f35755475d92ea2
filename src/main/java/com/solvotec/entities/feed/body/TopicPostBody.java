/*
 * Topic body extended with a single post object.
 */
package com.solvotec.entities.feed.body;

import com.solvotec.entities.feed.post.FeedItemPost;

public class TopicPostBody extends TopicBody {
    public FeedItemPost post;
}
