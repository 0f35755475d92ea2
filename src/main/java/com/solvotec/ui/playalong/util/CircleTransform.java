/*
 * Crops the source to its centred square, paints that square through a shader as a circle on a new
 * transparent bitmap, then recycles the square and the source.
 */
package com.solvotec.ui.playalong.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops a bitmap to the circle inside its centred square.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300×200 source, size is 200 and the crop starts at x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);

        // A square source's crop can be the source itself, so it is recycled only once.
        if (squared != source) {
            squared.recycle();
        }
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key is constant because the transformation takes no parameters.
        return "circle";
    }
}
