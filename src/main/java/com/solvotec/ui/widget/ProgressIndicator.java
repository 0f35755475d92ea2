/*
 * Custom view that draws two filled bars, a secondary one behind the main one. Each bar's length
 * is progress or secondaryProgress as a fraction of max, along a horizontal or vertical axis. The
 * value setters store a value and call calculateSize, which recomputes both rectangles from the
 * last measured width and height and invalidates. onMeasure repeats that calculation on each
 * measure pass, so values set before measurement take effect once a size is known. onDraw only
 * paints the precomputed rectangles, with rounded corners on API 21 and above when requested.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.solvotec.ui.R;

public class ProgressIndicator extends View {
    private static final String LOGTAG = ProgressIndicator.class.getSimpleName();
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final String PROPERTY_PROGRESS = "progress";
    public static final String PROPERTY_PROGRESS_COLOR = "progressColor";

    public static final String PROPERTY_SECONDARY_PROGRESS = "secondaryProgress";
    public static final String PROPERTY_SECONDARY_PROGRESS_COLOR = "secondaryProgressColor";

    private Paint mainProgressPaint;
    private Paint secondaryProgressPaint;

    /**
     * HORIZONTAL (0) or VERTICAL (1); the size calculations treat any other value as vertical.
     */
    private int orientation = HORIZONTAL;
    /**
     * Defaults to 0, which makes the size calculations return early; nothing is drawn until setMax
     * is called and the view has been measured.
     */
    private int max;
    private int progress;
    private int secondaryProgress;
    private boolean directionInverted = false;
    /**
     * Last measured size in pixels, 0 until onMeasure runs.
     */
    private float width;
    private float height;
    /**
     * The progress and secondaryProgress rectangle fields are passed to drawRect as left, top,
     * right and bottom, so the Width and Height fields hold the right and bottom edges, not
     * extents.
     */
    private float progressTop;
    private float progressLeft;
    private float progressWidth;
    private float progressHeight;
    private float secondaryProgressTop;
    private float secondaryProgressLeft;
    private float secondaryProgressWidth;
    private float secondaryProgressHeight;
    private boolean drawRoundRectProgressbar = false;

    /**
     * Does not invalidate, so the change appears on the next redraw.
     */
    public void setDrawRoundRectProgressbar(boolean drawRoundRectProgressbar) {
        this.drawRoundRectProgressbar = drawRoundRectProgressbar;
    }

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The fallback colors are set first so that views created in code without attrs still get
     * opaque colors; XML attributes override them.
     */
    public void init(AttributeSet attrs) {
        mainProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainProgressPaint.setStyle(Paint.Style.FILL);

        secondaryProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryProgressPaint.setStyle(Paint.Style.FILL);

        mainProgressPaint.setColor(0xFF333333);
        secondaryProgressPaint.setColor(0xFFCCCCCC);

        if (attrs != null) {
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.widget_progress_indicator, 0, 0);
            try {
                orientation = a.getInt(R.styleable.widget_progress_indicator_orientation, HORIZONTAL);
                directionInverted = a.getBoolean(R.styleable.widget_progress_indicator_direction_inverted, false);
                mainProgressPaint.setColor(a.getColor(R.styleable.widget_progress_indicator_progress_color, 0xFF333333));
                secondaryProgressPaint.setColor(a.getColor(R.styleable.widget_progress_indicator_secondary_progress_color, 0xFFCCCCCC));
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    public void setProgressColor(int color) {
        mainProgressPaint.setColor(color);
        invalidate();
    }

    public int getProgressColor() {
        return mainProgressPaint.getColor();
    }

    public void setSecondaryProgressColor(int color) {
        secondaryProgressPaint.setColor(color);
        invalidate();
    }

    public int getSecondaryProgressColor() {
        return secondaryProgressPaint.getColor();
    }

    /**
     * Unlike the value setters, this only invalidates; the rectangles keep the old orientation
     * until calculateSize runs from another setter or from onMeasure.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setMax(int max) {
        this.max = max;
        calculateSize();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        calculateSize();
    }

    public int getProgress() {
        return progress;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        calculateSize();
    }

    public int getSecondaryProgress() {
        return secondaryProgress;
    }

    public void setDirectionInverted(boolean directionInverted) {
        this.directionInverted = directionInverted;
        calculateSize();
    }

    public boolean isDirectionInverted() {
        return directionInverted;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the sizes from the measure specs directly, whatever their mode.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        calculateSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(drawRoundRectProgressbar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This drawRoundRect overload with float coordinates exists only from API 21,
                // which is why older devices fall back to square corners.
                canvas.drawRoundRect(secondaryProgressLeft, secondaryProgressTop, secondaryProgressWidth, secondaryProgressHeight, 100.0f, 100.0f, secondaryProgressPaint);
                canvas.drawRoundRect(progressLeft, progressTop, progressWidth, progressHeight, 100.0f, 100.0f, mainProgressPaint);
            } else {
                drawRectProgressbar(canvas);
            }
        } else {
            drawRectProgressbar(canvas);
        }
    }

    private void drawRectProgressbar(Canvas canvas) {
        // The secondary bar is drawn first so the main bar paints over it where the two overlap.
        canvas.drawRect(secondaryProgressLeft, secondaryProgressTop, secondaryProgressWidth, secondaryProgressHeight, secondaryProgressPaint);
        canvas.drawRect(progressLeft, progressTop, progressWidth, progressHeight, mainProgressPaint);
    }

    private void calculateSize() {
        calculateProgressSize();
        calculateSecondaryProgressSize();
        invalidate();
    }

    private void calculateProgressSize() {
        // A zero size or zero max skips the update, which also avoids dividing by zero; the values
        // from the previous calculation stay in place.
        if (width == 0 || height == 0 || max == 0)
            return;
        if (orientation == HORIZONTAL) {
            progressHeight = height;
            // Example: width 300, max 10 and progress 4 give a right edge of 300 / 10 * 4 = 120.
            progressWidth = width / max * progress;
        } else {
            progressHeight = height / max * progress;
            progressWidth = width;
        }
        // Inverted bars grow from the far end. In the example above, left becomes 300 - 120 = 180
        // and the right edge is reset to 300, so the bar spans 180 to 300. The vertical case fills
        // upward from the bottom in the same way.
        if (directionInverted) {
            progressLeft = width - progressWidth;
            progressTop = height - progressHeight;
            progressHeight = height;
            progressWidth = width;
        } else {
            progressLeft = 0;
            progressTop = 0;
        }
    }

    /**
     * Same calculation as calculateProgressSize, applied to secondaryProgress and its own fields.
     */
    private void calculateSecondaryProgressSize() {
        if (width == 0 || height == 0 || max == 0)
            return;
        if (orientation == HORIZONTAL) {
            secondaryProgressHeight = height;
            secondaryProgressWidth = width / max * secondaryProgress;
        } else {
            secondaryProgressHeight = height / max * secondaryProgress;
            secondaryProgressWidth = width;
        }
        if (directionInverted) {
            secondaryProgressLeft = width - secondaryProgressWidth;
            secondaryProgressTop = height - secondaryProgressHeight;
            secondaryProgressHeight = height;
            secondaryProgressWidth = width;
        } else {
            secondaryProgressLeft = 0;
            secondaryProgressTop = 0;
        }
    }

    /**
     * Chooses the main color from fixed bands of the given value, independent of max: below 25
     * red_primary, 25 to 49 orange_primary, 50 to 74 yellow_primary, 75 and above green_primary;
     * for example, 60 selects yellow_primary. The secondary color is always set to the white
     * resource, and the stored progress is not changed.
     */
    public void setDynamicProgressColor(Context ctx, int progress) {
        setSecondaryProgressColor(ctx.getResources().getColor(R.color.white));
        if (progress < 25) {
            setProgressColor(ctx.getResources().getColor(R.color.red_primary));
        } else if (progress < 50) {
            setProgressColor(ctx.getResources().getColor(R.color.orange_primary));
        } else if (progress < 75) {
            setProgressColor(ctx.getResources().getColor(R.color.yellow_primary));
        } else {
            setProgressColor(ctx.getResources().getColor(R.color.green_primary));
        }
    }
}
