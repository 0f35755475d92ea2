package com.solvotec.ui.core.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ColorUtilities {

    // Cache of matrices keyed by the packed ARGB colour. Entries are never removed, and every
    // caller gets the same array instance, so callers must not modify it.
    private static final SparseArray<float[]> colorMap = new SparseArray<>();

    public static float[] generateColorMatrix(int red, int green, int blue, float alpha) {

        // Alpha is expected in 0..1 and is scaled to 0..255, e.g. 0.5 gives Math.round(127.5) =
        // 128.
        int argb = Color.argb(Math.round(alpha * 255f), red, green, blue);
        return generateColorMatrixForValue(argb);
    }

    public static float[] generateColorMatrix(int red, int green, int blue) {

        return generateColorMatrix(red, green, blue, 1f);
    }

    public static float[] generateColorMatrixForValue(int color) {

        float[] matrix = colorMap.get(color);
        if (matrix == null) {
            // A 4x5 row-major ColorMatrix with one nonzero factor per row, each a channel of color
            // divided by 255, and no offsets. For 0x80FF0000 the red row factor is 1.0 and the
            // alpha row factor is 128/255, about 0.502.
            matrix = new float[]{0, (color >> 16 & 0xFF) / 255f, 0, 0, 0,  // R
                    0, 0, (color >> 8 & 0xFF) / 255f, 0, 0, // G
                    0, 0, 0, (color & 0xFF) / 255f, 0,      // B
                    0, 0, 0, (color >> 24 & 0xFF) / 255f, 0};    // A

            // SparseArray.append also accepts keys smaller than existing ones, so any colour can
            // be added here.
            colorMap.append(color, matrix);
        }
        return matrix;
    }

    /**
     * @param context context to get resources from
     * @param id      id of the bitmap in the resources to colour
     * @param color   the colour to apply to the bitmap
     * @return a new copy of the colored bitmap
     */
    public static Bitmap colorBitmap(Context context, int id, int color) {

        float[] matrix = generateColorMatrixForValue(color);
        return colorBitmap(context, id, matrix);
    }

    /**
     * @param context context to get resources from
     * @param id      id of the bitmap in the resources to colour
     * @param matrix  the colour matrix to apply to the bitmap
     * @return a new copy of the colored bitmap
     */
    public static Bitmap colorBitmap(Context context, int id, float[] matrix) {
        // decodeResource gives a fresh bitmap, which this overload then recycles after colouring.
        return colorBitmap(BitmapFactory.decodeResource(context.getResources(), id), matrix);
    }

    /**
     * @param bitmap the bitmap to colour
     * @param color  the colour to apply
     * @return a new copy of the colored bitmap
     */
    public static Bitmap colorBitmap(Bitmap bitmap, int color) {

        // Recycles the caller's bitmap by default, so it must not be used after this call.
        return colorBitmap(bitmap, color, true);
    }

    public static Bitmap colorBitmap(Bitmap bitmap, int color, boolean recycleOriginal) {

        float[] matrix = generateColorMatrixForValue(color);
        return colorBitmap(bitmap, matrix, recycleOriginal);
    }

    /**
     * @param bitmap the bitmap to colour
     * @param matrix the color matrix to apply to the bitmap
     * @return a new copy of the colored bitmap
     */
    public static Bitmap colorBitmap(Bitmap bitmap, float[] matrix) {

        return colorBitmap(bitmap, matrix, true);
    }

    /**
     * @param bitmap the bitmap to colour
     * @param matrix the color matrix to apply to the bitmap
     * @param recycleOriginal if true, the original bitmap will be recycled to free up memory. Note that
     *  after doing this, the original bitmap can no longer be used.
     *
     * @return a new copy of the colored bitmap
     */
    public static Bitmap colorBitmap(Bitmap bitmap, float[] matrix, boolean recycleOriginal) {

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        colorMatrix.set(matrix);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter( colorMatrix);
        Paint p = new Paint();
        p.setColorFilter(f);
        // The output is always ARGB_8888 and the same size as the source, whatever config the
        // source uses.
        Bitmap bit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);
        canvas.drawBitmap(bitmap, 0, 0, p);

        if (recycleOriginal) {
            // Recycling is safe only here, after the source has been drawn into the new bitmap.
            bitmap.recycle();
        }

        return bit;
    }

    /**
     * Tiles the coloured bitmap over a background filled with the same colour.
     *
     * @param bitmap the bitmap to colour
     * @param color  the colour to apply
     * @return a new copy of the colored bitmap
     */
    public static Bitmap colorBitmapAndBackground(Bitmap bitmap, int color, int width, int height) {

        float[] matrix = generateColorMatrixForValue(color);

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        colorMatrix.set(matrix);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
        Paint p = new Paint();
        p.setColorFilter(f);
        Bitmap bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(bit);
        // The background gets the raw colour. Only the tiles drawn below pass through the matrix
        // filter.
        canvas.drawColor(color);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Tiles start at the origin, and the canvas clips the last row and column. The source must
        // be at least 1x1, or the loops never advance. The source is not recycled.
        for (int y = 0; y < height; y += h) {
            for (int x = 0; x < width; x += w) {
                canvas.drawBitmap(bitmap, x, y, p);

            }
        }

        return bit;
    }

    public static void colorDrawable(Drawable drawable, int color) {
        // mutate() stops the filter from changing other drawables that share the same constant
        // state.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public static int getColorWithAlpha(int color, float alpha) {
        // Any alpha in color is replaced, e.g. alpha 0.25 gives 64.
        return Color.argb(Math.round(alpha * 255f), Color.red(color), Color.green(color), Color.blue(color));
    }
}
