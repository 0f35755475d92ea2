/*
 * Marks a text range as a link to a URL and builds a LinkSpan for it. It encodes itself as
 * "LinkStyle;start;end;url" so StyledText can store it as a string and rebuild it.
 */
package com.solvotec.ui.core.styles;

import android.text.TextUtils;
import android.text.style.CharacterStyle;

public class LinkStyle extends TextStyle {
    public static final String TAG = LinkStyle.class.getSimpleName();
    private final String url;

    public LinkStyle(String url, int start, int end) {
        super(start, end);
        this.url = url;
    }

    /**
     * The URL is taken from field 3, so "LinkStyle;2;7;page" gives a range of 2 to 7 with the URL
     * "page".
     */
    public LinkStyle(String encodedString) {
        super(Integer.parseInt(encodedString.split(STRING_REPRESENTATION_DELIMITER)[1]),
                Integer.parseInt(encodedString.split(STRING_REPRESENTATION_DELIMITER)[2]));
        this.url = encodedString.split(STRING_REPRESENTATION_DELIMITER)[3];
    }

    public String getUrl() {
        return url;
    }

    @Override
    public CharacterStyle createStyle(StyleSheet styleSheet) {
        // Uses linkColor while idle and linkHighlight while pressed, with the highlight typeface.
        // With no listener, a click is handled by the Context.
        return new LinkSpan(url, styleSheet.linkColor, styleSheet.linkHighlight, styleSheet.highlightTypeface);
    }

    @Override
    public CharacterStyle createStyle(StyleSheet styleSheet, OnClickListener onClickListener) {
        // The same span, except that clicks go to onClickListener with the URL as the parameter.
        return new LinkSpan(url, styleSheet.linkColor, styleSheet.linkHighlight, styleSheet.highlightTypeface, onClickListener);
    }

    @Override
    public String toString() {
        return TextUtils.join(STRING_REPRESENTATION_DELIMITER, new Object[]{TAG, start, end, url});
    }
}
