/*
 * Draws a horizontal bar split into win, draw and loss segments, each sized by its share of the
 * positive percentages, with a label above and the percent text below in the segment's colour.
 * setData stores the numbers, builds the percent strings and computes segment lengths.
 * onSizeChanged records the width and the cap boxes and computes the lengths again, because
 * lengths computed before layout use a zero width. onDraw then draws either one bar rounded at
 * both ends, or rounded left and right segments plus a square middle draws segment. Segments
 * shorter than a threshold based on the label width are widened at the expense of a larger
 * neighbour.
 */
package com.solvotec.ui.card.statistics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.statistics.entity.StatisticsItemUi;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.FontManager;

import javax.inject.Inject;

public class StatisticsWidget extends View {

    private static final String PERCENT_SIGN = "%";

    /**
     * Assigned by injection in init before any label lookup; stays null in edit mode.
     */
    @Inject TranslationHandler translationHandler;

    /**
     * Set to the view size in onSizeChanged; until then its width is 0, so every segment length
     * computed earlier is 0.
     */
    protected Rect bounds = new Rect();
    /**
     * Square boxes with side arcDiameter at the two ends of the bar, used for the half-circle
     * caps.
     */
    protected RectF leftArcBorders = new RectF();
    protected RectF rightArcBorders = new RectF();

    private String winsLabel;
    private String drawsLabel;
    private String lossesLabel;
    private Typeface labelsTextTypeface;
    private Typeface percentTextTypeface;
    private Paint winsPaint;
    private Paint drawsPaint;
    private Paint lossesPaint;
    private Paint labelsPaint;
    private float barHeight;
    private float labelsTextBottomOffset;
    private float percentTextBottomOffset;
    private float chartTopOffset;
    private float labelsTextSize;
    private float percentTextSize;
    private float arcDiameter;
    private float gapLength;
    /**
     * Shared by the rounded-segment draw methods, each of which resets it before building its
     * shape.
     */
    private Path path;

    protected int winsPercent;
    protected int drawsPercent;
    protected int lossesPercent;
    protected String winsPercentString;
    protected String drawsPercentString;
    protected String lossesPercentString;
    /**
     * Pixel widths of the segments along the bar, before the gap offsets are applied; 0 for a stat
     * that is not drawn.
     */
    protected float winsLength;
    protected float drawsLength;
    protected float lossesLength;
    /**
     * Number of stats with a positive percent, from 0 to 3; onDraw picks its layout from this
     * value.
     */
    protected int statsToDrawCount;
    protected boolean isWinsDrawn;
    protected boolean isDrawsDrawn;
    protected boolean isLossesDrawn;

    public StatisticsWidget(Context context) {
        super(context);
        init();
    }

    public StatisticsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The path is created before the edit-mode return so it always exists. The hosting Context
     * must implement Injector, or the cast below throws ClassCastException.
     */
    private void init() {
        path = new Path();

        if (isInEditMode()) {
            return;
        }

        ((Injector) getContext()).inject(this);

        // Order matters: injection supplies translationHandler for initLabels, fonts and
        // dimensions feed the paints, and initOffsets measures winsLabel with labelsPaint, so it
        // runs last.
        initLabels();
        initFonts();
        initDimensions();
        initPaints();
        initOffsets();
    }

    private void initLabels() {
        winsLabel = String.valueOf(translationHandler.translate(R.string.statistics_wins_label));
        drawsLabel = String.valueOf(translationHandler.translate(R.string.statistics_draws_label));
        lossesLabel = String.valueOf(translationHandler.translate(R.string.statistics_losses_label));
    }

