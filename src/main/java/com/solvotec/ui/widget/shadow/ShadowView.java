/*
 * A FrameLayout that shows an image over a blurred shadow copy of it, using the two ImageViews
 * ivShadow and ivIcon from its inflated layout. Every constructor inflates that layout and,
 * outside edit mode, asks the hosting context to inject Picasso. All six public image setters pass
 * into setImageWithShadowFromSource. That method applies the dp margins stored by
 * setShadowMarginsDp to the foreground image, turns the Shape into an optional Picasso
 * Transformation, and then fills both views from a resource id, a URL or a bitmap. Margins must be
 * set before the image call, because they are read only there.
 */
package com.solvotec.ui.widget.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvotec.ui.ProfilePictureTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.imgfilter.ShadowTransformation;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import javax.inject.Inject;

public class ShadowView extends FrameLayout {

    /**
     * For the two corner shapes, roundValue is the factor passed to RoundCornerTransformation. 1 /
     * 8f is float division, so it equals 0.125 and not 0. The other shapes carry 0, and the code
     * never reads it for them.
     */
    public static enum Shape {
        NONE(0),

        ROUND_WITH_RED_BORDER(0),
        ROUND_WITH_WHITE_BORDER(0),
        ROUNDED_CORNERS(1 / 8f),
        RATIO_ROUNDED_CORNERS(1 / 8f);

        public float roundValue;

        Shape(float pRound) {
            roundValue = pRound;
        }
    }

    @Inject
    public Picasso picasso;

    /**
     * Both constants are passed to every ShadowTransformation this view creates.
     */
    private final static float BLUR_SIZE = 1.4f;
    private final static int ALPHA_LEVEL = 40;

    /**
     * Foreground image insets in dp, by default 2 on left, right and bottom and 0 on top; they are
     * turned into pixels on each image call.
     */
    private int shadowLeftMarginDp = 2;
    private int shadowRightMarginDp = 2;
    private int shadowTopMarginDp = 0;
    private int shadowBottomMarginDp = 2;

    public ShadowView(Context context) {
        super(context);
        init();
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The context is cast to Injector, so outside edit mode it must implement Injector or the cast
     * throws. Injection is skipped in edit mode so the layout editor can render the view.
     */
    private void init() {
        // Inflated without a parent, then added to this view
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_shadow_view, null, false);
        addView(view);

        if (!isInEditMode()) {
            ((Injector) getContext()).inject(this);
        }
    }

    /**
     * Only stores the values, in left, top, right, bottom order; they take effect at the next
     * setImageWithShadowFrom call.
     */
    public void setShadowMarginsDp(int pLeft, int pTop, int pRight, int pBotton) {
        shadowLeftMarginDp = pLeft;
        shadowTopMarginDp = pTop;
        shadowRightMarginDp = pRight;
        shadowBottomMarginDp = pBotton;
    }

    public void setImageWithShadowFromUri(String pUrl, String pCacheKey) {
        setImageWithShadowFromSource(null, pUrl, null, Shape.NONE, pCacheKey);
    }

    public void setImageWithShadowFromUri(String pUrl, Shape pShape, String pCacheKey) {
        setImageWithShadowFromSource(null, pUrl, null, pShape, pCacheKey);
    }

    public void setImageWithShadowFromResource(int pResId, String pCacheKey) {
        setImageWithShadowFromSource(pResId, null, null, Shape.NONE, pCacheKey);
    }

    public void setImageWithShadowFromResource(int pResId, Shape pShape, String pCacheKey) {
        setImageWithShadowFromSource(pResId, null, null, pShape, pCacheKey);
    }

    public void setImageWithShadowFromBitmap(Bitmap pBitmap, String pCacheKey) {
        setImageWithShadowFromSource(null, null, pBitmap, Shape.NONE, pCacheKey);
    }

    public void setImageWithShadowFromBitmap(Bitmap pBitmap, Shape pShape, String pCacheKey) {
        setImageWithShadowFromSource(null, null, pBitmap, pShape, pCacheKey);
    }

    /**
     * Exactly one source is expected, and it is checked in the order resource id, URL, bitmap.
     * When all three are null the foreground is left unchanged; with a shape, the shadow is still
     * loaded from base_for_shadow.
     */
    private void setImageWithShadowFromSource(Integer pResId, String pUrl, Bitmap pBitmap, Shape pShape, String pKey) {
        ImageView shadowImage = (ImageView) findViewById(R.id.ivShadow);
        ImageView image = (ImageView) findViewById(R.id.ivIcon);

        // Apply margins, as set before invocation of this method
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        layoutParams.leftMargin = MetricsUtilities.convertDpToPixel(shadowLeftMarginDp);
        layoutParams.topMargin = MetricsUtilities.convertDpToPixel(shadowTopMarginDp);
        layoutParams.rightMargin = MetricsUtilities.convertDpToPixel(shadowRightMarginDp);
        layoutParams.bottomMargin = MetricsUtilities.convertDpToPixel(shadowBottomMarginDp);
        image.setLayoutParams(layoutParams);

        // NONE leaves this null, which sends control to the unshaped branch below.
        Transformation transformation = null;
        switch (pShape) {
            case ROUND_WITH_RED_BORDER:
                transformation = new ProfilePictureTransformation(getResources().getColor(R.color.red_primary));
                break;
            case ROUND_WITH_WHITE_BORDER:
                transformation = new ProfilePictureTransformation(getResources().getColor(R.color.white));
                break;
            case ROUNDED_CORNERS:
                transformation = new RoundCornerTransformation(pShape.roundValue);
                break;
            case RATIO_ROUNDED_CORNERS:
                transformation = new RoundCornerTransformation(pShape.roundValue);
                break;
            case NONE:
                break;
        }

        // With a shape, the shadow is not made from the source image but from the base_for_shadow
        // drawable. That drawable gets the same shape transformation, then blurring, and the key
        // becomes pKey plus "." plus the shape name, for example "avatar.ROUNDED_CORNERS".
        if (transformation != null) {
            // custom transforms
            picasso.load(R.drawable.base_for_shadow).transform(transformation).transform(new ShadowTransformation(getContext(),
                    pKey + "." + pShape.name(), BLUR_SIZE, ALPHA_LEVEL)).into(shadowImage);
            if (pResId != null) {
                picasso.load(pResId).transform(transformation).into(image);
            } else if (pUrl != null) {
                picasso.load(pUrl).transform(transformation).into(image);
            } else if (pBitmap != null) {
                // The bitmap source is transformed at once on the calling thread instead of going
                // through Picasso.
                image.setImageBitmap(transformation.transform(pBitmap));
            }
        } else {
            if (pResId != null) {
                // Without a shape, the shadow comes from the source itself, so the same resource
                // or URL is loaded twice: once blurred into shadowImage and once unchanged into
                // image.
                picasso.load(pResId).transform(new ShadowTransformation(getContext(), pKey, BLUR_SIZE, ALPHA_LEVEL)).into(shadowImage);
                picasso.load(pResId).into(image);
            } else if (pUrl != null) {
                picasso.load(pUrl).transform(new ShadowTransformation(getContext(), pKey, BLUR_SIZE, ALPHA_LEVEL)).into(shadowImage);
                picasso.load(pUrl).into(image);
            } else if (pBitmap != null) {
                // Both bitmaps are set at once on the calling thread; only the shadow copy is
                // transformed.
                shadowImage.setImageBitmap(new ShadowTransformation(getContext(), pKey, BLUR_SIZE, ALPHA_LEVEL).transform(pBitmap));
                image.setImageBitmap(pBitmap);
            }
        }
    }
}
