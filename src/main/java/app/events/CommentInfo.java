/*
 * Pairs a comment's path with its text; the path feeds comment links.
 */
package app.events;

public class CommentInfo {
    public String path;
    public String comment;
}
