/*
 * Extends ViewPager so that once a drag is recognised as a scroll, the pager keeps the gesture
 * instead of letting a parent take it. Every touch event goes to a GestureDetector before normal
 * ViewPager handling. The detector's scroll callback then asks the parent chain not to intercept.
 * The page margin comes from a styled attribute.
 */
package com.solvotec.lib.widgets.bannerPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import o.StyleableAttrs;

public class BannerViewPager extends ViewPager
{
    private GestureDetector gestureDetector;
    
    public BannerViewPager(final Context context, final AttributeSet set) {
        super(context, set);
        this.gestureDetector = new GestureDetector(context, (GestureDetector.OnGestureListener)new BannerViewPager.ScrollInterceptListener());
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttrs.widget_banner_view);
        if (obtainStyledAttributes != null) {
            // Index 0 of the attribute set gives the margin in pixels, or 0 when it is absent.
            this.setPageMargin(obtainStyledAttributes.getDimensionPixelSize(0, 0));
        }
    }
    
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // The detector's result is ignored, so the pager still handles every event.
        this.gestureDetector.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }
    
    final class ScrollInterceptListener extends GestureDetector.SimpleOnGestureListener
    {
        private BannerViewPager         pager;
        
        ScrollInterceptListener() {
            super();
            this.pager = BannerViewPager.this;
        }
        
        public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
            // Once scrolling starts, ancestor views can no longer intercept the rest of this
            // gesture.
            this.pager.requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event unconsumed by the detector.
            return false;
        }
    }
}
