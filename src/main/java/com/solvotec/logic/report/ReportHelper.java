/*
 * Drives moderation flows for players, questions and topics. Each entry point opens a
 * ModerationDialogs dialog, and the listener callbacks send the user's choice to a private method.
 * That method calls a store or service, observes the result on mainScheduler, then shows a
 * thank-you or confirmation dialog and sends a Tracker event built by ReportEventBuilder; failures
 * are logged and shown through DialogFactory's error dialog. Block and unblock keep
 * PlayerManager's local blocked state in step with PlayerStore's remote calls and report progress
 * to a caller-supplied ProgressListener. End-game question reports first resolve topic data
 * through TopicForTrackingHelper, then return to the UI thread through the Activity.
 */
package com.solvotec.logic.report;

import android.app.Activity;
import android.util.Log;

import app.events.ReportContentEvent;

import com.solvotec.Tracker;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.questions.QuestionsManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.service.model.topics.api.request.ReportTopicRequest;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

import rx.Scheduler;
import rx.functions.Action1;

public class ReportHelper {

    /**
     * Lets the caller's UI reflect a running block or unblock request; only blockPlayer and
     * unblockPlayer call it.
     */
    public interface ProgressListener {
        public void setInProgress(boolean set);
    }

    private final static Logger logger = LoggerFactory.getLogger(ReportHelper.class);

    private final ModerationDialogs moderationDialogs;
    private final DialogFactory dialogFactory;
    private final Router router;
    private final PlayerManager playerManager;
    private final PlayerStore playerStore;
    private final QuestionsManager questionsManager;
    private final ReportEventBuilder reportEventBuilder;
    private final Tracker tracker;
    private final Scheduler mainScheduler;
    private final TranslationHandler translationHandler;
    private final TopicsService topicsService;
    private final TopicForTrackingHelper topicForTrackingHelper;
    /**
     * Used only to post dialog work onto the UI thread from topic tracking callbacks, whatever
     * thread trackTopic calls back on.
     */
    private final Activity activity;

    @Inject
    public ReportHelper(ModerationDialogs moderationDialogs,
                        DialogFactory dialogFactory,
                        Router router,
                        PlayerManager playerManager,
                        PlayerStore playerStore,
                        QuestionsManager questionsManager,
                        ReportEventBuilder reportEventBuilder,
                        Tracker tracker,
                        TranslationHandler translationHandler,
                        @MainScheduler Scheduler mainScheduler,
                        TopicsService topicsService,
                        TopicForTrackingHelper topicForTrackingHelper,
                        Activity activity) {
        this.moderationDialogs = moderationDialogs;
        this.dialogFactory = dialogFactory;
        this.router = router;
        this.playerManager = playerManager;
        this.playerStore = playerStore;
        this.questionsManager = questionsManager;
        this.reportEventBuilder = reportEventBuilder;
        this.tracker = tracker;
        this.translationHandler = translationHandler;
        this.mainScheduler = mainScheduler;
        this.topicsService = topicsService;
        this.topicForTrackingHelper = topicForTrackingHelper;
        this.activity = activity;
    }

    /**
     * Branches on PlayerManager's local blocked state. A blocked player gets only the unblock
     * dialog; any other player gets a choice between blocking (followed by a confirmation dialog)
     * and the player report form. playerId and listener are captured and used only when the user
     * picks an option.
     */
    public void showBlockDialog(final String playerId, final ProgressListener listener) {
        if (playerManager.isBlocked(playerId)) {
            moderationDialogs.showUnblockDialog(new ModerationDialogs.UnblockListener() {
                @Override
                public void onUnblock() {
                    unblockPlayer(playerId, listener);
                }
            });
        } else {
            moderationDialogs.showBlockOrReportDialog(new ModerationDialogs.BlockReportListener() {
                @Override
                public void onBlockPlayer() {
                    blockPlayer(playerId, listener, true /* showConfirmationDialog */);
                }

                @Override
                public void onReportPlayer() {
                    showPlayerReportDialog(playerId);
                }
            });
        }
    }

