/*
 * The base for a styled character range that becomes an Android span through a StyleSheet. One of
 * its overloads can send clicks to an OnClickListener that receives a string.
 */
package com.solvotec.ui.core.styles;

import android.text.style.CharacterStyle;

public abstract class TextStyle {

    public static final String STRING_REPRESENTATION_DELIMITER = ";";
    public final int start;
    public final int end;


    public TextStyle(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract CharacterStyle createStyle(StyleSheet styleSheet);

    public abstract CharacterStyle createStyle(StyleSheet styleSheet, TextStyle.OnClickListener onClickListener);

    public interface OnClickListener {
        void onClick(String param);
    }
}
