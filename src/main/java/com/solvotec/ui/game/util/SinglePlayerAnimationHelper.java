/*
 * Single-player match scene animations built on the shared MatchSceneAnimationHelper base. They
 * cover the answer button sliding out, score text and colour changes, the progress bar sliding in,
 * and the tube map scaling down and back up. They also cover crossfades between two views, gems
 * flying to a target and then fading out, and result texts appearing one after another. Most
 * methods start their animation and return it so the caller can track or cancel it. The
 * ViewPropertyAnimator ones rely on the view starting the animation on the next frame.
 */
package com.solvotec.ui.game.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;

import javax.inject.Inject;

/**
 * they define animations for single player
 */
public class SinglePlayerAnimationHelper extends MatchSceneAnimationHelper {

    /**
     * Each result text's alpha is this value multiplied by its position, except for positions 3
     * and 4.
     */
    public static final float SHADOW_TXT_ALPHA = 0.35f;
    /**
     * Each gem starts this many milliseconds after the one before it.
     */
    public static final int GEM_ANIMATION_DELAY_MS = 200;
    public static final int MAX_ANIMATED_GEMS = 10;
    public static final int GEM_ANIMATION_DURATION_MS = 300;
    public static final int GEM_FADE_OUT_ANIMATION_DURATION_MS = 500;
    public final static int WRONG_ANSWER_ANIM_DELAY = 900;
    public final static int WRONG_ANSWER_ANIM_DURATION = 300;
    private static final int ANSWER_BUTTON_SP_OUT_ANIMATION_DELAY = 700;

    @Inject
    public SinglePlayerAnimationHelper(AudioPlayer audioPlayer) {
        super(audioPlayer);
    }

    public Animator animateSinglePlayerAnswerButtonOut(View sharePanel) {
        ObjectAnimator answerButtonAnimation = getAnswerButtonAnimator(sharePanel);

        // The inherited animator is held back 700 ms before it runs.
        answerButtonAnimation.setStartDelay(ANSWER_BUTTON_SP_OUT_ANIMATION_DELAY);
        answerButtonAnimation.start();

        return answerButtonAnimation;
    }

    public Animator animateSinglePlayerScoreIncrease(TextView statusTextView, int oldQuestionValue, int questionValue) {
        AnimatorSet scoreAnimatorSet = getScoreTextAnimator(statusTextView, oldQuestionValue, questionValue);
        scoreAnimatorSet.start();
        return scoreAnimatorSet;
    }

    public Animator animateSinglePlayerScoreTextColor(final TextView scoreText, int color) {
        // A bare ValueAnimator has no target, so the update listener below must copy each blended
        // colour onto the text.
        ValueAnimator scoreColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), scoreText.getCurrentTextColor(), color);

        scoreColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                scoreText.setTextColor((int) animation.getAnimatedValue());
            }
        });

        scoreColorAnimator.start();
        return scoreColorAnimator;
    }

    public void animateProgressWidgetTopDown(final View progressWidget, final Context context) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.sp_matchupscene_topbar_slide_in_anim);
        // This helper receives the slide-in callbacks, which means the class is also an
        // Animation.AnimationListener.
        animation.setAnimationListener(this);
        // The view is made visible before the animation starts, so it is drawn while it slides in.
        progressWidget.setVisibility(View.VISIBLE);
        progressWidget.startAnimation(animation);
    }

    public ViewPropertyAnimator animateTubeMapDown(View tubeMapProgressWidget, View tubeScreenPlaceHolder, float scale, float translationY) {
        fadeOutViews(200, 0, tubeScreenPlaceHolder);
        // The swish sound plays at once, at the start of the one-second scale-and-move.
        audioPlayer.playEvent(AudioEvent.SWISH_DOWN);
        return animateTubeMapDown(tubeMapProgressWidget, scale, translationY, 1 * 1000);
    }

    private ViewPropertyAnimator animateTubeMapDown(View tubeMapProgressWidget, float scale,
                                                    float translationY, int duration) {
        // Scale and translation are set together, so the map shrinks and moves as one motion.
        return tubeMapProgressWidget.animate().scaleX(scale).scaleY(scale).translationY(translationY).setDuration(duration);
    }

    public ViewPropertyAnimator animateTubeMapBeforeCrossfade(View tubeMapProgressWidget, float scale,
                                                              float translationY) {
        // A duration of 0 jumps straight to the down state, so the crossfade starts from the final
        // position.
        return animateTubeMapDown(tubeMapProgressWidget, scale, translationY, 0);
    }

    public ViewPropertyAnimator animateTubeMapUp(View progressWidget, View tubeScreen) {
        fadeInViews(1 * 1000, 0, tubeScreen);
        // Scale 1 and translation 0 undo animateTubeMapDown over one second, while the tube screen
        // fades back in.
        ViewPropertyAnimator animator = progressWidget.animate().scaleX(1).scaleY(1).setDuration(1 * 1000)
                .translationY(0);
        return animator;
    }

    public ViewPropertyAnimator crossfade(final View stateBefore, final View stateAfter) {
        // The old view fades over 300 ms and becomes GONE afterwards, so it no longer takes up
        // layout space.
        stateBefore.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stateBefore.setVisibility(View.GONE);
            }
        });
        // The new view starts transparent and fully fades in within 100 ms, while the old view is
        // still fading out.
        stateAfter.setAlpha(0);
        stateAfter.setVisibility(View.VISIBLE);
        return stateAfter.animate().alpha(1).setDuration(100);
    }

    public ViewPropertyAnimator animateGem(float translationX, float translationY, float scaleX, float scaleY, final View gem, int gemIndex) {

        // Example: gem index 3 starts at 600 ms and reaches its target at 900 ms.
        ViewPropertyAnimator viewPropertyAnimator = gem.animate().translationX(translationX)
                .translationY(translationY)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(GEM_ANIMATION_DURATION_MS)
                .setStartDelay(gemIndex * GEM_ANIMATION_DELAY_MS)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
                        // With one value, the fade starts from the gem's current alpha and ends at
                        // 0 over 500 ms.
                        fadeOutAnimatorSet.play(ObjectAnimator.ofFloat(gem, "alpha", 0));
                        fadeOutAnimatorSet.setDuration(GEM_FADE_OUT_ANIMATION_DURATION_MS);
                        fadeOutAnimatorSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        viewPropertyAnimator.start();
        return viewPropertyAnimator;
    }

    public void animateResultText(int delay, View... resultTextViews) {
        int i = 1;
        for (View resultTextView : resultTextViews) {
            // Position 1 gets 0.35, position 2 gets 0.70, and positions 3 and 4 are fully opaque.
            float alpha = i == 3 || i == 4 ? 1.0f : SHADOW_TXT_ALPHA * i;
            resultTextView.setAlpha(0.0f);
            resultTextView.setVisibility(View.VISIBLE);
            // Each text waits delay × position. For example, with a delay of 100 the texts begin
            // at 100, 200 and 300 ms.
            resultTextView.animate().alpha(alpha).setStartDelay(delay * i);
            i++;
        }
    }
}
