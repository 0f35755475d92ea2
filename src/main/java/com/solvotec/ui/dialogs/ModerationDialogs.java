/*
 * Builds and shows Android AlertDialogs for moderation: unblocking, blocking or reporting players,
 * reporting questions, topics and feed items, thank-you notices, and delete, hide or reveal
 * confirmations. Every dialog comes from dialogBuilder over the injected Activity, and every
 * visible string comes from translate, which hands a bracketed key to the TranslationHandler. Each
 * show method returns a dialog that is already on screen and reports the user's choice only later,
 * through a listener, callback or Runnable called from a button or item click handler. The report
 * flows chain a list of reasons, built from an enum's translation keys or a fixed array, into a
 * second dialog with an EditText, and the chosen enum constant is passed along with the typed
 * text. The list position the user picks is turned back into a constant by array index, by index
 * plus an offset, or by a switch.
 */
package com.solvotec.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds only the context and the translation handler and keeps no state between dialogs, so one
 * instance can show any number of dialogs. Each listener is captured by the click handlers of the
 * call that received it and lives as long as that dialog does.
 */
public class ModerationDialogs {

    /**
     * Holds the Activity passed to the constructor, typed as Context. It is used both for the
     * AlertDialog builders and for the EditTexts placed inside them.
     */
    private final Context context;
    private final TranslationHandler translationHandler;

    /**
     * Called only when the positive Unblock button is tapped; Cancel dismisses the dialog without
     * calling it.
     */
    public interface UnblockListener {
        void onUnblock();
    }

    /**
     * The positive button calls onBlockPlayer and the neutral button calls onReportPlayer. Cancel
     * calls neither.
     */
    public interface BlockReportListener {

        void onBlockPlayer();

        void onReportPlayer();

    }

    /**
     * Which methods can be called depends on the ssbg flag of showEndGameReportDialog.
     * onReportQuestionSelected comes only when the flag is false, and the two question-inaccurate
     * or question-inappropriate methods only when it is true.
     */
    public interface EndGameReportListener {

        void onReportQuestionSelected();

        void onReportPlayerSelected();

        void onReportTechnicalIssueSelected();

        void onReportQuestionInaccurateSelected();

        void onReportQuestionInappropriateSelected();

    }

    /**
     * Receives the chosen constant and the EditText contents as typed, which may be an empty
     * string. It is called only if the user confirms the second dialog.
     */
    public interface PlayerReportListener {

        void onPlayerReported(PlayerReportType reportType, String reason);

    }

    public interface QuestionReportListener {

        void onQuestionReported(QuestionReportType reportType, String reason);

    }

    /**
     * The report type is passed through unchanged from the caller of showUserQuestionReportDialog.
     * The reason constant always comes from the half of UserQuestionReportReason that matches that
     * type.
     */
    public interface UserQuestionReportListener {

        void onQuestionReported(UserQuestionReportType reportType, UserQuestionReportReason reportReason, String reason);

    }

    /**
     * Shared by the comment, post and conversation delete confirmations. It is called only from
     * the positive button.
     */
    public interface UserConfirmsDeletion {
        void onUserAcceptDeletion();
    }

    /**
     * The one-argument method is used for the five fixed reasons. The two-argument method is used
     * only for OTHER and carries the typed explanation.
     */
    public interface UserTopicReportListener {
        void onReport(UserTopicReportType reportType);

        void onReport(UserTopicReportType reportType, String reason);
    }

    /**
     * Declaration order is the order shown in showPlayerReportDialog. Because values() supplies
     * both the labels and the lookup by index, reordering constants changes the display order
     * without breaking the mapping.
     */
    public enum PlayerReportType {
        PROFILE("Inappropriate Profile Picture", "[[block-or-report.reason-inappropriate-profile-picture]]"),
        WALLPAPER("Inappropriate Wallpaper", "[[block-or-report.reason-inappropriate-wallpaper]]"),
        MANNERS("Bad Manners", "[[block-or-report.reason-bad-manners]]"),
        CHEATING("Cheating", "[[block-or-report.reason-cheating]]"),
        OTHER("Other", "[[block-or-report.reason-other]]");

        /**
         * English label returned to callers through getReason. The dialogs show only the
         * translated translationKey.
         */
        private final String reason;
        private final String translationKey;

