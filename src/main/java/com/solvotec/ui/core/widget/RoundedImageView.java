package com.solvotec.ui.core.widget;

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
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvotec.ui.core.R;

/**
 * Draws the image as a circle with an optional ring border, sized to the smaller side inside the
 * padding.
 */
public class RoundedImageView extends ImageView {

    /**
     * Matches the getBorderColor/setBorderColor pair, so property animators can address it by this
     * name.
     */
    public static final String PROPERTY_BORDER_COLOR = "borderColor";

    private BitmapShader imageShader;
    private Paint borderPaint;
    private Paint imagePaint;

    private int width;
    private int height;

    /**
     * While true, setBorderColor is ignored so the grey border stays.
     */
    private boolean unavailable;

    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Initialize default values
     */
    private void init(AttributeSet attrs) {
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderWidth = 0;
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.widget_rounded_image_view, 0, 0);
            try {
                borderWidth = a.getDimension(R.styleable.widget_rounded_image_view_border_width, 0);
            } finally {
                a.recycle();
            }
        }
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * Prepare and set shader for {@link Paint} before draw on the canvas.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content size inside the padding. A 100x80 view with 10px padding on each side gives
        // 80x60, so the circle diameter is 60.
        width = right - left - getPaddingLeft() - getPaddingRight();
        height = bottom - top - getPaddingTop() - getPaddingBottom();
        int layoutSize = Math.min(width, height);
        Bitmap image = getBitmap(getDrawable());
        // On a zero size or no image, the previous shader is kept.
        if (layoutSize == 0 || image == null) {
            return;
        }
        // CENTER fit keeps the aspect ratio: 200x100 into 60x60 yields 60x30. CLAMP then repeats
        // the edge pixels across the rest of the circle.
        Bitmap imageFitToLayout = getScaledBitmap(image, layoutSize, layoutSize);
        imageShader = new BitmapShader(imageFitToLayout, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix imageMatrix = new Matrix();
        // Shader coordinates are view coordinates, so the padding offset lines the bitmap up with
        // the circle.
        imageMatrix.setTranslate(getPaddingLeft(), getPaddingTop());
        imageShader.setLocalMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView lays out again only when the intrinsic size changes, so the old shader is
        // dropped and the layout that builds the new one is asked for here.
        imageShader = null;
        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int layoutSize = Math.min(width, height);
        // Integer division: a layout size of 61 gives a radius of 30.
        float x = layoutSize / 2;
        float y = x;
        imagePaint.setShader(imageShader);
        if (imageShader != null) {
            // The image circle stops inside the border. With radius 30 and border 4, the image
            // radius is 26.
            canvas.drawCircle(x + getPaddingLeft(), y + getPaddingTop(), x - borderWidth, imagePaint);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path. A radius of x - borderWidth / 2 spans 26 to 30 in
            // the example above, meeting the image edge.
            canvas.drawCircle(x + getPaddingLeft(), y + getPaddingTop(), x - borderWidth / 2, borderPaint);
        }
    }

    /**
     * Set border width
     *
     * @param value border width
     */
    public void setBorderWidth(float value) {
        borderWidth = value;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    /**
     * Set border color
     *
     * @param value border color
     */
    public void setBorderColor(int value) {
        if (unavailable) {
            return;
        }
        borderPaint.setColor(value);
        invalidate();
    }

    /**
     * @return border color
     */
    public int getBorderColor() {
        return borderPaint.getColor();
    }

    /**
     * Marks the photo as unavailable: greys out the image and the border.
     *
     * @param value photo is available or not
     */
    public void setUnavailable(boolean value) {
        unavailable = value;
        if (value) {
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 turns the image greyscale.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            imagePaint.setColorFilter(f);
            // Set on the paint directly because unavailable is already true, and setBorderColor
            // would return early.
            borderPaint.setColor(getResources().getColor(R.color.gray_secondary));
        } else {
            imagePaint.setColorFilter(null);
            // Resets to white, not to any color set before, so an earlier setBorderColor value is
            // lost.
            borderPaint.setColor(Color.WHITE);
        }
        invalidate();
    }

    /**
     * @return photo issue value
     */
    public boolean isUnavailable() {
        return unavailable;
    }

    /***
     * Scales the given bitmap to the given width and height
     */
    public Bitmap getScaledBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        if (bitmapToScale == null) {
            return null;
        }
        //get the original width and height
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();

        // Returns the same instance, not a copy, when no scaling is needed.
        if (width == newWidth && height == newHeight) {
            return bitmapToScale;
        }

        RectF outRect = new RectF(0, 0, width, height);

        // target size
        RectF inRect = new RectF(0, 0, newWidth, newHeight);


        // setup the matrix
        Matrix matrix = new Matrix();
        matrix.setRectToRect(outRect, inRect, Matrix.ScaleToFit.CENTER);

        // resize the bit map
        return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, false);
    }


    /***
     * Converts the drawable into a bitmap.
     */
    public Bitmap getBitmap(Drawable drawable) {
        if(drawable == null) {
            return null;
        }
        if(drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Other drawables are rendered at their intrinsic size, and one with none (-1), such
            // as a plain colour, at the content size, at least 1px as createBitmap needs.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(width, 1),
                    drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(height, 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

}
