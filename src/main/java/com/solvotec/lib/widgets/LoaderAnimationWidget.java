/*
 * Looping loading indicator that pops the inner children of an inflated frame into view one after
 * another, handing each child's background to a back view as it finishes. startLoading builds an
 * AnimatorSet of per-child scale animations and restarts it from its own end listener, so it
 * cycles until its listeners are removed. Both startLoading and onDetachedFromWindow remove them
 * before cancelling.
 */
package com.solvotec.lib.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.solvotec.core.R;

import java.util.ArrayList;
import java.util.List;

public class LoaderAnimationWidget extends FrameLayout {

    /**
     * Public, and replaced on each startLoading call, so a reference held elsewhere can point at
     * an older, cancelled set.
     */
    public AnimatorSet animatorSet;
    private View backView;
    private DecelerateInterpolator interpolator;
    private ViewGroup loaderLayout;

    public LoaderAnimationWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LoaderAnimationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoaderAnimationWidget(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root passed in, so loaderLayout is this
        // widget and lookups through it search its children.
        loaderLayout = (ViewGroup) layoutInflater.inflate(R.layout.layout_loader, this, true);
        backView = loaderLayout.findViewById(R.id.back_view);
        interpolator = new DecelerateInterpolator();
        animatorSet = new AnimatorSet();
    }

    /**
     * Plays the scale-in animation of the loader's inner children one after
     * another and repeats it, as long as this widget is visible.
     */
    public final void startLoading() {
        // A widget that is invisible or gone starts nothing, and any loop already running is left
        // as it is.
        if (getVisibility() != VISIBLE) {
            return;
        }
        // A repeated call stops the previous loop and builds a fresh set, so chains do not pile up.
        animatorSet.removeAllListeners();
        // Listeners are removed first because cancel also fires onAnimationEnd, which would
        // otherwise start the old set again.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<Animator>();
        ViewGroup parent = (ViewGroup) loaderLayout.findViewById(R.id.layout_loader);
        int count = parent.getChildCount();
        // The first and last children are skipped: with 5 children only indices 1, 2 and 3
        // animate, and with 2 or fewer nothing does.
        for (int i = 1; i < count - 1; i++) {
            final View child = parent.getChildAt(i);
            // Children start gone so each one appears only when its own animation begins.
            child.setVisibility(View.GONE);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",0f,1f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",0f,1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child,scaleX,scaleY);
            animator.setInterpolator(interpolator);
            animator.setDuration(600);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    child.setVisibility(View.VISIBLE);
                }
                @SuppressLint("NewApi")
				@Override
                public void onAnimationEnd(Animator animation) {
                    // The finished child hides and its background is copied to the back view,
                    // which shows it until the next child ends.
                    child.setVisibility(View.INVISIBLE);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    	backView.setBackground(child.getBackground());
                    else
                    	backView.setBackgroundDrawable(child.getBackground());
                }
            });
            animators.add(animator);
        }
        // Sequential play runs one child at a time, so three animated children take about 1800 ms
        // per cycle.
        animatorSet.playSequentially(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end listener is what makes the loop endless.
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    public void setBackgroundInivisible() {
        FrameLayout frameLayout = (FrameLayout) loaderLayout.findViewById(R.id.layout_loader);
        // Clears only the inner loader frame's background, not this widget's own.
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before cancel here too, so detaching does not restart the loop.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        super.onDetachedFromWindow();
    }
}
