/*
 * Fades and scales a fixed group of views into place, each view after its own start delay. The
 * constructor pairs delays with views by index. prepareForAnimations makes them all transparent at
 * once, so no view shows while it waits for its delay. animate then resets each view to
 * transparent and enlarged and runs it to full opacity and normal size.
 */
package com.solvotec.ui.card.play;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

public class Animator {
    private static final int ANIMATION_DURATION = 200;
    private static final float ALPHA_START = 0f;
    private static final float ALPHA_END = 1f;
    private static final float SCALE_START = 1.2f;
    private static final float SCALE_END = 1f;

    private int[] delays;
    private View[] views;

    public Animator(int[] delays, View... views) {
        // delays[i] is the start delay for views[i], so a length mismatch would make animate index
        // past the end of one of the arrays.
        if (delays.length != views.length) {
            throw new IllegalArgumentException();
        }
        this.delays = delays;
        this.views = views;
    }

    public void prepareForAnimations() {
        for (View view : views) {
            view.setAlpha(ALPHA_START);
        }
    }

    public void animate() {
        for (int i = 0; i < views.length; i++) {
            ViewPropertyAnimator scaleAnimation = animationForView(views[i]);
            scaleAnimation.setStartDelay(delays[i]).start();
        }

    }

    private ViewPropertyAnimator animationForView(View view) {
        view.setAlpha(ALPHA_START);
        view.setScaleX(SCALE_START);
        view.setScaleY(SCALE_START);

        // Each view runs for 200 ms with an overshoot tension of 2, so its scale goes briefly past
        // 1 before it settles.
        return view.animate().alpha(ALPHA_END).scaleX(SCALE_END).scaleY(SCALE_END).setInterpolator(new OvershootInterpolator(2f)).setDuration(ANIMATION_DURATION);
    }
}
