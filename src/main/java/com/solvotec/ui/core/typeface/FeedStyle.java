/*
 * Preset Style that marks an argument in the primary red color and the Gotham Bold typeface.
 */
package com.solvotec.ui.core.typeface;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.solvotec.ui.core.R;

public class FeedStyle extends Style {

    public FeedStyle(final Context context) {
        styles.put(COLOR, new ForegroundColorSpan(context.getResources().getColor(R.color.red_primary)));
        styles.put(TYPEFACE, new CustomTypefaceSpan(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD)));
    }
}
