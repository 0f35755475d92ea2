/*
 * Draws a horizontal line with a circle at each evenly spaced step, a label centred under each
 * step, and a rubberband that redraws the same line and circles in another colour inside a clip
 * covering a 0–1 fraction of the first-to-last step span. Sizes are kept in dp and converted to
 * pixels on each use. Chained setters change the settings and return the view. getStepXPositions
 * and getStepYPosition report the geometry the drawing uses, so a parent can align a button with a
 * step.
 */
package com.solvotec.ui.core.widget.slider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solvotec.ui.core.typeface.FontManager;

import java.util.ArrayList;
import java.util.List;

public class SliderLine extends View {
    /**
     * circleSizeDp is used as the circle radius, not its diameter.
     */
    private int leftRightMarginDp = 20;
    private int topMarginDp = 0;
    private int labelTopMarginDp = 12;

    private int circleSizeDp = 10;
    private int labelSizeDp = 12;
    private int rubberbandWidthSizeDp = 5;

    /**
     * stepLabels() also resets numberOfSteps to the label count.
     */
    private String stepLabels[] = {"10 KM", "50 KM", "100 KM", "+100 KM"};
    private int numberOfSteps = 4;

    /**
     * Fractions of the first-to-last step span; a null in either turns the overlay off.
     */
    private Float rubberbandStart = 0.0f, rubberbandEnd = 0.33f;

    private int textColor = Color.DKGRAY;
    private int lineColor = Color.GRAY;
    private int rubberbandColor = Color.RED;

    /**
     * Copied from getWidth and getHeight only in onDraw, so step positions taken before the first
     * draw use a width of 0.
     */
    private int width, height;
    /**
     * When true the overlay starts at the first circle's left edge and rubberbandStart is ignored.
     */
    private boolean attachRubberbandToLeft = true;


    public SliderLine(Context context) {
        super(context);
    }

    public SliderLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Base elements, labels, then the overlay, so the overlay paints over the base line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();

        Paint paint = new Paint();
        paint.setColor(lineColor);
        float circleCurrentRadius = convertToPx(circleSizeDp);

        // drawElements returns the first step's x, radius plus margin; by symmetry width minus it
        // is the last step's x.
        float left = drawElements(
                canvas,
                paint,
                circleCurrentRadius,
                convertToPx(leftRightMarginDp),
                convertToPx(topMarginDp));

        float right = width - left;
        if (stepLabels != null && stepLabels.length > 0) {
            drawLabels(canvas,
                    paint,
                    (right - left) / (numberOfSteps - 1),
                    convertToPx(leftRightMarginDp),
                    circleCurrentRadius,
                    circleCurrentRadius + convertToPx(topMarginDp));
        }

