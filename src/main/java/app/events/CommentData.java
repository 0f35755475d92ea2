/*
 * Comment with its author, like state, reply and like counts, and a path.
 */
package app.events;

import java.util.Date;

public class CommentData {
    public String commentId;
    public String comment;
    public Date created;
    public BasePlayer author;
    public boolean hasLiked;
    public int totalReplyCount;
    public int likeCount;
    public String path;


    @Override
    public String toString() {
        // Builds a multi-line block that lists every field except path; the author is printed
        // through its own toString.
        return "Comment\n" +
                "{\n" +
                "commentId: " + commentId + "\n" +
                "comment: " + comment + "\n" +
                "created: " + created + "\n" +
                "author: " + author + "\n" +
                "hasLiked: " + hasLiked + "\n" +
                "totalReplyCount: " + totalReplyCount + "\n" +
                "likeCount: " + likeCount + "\n"  +
                "}\n";
    }
}
