/*
 * Image view that draws its drawable as a circle, with an optional stroked ring. On each layout it
 * turns the drawable into a bitmap, scales it to fit a square the size of the smaller content
 * side, and wraps it in a clamped BitmapShader offset by the padding. onDraw fills a circle with
 * that shader inside the border and strokes the ring. setUnavailable turns the image grey and sets
 * the border to a secondary grey, and while it is set, setBorderColor is ignored.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvotec.ui.R;

public class RoundedImageView extends ImageView {

    private Paint imagePaint;

    private Paint borderPaint;

    private float borderWidth;

    private BitmapShader imageShader;

    private int width, height;

    /**
     * While true, the image has no colour and the border colour can change only through
     * setUnavailable.
     */
    private boolean unavailable;

    /**
     * Matches the getBorderColor and setBorderColor pair, the names an ObjectAnimator looks up for
     * the property borderColor.
     */
    public static final String PROPERTY_BORDER_COLOR = "borderColor";

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The border defaults to white at width 0, and at width 0 onDraw draws no ring.
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderWidth = 0;
        if (attrs != null) {
            // The attribute comes from the theme's styled attributes; recycling in finally returns
            // the TypedArray even if reading the dimension throws.
            TypedArray a =  getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.widget_rounded_image_view, 0, 0);
            try {
                borderWidth = a.getDimension(R.styleable.widget_rounded_image_view_border_width, 0.0f);
            } finally {
                a.recycle();
            }
        }
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content size without padding: a 200x150 view with 10 px padding on every side gives 180
        // by 130, and size 130.
        width = right - left - getPaddingLeft() - getPaddingRight();
        height = bottom - top - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        Bitmap image = getBitmap(getDrawable());
        // Without a drawable, or at size 0, no new shader is built and the previous one, or null
        // after setImageDrawable, stays in use.
        if (size != 0 && image != null) {
            // A 400x300 bitmap fitted into 130x130 is scaled by 0.325 to about 130x98. CLAMP
            // repeats its edge pixels over the rest of the circle.
            image = getScaledBitmap(image, size, size);
            imageShader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix shaderMatrix = new Matrix();
            // Shader coordinates start at the view's origin, so the image is moved by the padding
            // to sit under the circle.
            shaderMatrix.setTranslate(getPaddingLeft(), getPaddingTop());
            imageShader.setLocalMatrix(shaderMatrix);
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView lays out again only when the intrinsic size changes, so the old shader is
        // dropped and the layout that builds the new one is asked for here.
        imageShader = null;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The halving is integer division before the conversion to float, so a side of 131 gives a
        // radius of 65.
        float r = Math.min(width, height) / 2;
        imagePaint.setShader(imageShader);
        if (imageShader != null) {
            // The image circle is reduced by the full border width so that it stays inside the
            // ring.
            canvas.drawCircle(getPaddingLeft() + r, getPaddingTop() + r, r - borderWidth, imagePaint);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path, so a radius reduced by half the width puts the
            // ring's outer edge at r. With r 65 and border 4, the ring covers 61 to 65 and the
            // image fills radius 61.
            canvas.drawCircle(getPaddingLeft() + r, getPaddingTop() + r, r - borderWidth / 2, borderPaint);
        }
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        // Only the stroke and the redraw change; the image shader is unaffected.
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        if (unavailable) {
            return;
        }
        borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
        if (unavailable) {
            ColorMatrix colorMatrixSepia = new ColorMatrix();
            // Saturation 0 removes all colour, leaving the image in greys.
            colorMatrixSepia.setSaturation(0);
            ColorMatrixColorFilter colorFilterSepia = new ColorMatrixColorFilter(colorMatrixSepia);
            imagePaint.setColorFilter(colorFilterSepia);
            // This sets the border directly, getting past the unavailable check in setBorderColor.
            // Clearing the flag restores white, not any colour set earlier.
            borderPaint.setColor(getResources().getColor(R.color.gray_secondary));
        } else {
            imagePaint.setColorFilter(null);
            borderPaint.setColor(Color.WHITE);
        }
        invalidate();
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    /**
     * Keeps the aspect ratio, so the result fits inside width by height but is not padded out to
     * it; a null bitmap gives null.
     */
    public Bitmap getScaledBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // A bitmap already at the exact size is returned as the same instance, with no copy.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        final RectF inRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF outRect = new RectF(0, 0, width, height);
        Matrix m = new Matrix();
        m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }

    /**
     * For a BitmapDrawable the drawable's own bitmap is returned, not a copy.
     */
    public Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered at their intrinsic size, and one with none (-1), such as a
        // plain colour, at the content size. Bitmap.createBitmap throws if either size is zero or
        // negative, so each is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(width, 1),
                drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole new bitmap, so the drawable is drawn to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

}
