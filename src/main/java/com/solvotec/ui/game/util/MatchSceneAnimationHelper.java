/*
 * Builds and starts Android property animators, plus a few legacy view Animations, for a quiz
 * match screen. It covers answer buttons, question text and image, the score bar and score text,
 * the start-of-match and start-of-round intros, fading views out, and highlighting consumable
 * widgets. Most public methods first hide or reset the views they touch, then build
 * ObjectAnimators or AnimatorSets from the timing constants (milliseconds), start them, and return
 * them so callers can listen or cancel. The injected AudioPlayer preloads two sounds and plays
 * them from animator start callbacks. The class is also a view Animation listener whose end
 * callback fires a one-shot AnimationListenerHelper.
 */
package com.solvotec.ui.game.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.ConsumableWidget;
import com.solvotec.ui.widget.ProgressIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementing the legacy Animation.AnimationListener lets an instance be passed to a view
 * Animation; only the end callback does any work.
 */
public class MatchSceneAnimationHelper extends AnimationHelper implements Animation.AnimationListener {

    /**
     * Stagger step between answer buttons: button i starts after i * 100 ms, so with four buttons
     * the last (i = 3) starts at 300 ms.
     */
    private static final int IN_BUTTON_ANIMATION_START_DELAY = 100;
    protected static final int MAIN_PROGRESS_INCREASE_ANIMATION_DELAY = 100;
    private static final int IN_BUTTON_ANIMATION_DURATION = 300;
    protected static final int PROGRESS_INCREASE_ANIMATION_DURATION = 500;
    protected static final int SECONDARY_PROGRESS_INCREASE_ANIMATION_DURATION = 400;
    private static final int ROUND_VIEWS_IN_ANIMATION_DURATION = 300;
    private static final int ROUND_VIEWS_IN_ANIMATION_DELAY = 500;
    private static final int QUESTION_TEXT_IN_ANIMATION_DELAY = 100;
    private static final int QUESTION_TEXT_IN_ANIMATION_DURATION = 300;
    private static final int QUESTION_IMAGE_IN_ANIMATION_DELAY = 100;
    private static final int QUESTION_IMAGE_IN_ANIMATION_DURATION = 300;
    protected static final int COLOR_CHANGE_ANIMATION_DURATION = 500;
    /**
     * Zero delay, so the end-of-round recolour starts as soon as the set is started.
     */
    private static final int END_OF_ROUND_ANIMATION_DELAY = 0;
    private static final int PROFILE_PICTURES_ANIMATION_DELAY = 0;
    private static final int PROFILE_PICTURES_FADE_DURATION = 300;
    private static final int PROFILE_PICTURES_ANIMATION_DURATION = 900;
    private static final int PLAYER_INFO_IN_ANIMATION_DELAY = 500;
    private static final int PLAYER_INFO_IN_ANIMATION_DURATION = 500;
    private static final int TIME_REMAINING_IN_ANIMATION_DURATION = 300;
    private static final int TIME_REMAINING_IN_ANIMATION_DELAY = 1200;
    private static final int TIME_BAR_IN_ANIMATION_DELAY = 500;
    private static final int TIME_BAR_IN_ANIMATION_DURATION = 500;
    /**
     * Besides fading out, the VIEWS_OUT duration and delay also time the start-of-match fade-in of
     * the scores, topic and pictures.
     */
    private static final int VIEWS_OUT_ANIMATION_DURATION = 300;
    private static final int VIEWS_OUT_ANIMATION_DELAY = 1200;
    /**
     * animateViewsOutEndOfRound uses this value as a duration; animateViewsOutEndOfMatch uses it
     * as both duration and delay.
     */
    private static final int VIEWS_OUT_END_MATCH_ANIMATION_DELAY = 300;
    private static final int ANSWER_BUTTON_OUT_ANIMATION_DURATION = 300;

    /**
     * One-shot callback: onAnimationEnd calls it once and then sets it to null, so it must be set
     * again before each view Animation whose end should be reported.
     */
    @VisibleForTesting
    protected AnimationListenerHelper animationListener;

    /**
     * Used after construction by the question-text and round start callbacks to play the sounds
     * preloaded below.
     */
    protected final AudioPlayer audioPlayer;

