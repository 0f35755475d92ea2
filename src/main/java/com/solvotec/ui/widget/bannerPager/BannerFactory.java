/*
 * Renders a trophy banner bitmap from BannerData. The banner_shape resource sets the outline and
 * size; it is filled either with a randomly jittered metal gradient for gold, silver and bronze or
 * with a flat tint for any other color, then overlaid with banner_shadow and captioned with two
 * centred lines. constructBanner picks the path, both paths share drawText and resizeText, and
 * only the metal path uses constructGradientBitmap. One Paint is created per banner and passed
 * down, so each helper resets what it changed before the next drawing step. Intermediate bitmaps
 * are recycled, and the returned banner belongs to the caller.
 */
package com.solvotec.ui.widget.bannerPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.solvotec.ui.R;
import com.solvotec.ui.core.misc.ColorUtilities;
import com.solvotec.ui.core.typeface.FontManager;

import java.util.Random;

/**
 * Utility class for constructing and rendering bitmaps of trophy banners.
 */
public class BannerFactory {
    /**
     * Text placement and sizing are fractions of the shape bitmap: X and Y scale its width and
     * height, while the size and width limits scale its width. For a 1000x600 shape, the top line
     * is centred at (497, 191.4), starts at 40px and must fit within 860px.
     */
    private static final float TEXT_X0 = 0.497f;
    private static final float TOP_TEXT_SIZE_SCALE = 0.04f;
    private static final float TOP_TEXT_WIDTH_SCALE = 0.86f;
    private static final float TEXT_Y0 = 0.319f;
    private static final float TEXT_X1 = 0.497f;
    private static final float BOTTOM_TEXT_SIZE_SCALE = 0.034f;
    private static final float BOTTOM_TEXT_WIDTH_SCALE = 0.753f;
    private static final float TEXT_Y1 = 0.68f;

    private static final Metal GOLD = new Metal(
            new int[] {0xFFF8EE66, 0xFFD48720, 0xFFFFCA38, 0xFFD4861B, 0xFFFFC845,
                       0xFFFFFAC4, 0xFFFFC327, 0xFFFDF367, 0xFFFDF9C4, 0xFFF8EE66},
            new float[] {0.00f, 0.20f, 0.29f, 0.36f, 0.47f,
                         0.60f, 0.74f, 0.84f, 0.93f, 1.00f}
    );

    private static final Metal SILVER = new Metal(
            new int[] {0xFFCBD1D6, 0xFFAAB1B5, 0xFFF4FBFE, 0xFFF4FBFE, 0xFF979DA1,
                       0xFFB0B7BC, 0xFF6A6F73, 0xFFCBD1D6},
            new float[] {0.00f, 0.25f, 0.40f, 0.63f, 0.75f,
                         0.83f, 0.91f, 1.00f}
    );

    private static final Metal BRONZE = new Metal(
            new int[] {0xFFB36848, 0xFFEEB974, 0xFFA96246, 0xFFE9B36D, 0xFFEEAA6F,
                       0xFFCA7C53, 0xFFCA7C53, 0xFFEA9D61, 0xFFAA6147, 0xFFEEAE75,
                       0xFFB36848},
            new float[] {0.00f, 0.13f, 0.24f, 0.34f, 0.50f,
                         0.57f, 0.63f, 0.69f, 0.83f, 0.92f, 1.00f}
    );

    /**
     * colors and range must have the same length, because LinearGradient needs one position per
     * color. range holds template stops from 0 to 1 that constructGradientBitmap jitters rather
     * than uses directly.
     */
    private static class Metal {
        public int[] colors;
        public float[] range;

        private Metal(int[] colors, float[] range) {
            this.colors = colors;
            this.range = range;
        }
    }

    /**
     * Main factory method - takes banner data and returns a Bitmap
     * depending on the skin color.
     */
    public static Bitmap constructBanner(final Context context, final BannerData bannerData) {
        Bitmap bitmap;
        switch (bannerData.color) {
            case GOLD:
                bitmap = constructMetalized(context, bannerData.topText, bannerData.bottomText, GOLD);
                break;
            case SILVER:
                bitmap = constructMetalized(context, bannerData.topText, bannerData.bottomText, SILVER);
                break;
            case BRONZE:
                bitmap = constructMetalized(context, bannerData.topText, bannerData.bottomText, BRONZE);
                break;
            // BLUE and any other non-metal color take the flat-tint path using the app's primary
            // blue.
            default:
                bitmap = constructColored(context, bannerData.topText, bannerData.bottomText,
                                          context.getResources().getColor(R.color.blue_primary));
                break;

        }
        return bitmap;
    }

    /**
     * Returns a skin-drawn bitmap for a given set of text and a metal gradient.
     */
    private static Bitmap constructMetalized(final Context context, final String topText, final String bottomText, Metal metal) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The decoded shape's size sets the banner, gradient and text geometry, and the shadow is
        // drawn unscaled at the same origin.
        final Bitmap shape = BitmapFactory.decodeResource(context.getResources(),
                                                          R.drawable.banner_shape);
        final Bitmap shadow = BitmapFactory.decodeResource(context.getResources(),
                                                           R.drawable.banner_shadow);

        final int width = shape.getWidth();
        final int height = shape.getHeight();

        final Bitmap banner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Bitmap gradient = constructGradientBitmap(paint, width, height, metal);