    private void initFonts() {
        labelsTextTypeface = FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_MEDIUM);
        percentTextTypeface = FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_MEDIUM);
    }

    private void initDimensions() {
        barHeight = getContext().getResources().getDimension(R.dimen.statistics_bar_height);
        gapLength = getContext().getResources().getDimension(R.dimen.statistics_gap_length);
        labelsTextSize = getContext().getResources().getDimension(R.dimen.statistics_bar_labels_text_size);
        percentTextSize = getContext().getResources().getDimension(R.dimen.statistics_bar_percent_text_size);
        // Caps are half circles as tall as the bar, so the ends are fully rounded.
        arcDiameter = barHeight;
    }

    private void initPaints() {
        labelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelsPaint.setTextSize(labelsTextSize);
        labelsPaint.setTypeface(labelsTextTypeface);

        winsPaint = createChartPaint(getContext().getResources().getColor(R.color.green_primary));
        drawsPaint = createChartPaint(getContext().getResources().getColor(R.color.yellow_primary));
        lossesPaint = createChartPaint(getContext().getResources().getColor(R.color.red_primary));
    }

    private void initOffsets() {
        Rect labelBounds = new Rect();
        // Only the wins label is measured, and its height sets the vertical layout for all text.
        labelsPaint.getTextBounds(winsLabel, 0, winsLabel.length(), labelBounds);

        // Example: with a label height of 12 and a barHeight of 20, the label baseline is at 12,
        // the bar top at 24 and the percent baseline at 24 + 20 + 36 = 80, which is also the
        // preferred height in onMeasure.
        labelsTextBottomOffset = labelBounds.height();
        chartTopOffset = labelsTextBottomOffset * 2;
        percentTextBottomOffset = chartTopOffset + barHeight + (labelsTextBottomOffset * 3);
    }

    /**
     * Each bar paint also draws its percent text, so it takes the percent size and typeface;
     * initFonts and initDimensions must run first.
     */
    private Paint createChartPaint(int color) {
        Paint chartBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chartBarPaint.setColor(color);
        chartBarPaint.setTextSize(percentTextSize);
        chartBarPaint.setTypeface(percentTextTypeface);

        return chartBarPaint;
    }

    /**
     * Lengths computed here use the current bounds width, which is 0 before the first layout.
     * invalidate and requestLayout schedule a redraw and a new measure.
     */
    public void setData(int wins, int draws, int losses) {
        winsPercent = wins;
        drawsPercent = draws;
        lossesPercent = losses;
        winsPercentString = String.valueOf(winsPercent) + PERCENT_SIGN;
        drawsPercentString = String.valueOf(drawsPercent) + PERCENT_SIGN;
        lossesPercentString = String.valueOf(lossesPercent) + PERCENT_SIGN;

        calculateRegionsLength();
        invalidate();
        requestLayout();
    }

    public void setData(StatisticsItemUi sui) {
        setData(sui.winsPercent, sui.drawsPercent, sui.lossesPercent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) {
            return;
        }

        bounds.set(0, 0, w, h);
        // The caps share the bar's top offset and sit flush with the left and right view edges.
        leftArcBorders.set(0, chartTopOffset, arcDiameter, chartTopOffset + arcDiameter);
        rightArcBorders.set(w - arcDiameter, chartTopOffset, w, chartTopOffset + arcDiameter);

        // Recomputed because the segment lengths scale with the new width.
        calculateRegionsLength();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float measuredHeight;

        // Width is always the spec size. Height follows the spec under EXACTLY, is capped by it
        // under AT_MOST, and otherwise equals percentTextBottomOffset, so the percent baseline
        // sits on the bottom edge.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(percentTextBottomOffset, heightSize);
        } else {
            measuredHeight = percentTextBottomOffset;
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) measuredHeight);
    }

    private void calculateRegionsLength() {
        filterStatsToDraw(winsPercent, drawsPercent, lossesPercent);
        statsToDrawCount = countStatsToDraw();

        // The width is split among the positive stats only: width 300 with 50/0/25 gives a total
        // of 75, so wins gets 200 and losses 100. When no stat is positive, each ternary takes its
        // 0 branch and no division is evaluated.
        float drawnPercentAmount = calculateDrawnPercentAmount();
        winsLength = isWinsDrawn ? ((float) bounds.width() / drawnPercentAmount) * winsPercent : 0;
        drawsLength = isDrawsDrawn ? ((float) bounds.width() / drawnPercentAmount) * drawsPercent : 0;
        lossesLength = isLossesDrawn ? ((float) bounds.width() / drawnPercentAmount) * lossesPercent : 0;

        // Must follow the proportional split, because the threshold depends on the current
        // lengths.
        enlargeStatLengthIfTooSmall();
    }

    // Widens any segment narrower than the threshold, taking the space from the larger neighbour.
    private void enlargeStatLengthIfTooSmall() {
        float threshold = computeChartWidthThreshold();

        // Example: width 300, lengths 240/15/45 and threshold 50. Draws grows to 50 by taking 35
        // from wins (240 > 45), then losses grows to 50 by taking 5 from wins, giving 200/50/50
        // with the total still 300.
        if (winsLength > 0 && winsLength < threshold) {
            if (drawsLength > lossesLength) {
                drawsLength -= (threshold - winsLength);
            } else {
                lossesLength -= (threshold - winsLength);
            }
            winsLength = threshold;
        }

        // The checks run in the order wins, draws, losses, so each later check sees lengths
        // already changed by the earlier ones.
        if (drawsLength > 0 && drawsLength < threshold) {
            if (winsLength > lossesLength) {
                winsLength -= (threshold - drawsLength);
            } else {
                lossesLength -= (threshold - drawsLength);
            }
            drawsLength = threshold;
        }

        if (lossesLength > 0 && lossesLength < threshold) {
            if (drawsLength > winsLength) {
                drawsLength -= (threshold - lossesLength);
            } else {
                winsLength -= (threshold - lossesLength);
            }
            lossesLength = threshold;
        }
    }

    private float computeChartWidthThreshold() {
        float threshold = labelsPaint.measureText(lossesLabel);
        // The base threshold is the width of the losses label, and offsetFor2Stats is twice that
        // width less two gaps.
        float offsetFor2Stats = (threshold - gapLength) * 2;
        boolean isWinsTooSmall = winsLength > 0 && winsLength < offsetFor2Stats;
        boolean isDrawsTooSmall = drawsLength > 0 && drawsLength < offsetFor2Stats;
        boolean isLossesTooSmall = lossesLength > 0 && lossesLength < offsetFor2Stats;

        int tooSmallStats = addOneIfTrue(isWinsTooSmall, addOneIfTrue(isDrawsTooSmall, addOneIfTrue(isLossesTooSmall, 0)));

        // If draws is the only short stat while all three are drawn, the threshold drops to two
        // gaps; otherwise it is the label width plus one gap. Example: label 40 and gap 10 give
        // offsetFor2Stats 60; lengths 240/15/45 flag both draws and losses, so the threshold is
        // 50.
        if (isDrawsTooSmall && tooSmallStats == 1 && statsToDrawCount == 3) {
            threshold = gapLength * 2;
        } else {
            threshold += gapLength;
        }

        return threshold;
    }

    private void filterStatsToDraw(int winsPercent, int drawsPercent, int lossesPercent) {
        // Only strictly positive percentages are drawn; zero and negative values are treated
        // alike.
        isWinsDrawn = winsPercent > 0;
        isDrawsDrawn = drawsPercent > 0;
        isLossesDrawn = lossesPercent > 0;
    }

    private int countStatsToDraw() {
        int totalStats = 0;

        totalStats = addOneIfTrue(isWinsDrawn, addOneIfTrue(isDrawsDrawn, addOneIfTrue(isLossesDrawn, totalStats)));

        return totalStats;
    }

    private float calculateDrawnPercentAmount() {
        int percentAmount = 0;

        // Only the drawn percentages are summed, so the segments fill the whole width even when
        // the inputs do not total 100.
        percentAmount = addAmountIfTrue(isWinsDrawn, winsPercent, addAmountIfTrue(isDrawsDrawn, drawsPercent, addAmountIfTrue(isLossesDrawn, lossesPercent, percentAmount)));

        return (float) percentAmount;
    }

    private int addOneIfTrue(boolean isTrue, int value) {
        return addAmountIfTrue(isTrue, 1, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData has built the percent strings.
        if (!checkData()) {
            return;
        }

        if (statsToDrawCount == 0) {
            return;
        }

        // With two stats only the left and right segments are drawn; the middle segment, always
        // draws, appears only when all three are positive.
        if (statsToDrawCount == 1) {
            drawSingleStat(canvas);
        } else {
            drawLeftStat(canvas);
            drawRightStat(canvas);

            if (statsToDrawCount == 3) {
                drawMiddleStat(canvas);
            }
        }
    }

    private boolean checkData() {
        if (winsPercentString == null || drawsPercentString == null || lossesPercentString == null) {
            return false;
        }
        return true;
    }

    private void drawSingleStat(Canvas canvas) {
        Paint barPaint;
        String statLabel;
        String statPercent;

        // Priority is wins, then draws, then losses; with exactly one positive stat this picks
        // that stat.
        if (isWinsDrawn) {
            barPaint = winsPaint;
        } else if (isDrawsDrawn) {
            barPaint = drawsPaint;
        } else {
            barPaint = lossesPaint;
        }

        statLabel = isWinsDrawn ? winsLabel : isDrawsDrawn ? drawsLabel : lossesLabel;
        statPercent = isWinsDrawn ? winsPercentString : isDrawsDrawn ? drawsPercentString : lossesPercentString;

        drawSingleStatLabel(canvas, statLabel);
        drawSingleStatChart(canvas, barPaint);
        drawSingleStatPercent(canvas, barPaint, statPercent);
    }

    private void drawSingleStatLabel(Canvas canvas, String label) {
        float textWidth = labelsPaint.measureText(label, 0, label.length());
        canvas.drawText(label, (bounds.width() / 2) - (textWidth / 2), labelsTextBottomOffset, labelsPaint);
    }

    private void drawSingleStatChart(Canvas canvas, Paint barPaint) {
        float startX = arcDiameter / 2;
        float startY = chartTopOffset;
        float stopX = bounds.width() - (arcDiameter / 2);
        float stopY = startY + barHeight;
        // Angles are in degrees. Starting at -90 with a 180 sweep traces the right half circle
        // from top to bottom, and 90 (radian * -1) traces the left half from bottom to top.
        float radian = -90;
        float sweepAngle = 180;

        path.reset();
        path.addArc(rightArcBorders, radian, sweepAngle);
        // The rectangle runs between the two cap centres, so it overlaps both half circles.
        path.addRect(startX, startY, stopX, stopY, Path.Direction.CW);
        path.addArc(leftArcBorders, radian * -1, sweepAngle);
        canvas.drawPath(path, barPaint);
    }

    private void drawSingleStatPercent(Canvas canvas, Paint barPaint, String percent) {
        float textWidth = barPaint.measureText(percent, 0, percent.length());
        canvas.drawText(percent, (bounds.width() / 2) - (textWidth / 2), percentTextBottomOffset, barPaint);
    }

    private void drawLeftStat(Canvas canvas) {
        // The left segment is wins when positive, otherwise draws, which covers the
        // draws-and-losses pair.
        Paint barPaint = isWinsDrawn ? winsPaint : drawsPaint;
        float statLength = isWinsDrawn ? winsLength : drawsLength;
        String statLabel = isWinsDrawn ? winsLabel : drawsLabel;
        String statPercent = isWinsDrawn ? winsPercentString : drawsPercentString;
        // Each side pulls back part of a gap. With two stats each side pulls back half a gap,
        // leaving one full gap between them. With three, the sides pull back 0.66 gap and the
        // middle starts 0.33 gap after wins. Example: gap 10 and 200/50/50 on a width of 300 give
        // a left end at 193.4, a middle from 203.3 to 246.7 and a right start at 256.6.
        float factor = statsToDrawCount == 2 ? (float) 0.5 : (float) 0.66;
        float offsetLength = statLength - (gapLength * factor);

        drawLeftStatLabel(canvas, offsetLength, statLabel);
        drawLeftStatChart(canvas, barPaint, offsetLength);
        drawLeftStatPercent(canvas, barPaint, offsetLength, statPercent);
    }

    private void drawLeftStatLabel(Canvas canvas, float offsetLength, String label) {
        float textWidth = labelsPaint.measureText(label, 0, label.length());
        // offsetLength / 2 centres the text over the left segment, measured from x = 0.
        canvas.drawText(label, (offsetLength / 2) - (textWidth / 2), labelsTextBottomOffset, labelsPaint);
    }

    private void drawLeftStatChart(Canvas canvas, Paint barPaint, float offsetLength) {
        float startX = arcDiameter / 2;
        float startY = chartTopOffset;
        float stopX = offsetLength;
        float stopY = startY + barHeight;
        float radian = 90;
        float sweepAngle = 180;

        path.reset();
        path.addRect(startX, startY, stopX, stopY, Path.Direction.CW);
        path.addArc(leftArcBorders, radian, sweepAngle);
        canvas.drawPath(path, barPaint);
    }

    private void drawLeftStatPercent(Canvas canvas, Paint barPaint, float offsetLength, String percent) {
        float textWidth = barPaint.measureText(percent, 0, percent.length());
        canvas.drawText(percent, (offsetLength / 2) - (textWidth / 2), percentTextBottomOffset, barPaint);
    }

    private void drawRightStat(Canvas canvas) {
        // The right segment is losses when positive, otherwise draws, which covers the
        // wins-and-draws pair.
        Paint barPaint = isLossesDrawn ? lossesPaint : drawsPaint;
        float statLength = isLossesDrawn ? lossesLength : drawsLength;
        String statLabel = isLossesDrawn ? lossesLabel : drawsLabel;
        String statPercent = isLossesDrawn ? lossesPercentString : drawsPercentString;
        float factor = statsToDrawCount == 2 ? (float) 0.5 : (float) 0.66;
        float offsetLength = statLength - (gapLength * factor);

        drawRightStatLabel(canvas, offsetLength, statLabel);
        drawRightStatChart(canvas, barPaint, offsetLength);
        drawRightStatPercent(canvas, barPaint, offsetLength, statPercent);
    }

    private void drawRightStatLabel(Canvas canvas, float offsetLength, String label) {
        float textWidth = labelsPaint.measureText(label, 0, label.length());
        // Mirrors the left placement: the centre is offsetLength / 2 in from the right edge.
        canvas.drawText(label, bounds.width() - (offsetLength / 2) - (textWidth / 2), labelsTextBottomOffset, labelsPaint);
    }

    private void drawRightStatChart(Canvas canvas, Paint barPaint, float offsetLength) {
        // The segment runs from offsetLength in from the right edge to the right cap centre.
        float startX = bounds.width() - offsetLength;
        float startY = chartTopOffset;
        float stopX = bounds.width() - (arcDiameter / 2);
        float stopY = startY + barHeight;
        float radian = -90;
        float sweepAngle = 180;

        path.reset();
        path.addArc(rightArcBorders, radian, sweepAngle);
        path.addRect(startX, startY, stopX, stopY, Path.Direction.CW);
        canvas.drawPath(path, barPaint);
    }

    private void drawRightStatPercent(Canvas canvas, Paint barPaint, float offsetLength, String percent) {
        float textWidth = barPaint.measureText(percent, 0, percent.length());
        canvas.drawText(percent, bounds.width() - (offsetLength / 2) - (textWidth / 2), percentTextBottomOffset, barPaint);
    }

    private void drawMiddleStat(Canvas canvas) {
        Paint barPaint = drawsPaint;
        // leftOffsetLength is where the middle begins, at the end of wins, and rightOffsetLength
        // is its width; the helpers treat them as a start and a width, not as two end points.
        float leftOffsetLength = winsLength;
        float rightOffsetLength = drawsLength;
        String statLabel = drawsLabel;
        String statPercent = drawsPercentString;

        double factor1 = 0.33;
        double factor2 = 0.66;
        float leftLength = (float) (leftOffsetLength + (gapLength * factor1));
        float rightLength = (float) (rightOffsetLength - (gapLength * factor2));

        drawMiddleStatLabel(canvas, leftLength, rightLength, statLabel);
        drawMiddleStatChart(canvas, barPaint, leftLength, rightLength);
        drawMiddleStatPercent(canvas, barPaint, leftLength, rightLength, statPercent);
    }

    private void drawMiddleStatLabel(Canvas canvas, float leftLength, float rightLength, String label) {
        float textWidth = labelsPaint.measureText(label, 0, label.length());
        // leftLength + rightLength / 2 is the midpoint of the middle segment.
        canvas.drawText(label, leftLength + (rightLength / 2) - (textWidth / 2), labelsTextBottomOffset, labelsPaint);
    }

    private void drawMiddleStatChart(Canvas canvas, Paint barPaint, float leftLength, float rightLength) {
        float startX = leftLength;
        float startY = chartTopOffset;
        float stopX = leftLength + rightLength;
        float stopY = startY + barHeight;

        // A plain rectangle, because the middle segment has no rounded caps.
        canvas.drawRect(startX, startY, stopX, stopY, barPaint);
    }

    private void drawMiddleStatPercent(Canvas canvas, Paint barPaint, float leftLength, float rightLength, String percent) {
        float textWidth = barPaint.measureText(percent, 0, percent.length());
        canvas.drawText(percent, leftLength + (rightLength / 2) - (textWidth / 2), percentTextBottomOffset, barPaint);
    }

    private int addAmountIfTrue(boolean isTrue, int amount, int value) {
        // The counting and summing chains nest this call, adding amount to value only when the
        // flag is true.
        return isTrue ? value + amount : value;
    }
}
