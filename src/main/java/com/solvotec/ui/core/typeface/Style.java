/*
 * Collects color, typeface and click spans in fixed slots through chainable setters, then attaches
 * all of them to one range of a Spannable.
 */
package com.solvotec.ui.core.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

import java.util.List;

public class Style {

    protected static final int COLOR = 0;

    protected static final int TYPEFACE = 1;

    protected static final int ON_CLICK = 2;

    /**
     * Keyed by COLOR, TYPEFACE or ON_CLICK, so setting a slot twice replaces the earlier span.
     */
    protected final SparseArray<CharacterStyle> styles = new SparseArray<CharacterStyle>();

    public Style color(final int color) {
        styles.put(COLOR, new ForegroundColorSpan(color));
        return this;
    }

    public Style typeface(final Typeface typeface) {
        styles.put(TYPEFACE, new CustomTypefaceSpan(typeface));
        return this;
    }

    public Style typeface(final Context context, FontManager.FontName fontName) {
        styles.put(TYPEFACE, new CustomTypefaceSpan(FontManager.getTypeface(context, fontName)));
        return this;
    }

    public Style onClick(final Typeface typeface, final int color, final CustomClickableSpan.SpanClickHandler spanClickHandler,
                  final Object tag) {
        styles.put(ON_CLICK, new CustomClickableSpan(spanClickHandler, tag, typeface, color));
        return this;
    }

    /**
     * Returns this so a builder chain can end by appending the style to the list that
     * SpannableFactory reads by position.
     */
    public Style addTo(final List<Style> styleList) {
        styleList.add(this);
        return this;
    }

    public void apply(final Spannable spannable, final SpannableFactory.Indices indices) {
        // Attaches the span instances stored in this Style, so applying one Style to several
        // spannables attaches the same objects to each.
        for(int i = 0, size = styles.size(); i < size; ++i) {
            final CharacterStyle thisStyle = styles.valueAt(i);
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the style,
            // but text inserted at its end does not.
            spannable.setSpan(thisStyle, indices.startIndex, indices.endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
