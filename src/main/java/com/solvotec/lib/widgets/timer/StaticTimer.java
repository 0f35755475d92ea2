/*
 * Renders a fixed pie-progress picture into an ImageView. From a bitmap, a tint color, a fraction
 * and a direction, drawProgress draws a filled arc mask and keeps the original bitmap only inside
 * it. It layers that over a tinted copy and shows the result. Intermediate bitmaps are recycled
 * before the result is set.
 */
package com.solvotec.lib.widgets.timer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import util.BitmapTinter;

public class StaticTimer extends ImageView {
    public StaticTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the given fraction of the bitmap as a pie slice over a tinted copy of it
    public final void drawProgress(Bitmap bitmap, int color, float value, TimerView.Direction direction) {
        // value is a fraction of a full turn: 0.25 gives a 90-degree sweep. COUNTER_CLOCKWISE
        // negates it, and drawArc sweeps negative angles the other way.
        float rotation;
        if (direction.equals(TimerView.Direction.COUNTER_CLOCKWISE)) {
            rotation = -360.0f * value;
        } else {
            rotation = 360.0f * value;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint maskPaint = new Paint(1);
        Paint fillPaint = new Paint(1);
        Paint diffPaint = new Paint(1);
        Bitmap progressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas progressCanvas = new Canvas(progressBitmap);
        float f = (float) 0;
        // Rotating -90 degrees about the center moves angle 0 from three o'clock to twelve.
        progressCanvas.rotate(-90.0f, ((float) width) / 2.0f, ((float) height) / 2.0f);
        RectF bounds = new RectF(f, f, (float) width, (float) height);
        maskPaint.setStrokeWidth(2.0f);
        maskPaint.setStyle(Paint.Style.FILL);
        // Despite the name, this paint carries the DST_IN mask mode, and maskPaint draws the solid
        // arc.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Bitmap tintedBitmap = BitmapTinter.tint(bitmap, color);
        progressCanvas.drawArc(bounds, f, rotation, true, maskPaint);
        Bitmap newDest = Bitmap.createBitmap(progressBitmap.getWidth(), progressBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newDest);
        newCanvas.drawBitmap(bitmap, f, f, diffPaint);
        newCanvas.drawBitmap(progressBitmap, f, f, fillPaint);
        // Reuses the parameter variable for the output; the caller's bitmap itself is not recycled
        // here.
        bitmap = Bitmap.createBitmap(tintedBitmap.getWidth(), tintedBitmap.getHeight(), tintedBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = null;
        canvas.drawBitmap(tintedBitmap, new Matrix(), null);
        canvas.drawBitmap(newDest, f, f, paint);
        // Recycled only after every draw that reads these bitmaps; the returned image lives in the
        // new bitmap.
        tintedBitmap.recycle();
        newDest.recycle();
        progressBitmap.recycle();
        setImageBitmap(bitmap);
    }
}
