/*
 * Topic body extended with post text and a list of attachments.
 */
package com.solvotec.entities.feed.body;

import com.solvotec.entities.feed.post.Attachment;

import java.util.List;

public class PostBody extends TopicBody {
    public String text;
    public List<Attachment> attachments;
}
