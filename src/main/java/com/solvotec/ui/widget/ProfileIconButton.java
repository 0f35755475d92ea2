/*
 * Inflates a labelled icon layout into itself and sets it up from XML attributes: label text, icon
 * resource, and one color used for both the label and the icon tint. The label uses a custom font
 * except in the layout editor preview.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.FontManager;

public class ProfileIconButton extends RelativeLayout {

    public ProfileIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_profile_icon_button, this, true);
        TextView label = (TextView) findViewById(R.id.label);
        ImageView icon = (ImageView) findViewById(R.id.icon);
        // Edit mode is the layout preview, where the custom typeface is not loaded and the default
        // font is kept.
        if (!isInEditMode()) {
            label.setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_MEDIUM));
        }
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.widget_profile_button);
        if (attributes != null) {
            String labelText = attributes.getString(R.styleable.widget_profile_button_button_label);
            // A missing icon attribute gives 0, and setImageResource(0) leaves the icon with no
            // image.
            int iconRes = attributes.getResourceId(R.styleable.widget_profile_button_button_icon, 0);
            // The color defaults to white. The label uses it only when label text is given, but
            // the icon always gets it as an SRC_ATOP filter, which paints the color over the
            // icon's opaque pixels.
            int color = attributes.getColor(R.styleable.widget_profile_button_button_color, Color.WHITE);
            if (labelText != null) {
                label.setText(labelText);
                label.setTextColor(color);
            } else {
                // Without a label attribute, the label is removed from layout so it takes no
                // space.
                label.setVisibility(GONE);
            }
            icon.setImageResource(iconRes);
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            attributes.recycle();
        }
    }
}
