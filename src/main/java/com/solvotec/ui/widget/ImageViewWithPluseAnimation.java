/*
 * playAnimation creates a single scale animator on first use and keeps it for later calls;
 * stopAnimation cancels it and sets the scale back to 1.
 */
package com.solvotec.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that pulses (grows and shrinks again, over and over) while its animation plays.
 */
public class ImageViewWithPluseAnimation extends ImageView {
    private static final float PULSE_SCALE = 1.2f;
    private static final long PULSE_DURATION = 500;

    private ObjectAnimator pulse;

    public ImageViewWithPluseAnimation(Context context) {
        super(context);
    }

    public ImageViewWithPluseAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(int drawableResId) {
        setImageResource(drawableResId);
    }

    public void playAnimation() {
        if (pulse == null) {
            pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, PULSE_SCALE),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, PULSE_SCALE));
            pulse.setDuration(PULSE_DURATION);
            // INFINITE with REVERSE runs the scale from 1 to 1.2 in 500 ms and back in another 500
            // ms. One full pulse therefore takes 1000 ms, and it repeats until cancelled.
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
        }
        // A second playAnimation call while the pulse runs leaves it running instead of restarting
        // it from scale 1.
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
        }
        // cancel leaves the scale wherever it stopped, so it is reset here by hand; this also
        // works if playAnimation was never called.
        setScaleX(1f);
        setScaleY(1f);
    }
}
