/*
 * Inflates the no-drawer top bar layout into itself when built from XML, and has no other
 * behaviour or state.
 */
package com.solvotec.lib.widgets.topBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

/**
 * Topbar with no drawer.
 */
public class TopBarNoDrawer extends RelativeLayout {
    
    public TopBarNoDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        Context ctx = context;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with true makes the inflated views children of this widget, so it becomes
        // the layout's root.
        inflater.inflate(R.layout.widget_top_bar_no_drawer, this, true);
    }
}
