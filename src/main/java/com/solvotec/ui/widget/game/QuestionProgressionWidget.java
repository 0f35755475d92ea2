/*
 * Draws a pill-shaped progress bar: a rounded track in the primary color, a fill in the inset
 * color whose length follows a 0–100 progress value, and an optional white gradient highlight.
 * onSizeChanged works out every rectangle and rebuilds the gradient from the view size. After
 * that, setProgress only moves the fill's right edge and setOffset only shifts the highlight, and
 * each asks for a redraw. The two string constants match the setter names setProgress and
 * setOffset, the form ObjectAnimator uses to find a property by name.
 */
package com.solvotec.ui.widget.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solvotec.ui.R;

public class QuestionProgressionWidget extends View{

    public static final String PROPERTY_OFFSET = "offset";
    public static final String PROPERTY_PROGRESS = "progress";

    /**
     * inset is the gap between track edge and fill, lineWidth the fill's height, and blockWidth
     * the length of the highlight.
     */
    float inset, lineWidth, blockWidth;
    int primaryColor;
    int insetColor;
    int progress;
    float offset;

    RectF bgRightRect = new RectF();
    RectF bgLeftRect = new RectF();
    RectF bgRect = new RectF();

    RectF insetRightRect = new RectF();
    RectF insetLeftRect = new RectF();
    RectF insetRect = new RectF();

    Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint insetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LinearGradient gradient;

    Matrix matrix = new Matrix(); // transform matrix

    private boolean isGradientVisible;

    private static final String LOGTAG = "QuestionProgressionWidget";

    public QuestionProgressionWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public QuestionProgressionWidget(Context context, AttributeSet attrs, int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public QuestionProgressionWidget(Context context) {
        this(context, null);
    }

    public QuestionProgressionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes the TypedArray defaults never apply, so inset stays 0 and both colors
        // stay 0, which is fully transparent.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.widget_question_progression, 0, 0);
            try {
                inset = a.getDimension(R.styleable.widget_question_progression_inset, 0);
                insetColor = a.getColor(R.styleable.widget_question_progression_inset_color, Color.WHITE);
                primaryColor = a.getColor(R.styleable.widget_question_progression_primary_color, Color.BLACK);
            }
            finally {
                a.recycle();
            }
        }
        bgPaint.setColor(primaryColor);
        insetPaint.setColor(insetColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With h = 24 and inset = 3 the fill is 18 px high.
        lineWidth = h - inset - inset;

        // The end caps are h-by-h squares, so the arcs drawn in them are half circles of radius
        // h/2. For w = 200 and h = 24 the left cap spans 0–24, the right 176–200 and the straight
        // part 12–188.
        bgLeftRect.set(0, 0, h, h);
        bgRightRect.set(w - h, 0, w, h);
        bgRect.set(h / 2, 0, w - h / 2, h);

        insetLeftRect.set(inset, inset, h, h - inset);
        insetRightRect.set(w - h, inset, w - inset, h - inset);
        // The fill width follows the stored progress, so a size change keeps the current fill.
        insetRect.set(h / 2, inset, h / 2 + (w - h) * progress / 100, h - inset);

        createBlocks(w, h);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before the first layout width and height are 0, so the edge becomes 0; onSizeChanged
        // later rebuilds it from the stored progress.
        insetRect.right = getHeight() / 2 + (getWidth() - getHeight()) * progress / 100;
        this.invalidate();
        Log.d(LOGTAG, "progress :" + progress);
    }

    private void createBlocks(int width, int height) {
        // The highlight is h * 38 / 24 long, 38 px at h = 24. It is solid white for its first 1/19
        // (2 px there), then steps to half-transparent white and fades to fully transparent at its
        // end.
        blockWidth = ((float) height) / 24f * 38f;
        int[] colors = {Color.WHITE, Color.WHITE, 0x80FFFFFF, 0x00FFFFFF};
        float[] positions = {0, 1f/19, 1f/19, 1};
        // The gradient is defined from h/2, where the drawn line starts at offset 0. setOffset
        // moves the line and the shader's local matrix by the same amount, so the colors stay
        // aligned with the line.
        gradient = new LinearGradient(getHeight() / 2, 0, getHeight() / 2 + blockWidth, 0, colors, positions,
                Shader.TileMode.CLAMP);
        gradient.setLocalMatrix(matrix);
        blockPaint.setShader(gradient);
        blockPaint.setStrokeWidth(lineWidth);
        blockPaint.setDither(true);
        // The gradient now exists, so this offset is applied; h/2 makes the line start at x = h.
        setOffset(height / 2);
    }

    public void setOffset(float offset) {
        // Before the first onSizeChanged there is no gradient, and the value is dropped, not
        // stored.
        if (this.gradient != null) {
            this.offset = offset;
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order matters: track first, then the highlight, then the fill painted over both.
        canvas.drawArc(bgLeftRect, 90, 180, true, bgPaint);
        canvas.drawArc(bgRightRect, -90, 180, true, bgPaint);
        canvas.drawRect(bgRect, bgPaint);

        if (isGradientVisible) {
            canvas.drawLine(getHeight()/2 + offset, getHeight()/2, getHeight()/2 + offset + blockWidth, getHeight()/2, blockPaint);
        }
        // The left fill cap is drawn only when the fill has positive width, so progress 0 shows an
        // empty track.
        if(0 < insetRect.width()) {
            canvas.drawArc(insetLeftRect, 90, 180, true, insetPaint);
            canvas.drawRect(insetRect, insetPaint);
        }
        // The right fill cap appears only when the fill covers the whole straight part: with w =
        // 200 and h = 24, progress 100 gives a width of 176, equal to 200 − 24.
        if(getWidth()-getHeight() == insetRect.width()){
            canvas.drawArc(insetRightRect, -90, 180, true, insetPaint);
        }
    }

    public void setGradientVisible(boolean isGradientVisible) {
        // No redraw is requested here; the change shows on the next redraw, such as one caused by
        // setOffset or setProgress.
        this.isGradientVisible = isGradientVisible;
    }

    public boolean isGradientVisible() {
        return this.isGradientVisible;
    }

    public float getBlockWidth() {
        return blockWidth;
    }
}
