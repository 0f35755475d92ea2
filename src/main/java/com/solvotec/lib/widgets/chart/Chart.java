/*
 * Draws a two-series line chart once into a 555 × 230 bitmap and shows it as the image. setData
 * paints, in order, the grid, a translucent fill under the player's series, the player's line in
 * black, the opponent's line in white, the axis labels, the axes and each series' peak value at
 * the right. drawGrid must run first because it fills columnX, which drawFill and drawSeries read.
 * A score maps to y = 205 − 1.25 × score, so 0 sits on the x-axis and 160 on the top grid line at
 * y = 5, while -1 marks the first missing round.
 */
package com.solvotec.lib.widgets.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvotec.core.R;

import o.ChartData;
import o.FontLoader;

public class Chart
    extends ImageView {
    /**
     * SIZE rounds to 480, so each column is 480/7 ≈ 68.57 px wide. The plot runs from x = 35 to
     * plotRight = 515, and bitmapWidth = 555 leaves 40 px for the peak labels.
     */
    private static final int   SIZE        = Math.round(480.00003f);
    private static final float columnWidth = (float) SIZE / 7;
    private static final int   plotRight   = SIZE + 35;
    private static final int   bitmapWidth = plotRight + 40;
    private Context  context;
    /**
     * Right-edge x of each of the seven columns. It is rebuilt on every setData call and is valid
     * only after drawGrid.
     */
    private float[]  columnX;

    public Chart(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public void setData(final ChartData player, final ChartData opponent) {
        columnX = new float[7];

        // Initialize a new Bitmap, and a Canvas with it
        final Bitmap bmp = Bitmap.createBitmap(bitmapWidth, 230, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);

        canvas.drawColor(getResources().getColor(R.color.green)); // Paint the Canvas

        // Prepare the paint
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        drawGrid(canvas, paint);
        drawFill(player, canvas);
        drawSeries(player, canvas, paint, Color.BLACK);
        drawSeries(opponent, canvas, paint, Color.WHITE);
        drawAxisLabels(canvas);

        // Draw the axis
        final int bottom = 205;
        final PointF yAxisTop = new PointF(35, 5);
        final PointF yAxisBottom = new PointF(35, bottom);
        final PointF xAxisRight = new PointF(plotRight, bottom);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);

        final Path axisPath = new Path();
        axisPath.setFillType(Path.FillType.EVEN_ODD);
        axisPath.moveTo(yAxisTop.x, yAxisTop.y);
        axisPath.lineTo(yAxisBottom.x, yAxisBottom.y);
        axisPath.lineTo(xAxisRight.x, xAxisRight.y);

        canvas.drawPath(axisPath, paint);

        // Vertical offset adjustments for peak labels so that they don't overlap
        float playerMax = player.max();
        float opponentMax = opponent.max();
        // Puts each peak label's baseline about 5.33 px below the height of its series' peak.
        float markerOffset1 = 1.25f * playerMax - 5.3333335f;
        float markerOffset2 = 1.25f * opponentMax - 5.3333335f;

        float maxDiff = Math.abs(playerMax - opponentMax);
        // When the peaks are less than 16 apart, each label moves by half the shortfall, with the
        // higher peak's label going up. Example: maxima 100 and 90 give diff 3, so the offsets
        // become 122.67 and 104.17 and the baselines sit at 82.33 and 100.83. Equal maxima take
        // the else branch: the player's label moves down 8 and the opponent's moves up 8.
        if (maxDiff < 16) {
            float diff = (16 - maxDiff) / 2f;

            if (playerMax > opponentMax) {
                markerOffset1 += diff;
                markerOffset2 -= diff;
            } else {
                markerOffset1 -= diff;
                markerOffset2 += diff;
            }
        }

        float markerY1 = bottom - markerOffset1;
        float markerY2 = bottom - markerOffset2;

        // Draw Y-Axis Max Labels

        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(16.0f);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setTypeface(FontLoader.load(this.context, FontLoader.FontFace.GOTHAM_BOLD));
        float labelX = plotRight + 15.0f;
        canvas.drawText(String.valueOf((int) playerMax), labelX, markerY1, labelPaint);

        labelPaint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf((int) opponentMax), labelX, markerY2, labelPaint);

        // Draw the final Bitmap
        setImageBitmap(bmp);
    }

    private void drawGrid(Canvas canvas, Paint paint) {
        int color = getResources().getColor(R.color.white_transparent_50);
        float offset1 = 5.0f;

        Path path = new Path();
        path.addCircle(0.0f, 0.0f, 1.0f, Path.Direction.CW);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Stamps a circle of radius 1 every 6 px, turning lines into dots. The effect stays on the
        // paint, so the column lines below are dotted too.
        paint.setPathEffect(new PathDashPathEffect(path, 6.0f, 1.0f, PathDashPathEffect.Style.TRANSLATE));

        // Draw the grid
        for (int i = 0; i < 8; i++) {
            // Lines fall at y = 5, 30, …, 180. The even ones (5, 55, 105, 155) are white and line
            // up with the y labels 160, 120, 80 and 40; the odd ones are half-transparent.
            float y = (i * 25.0f) + offset1;

            if (i % 2 == 1) {
                paint.setColor(color);
            } else {
                paint.setColor(Color.WHITE);
            }

            PointF gridStart = new PointF(35.0f, y);
            PointF gridEnd = new PointF(plotRight, y);

            Path gridPath = new Path();
            gridPath.moveTo(gridStart.x, gridStart.y);
            gridPath.lineTo(gridEnd.x, gridEnd.y);

            canvas.drawPath(gridPath, paint);
        }

        paint.setColor(Color.WHITE);

        // Draw the grid columns
        for (int i = 1; i <= 7; i++) {
            // Line i marks the right edge of column i. For example, i = 1 gives 35 + 68.57 =
            // 103.57 and i = 7 gives 515.
            float x = (i * columnWidth) + 35.0f;

            columnX[i - 1] = x;

            PointF columnStart = new PointF(x, offset1);
            PointF columnEnd = new PointF(x, 205.0f);

            Path columnPath = new Path();
            columnPath.moveTo(columnStart.x, columnStart.y);
            columnPath.lineTo(columnEnd.x, columnEnd.y);

            canvas.drawPath(columnPath, paint);
        }

        // Pins the seventh entry to 515, equal to plotRight, so the last point lands exactly on
        // the plot's right edge.
        columnX[columnX.length - 1] = bitmapWidth - 40;
    }

    /**
     * Reads data.values at indices 0 to 6. The path starts just above the origin, follows each
     * score and closes down to the x-axis at plotRight. The first -1 closes the shape at the
     * previous column (x = 0 when round 1 is missing), and no later rounds are drawn.
     */
    private void drawFill(final ChartData data, final Canvas canvas) {
        final int bottom = 205;

        Path fillPath = new Path();
        fillPath.setFillType(Path.FillType.EVEN_ODD);
        fillPath.moveTo(35, bottom - 1);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setPathEffect(new CornerPathEffect(4));
        fillPaint.setColor(getResources().getColor(R.color.white_transparent_20));
        fillPaint.setStyle(Paint.Style.FILL);

        // Close and draw the fill at the first missing score
        for (int i = 0; i < columnX.length; i++) {
            if (data.values[i] == -1) {
                float last = i > 0 ? columnX[i - 1] : 0;
                fillPath.lineTo(last, bottom);
                fillPath.close();
                canvas.drawPath(fillPath, fillPaint);
                return;
            }

            float score = data.values[i];
            float x = columnX[i];
            float y = bottom - (1.25f * score);

            // A score of 0 gives y == bottom, so the path jumps to that column without drawing to
            // it, which starts a new sub-shape.
            if (y == bottom) {
                fillPath.moveTo(x, bottom - 1);
            } else {
                fillPath.lineTo(x, y);
            }
        }

        // Close the fill
        fillPath.lineTo(plotRight, bottom);
        fillPath.close();

        // Draw the path
        canvas.drawPath(fillPath, fillPaint);
    }

    /**
     * Uses paint for dot markers and a separate 4 px rounded stroke for the line. At the first -1
     * it draws a dot at the previous point (near x = 0 on the bottom line for round 1) and stops.
     * When all seven rounds are scored, the dot goes on the last point unless that score is 0.
     */
    private void drawSeries(final ChartData data, final Canvas canvas, final Paint paint, final int color) {
        final int bottom = 205;

        Path seriesPath = new Path();
        seriesPath.setFillType(Path.FillType.EVEN_ODD);
        seriesPath.moveTo(35, bottom - 1);

        paint.setPathEffect(null);
        paint.setColor(color);

        // Paint for the markers
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(4);

        Paint seriesStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        seriesStrokePaint.setPathEffect(new CornerPathEffect(4));
        seriesStrokePaint.setColor(color);
        seriesStrokePaint.setStrokeWidth(4);
        seriesStrokePaint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < columnX.length; i++) {
            // Draw no-score if user didn't answer
            if (data.values[i] == -1) {
                float x;
                float y;

                if (i > 0) {
                    x = columnX[i - 1];
                    y = bottom - (1.25f * data.values[i - 1]);
                } else {
                    x = 0;
                    y = bottom;
                }

                canvas.drawCircle(x - 2.5f, y, 5f, paint);
                break;
            }

            // Draw standard marker
            float x = columnX[i];
            float y = bottom - (1.25f * data.values[i]);

            // A zero score moves the pen instead of drawing, which leaves a gap in the line up to
            // that column.
            if (y == bottom) {
                seriesPath.moveTo(x, bottom - 1);
            } else {
                if (i == columnX.length - 1) {
                    canvas.drawCircle(x - 2.5f, y, 5f, paint);
                }

                seriesPath.lineTo(x, y);
            }
        }

        // Draw the series
        canvas.drawPath(seriesPath, seriesStrokePaint);
    }

    /**
     * The y labels are right-aligned at x = 22, with baselines 10, 60, 110 and 160, each 5 px
     * below its grid line. The x labels 1 to 7 are centred in their columns at y = 225; for
     * example, round 1 sits at 35 + 68.57/2 ≈ 69.29.
     */
    private void drawAxisLabels(Canvas canvas) {
        // Draw Y-Axis Labels

        Paint yLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setTextSize(12.0f);
        yLabelPaint.setColor(Color.BLACK);
        yLabelPaint.setTextAlign(Paint.Align.RIGHT);
        yLabelPaint.setTypeface(FontLoader.load(this.context, FontLoader.FontFace.GOTHAM_MEDIUM));

        // Draw the Y-labels
        for (int i = 0; i < 4; i++) {
            canvas.drawText(String.valueOf((4 - i) * 40),
                22.0f,
                (i * 50.0f) + 10.0f,
                yLabelPaint);
        }

        // Draw X-axis labels

        int xPadding = 35;

        Paint xLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setTextSize(14.0f);
        xLabelPaint.setColor(Color.BLACK);
        xLabelPaint.setTextAlign(Paint.Align.CENTER);
        xLabelPaint.setTypeface(FontLoader.load(this.context, FontLoader.FontFace.GOTHAM_LIGHT));

        // Draw the axis labels
        for (int i = 1; i < 8; i++) {
            float x = (i * columnWidth) + xPadding - (columnWidth / 2);
            canvas.drawText(String.valueOf(i), x, 225, xLabelPaint);
        }
    }
}
