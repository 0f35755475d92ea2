/*
 * Draws either the parent's ordinary image or a decoded GIF that takes its place. setBytes
 * installs the movie and setImageDrawable drops it, and onDraw chooses its path by whether a movie
 * is present. startAnimation records a start time, from which onDraw derives each frame, asking
 * for the next draw while animating.
 */
package com.solvotec.ui.core.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * The tintable image view of a feed card's picture. Besides a plain image it shows a GIF given as
 * bytes, scaled to fit, looping while its animation runs and still on its first frame otherwise.
 */
public class TintableGifImageView extends TintableImageView {
    /**
     * Null when no GIF is shown or the bytes could not be decoded; onDraw then draws the plain
     * image.
     */
    private Movie movie;
    private long animationStart;
    private boolean animating;

    public TintableGifImageView(Context context) {
        super(context);
    }

    public TintableGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        // A new GIF starts stopped, showing its first frame.
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        animating = false;
        invalidate();
    }

    public void startAnimation() {
        // Without a movie there is nothing to play, so the flag stays false.
        if (movie != null) {
            animating = true;
            animationStart = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopAnimation() {
        animating = false;
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A plain drawable replaces the GIF; otherwise onDraw would keep drawing the movie instead
        // of it.
        movie = null;
        animating = false;
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            super.onDraw(canvas);
            return;
        }
        int duration = movie.duration();
        // The frame time wraps around the duration: started 2500 ms ago with a 1000 ms GIF gives
        // 500; stopped or zero-length gives 0, the first frame.
        movie.setTime(animating && duration > 0 ? (int) ((SystemClock.uptimeMillis() - animationStart) % duration) : 0);
        // The smaller ratio fits the whole GIF: a 200x100 view and a 50x50 GIF give min(4, 2) = 2,
        // a 100x100 picture offset by (50, 0) to centre it.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (animating) {
            // Asks for another draw on the next display frame, which keeps the loop going until
            // stopAnimation.
            postInvalidateOnAnimation();
        }
    }
}
