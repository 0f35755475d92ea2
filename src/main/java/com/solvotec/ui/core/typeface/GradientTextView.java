/*
 * Text view whose glyphs are painted with a horizontal three-color gradient that scrolls across
 * the text in a loop. onLayout measures the content width and rebuilds the shader and an
 * ObjectAnimator, which drives setStartX by property name. Each step shifts the shader's local
 * matrix and redraws the view. The animationPlaying flag records the wanted state, and attach,
 * detach, play and stop start or cancel the animator to match it.
 */
package com.solvotec.ui.core.typeface;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class GradientTextView extends GothamTextView {

    /**
     * ObjectAnimator resolves this name to getStartX and setStartX, so renaming those methods
     * stops the animation.
     */
    public static final String PROPERTY_START_X = "startX";

    private static final int[] colors = {0xff00DD76, 0xff00B8DC, 0xffA55DE8};
    private Shader textShader;
    private Matrix translationMatrix;
    /**
     * Content width in pixels. It stays zero until the first layout, and no shader or animator
     * exists before then.
     */
    private int width = 0;
    private int start = 0;
    private int duration = 2000;
    private ObjectAnimator animation;
    /**
     * Starts true, so the gradient runs as soon as the view is laid out, unless stopAnimation was
     * called first.
     */
    private boolean animationPlaying = true;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        translationMatrix = new Matrix();
    }

    private void init() {
        // Cancels the animator built for a previous width before it is replaced.
        if (animation != null) {
            animation.cancel();
        }
        // MIRROR tiling reflects the gradient beyond width, so one repeat spans 2 * width. With
        // width 300, start runs from 0 to 600, which covers a full forward and backward cycle.
        textShader = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.MIRROR);
        getPaint().setShader(textShader);

        animation = ObjectAnimator.ofInt(this, PROPERTY_START_X, 0, width * 2);
        animation.setDuration(duration);
        animation.setRepeatMode(ObjectAnimator.RESTART);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());

        if (animationPlaying) {
            animation.start();
        }
    }

    private void updateGradient() {
        if (textShader != null) {
            // The shader is translated, not the text, so the colors move while the glyphs stay in
            // place.
            translationMatrix.setTranslate(start, 0);
            textShader.setLocalMatrix(translationMatrix);

            invalidate();
        }
    }

    @SuppressWarnings("unused")
    public int getStartX() {
        return start;
    }

    @SuppressWarnings("unused")
    public void setStartX(int value) {
        start = value;
        updateGradient();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        duration = value;
        if (animation != null) {
            // A running animator takes the new duration at once; before the first layout the value
            // is kept for init.
            animation.setDuration(value);
        }
    }

    public void playAnimation() {
        animationPlaying = true;
        if (animation != null && !animation.isRunning()) {
            animation.start();
        }
    }

    public void stopAnimation() {
        animationPlaying = false;
        if (animation != null && animation.isRunning()) {
            animation.cancel();
        }
    }

    public boolean isAnimationPlaying() {
        return animationPlaying;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationPlaying && animation != null && !animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelled on detach. onAttachedToWindow restarts it if animationPlaying is still true.
        if (animation != null) {
            animation.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only the content area counts, and a rebuild happens only when this positive width
        // changes, so relayouts at the same width keep the running animation.
        int newWidth = right - left - getPaddingLeft() - getPaddingRight();
        if (newWidth > 0 && newWidth != width) {
            width = newWidth;
            init();
        }
    }
}
