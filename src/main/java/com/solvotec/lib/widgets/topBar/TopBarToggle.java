/*
 * A top bar holding a two-label toggle button and a notification badge, made of a count text and a
 * background image. The constructor inflates the layout and hides the server version text.
 * setLabels fills both labels and may reveal the badge, while setNotificationCount shows or hides
 * the badge. Both methods find views by id on each call, so they work only after the constructor
 * has inflated the layout.
 */
package com.solvotec.lib.widgets.topBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

/**
 * <p>
 * Topbar with toggle for selecting from two different views.
 * </p>
 */

public class TopBarToggle extends RelativeLayout
{
    public TopBarToggle(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        Context ctx = context;
        LayoutInflater ifl = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attach set to true, inflate returns this widget itself, so the lookup below
        // searches the whole top bar.
        View layout = ifl.inflate(R.layout.widget_top_bar_toggle, this, true);
        TextView version = (TextView) layout.findViewById(R.id.server_version_info);
        version.setVisibility(View.GONE);
    }

    /**
     * Set the labels of the toggle buttons
     * 
     * @param leftLabel Left label text
     * @param rightLabel Right label text
     * @param notifications Number of notifications shown
     */
    public final void setLabels(String leftLabel, String rightLabel, int notifications)
    {
        // The labels are searched inside the toggle button, so the layout must place them as
        // children of that button.
        TopBarToggleButton btn = (TopBarToggleButton) findViewById(R.id.toggle_btn);
        TextView leftTextView = (TextView) btn.findViewById(R.id.left_label);
        leftTextView.setText(leftLabel);
        TextView rightTextView = (TextView) btn.findViewById(R.id.right_label);
        rightTextView.setText(rightLabel);

        // Only a positive count changes the badge; zero or a negative count leaves it as it was,
        // unlike setNotificationCount, which hides it.
        if(notifications > 0)
        {
            TextView counter = (TextView) findViewById(R.id.notification_count);
            counter.setText(String.valueOf(notifications));
            counter.setVisibility(View.VISIBLE);
            ImageView background = (ImageView) findViewById(R.id.notification_background);
            background.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the notification count.
     * 
     * @param notifications Number of notifications shown
     */
    public final void setNotificationCount(int notifications)
    {
        TextView counter = (TextView) findViewById(R.id.notification_count);
        ImageView background = (ImageView) findViewById(R.id.notification_background);
        if(notifications > 0)
        {
            counter.setText(String.valueOf(notifications));
            counter.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so hiding it does
            // not move nearby views.
            counter.setVisibility(View.INVISIBLE);
            background.setVisibility(View.INVISIBLE);
        }
    }
}
