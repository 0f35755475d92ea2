/*
 * Implements a Picasso Transformation that replaces the loaded bitmap with its blurred shadow,
 * made by a new ShadowFactory on each call. The source is recycled only on success.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class ShadowTransformation implements Transformation {
    private String keyName;
    private float blurFactor;
    private int alpha;

    public ShadowTransformation(Context context, String cacheKey, float blurFactor, int alpha) {
        // The key carries the class-name prefix but not blur or alpha. Instances with the same
        // cacheKey therefore report equal keys.
        this.keyName = ShadowTransformation.class.getSimpleName() +"." +cacheKey;
        this.context = context;
        this.blurFactor = blurFactor;
        this.alpha = alpha;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        ShadowFactory shadowFactory = getShadowFactory(context);
        try {
            // This throws when alpha is outside 0–255 or blur is outside 0–5. The exception is
            // printed and null is returned.
            Bitmap bitmap = shadowFactory.createShadow(context, source, blurFactor, alpha);
            source.recycle();
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private Context context;
    private ShadowFactory getShadowFactory(Context context) {
        return new ShadowFactory(context);
    }

    @Override
    public String key() {
        return keyName;
    }
}
