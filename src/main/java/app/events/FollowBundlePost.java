/*
 * Groups several follow posts into one entry: the id is the checksum, and the author and created
 * date come from the first child when children exist.
 */
package app.events;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowBundlePost extends Post<PostBody> {

    public static final String MANY_FOLLOWS_TYPE = "follow";
    public CommonInfo common;
    public String checksum;
    public List<Post> children;

    /**
     * Defaults, so a bundle built in code has a date, a non-null like flag and an empty friends
     * list.
     */
    public FollowBundlePost() {
        created = new Date();
        hasLiked = false;
        friendsLiked = new ArrayList<>();
    }

    @Override
    public String getId() {
        return checksum;
    }

    @Override
    public BasePlayer getAuthor() {
        if (author == null) {
            if (children == null
                    || children.isEmpty())
                return null;

            // Caches the first child's author in the field, so later calls return it even if the
            // children change.
            author = children.get(0).author;
        }

        return author;
    }

    @Override
    public List<Post> getChildren() {
        return children;
    }

    @Override
    public Date getCreated() {
        if (children == null
                || children.isEmpty())
            return created;

        return children.get(0).created;
    }

    public static class CommonInfo {
        public String type;
    }
}
