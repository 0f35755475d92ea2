/*
 * Controls a loading spinner and a failure icon, found by id inside a given view, and switches
 * their visibility when a load finishes. The constructor tints the spinner's indeterminate
 * drawable with blue_primary using MULTIPLY. Both ids must resolve to a ProgressBar and an
 * ImageView in that view, otherwise the cast fails or a null view is dereferenced.
 */
package com.solvotec.ui.card.feed;

import android.graphics.PorterDuff;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solvotec.ui.R;

public class ImageLoaderWidgetManager {
	private ProgressBar loadingIndicator;
	private ImageView imageFailure;

	public ImageLoaderWidgetManager(View view,
									@IdRes int loadingIndWidgetId,
									@IdRes int imageFailureWidgetId) {
		loadingIndicator = (ProgressBar) view.findViewById(loadingIndWidgetId);
		// MULTIPLY blends the brand color into the spinner's existing drawable rather than
		// replacing its pixels.
		loadingIndicator.getIndeterminateDrawable()
				.setColorFilter(loadingIndicator.getResources().getColor(R.color.blue_primary),
						PorterDuff.Mode.MULTIPLY);
		imageFailure = (ImageView) view.findViewById(imageFailureWidgetId);
	}

	/**
	 * On success both widgets are hidden, leaving only the loaded content.
	 */
	public void hideContentLoadingIndicator() {
		loadingIndicator.setVisibility(View.GONE);
		imageFailure.setVisibility(View.GONE);
	}

	/**
	 * On failure the spinner is hidden and the failure icon is shown in its place.
	 */
	public void hideContentLoadingIndicatorDisplayFailure() {
		loadingIndicator.setVisibility(View.GONE);
		imageFailure.setVisibility(View.VISIBLE);
	}

	public ProgressBar getLoadingIndicator() {
		return loadingIndicator;
	}

	public ImageView getImageFailure() {
		return imageFailure;
	}
}
