/*
 * An item animator that fades removed items out to transparent and added items in from
 * transparent, over the remove and add durations. While an animation runs, its holder sits in
 * removeAnimations or addAnimations. When it ends, the holder is removed from that set, the finish
 * is dispatched, and dispatchFinishedWhenDone is called.
 */
package com.solvotec.ui.core.card;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FadeItemAnimator extends BaseItemAnimator {

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation.setDuration(getRemoveDuration())
                .alpha(0)
                .setListener(new VpaListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Clearing the listener matters because ViewCompat.animate hands out one
                        // animator per view, and a recycled view would otherwise fire this
                        // callback again.
                        animation.setListener(null);
                        // Opacity is restored because the holder's view may be recycled and would
                        // otherwise show up invisible.
                        view.setAlpha(1);
                        dispatchRemoveFinished(holder);
                        removeAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
        removeAnimations.add(holder);
    }

    @Override
    protected void prepareAnimateAdd(RecyclerView.ViewHolder holder) {
        // Added items start fully transparent, and animateAddImpl then fades them to 1.
        holder.itemView.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        addAnimations.add(holder);
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.alpha(1).setDuration(getAddDuration())
                .setListener(new VpaListenerAdapter() {
                    @Override
                    public void onAnimationStart(View view) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // An interrupted add restores full opacity so the item is not left faded.
                        view.setAlpha(1);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animation.setListener(null);
                        dispatchAddFinished(holder);
                        addAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }
}
