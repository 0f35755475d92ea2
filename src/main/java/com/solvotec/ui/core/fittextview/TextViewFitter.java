package com.solvotec.ui.core.fittextview;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solvotec.ui.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Shrinks the text of one or more text views to a common size so that it fits their bounds.
 * The text is fitted again whenever the layout or the text of a view changes. When the text does
 * not fit even at the minimum size, the number of shown lines is limited and the text is ellipsized.
 */
public class TextViewFitter implements View.OnLayoutChangeListener {

	/**
	 * Marker value for minSize meaning "use the fitter_default_min_text_size dimension". It is
	 * checked with == only in the list constructor.
	 */
	private static final float DEFAULT_MIN_TEXT_SIZE_FLAG = -1;

	/**
	 * shrinkToFit throws once a single call reaches this many loop passes. The counter is reset at
	 * the start of each call.
	 */
	public static final int ITERATION_COUNT_TO_THROW_EXCEPTION = 50000;

	/**
	 * Amount the text size is reduced by on each fitting step.
	 */
	private static final float SHRINK_STEP = 2;

	private List<TextView> textViewList;

	/**
	 * The max text size for the textView.
	 */
	private float maxTextSize;

	/**
	 * The minimum size to shrink the text down to. Defaults to the fitter_default_min_text_size dimension.
	 */
	private float minTextSize;

	/**
	 * The common size last applied to every view. It is 0 until the first fit.
	 */
	private float currentTextSize = 0;

	/**
	 * 0 means the line limit comes from the text itself: one line per space-separated word.
	 */
	private int maxLines = 0;

	private int shrinkIterationsCount;

	/**
	 * When true, the available height is ignored and only the width and the line limit bound the
	 * size.
	 */
	private boolean heightWrapContent = false;

	/**
	 * Pending sizes for shrinkToFit. Each pass pushes at most one size, so the stack never holds
	 * more than one.
	 */
	private Stack<Float> textSizesStack = new Stack<>();

	/**
	 * ************************************CONSTRUCTORS************************************
	 */

	public TextViewFitter() {
		this.textViewList = new ArrayList<>();
	}

	public TextViewFitter(float maxSize, float minSize) {
		maxTextSize = maxSize;
		minTextSize = minSize;
		this.textViewList = new ArrayList<>();
	}

