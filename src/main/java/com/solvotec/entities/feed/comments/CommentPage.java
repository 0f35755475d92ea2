/*
 * Turns comments into a reply tree: each page is a comment with its own replies, sort type and
 * paging cursors. The static builders copy a Comment into a page, or wrap a first comment under a
 * synthetic root whose id is the thread path. Paging is created on demand by the setters, while
 * the getters return null until it exists.
 */
package com.solvotec.entities.feed.comments;

import com.solvotec.entities.Paging;

import java.util.ArrayList;
import java.util.List;

public class CommentPage extends Comment {
    public SortType sortType;
    public List<CommentPage> replies;
    public Paging paging;

    /**
     * False for both a null and an empty reply list.
     */
    public boolean hasReplies() {
        return replies != null && !replies.isEmpty();
    }

    public String getNextPage() {
        if (paging == null) {
            return null;
        }
        return paging.getNext();
    }

    public String getPrevPage() {
        if (paging == null) {
            return null;
        }
        return paging.getPrev();
    }

    /**
     * Creates an empty Paging first so setting one cursor never needs the other; setPrevPage does
     * the same.
     */
    public void setNextPage(String nextPage) {
        if (paging == null) {
            paging = new Paging(null, null);
        }
        paging.setNext(nextPage);
    }

    public void setPrevPage(String prevPage) {
        if (paging == null) {
            paging = new Paging(null, null);
        }
        paging.setPrev(prevPage);
    }

    @Override
    public String toString() {
        String str = "CommentPage"
                + "\n{"
                + "\n    commentId: " + commentId
                + "\n    comment: " + comment
                + "\n    created: " + created
                + "\n    author: " + author
                + "\n    hasLiked: " + hasLiked
                + "\n    totalReplyCount: " + totalReplyCount
                + "\n    likeCount: " + likeCount
                + "\n    sortType: " + sortType
                + "\n}\n";
        if (replies != null) {
            // Each reply is printed as a Comment block and then again by its own toString, which
            // recurses through its replies.
            for (CommentPage replyPage : replies) {
                str += "Comment"
                        + "\n{"
                        + "\n    commentId: " + replyPage.commentId
                        + "\n    comment: " + replyPage.comment
                        + "\n    created: " + replyPage.created
                        + "\n    author: " + replyPage.author
                        + "\n    hasLiked: " + replyPage.hasLiked
                        + "\n    totalReplyCount: " + replyPage.totalReplyCount
                        + "\n    likeCount: " + replyPage.likeCount
                        + "\n    sortType: " + replyPage.sortType
                        + "\n}\n";
                str += replyPage.toString();
            }
        }

        str += "\n}\n";
        return str;
    }

    /**
     * Builds a synthetic root for a thread: path doubles as its id, reply count is one, and
     * created mirrors the first comment, which becomes its only reply.
     */
    public static CommentPage getRootNodeForFirstComment(Comment firstComment, String path) {
        CommentPage page = new CommentPage();
        page.path = path;
        page.commentId = path;
        page.totalReplyCount = 1;
        page.replies = new ArrayList<>();
        page.replies.add(fromComment(firstComment));
        page.created = firstComment.created;
        return page;
    }

    /**
     * Copies every Comment field one by one into a fresh page; sortType, replies and paging stay
     * null.
     */
    public static CommentPage fromComment(Comment comment) {
        CommentPage page = new CommentPage();

        page.author = comment.author;
        page.comment = comment.comment;
        page.commentId = comment.commentId;
        page.hasLiked = comment.hasLiked;
        page.likeCount = comment.likeCount;
        page.path = comment.path;
        page.totalReplyCount = comment.totalReplyCount;
        page.created = comment.created;

        return page;
    }
}
