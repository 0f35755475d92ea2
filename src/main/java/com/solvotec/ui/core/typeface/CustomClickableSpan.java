/*
 * Clickable text span that draws its range in a fixed color and typeface without underline. When
 * the range is tapped, it passes a caller-supplied tag to a handler.
 */
package com.solvotec.ui.core.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomClickableSpan extends ClickableSpan {

    private final int color;

    public interface SpanClickHandler {
        void onClick(Object tag);
    }

    private final Typeface typeface;

    private SpanClickHandler spanClickHandler;

    private Object tag;

    public CustomClickableSpan(SpanClickHandler spanClickHandler, Object tag, Typeface typeface, int color) {
        this.typeface = typeface;
        this.spanClickHandler = spanClickHandler;
        this.tag = tag;
        this.color = color;
    }

    @Override
    public void updateDrawState(final TextPaint drawState) {
        apply(drawState);
    }

    private void apply(final Paint paint) {
        paint.setColor(color);

        final Typeface oldTypeface = paint.getTypeface();
        final int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
        // Keeps only the bold or italic bits that the old typeface had and the new one lacks, then
        // fakes them. For example, old BOLD_ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, so only
        // the skew is added.
        final int styleToApply = oldStyle & ~typeface.getStyle();
        if ((styleToApply & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((styleToApply & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With a null handler the span still styles its text but ignores taps.
        if (spanClickHandler != null) {
            spanClickHandler.onClick(tag);
        }
    }
}
