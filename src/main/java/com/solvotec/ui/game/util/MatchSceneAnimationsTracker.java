/*
 * Records each animator passed in and removes it when it ends or is cancelled, so the list holds
 * only animators that have not finished. The tracker registers itself as the listener on every
 * animator it records, and that is how entries leave the list. cancelAllAnimations stops whatever
 * remains and empties the list.
 */
package com.solvotec.ui.game.util;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of running match scene animations so that they can all be cancelled at once.
 */
public class MatchSceneAnimationsTracker implements Animator.AnimatorListener {

    List<Animator> runningAnimations = new ArrayList<>();

    public void trackAnimation(Animator animator) {
        runningAnimations.add(animator);
        animator.addListener(this);
    }

    public void trackAnimation(List<Animator> animatorList) {
        for (Animator animator : animatorList) {
            trackAnimation(animator);
        }
    }

    public void cancelAllAnimations() {
        // This walks a copy because cancel() can call back into onAnimationCancel and
        // onAnimationEnd, which remove from the live list and would otherwise break the loop.
        for (Animator animator : new ArrayList<>(runningAnimations)) {
            animator.cancel();
        }
        // Clearing also drops any entry whose cancel() produced no callback.
        runningAnimations.clear();
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        runningAnimations.remove(animation);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        runningAnimations.remove(animation);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
