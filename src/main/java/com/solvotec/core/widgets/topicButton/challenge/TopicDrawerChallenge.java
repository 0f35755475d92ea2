/*
 * Fills a challenge drawer in one of three states. Each state reuses the same two
 * IconAndTextButton slots, accept_btn and reject_btn, with its own label, icon and click action:
 * Accept/Reject, Nudge/Chat, or Rematch/Results. Every show method stores the challenge id in a
 * field that the click handlers read when tapped, so the most recent show call decides which
 * challenge a tap acts on. Icon ids are read by reflection, and every throwable, checked or not,
 * leaves a method unchanged through rethrow.
 */
package com.solvotec.core.widgets.topicButton.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotec.core.QuizApplication;
import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.IconAndTextButton;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicDrawer;

import o.FontLoader;
import o.ChatActivity;
import o.RealTimeActivity;
import o.SessionCleaner;
import o.ResultsLauncher;
import o.ViewEnabler;
import o.ClassNameResolverAlt;
import o.OpponentData;
import o.RejectChallengeTask;
import o.DbCacheRegistry;
import o.NudgeDialog;
import o.NudgeTask;
import o.BaseDialog;
import o.Analytics;
import o.Challenge;
import o.UiEvent;
import o.Analytics2;
import o.ReflectiveIdLookup;
import o.ReflectiveStyleLookup;

/**
 * Relies on viewFinder, context and tag, which are not declared here and so come from
 * AbstractTopicDrawer.
 */
public class TopicDrawerChallenge extends AbstractTopicDrawer {

    /**
     * Public so that TopicWidgetChallenge.updateChallenge can swap the challenge without rebinding
     * the buttons. The click handlers read this field at tap time, not at bind time.
     */
    public String         challengeId;
    /**
     * Set by showNudgeState and showRematchState. It is used in the nudge dialog text, the nudge
     * bundle and the opponent label.
     */
    private String         opponentName;
    /**
     * Dismiss callback handed to each NudgeDialog. It does nothing when the dialog closes.
     */
    private BaseDialog.Listener dismissListener = new BaseDialog.Listener() {

        @Override public final void onDismissed() {}
    };

