/*
 * Draws a stroked caret into a bitmap and attaches it as the top or bottom compound drawable of
 * this text view, while an alpha animation makes the view pulse. Pointer settings start at
 * built-in defaults, are then overridden by XML attributes, and can be changed later through
 * setters. Each setter rebuilds the bitmap through redrawPointer. The pulse starts during
 * construction, can be stopped and restarted, and is cancelled when the view is detached.
 */
package com.solvotec.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.widget.TranslatedGothamTextView;

public class PointerTextView extends TranslatedGothamTextView {
    private static final int DEFAULT_POINTER_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_POINTER_WIDTH = 150;
    private static final float DEFAULT_POINTER_STROKE_WIDTH = 5.0f;
    private static final int DEFAULT_POINTER_DIRECTION = 1;
    public static final int POINTER_UP = 0;
    public static final int POINTER_DOWN = 1;
    private int pointerDirection;
    private int pointerColor;
    private int pointerWidth;
    private int pointerHeight;
    private float pointerStokeWidth;
    private Paint pointerPaint;
    private ObjectAnimator alphaAnimation;

    public PointerTextView(final Context context) {
        super(context);
        init(null);
    }

    public PointerTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PointerTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        // These values equal the DEFAULT_ constants; -1 is the int form of 0xFFFFFFFF, which is
        // opaque white.
        this.pointerDirection = 1;
        this.pointerColor = -1;
        this.pointerWidth = 150;
        this.pointerStokeWidth = 5.0f;
        // Attributes must be read before the paint is configured, so the paint picks up the XML
        // color and stroke width.
        getValuesFromAttrs(attrs);
        this.pointerPaint = new Paint();
        this.pointerPaint.setStyle(Paint.Style.STROKE);
        this.pointerPaint.setStrokeWidth(pointerStokeWidth);
        this.pointerPaint.setColor(pointerColor);
        redrawPointer();

        // Fades alpha from its current value down to 0.25 over 1.5 seconds, then reverses, and
        // repeats without end. It starts here, before the view is attached.
        alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", .25f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimation.start();
    }

    private void getValuesFromAttrs(final AttributeSet attrs) {
        if (attrs != null) {
            // No default style attribute or resource is given. Each fallback below matches the
            // constructor default, and a height of 0 means the height is derived from the width.
            final TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.widget_pointer_text_view, 0,
                    0);
            try {
                this.pointerColor = a.getColor(R.styleable.widget_pointer_text_view_pointer_color, -1);
                this.pointerWidth = a.getDimensionPixelSize(R.styleable.widget_pointer_text_view_pointer_width, 150);
                this.pointerHeight = a.getDimensionPixelSize(R.styleable.widget_pointer_text_view_pointer_height, 0);
                this.pointerStokeWidth = a.getDimension(R.styleable.widget_pointer_text_view_pointer_stroke_width, 5.0f);
                this.pointerDirection = a.getInt(R.styleable.widget_pointer_text_view_pointer_direction, 1);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    private void redrawPointer() {
        // A zero or negative width creates no bitmap and leaves any pointer already attached
        // unchanged.
        if (pointerWidth <= 0) {
            return;
        }
        // Example: width 150 and stroke 5 with no height set gives 150 / 4 = 37 by integer
        // division, plus 5, which is 42 pixels.
        final int height = (pointerHeight > 0) ? pointerHeight : calculateHeightFromWidth();
        final Bitmap bitmap = Bitmap.createBitmap(pointerWidth, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Path path = new Path();
        // The stroke is centred on the path, so insetting by half the stroke keeps its outer edge
        // inside the bitmap.
        final float defaultOffset = pointerStokeWidth / 2;
        // Any direction other than POINTER_UP draws downward. For an upward caret of 150 by 42
        // with stroke 5, the path runs (2.5, 39.5) to (75, 2.5) to (147.5, 39.5).
        if (pointerDirection == POINTER_UP) {
            path.setLastPoint(defaultOffset, (height - defaultOffset));
            path.lineTo(pointerWidth / 2, defaultOffset);
            path.lineTo((pointerWidth - defaultOffset), (height - defaultOffset));
        } else {
            path.setLastPoint(defaultOffset, defaultOffset);
            path.lineTo(pointerWidth / 2, (height - defaultOffset));
            path.lineTo((pointerWidth - defaultOffset), defaultOffset);
        }
        canvas.drawPath(path, pointerPaint);
        setPointer(new BitmapDrawable(getResources(), bitmap));
    }

    private int calculateHeightFromWidth() {
        return (int) (pointerWidth / 4 + pointerStokeWidth);
    }

    /**
     * Updates the text view drawables to include the given pointer.
     *
     * @param pointer the pointer.
     */
    private void setPointer(final Drawable pointer) {
        // Compound drawable slots are left, top, right and bottom, in that order. Only the top or
        // bottom slot is replaced, and the other three keep their drawables.
        if (pointerDirection == POINTER_UP) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], pointer, getCompoundDrawables()[2],
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2],
                    pointer);
        }
    }

    public int getPointerDirection() {
        return pointerDirection;
    }

    public void setPointerDirection(final int pointerDirection) {
        // Only the change between up and any other value moves the pointer to another slot. The
        // old slot is cleared first, or the previous pointer would stay there.
        if ((this.pointerDirection == POINTER_UP) != (pointerDirection == POINTER_UP)) {
            setPointer(null);
        }
        this.pointerDirection = pointerDirection;
        redrawPointer();
    }

    public int getPointerColor() {
        return pointerColor;
    }

    /**
     * The paint is updated before the redraw because redrawPointer strokes with this paint.
     */
    public void setPointerColor(final int pointerColor) {
        this.pointerColor = pointerColor;
        this.pointerPaint.setColor(pointerColor);
        redrawPointer();
    }

    public int getPointerWidth() {
        return pointerWidth;
    }

    public void setPointerWidth(final int pointerWidth) {
        this.pointerWidth = pointerWidth;
        redrawPointer();
    }

    public int getPointerHeight() {
        return pointerHeight;
    }

    public void setPointerHeight(final int pointerHeight) {
        this.pointerHeight = pointerHeight;
        redrawPointer();
    }

    public float getPointerStokeWidth() {
        return pointerStokeWidth;
    }

    public void setPointerStokeWidth(final float pointerStokeWidth) {
        this.pointerStokeWidth = pointerStokeWidth;
        this.pointerPaint.setStrokeWidth(pointerStokeWidth);
        redrawPointer();
    }

    public void startAnimation() {
        // The guard keeps start from restarting an animation that is already running.
        if (alphaAnimation != null && !alphaAnimation.isRunning()) {
            alphaAnimation.start();
        }
    }

    public void stopAnimation() {
        if (alphaAnimation != null && alphaAnimation.isRunning()) {
            alphaAnimation.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator from driving a view that is off screen. Alpha
        // stays at whatever value it had reached, and startAnimation can resume the pulse after
        // the view is attached again.
        if(alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation.removeAllListeners();
        }
    }

    public boolean isAnimationRunning() {
        // Every constructor calls init, which assigns alphaAnimation, so this call needs no null
        // check.
        return alphaAnimation.isRunning();
    }
}
