/*
 * A top bar shown before sign-up. The constructor inflates its layout, then tints the arrow image
 * and sets its icon; setHeader later writes text into the header view of that same layout.
 */
package com.solvotec.lib.widgets.topBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.core.R;
import com.solvotec.ui.core.typeface.GothamTextView;

/**
 * <p>
 * Top bar to use before signing up.
 * </p>
 */
public class TopBarSignUp extends RelativeLayout
{
    public TopBarSignUp(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater ifl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ifl.inflate(R.layout.widget_top_bar_sign_up, this, true);
        // The arrow view exists only after inflation into this widget, so this lookup must follow
        // the inflate call.
        ImageView img = (ImageView) findViewById(R.id.arrow);
        img.setColorFilter(context.getResources().getColor(R.color.green));
        img.setImageResource(R.drawable.icon_more);
    }

    public void setHeader(String header)
    {
        // Looks the header up again on each call, and relies on the layout holding a
        // GothamTextView with this id.
        GothamTextView tv = (GothamTextView) findViewById(R.id.header);
        tv.setText(header);
    }

}
