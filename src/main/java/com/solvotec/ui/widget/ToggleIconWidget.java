/*
 * Icon widget with a selected state. Tapping the inner llToggleIcon flips the flag, animates a
 * black background overlay in or out, and forwards the tap as a click on the widget itself. A
 * touch listener dims the overlay after a 250 ms hold and restores it on release; it shares the
 * selected flag and pressDownFeedback with the click handling. Icons load through Picasso with
 * rounded corners and a perimeter shadow, over a cached placeholder built the same way from a
 * random colour bitmap.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.FrameLayout4Animation;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ToggleIconWidget extends IconWidget {

	private static final int FADE_DURATION = 200;
	private static final String LOGTAG = ToggleIconWidget.class.getSimpleName();
	@Inject Picasso picasso;
	@Inject PlaceHolderHelper placeHolderHelper;
	@Inject ImgixDeviceMetricsHelper  imgixDeviceMetricsHelper;

	private LinearLayout llToggleIcon;
	private AnimationHelper animationHelper;
	private boolean selected = false;
	protected FrameLayout4Animation fl4aBlackBackground;
	/**
	 * Overlay margin as read right after the views are found; the select animation returns the
	 * overlay to this value.
	 */
	private int originalBlackBackgroundMargin;
	/**
	 * Pending press-feedback task, shared by the touch listener and the task itself; it is set to
	 * null on release.
	 */
	private Runnable pressDownFeedback;
	private RoundCornerTransformation roundCornerTransformation;

	public ToggleIconWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToggleIconWidget(Context context) {
		this(context, null);
	}

	public ToggleIconWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void init() {
		// layoutId is set before super.init(), and the view lookups come after that call because
		// they expect views from widget_toggle_icon.
		layoutId = R.layout.widget_toggle_icon;
		super.init();

		roundCornerTransformation = new RoundCornerTransformation(0.125F);
		animationHelper = new AnimationHelper();
		this.fl4aBlackBackground = (FrameLayout4Animation) this.findViewById(R.id.fl4aBlackBackground);
		this.originalBlackBackgroundMargin = this.fl4aBlackBackground.getMargin();
		this.fl4aBlackBackground.setAlpha(selected ? 1.0f : 0.0f);

		llToggleIcon = (LinearLayout) this.findViewById(R.id.llToggleIcon);
		llToggleIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selected = !selected;
				if (selected) {
					// Selecting runs two 200 ms steps. First the overlay fades in while its margin
					// moves to minus half the original, so 20 becomes -10. Then, starting 200 ms
					// later, the margin returns to 20.
					animationHelper.modifyViewMargin(FADE_DURATION, 0, fl4aBlackBackground, -(originalBlackBackgroundMargin / 2), AnimationHelper.Fading.FADEIN);
					animationHelper.modifyViewMargin(FADE_DURATION, FADE_DURATION, fl4aBlackBackground, originalBlackBackgroundMargin, AnimationHelper.Fading.NONE);
				} else {
					animationHelper.fadeOutViews(FADE_DURATION, 0, fl4aBlackBackground);
				}

				// Re-dispatches the tap as a click on the widget, so listeners set on
				// ToggleIconWidget see taps that land on the inner layout.
				ToggleIconWidget.this.callOnClick();
			}
		});

		llToggleIcon.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressDownFeedback = new Runnable() {
						@Override
						public void run() {
							// The task checks the shared field rather than itself, so a task that
							// fires after release has cleared the field leaves the alpha alone.
							if (pressDownFeedback != null) {
								fl4aBlackBackground.setAlpha(selected ? 0.5f : 0.25f);
							}
						}
					};
					llToggleIcon.postDelayed(pressDownFeedback, 250);
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					llToggleIcon.removeCallbacks(pressDownFeedback);
					pressDownFeedback = null;
					fl4aBlackBackground.setAlpha(selected ? 1.0f : 0.0f);
					break;
				}
				// Returning false leaves the event unconsumed, so the view's normal handling still
				// runs, including the click listener.
				return false;
			}
		});
	}

	@Override
	public void setIconWithUrl(String url) {
		Drawable placeHolder = createPlaceholder();
		PerimeterShadowTransformation perimeterShadowTransformation = new PerimeterShadowTransformation(getContext(), LOGTAG + "_ICON", 2.5f, 100);
		picasso.load(url).placeholder(placeHolder).transform(roundCornerTransformation).transform(perimeterShadowTransformation).into(iconImageView);
	}

	@Override
	protected Drawable createPlaceholder() {
		final PerimeterShadowTransformation perimeterShadowTransformationForDrawable = new PerimeterShadowTransformation(getContext(), LOGTAG + "_DRAWABLE_IMGIX", 2.5f, 100);
		// The placeholder takes the TOPIC_ICON target dimensions from the device metrics helper,
		// truncated to int.
		final int shadowWidth = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).width;
		final int shadowHeight = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).height;
		return placeHolderHelper.getCachedBitmapDrawable(getContext(), ToggleIconWidget.class.getName(), new PlaceHolderHelper.BitmapGenerator() {
			@Override
			public Bitmap generate() {
				RandomColorBitmap colorSource = new RandomColorBitmap();
				Bitmap randomColor =  colorSource.get(getContext(), shadowWidth, shadowHeight);
				// Corners are rounded first and the shadow is added second, the same order as the
				// transformations on the loaded icon.
				return perimeterShadowTransformationForDrawable.transform(roundCornerTransformation.transform(randomColor));
			}
		});
	}

	public void setSelectedFlag(boolean selected) {
		// Sets the state and the overlay alpha directly, with no animation and no click callback.
		this.selected = selected;
		this.fl4aBlackBackground.setAlpha(this.selected ? 1.0f : 0.0f);
	}
}