        if (rubberbandStart != null && rubberbandEnd != null) {
            float rLeft, rRight, rTop, rBottom;
            if (attachRubberbandToLeft) {
                // Starts at the first circle's left edge so that circle is coloured completely.
                rLeft = left - circleCurrentRadius;
            } else {
                rLeft = rubberbandStart * (right - left) + left;
            }
            // Width 400 px, margin 40 px and radius 20 px give left 60 and right 340, so end 0.33
            // puts the clip edge at 0.33 × 280 + 60 ≈ 152.4 px, cutting through any circle there.
            rRight = rubberbandEnd * (right - left) + left;
            rTop = 0;
            rBottom = height;
            // The clip limits the coloured second pass to the overlay rectangle; restore removes
            // it.
            canvas.save();
            canvas.clipRect(rLeft, rTop, rRight, rBottom);
            paint.setColor(rubberbandColor);
            drawElements(
                    canvas,
                    paint,
                    circleCurrentRadius,
                    convertToPx(leftRightMarginDp),
                    convertToPx(topMarginDp));
            canvas.restore();
        }
    }

    /**
     * Centre y of the line and circles inside this view, matching yCoord in drawElements.
     */
    public Float getStepYPosition() {
        return (float) convertToPx(circleSizeDp) + convertToPx(topMarginDp);
    }

    public Float[] getStepXPositions() {
        return getXPosArray(
                convertToPx(circleSizeDp),
                convertToPx(leftRightMarginDp));
    }


    private void drawLabels(Canvas canvas, Paint paint, float stepSize, float circleMargin,
            float circleRadius, float yCoord) {
        paint.setColor(textColor);
        paint.setTextSize(convertToPx(labelSizeDp));

        // In the layout editor preview the default typeface stays.
        if (!isInEditMode()) {
            paint.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
        }
        // Loops over the labels, not numberOfSteps, so the counts differ if numberOfSteps is set
        // after stepLabels.
        for (int i = 0; i < stepLabels.length; i++) {

            // Centres the text on its step: step x minus half the measured width.
            float xPos = i * stepSize
                    + circleMargin
                    + circleRadius
                    - paint.measureText(stepLabels[i]) / 2f;

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // ascent is negative, so textHeight is minus the full text height; subtracting it puts
            // the baseline below the line centre, e.g. ascent -10 and descent 3 move it 13 px
            // down, plus labelTopMarginDp.
            float textHeight = fontMetrics.ascent - fontMetrics.descent;

            float yPos = yCoord - textHeight + convertToPx(labelTopMarginDp);
            canvas.drawText(stepLabels[i], xPos, yPos, paint);
        }

    }

    /**
     * Circles use the paint's fill; the stroke width set here stays on the paint for later calls.
     */
    private float drawElements(Canvas canvas, Paint paint, float circleCurrentRadius,
            float leftRightMargin, float topMargin) {
        float yCoord = circleCurrentRadius + topMargin;

        Float[] xPositions = getXPosArray(circleCurrentRadius, leftRightMargin);

        for (int i = 0; i < xPositions.length; i++) {
            // Circles
            canvas.drawCircle(xPositions[i], yCoord, circleCurrentRadius, paint);
        }

        // Line
        paint.setStrokeWidth(convertToPx(rubberbandWidthSizeDp));
        canvas.drawLine(xPositions[0], yCoord, xPositions[xPositions.length - 1], yCoord, paint);

        return circleCurrentRadius + leftRightMargin;
    }

    /**
     * Always returns the first and last positions, even when numberOfSteps is below 2. First 30,
     * last 330 and 4 steps give spacing 100: 30, 130, 230, 330.
     */
    private Float[] getXPosArray(float circleRadius, float leftRightMargin) {
        float firstStepPos = circleRadius + leftRightMargin;
        float lastStepPos = width - leftRightMargin - circleRadius;

        List<Float> xPosList = new ArrayList<Float>();
        xPosList.add(firstStepPos);
        if (numberOfSteps > 2) {
            float stepSize = (lastStepPos - firstStepPos) / (numberOfSteps - 1);
            for (int i = 1; i < numberOfSteps - 1; i++) {
                xPosList.add(firstStepPos + i * stepSize);
            }
        }
        xPosList.add(lastStepPos);
        return xPosList.toArray(new Float[]{});
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    private int convertToPx(int dp) {
        Resources r = getResources();
        float px = dp * r.getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

    /**
     * Setters only change fields and do not invalidate; new values show on the next draw.
     */
    public SliderLine rubberbandColor(int value) {
        this.rubberbandColor = value;
        return this;
    }

    public SliderLine circleSizeDp(int value) {
        this.circleSizeDp = value;
        return this;
    }

    public SliderLine labelSizeDp(int value) {
        this.labelSizeDp = value;
        return this;
    }

    public SliderLine rubberbandWidthSizeDp(int value) {
        this.rubberbandWidthSizeDp = value;
        return this;
    }

    public SliderLine leftRightMarginDp(int value) {
        this.leftRightMarginDp = value;
        return this;
    }


    public SliderLine topMarginDp(int value) {
        this.topMarginDp = value;
        return this;
    }

    public SliderLine labelTopMarginDp(int value) {
        this.labelTopMarginDp = value;
        return this;
    }


    /**
     * Changes the step count without touching stepLabels.
     */
    public SliderLine numberOfSteps(int value) {
        this.numberOfSteps = value;
        return this;
    }

    /**
     * null keeps the previous step count and turns labels off in onDraw.
     */
    public SliderLine stepLabels(String[] value) {
        this.stepLabels = value;
        if (this.stepLabels != null) {
            numberOfSteps(this.stepLabels.length);
        }
        return this;
    }

    public SliderLine attachRubberbandToLeft(boolean value) {
        this.attachRubberbandToLeft = value;
        return this;
    }

    public SliderLine rubberbandStart(Float value) {
        this.rubberbandStart = value;
        return this;
    }

    public SliderLine rubberbandEnd(Float value) {
        this.rubberbandEnd = value;
        return this;
    }

    public SliderLine textColor(int value) {
        textColor = value;
        return this;
    }

    public SliderLine lineColor(int value) {
        this.lineColor = value;
        return this;
    }

}
