/*
 * Shows confirmation dialogs for deleting a comment, a feed post or a chat, and runs the deletion
 * once the user accepts. Each Notifier method opens a ModerationDialogs dialog. Its acceptance
 * callback builds a ReportContentEvent for the current player, starts the delete call, and takes
 * its first emission on the main scheduler as a Boolean for a DeletionSubscriber. That subscriber
 * tracks the event and runs an optional callback on success, shows a toast on failure, and shows
 * an error dialog on error.
 */
package com.solvotec.logic.feed;

import android.support.annotation.Nullable;
import android.util.Log;

import com.solvotec.logic.Notifier;
import com.solvotec.logic.comments.CommentsManager;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.dialogs.ModerationDialogs;

import javax.inject.Inject;

import app.events.CommentData;
import app.events.ReportContentEvent;

import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;

public class DeleteConfirmationDialogs implements Notifier {

	private static final String LOG_TAG = DeleteConfirmationDialogs.class.getSimpleName();
	private final DialogFactory dialogFactory;
	private final FeedStore feedManager;
	private final CommentsManager commentsManager;
	private final Scheduler mainScheduler;
	private final ModerationDialogs moderationDialogs;
	private final ReportEventBuilder reportEventBuilder;
	private final PlayerManager playerManager;
	private final AnalyticsManager analyticsManager;
	private final ChatService chatService;
	private final Toaster toaster;

	@Inject public DeleteConfirmationDialogs(@MainScheduler Scheduler mainScheduler, FeedStore feedManager, CommentsManager commentsManager, DialogFactory dialogFactory,
		ModerationDialogs moderationDialogs, ReportEventBuilder reportEventBuilder, PlayerManager playerManager, AnalyticsManager analyticsManager, ChatService chatService,
		Toaster toaster) {
		this.mainScheduler = mainScheduler;
		this.feedManager = feedManager;
		this.commentsManager = commentsManager;
		this.dialogFactory = dialogFactory;
		this.moderationDialogs = moderationDialogs;
		this.reportEventBuilder = reportEventBuilder;
		this.playerManager = playerManager;
		this.analyticsManager = analyticsManager;
		this.chatService = chatService;
		this.toaster = toaster;
	}

	@Override public void showMessage(final String commentId) {
		moderationDialogs.showDeleteCommentDialog(new ModerationDialogs.UserConfirmsDeletion() {
			@Override public void onUserAcceptDeletion() {
				String myId = playerManager.getMyId();
				// The report event is built before the deletion starts, but it is only sent to
				// analytics if the deletion succeeds.
				ReportContentEvent reportEvent = reportEventBuilder.buildCommentDeleteEvent(commentId, myId);

				// observeOn moves the subscriber's toast, dialog and callback onto the main
				// scheduler. first keeps only the first result; if the stream completes empty, it
				// signals NoSuchElementException, which reaches onError.
				commentsManager.deleteComment(commentId)
					.observeOn(mainScheduler)
					.first()
					.map(new Func1<CommentData, Boolean>() {
						@Override public Boolean call(CommentData commentData) {
							// A non-null CommentData counts as success. A null result maps to
							// false and leads to the failure toast.
							return commentData != null;
						}
					})
					.subscribe(new DeletionSubscriber(reportEvent));
			}
		});
	}

	@Override public void showMessageWithTitle(final String feedItemId, final String itemOwnerId) {
		moderationDialogs.showDeletePostDialog(new ModerationDialogs.UserConfirmsDeletion() {
			@Override public void onUserAcceptDeletion() {
				String myId = playerManager.getMyId();
				// With no owner id the default feed item report event is used; with one, the owner
				// is recorded in the event.
				final ReportContentEvent reportEvent = itemOwnerId == null
					? reportEventBuilder.buildDefaultFeedItemReportEvent(feedItemId, myId)
					: reportEventBuilder.buildFeedItemReportEvent(feedItemId, myId, itemOwnerId);
				DeletionSubscriber subscriber = new DeletionSubscriber(reportEvent);
				// deleteFeedItem already emits a Boolean, so no map step is needed before the
				// subscriber.
				feedManager.deletePost(feedItemId)
					.observeOn(mainScheduler)
					.first()
					.subscribe(subscriber);
			}
		});
	}

	@Override public void showError(String errorCode) {
		// Forwards the value as the feed item id with no owner. The post deletion dialog therefore
		// opens, and on acceptance the default report event is built.
		showMessageWithTitle(errorCode, null);
	}

	@Override public void showMessageWithAction(final String chatId, String message, final Callback callback) {
		moderationDialogs.showDeleteConversationDialog(message, new ModerationDialogs.UserConfirmsDeletion() {
			@Override public void onUserAcceptDeletion() {
				final ReportContentEvent reportEvent = reportEventBuilder.buildChatHistoryDeleteEvent(playerManager.getMyId());
				DeletionSubscriber subscriber = new DeletionSubscriber(reportEvent);

				// Only the chat path sets a callback, so onDone can run only here, and only after
				// a successful delete.
				subscriber.setCallback(callback);
				chatService.deleteChat(chatId)
					.observeOn(mainScheduler)
					.first()
					.map(new Func1<ChatService.ChatDeleteResponse, Boolean>() {
						@Override public Boolean call(ChatService.ChatDeleteResponse chatDeleteResponse) {
							// The response's success flag becomes the result, and both the
							// analytics event and the callback depend on it being true.
							return chatDeleteResponse.success;
						}
					})
					.subscribe(subscriber);
			}
		});
	}

	private class DeletionSubscriber implements Observer<Boolean> {

		private ReportContentEvent reportEvent;

		@Nullable private Callback callback;

		public DeletionSubscriber(ReportContentEvent reportEvent) {
			this.reportEvent = reportEvent;
		}

		public void setCallback(@Nullable Callback callback) {
			this.callback = callback;
		}

		@Override public void onCompleted() {

		}

		/**
		 * Errors from any delete stream, including an empty stream cut off by first, log the
		 * throwable and show its message in an error dialog. Neither the toast nor the callback
		 * runs in this case.
		 */
		@Override public void onError(Throwable e) {
			Log.e(LOG_TAG, "Error: " + e.toString());
			e.printStackTrace();
			dialogFactory.showErrorDialog(e.getMessage(), null);
		}

		@Override public void onNext(Boolean success) {
			handleDeletionResult(success);
		}

		public void handleDeletionResult(Boolean success) {
			// On true, the event is tracked under the Delete label and then the callback runs if
			// one is set. On false, only the toast is shown.
			if (success) {
				analyticsManager.trackEvent(EventNames.REPORT, reportEvent, "Delete");
			}
			if (success && callback != null) {
				callback.onDone();
			}
			if (!success) {
				toaster.showToast("[[generic.error-delete-failed]]");
			}
		}

	}
}
