/*
 * Builds a padded bitmap with a blurred shadow behind the source image. A shadow bitmap is fetched
 * from the PlaceHolderHelper cache or made by ShadowFactory, stretched over the whole padded area,
 * and then the source is drawn on top of it. The source is recycled on success, and any failure
 * returns null.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class PerimeterShadowTransformationForFollowedTopics extends CastingShadowTransformation{

    public PerimeterShadowTransformationForFollowedTopics(Context context, String cacheKey, float blurFactor, int alpha) {
        super(context, cacheKey, blurFactor, alpha);
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        ShadowFactory shadowFactory = getShadowFactory(context);
        try {
            // The cache key holds only keyName, blur factor and alpha, with nothing from the
            // source pixels, so sources sharing these values share one cached shadow.
            Bitmap shadowBmp = placeHolderHelper.getCachedBitmap(context,
                    String.format("%s_%f_%d", keyName, blurFactor, alpha),
                    new PlaceHolderHelper.BitmapGenerator() {
                        @Override
                        public Bitmap generate() {
                            ShadowFactory shadowFactory = getShadowFactory(context);
                            try {
                                return shadowFactory.createShadow(context, source, blurFactor, alpha);
                            } catch(Exception ex) {
                                // A failed shadow gives null here, and the result is then drawn
                                // without a shadow.
                                return null;
                            }
                        }
                    });

            // The padding is 4% of each side, rounded. For example, a 100x100 source gives offsets
            // of 4 and a 108x108 result.
            final int w1 = source.getWidth(),
                    h1 = source.getHeight(),
                    margin = 4,
                    offsetH = Math.round(h1*margin/100f),
                    h = h1+offsetH+offsetH,
                    offsetW = Math.round(w1*margin/100f),
                    w = w1+offsetW+offsetH;
            Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(resultBitmap);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Rect rect1 = new Rect(0,0,w1, h1);
            final RectF rect2 = new RectF(0,0,w,h);
            if (shadowBmp != null) {
                // The shadow, made at source size, is scaled over the full padded rectangle.
                canvas.drawBitmap(shadowBmp, rect1, rect2, paint);
            }
            // The vertical offset uses integer division, so an offset of 4 places the source at
            // y=1, leaving most of the padding below it.
            canvas.drawBitmap(source, offsetW, offsetH/4, paint);

            // Callers must not reuse the source after this point.
            source.recycle();
            return resultBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // When an exception occurs, the source is not recycled.
        return null;
    }
}