	/**
	 * Fits the given text views to a common text size between minSize and maxSize.
	 * A minSize of -1 uses the default minimum text size dimension.
	 *
	 * @param textViews The text views that are to be fit.
	 */
	public TextViewFitter(List<TextView> textViews, float maxSize, float minSize) {
		// The default is read from the first view's resources. With an empty list, minSize stays
		// -1.
		if (minSize == DEFAULT_MIN_TEXT_SIZE_FLAG && !textViews.isEmpty()) {
			minSize = textViews.get(0).getResources().getDimension(R.dimen.fitter_default_min_text_size);
		}
		maxTextSize = maxSize;
		minTextSize = minSize;
		this.textViewList = new ArrayList<>();
		this.textViewList.addAll(textViews);

		for (TextView view : this.textViewList) {
			view.addOnLayoutChangeListener(this);
			setOnTextChangeListener(view);
			// An end ellipsis is needed so that the line limit set by ellipsize() shows a trailing
			// "...".
			view.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * @param textView The text view that is to be fit, starting from its current text size.
	 */
	public TextViewFitter(TextView textView) {
		this(Arrays.asList(textView), textView.getTextSize(), -1);
	}

	public TextViewFitter(TextView textView, float maxSize) {
		this(Arrays.asList(textView), maxSize, -1);
	}

	public TextViewFitter(TextView textView, float maxSize, float minSize) {
		this(Arrays.asList(textView), maxSize, minSize);
	}

	public TextViewFitter(TextView[] textViews, float maxSize) {
		this(Arrays.asList(textViews), maxSize, -1);
	}

	public TextViewFitter(TextView[] textViews, float maxSize, float minSize) {
		this(Arrays.asList(textViews), maxSize, minSize);
	}

	/**
	 * @param maxLines The number of lines of text that will be fit.
	 */
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;

		for (TextView view : textViewList) {
			reShrinkToFit(view);
		}
		// Each view keeps its own fitted size in its tag. The smallest of these among non-GONE
		// views is applied to all views.
		currentTextSize = getSmallestTextSize();
		updateViewsTextSize();
	}

	public void addTextViews(TextView... views) {
		for (TextView view : views) {
			textViewList.add(view);
			reShrinkToFit(view);
			view.addOnLayoutChangeListener(this);
			setOnTextChangeListener(view);
		}
		currentTextSize = getSmallestTextSize();
		updateViewsTextSize();
	}

	public void setHeightWrapContent(boolean heightWrapContent) {
		this.heightWrapContent = heightWrapContent;
		for (TextView view : textViewList) {
			reShrinkToFit(view);
		}

		currentTextSize = getSmallestTextSize();
		updateViewsTextSize();
	}

	/**
	 * ************************************LAYOUT LISTENER************************************
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A relayout with unchanged bounds keeps the current sizes.
		if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
			return;
		}

		int width = right - left - v.getPaddingLeft() - v.getPaddingRight();
		int height = bottom - top - v.getPaddingTop() - v.getPaddingBottom();
		// A view with no height yet is treated as unbounded in height, so only the width and the
		// line limit constrain it.
		if (height <= 0) {
			height = Integer.MAX_VALUE;
		}

		float newTextSize = startShrinkToFit((TextView) v, width, height);
		// getSmallestTextSize reads this per-view size from the tag.
		v.setTag(R.id.fit_text_wrapper_tag, newTextSize);
		if (currentTextSize != newTextSize) {
			currentTextSize = getSmallestTextSize();
			updateViewsTextSize();
		}
	}

	/**
	 * ************************************TEXT CHANGE WATCHER************************************
	 */
	private void setOnTextChangeListener(final TextView textView) {
		textView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				float newTextSize = reShrinkToFit(textView);
				textView.setTag(R.id.fit_text_wrapper_tag, newTextSize);

				if (currentTextSize != newTextSize) {
					currentTextSize = getSmallestTextSize();
					updateViewsTextSize();
				}
			}
		});
	}

	/**
	 * ************************************PRIVATE METHODS************************************
	 */
	private float getSmallestTextSize() {
		float minSize = Float.MAX_VALUE;
		for (TextView view : textViewList) {
			if (view.getVisibility() == View.GONE) {  //we dont calculate based on gone views
				continue;
			}
			float currentSize;

			// The tag is preferred over getTextSize, because getTextSize returns the shared size
			// already applied, not what this view could fit on its own.
			if (view.getTag(R.id.fit_text_wrapper_tag) != null) {
				currentSize = (float) view.getTag(R.id.fit_text_wrapper_tag);
			} else {
				currentSize = view.getTextSize();
			}

			minSize = Math.min(minSize, currentSize);
		}
		// Returns Float.MAX_VALUE when the list is empty or every view is GONE.
		return minSize;
	}

	private void updateViewsTextSize() {
		for (TextView view : textViewList) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
		}
	}

	private float reShrinkToFit(TextView textView) {
		// Uses the current measured size. Before the first layout the width is 0, so the result is
		// maxTextSize.
		int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		int height = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
		float newTextSize = startShrinkToFit(textView, width, height);
		textView.setTag(R.id.fit_text_wrapper_tag, newTextSize);
		return newTextSize;
	}

	private float startShrinkToFit(TextView textView, int width, int height) {
		float maxTextSize = this.maxTextSize;
		// Clears any limit left by an earlier ellipsize(). It is set again only if the text still
		// does not fit.
		textView.setMaxLines(Integer.MAX_VALUE);

		if (width <= 0 || height <= 0) {
			return maxTextSize;
		}

		DisplayMetrics displayMetrics = textView.getContext().getResources().getDisplayMetrics();
		// Example: "Play the quiz" splits into 3 words, allowing at most 3 lines. Empty text
		// splits into one element, allowing 1 line.
		int maxLines = this.maxLines == 0 ? textView.getText().toString().split(" ").length : this.maxLines;
		maxTextSize = shrinkToFit(textView, maxTextSize, maxLines, width, height, displayMetrics);
		return maxTextSize;
	}

	/**
	 * Reduces the text size step by step, starting from "size", until the text fits into
	 * "actualWidth" x "actualHeight" within "maxLines" lines. Once the size falls below the
	 * minimum text size, the shown lines are limited instead.
	 *
	 * @param textView
	 * @param size
	 * @param maxLines
	 * @param actualWidth  the actual width in pixels to use
	 * @param actualHeight the actual height in pixels to use
	 * @param displayMetrics
	 * @return The text size at which fitting stopped.
	 */
	private float shrinkToFit(TextView textView, float size, int maxLines, int actualWidth, int actualHeight, DisplayMetrics displayMetrics) {
		shrinkIterationsCount = 0;
		// Sizes are tried from the start size down in steps of 2 until the text fits or the size
		// drops below minTextSize. Example: start 20, min 15 tries 20, 18, 16 and 14; at 14 the
		// text is ellipsized and 14 is returned. The result can therefore be up to one step below
		// the minimum.
		textSizesStack.push(size);

		while (!textSizesStack.empty()) {
			checkTooLongLoop();
			size = textSizesStack.pop();

			TextPaint textBoundsPaint = new TextPaint(textView.getPaint());
			// With COMPLEX_UNIT_PX the value passes through unchanged, so sizes here are in
			// pixels.
			textBoundsPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
			textBoundsPaint.setTypeface(textView.getTypeface());

			StaticLayout textBoundsLayout = new StaticLayout(textView.getText(), textBoundsPaint, actualWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

			if ((textBoundsLayout.getHeight() > actualHeight && !heightWrapContent) || textBoundsLayout.getLineCount() > maxLines) {   //won't fit. lets shrink more
				if (size < minTextSize) {
					ellipsize(textView, maxLines, actualHeight, textBoundsLayout);
				} else {
					textSizesStack.push(size - SHRINK_STEP);
				}
			}
		}
		return size;
	}

	/**
	 * Throws an exception once fitting has taken 50000 iterations, to avoid an ANR.
	 *
	 * @throws RuntimeException
	 */
	private void checkTooLongLoop() throws RuntimeException {
		shrinkIterationsCount++;
		// Only the exact count triggers the exception. The loop ends long before that in normal
		// use.
		if (shrinkIterationsCount == ITERATION_COUNT_TO_THROW_EXCEPTION) {
			throw new RuntimeException("Text view fitter has performed too many iterations, can be cause of ANR.");
		}
	}

	/**
	 * The text doesn't fit even at the minimum text size, so only the lines that end within
	 * the available height (at most maxLines) are shown.
	 * @param textView
	 * @param maxLines
	 * @param actualHeight
	 * @param textBoundsLayout
	 */
	private void ellipsize(TextView textView, final int maxLines, final int actualHeight, @NonNull final Layout textBoundsLayout) {
		int maxLinesToShow = 0;
		// Counts lines from the top whose bottom lies strictly above actualHeight, capped at
		// maxLines. The count is 0 when even the first line is too tall.
		while (maxLinesToShow < maxLines && textBoundsLayout.getLineBottom(maxLinesToShow) < actualHeight) {
			maxLinesToShow++;
		}
		textView.setMaxLines(maxLinesToShow);
	}
}
