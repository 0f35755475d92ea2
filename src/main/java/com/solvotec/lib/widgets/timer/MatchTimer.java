/*
 * Shows a ten-second countdown: a tinted timer image is revealed as a pie slice that shrinks with
 * the remaining time, and the whole seconds left are shown as text. The constructor loads three
 * tints of one drawable and prepares an offscreen progress bitmap whose canvas is rotated so that
 * arcs start at the top. It also creates a CountDownTimer whose ticks drive updateProgress.
 * Nothing here starts countDownTimer; its owner calls start. finishTimer freezes a dimmed copy of
 * the current arc into the back image.
 */
package com.solvotec.lib.widgets.timer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import util.BitmapTinter;
import util.FontLoader;

public class MatchTimer extends RelativeLayout {
    private Bitmap backgroundBitmap;
    private Bitmap baseBitmap;
    private Bitmap dimmedBitmap;
    private ImageView backTimer;
    private ImageView frontTimer;
    /**
     * Set by the first finishTimer call; after that, finishTimer only cancels the countdown.
     */
    public boolean finished = false;
    private Bitmap progressBitmap;
    /**
     * Draws into progressBitmap; its -90 degree rotation persists across every updateProgress
     * call.
     */
    private Canvas progressCanvas;
    public TextView numberText;
    /**
     * Paint(1) sets ANTI_ALIAS_FLAG. maskPaint gets DST_IN below, so drawing progressBitmap with
     * it keeps the destination only where the arc is opaque.
     */
    private Paint maskPaint = new Paint(1);
    private Paint fillPaint = new Paint(1);
    private RectF bounds;
    public CountDownTimer countDownTimer;

    public MatchTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.widget_match_timer, this, true);
        Resources r = context.getResources();
        this.baseBitmap = BitmapTinter.loadTinted(context, R.drawable.match_timer, r.getColor(R.color.blue));
        this.dimmedBitmap = BitmapTinter.loadTinted(context, R.drawable.match_timer, r.getColor(R.color.blue_transparent_50));
        this.backgroundBitmap = BitmapTinter.loadTinted(context, R.drawable.match_timer, r.getColor(R.color.blue_transparent_25));
        this.numberText = (TextView) findViewById(R.id.number);
        this.frontTimer = (ImageView) findViewById(R.id.front_timer);
        this.backTimer = (ImageView) findViewById(R.id.back_timer);
        this.frontTimer.setImageBitmap(this.baseBitmap);
        if (!isInEditMode()) {
            this.numberText.setTypeface(FontLoader.getTypeface(context, FontLoader.FontFace.GOTHAM_MEDIUM));
        }
        int width = this.baseBitmap.getWidth();
        int height = this.baseBitmap.getHeight();
        this.progressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.progressCanvas = new Canvas(this.progressBitmap);
        // Start the arc at twelve o'clock
        this.progressCanvas.rotate(-90.0f, ((float) width) / 2.0f, ((float) height) / 2.0f);
        // Extends five pixels past the bitmap on the right and bottom, so the arc's oval is
        // slightly larger than the image and offset from it.
        this.bounds = new RectF(0.0f, 0.0f, (float) (width + 5), (float) (height + 5));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        final MatchTimer matchTimer = this;
        // 10000 ms total with a tick every 25 ms; the total must match the 10000 constant in
        // updateProgress, or the arc and the countdown drift apart.
        this.countDownTimer = new CountDownTimer(10000, 25) {
            @Override
            public final void onTick(long millisUntilFinished) {
                // Rounds seconds up: 9001 ms shows 10, 9000 ms shows 9, and anything under 1000 ms
                // shows 1, so "0" appears only in onFinish.
                matchTimer.numberText.setText(String.valueOf((int) Math.ceil((double) (((float) millisUntilFinished) / 1000.0f))));
                matchTimer.updateProgress((float) millisUntilFinished);
            }

            @Override
            public final void onFinish() {
                // Shows "0". updateProgress(0) gives a zero sweep, so only the background tint
                // remains.
                matchTimer.numberText.setText(String.valueOf((int) Math.ceil(0.0d)));
                matchTimer.updateProgress(0.0f);
            }
        };
    }

    /**
     * The first call composites the dimmed tint, masked by the current arc, into backTimer and
     * sets finished; it does not cancel the countdown. Any later call only cancels it.
     */
    public final void finishTimer() {
        if (this.finished) {
            this.countDownTimer.cancel();
            return;
        }
        Bitmap newDest = Bitmap.createBitmap(this.progressBitmap.getWidth(), this.progressBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newDest);
        newCanvas.drawBitmap(this.dimmedBitmap, 0.0f, 0.0f, null);
        newCanvas.drawBitmap(this.progressBitmap, 0.0f, 0.0f, this.maskPaint);
        this.backTimer.setImageBitmap(newDest);
        this.finished = true;
    }

    // Redraws the remaining-time arc and masks the timer image with it over the faint background
    public final void updateProgress(float time) {
        // Elapsed fraction: with 7500 ms left, background is 0.25, startAngle is 90, and the sweep
        // is 270 degrees, ending back at the top because of the canvas rotation.
        float background = (10000.0f - time) / 10000.0f;
        float startAngle = 360.0f * background;
        // Clears the previous arc; without this, larger earlier arcs would remain visible as time
        // shrinks.
        this.progressCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.progressCanvas.drawArc(this.bounds, startAngle, 360.0f - startAngle, true, this.fillPaint);
        // Allocates a new bitmap on every tick, roughly every 25 ms, holding the full-color image
        // kept only inside the arc.
        Bitmap newDest = Bitmap.createBitmap(this.progressBitmap.getWidth(), this.progressBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newDest);
        newCanvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
        newCanvas.drawBitmap(this.progressBitmap, 0.0f, 0.0f, this.maskPaint);
        ImageView imageView = this.frontTimer;
        Bitmap bitmap = this.backgroundBitmap;
        // Output bitmap matches backgroundBitmap's size and config; the masked image is layered
        // over the faint background so the elapsed part stays faintly visible.
        Bitmap toReturn = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(toReturn);
        Paint paint = null;
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(newDest, 0.0f, 0.0f, paint);
        imageView.setImageBitmap(toReturn);
    }
}
