/*
 * Icon widget that loads its image from a URL through Picasso, rounds the corners at a 0.125 ratio
 * and adds a perimeter shadow. While the image loads it shows a cached placeholder, made by
 * applying the same two transformations to a random colour bitmap. setIconWithUrl and the public
 * getPlaceholder both go through createPlaceholder.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixImageTarget;

import javax.inject.Inject;

public class TopicIconWidget extends IconWidget {

    private static final String LOGTAG = TopicIconWidget.class.getSimpleName();
	@Inject PlaceHolderHelper placeHolderHelper;
	@Inject ImgixDeviceMetricsHelper  imgixDeviceMetricsHelper;
	private final float RADIUS_RATIO = 0.125f;
	private final float BLUR_FACTOR = 2.5f;
	private final int ALPHA = 100;
	private final RoundCornerTransformation roundCornerTransformation;

	public TopicIconWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Assigned only after the base constructor returns, so it is null during anything that
		// constructor runs.
		roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
	}

	public TopicIconWidget(Context context) {
		this(context, null);
	}

	public TopicIconWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void setIconWithUrl(String url) {
		PerimeterShadowTransformation perimeterShadowTransformation = new PerimeterShadowTransformation(getContext(), LOGTAG + "_ICON", BLUR_FACTOR, ALPHA);
		Drawable placeHolder = createPlaceholder();
		// picasso is inherited from IconWidget; the image is rounded and then shadowed before it
		// is set on iconImageView.
		picasso.load(url)
				.placeholder(placeHolder)
				.transform(roundCornerTransformation)
				.transform(perimeterShadowTransformation)
				.into(iconImageView);
    }

	@Override
	protected Drawable createPlaceholder() {
		final PerimeterShadowTransformation perimeterShadowTransformationForDrawable = new PerimeterShadowTransformation(getContext(), LOGTAG + "_DRAWABLE_IMGIX", BLUR_FACTOR, ALPHA);
		final int shadowWidth = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).width;
		final int shadowHeight = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).height;
		// The cache key is ToggleIconWidget's class name, the same key ToggleIconWidget passes.
		// The generator builds a TOPIC_ICON-sized random colour bitmap, rounds it, then shadows
		// it.
		return placeHolderHelper.getCachedBitmapDrawable(getContext(), ToggleIconWidget.class.getName(), new PlaceHolderHelper.BitmapGenerator() {
			@Override
			public Bitmap generate() {
				RandomColorBitmap colorSource = new RandomColorBitmap();
				Bitmap randomColor =  colorSource.get(getContext(), shadowWidth, shadowHeight);
				return perimeterShadowTransformationForDrawable.transform(roundCornerTransformation.transform(randomColor));
			}
		});
	}

	public Drawable getPlaceholder() {
		// Exposes the placeholder to other callers; each call goes back through placeHolderHelper
		// with the same key.
		return createPlaceholder();
	}
}