    /**
     * Offers the end-game report options. Whether topicId starts with "_" is evaluated right away
     * and passed as the dialog's final flag, so topicId must not be null. Question, player and
     * technical-issue reports use the captured ids when an option is chosen.
     */
    public void reportFromEndGame(final String playerId, final String questionId, final String topicId) {
        moderationDialogs.showEndGameReportDialog(new ModerationDialogs.EndGameReportListener() {
            @Override
            public void onReportQuestionSelected() {
                showQuestionReportDialog(questionId, playerId, topicId);
            }

            @Override
            public void onReportPlayerSelected() {
                showPlayerReportDialog(playerId);
            }

            @Override
            public void onReportTechnicalIssueSelected() {
                // Opens the support page for the current language immediately; the technical-issue
                // event is sent only later, once topic tracking data arrives.
                router.openBrowser(translationHandler.getCurrentLanguageSupportUrl());
                topicForTrackingHelper.trackTopic(topicId, new TrackingCallback() {
                    @Override
                    public void onTopicTracked(TrackingTopic tracking) {
                        ReportContentEvent reportEvent = new ReportContentEvent();
                        // A fresh ReportContentEvent is used only to supply its type string as the
                        // event label.
                        tracker.trackEvent(EventNames.REPORT, reportEventBuilder.buildTechnicalIssueEvent(questionId, playerId, tracking), reportEvent.getType().toString());
                    }

                    @Override
                    public void onTrackingError(Throwable e) {

                    }
                });
            }

            @Override
            public void onReportQuestionInaccurateSelected() {
                topicForTrackingHelper.trackTopic(topicId, new TrackingCallback() {
                    @Override
                    public void onTopicTracked(final TrackingTopic tracking) {
                        // The dialog must be shown on the UI thread; runOnUiThread runs the
                        // Runnable at once if already there, otherwise posts it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Topic language, type and creator come from the resolved tracking
                                // data, while locale is the current player's. INACCURATE fixes
                                // which report form is shown.
                                showUserQuestionReportDialog(questionId, playerId, tracking.rawLanguage, topicId, tracking.type.toString(), tracking.creatorId, playerManager.getPlayer().locale, ModerationDialogs.UserQuestionReportType.INACCURATE);
                            }
                        });
                    }

                    @Override
                    public void onTrackingError(Throwable e) {
                        //If this is happen, then something is really wrong
                        logger.error("If this is happen, then something is really wrong");
                    }
                });
            }

