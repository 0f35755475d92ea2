/*
 * Shows an icon and a label over a background tinted by a colour attribute. The constructor reads
 * the label, colour and icon from styled attributes. Afterwards setIcon and setLabel can change
 * the icon and text, but the background tint is fixed at construction.
 */
package com.solvotec.lib.widgets.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import o.StyleableAttrs;

public class LoginButton extends RelativeLayout
{
    private Context context;
    
    public LoginButton(final Context context, final AttributeSet set) {
        super(context, set);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_log_in_button, (ViewGroup)this, true);
        this.context = context;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.widget_log_in_button);
        if (obtainStyledAttributes != null) {
            final CharSequence string = obtainStyledAttributes.getString(0);
            final int color = obtainStyledAttributes.getColor(1, -1);
            // Without an icon attribute, the icon_debug drawable is used.
            final int resourceId = obtainStyledAttributes.getResourceId(2, R.drawable.icon_debug);
            if (string != null) {
                // The label gets colour -1 here, not the colour attribute, which only tints the
                // background.
                this.setLabel(string.toString(), -1);
            }
            ((ImageView)this.findViewById(R.id.icon)).setImageResource(resourceId);
            // The icon above is set even in edit mode; only this background tint is skipped there.
            if (!this.isInEditMode()) {
                final RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(R.id.background);
                final Drawable drawable = context.getResources().getDrawable(R.drawable.button_master_background);
                // Mutating first keeps the colour filter on this copy instead of on the drawable
                // state shared with other users of button_master_background.
                drawable.mutate();
                // MULTIPLY combines the drawable's pixels with the attribute colour, so the tint
                // darkens rather than replaces the artwork.
                drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                // Replaces the background that the inflated layout set.
                relativeLayout.setBackgroundDrawable(drawable);
            }
            obtainStyledAttributes.recycle();
        }
    }
    
    public void setIcon(final int resource) {
        ((ImageView)this.findViewById(R.id.icon)).setImageResource(resource);
    }
    
    public void setLabel(final String text, final int textColor) {
        final TextView textView = (TextView)this.findViewById(R.id.label);
        textView.setTextColor(textColor);
        textView.setText((CharSequence)text);
    }
}
