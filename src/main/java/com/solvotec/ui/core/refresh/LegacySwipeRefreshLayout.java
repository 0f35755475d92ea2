package com.solvotec.ui.core.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.solvotec.ui.core.R;

/**
 * The pull-to-refresh layout of the scenes, with the game's colours as its own scheme.
 */
public class LegacySwipeRefreshLayout extends SwipeRefreshLayout {

    public LegacySwipeRefreshLayout(Context context) {
        super(context);
    }

    public LegacySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void useSolvoTecColorScheme() {
        setColorSchemeResources(R.color.yellow_primary, R.color.green_primary, R.color.purple_primary,
                R.color.blue_primary);
    }
}
