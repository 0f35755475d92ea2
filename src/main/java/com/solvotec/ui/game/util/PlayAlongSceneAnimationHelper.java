/*
 * Builds the end-of-round colour transition for the play-along mode. The avatar border moves to
 * one fixed colour, while the status text and the optional progress indicator move to the round's
 * status colour. All the parts run together in one AnimatorSet. The set is started here and also
 * returned, so the caller can track or cancel it.
 */
package com.solvotec.ui.game.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.widget.TextView;

import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.widget.ProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * PlayAlong specific animations logic
 */

public class PlayAlongSceneAnimationHelper extends MatchSceneAnimationHelper {
    /**
     * Milliseconds the round result stays unchanged before the colour change begins.
     */
    private static final int END_OF_ROUND_ANIMATION_DELAY = 2000;

    @Inject
    public PlayAlongSceneAnimationHelper(AudioPlayer audioPlayer) {
        super(audioPlayer);
    }

    @Override
    public Animator animateEndOfRound(ProgressIndicator progressIndicator, RoundedImageView avatarImageView,
                                      TextView statusTextView, final int roundStatusTextViewColor) {
        AnimatorSet animationSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();

        // A null progressIndicator is skipped, but avatarImageView and statusTextView are
        // dereferenced without a check.
        if (progressIndicator != null) {
            // With a single value, ObjectAnimator reads the start colour from the target's getter.
            ObjectAnimator progress = ObjectAnimator.ofInt(progressIndicator, "progressColor", roundStatusTextViewColor);
            // ArgbEvaluator blends each colour channel separately, so the animation does not
            // interpolate the packed int as one number.
            progress.setEvaluator(new ArgbEvaluator());
            animators.add(progress);
        }

        ObjectAnimator border = ObjectAnimator.ofInt(avatarImageView, "borderColor", -1);
        border.setEvaluator(new ArgbEvaluator());
        animators.add(border);

        ObjectAnimator text = ObjectAnimator.ofInt(statusTextView, "textColor",
                statusTextView.getCurrentTextColor(), roundStatusTextViewColor);
        text.setEvaluator(new ArgbEvaluator());
        animators.add(text);

        animationSet.playTogether(animators);
        animationSet.setDuration(500);
        // The animation begins 2000 ms after the call and lasts 500 ms, so the final colours are
        // in place about 2.5 s after the call.
        animationSet.setStartDelay(END_OF_ROUND_ANIMATION_DELAY);
        animationSet.start();

        return animationSet;
    }
}
