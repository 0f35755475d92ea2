/*
 * Picasso transformation that tints a bitmap through ColorUtilities.colorBitmap, keyed per
 * resource and color.
 */
package com.solvotec.ui;

import android.graphics.Bitmap;

import com.solvotec.ui.core.misc.ColorUtilities;
import com.squareup.picasso.Transformation;

public class ColoredDrawableTransformation implements Transformation {

    private final String key;
    private final int color;

    public ColoredDrawableTransformation(int resId, int color) {
        // For resId 12 and color 255, the key is "12-255".
        this.key = resId + "-" + color;
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return ColorUtilities.colorBitmap(source, color);
    }

    @Override
    public String key() {
        return key;
    }
}
