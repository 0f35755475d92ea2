package com.solvotec.logic.feed.analytics;

import com.solvotec.ui.card.feed.entity.FeedItemUi.ContentType;

import app.events.CommentSortType;
import app.events.FeedItemAction;

/**
 * Contract for reporting one user action on a feed card. In FeedItemActionAnalytics, a null
 * sortType or resharedContentType is reported as not applicable, and sending waits for the topic
 * lookup.
 */
public interface FeedItemActionTracker {

    /**
     * Tracks analytics for a feed item action
     *
     * @param actionType the action performed on the feed item
     * @param sortType sort type used for the comments on the post
     * @param feedItemId the id of the feed item
     * @param postsSortOrder the sorting mode of the feed
     * @param feedItemType the type of the feed card (text post, image post etc.)
     * @param url the url of the feed item
     * @param resharedContentType the type of the re-shared card (text post, image post etc.)
     * @param feedItemOwnerId the id of the owner of the feed item
     * @param slug the slug of the topic the feed item belongs to
     */
    void trackAction(FeedItemAction.ActionType actionType, CommentSortType sortType,
            String feedItemId, FeedItemAction.PostsSortOrder postsSortOrder,
            ContentType feedItemType,
            String url, ContentType resharedContentType, String feedItemOwnerId, String slug);
}
