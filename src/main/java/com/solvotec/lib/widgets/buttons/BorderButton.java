/*
 * Builds a bordered button from an inflated layout with an inner frame, an outer rounded frame and
 * a label. The constructor reads a label and two colours from styled attributes. Later calls can
 * change only the outer colour and the text.
 */
package com.solvotec.lib.widgets.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.dialog.RoundDialogFrame;

import o.StyleableAttrs;

public class BorderButton extends RelativeLayout
{
    private final RoundDialogFrame frame;
    private final TextView label;
    
    public BorderButton(final Context context, final AttributeSet set) {
        super(context, set);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_border_button, (ViewGroup)this, true);
        this.label = (TextView)this.findViewById(R.id.label);
        this.frame = (RoundDialogFrame)this.findViewById(R.id.buttonOuterFrame);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.widget_border_button);
        if (obtainStyledAttributes != null) {
            final String string = obtainStyledAttributes.getString(0);
            // Index 1 colours the inner frame's border; index 2 colours both the outer frame and
            // the label text. Both default to -1.
            final int color = obtainStyledAttributes.getColor(1, -1);
            final int color2 = obtainStyledAttributes.getColor(2, -1);
            ((RoundDialogFrame)this.findViewById(R.id.buttonInnerFrame)).setBorderColor(color);
            this.frame.setBorderColor(color2);
            this.label.setTextColor(color2);
            // Without a label attribute, the layout's own text stays.
            if (string != null) {
                this.label.setText((CharSequence)string);
            }
            obtainStyledAttributes.recycle();
        }
    }
    
    public void setColor(final int n) {
        // The inner frame keeps the colour it got from the attributes.
        this.frame.setBorderColor(n);
        this.label.setTextColor(n);
    }
    
    public void setLabel(final String text) {
        this.label.setText((CharSequence)text);
    }
}
