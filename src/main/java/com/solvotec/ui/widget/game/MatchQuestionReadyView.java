/*
 * A view shown once a match is created. On construction it starts a count-up timer and wires a
 * start button. A linear ValueAnimator counts 0 to 999 over 999 s, and the timer text is rewritten
 * only when the whole-second value changes. At 26 seconds the timer colour shifts from green to
 * red and the button gets a green background. A button click is forwarded to the registered
 * listener, after which the button is disabled and hidden.
 */
package com.solvotec.ui.widget.game;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.annotations.VisibleForTesting;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButton;

import javax.inject.Inject;

/**
 * A widget that will be displayed when the match was created.
 * This widget shows a running timer while waiting for Challenge Accept and a button
 * that allows the user to start the game.
 *
 */
public class MatchQuestionReadyView extends LinearLayout
        implements View.OnClickListener {

    private static final String LOG = MatchQuestionReadyView.class.getSimpleName();

    /**
     * Used both in the description text and as the second at which the invitation to start
     * triggers.
     */
    public static final int AVERAGE_WAITING_TIME_FOR_CHALLENGE_ACCEPT = 26;
    public static final int ANIMATION_DURATION = 600;
    public static final int SECONDS_TO_RUN_TIMER = 999;
    /**
     * 999 × 1000 = 999,000 ms, so with a linear interpolator the animated value equals the elapsed
     * whole seconds.
     */
    public static final int MILLISECONDS_TO_RUN_TIMER = SECONDS_TO_RUN_TIMER * 1000;

    private long challengeOpponentWaitingStartedMomentMillis;
    private ValueAnimator timer;
    private View.OnClickListener clickListener;
    private TextView timerView;
    private TextView timerDescription;
    private SolvoTecButton startNowButton;

    /**
     * Left non-private so the injection adapter can assign it. It stays null when the application
     * is not an Injector.
     */
    @Inject
    TranslationHandler translationHandler;

    public MatchQuestionReadyView(Context context) {
        this(context, null);
    }

    public MatchQuestionReadyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchQuestionReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs during construction, so the timer is already running once the view exists.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_question_ready, this, true);
        timerView = (TextView) findViewById(R.id.timer);
        timerDescription = (TextView) findViewById(R.id.timer_description);
        startNowButton = (SolvoTecButton) findViewById(R.id.start_now_btn);
        startNowButton.setOnClickListener(this);
        setTimerDescriptionText(context);
        startTimer();
    }

    private void setTimerDescriptionText(Context context) {
        // Only when the application context is an Injector is the handler injected and the
        // description set; otherwise the description keeps its layout text.
        if (context.getApplicationContext() instanceof Injector) {
            ((Injector) context.getApplicationContext()).inject(this);
                timerDescription.setText(
                        translationHandler.translate(R.string.preamble_average_waiting_time,
                        AVERAGE_WAITING_TIME_FOR_CHALLENGE_ACCEPT));
        }
    }

    private void startTimer() {
        challengeOpponentWaitingStartedMomentMillis = System.currentTimeMillis();

        timer = ValueAnimator.ofInt(SECONDS_TO_RUN_TIMER);
        timer.setDuration(MILLISECONDS_TO_RUN_TIMER).setInterpolator(new LinearInterpolator());

        // Held in an array so the listener can update it. Because it starts at 0, the value 0
        // causes no update, and the first text set is "00:01".
        final int[] prevSeconds = {0};
        timer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentSeconds = (int) animation.getAnimatedValue();
                // Update callbacks arrive every frame; this check limits work to once per second.
                if (prevSeconds[0] != currentSeconds) {
                    prevSeconds[0] = currentSeconds;
                    timerView.setText(timeStringFromSeconds(currentSeconds));

                    // Because the value advances one second at a time and is acted on only when it
                    // changes, this runs when the count reaches 26.
                    if (currentSeconds == AVERAGE_WAITING_TIME_FOR_CHALLENGE_ACCEPT) {
                        inviteToStartAnAsyncGame();
                    }
                }
            }
        });

        timer.start();
    }

    private void inviteToStartAnAsyncGame() {
        Integer colorFrom = getResources().getColor(R.color.green_primary);
        Integer colorTo = getResources().getColor(R.color.red_primary);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                timerView.setTextColor((Integer) animator.getAnimatedValue());
            }

        });

        startNowButton.setBackgroundResource(R.drawable.start_now_button_green_selector);
        colorAnimation.start();
    }

    /**
     * Splits seconds into minutes and seconds: 75 gives "01:15", and the final 999 gives "16:39".
     */
    private String timeStringFromSeconds(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        return String.format("%02d:%02d", min, sec);
    }

    public void setOnReadyClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Without a listener the click does nothing. Otherwise the listener always receives
     * startNowButton, and the clicked view is disabled and made invisible, keeping its layout
     * space, so it can't be pressed twice.
     */
    @Override
    public void onClick(View v) {
        Log.d(LOG, "On start game click");
        if (clickListener != null) {
            Log.d(LOG, "On start game click  and listener not null");
            clickListener.onClick(startNowButton);
            v.setEnabled(false);
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops further updates; the text keeps its last value.
     */
    public void cancelTimer() {
        timer.cancel();
    }

    /**
     * Only swaps the reference that cancelTimer acts on.
     */
    @VisibleForTesting
    void setTimer(ValueAnimator timer) {
        this.timer = timer;
    }

    /**
     * Wall-clock time recorded when the timer started during construction.
     */
    public long getWaitingToChallengeOpponentStartMomentMillis() {
        return challengeOpponentWaitingStartedMomentMillis;
    }

}
