/*
 * Sends user reports about feed content. reportPost and reportComment open a moderation dialog,
 * and its onReport callback sends the report to the feed service. Each send observes its result on
 * the instancer's scheduler. On success it shows a thank-you dialog and tracks a REPORT analytics
 * event; on failure it logs the error and shows an error dialog unless the error handler takes it.
 * reportNotRelevant sends nothing to the service; it only thanks the user and tracks an event.
 */
package com.solvotec.logic.feed

import com.solvotec.Tracker
import com.solvotec.logic.Instancer
import com.solvotec.schemas.Event
import com.solvotec.service.model.feed.api.requests.ReportCommentRequest
import com.solvotec.service.model.feed.api.requests.ReportRequest
import com.solvotec.tracking.EventNames
import com.solvotec.ui.dialogs.ModerationDialogs
import javax.inject.Inject
import org.slf4j.LoggerFactory
import retrofit.client.Response

open class ReportHelper @Inject constructor(val instancer: Instancer) {

  /**
   * Cast once at construction; if analyticsManager is not a Tracker, building a ReportHelper
   * throws ClassCastException.
   */
  private val analytics: Tracker = instancer.analyticsManager as Tracker

  open fun reportPost(postId: String, authorId: String) {
    instancer.moderationDialogs.showReportFeedPostDialog(object : ModerationDialogs.Callback {
      override fun onReport(type: ModerationDialogs.FeedReportType, reason: String) {
        sendPostReport(postId, authorId, type, reason)
      }
    })
  }

  open fun reportComment(commentId: String, authorId: String) {
    instancer.moderationDialogs.showReportFeedCommentDialog(object : ModerationDialogs.Callback {
      override fun onReport(type: ModerationDialogs.FeedReportType, reason: String) {
        sendCommentReport(commentId, authorId, type, reason)
      }
    })
  }

  private fun sendPostReport(postId: String, authorId: String, type: ModerationDialogs.FeedReportType, reason: String) {
    logger.debug("Should report post with id: $postId for ${type.reason} ($reason)")

    val reportPost = ReportRequest(type.reason, reason)
    val reportObservable = instancer.feedService.reportEvent(postId, reportPost)
    // Built before subscribing so the success callback can capture it for tracking.
    val reportEvent = instancer.reportEventBuilder.buildFeedReportEvent(postId, authorId, type)
    // Both callbacks run on instancer.scheduler.
    reportObservable.observeOn(instancer.scheduler).subscribe({ response: Response ->
      // Post reported successfully
      instancer.moderationDialogs.showFeedItemThankYouDialog()
      analytics.trackEvent(EventNames.REPORT, reportEvent as Event, reportEvent.type.toString())
    }) { error: Throwable ->
      logger.warn("Error reporting post", error)
      // If the handler reports the error as handled, no dialog appears; otherwise the raw error
      // message is shown.
      if (!instancer.errorHandler.handleError(error)) {
        instancer.dialogFactory.showErrorDialog(error.message, null)
      }
    }
  }

  private fun sendCommentReport(commentId: String, authorId: String, type: ModerationDialogs.FeedReportType, reason: String) {
    logger.debug("Reporting comment: $commentId for $type ($reason)")

    val reportEvent = instancer.reportEventBuilder.buildCommentReportEvent(commentId, authorId, type)
    // Unlike the post report, the comment id goes inside the request body rather than as a
    // separate call argument.
    val reportComment = ReportCommentRequest(commentId, type.reason, reason)
    val observable = instancer.feedService.reportComment(reportComment)
    observable.observeOn(instancer.scheduler).subscribe({ response: Response ->
      // Comment reported successfully
      instancer.moderationDialogs.showFeedItemThankYouDialog()
      analytics.trackEvent(EventNames.REPORT, reportEvent as Event, reportEvent.type.toString())
    }) { error: Throwable ->
      logger.warn("Error reporting post", error)
      if (!instancer.errorHandler.handleError(error)) {
        instancer.dialogFactory.showErrorDialog(error.message, null)
      }
    }
  }

  open fun reportNotRelevant(feedItemId: String, playerId: String, topicSlug: String) {
    instancer.moderationDialogs.showFeedItemThankYouDialog()
    val notRelevantEvent = instancer.reportEventBuilder.buildNotRelevantEvent(feedItemId, playerId, topicSlug)
    // Uses a fixed label here, where the other reports pass the event's type as the label.
    analytics.trackEvent(EventNames.REPORT, notRelevantEvent as Event, "Not Relevant")
  }

  companion object {
    private val logger = LoggerFactory.getLogger(ReportHelper::class.java)
  }
}