            @Override
            public void onReportQuestionInappropriateSelected() {
                topicForTrackingHelper.trackTopic(topicId, new TrackingCallback() {
                    @Override
                    public void onTopicTracked(final TrackingTopic tracking) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same as the inaccurate path, except the form opened is
                                // INAPPROPRIATE.
                                showUserQuestionReportDialog(questionId, playerId, tracking.rawLanguage, topicId, tracking.type.toString(), tracking.creatorId, playerManager.getPlayer().locale, ModerationDialogs.UserQuestionReportType.INAPPROPRIATE);
                            }
                        });
                    }

                    @Override
                    public void onTrackingError(Throwable e) {
                        //If this is happen, then something is really wrong
                        logger.error("If this is happen, then something is really wrong");
                    }
                });
            }
        }, topicId.startsWith("_"));
    }

    /**
     * Flips the block state directly, skipping the block-or-report choice and the post-block
     * confirmation; unblocking follows the same path as from showBlockDialog.
     */
    public void toggleBlock(String playerId, ProgressListener listener) {
        if (playerManager.isBlocked(playerId)) {
            unblockPlayer(playerId, listener);
        } else {
            blockPlayer(playerId, listener, false /* showConfirmationDialog */);
        }
    }

    /**
     * Builds the tracking event up front, marks progress, and asks PlayerStore to block. The
     * player is added to PlayerManager's local blocked state only after the server succeeds, so
     * isBlocked stays false while the request runs. showDialog decides whether the blocked
     * confirmation appears.
     */
    private void blockPlayer(final String playerId, final ProgressListener listener, final boolean showDialog) {
        final ReportContentEvent reportContentEvent = reportEventBuilder.buildBlockEvent(playerId);
        listener.setInProgress(true);
        // observeOn(mainScheduler) delivers both callbacks on the main scheduler, where they show
        // dialogs.
        playerStore.blockPlayer(playerId).observeOn(mainScheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                playerManager.addBlockedPlayer(playerId);
                if (showDialog) {
                    moderationDialogs.showPlayerBlockedDialog();
                }
                tracker.trackEvent(EventNames.REPORT, reportContentEvent, reportContentEvent.getType().toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure, progress is cleared and the throwable's message is shown; the local
                // blocked state is never touched on this path.
                logger.error("Error blocking player: " + throwable);
                listener.setInProgress(false);
                dialogFactory.showErrorDialog(throwable.getMessage(), null);
            }
        });
    }

    /**
     * Unlike blocking, the player is removed from the local blocked state before the server call,
     * so the UI sees the unblock at once. The error callback re-adds the player to roll that
     * change back.
     */
    private void unblockPlayer(final String playerId, final ProgressListener listener) {
        listener.setInProgress(false);
        playerManager.removeBlockedPlayer(playerId);
        playerStore.unblockPlayer(playerId).observeOn(mainScheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                // Unblock tracking sends only the event details, with no type label.
                tracker.trackEvent(EventNames.UNBLOCK, reportEventBuilder.createEventDetails(playerId));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error unblocking player", throwable);
                listener.setInProgress(true);
                playerManager.addBlockedPlayer(playerId);
                dialogFactory.showErrorDialog(throwable.getMessage(), null);
            }
        });
    }

    /**
     * The chosen reason type and free-text comment go to reportPlayer for the captured playerId.
     */
    private void showPlayerReportDialog(final String playerId) {
        moderationDialogs.showPlayerReportDialog(new ModerationDialogs.PlayerReportListener() {
            @Override
            public void onPlayerReported(ModerationDialogs.PlayerReportType type, String comment) {
                reportPlayer(playerId, type, comment);
            }
        });
    }

    /**
     * The chosen reason type and comment go to reportQuestion together with the captured question,
     * player and topic ids.
     */
    private void showQuestionReportDialog(final String questionId, final String playerId, final String topicId) {
        moderationDialogs.showQuestionReportDialog(new ModerationDialogs.QuestionReportListener() {
            @Override
            public void onQuestionReported(ModerationDialogs.QuestionReportType type, String comment) {
                reportQuestion(questionId, playerId, topicId, type, comment);
            }
        });
    }

    /**
     * The outer type picks which form is shown. The callback's own type parameter shadows it, so
     * reportUserQuestion receives the type the dialog reports back.
     */
    private void showUserQuestionReportDialog(final String questionId, final String playerId, final String rawLanguage, final String topicId, final String topicType, final String creatorId, final String locale, final ModerationDialogs.UserQuestionReportType type) {
        moderationDialogs.showUserQuestionReportDialog(new ModerationDialogs.UserQuestionReportListener() {
            @Override
            public void onQuestionReported(ModerationDialogs.UserQuestionReportType type, ModerationDialogs.UserQuestionReportReason reason, String comment) {
                reportUserQuestion(type, playerId, locale, creatorId, rawLanguage, topicId, topicType, reason, comment, questionId);
            }
        }, type);
    }

    /**
     * Both onReport overloads end in reportTopic; the one without a comment passes null.
     * reportTopic takes topicSource and userId before languageCode, a different order from this
     * method's parameters.
     */
    public void showUserTopicReportDialog(final String playerId, final String languageCode, final String topicId, final String topicPage, final String userId, final String topicSource) {
        moderationDialogs.showUserTopicReportDialog(new ModerationDialogs.UserTopicReportListener() {
            @Override
            public void onReport(ModerationDialogs.UserTopicReportType type) {
                reportTopic(playerId, topicSource, userId, languageCode, topicId, topicPage, type, null);
            }

            @Override
            public void onReport(ModerationDialogs.UserTopicReportType type, String comment) {
                reportTopic(playerId, topicSource, userId, languageCode, topicId, topicPage, type, comment);
            }
        });
    }

    private void reportQuestion(final String questionId, final String playerId, final String topicId,
                                ModerationDialogs.QuestionReportType type, String comment) {
        final ReportContentEvent reportEvent = reportEventBuilder.buildQuestionReportEvent(questionId, playerId, topicId, type);

        // type.getReason() turns the dialog's enum into the value sent to QuestionsManager;
        // comment is passed through unchanged.
        questionsManager.report(questionId, type.getReason(), comment)
                .observeOn(mainScheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                // If the thank-you dialog throws, tracking is skipped and the exception stops
                // here.
                try {
                    moderationDialogs.showQuestionThankYouDialog();
                    tracker.trackEvent(EventNames.REPORT, reportEvent, reportEvent.getType().toString());
                } catch (Exception e) {
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error reporting question", throwable);
                dialogFactory.showErrorDialog(throwable.getMessage(), null);
            }
        });
    }

    private void reportUserQuestion(ModerationDialogs.UserQuestionReportType type, final String playerId, final String locale, final String creatorId, final String rawLanguage, final String topicId, final String topicType, ModerationDialogs.UserQuestionReportReason reason, final String comment, final String questionId) {
        String optimalReason = null;
        // CONTENT, DUPLICATE, OFF_TOPIC, SPELLING and PICTURE send the reporting playerId as the
        // second request argument; every other reason sends the question's creatorId. For example,
        // with playerId "p1" and creatorId "c9", SPELLING sends "p1", while any reason outside
        // those five sends "c9".
        switch (reason) {
            case CONTENT:
            case DUPLICATE:
            case OFF_TOPIC:
            case SPELLING:
            case PICTURE:
                optimalReason = playerId;
                break;
            default:
                optimalReason = creatorId;
                break;
        }

        final String finalOptimalReason = optimalReason;

        final ReportContentEvent reportEvent = reportEventBuilder.buildUserQuestionReportEvent(questionId, playerId, topicId, topicType, reason);

        // type.getReason() comes from the report kind and reason.getReason() from the chosen
        // reason. The argument order must match QuestionsManager.reportUserQuestion.
        questionsManager.reportUserQuestion(type.getReason(), finalOptimalReason, rawLanguage, reason.getReason(), comment, locale, questionId, topicId)
                .observeOn(mainScheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                moderationDialogs.showQuestionThankYouDialog();
                tracker.trackEvent(EventNames.REPORT, reportEvent, reportEvent.getType().toString());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error reporting user question", throwable);
                dialogFactory.showErrorDialog(throwable.getMessage(), null);
            }
        });
    }

    private void reportTopic(final String playerId, final String topicSource, final String userId, final String languageCode,
                             final String topicId, final String topicPage, ModerationDialogs.UserTopicReportType type, String comment) {

        // Tracking records the spoken language resolved from languageCode, while the request below
        // sends the raw languageCode.
        final ReportContentEvent reportEvent = reportEventBuilder.
                buildUserTopicReportEvent(userId, translationHandler.getSpokenLanguageFromCode(languageCode), topicId, topicPage, type);


        // comment may be null when it comes from the comment-free onReport overload; topicSource
        // is the last request field.
        ReportTopicRequest request = new ReportTopicRequest(topicId, playerId, languageCode, type.getReason(), comment, topicSource);
        topicsService.reportTopic(request).observeOn(mainScheduler).
                subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        moderationDialogs.showUserTopicReportThankYouDialog();
                        tracker.trackEvent(EventNames.REPORT, reportEvent, reportEvent.getType().toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.error("Error reporting topic", throwable);
                        dialogFactory.showErrorDialog(throwable.getMessage(), null);
                    }
                });
    }

    /**
     * Follows the same shape as reportQuestion, but goes through PlayerStore and uses the player
     * reason type.
     */
    private void reportPlayer(final String playerId, ModerationDialogs.PlayerReportType type, String comment) {
        final ReportContentEvent reportEvent = reportEventBuilder.buildPlayerReportEvent(playerId, type);
        playerStore.reportPlayer(playerId, type.getReason(), comment)
                .observeOn(mainScheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                // Exceptions from the thank-you dialog or from tracking are logged under the
                // REPORT tag instead of propagating; if the dialog throws, tracking is skipped.
                try {
                    moderationDialogs.showReportPlayerThankYou();
                    tracker.trackEvent(EventNames.REPORT, reportEvent, reportEvent.getType().toString());
                } catch (Exception e) {
                    Log.i("REPORT", e.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error reporting player", throwable);
                dialogFactory.showErrorDialog(throwable.getMessage(), null);
            }
        });
    }
}
