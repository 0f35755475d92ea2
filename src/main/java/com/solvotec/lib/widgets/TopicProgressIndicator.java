/*
 * Draws a 60 by 60 pixel progress badge into a bitmap and shows it as this image. The badge has a
 * thick ring clipped to the completed fraction, a thin outer circle, and the given number centred
 * in bold text.
 */
package com.solvotec.lib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import util.FontLoader;

public class TopicProgressIndicator extends ImageView {
    private Context context;

    public TopicProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void drawProgress(float sweepAngle, int number, int color) {
        // sweepAngle is a fraction of a full turn; 0.25 gives a 90 degree arc.
        float angle = 360 * sweepAngle;
        final RectF oval = new RectF(0, 0, 60, 60);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        final Canvas canvas1 = new Canvas(bitmap);
        // With zero or negative progress the thick ring is skipped, and only the outer circle and
        // the number are drawn.
        if (sweepAngle > 0) {
            canvas1.drawCircle(30, 30, 25, paint);
        }
        Bitmap bitmap1 = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        final Canvas canvas2 = new Canvas(bitmap1);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The pie starts at -90, the top of the circle, and sweeps clockwise by the computed
        // angle.
        canvas2.drawArc(oval, -90, angle, true, paint);
        // DST_IN keeps the ring only where the pie is opaque, which cuts the ring down to the
        // progress arc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas1.drawBitmap(bitmap1, 0, 0, paint);
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        // The outer circle is drawn after the Xfermode is cleared, so it appears in full whatever
        // the progress.
        canvas1.drawCircle(30, 30, 28, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        Typeface font = FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_BOLD);
        paint.setTypeface(font);
        paint.setTextSize(23);
        paint.setStyle(Paint.Style.FILL);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs sit centred on y 30.
        int yPos = (int) ((canvas1.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        canvas1.drawText(String.valueOf(number), 30, yPos, paint);
        setImageBitmap(bitmap);
    }
}
