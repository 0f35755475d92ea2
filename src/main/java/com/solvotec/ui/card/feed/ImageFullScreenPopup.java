/*
 * Shows one image from a URL argument full screen in a zoomable view. ImageLoaderWidgetManager
 * shows a spinner while the image loads and a failure icon if loading fails. The popup slides out
 * sideways and dismisses when the close button is tapped, or when a horizontal fling is made with
 * the image at its scroll edge. In the lifecycle, onAttach injects Picasso from the host Activity,
 * onCreate sets the style and fling thresholds, onCreateView builds the view in a fixed order, and
 * onStart stretches the window. The view field is shared by every init step and by
 * slideAndDismiss.
 */
package com.solvotec.ui.card.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslatingLayoutInflater;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import javax.inject.Inject;

public class ImageFullScreenPopup extends DialogFragment {

	/**
	 * Callers must supply fragment arguments containing this key, because populateImageView reads
	 * it with no null check on getArguments().
	 */
	private static final String ARG_URL = "url";

	@Inject
	Picasso picasso;

	private ImageLoaderWidgetManager imageLoaderWidgetManager;
	private ImageViewTouch image;
	private View view;
	private int minFlingDistance;
	private int minFlingVelocity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.fullscreen_dialog);
		// The thresholds are computed here from the Activity, so they are ready before any touch
		// reaches the fling listener.
		initFlingDimensions();
	}

	public void initFlingDimensions() {
		ViewConfiguration vc = ViewConfiguration.get(getActivity());
		// The fling distance is three times the touch slop, so a slop of 8 px gives a 24 px
		// minimum swipe.
		minFlingDistance = vc.getScaledTouchSlop() * 3;
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog() is null when the fragment is not shown as a dialog, so the window is sized
		// only when a dialog exists.
		if (dialog != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((Injector) activity).inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: initMainView assigns view, which the following steps search, and the
		// loading manager and image must exist before populateImageView starts a load whose
		// callbacks use them.
		initMainView(inflater, container);
		initCloseButton();
		initLoadingIndicator();
		initImageView();
		populateImageView();
		return view;
	}

	private void initLoadingIndicator() {
		imageLoaderWidgetManager = new ImageLoaderWidgetManager(view, R.id.loader_circle, R.id.image_failure);

	}

	public void initMainView(LayoutInflater inflater, ViewGroup container) {
		inflater.setFactory(new TranslatingLayoutInflater(getActivity()));
		// A transparent window background leaves only the inflated layout visible.
		getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
		view = inflater.inflate(R.layout.widget_feed_image_full_screen_popup, container, false);
	}

	public void initCloseButton() {
		View closeBtn = view.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new onCloseListener());
	}

	public void initImageView() {
		image = (ImageViewTouch) view.findViewById(R.id.image);
		FlingGestureListener gestureListener = new FlingGestureListener(image);
		// The detector is declared final so the anonymous touch listener can capture it.
		final GestureDetector detector = new GestureDetector(getActivity(), gestureListener);
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result lets events it does not consume pass on to the
				// image's own touch handling, so zoom and pan keep working.
				return detector.onTouchEvent(event);
			}
		});
	}


	public void populateImageView() {
		final String url = getArguments().getString(ARG_URL);
		// The load is resized to the screen with centerInside, so the aspect ratio is kept: a
		// 2000x1000 image on a 1080x1920 screen scales by min(0.54, 1.92) to 1080x540.
		final int heightPixels = getResources().getDisplayMetrics().heightPixels;
		final int widthPixels = getResources().getDisplayMetrics().widthPixels;
		picasso
				.load(url)
				.resize(widthPixels, heightPixels)
				.centerInside()
				.into(image, new Callback() {
					@Override
					public void onSuccess() {
						imageLoaderWidgetManager.hideContentLoadingIndicator();
					}

					@Override
					public void onError() {
						imageLoaderWidgetManager.hideContentLoadingIndicatorDisplayFailure();
						Log.e(getClass().getSimpleName(), "Failed to download image from " + url);
					}
				});
	}

	public void slideAndDismiss(SlideOutDirection direction) {
		// RIGHT moves the view by +width and LEFT by −width, so on a 1080 px wide view it slides
		// fully off screen to 1080 or −1080.
		int destination = direction == SlideOutDirection.RIGHT ? view.getWidth() : -view.getWidth();
		view.animate().translationX(destination).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Dismissal waits for the animation to end, so the slide is seen before the dialog
				// closes.
				dismiss();
			}
		});
	}

	private class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

		private final ImageViewTouch image;

		public FlingGestureListener(ImageViewTouch image) {
			this.image = image;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Vertical travel beyond minFlingDistance rejects the fling even if the horizontal
			// movement is large, e.g. 30 px vertical against a 24 px threshold.
			if (isVerticalFling(e1, e2)) return false; // not a horizontal fling

			// Dismissal needs both the edge check and a matching direction; any other fling
			// returns false and goes unhandled here.
			if (isScrolledToRightEdge() && isRightToLeftFling(e1, e2, velocityX)) {
				slideAndDismiss(SlideOutDirection.LEFT);
				return true;
			} else if (isScrolledToLeftEdge() && isLeftToRightFling(e1, e2, velocityX)) {
				slideAndDismiss(SlideOutDirection.RIGHT);
				return true;
			}
			return false;
		}

		public boolean isScrolledToRightEdge() {
			return !image.canScroll(-1);
		}

		public boolean isScrolledToLeftEdge() {
			return !image.canScroll(1);
		}

		public boolean isLeftToRightFling(MotionEvent e1, MotionEvent e2, float velocityX) {
			// Direction comes from the X positions and speed from the absolute velocity, and both
			// must pass: e1.x 100 to e2.x 150 is 50 px, which exceeds a 24 px threshold.
			return e2.getX() - e1.getX() > minFlingDistance && Math.abs(velocityX) > minFlingVelocity;
		}

		public boolean isRightToLeftFling(MotionEvent e1, MotionEvent e2, float velocityX) {
			return e1.getX() - e2.getX() > minFlingDistance && Math.abs(velocityX) > minFlingVelocity;
		}

		public boolean isVerticalFling(MotionEvent e1, MotionEvent e2) {
			return Math.abs(e1.getY() - e2.getY()) > minFlingDistance;
		}
	}

	private class onCloseListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The close button always slides the popup out to the right.
			slideAndDismiss(SlideOutDirection.RIGHT);
		}
	}

	private enum SlideOutDirection {
		RIGHT,
		LEFT
	}
}
