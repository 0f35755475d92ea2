package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.imageview.TintableImageView;

/**
 * Tintable image that can draw a filled green dot near its bottom-right corner, for example as an
 * online indicator.
 */
public class ImageViewWithIndicator extends TintableImageView {

    private int indicatorRadius;

    private Paint dotPaint;

    private Rect dotBounds = new Rect();

    private boolean shouldIndicate;

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public ImageViewWithIndicator(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     * <p/>
     * <p/>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ImageViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute. This constructor of View allows subclasses to use their
     * own base style when they are inflating. For example, a Button class's
     * constructor would call this version of the super class constructor and
     * supply <code>R.attr.buttonStyle</code> for <var>defStyle</var>; this allows
     * the theme's button style to modify all of the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may either
     *                 be an attribute resource, whose value will be retrieved from the current
     *                 theme, or an explicit style resource.
     */
    public ImageViewWithIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * The radius and colour are read from resources once per instance, so later resource changes
     * need a new view.
     */
    private void init() {
        indicatorRadius = (int) (getResources().getDimension(R.dimen.online_indicator_radius));
        int indicatorColor = (getResources().getColor(R.color.green_primary));

        dotPaint = new Paint();
        dotPaint.setColor(indicatorColor);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = w;
        int height = h;
        // The dot box runs from two radii to one radius in from the right and bottom edges, so it
        // is one radius wide. For example, w=h=100 and radius 10 give bounds (80,80,90,90). The
        // drawn circle is centred at (85,85) with radius 5, half of indicatorRadius.
        int endX = width - indicatorRadius * 2;
        int endY = height - indicatorRadius * 2;
        dotBounds.set(endX, endY, width - indicatorRadius, height - indicatorRadius);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The flag is only read here. Changing it does not invalidate the view, so the dot changes
        // on the next redraw.
        if(shouldIndicate) {
            canvas.drawCircle(dotBounds.centerX(), dotBounds.centerY(), dotBounds.width() / 2f, dotPaint);
        }
    }

    public void setShouldIndicate(boolean indicate) {
        shouldIndicate = indicate;
    }

    public boolean isShouldIndicate() {
        return shouldIndicate;
    }
}
