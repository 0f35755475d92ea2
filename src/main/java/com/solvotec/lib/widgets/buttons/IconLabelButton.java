/*
 * Shows an icon beside a label, both taking one colour from styled attributes. The constructor
 * reads the text, colour and icon resource and applies them through setLabel and setIcon, which
 * stay public for later changes. setBackgroundDisabled dims the background with a colour filter.
 */
package com.solvotec.lib.widgets.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.BitmapTinter;
import o.StyleableAttrs;

public class IconLabelButton extends RelativeLayout
{
    private Context context;
    
    public IconLabelButton(final Context context, final AttributeSet set) {
        super(context, set);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_icon_label_button, (ViewGroup)this, true);
        this.context = context;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.widget_icon_label_button);
        if (obtainStyledAttributes != null) {
            final CharSequence string = obtainStyledAttributes.getString(0);
            // Defaults to -1 and is used both for the label text and for the icon tint.
            final int color = obtainStyledAttributes.getColor(1, -1);
            // -1 marks a missing icon attribute and is checked below.
            final int resourceId = obtainStyledAttributes.getResourceId(2, -1);
            if (string != null) {
                // The text colour is applied only together with a label attribute; without one,
                // the layout's defaults stay.
                this.setLabel(string.toString(), color);
            }
            // Edit mode or a missing icon attribute skips the tint.
            if (!this.isInEditMode() && resourceId != -1) {
                this.setIcon(resourceId, color);
            }
            obtainStyledAttributes.recycle();
        }
    }
    
    public void setIcon(final int n, final int n2) {
        final Bitmap tint = BitmapTinter.tint(this.context, n, n2);
        ((ImageView)this.findViewById(R.id.icon)).setImageBitmap(tint);
    }
    
    public void setLabel(final String text, final int textColor) {
        final TextView textView = (TextView)this.findViewById(R.id.label);
        textView.setTextColor(textColor);
        textView.setText((CharSequence)text);
    }
    
    public void setLabel(final String text) {
        ((TextView)this.findViewById(R.id.label)).setText((CharSequence)text);
    }
    
    /**
     * Only the look changes: the background is tinted with white_transparent_20 in SRC_ATOP mode,
     * while the enabled state and click handling are untouched.
     */
    public void setBackgroundDisabled() {
        ((RelativeLayout)this.findViewById(R.id.background)).getBackground().setColorFilter(this.getResources().getColor(R.color.white_transparent_20), PorterDuff.Mode.SRC_ATOP);
    }
}
