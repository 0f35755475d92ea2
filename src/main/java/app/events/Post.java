package app.events;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Сущност постов
 */
public abstract class Post<T extends PostBody> {
    public String id;

    public String type;

    public BasePlayer author;

    public Date created;

    public T body;

    /**
     * Null when unknown. FollowBundlePost sets it to false.
     */
    @Nullable public Boolean hasLiked;

    /**
     * Counts come from "like_count" and "comment_count" and default to 0 when absent.
     */
    @SerializedName("like_count") public int likes;

    @SerializedName("comment_count") public int comments;

    public boolean hidden;

    public List<BasePlayer> friendsLiked;

    public String getId() {
        return id;
    }

    public BasePlayer getAuthor() {
        return author;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * The base returns null. FollowBundlePost overrides it with its children.
     */
    public List<Post> getChildren() {
        return null;
    }

    /**
     * Gets participant that did not initiate this post (not the author).
     *
     * @return secondary participant or null if not applicable.
     */
    public BasePlayer getSecondParticipant() {
        return null;
    }

    /**
     * Subclasses whose body holds a topic override this and throw if body is null.
     */
    public Topic getTopic() {
        return null;
    }

}
