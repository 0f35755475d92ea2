/*
 * Styles a text range with the highlight typeface and colour. It encodes itself as
 * "HighlightStyle;start;end" and can be rebuilt from that form, which lets StyledText keep its
 * styles as plain strings.
 */
package com.solvotec.ui.core.styles;

import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.solvotec.ui.core.typeface.CustomTypefaceSpan;

public class HighlightStyle extends TextStyle {
    public static final String TAG = HighlightStyle.class.getSimpleName();

    public HighlightStyle(int start, int end) {
        super(start, end);
    }

    /**
     * Parses the form toString writes, so "HighlightStyle;3;6" gives start 3 and end 6. Field 0,
     * the tag, is not checked here.
     */
    public HighlightStyle(String encodedString) {
        this(Integer.parseInt(encodedString.split(STRING_REPRESENTATION_DELIMITER)[1]),
                Integer.parseInt(encodedString.split(STRING_REPRESENTATION_DELIMITER)[2]));
    }

    @Override
    public CharacterStyle createStyle(StyleSheet styleSheet) {
        // Passes 0 as the size argument, where LargeStyle passes largeTextSize. Only the typeface
        // and colour come from the style sheet.
        return new CustomTypefaceSpan(0, styleSheet.highlightTypeface, styleSheet.highlightColor);
    }

    @Override
    public CharacterStyle createStyle(StyleSheet styleSheet, OnClickListener onClickListener) {
        // A highlight is not clickable, so the listener is ignored.
        return createStyle(styleSheet);
    }

    @Override
    public String toString() {
        return TextUtils.join(STRING_REPRESENTATION_DELIMITER, new Object[]{TAG, start, end});
    }
}
