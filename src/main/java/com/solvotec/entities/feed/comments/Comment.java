/*
 * Plain comment data: id, text, path, author, creation date, like state and counts, with a
 * multi-line toString.
 */
package com.solvotec.entities.feed.comments;

import com.solvotec.entities.player.Player;

import java.util.Date;

public class Comment {
    public String commentId;
    public String comment;
    public String path;
    public Date created;
    public Player author;
    public boolean hasLiked;
    /**
     * Primitives default to zero or false when the source omits them.
     */
    public int totalReplyCount;
    public int likeCount;

    /**
     * Prints every field except path, one per line inside braces.
     */
    @Override
    public String toString() {
        return
                "Comment"
                        + "\n{"
                        + "\ncommentId: " + commentId
                        + "\ncomment: " + comment
                        + "\ncreated: " + created
                        + "\nauthor: " + author
                        + "\nhasLiked: " + hasLiked
                        + "\ntotalReplyCount: " + totalReplyCount
                        + "\nlikeCount: " + likeCount
                        + "\n}\n";
    }
}
