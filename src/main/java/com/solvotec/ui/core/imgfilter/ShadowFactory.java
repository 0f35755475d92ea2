package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

/**
 * Draws a black, blurred silhouette of a bitmap at a given alpha. The blur runs on a downscaled
 * ALPHA_8 copy, which is then scaled back up to the source size.
 */
public class ShadowFactory {
	private static final String LOGTAG = "ShadowFactory";

	private static final int DEFAULT_ALPHA_LEVEL = 65;
	private static final float DEFAULT_BLUR_FACTOR = 2.5f;
	private static final int RESCALING_THRESHOLD = 64;

	protected int widthShadow;
	protected int heightShadow;

	private float shadowScaleX = 1;
	private float shadowScaleY = 1;

	private Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG
			| Paint.DITHER_FLAG);

	private Context context;

	public ShadowFactory(Context context) {
		this.context = context;
	}

	public void setSize(int widthShadow, int heightShadow) {
		this.widthShadow = widthShadow;
		this.heightShadow = heightShadow;
		// Start with one step per 64 px, never below 1. alignScale then rounds it so the working
		// bitmap side is a multiple of 8 where the source is large enough.
		int scalex = widthShadow / RESCALING_THRESHOLD;
		if (scalex < 1) {
			scalex = 1;
		}
		int scaley = heightShadow / RESCALING_THRESHOLD;
		if (scaley < 1) {
			scaley = 1;
		}
		setShadowScaleX(scalex);
		setShadowScaleY(scaley);
	}

	/**
	 * Add a shadow to the Resource passed as parameter
	 * 
	 * @param resImage
	 *            The resource image to add shadow
	 * @return The shadowed image
	 * @throws Exception
	 *             If the shadow could not be created
	 */
	public Bitmap createShadow(Context context, int resImage) throws Exception {
		return createShadow(context, resImage, DEFAULT_BLUR_FACTOR,
				DEFAULT_ALPHA_LEVEL);
	}

	/**
	 * The drawable must be a BitmapDrawable or the cast throws.
	 */
	public Bitmap createShadow(Context context, Drawable drawable, float blurFactor, int alpha) throws Exception {
		return createShadow(context, ((BitmapDrawable) drawable).getBitmap(), blurFactor, alpha);
	}

	/**
	 * Add a shadow to the Resource passed as parameter
	 * 
	 * @param resImage
	 *            The resource image to add shadow
	 * @param blurFactor
	 *            The blur radius of the shadow (0.0 to 5.0)
	 * @param alpha
	 *            The alpha level of the shadow (0 to 255)
	 * @return The shadowed image
	 * @throws Exception
	 *             If alpha or blur factor is out of range or the shadow
	 *             could not be created
	 */
	public Bitmap createShadow(Context context, int resImage, float blurFactor,
			int alpha) throws Exception {
		Bitmap bmpImage = BitmapFactory.decodeResource(context.getResources(),
				resImage);
        return createShadow(context, bmpImage, blurFactor, alpha);
	}

    public Bitmap createShadow(Context context, Bitmap bmpImage, float blurFactor,
                                  int alpha) throws Exception{
        if (alpha < 0 || alpha > 255)
            throw new Exception("Alpha must be a value between 0 and 255");

        if (blurFactor < 0.0f || blurFactor > 5.0f)
            throw new Exception(
                    "Blur Factor must be a value above 0.0 and 5.0 or lower");

        // A separate instance does the work, so this factory's size and scale fields are left
        // untouched.
        ShadowFactory shadowFactory = new ShadowFactory(context);
        shadowFactory.setSize(bmpImage.getWidth(), bmpImage.getHeight());

        // Create the resulting Bitmap
        Bitmap bmpReturn = Bitmap.createBitmap(bmpImage.getWidth(), bmpImage.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmpReturn);
        shadowFactory.createShadow(canvas, blurFactor, alpha, bmpImage);

        return bmpReturn;

    }

    private void drawBackground(Canvas canvas, float blurFactor, Bitmap bmpImage) {

        // Insets the source by 0.4 × blurFactor/25 of each side, leaving room for the blur to
        // spread inside the bitmap. Example: blurFactor 2.5 on a 100 px wide image gives a 4 px
        // margin left and right.
        float radius = blurFactor/25;
        //margin calculated as percentage of the bitmap size
        float marginWidth = radius * bmpImage.getWidth() * 0.4f;
        float marginHeight = radius * bmpImage.getHeight() * 0.4f;
        Paint paint = new Paint();
        canvas.drawBitmap(bmpImage,
                new Rect(0, 0, bmpImage.getWidth(), bmpImage.getHeight()),
                new RectF(marginWidth, marginHeight, bmpImage.getWidth()-marginWidth, bmpImage.getHeight()-marginHeight),
                paint);
    }

    // === Helpers ===
	/**
	 * Draw a blurred shadow of the source image onto the Canvas passed by
	 * parameter
	 *
	 * @param canvas Canvas to draw the shadow on
	 * @param blurFactor Blur radius of the shadow
	 * @param alpha Alpha level of the shadow
	 * @param sourceImage Image the shadow is cast from
	 */
	private void  createShadow(Canvas canvas, float blurFactor, int alpha, Bitmap sourceImage) throws Exception {
		long now = System.currentTimeMillis();

		// Create the renderscript
		RenderScript rs = RenderScript.create(context);

		Bitmap blurWorkingBitmap = prepareShadowBitmap();
		Allocation blurInput = Allocation.createFromBitmap(rs,
				blurWorkingBitmap);
		ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
				blurInput.getElement());

		blurWorkingBitmap.eraseColor(0); // clear to transparent color
		Canvas bmpCanvas = new Canvas(blurWorkingBitmap);

		// Drawing uses full-size coordinates; this scale maps them onto the smaller working
		// bitmap.
		bmpCanvas.scale(1 / shadowScaleX, 1 / shadowScaleY);

        drawBackground(bmpCanvas, blurFactor, sourceImage);
        // SRC_ATOP keeps only the coverage of what was drawn and paints it black.
        bmpCanvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

		// Blur it
		if (rs != null) {
			// The allocation was made before drawing, so the pixels must be copied in now. The
			// blur writes back into the same allocation. The radius applies to the downscaled
			// bitmap, so the visible blur is wider by the scale factor.
			blurInput.copyFrom(blurWorkingBitmap);
			blur.setInput(blurInput);
			blur.setRadius(blurFactor);
			blur.forEach(blurInput);
			blurInput.copyTo(blurWorkingBitmap);
		}

		// Draw the bitmap and ensure it is that same size as the image
		canvas.scale(shadowScaleX, shadowScaleY);
		shadowPaint.setAlpha(alpha);
		canvas.drawBitmap(blurWorkingBitmap, 0, 0, shadowPaint);

		// release native memory
		blurWorkingBitmap.recycle();
		// The allocation and script belong to rs, so rs is destroyed last.
		blurInput.destroy();
		blur.destroy();
		rs.destroy();

		long took = System.currentTimeMillis() - now;

		Log.d(LOGTAG, "createShadow took " + took + " ms");

	}

	/**
	 * Align the scale factor
	 */
	private float alignScale(float f, int size) {
		if (size > 0) {
			int iv = (int) (Math.log(f) / Math.log(2));
			if (iv < 1) {
				iv = 1;
			}

			float fullpThirdPElfP = size / (2 << (iv - 1));
			int newV = (int) fullpThirdPElfP;
			newV = newV - (newV % 8);
			if (newV <= 0) {
				return f;
			}
			fullpThirdPElfP = (size / (float) newV);
			return fullpThirdPElfP;
		}else{
			return f;
		}
	}

	private void setShadowScaleX(float shadowScaleX) {
		this.shadowScaleX = alignScale(shadowScaleX, widthShadow);
	}

	private void setShadowScaleY(float shadowScaleY) {
		this.shadowScaleY = alignScale(shadowScaleY, heightShadow);
	}

	/**
	 * Working size is the source size divided by the scale. ALPHA_8 keeps one byte of coverage per
	 * pixel. Returns null when either side rounds to zero.
	 */
	private Bitmap prepareShadowBitmap() {
		int shadowWidth = (int) (widthShadow / shadowScaleX);
		int shadowHeight= (int) (heightShadow / shadowScaleY);
		if(shadowWidth <= 0 || shadowHeight <=0){
			Log.e(LOGTAG, "Source image is to small as source for shadow");
			return null;
		}
		Point size = new Point(shadowWidth, shadowHeight);
        return Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ALPHA_8);
	}

}
