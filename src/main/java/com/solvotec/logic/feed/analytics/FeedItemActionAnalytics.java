/*
 * Turns one feed-item action into a filled analytics event and hands it to the analytics manager.
 * trackAction first asks the topic helper to resolve the topic slug. Its success callback copies
 * the call's arguments, the current scene and tab, and the resolved topic into the shared
 * actionEvent, mapping UI and sort types onto event enums. flushEvent then sends the event only
 * for known tabs and replaces actionEvent with a fresh instance, so the next action starts from an
 * empty event. If topic resolution reports an error, no event is sent.
 */
package com.solvotec.logic.feed.analytics;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.card.feed.entity.FeedItemUi.ContentType;

import javax.inject.Inject;

import app.events.CommentSortType;
import app.events.FeedItemAction;

public class FeedItemActionAnalytics implements FeedItemActionTracker {

    private final static String logTag = FeedItemActionAnalytics.class.getSimpleName();

    /**
     * Event being filled for the current action; flushEvent swaps it for a new instance after each
     * send attempt.
     */
    protected FeedItemAction actionEvent;

    private final AnalyticsManager analyticsManager;
    private final TrackingNavigationInfo navigationInfo;
    private final TopicForTrackingHelper topicHelper;

    public static String notApplicableValue = "not-applicable";

    @Inject public FeedItemActionAnalytics(AnalyticsManager analyticsManager, TrackingNavigationInfo navigationInfo,
            TopicForTrackingHelper topicHelper) {
        this.analyticsManager = analyticsManager;
        this.navigationInfo = navigationInfo;
        this.topicHelper = topicHelper;

        // Gives the first callback an event to fill before any flush has happened.
        this.actionEvent = new FeedItemAction();
    }

