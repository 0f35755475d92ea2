/*
 * Shows a tournament coin with a shine image that flashes at a random corner, repeating for as
 * long as the loop runs. Attaching to a window queues startShineAnimation, which places the shine
 * at one of four corners and plays gem_shine after 3000 ms. At the end of each run the shine
 * shrinks to zero, moves to a new random corner and the same Animation object starts again. It
 * reuses the gem's animation and corner margin resources. Detaching clears the animation on the
 * shine.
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

public class ShiningTournamentCoinWidget extends RelativeLayout {

    /**
     * Corners the shine can use; every constant is a candidate for getRandomPosition, so each one
     * needs a case in getDensityForPosition to get its own margins.
     */
    private enum Position {
        TopLeft, TopRight, BottomLeft, BottomRight,
    }

    /**
     * Milliseconds the shine waits before each run, set again after every reset.
     */
    public static final int ANIMATION_START_OFFSET = 3000;

    private Random random = new Random();
    private ImageView tournamentShine;

    public ShiningTournamentCoinWidget(Context context) {
        this(context, null);
    }

    public ShiningTournamentCoinWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        (((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.widget_shining_tournament_coin, this, true);
        this.tournamentShine = (ImageView) this.findViewById(R.id.tournament_icon_shine);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The start is posted so it runs from the view's message queue once attaching is complete.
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
        this.tournamentShine.clearAnimation();
    }

    public void startShineAnimation() {
        this.randomizePositionOfShine();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.gem_shine);
        animation.setStartOffset(ANIMATION_START_OFFSET);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Restores full size, since the end of the previous run left the shine at scale
                // zero.
                tournamentShine.setScaleX(1.f);
                tournamentShine.setScaleY(1.f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tournamentShine.setScaleX(.0f);
                tournamentShine.setScaleY(.0f);
                // Reset makes the finished instance playable again, and the offset is reapplied
                // before it restarts.
                animation.reset();
                randomizePositionOfShine();
                animation.setStartOffset(ANIMATION_START_OFFSET);
                tournamentShine.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        this.tournamentShine.startAnimation(animation);
    }

    private void randomizePositionOfShine() {
        // New parameters replace the layout's own, with wrap-content size and only the two chosen
        // margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Pair<Float, Float> pairPosition = getDensityForPosition(getRandomPosition());
        // intValue drops the fraction of the pixel margin, so 8.5 becomes 8.
        layoutParams.leftMargin = pairPosition.first.intValue();
        layoutParams.topMargin = pairPosition.second.intValue();
        this.tournamentShine.setLayoutParams(layoutParams);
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
            // Lets every path return a value; it falls back to the TopLeft margins.
            default:
                return new Pair<>(dimen(R.dimen.gem_shine_topLeft_margin_left), dimen(R.dimen.gem_shine_topLeft_margin_top));
        }
    }

    private float dimen(int id) {
        return getResources().getDimension(id);
    }

    private Position getRandomPosition() {
        Position[] values = Position.values();
        // nextInt(4) returns 0 to 3 evenly, so a corner may repeat on consecutive runs.
        int value = random.nextInt(values.length);
        return values[value];
    }
}
