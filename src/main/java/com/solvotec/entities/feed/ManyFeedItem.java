/*
 * Groups several feed items into one entry keyed by a checksum; author and creation date fall back
 * to the first child when children exist.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.FeedItemBody;
import com.solvotec.entities.player.Player;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManyFeedItem extends FeedItem<FeedItemBody> {

    public static final String MANY_FOLLOWS_TYPE = "follow";

    public List<FeedItem> children;
    public Common common;

    public String checksum;

    /**
     * Defaults: created now, not liked, empty friends-liked list.
     */
    public ManyFeedItem() {
        created = new Date();
        hasLiked = false;
        friendsLiked = new ArrayList<>();
    }

    @Override
    public String getId() {
        return checksum;
    }

    /**
     * Caches the first child's author into the field on first call; an author that is already set
     * is kept.
     */
    @Override
    public Player getAuthor() {
        if (author == null) {
            if (children != null && !children.isEmpty()) {
                author = children.get(0).author;
            }
        }
        return author;
    }

    @Override
    public List<FeedItem> getChildren() {
        return children;
    }

    /**
     * Not cached: whenever children exist, the first child's date overrides the field.
     */
    @Override
    public Date getCreated() {
        if (children != null && !children.isEmpty()) {
            return children.get(0).created;
        } else {
            return created;
        }
    }

    public static class Common {
        public String type;
    }
}