    @Override
    public void trackAction(final FeedItemAction.ActionType actionType,
            final CommentSortType sortType, final String feedItemId,
            final FeedItemAction.PostsSortOrder postsSortOrder, final ContentType contentType,
            final String url, final ContentType resharedContentType,
            final String feedItemOwnerId, String topicSlug) {
        // All filling and sending happens inside the callback, so the final parameters are
        // captured here and read only once the topic is resolved.
        this.topicHelper.trackTopic(topicSlug, new TrackingCallback() {
            @Override
            public void onTopicTracked(TrackingTopic trackingTopic) {
                // DEEP_LINKING is reported the same as NEWEST; a non-null sort type not listed
                // here leaves the field as it is on the fresh event.
                if (sortType == null) {
                    actionEvent.setCommentsSortedBy(FeedItemAction.CommentsSortOrder.NOT_APPLICABLE);
                } else if (sortType == CommentSortType.DEEP_LINKING ||
                        sortType == CommentSortType.NEWEST) {
                    actionEvent.setCommentsSortedBy(FeedItemAction.CommentsSortOrder.NEWEST);
                } else if (sortType == CommentSortType.BEST) {
                    actionEvent.setCommentsSortedBy(FeedItemAction.CommentsSortOrder.BEST);
                }

                actionEvent.setActionType(actionType);
                // Scene and tab are read when the callback runs, and the tab stored here is what
                // flushEvent later uses to decide where, or whether, to send.
                actionEvent.setCurrentScene(navigationInfo.getValue());
                actionEvent.setCurrentTab(navigationInfo.getCurrentTabName());
                actionEvent.setFeedItemId(feedItemId);
                actionEvent.setPostsSortedBy(postsSortOrder);
                actionEvent.setUrl(url);
                actionEvent.setFeedItemOwnerId(feedItemOwnerId);

                // Falls back to "not-applicable" when there is no topic or the topic has no
                // language.
                if (trackingTopic != null && trackingTopic.language != null) {
                    actionEvent.setTopicLanguage(trackingTopic.language);
                } else {
                    actionEvent.setTopicLanguage("not-applicable");
                }

                // With no resolved topic, both type and slug get their not-applicable values;
                // otherwise both come from the topic.
                if (trackingTopic == null) {
                    actionEvent.setTopicType(FeedItemAction.FeedTopicType.NOT_APPLICABLE);
                } else {
                    actionEvent.setTopicType(trackingTopic.getFeedTopicType());
                }

                if (trackingTopic == null) {
                    actionEvent.setTopic("not-applicable");
                } else {
                    actionEvent.setTopic(trackingTopic.slug);
                }

                // Maps the card's content type onto the event's item type; null or any type not
                // listed leaves the item type untouched.
                if (contentType == ContentType.TEXT) {
                    actionEvent.setItemType(FeedItemAction.FeedItemType.TEXT_POST);
                } else if (contentType == ContentType.LINK) {
                    actionEvent.setItemType(FeedItemAction.FeedItemType.LINK_POST);
                } else if (contentType == ContentType.ANIMATED_GIF) {
                    actionEvent.setItemType(FeedItemAction.FeedItemType.GIF_POST);
                } else if (contentType == ContentType.STATIC_IMAGE) {
                    actionEvent.setItemType(FeedItemAction.FeedItemType.PICTURE_POST);
                } else if (contentType == ContentType.RE_SHARE) {
                    actionEvent.setItemType(FeedItemAction.FeedItemType.RE_SHARE);
                }

                // Null is reported as NOT_APPLICABLE; any other unlisted value leaves the field
                // untouched.
                if (resharedContentType == null) {
                    actionEvent.setReSharedItemType(FeedItemAction.ReSharedItemType.NOT_APPLICABLE);
                } else if (resharedContentType == ContentType.TEXT) {
                    actionEvent.setReSharedItemType(
                            FeedItemAction.ReSharedItemType.TEXT_POST);
                } else if (resharedContentType == ContentType.LINK) {
                    actionEvent.setReSharedItemType(
                            FeedItemAction.ReSharedItemType.LINK_POST);
                } else if (resharedContentType == ContentType.ANIMATED_GIF) {
                    actionEvent.setReSharedItemType(
                            FeedItemAction.ReSharedItemType.GIF_POST);
                } else if (resharedContentType == ContentType.STATIC_IMAGE) {
                    actionEvent.setReSharedItemType(
                            FeedItemAction.ReSharedItemType.PICTURE_POST);
                }

                // Only POST_STORY counts as initiating; for example, LIKE or COMMENT is recorded
                // as INTERACT.
                if (actionType == FeedItemAction.ActionType.POST_STORY) {
                    actionEvent.setAction(FeedItemAction.ActionPhase.INITIATE);
                } else {
                    actionEvent.setAction(FeedItemAction.ActionPhase.INTERACT);
                }

                // LIKE, UNLIKE, COMMENT and POST_STORY are marked visible to others; every other
                // action type is marked not visible.
                if (actionType == FeedItemAction.ActionType.LIKE ||
                        actionType == FeedItemAction.ActionType.UNLIKE ||
                        actionType == FeedItemAction.ActionType.COMMENT ||
                        actionType == FeedItemAction.ActionType.POST_STORY) {
                    actionEvent.setActionVisibleToOthers(true);
                } else {
                    actionEvent.setActionVisibleToOthers(false);
                }

                // Sends and then resets the event, so all filling has to be done before this call.
                flushEvent(actionEvent.getCurrentTab(), actionType);
            }

            // An error from topic resolution drops the action: no event is sent and actionEvent is
            // not reset.
            @Override
            public void onTrackingError(Throwable e) {
                // ignore
            }
        });
    }

    /**
     * "Topics" and "SolvoTec" are both sent under TOPIC, and "Home" under HOME. Any other tab sends
     * nothing. A null tab throws inside the try and is swallowed, so nothing is sent either.
     */
    protected void flushEvent(String currentTab, FeedItemAction.ActionType actionType) {
        // The catch below swallows any exception from trackEvent as well, not only the null-tab
        // case.
        try {
            if ((currentTab.equals("Topics")) || (currentTab.equals("SolvoTec"))) {
                this.analyticsManager.trackEvent(EventNames.FEED_ITEM_ACTION, this.actionEvent, "TOPIC",
                        "FEED_ITEM_ACTION");
            }
            else if (currentTab.equals("Home")) {
                this.analyticsManager.trackEvent(EventNames.FEED_ITEM_ACTION, this.actionEvent, "HOME",
                        "FEED_ITEM_ACTION");
            }
        }
        catch (Exception ex) {
        }

        // Runs after the try whether or not anything was sent, so fields set for a dropped or
        // failed event never carry into the next action.
        this.actionEvent = new FeedItemAction();
    }
}
