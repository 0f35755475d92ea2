package com.solvotec.lib.widgets.matchScreenshots;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The viewpager for the match screenshots.
 */
public class MatchScreenshotViewPager extends ViewPager {
	private GestureDetector gestureDetector;

	public MatchScreenshotViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(context, new ScreenshotGestureListener());
	}

	/**
	 * Custom gesture listener for the match screenshots
	 */
	final class ScreenshotGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			MatchScreenshotViewPager matchScreenViewPager = MatchScreenshotViewPager.this;
			// Once a scroll begins, parent views stop intercepting, so this pager keeps the
			// gesture. Returning false leaves the event unconsumed.
			matchScreenViewPager.requestDisallowInterceptTouchEvent(true);
			return false;
		}
	}

	/**
	 * Intercepts the touch events and lets the listener handle them
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector only observes. Paging still comes from super.
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}
}
