/*
 * Holds the typefaces, colours and text size that the TextStyle subclasses read when they build
 * their spans. fromStyle fills one from a style resource through a TypedArray. Each typeface is
 * stored as an integer that picks a FontManager.FontName by position, and the FontManager turns
 * that into a Typeface. The TypedArray is recycled before the sheet is returned, so it is not
 * kept.
 */
package com.solvotec.ui.core.styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.typeface.FontManager;

public class StyleSheet {

    public final Typeface linkTypeface;
    public final int linkColor;
    public final int linkHighlight;
    public final Typeface highlightTypeface;
    public final int highlightColor;
    public final int largeTextSize;
    public final Typeface largeTextTypeface;
    public final int largeTextColor;

    public StyleSheet(Typeface linkTypeface, int linkColor, int linkHighlight,
                      Typeface highlightTypeface, int highlightColor,
                      int largeTextSize, Typeface largeTextTypeface, int largeTextColor) {
        this.linkTypeface = linkTypeface;
        this.linkColor = linkColor;
        this.linkHighlight = linkHighlight;
        this.highlightTypeface = highlightTypeface;
        this.highlightColor = highlightColor;
        this.largeTextSize = largeTextSize;
        this.largeTextTypeface = largeTextTypeface;
        this.largeTextColor = largeTextColor;
    }

    public static StyleSheet fromStyle(Context context, int styleId) {
        // The TypedArray indices used below follow the positions in this array: 0 is
        // highlight_color, 3 is large_text_size and 7 is link_typeface. Reordering the array means
        // renumbering every getter.
        int[] attrs = new int[]{
                R.attr.highlight_color, R.attr.highlight_typeface,
                R.attr.large_text_color, R.attr.large_text_size, R.attr.large_text_typeface,
                R.attr.link_color, R.attr.link_highlight, R.attr.link_typeface
        };
        TypedArray styleAttributes = context.obtainStyledAttributes(styleId, attrs);
        // Any attribute missing from the style falls back to the values here. The link colours
        // fall back to magenta and red, highlight to black, large text to 10 pixels and gray, and
        // each font to the first FontName.
        StyleSheet styleSheet = new StyleSheet(
                FontManager.getTypeface(context, FontManager.FontName.values()[styleAttributes.getInt(7, 0)]),
                styleAttributes.getColor(5, Color.MAGENTA),
                styleAttributes.getColor(6, Color.RED),
                FontManager.getTypeface(context, FontManager.FontName.values()[styleAttributes.getInt(1, 0)]),
                styleAttributes.getColor(0, Color.BLACK),
                styleAttributes.getDimensionPixelSize(3, 10),
                FontManager.getTypeface(context, FontManager.FontName.values()[styleAttributes.getInt(4, 0)]),
                styleAttributes.getColor(2, Color.GRAY)
        );

        // The values are copied into the StyleSheet first, so recycling here leaves the sheet
        // usable.
        styleAttributes.recycle();
        return styleSheet;
    }
}
