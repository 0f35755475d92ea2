/*
 * Comment text paired with its path.
 */
package app.events;

public class CommentPath {
    public String comment;
    public String path;
}
