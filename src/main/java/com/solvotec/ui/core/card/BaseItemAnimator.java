/*
 * Runs a RecyclerView item animator in two phases: animateRemove and animateAdd only queue
 * holders, and runPendingAnimations later hands the queued ones to the subclass, removals first.
 * Four lists are the shared state, and isRunning stays true while any of them holds a holder. So
 * the finished signal to RecyclerView waits until every queued and running animation has left
 * them. Moves and changes are reported finished on the spot and never queued.
 */
package com.solvotec.ui.core.card;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that leaves the removal and addition animations to its subclass and shows moves
 * and changes at once. Removals and additions wait for runPendingAnimations; a subclass keeps each
 * running one in removeAnimations or addAnimations until it ends, then calls
 * dispatchFinishedWhenDone.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Holders queued by animateRemove; they stay here only until runPendingAnimations or
     * endAnimation takes them out.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Holders queued by animateAdd, already given their starting state by prepareAnimateAdd.
     */
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * Holders whose animation is running; the subclass adds and removes them, and while either
     * list is non-empty isRunning stays true.
     */
    protected final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    /**
     * Puts an added item in its state before the animation, while the addition is pending.
     */
    protected void prepareAnimateAdd(RecyclerView.ViewHolder holder) {
    }

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first settles any earlier animation of the same holder, so one holder is never
        // queued twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // True asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The starting state is set while the item waits in the queue, so it doesn't show in its
        // final state before its animation begins.
        prepareAnimateAdd(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // The move is reported done at once, and false tells RecyclerView there is nothing to run
        // for it later.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // When the change keeps the same holder or has no new one, only one finish is sent, so no
        // holder is reported twice.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Copying and clearing before the subclass runs means an endAnimation called from
        // animateRemoveImpl or animateAddImpl finds nothing pending, and the loops never see their
        // lists change.
        List<RecyclerView.ViewHolder> removals = new ArrayList<>(pendingRemovals);
        List<RecyclerView.ViewHolder> additions = new ArrayList<>(pendingAdditions);
        pendingRemovals.clear();
        pendingAdditions.clear();
        for (RecyclerView.ViewHolder holder : removals) {
            animateRemoveImpl(holder);
        }
        for (RecyclerView.ViewHolder holder : additions) {
            animateAddImpl(holder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        // A holder still queued never started its animation, so here it gets full opacity back and
        // its finish is reported; a running one is left to the subclass.
        if (pendingRemovals.remove(holder)) {
            holder.itemView.setAlpha(1);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            holder.itemView.setAlpha(1);
            dispatchAddFinished(holder);
        }
        // Reports all animations finished only if this was the last holder in any list.
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Iterates over copies, because endAnimation removes holders from the pending lists during
        // the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        // Running animations are only cancelled here, and their lists are cleared below rather
        // than by the subclass.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(addAnimations)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        removeAnimations.clear();
        addAnimations.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !removeAnimations.isEmpty() || !addAnimations.isEmpty();
    }

    /**
     * The subclass calls this after taking a finished holder out of removeAnimations or
     * addAnimations; RecyclerView hears of it only once all four lists are empty.
     */
    protected void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Listener with empty callbacks; subclasses override those they need.
     */
    protected static class VpaListenerAdapter implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }
}
