/*
 * Runs the pre-match loading screen: setupView starts a pulsing logo and a rotating ring, then
 * each PreMatchEvent passed to onStateChange fades the status text and swaps or updates the child
 * view inside the container. The host activity must implement MatchLoadingHandler, since onAttach
 * casts it. isReadyForAnimation is cleared when an event arrives and set again by markSelfReady,
 * which also tells the host. The container's tag records the current child view, so later events
 * can reuse it or animate it out. Events fall into three groups, and a change of group first hides
 * the old view, waiting for the delay it returns.
 */
package com.solvotec.ui.game.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.annotations.VisibleForTesting;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.game.entity.PreMatchEvent;
import com.solvotec.ui.quizzy.EquippedBuffView;
import com.solvotec.ui.widget.game.MatchQuestionLoadingView;
import com.solvotec.ui.widget.game.MatchQuestionReadyView;
import com.solvotec.ui.widget.game.MatchUpChallengeView;
import com.solvotec.ui.widget.game.PreMatchSceneAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.EquippedQuizzyAndBuff;

public class MatchLoadingScene extends BaseFragment implements MatchLoadingAdapter {

    private static final String LOGTAG = "MatchLoadingScene";
    /**
     * Duration in milliseconds of one half-pulse of the logo and of one full turn of the ring.
     */
    private static final int REPEAT_ANIMATION_DURATION = 1000;
    /**
     * Milliseconds ringFadeIn waits before it starts.
     */
    private static final int RING_FADE_IN_START_DELAY = 500;
    /**
     * Group codes from getEventType. They are only compared with each other, and 0 stands for a
     * null or ungrouped event.
     */
    private static final int TYPE_CHALLENGE = 16;
    private static final int TYPE_QUESTION = 17;
    private static final int TYPE_OPPONENT = 18;


    /**
     * Holds the view for the current event. Its tag holds the view object that later events test
     * with instanceof to decide whether to reuse it.
     */
    private FrameLayout container;
    private View centeredHorizontalWhiteLine;
    private ImageView loaderLogo;
    private ImageView loaderRing;
    private TextView statusMessage;
    private TextView waitingForPlayerLabel;
    private EquippedBuffView equippedBuffView;

    /**
     * Kept so removeListners can strip its listeners and cancel its infinite repeat.
     */
    private ObjectAnimator logoAnimator;
    private AnimatorSet animatorSet;
    /**
     * Set only by showStartAsync or the test setter. When it is non-null, onDestroyView stops its
     * timer and reports the waiting time.
     */
    private MatchQuestionReadyView matchQuestionReadyView;
    /**
     * Most recently applied event. The animation helpers read its data and colour, and the
     * status-message repeat listener reads its text.
     */
    private PreMatchEvent lastEvent;

    /**
     * False from the moment onStateChange receives an event until some animation end or step calls
     * markSelfReady.
     */
    private boolean isReadyForAnimation;
    /**
     * Stored so that a value set before the view exists is applied in setupView. It also picks the
     * target of the pulse in setUpStartAnimation.
     */
    private boolean showWhiteRing;
    /**
     * Created at construction with no Looper argument, so it posts to the constructing thread's
     * Looper. Used to delay addAndAnimateView until the old view has been hidden.
     */
    private Handler handler = new Handler();
    /**
     * Cached so that buff info sent before setupView is shown once the view exists.
     */
    private EquippedQuizzyAndBuff equippedQuizzyAndBuff;

    /**
     * Filled by the generated members injector, which also injects BaseFragment's members. It must
     * be set before onActivityCreated preloads the sound.
     */
    @Inject
    AudioPlayer audioPlayer;

    /**
     * The host activity, set in onAttach and nulled in onDetach.
     */
    private MatchLoadingHandler matchLoadingHandler;

    public MatchLoadingScene() {
        super(R.layout.scene_match_loading);
    }

