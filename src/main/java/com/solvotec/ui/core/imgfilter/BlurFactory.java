package com.solvotec.ui.core.imgfilter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * Produces a blurred, quarter-size copy of one view's drawing for use as another view's background
 * or image.
 */
public class BlurFactory {

	/**
	 * By default blur the bitmap using this factor
	 */
	private static final float DEFAULT_BLUR_FACTOR = 5f;

	/**
	 * The view's bitmap is scaled down by this factor before blurring, since blurring the full image is slow. A bilinear filter is applied while rescaling.
	 */
	private static final float DEFAULT_RESCALE_FACTOR = 0.25f;

	/**
	 * Get blur bitmap of another view and set it as background of this view
	 *
	 * @param viewOfBlurable     the {@link View} whose drawing is blurred
	 * @param viewWithBackground the {@link View} that has to get blurred background
	 */
	@SuppressLint("NewApi")
	@TargetApi(16)
	public static void setBlurryBackgroundFromView(final View viewOfBlurable, final View viewWithBackground) {
		// Runs on the UI thread after pending work, so the view has been drawn with its current
		// size.
		viewOfBlurable.post(new Runnable() {
			@Override
			public void run() {
				final Bitmap blurBitmap = getBlurredView(viewOfBlurable, BlurFactory.DEFAULT_BLUR_FACTOR);
				if (blurBitmap == null) {
					return;
				}

				//set background
				if (viewWithBackground instanceof ImageView) {
					((ImageView) viewWithBackground).setImageBitmap(blurBitmap);
				} else {
					BitmapDrawable backgroundImage = new BitmapDrawable(viewWithBackground.getContext().getResources(), blurBitmap);
					// setBackground exists only from API 16; older versions use
					// setBackgroundDrawable. The old background is cleared first in both cases.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						viewWithBackground.setBackgroundDrawable(null);
						viewWithBackground.setBackgroundDrawable(backgroundImage);
					} else {
						viewWithBackground.setBackground(null);
						viewWithBackground.setBackground(backgroundImage);
					}
				}
			}
		});
	}

	/**
	 * Returns a scaled down, blurred copy of the view's drawing cache, or null if it can't be created.
	 */
	private static Bitmap getBlurredView(View viewToBeBlur, float blurFactor) {
		try {
			viewToBeBlur.setDrawingCacheEnabled(true);

			// building the drawing cache can throw an Error, e.g. when out of memory
			try {
				viewToBeBlur.buildDrawingCache();
			} catch (Error e) {
				Log.e("SOLVOTEC", "class BlurFactory.java, Method getBlurredView error=" + e);
			}


			// This is null when the cache could not be built. The method then returns null.
			Bitmap viewBitmap = viewToBeBlur.getDrawingCache();

			Bitmap scaledBitmap = null;
			if (viewBitmap != null) {
				scaledBitmap = BlurFactory.rescaleBitmap(viewBitmap, BlurFactory.DEFAULT_RESCALE_FACTOR);
			}

			viewToBeBlur.destroyDrawingCache();
			viewToBeBlur.setDrawingCacheEnabled(false);

			if (scaledBitmap == null || viewBitmap == null) {
				return null;
			}

			viewBitmap.recycle();

			//blur bitmap
			BlurTransformation blurTransformation = new BlurTransformation(viewToBeBlur.getContext(), blurFactor);
			// transform() recycles scaledBitmap, so only the returned blurred bitmap remains.
			return blurTransformation.transform(scaledBitmap);
		} catch (Error e) {
			Log.e("SOLVOTEC", "class BlurFactory.java, Method getBlurredView error=" + e);
			return null;
		}
	}

	/**
	 * @return copy of the source bitmap scaled by scaleFactor.
	 */
	private static Bitmap rescaleBitmap(Bitmap source, float scaleFactor) {
		// Example: 1080x1920 at 0.25 gives 270x480. The int cast truncates fractional pixels.
		float dstWidth = source.getWidth() * scaleFactor;
		float dstHeight = source.getHeight() * scaleFactor;

		Bitmap dst = Bitmap.createBitmap(Math.max(1, (int) dstWidth), Math.max(1, (int) dstHeight), Bitmap.Config.ARGB_8888);
		float srcWidth = source.getWidth();
		float srcHeight = source.getHeight();

		Canvas canvas = new Canvas(dst);
		float scale = dstWidth / srcWidth; //here can be any dimension, since the image could be not square
		Matrix matrix = new Matrix();
		// Both sides use the same scale, so dy only absorbs float rounding and is about 0.
		float dy = (dstHeight - srcHeight * scale) / 2.0f;
		matrix.postTranslate(0, dy);
		// preScale makes the scale apply before the translation.
		matrix.preScale(scale, scale);
		Paint paint = new Paint();
		paint.setFilterBitmap(true); //bilinear filter is applied while rescaling
		canvas.drawBitmap(source, matrix, paint);
		return dst;
	}
}
