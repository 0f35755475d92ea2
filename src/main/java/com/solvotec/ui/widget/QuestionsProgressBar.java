/*
 * Shows a percentage as a bar filled by the view's background, with a rounded label such as "45%"
 * next to the fill edge. setValue sets the fill and re-runs onSizeChanged, which places a label
 * box whose right edge is textPadding left of the fill edge. If that box would start left of
 * textPadding, the label becomes the view's own text; otherwise onDraw paints it in white inside
 * the fill. The label string is assigned only by setValue, and onSizeChanged reads it outside edit
 * mode.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;

public class QuestionsProgressBar extends GothamTextView {

    /**
     * Full scale of the value, so a value of 100 maps to a clip level of 10000.
     */
    private static final int MAX_VALUE = 100;

    private String text;

    private double value;

    private float textPadding;

    private Rect textBorders = new Rect();

    private Rect textBounds = new Rect();

    public QuestionsProgressBar(Context context) {
        super(context);
        init();
    }


    public QuestionsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public QuestionsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
        textPadding = getResources().getDimension(R.dimen.percent_right_margin);
    }

    public synchronized void setValue(double value) {
        this.value = value;
        this.text = Math.round(value) + "%";
        final Drawable mainDrawable = ((LayerDrawable) this.getBackground()).getDrawable(1);
        // ClipDrawable levels run from 0 to 10000, so a value of 45 gives (10000 * 45) / 100 =
        // 4500 and shows 45% of the second background layer.
        int currentSate = (int) ((10000f * value) / MAX_VALUE);
        ((ClipDrawable) mainDrawable).setLevel(currentSate);
        drawableStateChanged();
        requestLayout();
        // Before the first layout the width is 0 and the framework calls onSizeChanged itself
        // later, so the label is only placed here once a size exists.
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        double rateOfFill = this.value / MAX_VALUE;
        // Fill edge in pixels less the padding; with value 50, w 400 and textPadding 10, textX is
        // 190.
        double textX = rateOfFill * w - textPadding;

        if (!this.isInEditMode()) {

            TextPaint textPaint = this.getPaint();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            float textY = h / 2f;
            float startY = textY - textBounds.height() / 2f;
            float endY = textY + textBounds.height() / 2f;

            textBorders.set((int) (textX - textBounds.width()), (int) (startY), (int) textX, (int) (endY));

            // A box starting left of textPadding means the fill is too narrow to hold the label,
            // so it is shown as normal text; otherwise normal text is cleared and onDraw paints
            // the label inside the fill.
            if (this.textBorders.left < textPadding) {
                this.setText(this.text);
            } else {
                this.setText("");
            }
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if (this.textBorders.left > textPadding) {
            TextPaint textPaint = getPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawText(text, this.textBorders.left, this.textBorders.bottom, textPaint);
        }
    }
}