    /**
     * Casting here fails with ClassCastException if the activity does not implement
     * MatchLoadingHandler.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        matchLoadingHandler = (MatchLoadingHandler) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preloaded so the pulse listener in setUpStartAnimation can play the sound without a load
        // delay.
        audioPlayer.preLoad(AudioEvent.MATCH_UP_CIRCLE_JERK);
    }

    @Override
    public void onDetach() {
        // Cleared before removeListners, so any later markSelfReady call only sets the flag and
        // does not call back a detached activity.
        matchLoadingHandler = null;
        super.onDetach();
        removeListners();
    }

    /**
     * Views must be found before setUpStartAnimation, which targets loaderLogo and loaderRing.
     * Ring and buff state cached earlier are then applied, and markSelfReady tells the host it may
     * send events.
     */
    @Override
    protected void setupView(View layout) {
        container = (FrameLayout) layout.findViewById(R.id.match_loading_dynamic_container);
        loaderLogo = (ImageView) layout.findViewById(R.id.loading_solvotec_logo);
        loaderRing = (ImageView) layout.findViewById(R.id.loader_circle);
        statusMessage = (TextView) layout.findViewById(R.id.question_loading_status_message);
        waitingForPlayerLabel = (TextView) layout.findViewById(R.id.waiting_for_opponent_label);
        centeredHorizontalWhiteLine = layout.findViewById(R.id.centered_horizontal_white_line);
        equippedBuffView = (EquippedBuffView) layout.findViewById(R.id.equipped_buff_view);
        setUpStartAnimation();
        setLoaderRing(showWhiteRing);
        markSelfReady();
        setEquippedBuffView(equippedQuizzyAndBuff);
    }

