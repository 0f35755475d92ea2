/*
 * Sets an ImageView's opacity, capped at 1. Below Jelly Bean it uses View.setAlpha(float),
 * otherwise setImageAlpha on a 0–255 scale, so 0.5 becomes 127.
 */
package com.solvotec.ui.game.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.ImageView;

public class ImageViewUtils {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setImageViewAlpha(ImageView imageView, float value) {
        float alpha = Math.min(value, 1.0f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setAlpha(alpha);
        } else {
            imageView.setImageAlpha((int) (255 * alpha));
        }
    }

}
