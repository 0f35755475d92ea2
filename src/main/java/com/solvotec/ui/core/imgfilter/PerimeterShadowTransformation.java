/*
 * Shadow variant that, like the circular one, pads the picture and stretches the cached shadow
 * over the whole enlarged bitmap. It places the source nearer the top, so most of the shadow shows
 * below it.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class PerimeterShadowTransformation extends CastingShadowTransformation {

    public PerimeterShadowTransformation(Context context, String lastPartOfKey, float blurFactor, int alpha) {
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

            // A 100 x 200 source gives shadowHeight 12, a target height of 224, shadowWidth 6 and
            // a target width of 100 + 6 + 12 = 118.
            int shadowHeight = Math.round(height * 0.06f);
            int targetHeight = height + shadowHeight + shadowHeight;
            int shadowWidth = Math.round(width * 0.06f);
            int targetWidth = width + shadowWidth + shadowHeight;

            float sourceLeft = shadowWidth;

            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shadow's top-left width x height part is scaled to fill the target, so it
            // spreads beyond the source on all sides.
            Rect rc = new Rect(0, 0, width, height);
            RectF rcf = new RectF(0, 0, targetWidth, targetHeight);
            if (shadow != null) {
                canvas.drawBitmap(shadow, rc, rcf, paint);
            }
            // shadowHeight / 4 is integer division, so both 12 and 13 give 3. In the example the
            // source spans y 3 to 203, which leaves 21 px of shadow below it and 12 px to its
            // right.
            canvas.drawBitmap(source, sourceLeft, shadowHeight / 4, paint);
            source.recycle();

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
