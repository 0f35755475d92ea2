/*
 * Reacts to taps on a single comment card: opening the author's profile, loading replies, toggling
 * a like, reporting, and asking to delete. Each action reads the card's current CommentDataUi
 * through the cardAdapter inherited from BaseCommentHandler. Likes are applied optimistically: the
 * local flag and count flip and the card redraws before the like or unlike request goes through
 * CommentsManager, and a failed request flips them back. setReplyHandler must be called before
 * onReplyClicked or onLikedButtonClicked, because both dereference replyHandler.
 */
package com.solvotec.logic.comments;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.Notifier;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.feed.ReportHelper;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.card.comments.comment.BaseCommentHandler;
import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import app.events.CommentData;
import app.events.FeedItemAction;

import rx.Observer;

/**
 * When user interacts with a comment card, it handles the action.
 * Like and unlike requests are sent through Observables.
 */

public class CommentHandler extends BaseCommentHandler {
    public static final String TAG = "CommentHandler";

    private final Router router;
    private final CommentsManager commentsManager;
    private final SolvoTecErrorHandler errorHandler;
    private final ReportHelper reportHelper;
    private final Notifier deleteDialogsPresenter;
    private final Bundler bundler;
    /**
     * Neither final nor injected. It stays null until setReplyHandler is called, and it receives
     * both reply loading and the like and unlike action logging.
     */
    private CommentsActions replyHandler;
    private final FeedItemActionTracker feedAnalytics;

    @Inject
    public CommentHandler(
            Router router,
            CommentsManager commentsManager,
            SolvoTecErrorHandler errorHandler,
            ReportHelper reportManager,
            Notifier deleteDialogsPresenter,
            Bundler bundler,
            FeedItemActionTracker feedAnalytics) {
        super();
        this.router = router;
        this.commentsManager = commentsManager;
        this.errorHandler = errorHandler;
        this.reportHelper = reportManager;
        this.deleteDialogsPresenter = deleteDialogsPresenter;
        this.bundler = bundler;
        this.feedAnalytics = feedAnalytics;
    }

    @Override
    public void onProfilePictureClicked(String playerId) {
        // Wraps the player id in a Bundle that is handed to the profile scene when the router
        // displays it.
        Bundle b = bundler.createPlayerBundle(playerId);
        router.displayScene(ProfileScene.class, b);
    }

    @Override
    public void onReplyClicked() {
        final CommentDataUi card = cardAdapter.getCardData();
        replyHandler.loadReplies(card.path);
    }

    @Override
    public void onLikedButtonClicked() {
        final CommentDataUi card = cardAdapter.getCardData();
        // Captured before the toggle, so the request matches the state the user tapped on: a card
        // showing liked sends an unlike.
        final boolean liked = card.playerHasLiked;
        // Optimistic update: the card shows the new state immediately, before the server answers.
        toggleLocalLike();

        Observer observer = new Observer<CommentData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error in liking comment, reverting changes", e);
                // When handleError returns false, a generic error dialog is routed instead. In
                // both cases the local like is reverted below.
                if (!errorHandler.handleError(e)) {
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_text_error)
                            .setTracker(CommentHandler.class, "onLikedButtonClicked", "Error in liking comment, reverting changes", e));
                }
                // Flips the like back, undoing the optimistic change. For example, a count raised
                // from 4 to 5 returns to 4.
                toggleLocalLike();
            }

            @Override
            public void onNext(CommentData commentData) {
            }
        };

        // The action is logged as soon as the request is subscribed, not when it succeeds.
        if (liked) {
            commentsManager.unlikeComment(card.path).subscribe(observer);
            replyHandler.logAction(FeedItemAction.ActionType.UNLIKE);
        } else {
            commentsManager.likeComment(card.path).subscribe(observer);
            replyHandler.logAction(FeedItemAction.ActionType.LIKE);
        }
    }

    @Override
    public void onReportClicked() {
        final CommentDataUi card = cardAdapter.getCardData();
        reportHelper.reportComment(card.path, card.playerId);
    }

    @Override
    public void onDeleteClicked() {
        final CommentDataUi card = cardAdapter.getCardData();
        // Passes only the comment path to the Notifier injected as the delete-dialog presenter. No
        // deletion request is made here.
        deleteDialogsPresenter.showMessage(card.getPath());
    }

    public void setReplyHandler(CommentsActions replyAction) {
        this.replyHandler = replyAction;
    }

    /**
     * Flips playerHasLiked, moves likeCount by one and redraws. For example, liked with 1 like
     * becomes unliked with 0 likes and hasLikes false, while unliked with 0 becomes liked with 1
     * and hasLikes true.
     */
    private void toggleLocalLike() {
        CommentDataUi card = cardAdapter.getCardData();

        boolean liked = card.playerHasLiked;
        card.playerHasLiked = !liked;
        if (card.playerHasLiked) {
            card.likeCount++;
            card.hasLikes = true;
        } else {
            card.likeCount--;
            // hasLikes is recomputed from the count on unlike, so it stays true when other players
            // still like the comment.
            card.hasLikes = (card.likeCount > 0);
        }
        cardAdapter.updateCard();
    }
}
