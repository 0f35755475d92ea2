/*
 * Payload for a comment post: comment text and a parent id.
 */
package app.events;

public class CommentBody extends PostBody {
    public String comment;
    public String parentId;
}
