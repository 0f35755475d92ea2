/*
 * Text view that, once a maximum width has been set, shrinks its measured width to its widest
 * wrapped line, so multi-line text leaves no empty space on the right.
 */
package com.solvotec.ui.core.typeface;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public class TightTextView extends GothamTextView {

    public TightTextView(Context context) {
        super(context);
    }

    public TightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set by setMaxWidth or setMaxEms; without it, onMeasure behaves like the parent.
     */
    private boolean hasMaxWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A width measured as EXACTLY is kept, and single-line text is left at its first
        // measurement.
        if (hasMaxWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            Layout layout = getLayout();
            int lines = layout.getLineCount();
            if (lines > 1) {
                float textRealMaxWidth = 0;
                for (int n = 0; n < lines; n++)
                    textRealMaxWidth = Math.max(textRealMaxWidth, layout.getLineWidth(n));

                // Widest line plus compound paddings: lines of 180.2 and 150 px with 8 px on each
                // side give 181 + 16 = 197. The view is then measured again at AT_MOST 197.
                int w = (int) Math.ceil(textRealMaxWidth) + getCompoundPaddingLeft() + getCompoundPaddingRight();
                if (w < getMeasuredWidth()) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), heightMeasureSpec);
                }
            }
        }
    }

    @Override
    public void setMaxWidth(int maxpixels) {
        super.setMaxWidth(maxpixels);
        hasMaxWidth = true;
    }

    @Override
    public void setMaxEms(int maxems) {
        super.setMaxEms(maxems);
        hasMaxWidth = true;
    }

}
