/*
 * Styles a text range with the large-text size, typeface and colour from a StyleSheet. It encodes
 * itself as "LargeStyle;start;end" for StyledText and can be rebuilt from that encoding.
 */
package com.solvotec.ui.core.styles;

import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.solvotec.ui.core.typeface.CustomTypefaceSpan;

public class LargeStyle extends TextStyle {

    public static final String TAG = LargeStyle.class.getSimpleName();

    public LargeStyle(int start, int end) {
        super(start, end);
    }

    /**
     * Reads start from field 1 and end from field 2, so "LargeStyle;0;5" covers characters 0 to 5.
     * The tag field is not checked.
     */
    public LargeStyle(String encodedString) {
        this(Integer.parseInt(encodedString.split(STRING_REPRESENTATION_DELIMITER)[1]),
                Integer.parseInt(encodedString.split(STRING_REPRESENTATION_DELIMITER)[2]));
    }

    @Override
    public CharacterStyle createStyle(StyleSheet styleSheet) {
        return new CustomTypefaceSpan(styleSheet.largeTextSize, styleSheet.largeTextTypeface, styleSheet.largeTextColor);
    }

    @Override
    public CharacterStyle createStyle(StyleSheet styleSheet, OnClickListener onClickListener) {
        // The listener is ignored because this style has no click behaviour.
        return createStyle(styleSheet);
    }

    @Override
    public String toString() {
        return TextUtils.join(STRING_REPRESENTATION_DELIMITER, new Object[]{TAG, start, end});
    }
}
