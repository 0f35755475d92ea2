/*
 * RelativeLayout with extra getter and setters that property animators can drive by the names
 * "xFraction", "height" and "width". setXFraction turns a fraction of the view's own width into an
 * x position. The size setters rewrite the layout params and reapply them so the parent lays the
 * view out again.
 */
package com.solvotec.ui.core.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout wrapper exposing xFraction, height and width setters for property animations.
 */
public class RelativeLayout4Animation extends RelativeLayout {

	public RelativeLayout4Animation(Context context) {
		super(context);
	}

	public RelativeLayout4Animation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayout4Animation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public float getXFraction() {
		return getWidth();
	}

	public void setXFraction(float fraction) {
		// Before layout the width is 0, so the view is parked at -9999, far off-screen; with width
		// 400 and fraction 0.5, x becomes 200.
		float xPos = -9999;
		int width = getWidth();
		if (width > 0) {
			xPos = width * fraction;
		}

		setX(xPos);
	}

	public void setHeight(int height) {
		// The cast needs the parent to supply MarginLayoutParams, or it throws ClassCastException.
		MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
		layoutParams.height = height;
		setLayoutParams(layoutParams);
	}

	public void setWidth(int width) {
		MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
		layoutParams.width = width;
		setLayoutParams(layoutParams);
	}
}