    @Override
    public void onStateChange(final PreMatchEvent event) {
        // Cleared at once so a host polling isReadyForAnimation waits until this event's
        // animations end.
        isReadyForAnimation = false;
        Log.d(LOGTAG, "onStateChange :" + event);
        if (shouldHidePreviousView(event)) {
            // The cast relies on shouldHidePreviousView having checked that the tag is a
            // PreMatchSceneAdapter. The value returned is the hide duration to wait before adding
            // the new view.
            long delayMillis = ((PreMatchSceneAdapter) container.getTag()).animateHidingOfViews();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addAndAnimateView(event);
                }
            }, delayMillis);
        } else {
            addAndAnimateView(event);
        }

    }

    /**
     * Hides only when the container's tag is a PreMatchSceneAdapter, the event differs from
     * lastEvent and its group differs. For example, CHALLENGE_SENT (16) followed by
     * WAITING_FOR_OPPONENT (18) hides the old view, while LOADING_QUESTIONS followed by
     * LOADING_QUESTIONS_FINISHED (both 17) does not. On the first event lastEvent is null, so it
     * maps to group 0 and any grouped event counts as a change.
     */
    private boolean shouldHidePreviousView(PreMatchEvent event) {
        boolean shouldHide;
        final boolean isEvtChanged = !(lastEvent != null && lastEvent == event);
        final boolean viewAdded = container.getTag() != null && container.getTag() instanceof PreMatchSceneAdapter;
        final boolean isEventTypeNotSame = getEventType(lastEvent) != getEventType(event);
        Log.d(LOGTAG, "Should hide previous view :" + isEvtChanged + ", " + viewAdded + ", " + isEventTypeNotSame);

        shouldHide = viewAdded && isEvtChanged && isEventTypeNotSame;
        return shouldHide;
    }

    /**
     * A method to group PreMatch Event into groups so that we know when to animate out existing views
     * when there is a change in group.
     */
    private int getEventType(PreMatchEvent event) {

        // Because null and ungrouped events both give 0, a null lastEvent compares equal to an
        // ungrouped event.
        if (event == null) return 0;

        switch (event) {
            case LOADING_QUESTIONS:
            case LOADING_QUESTIONS_FINISHED:
                return TYPE_QUESTION;

            case CHALLENGE_SENDING:
            case CHALLENGE_SENT:
            case CHALLENGE_DISABLED:
                return TYPE_CHALLENGE;

            case WAITING_FOR_OPPONENT:
            case SHOW_START_ASYNC:
                return TYPE_OPPONENT;
            default:
                return 0;
        }

    }

    @Override
    public boolean isReadyForAnimation() {
        return isReadyForAnimation;
    }

    /**
     * Quits if the fragment has no activity or the event is null. An event whose status text
     * matches the last one case-insensitively skips the text animation and marks ready at once.
     * Otherwise the text fades out and back in, and the end of that fade marks ready. Events
     * missing from the switch only get this status handling.
     */
    private void addAndAnimateView(PreMatchEvent event) {
        Activity context = getActivity();
        if (context == null) {
            return;
        }

        if (event == null) return;
        Log.d(LOGTAG, "addAndAnimateView :" + event + ", " + event.getStatusMessage());

        if (lastEvent != null && lastEvent.getStatusMessage().equalsIgnoreCase(event.getStatusMessage())) {
            markSelfReady();
        } else {
            animateStatusMessage();
        }

        // Assigned before the switch because every helper below reads lastEvent.getData(). The
        // text swap in animateStatusMessage's repeat callback runs later and so also sees this new
        // event.
        lastEvent = event;

        switch (event) {
            case LOADING_QUESTIONS:
                animateInQuestionLoading(context);
                break;
            case LOADING_QUESTIONS_FINISHED:
                animateFinishingOfLoading(event.getData().shouldShowProgressbar);
                break;
            case CHALLENGE_SENDING:
                animateChallengeSending(context);
                break;
            case CHALLENGE_SENT:
                animateChallengeSent();
                break;
            case CHALLENGE_DISABLED:
                animateChallengeDisabled();
                break;
            case WAITING_FOR_OPPONENT:
                animateWaitingForOpponent();
                break;
            case SHOW_START_ASYNC:
                showStartAsync(context);
                break;
        }

    }

    /**
     * If the ready view was shown, its timer is stopped and the elapsed time is reported. For
     * example, a start moment of 10000 ms and a current time of 25000 ms report 15000.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (matchQuestionReadyView != null) {
            matchQuestionReadyView.cancelTimer();
            matchLoadingHandler
                    .setTimeWaitedForChallengeOpponent((System.currentTimeMillis() - matchQuestionReadyView.getWaitingToChallengeOpponentStartMomentMillis()));
        }
        removeListners();

    }

    /**
     * Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
     * otherwise call markSelfReady or keep the sound counter running. The fields are nulled, so
     * the second call (from onDestroyView and then onDetach) does nothing.
     */
    private void removeListners() {
        if (logoAnimator != null) {
            logoAnimator.removeAllListeners();
            logoAnimator.cancel();
            logoAnimator = null;
        }

        if (animatorSet != null) {
            List<Animator> childAnimations = animatorSet.getChildAnimations();
            for (Animator animator : childAnimations) {
                animator.removeAllListeners();
            }
            animatorSet.cancel();
            animatorSet = null;
        }

    }

    private void showStartAsync(@NonNull Context context) {
        // The container is made fully transparent here, and animateStartAsync fades it back in
        // only after the label animation ends.
        container.setAlpha(0f);
        container.removeAllViews();
        // Animates the line to full opacity and full width over 600 ms. Its starting values come
        // from the layout.
        centeredHorizontalWhiteLine
                .animate()
                .alpha(1f)
                .scaleX(1f)
                .setDuration(600);

        matchQuestionReadyView = new MatchQuestionReadyView(context);
        container.addView(matchQuestionReadyView, getDefaultLayoutParams());
        animateStartAsync();

        matchQuestionReadyView.setOnReadyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchLoadingHandler.onStartGameClick();
                Log.d(LOGTAG, "On start game clicked");
            }
        });

    }

    /**
     * Deferred to a later message on the main Looper so that getBottom reflects the laid-out
     * views. The label starts at the gap between the bottom of statusMessage and the bottom of
     * loaderRing, for example 900 - 600 = 300 px. It fades in over 500 ms, then shrinks linearly
     * to the min-height dimension over one second while the container fades in.
     */
    private void animateStartAsync() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int heightDiff = statusMessage.getBottom() - loaderRing.getBottom();

                int i = waitingForPlayerLabel.getResources().getDimensionPixelSize(R.dimen.match_up_waiting_for_opponent_min_height);
                // Setting the start height before any frame runs makes the label fill the gap
                // while it fades in.
                waitingForPlayerLabel.getLayoutParams().height = heightDiff;
                final ValueAnimator animator = ValueAnimator.ofInt(heightDiff, i);
                animator.setDuration(TimeUnit.SECONDS.toMillis(1)).setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        waitingForPlayerLabel.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        waitingForPlayerLabel.requestLayout();
                    }
                });
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animator.start();
                        container
                                .animate()
                                .alpha(1f);
                    }
                };
                waitingForPlayerLabel
                        .animate()
                        .setDuration(500)
                        .alpha(1f)
                        .setListener(listener);
            }
        });

    }

    /**
     * Reuses the loading view if the tag already holds one. Otherwise it replaces the container's
     * content with a new view, sets its progress-bar colour and message, and fades the message in.
     * Either way the progress then animates to data.questionProgress, and animatorListener marks
     * ready when that ends.
     */
    private void animateInQuestionLoading(@NonNull Context context) {
        PreMatchEvent.Data data = lastEvent.getData();
        Log.d(LOGTAG, "animate question loading progress and message :" + data.shouldShowProgressbar);

        MatchQuestionLoadingView loadingView;
        if (container.getTag() != null && container.getTag() instanceof MatchQuestionLoadingView) {
            loadingView = (MatchQuestionLoadingView) container.getTag();
        } else {
            container.removeAllViews();
            loadingView = new MatchQuestionLoadingView(context);
            container.addView(loadingView);
            container.setTag(loadingView);
            if (data.shouldShowProgressbar) {
                loadingView.setShowProgressBar(true);
                loadingView.animateProgressBar(true);
                loadingView.setProgressColor(getResources().getColor(lastEvent.getTextColorResId()));
            }
            loadingView.setMessage(data.message);
            loadingView.animateMessageVisibility(true, animatorListener);
        }

        loadingView.animateProgressTo(data.questionProgress, data.shouldShowProgressbar, animatorListener);
    }

    private FrameLayout.LayoutParams getDefaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Returns early when the fragment is not added, because getResources needs a host. The text
     * fades out while moving down 20 dp (40 px at density 2). Then the animation repeats once in
     * reverse, so the new text fades back in.
     */
    private void animateStatusMessage() {
        if (!isAdded()) {
            return;
        }

        float moveByPixels = 20.0f * getResources().getDisplayMetrics().density;

        PropertyValuesHolder texAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        PropertyValuesHolder textMoveDown = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, moveByPixels);
        ObjectAnimator textFadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(statusMessage, texAlpha, textMoveDown);
        textFadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // If the fragment was detached or no event exists, the text is left as it was and
                // the reverse pass still plays.
                if (getActivity() == null || statusMessage == null || lastEvent == null) {
                    super.onAnimationRepeat(animation);
                    return;
                }

                statusMessage.setText(lastEvent.getStatusMessage());
                statusMessage.setTextColor(getResources().getColor(lastEvent.getTextColorResId()));
                super.onAnimationRepeat(animation);
            }
        });

        textFadeOutAnimator.addListener(animatorListener);

        textFadeOutAnimator.setRepeatMode(ValueAnimator.REVERSE);
        textFadeOutAnimator.setRepeatCount(1);
        textFadeOutAnimator.start();
    }

    /**
     * Acts only if a loading view is present, filling its progress to 100 and changing its
     * message. Without one, readiness comes only from the status-text step in addAndAnimateView.
     */
    private void animateFinishingOfLoading(boolean shouldShowProgressBar) {
        if (container.getTag() != null && container.getTag() instanceof MatchQuestionLoadingView) {
            ((MatchQuestionLoadingView) container.getTag()).animateProgressTo(100, shouldShowProgressBar, animatorListener);
            ((MatchQuestionLoadingView) container.getTag()).animateStatusMessage(lastEvent.getData().message, animatorListener);
        }
    }

    /**
     * Always replaces the container's content with a new challenge view, which becomes the tag
     * that later events check.
     */
    private void animateChallengeSending(@NonNull Context context) {
        container.removeAllViews();
        MatchUpChallengeView challengeView = new MatchUpChallengeView(context);
        container.addView(challengeView, getDefaultLayoutParams());
        container.setTag(challengeView);
        challengeView.startInitialAnimations(animatorListener);
    }

    /**
     * Passes the event message to the challenge view if it exists; otherwise nothing animates
     * here.
     */
    private void animateChallengeSent() {
        if (container.getTag() != null && container.getTag() instanceof MatchUpChallengeView) {
            ((MatchUpChallengeView) container.getTag()).onNotificationDelivered(lastEvent.getData().message, animatorListener);
        }
    }

    private void animateChallengeDisabled() {
        if (container.getTag() != null && container.getTag() instanceof MatchUpChallengeView) {
            ((MatchUpChallengeView) container.getTag()).onNotificationFailed(lastEvent.getData().message, animatorListener);
        }
    }

    /**
     * Leaves the container empty with no new view and reports ready at once.
     */
    private void animateWaitingForOpponent() {
        container.removeAllViews();
        markSelfReady();

    }


    /**
     * Called after setupView, this changes only the ring drawable. The pulse target chosen in
     * setUpStartAnimation stays as it was.
     */
    @Override
    public void showWhiteRing(boolean showWhiteRing) {
        Log.d(LOGTAG, " Show White Ring :" + showWhiteRing);
        Log.d(LOGTAG, " is loader Ring null:" + (loaderRing == null));
        this.showWhiteRing = showWhiteRing;
        setLoaderRing(showWhiteRing);
    }

    @Override
    public void showEquippedBuffInfo(EquippedQuizzyAndBuff equippedQuizzyAndBuff) {
        this.equippedQuizzyAndBuff = equippedQuizzyAndBuff;
        setEquippedBuffView(equippedQuizzyAndBuff);
    }

    /**
     * Only shows the view and never hides it. Nothing happens until both the data and the view
     * exist.
     */
    private void setEquippedBuffView(EquippedQuizzyAndBuff equippedQuizzyAndBuff) {
        if (equippedQuizzyAndBuff != null && equippedBuffView != null) {
            equippedBuffView.updateInfo(equippedQuizzyAndBuff);
            equippedBuffView.setVisibility(View.VISIBLE);
        }

    }

    protected void setLoaderRing(boolean showWhiteRing) {
        if (loaderRing != null) {
            loaderRing.setImageResource(showWhiteRing ? R.drawable.match_logo_ring : R.drawable.loader_circle);
        }

    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    /**
     * The pulse scales either the ring (white-ring mode) or the logo between 0.9 and 1.1, taking
     * 1000 ms each way and repeating forever in reverse. The ring becomes visible and fades in
     * after a 500 ms delay. Rotation runs only after that fade ends and turns 360° every 1000 ms,
     * linearly and forever.
     */
    private void setUpStartAnimation() {
        PropertyValuesHolder scaleHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f, 1.1f);
        PropertyValuesHolder scaleHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f, 1.1f);
        logoAnimator = ObjectAnimator.ofPropertyValuesHolder(showWhiteRing ? loaderRing : loaderLogo, scaleHolderX, scaleHolderY);
        logoAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        logoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        logoAnimator.setRepeatMode(ValueAnimator.REVERSE);
        logoAnimator.setDuration(REPEAT_ANIMATION_DURATION);
        logoAnimator.addListener(new AnimatorListenerAdapter() {
            private int ringPulseCounter = 0;

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                //repeat happens twice in a pulse cycle, so play the sound on every other repeat
                ringPulseCounter++;
                // Repeats 1, 2, 3, 4 play the sound at 2 and 4. With 1000 ms per half-pulse, that
                // is one sound every 2000 ms.
                if ((ringPulseCounter % 2) == 0) {
                    audioPlayer.playEvent(AudioEvent.MATCH_UP_CIRCLE_JERK);
                }
            }
        });

        ObjectAnimator ringFadeIn = ObjectAnimator.ofFloat(loaderRing, View.ALPHA, 0f, 1f);
        ringFadeIn.setStartDelay(RING_FADE_IN_START_DELAY);
        ringFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                loaderRing.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator rotate = ObjectAnimator.ofFloat(loaderRing, View.ROTATION, 0f, 360f);
        rotate.setRepeatMode(ValueAnimator.RESTART);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setDuration(REPEAT_ANIMATION_DURATION);
        rotate.setInterpolator(new LinearInterpolator());

        animatorSet = new AnimatorSet();
        // after() makes rotation wait for ringFadeIn to end.
        animatorSet.play(rotate).after(ringFadeIn);
        //for White ring, there is a scale up effect applied.
        animatorSet.play(logoAnimator).with(ringFadeIn);
        animatorSet.start();
    }

    /**
     * Always sets the flag, but notifies the host only while the fragment has an activity and a
     * handler.
     */
    private void markSelfReady() {
        isReadyForAnimation = true;
        if (getActivity() != null && matchLoadingHandler != null) {
            matchLoadingHandler.onMatchLoadingAdapterReady(this);
        }
    }

    /**
     * Shared by every helper animation, so each end of any animation it is attached to calls
     * markSelfReady. The host can therefore be notified more than once for one event.
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            Log.d(LOGTAG, "Match loading scene current Animation ended");
            markSelfReady();
        }
    };

    /**
     * Lets tests give onDestroyView a ready view without running showStartAsync.
     */
    @VisibleForTesting
    void setMatchQuestionReadyView(MatchQuestionReadyView matchQuestionReadyView) {
        this.matchQuestionReadyView = matchQuestionReadyView;
    }

    /**
     * Lets tests supply the handler without onAttach.
     */
    @VisibleForTesting
    void setMatchLoadingHandler(MatchLoadingHandler matchLoadingHandler) {
        this.matchLoadingHandler = matchLoadingHandler;
    }
}