        PlayerReportType(String reason, String translationKey) {
            this.reason = reason;
            this.translationKey = translationKey;
        }

        public String getReason() {
            return reason;
        }

        public String translationKey() {
            return translationKey;
        }
    }

    /**
     * Decides which slice of UserQuestionReportReason showUserQuestionReportDialog lists:
     * INACCURATE gets the reasons before HARASSMENT, and any other value gets HARASSMENT onward.
     */
    public enum UserQuestionReportType {
        INACCURATE("inaccurate", "[[question-reports.inaccurate]]"),
        INAPPROPRIATE("inappropriate", "[[question-reports.inappropriate]]");

        private final String reason;
        private final String translationKey;

        UserQuestionReportType(String reason, String translationKey) {
            this.reason = reason;
            this.translationKey = translationKey;
        }

        public String getReason() {
            return reason;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }

    /**
     * Constant order is load-bearing. showUserQuestionReportDialog splits this enum at
     * HARASSMENT's ordinal, which is 5, so SPELLING through OFF_TOPIC (ordinals 0 to 4) form the
     * inaccurate list and HARASSMENT through OTHER (ordinals 5 to 9) form the inappropriate list.
     * A constant inserted on the wrong side of HARASSMENT moves to the other list.
     */
    public enum UserQuestionReportReason {
        SPELLING("spelling_error", "[[question-reports.spelling-error]]"),
        CONTENT("content", "[[question-reports.content]]"),
        PICTURE("picture", "[[question-reports.picture]]"),
        DUPLICATE("duplicate", "[[question-reports.duplicate]]"),
        OFF_TOPIC("off_topic", "[[question-reports.off-topic]]"),
        /**
         * Marks the boundary: everything from this constant on is treated as an
         * inappropriate-content reason.
         */
        HARASSMENT("harassment", "[[block-or-report.reason-inappropriate-harassment]]"),
        SEXUALLY_EXPLICIT("sexually_explicit_content", "[[block-or-report.reason-inappropriate-sexually-explicit]]"),
        SPAM_OR_SCAM("spam_or_scam", "[[block-or-report.reason-inappropriate-spam-or-scam]]"),
        HATE_SPEECH("hate_speech", "[[block-or-report.reason-inappropriate-hate-speech]]"),
        OTHER("other", "[[block-or-report.reason-other]]");

        private final String reason;
        private final String translationKey;

        UserQuestionReportReason(String reason, String translationKey) {
            this.reason = reason;
            this.translationKey = translationKey;
        }

        public String getReason() {
            return reason;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }

    /**
     * All constants are listed, in declaration order, by showQuestionReportDialog, and the tapped
     * position indexes the same values() array.
     */
    public enum QuestionReportType {
        SPELLING("Spelling Error", "[[question-reports.spelling-error]]"),
        CONTENT("Content", "[[question-reports.content]]"),
        PICTURE("Picture", "[[question-reports.picture]]"),
        DUPLICATE("Duplicate", "[[question-reports.duplicate]]"),
        OFF_TOPIC("Off Topic", "[[question-reports.off-topic]]"),
        OTHER("Other", "[[question-reports.other]]");

        private final String reason;
        private final String translationKey;

        QuestionReportType(String reason, String translationKey) {
            this.reason = reason;
            this.translationKey = translationKey;
        }

        public String getReason() {
            return reason;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }

    /**
     * The topic dialog does not use this declaration order. showUserTopicReportDialog lists its
     * labels in its own fixed order and maps each position to a constant with a switch.
     */
    public enum UserTopicReportType {
        INAPPROPRIATE_NAME("inappropriate_name_or_tagline", "[[block-or-report.reason-inappropriate-name-or-tagline]]"),
        INAPPROPRIATE_QUESTION("inappropriate_questions", "[[block-or-report.reason-inappropriate-questions]]"),
        SEXUALLY_EXPLICIT("sexually_explicit_content", "[[block-or-report.reason-inappropriate-sexually-explicit]]"),
        SPAM_OR_SCAM("spam_or_scam", "[[block-or-report.reason-inappropriate-spam-or-scam]]"),
        HATE_SPEECH("hate_speech", "[[block-or-report.reason-inappropriate-hate-speech]]"),
        OTHER("other", "[[block-or-report.reason-other]]");

        private final String reason;
        private final String translationKey;

