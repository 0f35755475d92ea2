/*
 * ViewPager that reads its page margin from the widget_banner_view attributes and watches touches
 * with a GestureDetector. Once a scroll is detected, it asks its ancestors to stop intercepting so
 * the swipe stays with the pager.
 */
package com.solvotec.ui.widget.bannerPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solvotec.ui.R;

/**
 * ViewPager for banners that keeps its parents from intercepting scroll gestures.
 */
public class BannerViewPager extends ViewPager {
    private final GestureDetector mGestureDetector;
    public boolean isAttached;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new Detector());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.widget_banner_view);
        if (a != null) {
            // index 0 of widget_banner_view is the page margin
            int pageMargin = a.getDimensionPixelSize(0, 0);
            // The margin falls back to 0 when the attribute is absent.
            setPageMargin(pageMargin);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fed before super so the detector sees every event, but its result is ignored and paging
        // proceeds as normal.
        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    class Detector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Runs on each scroll step the detector reports, re-asserting the request each time; the
         * false return has no effect because onTouchEvent ignores the detector's result.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keep parent views from intercepting the scroll
            BannerViewPager.this.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    }
}
