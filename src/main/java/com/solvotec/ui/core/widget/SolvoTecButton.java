package com.solvotec.ui.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.translation.widget.TranslatedGothamTextView;

/**
 * Text view whose left compound drawable can be tinted from XML or rotated. The first left
 * drawable seen is kept as the base for both.
 */
public class SolvoTecButton extends TranslatedGothamTextView {

    /**
     * Mutable bitmap copy of the left drawable, captured once. Rotations always start from it, so
     * angles never add up.
     */
    Bitmap original = null;

    /**
     * Constructor.
     *
     * @param context a context.
     */
    public SolvoTecButton(Context context) {
        super(context);
        init(null);
    }

    /**
     * Constructor.
     *
     * @param context a context.
     * @param attrs   a style attributes.
     */
    public SolvoTecButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Constructor.
     *
     * @param context  a context.
     * @param attrs    a style attributes.
     * @param defStyle a style.
     */
    public SolvoTecButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Initializes from attributes.
     *
     * @param attrs a style attributes.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.widget_solvotec_button);
            if (a != null) {
                // Transparent doubles as the "no filter" default, so a fully transparent filter
                // color has no effect.
                int color = a.getColor(R.styleable.widget_solvotec_button_image_color_filter, Color.TRANSPARENT);
                if (color != Color.TRANSPARENT) {
                    checkAndSaveOriginal();
                    if (original != null) {
                        // Tints original in place, so later rotations use the tinted image.
                        changeBitmapColor(original, color);
                        setImage(original);
                    }
                }
            }
        }
    }

    /**
     * Rotate button icon by degree.
     *
     * @param degree a degree.
     */
    public void rotateIconByDegree(int degree) {
        checkAndSaveOriginal();
        if (original != null) {
            // The angle is absolute, measured from original. Calling with 90 twice leaves the icon
            // at 90, not 180.
            setImage(rotate(degree));
        }
    }

    /**
     * Set drawable to button.
     *
     * @param image a drawable image.
     */
    public void setImage(Drawable image) {
        setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
    }

    /**
     * Set bitmap to button.
     *
     * @param image a bitmap image.
     */
    public void setImage(Bitmap image) {
        setImage(new BitmapDrawable(getResources(), image));
    }

    /**
     * Check original image and save it.
     */
    private void checkAndSaveOriginal() {
        // Only the first capture counts. Drawables set later through setImage do not replace the
        // base image.
        if (original == null) {
            Drawable left = getCompoundDrawables()[0];
            if (left != null) {
                original = drawableToBitmap(left);
            }
        }
    }

    /**
     * Rotate original image by angle.
     *
     * @param degrees a angle.
     * @return a bitmap image.
     */
    private Bitmap rotate(int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // The result takes the rotated bounding box, e.g. a 40x20 icon at 90 degrees becomes
        // 20x40. Filtering smooths the edges.
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), m, true);
    }

    /**
     * Convert drawable to bitmap
     *
     * @param drawable a drawable image.
     * @return a bitmap image.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Copied as a mutable ARGB_8888 bitmap so changeBitmapColor can write pixels without
            // touching the drawable's own bitmap.
            return bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        } else {
            // Other drawables are rendered once at their intrinsic size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * Change bitmap color.
     *
     * @param sourceBitmap a image for change.
     * @param color        a color.
     */
    private void changeBitmapColor(Bitmap sourceBitmap, int color) {
        // One int per pixel, e.g. a 48x48 icon gives 2304 entries.
        int[] pixels = new int[sourceBitmap.getHeight() * sourceBitmap.getWidth()];
        sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight());
        for (int n = 0; n < pixels.length; n++) {
            // Every pixel other than exactly 0 takes the filter color outright, alpha included, so
            // soft edge pixels lose their partial transparency.
            if (pixels[n] != Color.TRANSPARENT) {
                pixels[n] = color;
            }
        }
        sourceBitmap.setPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

}
