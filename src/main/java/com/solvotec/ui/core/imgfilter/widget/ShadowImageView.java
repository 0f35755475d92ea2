package com.solvotec.ui.core.imgfilter.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.base.ApplicationWithLruBank;
import com.solvotec.ui.core.imgfilter.ShadowFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * ImageView that paints a blurred shadow with the image over it in onDraw. As a Picasso Target, a
 * loaded bitmap goes through setImageBitmap.
 */
public class ShadowImageView extends ImageView implements Target {
	private static final String LOGTAG = "ShadowImageView";
	
	// Default params
	private String shadowCacheKey;
	private Drawable drawable;
	private Bitmap bmpShadow;
	private float blurFactor = 3;
	/**
	 * A fraction from 0 to 1; it becomes 0 to 255 when the shadow is built.
	 */
	private float alpha = 0.3f;
	private float shadowThickness = 1.1f;
	private float shadowCenterOffsetX = 0;
	private float shadowCenterOffsetY = 0;
	
	private Integer finalWidth;
	private Integer finalHeight;
	private ShadowFactory shadowFactory;
	private ImageCache imageCache;

	public ShadowImageView(Context context) {
		super(context);
		initLruCache();
	}

	public ShadowImageView(Context context, AttributeSet attrs)
			throws Exception {
		super(context, attrs);
		parseAttributes(attrs);
	}

	public ShadowImageView(Context context, AttributeSet attrs, int defStyle)
			throws Exception {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
	}

	/**
	 * Skipped in edit mode. XML values go through the validating setters, so an out-of-range
	 * attribute makes the constructor throw. Absent center offsets default to -1, not to the
	 * field's 0.
	 */
	private void parseAttributes(AttributeSet attrs) throws Exception {
		if (!isInEditMode()) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.ShadowImageView);

			drawable = a
					.getDrawable(R.styleable.ShadowImageView_image_source);

			blurFactor = a.getFloat(
					R.styleable.ShadowImageView_shadow_blur_factor, 3);
			alpha = a.getFloat(R.styleable.ShadowImageView_shadow_alpha, 0.3f);

			shadowThickness = a
					.getFloat(R.styleable.ShadowImageView_shadow_thickness,
							1.1f);

			shadowCenterOffsetX = a.getFloat(
					R.styleable.ShadowImageView_shadow_center_offset_x, -1);

			shadowCenterOffsetY = a.getFloat(
					R.styleable.ShadowImageView_shadow_center_offset_y, -1);

            shadowCacheKey = a.getString(
                    R.styleable.ShadowImageView_shadow_cache_key);

			a.recycle();

			// Defaults
			setBlurFactor(blurFactor);
			setShadowThickness(shadowThickness);
			setShadowCenterOffsetX(shadowCenterOffsetX);
			setShadowCenterOffsetY(shadowCenterOffsetY);
			setShadowAlpha(alpha);

