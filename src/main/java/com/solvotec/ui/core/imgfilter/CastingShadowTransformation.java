/*
 * Draws a picture over a drop shadow for Picasso. transform asks the injected PlaceHolderHelper
 * for a shadow bitmap under a key built from keyName, the blur factor and alpha, and passes a
 * generator that builds the shadow with ShadowFactory. It then paints the shadow shifted down and
 * the source on top into a taller bitmap. The constructor casts the context to Injector to fill
 * placeHolderHelper, so the context must implement Injector.
 */
package com.solvotec.ui.core.imgfilter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvotec.ui.core.base.Injector;
import com.squareup.picasso.Transformation;

import java.util.Locale;

import javax.inject.Inject;

public class CastingShadowTransformation implements Transformation {

    String keyName;

    float blurFactor;

    int alpha;

    Context context;
    @Inject
    PlaceHolderHelper placeHolderHelper;

    public CastingShadowTransformation(final Context context, final String lastPartOfKey, final float blurFactor, final int alpha) {

        ((Injector) context).inject(this);

        // If the package can't be found, the version stays empty and the key ends with a dot.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        keyName = CastingShadowTransformation.class.getSimpleName() + "." + lastPartOfKey + "." + versionName;
        this.context = context;
        this.blurFactor = blurFactor;
        this.alpha = alpha;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        try {
            // With blurFactor 5f and alpha 128, the cache key ends in _5.000000_128, and Locale.US
            // keeps the decimal point fixed.
            Bitmap shadow = placeHolderHelper.getCachedBitmap(
                    context,
                    String.format(Locale.US, "%s_%f_%d", keyName, blurFactor, alpha),
                    new PlaceHolderHelper.BitmapGenerator() {
                        @Override
                        public Bitmap generate() {
                            ShadowFactory shadowFactory = getShadowFactory(context);
                            try {
                                return shadowFactory.createShadow(context, source, blurFactor, alpha);
                            } catch (Exception e) {
                                // If building the shadow fails, the generator yields null and the
                                // picture is then drawn without a shadow.
                                return null;
                            }
                        }
                    });

            int width = source.getWidth();
            int height = source.getHeight();

            // The shadow shows for 6% of the height below the picture, so a 200 px tall source
            // gives 12 px and a 212 px tall bitmap.
            int shadowHeight = Math.round(height * 0.06f);
            int bitmapHeight = height + shadowHeight;

            Bitmap bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (shadow != null) {
                canvas.drawBitmap(shadow, 0, shadowHeight, paint);
            }
            // The source is drawn after the shadow so that it covers all of the shadow except the
            // bottom strip.
            canvas.drawBitmap(source, 0, 0, paint);
            source.recycle();

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    ShadowFactory getShadowFactory(Context context) {
        return new ShadowFactory(context);
    }

    @Override
    public String key() {
        return keyName;
    }
}
