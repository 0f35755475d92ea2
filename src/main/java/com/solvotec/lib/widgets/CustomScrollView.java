/*
 * Scroll view that reports each change of scroll position to at most one registered listener. The
 * listener gets no coordinates and must read the position itself if it needs it.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private OnScrollViewListener scrollListener;

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnScrollViewListener(OnScrollViewListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener runs before the superclass handling, on every scroll change the framework
        // reports.
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public static interface OnScrollViewListener {
        public void onScroll();
    }
}
