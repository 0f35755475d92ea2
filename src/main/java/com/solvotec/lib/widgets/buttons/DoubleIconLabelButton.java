/*
 * Shows a label between a left and a right icon, each drawn from a bitmap that BitmapTinter
 * produces from the two int arguments. Nothing is read from attributes, so the caller fills in the
 * icons and text after inflation. Each setter looks up its view again on every call.
 */
package com.solvotec.lib.widgets.buttons;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.BitmapTinter;

public class DoubleIconLabelButton extends RelativeLayout
{
    /**
     * Kept for the BitmapTinter calls.
     */
    private Context context;
    
    public DoubleIconLabelButton(final Context context, final AttributeSet set) {
        super(context, set);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_label_double_icon_button, (ViewGroup)this, true);
        this.context = context;
    }
    
    public void setLeftIcon(final int n, final int n2) {
        // Skipped in edit mode, so layout previews never call BitmapTinter.
        if (!this.isInEditMode()) {
            final Bitmap tint = BitmapTinter.tint(this.context, n, n2);
            ((ImageView)this.findViewById(R.id.icon)).setImageBitmap(tint);
        }
    }
    
    public void setRightIcon(final int n, final int n2) {
        if (!this.isInEditMode()) {
            final Bitmap tint = BitmapTinter.tint(this.context, n, n2);
            ((ImageView)this.findViewById(R.id.right_icon)).setImageBitmap(tint);
        }
    }
    
    /**
     * The colour is set before the text; the one-argument overload leaves the colour as it was.
     */
    public void setLabel(final String text, final int textColor) {
        final TextView textView = (TextView)this.findViewById(R.id.label);
        textView.setTextColor(textColor);
        textView.setText((CharSequence)text);
    }
    
    public void setLabel(final String text) {
        ((TextView)this.findViewById(R.id.label)).setText((CharSequence)text);
    }
}
