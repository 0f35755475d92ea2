package com.solvotec.ui.core.typeface;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws its text in a given typeface, and, where given, a text size (0 keeps the
 * size) and a colour.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final int textSize;
    private final Typeface typeface;
    private final Integer color;

    public CustomTypefaceSpan(Typeface typeface) {
        this.textSize = 0;
        this.typeface = typeface;
        this.color = null;
    }

    public CustomTypefaceSpan(int textSize, Typeface typeface, int color) {
        this.textSize = textSize;
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
        if (color != null) {
            paint.setColor(color);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
    }
}
