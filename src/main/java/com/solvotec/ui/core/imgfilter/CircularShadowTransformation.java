/*
 * Variant of the casting shadow that pads the picture on every side. It takes the shadow from the
 * same kind of key and generator, stretches it over the whole enlarged bitmap and draws the source
 * inset on top.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircularShadowTransformation extends CastingShadowTransformation {

    public CircularShadowTransformation(Context context, String lastPartOfKey, float blurFactor, int alpha) {
        super(context, lastPartOfKey, blurFactor, alpha);
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        getShadowFactory(context);
        try {
            Bitmap shadow = placeHolderHelper.getCachedBitmap(
                    context,
                    String.format("%s_%f_%d", keyName, blurFactor, alpha),
                    new PlaceHolderHelper.BitmapGenerator() {
                        @Override
                        public Bitmap generate() {
                            ShadowFactory shadowFactory = getShadowFactory(context);
                            try {
                                return shadowFactory.createShadow(context, source, blurFactor, alpha);
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    });

            int width = source.getWidth();
            int height = source.getHeight();

            // For a 100 x 200 source, shadowHeight is 12, targetHeight is 224, shadowWidth is 6,
            // and targetWidth is 100 + 6 + 12 = 118, because the width adds shadowHeight as well.
            int shadowHeight = Math.round(height * 0.06f);
            int targetHeight = height + shadowHeight + shadowHeight;
            int shadowWidth = Math.round(width * 0.06f);
            int targetWidth = width + shadowWidth + shadowHeight;

            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect rc = new Rect(0, 0, width, height);
            // The top-left width x height region of the shadow is scaled to fill the whole target,
            // so the shadow reaches past the source on every side.
            RectF rcf = new RectF(0, 0, targetWidth, targetHeight);
            if (shadow != null) {
                canvas.drawBitmap(shadow, rc, rcf, paint);
            }
            // In the 100 x 200 example, the source lands at (6, 6), which leaves 12 px of shadow
            // to its right and 18 px below it.
            canvas.drawBitmap(source, shadowWidth, shadowHeight / 2.0f, paint);
            source.recycle();

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
