/*
 * Shows a gem with a shine image that flashes at a random corner in an endless loop. Attaching to
 * a window queues startShineAnimation. Each run moves the shine to one of four corners, using
 * margins from dimension resources, and plays gem_shine after a 5000 ms delay. When a run ends the
 * shine is scaled to zero, moved again and the same Animation object is restarted. Detaching
 * clears the shine's animation.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.core.R;

import java.util.Random;

public class ShiningGemWidget extends RelativeLayout {

    /**
     * Corners the shine can appear at; getRandomPosition picks among all of them, so a new
     * constant also needs a case in getDensityForPosition or it falls to the default.
     */
    private enum Position {
        TopLeft, TopRight, BottomLeft, BottomRight,
    }

    /**
     * Delay in milliseconds before each shine run, reapplied after every reset.
     */
    public static final int ANIMATION_START_OFFSET = 5000;

    private Random random = new Random();
    private ImageView gemShine;

    public ShiningGemWidget(Context context) {
        this(context, null);
    }

    public ShiningGemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        (((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.widget_shining_gem, this, true);
        this.gemShine = (ImageView) this.findViewById(R.id.gem_icon_shine);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting runs the start from the view's message queue after attach has finished, not
        // inside the callback.
        this.post(new Runnable() {
            @Override
            public void run() {
                startShineAnimation();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.gemShine.clearAnimation();
    }

    public void startShineAnimation() {
        this.randomizePositionOfShine();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.gem_shine);
        animation.setStartOffset(ANIMATION_START_OFFSET);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The previous run ends with the shine at scale zero, so it is made full size
                // again as each run begins.
                gemShine.setScaleX(1);
                gemShine.setScaleY(1);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gemShine.setScaleX(0);
                gemShine.setScaleY(0);
                // Resetting lets the same instance play again; the offset is set once more before
                // the restart.
                animation.reset();
                randomizePositionOfShine();
                animation.setStartOffset(ANIMATION_START_OFFSET);
                gemShine.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.gemShine.startAnimation(animation);
    }

    private void randomizePositionOfShine() {
        // Fresh parameters replace any set by the layout, keeping only wrap-content size and the
        // chosen margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Pair<Float, Float> pairPosition = getDensityForPosition(getRandomPosition());
        // intValue truncates the pixel value, so a margin of 12.75 becomes 12.
        layoutParams.leftMargin = pairPosition.first.intValue();
        layoutParams.topMargin = pairPosition.second.intValue();
        this.gemShine.setLayoutParams(layoutParams);
    }

    private Pair<Float, Float> getDensityForPosition(Position toWhére) {
        switch (toWhére) {
            case TopLeft:
                return new Pair<>(dimen(R.dimen.gem_shine_topLeft_margin_left), dimen(R.dimen.gem_shine_topLeft_margin_top));
            case TopRight:
                return new Pair<>(dimen(R.dimen.gem_shine_topRight_margin_left), dimen(R.dimen.gem_shine_topRight_margin_top));
            case BottomRight:
                return new Pair<>(dimen(R.dimen.gem_shine_bottomRight_margin_left), dimen(R.dimen.gem_shine_bottomRight_margin_top));
            case BottomLeft:
                return new Pair<>(dimen(R.dimen.gem_shine_bottomLeft_margin_left), dimen(R.dimen.gem_shine_bottomLeft_margin_top));
            default:
                // Gives the method a return on every path; it uses the TopLeft margins.
                return new Pair<>(dimen(R.dimen.gem_shine_topLeft_margin_left), dimen(R.dimen.gem_shine_topLeft_margin_top));
        }
    }

    private float dimen(int id) {
        return getResources().getDimension(id);
    }

    private Position getRandomPosition() {
        Position[] values = Position.values();
        // nextInt(4) picks 0 to 3 with equal chance, so the same corner can come up twice in a
        // row.
        int value = random.nextInt(values.length);
        return values[value];
    }
}
