package com.solvotec.lib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

	private boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring with the largest AT_MOST height lets the grid lay out every row. Storing that
		// height in the layout params makes a scrolling parent give the grid its full height
		// instead of scrolling it internally.
		if (expanded) {
			// Calculate entire height by providing a very large height hint.
			// View.MEASURED_SIZE_MASK represents the largest height possible.
			int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			// Needs layout params, so this branch only works once the view sits in a parent.
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * When expanded, the grid measures itself to the full height of its content.
	 * 
	 * @param expanded
	 *            true if GridView is expanded, false otherwise.
	 */
	public void setExpanded(boolean expanded) {
		// Takes effect on the next measure pass; no relayout is requested here.
		this.expanded = expanded;
	}
}
