/*
 * Picasso transformation that copies a bitmap into a new ARGB_8888 bitmap of the same size with
 * rounded corners, and leaves the area outside those corners transparent. The radius is either a
 * fixed pixel value or a fraction of the bitmap's width. Any single corner can be kept square.
 * transform draws a rounded mask, fills back the square corners, then paints the source through
 * the mask. key encodes every setting, so Picasso caches each configuration apart.
 */
package com.solvotec.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundCornerTransformation implements Transformation {

    /**
     * Fraction of the source width used as the radius when radius is 0. For example, 0.1 on a 200
     * px wide bitmap gives 20 px.
     */
    private final float radiusRatio;
    private final int radius;

    private final boolean isRoundTopLeft;
    private final boolean isRoundTopRight;
    private final boolean isRoundBottomRight;
    private final boolean isRoundBottomLeft;

    public RoundCornerTransformation(int radius) {
        this.radiusRatio = 0.f;
        this.radius = radius;

        isRoundTopLeft = true;
        isRoundTopRight = true;
        isRoundBottomRight = true;
        isRoundBottomLeft = true;
    }

    /**
     * Keeps radius at 0, which sends transform down the ratio branch, so the corners scale with
     * each bitmap's width.
     */
    public RoundCornerTransformation(float radiusRatio) {
        this.radiusRatio = radiusRatio;
        this.radius = 0;

        isRoundTopLeft = true;
        isRoundTopRight = true;
        isRoundBottomRight = true;
        isRoundBottomLeft = true;
    }

    public RoundCornerTransformation(int radius, boolean isRoundTopLeft,
                                     boolean isRoundTopRight, boolean isRoundBottomRight,
                                     boolean isRoundBottomLeft) {
        this.radiusRatio = 0.f;
        this.radius = radius;

        this.isRoundTopLeft = isRoundTopLeft;
        this.isRoundTopRight = isRoundTopRight;
        this.isRoundBottomRight = isRoundBottomRight;
        this.isRoundBottomLeft = isRoundBottomLeft;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Clears the new bitmap to fully transparent, so nothing outside the shape drawn next is
        // visible.
        canvas.drawARGB(0, 0, 0, 0);

        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());

        // A radius of 0 selects the ratio branch. The int constructors set radiusRatio to 0, so
        // passing them 0 gives square corners.
        if(radius == 0){
            float roundPx = source.getWidth() * radiusRatio;
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        }
        else{
            float roundPx = radius;
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        }

        // An unrounded corner is restored by filling the whole quarter of the bitmap that holds
        // it. The halves use integer division, so a 101 px width splits at 50.
        if(!isRoundTopLeft){
            Rect rectSquare1 = new Rect(0, 0, source.getWidth()/2, source.getHeight()/2);
            canvas.drawRect(rectSquare1, paint);
        }

        if(!isRoundTopRight){
            Rect rectSquare2 = new Rect(source.getWidth()/2, 0, source.getWidth(), source.getHeight()/2);
            canvas.drawRect(rectSquare2, paint);
        }

        if(!isRoundBottomRight){
            Rect rectSquare3 = new Rect(source.getWidth()/2, source.getHeight()/2, source.getWidth(), source.getHeight());
            canvas.drawRect(rectSquare3, paint);
        }

        if(!isRoundBottomLeft){
            Rect rectSquare4 = new Rect(0, source.getHeight()/2, source.getWidth()/2, source.getHeight());
            canvas.drawRect(rectSquare4, paint);
        }

        // SRC_IN keeps source pixels only where the mask drawn above is opaque, so the cleared
        // area outside the rounded corners stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        // Picasso expects a transformation to recycle its source when it returns a different
        // bitmap, and output is always a new bitmap here.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // The cache key includes every field. For example, new RoundCornerTransformation(8) gives
        // "RoundCornerTransformation.8.0.0.true.true.true.true".
        return RoundCornerTransformation.class.getSimpleName() + "." + radius + "." + radiusRatio + "." + isRoundTopLeft + "." + isRoundTopRight + "." + isRoundBottomLeft + "." + isRoundBottomRight;
    }
}
