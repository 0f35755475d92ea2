/*
 * Builds a RelativeLayout from a fixed layout that holds a label, a percentage label and a
 * quantity label, sets their fonts, and offers a setter for each text. The XML constructor also
 * reads an optional label from styled attributes after the views exist.
 */
package com.solvotec.lib.widgets.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import util.FontLoader;
import util.StyleableAttrs;

public class LabeledColoredTimerLayout extends RelativeLayout {
    public LabeledColoredTimerLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LabeledColoredTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before the attribute read, because setLabel looks up the label
        // view that inflation creates.
        initViews(context);
        TypedArray styledAttributes;
        if ((styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.widget_labeled_colored_timer)) != null) {
            // Index 0 of the styleable array is taken as the label; when the attribute is absent
            // this is null and the inflated text stays as it is.
            String label = styledAttributes.getString(0);
            if (label != null) {
                setLabel(label.toString());
            }
            // Reached only when obtainStyledAttributes returned non-null, and only after the label
            // is read.
            styledAttributes.recycle();
        }
    }

    private void initViews(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.widget_labeled_colored_timer, this, true);
        // In the layout editor FontLoader is not called, so preview views keep their default
        // typeface.
        if (!isInEditMode()) {
            ((TextView) findViewById(R.id.label)).setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_MEDIUM));
            ((TextView) findViewById(R.id.percentage_label)).setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOLD));
            ((TextView) findViewById(R.id.quantity_label)).setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_MEDIUM));
        }
    }

    public void setLabel(String label) {
        ((TextView) findViewById(R.id.label)).setText(label);
    }

    public void setValueLabel(String text) {
        ((TextView) findViewById(R.id.percentage_label)).setText(text);
    }

    /**
     * Wraps the value in parentheses, e.g. "12" shows as "(12)"; a null argument shows as "(null)"
     * through string concatenation.
     */
    public void setQuantityLabel(String quantity) {
        ((TextView) findViewById(R.id.quantity_label)).setText("(" + quantity + ")");
    }
}