        final Canvas canvas = new Canvas(banner);
        // Order matters: the shape is drawn first with no paint, then the gradient is drawn with
        // SRC_IN, which keeps gradient pixels only where the shape is already opaque and so cuts
        // the gradient to the banner outline. The shadow goes on top with normal blending.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(shape, 0.0f, 0.0f, null);
        canvas.drawBitmap(gradient, 0.0f, 0.0f, paint);
        canvas.drawBitmap(shadow, 0.0f, 0.0f, null);

        // Cleared before the text so the glyphs are composited normally rather than through
        // SRC_IN.
        paint.setXfermode(null);
        drawText(context, paint, canvas, topText, bottomText, width, height);

        // The source bitmaps are recycled once drawn; only banner survives, and the caller owns
        // it.
        shape.recycle();
        shadow.recycle();
        gradient.recycle();

        return banner;
    }

    private static Bitmap constructColored(final Context context, final String topText, final String bottomText,
                                           final int color) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shape arrives already tinted, so it is drawn directly without a gradient or an
        // xfermode step.
        final Bitmap shape = ColorUtilities.colorBitmap(context, R.drawable.banner_shape, color);
        final Bitmap shadow = BitmapFactory.decodeResource(context.getResources(),
                                                           R.drawable.banner_shadow);

        final int width = shape.getWidth();
        final int height = shape.getHeight();

        final Bitmap banner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(banner);
        canvas.drawBitmap(shape, 0.0f, 0.0f, null);
        canvas.drawBitmap(shadow, 0.0f, 0.0f, null);

        drawText(context, paint, canvas, topText, bottomText, width, height);

        shape.recycle();
        shadow.recycle();

        return banner;
    }

    private static void drawText(final Context context, final Paint paint, final Canvas canvas,
                                 final String topText, final String bottomText, final int width,
                                 final int height) {
        // Sizes scale with the banner width; for example, a 1000px-wide shape starts the top line
        // at 40px and the bottom line at 34px.
        float topTextSize =  width * TOP_TEXT_SIZE_SCALE;
        float bottomTextSize =  width * BOTTOM_TEXT_SIZE_SCALE;

        PointF topPos = new PointF(width * TEXT_X0, height * TEXT_Y0);
        PointF bottomPos = new PointF(width * TEXT_X1, height * TEXT_Y1);

        paint.setColor(0xFF000000);
        paint.setTextSize(topTextSize);
        paint.setTypeface(FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD));
        paint.setTextAlign(Paint.Align.CENTER);
        // Black text with a white glow offset 5px downward; the shadow layer stays set on the
        // shared paint for both lines.
        paint.setShadowLayer(9.0f, 0.0f, 5.0f, 0xFFFFFFFF);

        // The top line is drawn at whatever size resizeText leaves on the paint. The bottom line
        // then resets to its own base size before shrinking, so a shrunk top line does not carry
        // over.
        resizeText(paint, topText, width * TOP_TEXT_WIDTH_SCALE, topTextSize);
        canvas.drawText(topText, topPos.x, topPos.y, paint);

        paint.setTextSize(bottomTextSize);
        resizeText(paint, bottomText, width * BOTTOM_TEXT_WIDTH_SCALE, bottomTextSize);
        canvas.drawText(bottomText, bottomPos.x, bottomPos.y, paint);
    }

    private static void resizeText(final Paint paint, final String text, final float max_width, float size) {
        // Shrinks in 0.5px steps from size until the measured width fits. For example, a 40px line
        // measuring 900px against an 860px limit is retried at 39.5, then 39, and so on. Empty
        // text measures 0 and never enters the loop. The first measurement uses the paint's
        // current size, so the caller must have set size on the paint already.
        while (paint.measureText(text) > max_width) {
            size -= 0.5f;
            paint.setTextSize(size);
        }
    }

    private static Bitmap constructGradientBitmap(final Paint paint, final int width, final int height,
                                                  Metal metal) {
        // range[0] keeps its default 0, so the gradient always starts exactly at the first color.
        float[] range = new float[metal.range.length];

        Random rand = new Random();
        // The second stop is random in [0.1, 0.2), whatever the template says.
        range[1] = rand.nextFloat() * 0.1f + 0.1f;
        for (int i = 1, maxi = metal.range.length - 1; i < maxi; i++) {
            // Each later stop falls between its template value minus 0.05 and the template value,
            // and at least 0.02 past the previous stop. For GOLD with range[1]=0.15, range[2]
            // lands in [max(0.17, 0.24), 0.29) = [0.24, 0.29). The last stop lands in [0.95, 1.0),
            // and CLAMP fills the rest with the final color. With the three tables here the lower
            // bound never passes the upper one, so the stops stay increasing.
            float minVal = Math.max(range[i] + 0.02f, metal.range[i + 1] - 0.05f);
            float maxVal = metal.range[i + 1];
            float randVal = rand.nextFloat() * (maxVal - minVal) + minVal;
            range[i + 1] = randVal;
        }

        //Build up the gradient
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, width, height, metal.colors, range, Shader.TileMode.CLAMP);

        //Set up the paint
        paint.setDither(true);
        // The gradient runs diagonally from the top-left corner (0,0) to the bottom-right corner
        // (width,height).
        paint.setShader(linearGradient);

        //Make the bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, paint);

        // Dither and shader are cleared because the caller reuses this paint to draw the gradient
        // bitmap and then the text; a leftover shader would paint those with the gradient too.
        paint.setDither(false);
        paint.setShader(null);

        return bitmap;
    }
}
