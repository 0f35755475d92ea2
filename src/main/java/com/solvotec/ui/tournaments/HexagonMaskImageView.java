/*
 * Rebuilds the hexagon path whenever the view's size changes. onDraw then clips the image to that
 * path and strokes the same path as the border.
 */
package com.solvotec.ui.tournaments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image clipped to a hexagon with a pointed top, outlined in a border colour.
 */
public class HexagonMaskImageView extends ImageView {

    private final Path hexagon = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HexagonMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // Colour 0 is fully transparent, so no border shows until setBorderColor is called; the
        // stroke is 3 dp, turned into pixels by the display density.
        borderPaint.setColor(0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is pulled in by half the stroke so the border stays inside the view. At
        // density 2, a 100×80 view gets a 6 px stroke, an inset of 3, a radius of 37 and a centre
        // of (50, 40).
        float inset = borderPaint.getStrokeWidth() / 2;
        float radius = Math.min(w, h) / 2f - inset;
        float cx = w / 2f;
        float cy = h / 2f;
        hexagon.reset();
        for (int corner = 0; corner < 6; corner++) {
            // Starting at −90° puts corner 0 straight above the centre, and 60° steps then go
            // clockwise on screen. In the example, corner 0 is (50, 3) and corner 1 is about
            // (82.0, 21.5).
            double angle = Math.toRadians(60 * corner - 90);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (corner == 0) {
                hexagon.moveTo(x, y);
            } else {
                hexagon.lineTo(x, y);
            }
        }
        hexagon.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(hexagon);
        super.onDraw(canvas);
        canvas.restore();
        // The border is drawn after restore, so the stroke is not clipped.
        canvas.drawPath(hexagon, borderPaint);
    }
}
