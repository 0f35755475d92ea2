/*
 * Builds and starts property animations on views and tracks each started animator in animatorList
 * until it ends or is cancelled. Most builders assemble an AnimatorSet and hand it to
 * wireAnimation, which applies the timing, starts the set, records it and registers this helper as
 * its listener. Each end removes the animator from the list and notifies the AnimationHelperEvent
 * listener once per animator, so a caller that starts several animations gets several callbacks.
 * cancelAnimations stops everything still tracked; the coin animation is not tracked and falls
 * outside it.
 */
package com.solvotec.ui.core.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.widget.ProfilePicture;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper extends AnimatorListenerAdapter {

    public static final int ANIMATION_DELAY = 300;
    public static final int ANIMATION_DURATION = 900;
    public static final int PROFILE_IMAGE_IN_ANIMATION_DELAY = 100; //milliseconds
    public static final int PROFILE_IMAGE_IN_ANIMATION_DURATION = 500; //milliseconds

    public static final int REMATCH_COIN_ANIMATION_DELAY_MS = 200;
    public static final int REMATCH_COIN_ANIMATION_DURATION_MS = 300;
    public static final int REMATCH_COIN_FADE_OUT_ANIMATION_DURATION_MS = 500;

    public interface AnimationHelperEvent {
        void animationEnded();
    }

    public enum Fading {
        NONE,
        FADEIN,
        FADEOUT
    }

    public enum Interpolator {
        DEFAULT,
        OVERSHOOT,
        DECELERATE,
        ACCELERATEDECELERATE
    }

    @VisibleForTesting
    protected AnimationHelperEvent listener;

    private List<Animator> animatorList = new ArrayList<>();


    public void setAnimationHelperEventListener(AnimationHelperEvent listener) {
        this.listener = listener;
    }

    public AnimationHelperEvent getAnimationHelperEventListener() {
        return listener;
    }

    /**
     * Each view is forced to alpha from and made visible before the set starts, then all views
     * fade to to in parallel. For example, from 0.2 to 0.8 with a first argument of 400 runs over
     * 400 ms after startDelay.
     */
    public void changeAlphaForViews(int delay, int startDelay, float from, float to, View... views) {
        AnimatorSet animatorSet = new AnimatorSet();
        for (View each : views) {
            each.setAlpha(from);
            each.setVisibility(View.VISIBLE);
            ObjectAnimator nextAnim = ObjectAnimator.ofFloat(each, "alpha", to);
            animatorSet.playTogether(nextAnim);
        }
        wireAnimation(delay, startDelay, animatorSet);
    }

    /**
     * Same as changeAlphaForViews with from 0 and to 1.
     */
    public void fadeInViews(int delay, int startDelay, View... views) {
        AnimatorSet animatorSet = new AnimatorSet();
        for (View each : views) {
            each.setAlpha(0);
            each.setVisibility(View.VISIBLE);
            ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(each, "alpha", 1);
            animatorSet.playTogether(fadeInAnim);
        }
        wireAnimation(delay, startDelay, animatorSet);
    }

    public void fadeOutViews(int delay, int startDelay, View... views) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Starts from each view's current alpha and leaves the view VISIBLE at alpha 0 afterwards.
        for (View each : views) {
            each.setVisibility(View.VISIBLE);
            ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(each, "alpha", 0);
            animatorSet.playTogether(fadeOutAnim);
        }
        wireAnimation(delay, startDelay, animatorSet);
    }

    public void resizeView(int delay, int startDelay, final View view, int width, int height, Fading fading) {
        resizeView(delay, startDelay, view, width, height, fading, Interpolator.DEFAULT);
    }

    /**
     * Sizes are in pixels, applied on each frame through setTextSize with COMPLEX_UNIT_PX. Only
     * the size animator gets the chosen interpolator; a fade added by pickFading keeps its own.
     */
    public void resizeTextSize(int delay, int startDelay, final TextView textView, float startSize, float endSize, Fading fading, Interpolator interpolator) {
        AnimatorSet animatorSet = new AnimatorSet();
        textView.setVisibility(View.VISIBLE);

        ValueAnimator textSizeAnimation = ValueAnimator.ofFloat(startSize, endSize);
        textSizeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
            }
        });

        pickFading(fading, textView, animatorSet);
        pickInterpolator(interpolator, textSizeAnimation);
        animatorSet.playTogether(textSizeAnimation);
        wireAnimation(delay, startDelay, animatorSet);
    }

    public void resizeView(int delay, int startDelay, final View view, int width, int height, Fading fading, Interpolator interpolator) {
        AnimatorSet animatorSet = new AnimatorSet();
        view.setVisibility(View.VISIBLE);
        // ObjectAnimator finds setWidth(int) and setHeight(int) by name on the view's class. Given
        // one value, it reads the start value from the matching getters, so the view type must
        // provide them.
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(view, "width", width);
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(view, "height", height);
        pickFading(fading, view, animatorSet);
        animatorSet.playTogether(widthAnimator);
        animatorSet.playTogether(heightAnimator);
        pickInterpolator(interpolator, widthAnimator);
        pickInterpolator(interpolator, heightAnimator);
        wireAnimation(delay, startDelay, animatorSet);
    }

    public void modifyViewMargin(int delay, int startDelay, final View view, int margin, Fading fading) {
        AnimatorSet animatorSet = new AnimatorSet();
        view.setVisibility(View.VISIBLE);
        // The same name lookup applies here: the view must provide setMargin(int) and getMargin().
        ObjectAnimator heightAnimator = ObjectAnimator.ofInt(view, "margin", margin);
        pickFading(fading, view, animatorSet);
        animatorSet.playTogether(heightAnimator);
        wireAnimation(delay, startDelay, animatorSet);
    }

    public void animateLeftMargin(int delay, int startDelay, View view, int startMargin, int endMargin, Interpolator interpolator) {
        animateViewMargin(delay, startDelay, view, "marginLeft", startMargin, endMargin, interpolator);
    }

    public void animateRightMargin(int delay, int startDelay, View view, int startMargin, int endMargin, Interpolator interpolator) {
        animateViewMargin(delay, startDelay, view, "marginRight", startMargin, endMargin, interpolator);
    }

    public void animateViewFromTop(int delay, int startDelay, View view, int margin, Interpolator interpolator) {
        animateViewMargin(delay, startDelay, view, "marginTop", margin, interpolator);
    }

    public void animateViewVertically(int delay, int startDelay, View view, int startMargin, int endMargin, Interpolator interpolator) {
        animateViewMargin(delay, startDelay, view, "marginTop", startMargin, endMargin, interpolator);
    }

    public void animateViewFromBottom(int delay, int startDelay, View view, int margin, Interpolator interpolator) {
        animateViewMargin(delay, startDelay, view, "marginBottom", margin, interpolator);
    }

    /**
     * Starts from margin 0. For example, animateViewFromTop(400, 0, v, 120, DECELERATE) moves
     * marginTop from 0 to 120 over 400 ms.
     */
    private void animateViewMargin(int delay, int startDelay, View view, String dimension, int margin, Interpolator interpolator) {
        animateViewMargin(delay, startDelay, view, dimension, null, margin, interpolator);
    }

    private void animateViewMargin(int delay, int startDelay, View view, String dimension, Integer startMargin, int endMargin, Interpolator interpolator) {
        AnimatorSet animatorSet = new AnimatorSet();
        view.setVisibility(View.VISIBLE);
        if (startMargin == null) {
            startMargin = 0;
        }
        // The dimension string names a setter on the view, such as setMarginTop, so only view
        // classes that have that setter can be animated this way.
        ObjectAnimator animation = ObjectAnimator.ofInt(view, dimension, startMargin, endMargin);
        animatorSet.playTogether(animation);
        pickInterpolator(interpolator, animation);
        wireAnimation(delay, startDelay, animatorSet);
    }

    private void wireAnimation(int delay, int startDelay, AnimatorSet animator) {
        // The parameter named delay is used as the duration, and on an AnimatorSet it overrides
        // every child's own duration; startDelay is the wait before starting.
        animator.setDuration(delay);
        animator.setStartDelay(startDelay);
        animator.start();
        animatorList.add(animator);
        animator.addListener(this);
    }

    public Animator animateProfileImage(ProfilePicture child, View parent, float childSize, float parentSize, int parentBorderColor) {
        int[] childCoords = new int[2];
        int[] parentCoords = new int[2];

        child.getLocationInWindow(childCoords);
        parent.getLocationInWindow(parentCoords);

        // Moves the child so its centre sits on the parent's centre. Because scaling about the
        // default centre pivot keeps the centre fixed, the offset also subtracts half the size
        // difference. Example: a 100 px child at window x 50 and a 60 px parent at x 300 give 300
        // - 50 - 20 = 230, with scale 0.6.
        float translationX = parentCoords[0] - childCoords[0] - ((childSize - parentSize)/2);
        float translationY = parentCoords[1] - childCoords[1] - ((childSize - parentSize)/2);

        // Both axes use the same ratio, so child and parent are treated as squares of the given
        // sizes.
        float scaleX = parentSize/childSize;
        float scaleY = parentSize/childSize;

        // Applied at once, so the child first appears over the parent before the delayed animation
        // moves it back.
        child.setTranslationX(translationX);
        child.setTranslationY(translationY);
        child.setScaleX(scaleX);
        child.setScaleY(scaleY);
        child.setVisibility(View.VISIBLE);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", scaleX, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", scaleY, 1f);
        PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat("translationX", translationX, 1f);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY", translationY, 1f);

        // With a single value, the start colour is read from the child's getBorderColor.
        // ArgbEvaluator blends each colour channel instead of interpolating the packed int.
        PropertyValuesHolder pvhBorderColor = PropertyValuesHolder.ofInt("borderColor", parentBorderColor);
        pvhBorderColor.setEvaluator(new ArgbEvaluator());

        Animator set = ObjectAnimator.ofPropertyValuesHolder(child, pvhScaleX, pvhScaleY, pvhTranslationX, pvhTranslationY, pvhBorderColor);
        set.setStartDelay(PROFILE_IMAGE_IN_ANIMATION_DELAY);
        set.setDuration(PROFILE_IMAGE_IN_ANIMATION_DURATION);
        set.start();
        animatorList.add(set);
        set.addListener(this);

        return set;
    }

    /**
     * Each coin waits 200 ms times its index, moves for 300 ms, then fades to alpha 0 over 500 ms;
     * index 3 starts at 600 ms, arrives at 900 ms and is invisible at 1400 ms. This animator and
     * its fade are not added to animatorList, so cancelAnimations does not stop them and the event
     * listener is not told.
     */
    public ViewPropertyAnimator animateCoins(float x, float y, float scaleX, float scaleY, final View coin, int index) {
        ViewPropertyAnimator coinAnimator = coin.animate()
                .translationX(x)
                .translationY(y)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setDuration(REMATCH_COIN_ANIMATION_DURATION_MS)
                .setStartDelay(REMATCH_COIN_ANIMATION_DELAY_MS * index)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(coin, "alpha", 0);
                        set.play(fadeOutAnimation);
                        set.setDuration(REMATCH_COIN_FADE_OUT_ANIMATION_DURATION_MS);
                        set.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
        coinAnimator.start();
        return coinAnimator;
    }

    public void cancelAnimations() {
        // Listeners are removed before cancel because cancel calls onAnimationCancel and
        // onAnimationEnd. Their list removal during this loop would throw
        // ConcurrentModificationException, and removing them also keeps animationEnded from firing
        // for cancelled work.
        for (Animator animator : animatorList) {
            animator.removeAllListeners();
            animator.cancel();
        }

        animatorList.clear();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android follows a cancel with onAnimationEnd, so an animator cancelled outside
        // cancelAnimations is removed here and still reaches animationEnded.
        animatorList.remove(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animatorList.remove(animation);
        if (listener != null) {
            listener.animationEnded();
        }
    }

    private void pickInterpolator(Interpolator interpolator, ObjectAnimator anim) {
        // DEFAULT and any unlisted value map to a linear interpolator; a null value throws
        // NullPointerException at the switch.
        switch (interpolator) {
            case OVERSHOOT:
                anim.setInterpolator(new OvershootInterpolator());
                break;
            case DECELERATE:
                anim.setInterpolator(new DecelerateInterpolator());
                break;
            case ACCELERATEDECELERATE:
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case DEFAULT:
            default:
                anim.setInterpolator(new LinearInterpolator());
                break;
        }
    }

    private void pickInterpolator(Interpolator interpolator, ValueAnimator anim) {
        // Applies the same mapping to plain value animators such as the text-size one.
        switch (interpolator) {
            case OVERSHOOT:
                anim.setInterpolator(new OvershootInterpolator());
                break;
            case DECELERATE:
                anim.setInterpolator(new DecelerateInterpolator());
                break;
            case ACCELERATEDECELERATE:
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case DEFAULT:
            default:
                anim.setInterpolator(new LinearInterpolator());
                break;
        }
    }

    protected void pickFading(Fading fading, View view, AnimatorSet animatorSet) {
        // FADEIN sets alpha to 0 at once and fades to 1; FADEOUT fades from the current alpha to
        // 0; NONE adds nothing. Each fade joins the set and so takes on the set's duration.
        switch(fading) {
            case NONE:
                break;
            case FADEIN:
                view.setAlpha(0);
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1);
                animatorSet.playTogether(animator);
                break;
            case FADEOUT:
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 0);
                animatorSet.playTogether(animator1);
                break;
        }
    }
}
