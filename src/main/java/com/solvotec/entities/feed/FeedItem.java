/*
 * Generic base for feed entries: shared metadata plus a body typed per subclass. The topic,
 * second-participant and children hooks return null here and are overridden by subclasses whose
 * body supplies them.
 */
package com.solvotec.entities.feed;

import app.events.Topic;
import com.solvotec.entities.feed.body.FeedItemBody;
import com.solvotec.entities.player.Player;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public abstract class FeedItem<T extends FeedItemBody> {
    public String id;
    public String type;
    public Player author;
    public Date created;
    /**
     * Gson maps these counts from the comment_count and like_count JSON keys.
     */
    @SerializedName(value = "comment_count")
    public int comments;
    @SerializedName(value = "like_count")
    public int likes;
    public Boolean hasLiked;
    public T body;

    public List<Player> friendsLiked;

    public Topic getTopic() {
        return null;
    }

    public Player getSecondParticipant() {
        return null;
    }

    public String getId() {
        return id;
    }

    public Player getAuthor() {
        return author;
    }

    public List<FeedItem> getChildren() {
        return null;
    }

    public Date getCreated() {
        return created;
    }
}