        UserTopicReportType(String reason, String translationKey) {
            this.reason = reason;
            this.translationKey = translationKey;
        }

        public String getReason() {
            return reason;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }

    /**
     * Called by the generated injection adapter with the Activity and TranslationHandler bindings
     * it resolves.
     */
    @Inject
    public ModerationDialogs(Activity activity, TranslationHandler translationHandler) {
        this.context = activity;
        this.translationHandler = translationHandler;
    }

    /**
     * The title and the positive button use the same translation key. A null listener on the
     * negative button means Cancel only dismisses the dialog.
     */
    public AlertDialog showUnblockDialog(final UnblockListener unblockListener) {
        return dialogBuilder()
                .setTitle(translate("[[block-or-report.unblock]]"))
                .setMessage(translate("[[block-or-report.unblock-description]]"))
                .setPositiveButton(translate("[[block-or-report.unblock]]"), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        unblockListener.onUnblock();
                    }
                })
                .setNegativeButton(translate("[[block-or-report.cancel]]"), null)
                .show();
    }

    /**
     * Offers three buttons: positive blocks, neutral reports, negative cancels. Only the first two
     * reach the listener.
     */
    public AlertDialog showBlockOrReportDialog(final BlockReportListener listener) {
        return  dialogBuilder()
                .setTitle(translate("[[block-or-report.block-or-report]]"))
                .setMessage(translate("[[block-or-report.would-you-like-to-report-user]]"))
                .setPositiveButton(translate("[[block-or-report.block]]"), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onBlockPlayer();
                    }
                })
                .setNeutralButton(translate("[[block-or-report.report]]"), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onReportPlayer();
                    }
                })
                .setNegativeButton(translate("[[block-or-report.cancel]]"), null)
                .show();
    }

    /**
     * ssbg false gives three options (question, opponent, technical). ssbg true gives four,
     * splitting the question option into inaccurate and inappropriate, so the opponent and
     * technical options shift down one position.
     */
    public AlertDialog showEndGameReportDialog(final EndGameReportListener listener, boolean ssbg) {
        CharSequence[] options;
        // The branch returns, so the four-option code below runs only when ssbg is true.
        if (!ssbg) {
            options = new CharSequence[3];
            options[0] = translate("[[game-ended-scene-report.reason-question]]");
            options[1] = translate("[[game-ended-scene-report.reason-opponent]]");
            options[2] = translate("[[game-ended-scene-report.reason-technical]]");
            return dialogBuilder()
                    .setTitle(translate("[[game-ended-scene.report]]"))
                    .setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each case number must match the position of its label in options.
                            // For example, tapping the third item gives which = 2, which calls
                            // onReportTechnicalIssueSelected; any reordering of the labels needs
                            // the same change here.
                            switch (which) {
                                case 0:
                                    listener.onReportQuestionSelected();
                                    break;
                                case 1:
                                    listener.onReportPlayerSelected();
                                    break;
                                case 2:
                                    listener.onReportTechnicalIssueSelected();
                                    break;
                            }
                        }
                    }).show();
        }
        // In this layout the opponent option sits at index 2 and technical at index 3, unlike the
        // three-option list.
        options = new CharSequence[4];
        options[0] = translate("[[game-ended-scene-report.reason-question-inaccurate]]");
        options[1] = translate("[[game-ended-scene-report.reason-question-inappropriate]]");
        options[2] = translate("[[game-ended-scene-report.reason-opponent]]");
        options[3] = translate("[[game-ended-scene-report.reason-technical]]");
        return dialogBuilder()
                .setTitle(translate("[[game-ended-scene.report]]"))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Here which = 2 calls onReportPlayerSelected, whereas in the three-option
                        // list the same index calls onReportTechnicalIssueSelected.
                        switch (which) {
                            case 0:
                                listener.onReportQuestionInaccurateSelected();
                                break;
                            case 1:
                                listener.onReportQuestionInappropriateSelected();
                                break;
                            case 2:
                                listener.onReportPlayerSelected();
                                break;
                            case 3:
                                listener.onReportTechnicalIssueSelected();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Runs in two steps: a list of translated PlayerReportType labels, then a dialog asking for an
     * explanation. The listener is called only when that second dialog is confirmed.
     */
    public AlertDialog showPlayerReportDialog(final PlayerReportListener listener) {
        // Declared final so the click handler can index the same array whose keys built the
        // labels. This keeps list position and constant in step.
        final PlayerReportType[] reportTypes = PlayerReportType.values();
        CharSequence[] options = new CharSequence[reportTypes.length];
        for (int i = 0; i < reportTypes.length; i++) {
            options[i] = translate(reportTypes[i].translationKey());
        }

        return dialogBuilder()
                .setTitle(translate("[[block-or-report.choose-a-reason]]"))
                .setItems(options, new DialogInterface.OnClickListener() {
                    // selectedType is the tapped position, which equals the index into
                    // reportTypes. The follow-up dialog is built inside this handler, after the
                    // item tap.
                    @Override public void onClick(DialogInterface dialog, final int selectedType) {

                        // A fresh EditText is made for each tap, so text typed for an earlier
                        // report is not carried over.
                        final EditText editText = createEditText();

                        dialogBuilder()
                                .setTitle(translate("[[block-or-report.reason-for-report]]"))
                                .setMessage(translate("[[block-or-report.please-explain]]"))
                                .setView(editText)
                                .setPositiveButton(translate("[[block-or-report.report]]"),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The text is read when Report is tapped, not when
                                                // the dialog opens. An untouched field gives an
                                                // empty string.
                                                listener.onPlayerReported(reportTypes[selectedType], editText.getText().toString());
                                            }
                                        })
                                .setNegativeButton(translate("[[block-or-report.cancel]]"), null)
                                .show();
                    }
                }).show();
    }

    /**
     * Follows the same two-step pattern as showPlayerReportDialog, using QuestionReportType and
     * the question-reports keys.
     */
    public AlertDialog showQuestionReportDialog(final QuestionReportListener reportListener) {
        final QuestionReportType[] reportTypes = QuestionReportType.values();
        CharSequence[] options = new CharSequence[reportTypes.length];
        for (int i = 0; i < reportTypes.length; i++) {
            options[i] = translate(reportTypes[i].getTranslationKey());
        }

        return dialogBuilder()
                .setTitle(translate("[[question-reports.choose-issue]]"))
                .setItems(options, new DialogInterface.OnClickListener() {
                    // selectedType indexes reportTypes directly, because the list holds every
                    // QuestionReportType in values() order.
                    @Override public void onClick(DialogInterface dialog, final int selectedType) {

                        final EditText editText = createEditText();

                        dialogBuilder()
                                .setTitle(translate("[[question-reports.reason-for-report]]"))
                                .setMessage(translate("[[question-reports.please-explain]]"))
                                .setView(editText)
                                .setPositiveButton(translate("[[question-reports.report]]"),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Called only on Report. Cancel ends the flow
                                                // without notifying reportListener.
                                                reportListener.onQuestionReported(reportTypes[selectedType], editText.getText().toString());
                                            }
                                        })
                                .setNegativeButton(translate("[[question-reports.cancel]]"), null)
                                .show();
                    }
                }).show();
    }

    /**
     * Lists only the reasons that fit reportType, then asks for an explanation. Because the list
     * is a slice of the enum, the tapped position must be shifted back to an enum index before
     * lookup.
     */
    public AlertDialog showUserQuestionReportDialog(final UserQuestionReportListener reportListener,
                                                    final UserQuestionReportType reportType) {
        // The full values() array is kept so the offset computed below can index into it.
        final UserQuestionReportReason[] reportReasons = UserQuestionReportReason.values();
        List<String> validOptions = new ArrayList<String>();
        // valueOf of HARASSMENT's name returns HARASSMENT itself, so this is simply its ordinal,
        // 5. It is the first index of the inappropriate reasons.
        final int startIndexOfInappropriateEnums = UserQuestionReportReason.valueOf(UserQuestionReportReason.HARASSMENT.toString())
                .ordinal();

        // reportType must be non-null, since equals is called on it. Any value other than
        // INACCURATE takes the else branch.
        if (reportType.equals(UserQuestionReportType.INACCURATE)) {
            for (int i=0; i < startIndexOfInappropriateEnums; i++) {
                // Collects the translated labels for ordinals 0 up to but not including the
                // boundary: SPELLING, CONTENT, PICTURE, DUPLICATE and OFF_TOPIC.
                validOptions.add((String) translate(reportReasons[i].getTranslationKey()));
            }
        } else {
            // Collects the labels from the boundary to the end: HARASSMENT, SEXUALLY_EXPLICIT,
            // SPAM_OR_SCAM, HATE_SPEECH and OTHER.
            for (int i=startIndexOfInappropriateEnums; i < reportReasons.length; i++) {
                validOptions.add((String) translate(reportReasons[i].getTranslationKey()));
            }
        }

        return dialogBuilder()
                .setTitle(translate("[[question-reports.choose-issue]]"))
                .setItems(validOptions.toArray(new CharSequence[validOptions.size()]), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, final int selectedType) {

                        final EditText editText = createEditText();
                        // Converts the list position back to an enum index. For example, with
                        // INAPPROPRIATE and the second item tapped, selectedType 1 plus 5 gives 6,
                        // which is SEXUALLY_EXPLICIT; with INACCURATE the same tap gives 1, which
                        // is CONTENT.
                        int addToIndex = reportType.equals(UserQuestionReportType.INACCURATE) ? 0 : startIndexOfInappropriateEnums;

                        dialogBuilder()
                                .setTitle(translate("[[question-reports.reason-for-report]]"))
                                .setMessage(translate("[[question-reports.please-explain]]"))
                                .setView(editText)
                                .setPositiveButton(translate("[[question-reports.report]]"),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The caller's reportType is echoed back alongside
                                                // the resolved reason and the typed text.
                                                reportListener.onQuestionReported(reportType,
                                                        reportReasons[selectedType + addToIndex],
                                                        editText.getText().toString());
                                            }
                                        })
                                .setNegativeButton(translate("[[question-reports.cancel]]"), null)
                                .show();
                    }
                }).show();
    }

    /**
     * The six labels are hard-coded and their order differs from the enum: position 0 is the
     * questions label and maps to INAPPROPRIATE_QUESTION (ordinal 1), and position 1 maps to
     * INAPPROPRIATE_NAME (ordinal 0). Adding a reason means changing the array size, the labels
     * and the switch together.
     */
    public AlertDialog showUserTopicReportDialog(final UserTopicReportListener listener) {
        final CharSequence[] options = new CharSequence[6];
        options[0] = translate("[[block-or-report.reason-inappropriate-questions]]");
        options[1] = translate("[[block-or-report.reason-inappropriate-name-or-tagline]]");
        options[2] = translate("[[block-or-report.reason-inappropriate-sexually-explicit]]");
        options[3] = translate("[[block-or-report.reason-inappropriate-spam-or-scam]]");
        options[4] = translate("[[block-or-report.reason-inappropriate-hate-speech]]");
        options[5] = translate("[[block-or-report.reason-other]]");

        return dialogBuilder()
                .setTitle(translate("[[block-or-report.report-topic]]"))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The explicit mapping here, not ordinals, ties each label to its
                        // constant. Cases 0 to 4 report at once with no follow-up dialog.
                        switch (which) {
                            case 0:
                                listener.onReport(UserTopicReportType.INAPPROPRIATE_QUESTION);
                                break;
                            case 1:
                                listener.onReport(UserTopicReportType.INAPPROPRIATE_NAME);
                                break;
                            case 2:
                                listener.onReport(UserTopicReportType.SEXUALLY_EXPLICIT);
                                break;
                            case 3:
                                listener.onReport(UserTopicReportType.SPAM_OR_SCAM);
                                break;
                            case 4:
                                listener.onReport(UserTopicReportType.HATE_SPEECH);
                                break;
                            // Only the Other option asks for an explanation. It uses the
                            // report-feed-item keys and calls the two-argument onReport only when
                            // Report is tapped.
                            case 5:
                                final EditText input = createEditText();
                                dialogBuilder()
                                        .setTitle(translate("[[report-feed-item.give-reason-for-report]]"))
                                        .setMessage(translate("[[report-feed-item.please-explain]]"))
                                        .setView(input)
                                        .setNegativeButton(translate("[[report-feed-item.cancel]]"), null)
                                        .setPositiveButton(translate("[[report-feed-item.report]]"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                listener.onReport(UserTopicReportType.OTHER, input.getText().toString());
                                            }
                                        })
                                        .show();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Works for any array of FeedReportType. options supplies both the labels and the lookup by
     * tapped index, so a caller may pass a subset or a different order and the mapping stays
     * correct.
     */
    private AlertDialog showReportFeedItemDialog(Callback callback, final FeedReportType[] options) {
        final CharSequence[] reportTypes = new CharSequence[options.length];
        for (int i = 0; i < options.length; i++) {
            reportTypes[i] = translate(options[i].getTranslationKey());
        }

        return dialogBuilder()
                .setTitle(translate("[[report-feed-item.choose-a-reason]]"))
                .setItems(reportTypes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The constant is resolved at the item tap and captured, so the second
                        // dialog's Report button reports that constant.
                        final FeedReportType type = options[which];
                        final EditText input = createEditText();
                        dialogBuilder()
                                .setTitle(translate("[[report-feed-item.give-reason-for-report]]"))
                                .setMessage(translate("[[report-feed-item.please-explain]]"))
                                .setView(input)
                                .setNegativeButton(translate("[[report-feed-item.cancel]]"), null)
                                .setPositiveButton(translate("[[report-feed-item.report]]"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Passes the captured type and the text as typed, which
                                        // may be empty. Cancel skips the callback.
                                        callback.onReport(type, input.getText().toString());
                                    }
                                })
                                .show();
                    }
                }).show();
    }

    /**
     * Offers every FeedReportType in declaration order.
     */
    public AlertDialog showReportFeedPostDialog(Callback callback) {
        return showReportFeedItemDialog(callback, FeedReportType.values());
    }

    /**
     * Builds the same list as showReportFeedPostDialog, since both pass the full values() array.
     */
    public AlertDialog showReportFeedCommentDialog(Callback callback) {
        return showReportFeedItemDialog(callback, FeedReportType.values());
    }

    /**
     * No button is set, so the user can close this dialog only by cancelling it, for example with
     * Back or a tap outside.
     */
    public AlertDialog showFeedItemThankYouDialog() {
        return dialogBuilder()
                .setTitle(translate("[[report-feed-item.report]]"))
                .setMessage(translate("[[report-feed-item.feed-item-reported-thank-you]]"))
                .show();
    }

    /**
     * OK has a null listener and only dismisses; nothing is reported back to the caller.
     */
    public AlertDialog showPlayerBlockedDialog() {
        return dialogBuilder()
                .setTitle(translate("[[block-or-report.player-blocked]]"))
                .setMessage(translate("[[block-or-report.block-success]]"))
                .setPositiveButton(translate("[[generic.ok]]"), null)
                .show();
    }

    /**
     * A confirmation that a topic was reported. OK only dismisses.
     */
    public AlertDialog showUserTopicReportThankYouDialog() {
        return dialogBuilder()
                .setTitle(translate("[[block-or-report.report-topic]]"))
                .setMessage(translate("[[block-or-report.reported-topic]]"))
                .setPositiveButton(translate("[[generic.ok]]"), null)
                .show();
    }

    /**
     * A confirmation that a question report was received. OK only dismisses.
     */
    public AlertDialog showQuestionThankYouDialog() {
        return dialogBuilder()
                .setTitle(translate("[[question-reports.report-has-been-received]]"))
                .setMessage(translate("[[question-reports.thank-you]]"))
                .setPositiveButton(translate("[[generic.ok]]"), null)
                .show();
    }

    /**
     * A confirmation that a player was reported. OK only dismisses.
     */
    public AlertDialog showReportPlayerThankYou() {
        return dialogBuilder()
                .setTitle(translate("[[block-or-report.player-reported]]"))
                .setMessage(translate("[[block-or-report.player-reported-thank-you]]"))
                .setPositiveButton(translate("[[generic.ok]]"), null)
                .show();
    }

    /**
     * onUserAcceptDeletion runs only from the positive button. The negative button dismisses
     * without calling it.
     */
    public AlertDialog showDeleteCommentDialog(final UserConfirmsDeletion userConfirmsDeletion) {
        return dialogBuilder()
                .setTitle(translate("[[feed-comment.delete-confirmation-title]]"))
                .setMessage(translate("[[feed-comment.delete-confirmation-message]]"))
                .setPositiveButton(translate("[[feed-comment.delete-confirmation-yes]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        userConfirmsDeletion.onUserAcceptDeletion();
                    }
                })
                .setNegativeButton(translate("[[feed-comment.delete-confirmation-no]]"), null)
                .show();
    }

    /**
     * Same confirmation shape as the comment delete dialog, using the feed-item keys.
     */
    public AlertDialog showDeletePostDialog(final UserConfirmsDeletion userConfirmsDeletion) {
        return dialogBuilder()
                .setTitle(translate("[[feed-item.delete-confirmation-title]]"))
                .setMessage(translate("[[feed-item.delete-confirmation-message]]"))
                .setPositiveButton(translate("[[feed-item.delete-confirmation-yes]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        userConfirmsDeletion.onUserAcceptDeletion();
                    }
                })
                .setNegativeButton(translate("[[feed-item.delete-confirmation-no]]"), null)
                .show();
    }

    /**
     * Uses the same title and button keys as showHidePostsFromUserDialog and differs only in its
     * message key. onConfirm runs only on the positive button.
     */
    public AlertDialog showRevealPostsFromUserDialog(final Runnable onConfirm) {
        return dialogBuilder()
                .setTitle(translate("[[feed-item.hide-confirmation-title]]"))
                .setMessage(translate("[[feed-item.reveal-posts-confirmation-message]]"))
                .setPositiveButton(translate("[[feed-item.hide-posts-confirmation-yes]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(translate("[[feed-item.hide-posts-confirmation-no]]"), null)
                .show();
    }
    /**
     * onConfirm runs on the positive button only, and the negative button just dismisses.
     */
    public AlertDialog showHidePostsFromUserDialog(final Runnable onConfirm) {
        return dialogBuilder()
                .setTitle(translate("[[feed-item.hide-confirmation-title]]"))
                .setMessage(translate("[[feed-item.hide-posts-confirmation-message]]"))
                .setPositiveButton(translate("[[feed-item.hide-posts-confirmation-yes]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(translate("[[feed-item.hide-posts-confirmation-no]]"), null)
                .show();
    }

    /**
     * conversationName goes to the varargs translate as a format argument for the title. The
     * message and buttons use plain keys.
     */
    public AlertDialog showDeleteConversationDialog(final String conversationName,
                                                    final UserConfirmsDeletion userConfirmsDeletion) {
        return dialogBuilder()
                .setTitle(translate("[[chat-inbox.delete-confirmation-title]]", conversationName))
                .setMessage(translate("[[chat-inbox.delete-confirmation-message]]"))
                .setPositiveButton(translate("[[chat-inbox.delete-confirmation-yes]]"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        userConfirmsDeletion.onUserAcceptDeletion();
                    }
                })
                .setNegativeButton(translate("[[chat-inbox.delete-confirmation-no]]"), null)
                .show();
    }

    /**
     * Built on the same Activity context as the dialog that will hold it.
     */
    private EditText createEditText() {
        return new EditText(context);
    }

    /**
     * Calls that pass only a key bind to this overload, because Java prefers a non-varargs method
     * before trying varargs ones.
     */
    private CharSequence translate(String translationKey) {
        return translationHandler.translate(translationKey);
    }

    /**
     * Used only where arguments follow the key, as in the conversation delete title. The args are
     * forwarded to the handler as an array.
     */
    private CharSequence translate(String translationKey, Object...args) {
        return translationHandler.translate(translationKey, args);
    }

    /**
     * Returns a new builder on every call, so settings from one dialog never carry into another.
     */
    private AlertDialog.Builder dialogBuilder() {
        return new AlertDialog.Builder(context);
    }

    /**
     * reason holds a lowercase token returned through getReason. Declaration order is the list
     * order in both feed report dialogs.
     */
    public enum FeedReportType {
        I_DO_NOT_LIKE_THIS("miscellaneous", "[[report-feed-item.reason-dont-like]]"),
        SPAM("spam", "[[report-feed-item.reason-spam]]"),
        OFFENSIVE("offensive", "[[report-feed-item.reason-offensive]]"),
        ABUSIVE("abusive", "[[report-feed-item.reason-abusive]]");

        private final String reason;
        private final String translationKey;

        FeedReportType(String reason, String translationKey) {
            this.reason = reason;
            this.translationKey = translationKey;
        }

        public String getReason() {
            return this.reason;
        }

        public String getTranslationKey() {
            return this.translationKey;
        }
    }

    /**
     * Receives the chosen feed reason and the typed explanation, which may be empty. It is called
     * only after Report is tapped in the second dialog.
     */
    public interface Callback {
        void onReport(final FeedReportType type, final String reason);
    }
}
