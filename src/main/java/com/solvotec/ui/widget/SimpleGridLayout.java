/*
 * Arranges children in a fixed number of equal-width columns, placing child i in horizontal slot i
 * % numberOfColumns and stacking each slot's children top to bottom with the configured spacing.
 * onMeasure sizes every child and the grid, then stores the result in the width and height fields.
 * onLayout positions the children from those stored values, so a measure pass must come before
 * layout. The column count and spacings come from XML attributes or the setters, and each setter
 * requests a new layout.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solvotec.ui.R;

public class SimpleGridLayout extends FrameLayout {

	/**
	 * Must be at least 1, because both passes divide the width by it and size a per-column array
	 * with it.
	 */
	private int numberOfColumns = 1;
	private int verticalSpacing = 0;
	private int horizontalSpacing = 0;
	/**
	 * Last measured size; layoutChildren reads width, so it is only meaningful after onMeasure has
	 * run.
	 */
	private int width;
	private int height;
	/**
	 * A positive value replaces the parent's width spec; 0 or less means the spec size is used.
	 */
	private int desiredWidth;

	public SimpleGridLayout(Context context) {
		this(context, null);
	}

	public SimpleGridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			// Without an AttributeSet the defaults of one column and no spacing stay. Dimensions
			// arrive as float pixels and are truncated to int, and the TypedArray is recycled even
			// if a read throws.
			TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.widget_simple_grid_layout, 0, 0);
			try {
				numberOfColumns = a.getInt(R.styleable.widget_simple_grid_layout_number_of_columns, 1);
				verticalSpacing = (int) a.getDimension(R.styleable.widget_simple_grid_layout_vertical_spacing, 0f);
				horizontalSpacing = (int) a.getDimension(R.styleable.widget_simple_grid_layout_horizontal_spacing, 0f);
			} finally {
				a.recycle();
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		width = desiredWidth > 0 ? desiredWidth : MeasureSpec.getSize(widthMeasureSpec);
		// Spacing is spread across the cells. With width 300, three columns and horizontalSpacing
		// 10, each cell is 100 - 20/3 = 100 - 6 = 94 pixels, using integer division at each step.
		final int cellWidth = (width / numberOfColumns) - (horizontalSpacing * (numberOfColumns - 1)) / numberOfColumns;

		final int columnHeights[] = new int[numberOfColumns];
		final int childCount = getChildCount();

		FrameLayout.LayoutParams params;
		View child;
		for (int i = 0; i < childCount; i++) {
			child = getChildAt(i);
			params = (FrameLayout.LayoutParams) child.getLayoutParams();
			// Each child gets the cell width and its own layout-params height, both as exact
			// sizes, so child heights must be fixed pixel values in their params.
			child.measure(
					MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					);

			// Maps each horizontal slot to a fixed index in columnHeights. With three columns,
			// children 0, 1, 2 and 3 use indices 1, 0, 2 and 1, so a slot always accumulates into
			// the same entry.
			int col = numberOfColumns - ((i+1) % numberOfColumns) - 1;
			columnHeights[col] += child.getMeasuredHeight();
			// Spacing is added only when another child will follow in this column, so no trailing
			// gap is counted below the last row.
			columnHeights[col] += (i + numberOfColumns) < childCount ? verticalSpacing : 0;
		}

		int maxHeightSoSoFar = max(columnHeights);
		// The tallest column gives the content height, which measureHeight then fits to the
		// parent's height spec.
		height = measureHeight(heightMeasureSpec, maxHeightSoSoFar);
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	private int max(final int[] array) {
		int maxHeightSoSoFar = 0;
		for (int i = 0 ; i < array.length; i++) {
			maxHeightSoSoFar = Math.max(maxHeightSoSoFar, array[i]);
		}
		return maxHeightSoSoFar;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	private void layoutChildren() {
		final int childCount = getChildCount();
		final int cellWidth = (width / numberOfColumns) - (horizontalSpacing * (numberOfColumns - 1)) / numberOfColumns;
		final int columnHeights[] = new int[numberOfColumns];

		View child;
		int childHeight, left = 0, columnOrder;
		for (int i = 0; i < childCount; i++) {
			child = getChildAt(i);
			childHeight = child.getMeasuredHeight();
			columnOrder = numberOfColumns - ((i+1) % numberOfColumns) - 1;
			// A child's top is the running height of its column. Its left edge was set by the
			// previous iteration and is 0 for the first child.
			child.layout(left, columnHeights[columnOrder], left + cellWidth, columnHeights[columnOrder] + childHeight);
			// Left edge for the next child. With cell 94 and spacing 10, slot 1 starts at 104 and
			// slot 2 at 208, and every numberOfColumns-th child returns to 0.
			left = ((i + 1) % numberOfColumns) * (cellWidth + horizontalSpacing);

			columnHeights[columnOrder] += childHeight + verticalSpacing;
		}
	}

	/**
	 * EXACTLY takes the spec size as is, AT_MOST caps the content height at the spec size, and
	 * UNSPECIFIED keeps the content height. For example, content of 500 under AT_MOST 400 yields
	 * 400.
	 */
	private int measureHeight(int measureSpec, int heightSoFar) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(heightSoFar, specSize);
		} else {
			result = heightSoFar;
		}
		return result;
	}

	public void setNumberOfColumns(int numberOfColumns) {
		// An unchanged count skips relayout; a changed count requests both a new measure pass and
		// a redraw.
		if (this.numberOfColumns == numberOfColumns)
			return;
		
		this.numberOfColumns = numberOfColumns;
		requestLayout();
		invalidate();
	} 

	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	public int getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		requestLayout();
	}
	
	/**
	 * Sets the desired width for this layout. 
	 * If this value is 0 or negative, the width will be calculated based on how 
	 * much space the parent layout allows.
	 */
	public void setDesiredWidth(int desiredWidth) {
		this.desiredWidth = desiredWidth;
		requestLayout();
	}

	public int getDesiredWidth() {
		return desiredWidth;
	}
}