			// lru
			initLruCache();
		}
	}
	
	/**
	 * Every ShadowImageView shares one named cache held by the application. It exists only when
	 * the application is an ApplicationWithLruBank; otherwise shadows are never cached. The shadow
	 * factory is created only here.
	 */
	private void initLruCache() {
		// lru
		if (getContext().getApplicationContext() instanceof ApplicationWithLruBank) {
			imageCache = (Cache) (((ApplicationWithLruBank) getContext()
					.getApplicationContext()).getCache(ShadowImageView.class
					.getSimpleName()));
			if (imageCache == null) {
				imageCache = new Cache();
				((ApplicationWithLruBank) getContext().getApplicationContext())
						.createCache(ShadowImageView.class.getSimpleName(),
								(Cache) imageCache);
			}
		}
		shadowFactory = new ShadowFactory(getContext());
	}

	/**
	 * Set the blur Factor of the shadow. The range goes from 1.0 to 5.0 (Default: 3.0)
	 *
	 * @param blurFactor
	 *            The blur Factor of the shadow.
	 * @throws Exception
	 *             If the value is out of range
	 */
	public void setBlurFactor(float blurFactor) throws Exception {
		// Stricter than ShadowFactory, which also accepts values from 0 to 1.
		if (blurFactor < 1.0f || blurFactor > 5.0f)
			throw new Exception(
					"Blur Factor must be a value between 1.0 and 5.0");

		this.blurFactor = blurFactor;
	}

	/**
	 * Returns the blur Factor of the shadow.
	 * 
	 * @return The blurfactor of the shadow.
	 */
	public float getBlurFactor() {
		return blurFactor;
	}

	/**
	 * Set the Shadow alpha level. The range goes from 0 to 1.0 (Default: 0.3)
	 * 
	 * @param alpha
	 *            The alpha level of the shadow.
	 * @throws Exception
	 *             If the value is out of range
	 */
	public void setShadowAlpha(float alpha) throws Exception {
		if (alpha < 0.0f || alpha > 1.0f)
			throw new Exception(
					"Shadow Alpha must be a value between 0 and 255");

		this.alpha = alpha;
	}

	/**
	 * Returns the shadow alpha level.
	 * 
	 * @return The shadow alpha level.
	 */
	public float getShadowAlpha() {
		return alpha;
	}

	/**
	 * Set the shadow thickness. The range goes from 1.0 to 1.3 (Default: 1.1)
	 * 
	 * @param shadowThickness
	 *            The shadow thickness for the image.
	 * @throws Exception
	 *             If the value is out of range
	 */
	public void setShadowThickness(float shadowThickness) throws Exception {
		if (shadowThickness < 1.0f || shadowThickness > 1.3f)
			throw new Exception(
					"Shadow Thickness must be a value between 1.0 and 1.3");

		this.shadowThickness = shadowThickness;
	}

	/**
	 * Returns the shadow thickness of the image.
	 * 
	 * @return The shadow thickness of the image.
	 */
	public float getShadowThickness() {
		return shadowThickness;
	}

	/**
	 * Set the shadow centered on horizontal orientation. The range goes from -1 to 1
	 * 
	 * @param shadowCenterOffsetX
	 *            The shadow centered on horizontal orientation.
	 * @throws Exception
	 *             If the value is out of range
	 */
	public void setShadowCenterOffsetX(float shadowCenterOffsetX)
			throws Exception {
		if (shadowCenterOffsetX > 1.0f || shadowCenterOffsetX < -1.0f)
			throw new Exception(
					"Shadow Center X Offset must be a value between -1 and 1 (0.0 for center)");

		this.shadowCenterOffsetX = shadowCenterOffsetX;
	}

	/**
	 * Returns the shadow center on horizontal orientation. The range goes from -1 to 1. -1 is at left, 0 is center, 1 is at right
	 * 
	 * @return The shadow center on horizontal orientation.
	 */
	public float getShadowCenterOffsetX() {
		return shadowCenterOffsetX;
	}

	/**
	 * Set the shadow centered on vertical orientation. The range goes from -1 to 1
	 * 
	 * @param shadowCenterOffsetY
	 *            The shadow centered on vertical orientation.
	 * @throws Exception
	 *             If the value is out of range
	 */
	public void setShadowCenterOffsetY(float shadowCenterOffsetY)
			throws Exception {
		if (shadowCenterOffsetY > 1.0f || shadowCenterOffsetY < -1.0f)
			throw new Exception(
					"Shadow Center Y Offset must be a value between -1 and 1 (0.0 for center)");

		this.shadowCenterOffsetY = shadowCenterOffsetY;
	}

	/**
	 * Returns the shadow center on vertical orientation. The range goes from -1 to 1. -1 is a top, 0 is center, 1 is at bottom
	 * 
	 * @return The shadow center on vertical orientation.
	 */
	public float getShadowCenterOffsetY() {
		return shadowCenterOffsetY;
	}

	/**
	 * Created the bitmap of shadow from resource Drawable.
	 */
	private void createShadowFromImage(Drawable drawable) {
		try {
            // Lookup is by shadowCacheKey alone, so views sharing a key share one shadow whatever
            // their image.
            bmpShadow = null;
            if (imageCache != null && shadowCacheKey != null) {
                bmpShadow = imageCache.getBitmap(shadowCacheKey);
            }
            if (bmpShadow == null){
			    bmpShadow = shadowFactory.createShadow(getContext(), drawable,
						getBlurFactor(), (int) (getShadowAlpha() * 255));
                if (imageCache != null && shadowCacheKey != null) {
                    imageCache.putBitmap(shadowCacheKey, bmpShadow);
                }
            }

			// Calc width and height
			calcSize();

			// Ask for layout
			requestLayout();
			invalidate();
		} catch (Exception e) {
			Log.e(LOGTAG, "Error casting shadow", e);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Only the field is set, not the ImageView's own drawable. The image is painted by
		// drawSourceAndShadow, which needs a BitmapDrawable.
		this.drawable = drawable;
		createShadowFromImage(drawable);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Wrapped so drawSourceAndShadow can get the bitmap back through its BitmapDrawable cast.
		drawable = new BitmapDrawable(getResources(), bitmap);
		createShadowFromImage(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

	/**
	 * Measure all the image and shadow
	 */
	private void calcSize() {

		final ViewGroup.LayoutParams viewLayoutParams = getLayoutParams();

		if (viewLayoutParams != null) {
			// Width
			if (viewLayoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				finalWidth = bmpShadow.getWidth();
			} else {
				finalWidth = viewLayoutParams.width;
			}

			// Height
			if (viewLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				finalHeight = bmpShadow.getHeight();
			} else {
				finalHeight = viewLayoutParams.height;
			}
		}
	}

	/**
	 * Draw the shadow and the bitmap source on a given Canvas
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
    private void drawSourceAndShadow(Canvas canvas) throws Exception {
        // Sizes
        float widthCanvas = canvas.getWidth();
        float heightCanvas = canvas.getHeight();

		// Shadow
        Bitmap bitmapToDraw = ((BitmapDrawable) drawable).getBitmap();
		// Example: a 100 × 100 bitmap on a 200 × 200 canvas with thickness 1.1 gives scale 2,
		// delta (110 − 100) × 2 = 20 and a 180 px image. At offset 0 the image sits 10 px in from
		// each edge. At offset 1 it moves to 5 px, leaving more shadow on the right or bottom.
		float shadowScaleWidth = widthCanvas / bitmapToDraw.getWidth();
		float shadowScaleHeight =  heightCanvas / bitmapToDraw.getHeight();
		float shadowDeltaWidth = (bitmapToDraw.getWidth() * getShadowThickness() - bitmapToDraw.getWidth()) * shadowScaleWidth;
		float shadowDeltaHeight = (bitmapToDraw.getHeight() * getShadowThickness() - bitmapToDraw.getHeight()) * shadowScaleHeight;
		float finalWidth = (bitmapToDraw.getWidth() * shadowScaleWidth) - shadowDeltaWidth;
		float finalHeight = (bitmapToDraw.getHeight() * shadowScaleHeight) - shadowDeltaHeight;

		// Calc centers - shadowDelta / 4 to premove more shadow on the right
		// and bottom
		float deltaDrawBitmapX = (shadowDeltaWidth / 2)
				- (getShadowCenterOffsetX() * (shadowDeltaWidth / 4));
		float deltaDrawBitmapY = (shadowDeltaHeight / 2)
				- (getShadowCenterOffsetY() * (shadowDeltaHeight / 4));

		// Draw the shadow
        Rect paddingRect = new Rect(0, 0, bitmapToDraw.getWidth(), bitmapToDraw.getHeight());
        RectF shadowOutRect = new RectF(0, 0, bitmapToDraw.getWidth()*shadowScaleWidth, bitmapToDraw.getHeight()*shadowScaleHeight);
        RectF bitmapOutRect = new RectF(deltaDrawBitmapX, deltaDrawBitmapY, finalWidth+deltaDrawBitmapX, finalHeight+deltaDrawBitmapY);
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		// The shadow goes first so the image covers it. paddingRect uses the source bitmap's size
		// for the shadow too, which relies on both being the same size.
		canvas.drawBitmap(bmpShadow, paddingRect, shadowOutRect, p);
        // Draw the source image
        canvas.drawBitmap(bitmapToDraw, paddingRect, bitmapOutRect, p);
	}

	@Override
	protected void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);

		try {
			if (bmpShadow != null) {
				drawSourceAndShadow(canvas);
			}
		} catch (Exception e) {
			Log.e(LOGTAG, e.getMessage());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Not cached
		if (drawable != null && bmpShadow == null) {
			// Create
			createShadowFromImage(drawable);
		}

		// Without sizes from calcSize, the ImageView's own measurement stands.
		if (finalWidth != null && finalHeight != null) {
			setMeasuredDimension(finalWidth >= 0 ? finalWidth : getMeasuredWidth(),
					finalHeight >= 0 ? finalHeight : getMeasuredHeight());
		}
	}

    @Override
    public void onBitmapFailed(Drawable drawable) {
        //don't need to do anything here
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        //don't need to do anything here
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        setImageBitmap(bitmap);
    }

    // === Cache ===
	public interface ImageCache{
		Bitmap getBitmap(String urlStr);
		void putBitmap(String urlStr, Bitmap bitmap);
	}
    //The max defaultsize as cache size
    public static final int DEFAULT_CACHE_SIZE = (int) (Runtime.getRuntime()
            .maxMemory() / 1024) / 8;
	private class Cache extends LruCache<String, Bitmap> implements
			ImageCache {
		public Cache() {
			super(DEFAULT_CACHE_SIZE);
		}
		@Override
		public Bitmap getBitmap(String key) {
			Log.d(LOGTAG, "getBitmap(" + key + ")");
			return this.get(key);
		}
		@Override
		public void putBitmap(String key, Bitmap bitmap) {
			Log.d(LOGTAG, "putBitmap(" + key + ")");
			this.put(key, bitmap);
		}
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			Log.d(LOGTAG, "sizeOf(" + key + ")");
			if (bitmap == null) {
				return 0;
			}
			
			// Bytes to kilobytes, truncated. A 100 × 100 ARGB_8888 bitmap counts as 39, and
			// anything under 1 KB counts as 0.
			return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
		}

	}
}
