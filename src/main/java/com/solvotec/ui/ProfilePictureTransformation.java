/*
 * Turns a bitmap into a round avatar with a colored ring for Picasso. The picture is drawn whole
 * into a centered square 90.5% of the shorter side, clipped to a circle and then backed by a
 * full-size circle in the given color.
 */
package com.solvotec.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class ProfilePictureTransformation implements Transformation {
	final int color;

	private PorterDuffXfermode srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
	private PorterDuffXfermode dstOverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

	public ProfilePictureTransformation(int color) {
		this.color = color;
	}

	@Override public Bitmap transform(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		float center = size*0.5f;
        float squareSize = size*0.905f;
		float dx = (size - squareSize) * 0.5f;
		float dy = dx;

		RectF targetRect = new RectF(dx, dy, dx + squareSize, dy + squareSize);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setColor(color);

		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawCircle(center, center, squareSize*0.5f, paint);
		// SRC_ATOP keeps only the picture pixels that fall on the circle just drawn, which clips
		// the picture round.
		paint.setXfermode(srcAtopMode);
		canvas.drawBitmap(source, null, targetRect, paint);
		// DST_OVER paints the larger circle only behind existing pixels, which leaves a ring. For
		// size 200 the picture circle has radius 90.5 and the ring fills the band out to 100.
		paint.setXfermode(dstOverMode);
		canvas.drawCircle(center, center, center, paint);

		if (source != output) {
			source.recycle();
		}

		return output;
	}

	/**
	 * The key includes the color, so Picasso caches each ring color as a separate result.
	 */
	@Override public String key() {
		return ProfilePictureTransformation.class.getSimpleName() + color;
	}
}
