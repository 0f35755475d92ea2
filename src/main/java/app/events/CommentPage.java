/*
 * Tree node for comment threads. Each page copies a CommentData and holds child pages in replies,
 * plus optional paging links and a sort type. fromComment builds a leaf from plain comment data,
 * and getRootNodeForFirstComment wraps one comment under a synthetic root keyed by a path. The
 * paging getters return null until a link is set, and the setters create the PageLinks object on
 * demand.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment together with its replies and paging state.
 */
public class CommentPage extends CommentData {

    public PageLinks paging;
    public List<CommentPage> replies;
    public CommentSortType sortType;

    public boolean hasReplies() {
        return replies != null && !replies.isEmpty();
    }

    /**
     * A null paging object reads as no link in either direction, so callers never need to check
     * paging themselves.
     */
    public String getNextPage() {
        return paging == null? null : paging.getNext();
    }

    public String getPrevPage() {
        return paging == null? null : paging.getPrev();
    }

    /**
     * Lazily creates PageLinks with both links null, so setting only next leaves prev null, and
     * the same holds the other way round.
     */
    public void setNextPage(String next) {
        if (paging == null) {
            paging = new PageLinks(null, null);
        }
        paging.setNext(next);
    }

    public void setPrevPage(String prev) {
        if (paging == null) {
            paging = new PageLinks(null, null);
        }
        paging.setPrev(prev);
    }

    @Override
    public String toString() {
        String s = "CommentPage\n{\n    commentId: " + this.commentId + "\n    comment: " + this.comment + "\n    created: " + this.created + "\n    author: " + this.author + "\n    hasLiked: " + this.hasLiked + "\n    totalReplyCount: " + this.totalReplyCount + "\n    likeCount: " + this.likeCount + "\n    sortType: " + this.sortType + "\n}\n";
        // Each reply is printed twice: first as a flat Comment block built here, then again
        // through its own recursive toString, which also descends into that reply's replies.
        if (this.replies != null) {
            for (CommentPage comment : this.replies) {
                s += "Comment\n{\n    commentId: " +
                         comment.commentId + "\n    comment: " +
                         comment.comment + "\n    created: " +
                         comment.created + "\n    author: " +
                         comment.author + "\n    hasLiked: " +
                         comment.hasLiked + "\n    totalReplyCount: " +
                         comment.totalReplyCount + "\n    likeCount: " +
                         comment.likeCount + "\n    sortType: " +
                         comment.sortType + "\n}\n";

                s += comment.toString();
            }
        }

        // A final closing brace is appended after the replies, including for leaf pages that have
        // none.
        s += "\n}\n";

        return s;
    }

    /**
     * Copies only the shared CommentData fields; replies, paging and sortType stay null, so
     * hasReplies is false on the result.
     */
    public static CommentPage fromComment(CommentData source) {
        CommentPage page = new CommentPage();

        // assign props that exist in CommentData
        page.author = source.author;
        page.comment = source.comment;
        page.commentId = source.commentId;
        page.hasLiked = source.hasLiked;
        page.likeCount = source.likeCount;
        page.path = source.path;
        page.totalReplyCount = source.totalReplyCount;
        page.created = source.created;

        return page;
    }

    /**
     * Wraps a single comment in a root node whose id is the given path.
     */
    public static CommentPage getRootNodeForFirstComment(CommentData source, String path) {
        // The root reuses the path as its comment id, so the root can be identified by the same
        // string as its location.
        CommentPage page = new CommentPage();
        page.path = path;
        page.commentId = path;
        // The count is fixed at one because the root holds exactly the single wrapped comment, and
        // created mirrors that comment's timestamp.
        page.totalReplyCount = 1;
        page.replies = new ArrayList<>();
        page.replies.add(CommentPage.fromComment(source));
        page.created = source.created;

        return page;
    }

}
