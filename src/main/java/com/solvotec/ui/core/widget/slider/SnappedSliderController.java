/*
 * Drags a view sideways by rewriting its left margin, clamped to a set range, and reports the
 * position as a fraction of that range to a listener. Dragging is handled by the touch callback,
 * and tapping the slider line jumps the view straight to the tapped spot. Both paths share the
 * cached margin and value fields. While a drag is under way, the enclosing ScrollView is kept from
 * taking over the gesture.
 */
package com.solvotec.ui.core.widget.slider;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.solvotec.ui.core.misc.GestureHelper;

public class SnappedSliderController implements View.OnTouchListener {

	private final View view;
	private SliderButtonEventListener eventListener;
	private ScrollView scrollView;
	private float touchX;

	// setup params
	private int minLeftMargin;
	private int maxLeftMargin;

	// instance data
	private int leftMargin;
	private float currentValue;

	public SnappedSliderController(final View view, int minLeftMargin,
			int maxLeftMargin, SliderButtonEventListener eventListener,
			SliderLine sliderLine) {
		super();
		this.view = view;
		this.minLeftMargin = minLeftMargin;
		this.maxLeftMargin = maxLeftMargin;
		this.eventListener = eventListener;
		// tapping the line moves the slider to the touched position
		sliderLine.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					float x = event.getX();
					// The tap's x is used as the new margin directly and is then clamped to the
					// range.
					addDeltaXToLeftMargin(view, (int) x);
					leftMargin = getLeftMargin(view);
					// Maps the margin onto the range, e.g. min 10, max 110, margin 60 gives
					// (60-10)/100 = 0.5.
					currentValue = (float) (leftMargin - SnappedSliderController.this.minLeftMargin)
							/ (SnappedSliderController.this.maxLeftMargin - SnappedSliderController.this.minLeftMargin);
					SnappedSliderController.this.eventListener.onUntouch(currentValue);
					return true;
				}
				return false;
			}
		});
		scrollView = GestureHelper.getScrollView(view);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int deltaX;
		switch (event.getAction()) {
		// Records the touch start and the margin at that moment; the MOVE case measures from
		// these.
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			leftMargin = getLeftMargin(view);
			if (eventListener != null)
				eventListener.onTouch();
			if (scrollView != null)
				scrollView.requestDisallowInterceptTouchEvent(true); // Prevent
																		// ScrollView
																		// from
																		// scrolling
																		// while
																		// we
																		// are
																		// dragging.
			return true;
		// Reports whatever value the last move or tap computed, without working it out again.
		case MotionEvent.ACTION_UP:
			if (eventListener != null)
				eventListener.onUntouch(currentValue);
			if (scrollView != null)
				scrollView.requestDisallowInterceptTouchEvent(false); // Let
																		// ScrollView
																		// scroll
																		// again.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Target margin is the cached margin plus the finger's shift, e.g. margin 50, touchX
			// 20, x 35 gives 65.
			deltaX = (int) (leftMargin - (touchX - event.getX()));
			addDeltaXToLeftMargin(view, deltaX);
			// Caches the clamped margin so the next move starts from it.
			leftMargin = getLeftMargin(view);
			currentValue = (float) (leftMargin - minLeftMargin)
					/ (maxLeftMargin - minLeftMargin);
			if (eventListener != null)
				eventListener.onValueChange(currentValue);
			return true;
		}
		return false;
	}

	/**
	 * Reloads the cached margin from the layout params, for when the margin was changed outside
	 * this class.
	 */
	public void recalibrateLeftMargin() {
		leftMargin = getLeftMargin(view);
	}
	
	private int getLeftMargin(View view) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		return layoutParams.leftMargin;
	}

	/**
	 * Takes an absolute margin, not a delta, and clamps it, e.g. with range 0..200, 250 is set to
	 * 200.
	 */
	private void addDeltaXToLeftMargin(View view, int newLeftMargin) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		if (newLeftMargin < minLeftMargin) {
			layoutParams.leftMargin = minLeftMargin;
		} else if (newLeftMargin > maxLeftMargin) {
			layoutParams.leftMargin = maxLeftMargin;
		} else {
			layoutParams.leftMargin = newLeftMargin;
		}
		view.setLayoutParams(layoutParams);

	}

	public interface SliderButtonEventListener {

		public void onTouch();

		public void onUntouch(float currentValue);

		public void onValueChange(float currentValue);

	}

}
