/*
 * A bottom-bar tab made of an icon and a text label, inflated from its own layout and filled from
 * the button_label and button_icon XML attributes. The host switches it between an active look
 * (icon selected, red label) and an inactive look (icon unselected, darker gray label) with the
 * two status methods.
 */
package com.solvotec.ui.widget.navigator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;

public class NavigatorButton extends RelativeLayout {

    private final ImageView icon;
    private final TextView label;

    /**
     * Both colors are resolved once here, so each status change only sets a cached int.
     */
    private final int colorRed;
    private final int colorTextGray;

    public NavigatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_navigator_button, this, true);

        icon = (ImageView) findViewById(R.id.icon);
        label = (TextView) findViewById(R.id.label);
        colorRed = context.getResources().getColor(R.color.red_primary);
        colorTextGray = context.getResources().getColor(R.color.gray_primary_darker);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.widget_navigator_button);

        String labelText = a.getString(R.styleable.widget_navigator_button_button_label);

        // When the icon attribute is absent, getResourceId returns the default 0 given here.
        icon.setImageResource(a.getResourceId(R.styleable.widget_navigator_button_button_icon, 0));
        label.setText(labelText);


        // Recycle only after both attributes are read, because the TypedArray must not be used
        // afterward.
        a.recycle();
    }


    public void setActivatedStatus() {
        icon.setSelected(true);
        label.setTextColor(colorRed);
    }


    public void setDeactivatedStatus() {
        icon.setSelected(false);
        label.setTextColor(colorTextGray);
    }
}