    /**
     * Inflates widget_topic_drawer_challenge with this view as the attached root, so accept_btn,
     * reject_btn and the label ids found later are children of this drawer.
     */
    public TopicDrawerChallenge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_topic_drawer_challenge, TopicDrawerChallenge.this, true);
    }

    /**
     * Sets up the incoming-challenge state with an Accept button, a Reject button and the
     * challenge title as the label. Unlike the other two states, it leaves tag and opponentName
     * unchanged.
     */
    public final void showAcceptRejectButtons(final Challenge challenge) {
        try {
            challengeId = challenge.id;
            final IconAndTextButton acceptBtn = (IconAndTextButton) viewFinder.findView(
                    TopicDrawerChallenge.this, R.id.accept_btn);
            // Icon resource ids are resolved reflectively
            Object acceptIcon = ReflectiveStyleLookup.resolve("o.\uff2a").getField("\u02cf").get(null);
            int acceptIconId;
            // The icon object is a static field of the resolved class, and the int id comes from
            // calling a no-argument method on it. If the call fails, the wrapped cause is thrown
            // in place of the reflection wrapper.
            try {
                acceptIconId = (Integer) ReflectiveStyleLookup.resolve("o.\uff2a").getMethod("\u02ca", null)
                        .invoke(acceptIcon, null);
            } catch (Throwable ex) {
                // If the caught throwable has no cause, throwing null raises a
                // NullPointerException instead.
                throw ex.getCause();
            }
            acceptBtn.setIconResourceAndLabel("Accept", acceptIconId);
            acceptBtn.setOnClickListener(new OnClickListener() {

                // The steps run in order before RealTimeActivity starts with is_accept set to
                // true. First, a static no-argument method returns an object and its field
                // receives challengeId. Then a second resolved static method gets the challenge's
                // topic id. Finally, SessionCleaner clears the id and DbCacheRegistry records the
                // press.
                @Override public final void onClick(View view) {
                    try {
                        Analytics2.track(UiEvent.BUTTON_PRESSED);
                        Object session;
                        try {
                            session = ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ce", null)
                                    .invoke(null, null);
                        } catch (Throwable ex) {
                            throw ex.getCause();
                        }
                        // Stores the id as it stands at tap time, which can differ from
                        // challenge.id if updateChallenge ran after binding.
                        ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02ca").set(session, challengeId);
                        try {
                            ClassNameResolverAlt.resolve("o.\u039e").getMethod("\u02ca", String.class)
                                    .invoke(null, new Object[] { challenge.topicId });
                        } catch (Throwable ex) {
                            throw ex.getCause();
                        }
                        SessionCleaner.clear(challengeId);

                        DbCacheRegistry.record("MYTURN_CHALLENGE_PRESSED", challengeId, challenge);
                        Intent realTimeIntent = new Intent(context, RealTimeActivity.class);
                        realTimeIntent.putExtra("is_accept", true);
                        // Context must be an Activity, because the transition override casts it.
                        context.startActivity(realTimeIntent);
                        ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
                    } catch (Throwable thrown) {
                        // Lets checked throwables from the reflective calls escape onClick, which
                        // declares none.
                        throw rethrow(thrown);
                    }
                }
            });

            final IconAndTextButton rejectBtn = (IconAndTextButton) viewFinder.findView(
                    TopicDrawerChallenge.this, R.id.reject_btn);
            // Same two-step icon lookup as for Accept, read from a different static field.
            Object rejectIcon = ReflectiveStyleLookup.resolve("o.\uff2a").getField("\u02bc").get(null);
            int rejectIconId;
            try {
                rejectIconId = (Integer) ReflectiveStyleLookup.resolve("o.\uff2a").getMethod("\u02ca", null)
                        .invoke(rejectIcon, null);
            } catch (Throwable ex) {
                throw ex.getCause();
            }
            rejectBtn.setIconResourceAndLabel("Reject", rejectIconId);
            rejectBtn.setOnClickListener(new OnClickListener() {

                // Rejection is sent through a RejectChallengeTask with only the id. The toast
                // appears at once, without waiting for the task. This handler catches no
                // throwables, unlike the accept handler.
                @Override public final void onClick(View view) {
                    Analytics2.track(UiEvent.BUTTON_PRESSED);
                    new RejectChallengeTask().execute(new String[] { challengeId });
                    Toast.makeText(context, "Challenge was rejected", Toast.LENGTH_LONG)
                         .show();

                    DbCacheRegistry.record("MYTURN_CHALLENGE_PRESSED", challengeId, challenge);

                    SessionCleaner.clear(challengeId);
                    Analytics2.track(UiEvent.BUTTON_PRESSED);
                }
            });

            final TextView drawerLabel = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.drawer_label);
            drawerLabel.setText(challenge.title);
            // All three states style the title the same way, with FontLoader's GOTHAM_BOOK face.
            drawerLabel.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Waiting state: accept_btn becomes Nudge and reject_btn becomes Chat. Besides the title, it
     * shows the user's and the opponent's display names and sets tag to the topic id.
     * QuizApplication.instance must already be set, because its userData is read first.
     */
    public final void showNudgeState(final Challenge challenge) {
        try {
            OpponentData playerData = QuizApplication.instance.userData;
            tag = challenge.topicId;
            challengeId = challenge.id;
            opponentName = challenge.opponentName;

            // One dialog is built per call, and every Nudge tap reuses it. Its text is nudge_txt1,
            // a space, the opponent name, a space, then nudge_txt2.
            final NudgeDialog dialog = new NudgeDialog(((Activity) context), dismissListener,
                    getResources().getString(R.string.nudge_txt1) + " " + opponentName + " "
                    + getResources().getString(R.string.nudge_txt2));

            final IconAndTextButton nudgeBtn = (IconAndTextButton) viewFinder.findView(
                    TopicDrawerChallenge.this, R.id.accept_btn);
            Object nudgeIcon = ReflectiveStyleLookup.resolve("o.\uff2a").getField("\u037a").get(null);
            int nudgeIconId;
            try {
                nudgeIconId = (Integer) ReflectiveStyleLookup.resolve("o.\uff2a").getMethod("\u02ca", null)
                        .invoke(nudgeIcon, null);
            } catch (Throwable ex) {
                throw ex.getCause();
            }
            nudgeBtn.setIconResourceAndLabel("Nudge", nudgeIconId);
            nudgeBtn.setOnClickListener(new OnClickListener() {

                // Each tap shows the dialog, starts a NudgeTask for the current challengeId, then
                // fills a bundle with an id and the opponent name. The button is disabled last, so
                // if an earlier step throws, the button stays enabled.
                @Override public final void onClick(View v) {
                    try {
                        dialog.display();

                        new NudgeTask().execute(new String[] { challengeId });

                        Bundle analParams = new Bundle();
                        // The "id" value is read with the same field-then-method reflection used
                        // for the icons, on another resolved class.
                        Object idHolder = ReflectiveIdLookup.resolve("o.\ufee3").getField("\u02d1").get(null);
                        int id;
                        try {
                            id = (Integer) ReflectiveIdLookup.resolve("o.\ufee3").getMethod("\u02ca", null)
                                    .invoke(idHolder, null);
                        } catch (Throwable ex) {
                            throw ex.getCause();
                        }
                        analParams.putInt("id", id);
                        analParams.putString("opponent", opponentName);

                        nudgeBtn.setEnabled(false);
                        // After setEnabled(false) stops repeat taps, ViewEnabler is posted to run
                        // on the button 3000 ms later.
                        nudgeBtn.postDelayed(new ViewEnabler(nudgeBtn), 3000L);
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }
            });

            final IconAndTextButton chatBtn = (IconAndTextButton) viewFinder.findView(TopicDrawerChallenge.this, R.id.reject_btn);
            Object chatIcon = ReflectiveStyleLookup.resolve("o.\uff2a").getField("\u02bd").get(null);
            int chatIconId;
            try {
                chatIconId = (Integer) ReflectiveStyleLookup.resolve("o.\uff2a").getMethod("\u02ca", null)
                        .invoke(chatIcon, null);
            } catch (Throwable ex) {
                throw ex.getCause();
            }
            chatBtn.setIconResourceAndLabel("Chat", chatIconId);
            chatBtn.setOnClickListener(new OnClickListener() {

                // Wraps the challenge's opponentInfo in a new OpponentData and stores it in a
                // field of the reflectively fetched object. ChatActivity is started only after
                // that.
                @Override public final void onClick(View v) {
                    try {
                        Analytics2.track(UiEvent.BUTTON_PRESSED);
                        Object session;
                        try {
                            session = ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ce", null)
                                    .invoke(null, null);
                        } catch (Throwable ex) {
                            throw ex.getCause();
                        }
                        OpponentData opponent = new OpponentData(challenge.opponentInfo);
                        ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02bd").set(session, opponent);
                        Intent intent = new Intent(context, ChatActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }
            });

            final TextView drawerLabel = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.drawer_label);
            drawerLabel.setText(challenge.title);
            drawerLabel.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));

            final TextView playerNameView = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.player_display_name);
            // The player name comes from the app user's data, while the opponent name comes from
            // the challenge.
            playerNameView.setText(playerData.displayName);
            playerNameView.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));

            final TextView opponentNameView = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.opponent_display_name);
            opponentNameView.setText(opponentName);
            opponentNameView.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finished state: accept_btn becomes Rematch and reject_btn becomes Results. The title and
     * both name labels are filled as in showNudgeState.
     */
    public final void showRematchState(final Challenge challenge) {
        try {
            OpponentData playerData = QuizApplication.instance.userData;
            tag = challenge.topicId;
            challengeId = challenge.id;
            opponentName = challenge.opponentName;

            final IconAndTextButton playBtn = (IconAndTextButton) viewFinder.findView(
                    TopicDrawerChallenge.this, R.id.accept_btn);
            Object playIcon = ReflectiveStyleLookup.resolve("o.\uff2a").getField("\u02ca").get(null);
            int playIconId;
            try {
                playIconId = (Integer) ReflectiveStyleLookup.resolve("o.\uff2a").getMethod("\u02ca", null)
                        .invoke(playIcon, null);
            } catch (Throwable ex) {
                throw ex.getCause();
            }
            playBtn.setIconResourceAndLabel("Rematch", playIconId);
            playBtn.setOnClickListener(new OnClickListener() {

                // Passes the topic id to the same resolved static method as Accept, then tracks
                // the opponent id. It starts RealTimeActivity through getContext() with a boolean
                // extra keyed by the R.string.challenge text rather than is_accept. No transition
                // override follows.
                @Override public final void onClick(View view) {
                    try {
                        Analytics2.track(UiEvent.BUTTON_PRESSED);

                        try {
                            ClassNameResolverAlt.resolve("o.\u039e").getMethod("\u02ca", String.class)
                                    .invoke(null, new Object[] { challenge.topicId });
                        } catch (Throwable ex) {
                            throw ex.getCause();
                        }
                        Analytics.track("opponent", challenge.opponentId);

                        Intent realTimeIntent = new Intent(getContext(), RealTimeActivity.class);
                        realTimeIntent.putExtra(getContext().getString(R.string.challenge), true);
                        getContext().startActivity(realTimeIntent);
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }
            });

            final IconAndTextButton resultsBtn = (IconAndTextButton) viewFinder.findView(
                    TopicDrawerChallenge.this, R.id.reject_btn);
            Object resultsIcon = ReflectiveStyleLookup.resolve("o.\uff2a").getField("\u02cb").get(null);
            int resultsIconId;
            try {
                resultsIconId = (Integer) ReflectiveStyleLookup.resolve("o.\uff2a").getMethod("\u02ca", null)
                        .invoke(resultsIcon, null);
            } catch (Throwable ex) {
                throw ex.getCause();
            }
            resultsBtn.setIconResourceAndLabel("Results", resultsIconId);
            resultsBtn.setOnClickListener(new OnClickListener() {

                @Override public final void onClick(View view) {
                    // Clears the stored state for this challenge before ResultsLauncher opens it.
                    // This handler sends no analytics event and wraps no exceptions.
                    SessionCleaner.clear(challengeId);
                    ResultsLauncher.open(context, challengeId);
                    ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });

            final TextView drawerLabel = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.drawer_label);
            drawerLabel.setText(challenge.title);
            drawerLabel.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));

            final TextView playerNameView = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.player_display_name);
            playerNameView.setText(playerData.displayName);
            playerNameView.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));

            final TextView opponentNameView = (TextView) viewFinder.findView(TopicDrawerChallenge.this, R.id.opponent_display_name);
            opponentNameView.setText(opponentName);
            opponentNameView.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOOK));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the unchecked cast lets the
        // original throwable pass unchanged. The declared return type exists only so callers can
        // write throw rethrow(...), and that return is never reached.
        throw (T) thrown;
    }

}
