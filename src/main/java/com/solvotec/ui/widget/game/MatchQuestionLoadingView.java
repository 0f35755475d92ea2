/*
 * A loading view for the pre-match scene, made of a round progress bar and a status message, each
 * shown and hidden with property animations. The showProgressBar flag records whether the bar has
 * been revealed. animateProgressTo sets it the first time it reveals the bar, and
 * animateHidingOfViews reads it to decide whether the bar also needs hiding. animateHidingOfViews
 * returns the hide duration so the caller can wait for the views to disappear.
 */
package com.solvotec.ui.widget.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;

/**
 * A widget that will display a loading animation and the current status of match.
 *
 */
public class MatchQuestionLoadingView extends RelativeLayout implements PreMatchSceneAdapter {

    public static final String TAG = MatchQuestionLoadingView.class.getSimpleName();
    /**
     * Length in milliseconds of the show and hide animations, and the value animateHidingOfViews
     * reports.
     */
    public static final int VISIBILITY_ANIMATION_DURATION = 500;
    private RoundProgressWidget progressBar;
    private TextView messageView;
    /**
     * Starts false; only setShowProgressBar changes it.
     */
    private boolean showProgressBar;

    public MatchQuestionLoadingView(Context context) {
        this(context, null);
    }

    public MatchQuestionLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchQuestionLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_match_question_loading, this, true);

        progressBar = (RoundProgressWidget) findViewById(R.id.question_loading_progress);
        messageView = (TextView) findViewById(R.id.question_loading_status_message);
    }

    /**
     * Only records the flag; it neither changes visibility nor starts an animation.
     */
    public void setShowProgressBar(boolean showProgressBar) {
        Log.d(TAG, "Show Progress bar :" + showProgressBar);

        this.showProgressBar = showProgressBar;
    }

    /**
     * Fades the bar in and resets it to 0 only on a first call made while the bar is hidden. For
     * example, a first call with 40 fades in and animates 0 to 40 over 600 ms, and a later call
     * with 70 goes 40 to 70.
     */
    public void animateProgressTo(int progress, boolean isFirstProgressToBeShown, AnimatorListenerAdapter listener) {
        Log.d(TAG, "Progress bar final progress :" + progress);

        progressBar.clearAnimation();
        if (!showProgressBar && isFirstProgressToBeShown) {
            setShowProgressBar(true);
            animateProgressBar(true);
            progressBar.setProgress(0);
        }

        // With a single target value, the animator takes its start from the widget's current
        // "progress", so RoundProgressWidget must expose a matching getter and setter.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progress);
        animator.addListener(listener);
        animator.setDuration(600);

        animator.start();
    }

    /**
     * True fades the bar in from fully transparent. False shrinks it to half size while fading it
     * out.
     */
    public void animateProgressBar(boolean animateIn) {
        ObjectAnimator animator;

        if (animateIn) {
            animator = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0f, 1f);
        } else {
            Log.d(TAG, "ProgressBar animation hide");

            // Centre pivots keep the shrink centred; a bar 200 px wide gets pivot x 100.
            progressBar.setPivotX(progressBar.getWidth() / 2);
            progressBar.setPivotY(progressBar.getHeight() / 2);

            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.5f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.5f);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.0f);

            animator = ObjectAnimator.ofPropertyValuesHolder(progressBar, scaleX, scaleY, alpha);
        }

        animator.setDuration(VISIBILITY_ANIMATION_DURATION);
        animator.start();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The offset is 20 dp in pixels; at density 2 that is 40 px. Showing slides the message up
     * from 40 px below while fading in, and hiding reverses both. The listener is optional.
     */
    public void animateMessageVisibility(boolean show, AnimatorListenerAdapter listener) {

        float pixelDensity = getContext().getResources().getDisplayMetrics().density;
        float translation = pixelDensity * 20;

        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, show ? 0f : 1f, show ? 1f : 0f);
        final PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, show ? translation : 0f, show ? 0f : translation);

        ObjectAnimator alphaTranslationYAnimator = ObjectAnimator.ofPropertyValuesHolder(messageView, alpha, translationY);
        if (listener != null) {
            alphaTranslationYAnimator.addListener(listener);
        }

        alphaTranslationYAnimator.setDuration(VISIBILITY_ANIMATION_DURATION);
        alphaTranslationYAnimator.start();
    }

    /**
     * Fades the message out while sliding it down 30 dp, then plays the same animation in reverse.
     * Each pass uses the animator's default duration because none is set.
     */
    public void animateStatusMessage(final String newStatus, Animator.AnimatorListener listener) {

        float pixelDensity = getResources().getDisplayMetrics().density;
        float translation = pixelDensity * 30;

        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        final PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, translation);
        final ObjectAnimator objectAnimatorOut = ObjectAnimator.ofPropertyValuesHolder(messageView, alpha, translationY);

        objectAnimatorOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // The repeat starts when the message is fully faded out, so the text swap is
                // invisible and the new text fades back in.
                messageView.setText(newStatus);
                super.onAnimationRepeat(animation);
            }
        });

        // This listener's end callback fires only after both passes.
        objectAnimatorOut.addListener(listener);
        objectAnimatorOut.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimatorOut.setRepeatCount(1);
        objectAnimatorOut.start();
    }

    /**
     * The bar is hidden only if it was shown, so a bar that was never revealed is left alone.
     */
    @Override
    public long animateHidingOfViews() {

        animateMessageVisibility(false, null);
        if (showProgressBar) {
            animateProgressBar(false);
        }

        return VISIBILITY_ANIMATION_DURATION;
    }

    public void setProgressColor(int color) {
        progressBar.setProgressColor(color);
    }
}
