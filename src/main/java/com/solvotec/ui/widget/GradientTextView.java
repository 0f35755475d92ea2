/*
 * Text view whose glyphs are painted with a three-colour horizontal gradient that scrolls without
 * end. When onLayout sees a new content width, init builds a mirrored gradient one width long and
 * an ObjectAnimator that drives the startX property from 0 to twice that width. Each setStartX
 * moves the shader through translationMatrix and redraws. animationPlaying holds the wanted state,
 * and play, stop and attaching or detaching from a window start or cancel the animator to match
 * it.
 */
package com.solvotec.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.solvotec.ui.core.typeface.GothamTextView;

public class GradientTextView extends GothamTextView {

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ObjectAnimator finds setStartX from this property name by reflection, so the name and the
     * setter must stay in step.
     */
    public static final String PROPERTY_START_X = "startX";

    private static final int[] colors = {
            0xFF00DD76,
            0xFF00B8DC,
            0xFFA55DE8,
    };

    private Shader textShader;
    private Matrix translationMatrix;
    private int width = 0;
    private int start = 0;
    /**
     * Milliseconds for one full scroll of the gradient.
     */
    private int duration = 2000;
    /**
     * Starts true, but no animator exists until the first layout with a positive content width.
     */
    private boolean animationPlaying = true;
    private ObjectAnimator animation;

    {
        translationMatrix = new Matrix();
    }

    private void init() {
        // The old animator is cancelled so that a change of width cannot leave two animators
        // moving the shader.
        if (animation != null) {
            animation.cancel();
        }
        // With MIRROR tiling, one period of the pattern is twice the width. For a width of 300 the
        // gradient runs over 0..300 and reflected over 300..600, so the 0..600 shift lands back on
        // the same pattern and each restart has no visible jump.
        textShader = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.MIRROR);
        getPaint().setShader(textShader);
        animation = ObjectAnimator.ofInt(this, PROPERTY_START_X, 0, width << 1);
        animation.setDuration(duration);
        animation.setRepeatMode(ObjectAnimator.RESTART);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        if (animationPlaying) {
            animation.start();
        }
    }

    private void updateGradient() {
        // Before the first layout there is no shader to move, so the new offset is only stored.
        if (textShader != null) {
            translationMatrix.setTranslate(start, 0);
            textShader.setLocalMatrix(translationMatrix);
            invalidate();
        }
    }

    public int getStartX() {
        return start;
    }

    public void setStartX(int start) {
        this.start = start;
        updateGradient();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        if (animation != null) {
            animation.setDuration(duration);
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
        // The endless animator is stopped while the view is off the window; onAttachedToWindow
        // starts it again if animationPlaying is still set.
        if (animation != null) {
            animation.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left - getPaddingLeft() - getPaddingRight();
        // Zero widths and unchanged widths are skipped, so ordinary relayouts do not rebuild the
        // shader or restart the animation.
        if (w > 0 && w != width) {
            this.width = w;
            init();
        }
    }
}
