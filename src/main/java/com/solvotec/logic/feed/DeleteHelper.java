/*
 * Shows delete-confirmation dialogs for comments and posts and, once the user confirms, runs the
 * deletion and reports it. Each confirm handler first builds a report event from the item id and
 * the current player id. It then starts the delete and hands the first result, observed on the
 * injected scheduler, to an OnDeleteObserver. That observer uses the helper's dialog factory, its
 * analytics manager and the single mutable delete listener. The listener is read only when a
 * result arrives, so a listener set after confirmation still applies to deletes already running.
 */
package com.solvotec.logic.feed;

import android.util.Log;

import com.solvotec.entities.feed.comments.Comment;
import com.solvotec.logic.comments.CommentsManager;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.dialogs.ModerationDialogs;

import javax.inject.Inject;

import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Used as a helper to provide access to the Delete (Post/Comment) dialogs with correct listeners added.
 */
public class DeleteHelper {

    private static final String TAG = DeleteHelper.class.getSimpleName();

    /**
     * Optional callback; while it is null, a successful delete only fires the analytics event.
     * Each setDeleteListener call replaces it rather than adding another.
     */
    private DeleteSuccessListener deleteListener;

    private final DialogFactory dialogFactory;
    private final FeedStore feedManager;
    private final PlayerManager playerManager;
    private final CommentsManager commentsManager;
    private final ModerationDialogs moderationDialogs;
    private final ReportEventBuilder reportEventBuilder;
    private final AnalyticsManager analyticsManager;
    private final Scheduler scheduler;

    @Inject
    public DeleteHelper(@MainScheduler Scheduler scheduler, FeedStore feedManager, CommentsManager commentsManager, DialogFactory dialogFactory,
                        ModerationDialogs moderationDialogs, ReportEventBuilder reportEventBuilder,
                        PlayerManager playerManager, AnalyticsManager analyticsManager) {
        this.scheduler = scheduler;
        this.feedManager = feedManager;
        this.commentsManager = commentsManager;
        this.dialogFactory = dialogFactory;
        this.moderationDialogs = moderationDialogs;
        this.reportEventBuilder = reportEventBuilder;
        this.playerManager = playerManager;
        this.analyticsManager = analyticsManager;
    }

    public void setDeleteListener(DeleteSuccessListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The report event is built on confirmation, before the delete runs, so it records the player
     * id at that moment, even if the delete later fails.
     */
    public void showDeleteCommentDialog(final String uniqueId) {
        moderationDialogs.showDeleteCommentDialog(new ModerationDialogs.DeleteListener() {
            @Override public void onDeleteConfirmed() {
                String playerId = playerManager.getMyId();
                Object commentDeletedEvent = reportEventBuilder.commentDeletedEvent(uniqueId, playerId);

                // take(1) lets only the first emission reach the observer. observeOn delivers the
                // observer's callbacks, including dialogs and the listener, on the injected
                // scheduler.
                commentsManager.deleteComment(uniqueId).observeOn(scheduler).take(1)
                        .map(new Func1<Comment, Boolean>() {
                    @Override
                    public Boolean call(Comment comment) {
                        // A returned Comment maps to true and a null one maps to false, which the
                        // observer treats as not deleted.
                        return comment != null;
                    }
                }).subscribe(new OnDeleteObserver(commentDeletedEvent));
            }
        });
    }

    /**
     * Overload without topic context; the null slug selects the two-argument report event.
     */
    public void showDeletePostDialog(final String feedItemUniqueId) {
        showDeletePostDialog(feedItemUniqueId, null);
    }

    public void showDeletePostDialog(final String feedItemUniqueId, final String contextTopicSlug) {
        moderationDialogs.showDeletePostDialog(new ModerationDialogs.DeleteListener() {
            @Override public void onDeleteConfirmed() {
                String playerId = playerManager.getMyId();
                Object postDeletedEvent;
                // A slug, when given, is added to the report event. For example, ("abc", null)
                // gives postDeletedEvent("abc", player), while ("abc", "science") also passes
                // "science".
                if (contextTopicSlug == null) {
                    postDeletedEvent = reportEventBuilder.postDeletedEvent(feedItemUniqueId, playerId);
                } else {
                    postDeletedEvent = reportEventBuilder.postDeletedEvent(feedItemUniqueId, playerId, contextTopicSlug);
                }

                // Unlike the comment path, there is no mapping here; the first value of the
                // post-delete stream goes to the observer directly as a Boolean.
                feedManager.deletePost(feedItemUniqueId).observeOn(scheduler).take(1)
                        .subscribe(new OnDeleteObserver(postDeletedEvent));
            }
        });
    }

    public interface DeleteSuccessListener {
        void onDeleteSuccess();
    }

    /**
     * Inner, non-static class, so it can reach the helper's dialog factory, analytics manager and
     * current listener. One instance per confirmed delete carries that delete's report event.
     */
    class OnDeleteObserver implements Observer<Boolean> {
        private Object reportEvent;

        public OnDeleteObserver(Object reportEvent) {
            this.reportEvent = reportEvent;
        }

        /**
         * Nothing to do on completion; all handling happens in onNext or onError.
         */
        @Override
        public void onCompleted() {

        }

        /**
         * On failure, the error is logged and its message is shown in an error dialog; neither the
         * analytics event nor the success listener fires.
         */
        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error: " + e.toString());
            e.printStackTrace();
            dialogFactory.showErrorDialog(e.getMessage(), null);
        }

        @Override
        public void onNext(Boolean complete) {
            // A false result, such as a null comment, fires neither the analytics event nor the
            // listener.
            if (complete) {
                //Report the deleted post/comment
                analyticsManager.fireEvent(reportEvent, "Report");
            }

            if (complete && deleteListener != null) {
                deleteListener.onDeleteSuccess();
            }
        }
    }
}
