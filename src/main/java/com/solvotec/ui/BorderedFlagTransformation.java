/*
 * Picasso transformation that turns an image into a colored-ring badge. It first fills a circle of
 * the inner size with the color. It then draws the image with SRC_ATOP, so the image only lands on
 * that circle. Last, it paints a full-size circle with DST_OVER behind it, which leaves a ring of
 * the color showing. The input bitmap is recycled and a new square ARGB_8888 bitmap is returned.
 */
package com.solvotec.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class BorderedFlagTransformation implements Transformation {
    final int color;
    final float borderWidth;

    public BorderedFlagTransformation(int color, float borderWidth) {
        this.color = color;
        // The given width is tripled before use, so a width of 2 gives a ring 6 pixels thick.
        this.borderWidth = borderWidth * 3f;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        int squareSize = Math.min(bitmap.getWidth(), bitmap.getHeight());

        float halfSquare = squareSize * .5f;

        // For a 100-pixel square with borderWidth 6: size 88, borderOffset 6, endOffset 94,
        // halfSize 44. The whole source is scaled into that 88-pixel rect.
        float size = squareSize - borderWidth * 2;
        float borderOffset = (squareSize - size) * .5f;
        float endOffset = borderOffset + size;
        float halfSize = size * .5f;
        RectF imageRect = new RectF(borderOffset, borderOffset, endOffset, endOffset);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        paint.setColor(color);

        Bitmap transparentBackground = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
        Canvas imageCanvas = new Canvas(transparentBackground);
        imageCanvas.drawCircle(halfSquare, halfSquare, halfSize, paint);

        // SRC_ATOP draws source pixels only where the destination already has alpha, clipping the
        // image to the filled circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        imageCanvas.drawBitmap(bitmap, null, imageRect, paint);

        // DST_OVER paints behind the existing pixels, so the full circle only shows in the ring
        // outside the inner circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        imageCanvas.drawCircle(halfSquare, halfSquare, halfSquare, paint);

        // Picasso expects the source to be recycled when a transformation returns a different
        // bitmap.
        bitmap.recycle();

        return transparentBackground;
    }

    @Override
    public String key() {
        // Picasso caches transformed results under this key, which is built from the color alone.
        return "flag-" + color;
    }

}
