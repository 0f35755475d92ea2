/*
 * Shows a single label whose size may come from a styled attribute and whose colour, text and font
 * are set through setLabel. The stored context is needed only to load the font there.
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

import o.FontLoader;
import o.FontLoader.FontFace;
import o.StyleableAttrs;

public class LabelButton extends RelativeLayout
{
    private Context context;
    
    public LabelButton(final Context context, final AttributeSet set) {
        super(context, set);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_label_button, (ViewGroup)this, true);
        this.context = context;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.widget_label_button_styles);
        if (obtainStyledAttributes != null) {
            // A non-null string means the attribute was given; its value is then read as an int,
            // falling back to 14, and applied with unit 1 (TypedValue.COMPLEX_UNIT_SP), so it
            // counts as scaled pixels.
            if (obtainStyledAttributes.getString(0) != null) {
                ((TextView)this.findViewById(R.id.label)).setTextSize(1, (float)obtainStyledAttributes.getInt(0, 14));
            }
            obtainStyledAttributes.recycle();
        }
    }
    
    public void setLabel(final String text, final int textColor) {
        final TextView textView = (TextView)this.findViewById(R.id.label);
        textView.setTextColor(textColor);
        textView.setText((CharSequence)text);
        // The font is loaded on every call, not once at construction.
        textView.setTypeface(FontLoader.load(this.context, FontFace.GOTHAM_MEDIUM));
    }
}