    public void setAnimationListener(AnimationListenerHelper animationListener) {
        this.animationListener = animationListener;
    }

    public AnimationListenerHelper getAnimationListener() {
        return animationListener;
    }

    @Inject
    public MatchSceneAnimationHelper(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
        // Preload the sounds played when questions and rounds appear
        this.audioPlayer.preLoad(AudioEvent.MATCH_QUESTION_APPEARING);
        this.audioPlayer.preLoad(AudioEvent.MATCH_ROUND_APPEARING);
    }

    /**
     * Each view is made transparent before its animator is built so it stays hidden during its
     * stagger delay. Each animator scales 0.9 to 1 and fades 0 to 1 over 300 ms and is already
     * started when returned. List order matches input order, and an empty array gives an empty
     * list.
     */
    public List<Animator> animateAnswerButtonsIn(View[] views) {
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            view.setAlpha(0);
            animatorList.add(animateAnswerButtonIn(view, i * IN_BUTTON_ANIMATION_START_DELAY));
        }
        return animatorList;
    }

    /**
     * Same as the array overload, for AnswerButtons, which are handled as plain Views.
     */
    public List<Animator> animateAnswerButtonsIn(List<AnswerButton> answerButtons) {
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < answerButtons.size(); i++) {
            View view = answerButtons.get(i);
            view.setAlpha(0);
            animatorList.add(animateAnswerButtonIn(view, i * IN_BUTTON_ANIMATION_START_DELAY));
        }
        return animatorList;
    }

    public Animator animateQuestionIn(View questionText) {
        // Passing null takes the text-only branch of the two-argument overload.
        return animateQuestionIn(questionText, null);
    }

    /**
     * Both views are hidden before starting. With an image, playSequentially runs the image (100
     * ms delay plus 300 ms) and only then the text (another 100 ms delay plus 300 ms), so the text
     * first shows at about 500 ms. Without an image, only the text runs. The set is started here.
     */
    public Animator animateQuestionIn(View questionText, View questionImage) {
        AnimatorSet animatorSet = new AnimatorSet();
        questionText.setAlpha(0);
        ObjectAnimator textAnimation = getQuestionTextAnimator(questionText);
        if (questionImage != null) {
            questionImage.setAlpha(0);
            ObjectAnimator imageAnimator = getQuestionImageAnimator(questionImage);
            animatorSet.playSequentially(imageAnimator, textAnimation);
        } else {
            animatorSet.play(textAnimation);
        }
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Runs three parts together: the score bar (an empty set if the indicator is null), the border
     * colour, and the score text recolour and number swap.
     */
    public Animator animateScoreIncrease(@Nullable ProgressIndicator mainProgressIndicator,
                                         RoundedImageView playerBorderImage,
                                         TextView scoreTextView,
                                         int progressIncrease,
                                         int playerState,
                                         int color) {
        AnimatorSet matchProgressAnimatorSet = new AnimatorSet();
        // The bar's target is playerState times progressIncrease, so playerState 2 and an increase
        // of 10 animate the bar to 20. The score text receives only progressIncrease.
        AnimatorSet progressAnimator = getScoreBarAnimator(mainProgressIndicator,
                playerState * progressIncrease, color);
        // With a single value, ObjectAnimator reads the start colour from the view's current
        // borderColor.
        ObjectAnimator borderAnimation = ObjectAnimator.ofInt(playerBorderImage, "borderColor", color);
        // ArgbEvaluator interpolates each colour channel separately; plain int interpolation would
        // blend the packed value and pass through unrelated colours.
        borderAnimation.setEvaluator(new ArgbEvaluator());
        borderAnimation.setDuration(COLOR_CHANGE_ANIMATION_DURATION);

        AnimatorSet scoreAnimation = getScoreTextAnimator(scoreTextView, progressIncrease, color);
        matchProgressAnimatorSet.playTogether(progressAnimator, borderAnimation, scoreAnimation);
        matchProgressAnimatorSet.start();
        return matchProgressAnimatorSet;
    }

    /**
     * The names slide in horizontally by one full width from left or right, and the versus image
     * drops from one height above, all over 500 ms after a 500 ms offset. Scores, topic, subtitle
     * and both pictures fade in over 300 ms after 1200 ms. Only the fade set is returned; the
     * slides are view Animations outside it, so cancelling the returned Animator leaves them
     * running.
     */
    public Animator animateStartOfMatch(View localName, View oppName, View topicName, View subName,
                                        View localImage, View oppImage, View versusImage, View localScore,
                                        View oppScore) {
        // fromX of -1 relative to self places the view one own-width to the left of its layout
        // position, and it ends at 0.
        TranslateAnimation localPlayerSlidingAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        localPlayerSlidingAnimation.setDuration(PLAYER_INFO_IN_ANIMATION_DURATION);
        localPlayerSlidingAnimation.setStartOffset(PLAYER_INFO_IN_ANIMATION_DELAY);
        TranslateAnimation oppPlayerSlidingAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        oppPlayerSlidingAnimation.setDuration(PLAYER_INFO_IN_ANIMATION_DURATION);
        oppPlayerSlidingAnimation.setStartOffset(PLAYER_INFO_IN_ANIMATION_DELAY);
        TranslateAnimation versusImageAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        versusImageAnimation.setFillAfter(true);
        versusImageAnimation.setDuration(PLAYER_INFO_IN_ANIMATION_DURATION);
        versusImageAnimation.setStartOffset(PLAYER_INFO_IN_ANIMATION_DELAY);

        // These views are hidden at once so they do not show during the 1200 ms wait before the
        // fade.
        localScore.setAlpha(0);
        oppScore.setAlpha(0);
        topicName.setAlpha(0);
        subName.setAlpha(0);
        localImage.setAlpha(0);
        oppImage.setAlpha(0);
        ObjectAnimator localScoreFadeAnimation = ObjectAnimator.ofFloat(localScore, "alpha", 0, 1);
        ObjectAnimator oppScoreFadeAnimation = ObjectAnimator.ofFloat(oppScore, "alpha", 0, 1);
        ObjectAnimator topicNameFadeAnimation = ObjectAnimator.ofFloat(topicName, "alpha", 0, 1);
        ObjectAnimator subNameFadeAnimation = ObjectAnimator.ofFloat(subName, "alpha", 0, 1);
        ObjectAnimator localImageFadeAnimation = ObjectAnimator.ofFloat(localImage, "alpha", 0, 1);
        ObjectAnimator oppImageFadeAnimation = ObjectAnimator.ofFloat(oppImage, "alpha", 0, 1);
        AnimatorSet fadeAnimations = new AnimatorSet();
        // A duration set on an AnimatorSet overrides the durations of all its children.
        fadeAnimations.setDuration(VIEWS_OUT_ANIMATION_DURATION);
        fadeAnimations.setStartDelay(VIEWS_OUT_ANIMATION_DELAY);
        fadeAnimations.playTogether(localScoreFadeAnimation,
                oppScoreFadeAnimation,
                topicNameFadeAnimation,
                subNameFadeAnimation,
                localImageFadeAnimation,
                oppImageFadeAnimation);

        // View Animations follow their own start offset, independent of the Animator set started
        // below.
        localName.startAnimation(localPlayerSlidingAnimation);
        oppName.startAnimation(oppPlayerSlidingAnimation);
        versusImage.startAnimation(versusImageAnimation);
        fadeAnimations.start();
        return fadeAnimations;
    }

    /**
     * Recolours without moving progress: the indicator colour (if given), the border and the score
     * text all shift to color over 500 ms together.
     */
    public Animator animateScoreNotIncreased(@Nullable ProgressIndicator progress, RoundedImageView playerBorderImageOld,
                                             TextView scoreTextView, int color) {

        AnimatorSet matchProgressAnimatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        // The indicator may be null; the border and text animators are still added.
        if (progress != null) {
            ObjectAnimator progressAnimation = ObjectAnimator.ofInt(progress, "progressColor", color);
            progressAnimation.setEvaluator(new ArgbEvaluator());
            progressAnimation.setDuration(COLOR_CHANGE_ANIMATION_DURATION);
            animatorList.add(progressAnimation);
        }

        // Second colour animation for the Profile Picture
        ObjectAnimator playerBorderAnimation = ObjectAnimator.ofInt(playerBorderImageOld, "borderColor", color);
        playerBorderAnimation.setEvaluator(new ArgbEvaluator());
        playerBorderAnimation.setDuration(COLOR_CHANGE_ANIMATION_DURATION);
        animatorList.add(playerBorderAnimation);

        // Change the color of the newly added score
        ObjectAnimator scoreAnimation = ObjectAnimator.ofInt(scoreTextView, "textColor",
                scoreTextView.getCurrentTextColor(), color);
        // The start colour is read explicitly from the text view, and ArgbEvaluator blends from it
        // to color.
        scoreAnimation.setEvaluator(new ArgbEvaluator());
        scoreAnimation.setDuration(COLOR_CHANGE_ANIMATION_DURATION);
        animatorList.add(scoreAnimation);

        // playTogether with a list accepts one, two or three animators depending on whether the
        // indicator was given.
        matchProgressAnimatorSet.playTogether(animatorList);
        matchProgressAnimatorSet.start();
        return matchProgressAnimatorSet;

    }

    /**
     * Like animateScoreNotIncreased, except the border returns to white instead of color, and
     * timing is set once on the set: 500 ms, no delay.
     */
    public Animator animateEndOfRound(@Nullable ProgressIndicator progress, RoundedImageView playerBorderImageOld,
                                      TextView scoreTextView, int color) {
        AnimatorSet matchProgressAnimatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();

        if (progress != null) {
            ObjectAnimator progressAnimation = ObjectAnimator.ofInt(progress, "progressColor", color);
            progressAnimation.setEvaluator(new ArgbEvaluator());
            animatorList.add(progressAnimation);
        }

        // Second colour animation for the Profile Picture
        ObjectAnimator playerBorderAnimation = ObjectAnimator.ofInt(playerBorderImageOld, "borderColor", Color.WHITE);
        playerBorderAnimation.setEvaluator(new ArgbEvaluator());
        animatorList.add(playerBorderAnimation);

        // Change the color of the newly added score
        ObjectAnimator scoreAnimation = ObjectAnimator.ofInt(scoreTextView, "textColor",
                scoreTextView.getCurrentTextColor(), color);
        scoreAnimation.setEvaluator(new ArgbEvaluator());
        animatorList.add(scoreAnimation);

        matchProgressAnimatorSet.playTogether(animatorList);
        // Set on the AnimatorSet, this duration overrides every child's, which is why the children
        // set none of their own.
        matchProgressAnimatorSet.setDuration(COLOR_CHANGE_ANIMATION_DURATION);
        matchProgressAnimatorSet.setStartDelay(END_OF_ROUND_ANIMATION_DELAY);
        matchProgressAnimatorSet.start();
        return matchProgressAnimatorSet;
    }

    /**
     * Fades in the topic image, topic text and description at 500 ms, the left and bottom question
     * images at 600 ms and the right one at 700 ms, each over 300 ms. The background and crown
     * also fade in at 500 ms if playerHasCrown. Every view then fades out over 200 ms starting at
     * 1700 ms, after the last fade-in has ended at 1000 ms. The animators are started one by one
     * rather than as a set, and the list returns them for the caller.
     */
    public List<Animator> animateStartOfRound(View centralBackground,
                                              View imageView,
                                              TextView topicTextView,
                                              View topicDescriptionTextView,
                                              View leftImage,
                                              View rightImage,
                                              View bottomImage,
                                              View crownImage,
                                              int sizeOfQuestions,
                                              boolean playerHasCrown
    ) {
        List<Animator> animators = new ArrayList<>();

        topicTextView.setAlpha(0);
        topicDescriptionTextView.setAlpha(0);
        leftImage.setAlpha(0);
        rightImage.setAlpha(0);
        bottomImage.setAlpha(0);

        // These stay null unless playerHasCrown; they are added and started only under the same
        // condition.
        ObjectAnimator crownFadeAnimator = null;
        ObjectAnimator crownImageAnimation = null;
        if (playerHasCrown) {
            // Without the crown, centralBackground and crownImage are neither hidden nor animated.
            centralBackground.setAlpha(0);
            crownImage.setAlpha(0);
            crownFadeAnimator = ObjectAnimator.ofFloat(centralBackground, "alpha", 0, 1);
            crownFadeAnimator.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
            crownFadeAnimator.setStartDelay(ROUND_VIEWS_IN_ANIMATION_DELAY);
            crownImageAnimation = getCrownImageAnimator(crownImage, sizeOfQuestions, playerHasCrown);
            crownImageAnimation.setStartDelay(ROUND_VIEWS_IN_ANIMATION_DELAY);
            crownImageAnimation.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
        }

        ObjectAnimator imageViewFadeAnimation = getTopicImageAnimator(imageView, sizeOfQuestions, playerHasCrown);
        ObjectAnimator topicTextViewFadeAnimation = ObjectAnimator.ofFloat(topicTextView, "alpha", 0, 1);
        ObjectAnimator topicDescriptionTextViewFadeAnimation = ObjectAnimator.ofFloat(topicDescriptionTextView, "alpha", 0, 1);
        imageViewFadeAnimation.setStartDelay(ROUND_VIEWS_IN_ANIMATION_DELAY);
        topicDescriptionTextViewFadeAnimation.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
        topicDescriptionTextViewFadeAnimation.setStartDelay(ROUND_VIEWS_IN_ANIMATION_DELAY);
        topicTextViewFadeAnimation.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
        topicTextViewFadeAnimation.setStartDelay(ROUND_VIEWS_IN_ANIMATION_DELAY);

        ObjectAnimator leftQuestionAnimation = ObjectAnimator.ofFloat(leftImage, "alpha", 0, 1);
        ObjectAnimator rightQuestionAnimation = ObjectAnimator.ofFloat(rightImage, "alpha", 0, 1);
        ObjectAnimator bottomQuestionAnimation = ObjectAnimator.ofFloat(bottomImage, "alpha", 0, 1);
        leftQuestionAnimation.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
        leftQuestionAnimation.setStartDelay(600);
        rightQuestionAnimation.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
        rightQuestionAnimation.setStartDelay(700);
        bottomQuestionAnimation.setDuration(ROUND_VIEWS_IN_ANIMATION_DURATION);
        bottomQuestionAnimation.setStartDelay(600);

        // The arguments are duration 200 and delay 1700. Null is passed for the crown views when
        // there is no crown, and animateViewsOut skips nulls.
        Animator streakRoundAnimation = animateViewsOut(200,
                1700,
                imageView,
                topicDescriptionTextView,
                topicTextView,
                leftImage,
                bottomImage,
                rightImage,
                playerHasCrown ? centralBackground : null,
                playerHasCrown ? crownImage : null);

        animators.add(imageViewFadeAnimation);
        animators.add(topicDescriptionTextViewFadeAnimation);
        animators.add(topicTextViewFadeAnimation);
        animators.add(leftQuestionAnimation);
        animators.add(bottomQuestionAnimation);
        animators.add(rightQuestionAnimation);
        animators.add(streakRoundAnimation);
        if (playerHasCrown) {
            animators.add(crownFadeAnimator);
            animators.add(crownImageAnimation);
            crownImageAnimation.start();
            crownFadeAnimator.start();
        }
        imageViewFadeAnimation.start();
        topicDescriptionTextViewFadeAnimation.start();
        topicTextViewFadeAnimation.start();
        leftQuestionAnimation.start();
        rightQuestionAnimation.start();
        bottomQuestionAnimation.start();
        streakRoundAnimation.start();

        // The round sound is tied to the left question image, so it plays when that fade begins.
        leftQuestionAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                MatchSceneAnimationHelper.this.audioPlayer.playEvent(AudioEvent.MATCH_ROUND_APPEARING);
            }
        });
        return animators;
    }

    /**
     * Fades the given views to transparent over 300 ms, starting 1200 ms after the call.
     */
    public Animator animateViewsOutEndOfRound(View... views) {
        AnimatorSet animatorSet = animateViewsOut(VIEWS_OUT_END_MATCH_ANIMATION_DELAY, VIEWS_OUT_ANIMATION_DELAY, views);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Fades the given views to transparent over 300 ms after a 300 ms delay.
     */
    public Animator animateViewsOutEndOfMatch(View... views) {
        AnimatorSet animatorSet = animateViewsOut(VIEWS_OUT_END_MATCH_ANIMATION_DELAY, VIEWS_OUT_END_MATCH_ANIMATION_DELAY, views);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Returns an unstarted set; the callers start it. Each non-null view fades from its current
     * alpha to 0. If every view is null or none are passed, the set is empty.
     */
    private AnimatorSet animateViewsOut(int duration, int startDelay, View... views) {
        AnimatorSet fadeAnimations = new AnimatorSet();
        for (View view : views) {
            if (view != null) {
                ObjectAnimator viewFadeAnimation = ObjectAnimator.ofFloat(view, "alpha", 0);
                // Each call adds a separate node with no ordering links, so the animators
                // accumulate and all start together rather than replacing one another.
                fadeAnimations.playTogether(viewFadeAnimation);
            }
        }
        // These values override every child's, so duration and delay apply to all fades alike.
        fadeAnimations.setDuration(duration);
        fadeAnimations.setStartDelay(startDelay);
        return fadeAnimations;
    }

    /**
     * Hides the image and resets its scale to 1 so it fades in at normal size over 300 ms. The
     * caller sets the start delay.
     */
    private ObjectAnimator getTopicImageAnimator(View imageView, int sizeOfQuestions, boolean playerHasCrown) {
        imageView.setAlpha(0);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        ObjectAnimator fadeInImageAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);
        fadeInImageAnimation.setDuration(300);
        return fadeInImageAnimation;
    }

    /**
     * Same as the topic image: hidden, scale reset to 1, and a 300 ms fade-in whose delay the
     * caller sets.
     */
    private ObjectAnimator getCrownImageAnimator(View crownImage, int sizeOfQuestions, boolean playerHasCrown) {
        crownImage.setAlpha(0);
        crownImage.setScaleX(1);
        crownImage.setScaleY(1);
        ObjectAnimator fadeInImageAnimation = ObjectAnimator.ofFloat(crownImage, "alpha", 0, 1);
        fadeInImageAnimation.setDuration(300);
        return fadeInImageAnimation;
    }

    /**
     * Returns an unstarted set, or an empty one when the indicator is null so callers can combine
     * it without a null check. It plays in order: a colour shift (500 ms), then secondaryProgress
     * to the target (400 ms), then progress to the same target after 100 ms (500 ms), about 1.5 s
     * in all.
     */
    protected AnimatorSet getScoreBarAnimator(@Nullable ProgressIndicator progressIndicator, int progressIncrease, int color) {
        AnimatorSet matchProgressAnimatorSet = new AnimatorSet();
        if (progressIndicator == null) {
            return matchProgressAnimatorSet;
        }

        ObjectAnimator progressAnimatorColor = ObjectAnimator.ofInt(progressIndicator, "progressColor", color);
        progressAnimatorColor.setEvaluator(new ArgbEvaluator());
        progressAnimatorColor.setDuration(PROGRESS_INCREASE_ANIMATION_DURATION);

        ObjectAnimator matchSessionProgressIncrementProgressAnimator =
                ObjectAnimator.ofInt(progressIndicator, "secondaryProgress", progressIncrease);
        matchSessionProgressIncrementProgressAnimator.setDuration(SECONDARY_PROGRESS_INCREASE_ANIMATION_DURATION);

        ObjectAnimator matchSessionProgressIncreaseAnimator =
                ObjectAnimator.ofInt(progressIndicator, "progress", progressIncrease);
        matchSessionProgressIncreaseAnimator.setDuration(PROGRESS_INCREASE_ANIMATION_DURATION);
        matchSessionProgressIncreaseAnimator.setStartDelay(MAIN_PROGRESS_INCREASE_ANIMATION_DELAY);

        matchProgressAnimatorSet.playSequentially(progressAnimatorColor,
                matchSessionProgressIncrementProgressAnimator,
                matchSessionProgressIncreaseAnimator);
        return matchProgressAnimatorSet;
    }

    /**
     * Started at once; the caller's startDelay produces the stagger.
     */
    private Animator animateAnswerButtonIn(View view, int startDelay) {
        ObjectAnimator scaleAlphaAnimator = getScaleAlphaAnimator(view, 0.9f, 1, 0, 1);
        scaleAlphaAnimator.setDuration(IN_BUTTON_ANIMATION_DURATION);
        scaleAlphaAnimator.setStartDelay(startDelay);
        scaleAlphaAnimator.start();
        return scaleAlphaAnimator;
    }

    public Animator animateAnswerButtonOut(View view) {
        ObjectAnimator scaleAlphaAnimator = getAnswerButtonAnimator(view);
        scaleAlphaAnimator.start();
        return scaleAlphaAnimator;
    }

    /**
     * Scales 1 to 0.8 and fades 1 to 0 over 300 ms. The animator is returned unstarted so it can
     * be started directly or combined.
     */
    protected ObjectAnimator getAnswerButtonAnimator(View view) {
        ObjectAnimator scaleAlphaAnimator = getScaleAlphaAnimator(view, 1.0f, 0.8f, 1, 0);
        scaleAlphaAnimator.setDuration(ANSWER_BUTTON_OUT_ANIMATION_DURATION);
        return scaleAlphaAnimator;
    }

    /**
     * Returns an unstarted sequence: first the text colour shifts over 500 ms, then alpha goes 1
     * to 0 and back to 1. One repeat in REVERSE mode makes two passes at the platform default
     * duration. The number is swapped to progressIncrease (10 shows as "10") while the text is
     * fully transparent.
     */
    protected AnimatorSet getScoreTextAnimator(TextView scoreTextView, int progressIncrease, int color) {
        AnimatorSet scoreTextAnimatorSet = new AnimatorSet();

        // Change the color of the newly added score
        ObjectAnimator scoreTextColorAnimator = ObjectAnimator.ofInt(scoreTextView, "textColor",
                scoreTextView.getCurrentTextColor(), color);
        scoreTextColorAnimator.setEvaluator(new ArgbEvaluator());
        scoreTextColorAnimator.setDuration(COLOR_CHANGE_ANIMATION_DURATION);

        ObjectAnimator scoreFadeAnimator =
                ObjectAnimator.ofFloat(scoreTextView, "alpha", 1, 0);
        // Repeat count 1 means two passes in total; REVERSE makes the second pass run 0 back to 1.
        scoreFadeAnimator.setRepeatCount(1);
        scoreFadeAnimator.setRepeatMode(ValueAnimator.REVERSE);

        scoreFadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the text and alpha again at the end means a run that is cancelled or
                // ended early, which skips the repeat callback, still shows the new number at full
                // opacity.
                scoreTextView.setText(String.valueOf(progressIncrease));
                scoreTextView.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The repeat fires at the transparent turning point, so the number changes out of
                // sight.
                scoreTextView.setText(String.valueOf(progressIncrease));
            }
        });

        scoreTextAnimatorSet.playSequentially(scoreTextColorAnimator,
                scoreFadeAnimator);
        return scoreTextAnimatorSet;
    }

    private ObjectAnimator getQuestionTextAnimator(View questionView) {
        //grow questionView bigger than it is so it can settle
        questionView.setScaleX(1.05f);
        questionView.setScaleY(1.05f);
        // Scales 1.05 to 1 and fades 0 to 1 over 300 ms after a 100 ms delay, playing the question
        // sound as it starts.
        ObjectAnimator scaleAlphaAnimator = getScaleAlphaAnimator(questionView, 1.05f, 1, 0, 1);
        scaleAlphaAnimator.setDuration(QUESTION_TEXT_IN_ANIMATION_DURATION);
        scaleAlphaAnimator.setStartDelay(QUESTION_TEXT_IN_ANIMATION_DELAY);
        scaleAlphaAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                MatchSceneAnimationHelper.this.audioPlayer.playEvent(AudioEvent.MATCH_QUESTION_APPEARING);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        return scaleAlphaAnimator;
    }

    private ObjectAnimator getQuestionImageAnimator(View questionImageView) {
        // Scales 0.95 to 1 and fades 0 to 1 over 300 ms after 100 ms. No scale is preset; the
        // caller hides the view beforehand.
        ObjectAnimator scaleAlphaAnimator = getScaleAlphaAnimator(questionImageView, 0.95f, 1, 0, 1);
        scaleAlphaAnimator.setDuration(QUESTION_IMAGE_IN_ANIMATION_DURATION);
        scaleAlphaAnimator.setStartDelay(QUESTION_IMAGE_IN_ANIMATION_DELAY);
        return scaleAlphaAnimator;
    }

    /**
     * Uniform-scale overload: the same start and end values apply to both X and Y.
     */
    private ObjectAnimator getScaleAlphaAnimator(View view, float scaleStart, float scaleEnd, float alphaStart, float alphaEnd) {
        return getScaleAlphaAnimator(view, scaleStart, scaleEnd, scaleStart, scaleEnd, alphaStart, alphaEnd);
    }

    /**
     * Putting all three properties in one ObjectAnimator makes them share duration, delay and
     * interpolator.
     */
    private ObjectAnimator getScaleAlphaAnimator(View view, float scaleXStart, float scaleXEnd, float scaleYStart,
                                                 float scaleYEnd, float alphaStart, float alphaEnd) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", scaleXStart, scaleXEnd);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", scaleYStart, scaleYEnd);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", alphaStart, alphaEnd);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, alphaHolder);
    }

    private ObjectAnimator getScaleAnimator(View view, float scaleStart, float scaleEnd) {
        return getScaleAnimator(view, scaleStart, scaleEnd, scaleStart, scaleEnd);
    }

    /**
     * Scale-only counterpart of getScaleAlphaAnimator, leaving alpha untouched.
     */
    private ObjectAnimator getScaleAnimator(View view, float scaleXStart, float scaleXEnd, float scaleYStart,
                                            float scaleYEnd) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", scaleXStart, scaleXEnd);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", scaleYStart, scaleYEnd);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The listener is called before the field is cleared, so a listener set from inside
     * animationEnded is discarded by the following null assignment.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animationListener != null) {
            animationListener.animationEnded();
            animationListener = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Notified once, when a view Animation this helper listens to ends.
     */
    public interface AnimationListenerHelper {
        void animationEnded();
    }

    /**
     * Hides the widget, then fades it to 1 over 300 ms after 100 ms. With a single value, the
     * start is read from the alpha just set to 0.
     */
    public Animator animateConsumableUiIn(ConsumableWidget powerupFiftyFiftyButton) {
        powerupFiftyFiftyButton.setAlpha(0);
        ObjectAnimator consumableUiAlphaAnimator = ObjectAnimator.ofFloat(powerupFiftyFiftyButton, "alpha", 1);
        consumableUiAlphaAnimator.setDuration(300);
        consumableUiAlphaAnimator.setStartDelay(100);
        consumableUiAlphaAnimator.start();
        return consumableUiAlphaAnimator;
    }

    public Animation getZoomOutAndDisappearAnimator(Context context) {
        // Each call inflates a new Animation instance from the resource.
        return AnimationUtils.loadAnimation(context, R.anim.zoom_out_disappear);
    }

    public Animation getScaleDownAnimator(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.pvp_matchscene_consumable_scale_down_anim);
    }

    public Animation getScaleUpAnimator(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.pvp_matchscene_consumable_scale_up_anim);
    }

    /**
     * Gives the selected view a yellow background and makes it 15 px taller. Every other view gets
     * its own scale-down Animation and is dimmed to 25 % alpha.
     */
    public void highlightSelectedConsumable(Context context, View selectedConsumable,
                                            View... viewsToDefaultUi) {
        selectedConsumable.setBackgroundResource(R.drawable.rounded_consumable_yellow_low_radius);
        scaleView(selectedConsumable, true);

        for (View view : viewsToDefaultUi) {
            view.startAnimation(getScaleDownAnimator(context));
            view.setAlpha(0.25f);
        }
    }

    /**
     * Restores full alpha, removes any running view Animation such as the scale-down, re-enables
     * the view and returns its height to WRAP_CONTENT. Unlike disableConsumableView, every view
     * passed must be non-null.
     */
    public void enableConsumableUi(Context context, View... views) {
        for (View view : views) {
            view.setAlpha(1.0f);
            view.clearAnimation();
            view.setEnabled(true);
            scaleView(view, false);
        }
    }

    /**
     * Skips null views. Each remaining view is dimmed to 25 %, disabled, has its view Animation
     * cleared and its height set back to WRAP_CONTENT.
     */
    public void disableConsumableView(Context context, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(0.25f);
                view.setEnabled(false);
                view.clearAnimation();
                scaleView(view, false);
            }
        }
    }

    /**
     * Changes the layout height, not the scale, and needs existing layout params. Enlarging adds
     * 15 px to the current height, so 120 becomes 135, and enlarging again reads 135 and gives
     * 150. Shrinking sets WRAP_CONTENT.
     */
    private void scaleView(View view, boolean isEnlarging) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = isEnlarging ? view.getHeight() + 15 : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
