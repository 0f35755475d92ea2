/*
 * A toggle button that inflates its own layout and, on each toggle call, swaps its background
 * drawable and label colours between a left and a right state, tracking the state in the public
 * toggled flag.
 */
package com.solvotec.lib.widgets.topBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

/**
 * <p>
 * Button implementation for the topbar toggle.
 * </p>
 */
public class TopBarToggleButton extends RelativeLayout
{

    /**
     * Starts true, so the first toggle applies the right-hand background with a white left label
     * and a black right label.
     */
    public boolean toggled = true;

    public TopBarToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inf.inflate(R.layout.widget_top_bar_toggle_button, this, true);
    }

    public final void toggle()
    {
        LinearLayout layout = (LinearLayout) findViewById(R.id.background);
        TextView left = (TextView) findViewById(R.id.left_label);
        TextView right = (TextView) findViewById(R.id.right_label);
        if(toggled)
        {
            layout.setBackgroundResource(R.drawable.top_bar_tab_button_right);
            left.setTextColor(Color.WHITE);
            right.setTextColor(Color.BLACK);
        }
        else
        {
            layout.setBackgroundResource(R.drawable.top_bar_tab_button_left);
            left.setTextColor(Color.BLACK);
            right.setTextColor(Color.WHITE);
        }
        // Flipped after the styles are applied, so the flag decides which branch the next call
        // takes; setting it from outside changes that without updating the looks.
        toggled = !toggled;
    }
}
