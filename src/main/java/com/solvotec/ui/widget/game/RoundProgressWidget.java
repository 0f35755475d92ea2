/*
 * Draws a horizontal pill-shaped progress bar made of three parts: a full-height background
 * stroke, a thinner inset track, and a filled segment whose length follows the progress
 * percentage. onSizeChanged derives the radii, stroke widths and track length from the view size
 * and padding. setProgress turns the percentage into a pixel length and requests a redraw, and
 * onDraw paints the strokes from those cached values. Rounded ends come from round stroke caps,
 * and below API 18 half-circle arcs in precomputed rectangles are drawn as well.
 */
package com.solvotec.ui.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solvotec.ui.R;

public class RoundProgressWidget extends View {
    private static final String LOGTAG = RoundProgressWidget.class.getSimpleName();

    Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Paint emptyProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int progress;

    float bgRadius;
    float progressRadius;
    float lineWidth;
    float bgLineLength;

    private float startX;
    /**
     * Pixel span the filled segment can cover: the width minus horizontal padding minus one track
     * diameter, so the round caps of radius progressRadius at both ends stay inside the padding.
     */
    private float maxProgressLength;

    public RoundProgressWidget(Context context) {
        this(context, null);
    }

    public RoundProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        bgPaint.setColor(getResources().getColor(R.color.white));
        progressPaint.setColor(getResources().getColor(R.color.red_primary));
        emptyProgressPaint.setColor(getResources().getColor(R.color.black));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        setLineWidth();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    private void setLineWidth() {
        // Example: width 300, height 40 and padding 4 on every side give progressRadius 16 and
        // maxProgressLength 260, so progress 50 yields 130 px. Before the first onSizeChanged,
        // maxProgressLength is 0, so lineWidth stays 0 until layout runs this again.
        lineWidth = maxProgressLength * progress / 100;
        // Only the right-hand arc moves with progress, so it is rebuilt here; the other rectangles
        // are set in setArcs.
        progressArcRight.set(getPaddingLeft() + lineWidth, getPaddingTop(), bgRadius + progressRadius + lineWidth,
                bgRadius + progressRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //set radius
        bgRadius = ((float) h) / 2;
        // The background stroke runs between the two cap centres, inset by bgRadius at each end;
        // its round caps of radius h/2 extend it to the full width.
        bgLineLength = getWidth() - bgRadius - bgRadius;
        bgPaint.setStrokeWidth(h);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        // The inner track radius leaves out the vertical padding, so the track sits inside the
        // background by the padding amount.
        progressRadius = ((float) h - getPaddingBottom() - getPaddingTop()) / 2;
        startX = getPaddingLeft() + progressRadius;
        progressPaint.setStrokeWidth(progressRadius * 2);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        emptyProgressPaint.setStrokeWidth(progressRadius * 2);
        emptyProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        maxProgressLength = getWidth() - getPaddingLeft() - getPaddingRight() - progressRadius * 2;
        // Recomputes the filled length for the new size, since setProgress may have run before
        // layout.
        setLineWidth();

        //set round ends
        setArcs(w, h);
    }

    private void setArcs(int w, int h) {
        int padding = 0;
        //bgRadius half-circle rects
        bgArcRectLeft.set(padding, padding, padding + h, h);
        bgArcRectRight.set(w - h - padding , padding, w + padding, h);

        progressArcLeft.set(getPaddingLeft() + padding, getPaddingTop(), bgRadius + progressRadius + padding,
                bgRadius + progressRadius);
        progressArcRight.set(getPaddingLeft() + lineWidth, getPaddingTop(), bgRadius + progressRadius + lineWidth,
                bgRadius + progressRadius);
        emptyArcRight.set(w - bgRadius - progressRadius - padding, getPaddingTop(), w - getPaddingRight() - padding,
                bgRadius + progressRadius);
    }

    private RectF bgArcRectLeft = new RectF();
    private RectF bgArcRectRight = new RectF();
    private RectF progressArcLeft = new RectF();
    private RectF progressArcRight = new RectF();
    private RectF emptyArcRight = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        //background line
        canvas.drawLine(bgRadius, bgRadius, bgRadius + bgLineLength, bgRadius , bgPaint);

        //background progress line
        canvas.drawLine(startX, bgRadius, startX + maxProgressLength, bgRadius , emptyProgressPaint);

        //progress line (always < bg line)
        if (0 < lineWidth) {
            // Drawn after the empty track so the filled segment paints over its left part.
            canvas.drawLine(startX, bgRadius, startX + lineWidth, bgRadius, progressPaint);
        }

        //only draw the round ends as arcs below API level 18
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Fallback end caps: each rectangle's half-circle is drawn with the matching stroke
            // paint, starting at 90 degrees for a left end and -90 for a right end, each sweeping
            // 180.
            canvas.drawArc(bgArcRectLeft, 90, 180, false, bgPaint);
            canvas.drawArc(bgArcRectRight, -90, 180, false, bgPaint);

            //left background progress point
            canvas.drawArc(progressArcLeft, 90, 180, false, 0 < lineWidth ? progressPaint : emptyProgressPaint);

            //right background progress point
            canvas.drawArc(emptyArcRight, -90, 180, false, emptyProgressPaint );

            //progress line end point
            if (0 < lineWidth) {
                Log.d(LOGTAG, " progress rects :" + progressArcLeft + ", " + progressArcRight);
                canvas.drawArc(progressArcRight, -90, 180, false, progressPaint);
            }
        }
    }

    /**
     * Takes effect on the next draw; neither colour setter calls invalidate.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
    }
}
