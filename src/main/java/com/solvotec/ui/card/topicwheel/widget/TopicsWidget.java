/*
 * Draws a ring chart in which each data item becomes a colored wedge whose angle is proportional
 * to its percent, with a polyline arrow ending in a dot and the item's level number drawn halfway
 * across the ring. Geometry comes from setBounds and items come from setData. onDraw draws nothing
 * until both have been given. Arrow points are read from each item without a null check, so the
 * caller must set all three before drawing. After the wedges, a transparent CLEAR paint on a
 * software layer cuts radial gaps between wedges and erases the inner disc, leaving a ring.
 */
package com.solvotec.ui.card.topicwheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.FontManager;

import java.util.ArrayList;

public class TopicsWidget extends View {

    private Paint piePaint;
    private Paint clearPaint;
    private Paint textPaint;

    private PointF centerPoint;
    private float innerRadius;
    private float outerRadius;
    private float levelTextRadius;

    private float gapWidth;
    private float arrowWidth;
    private float textSize;
    private float arrowPointRadius;

    private RectF outerBounds;

    private Path path = new Path();

    private Rect textBounds = new Rect();

    /**
     * Items are drawn in list order, clockwise from START_DEGREE, and null means nothing is drawn.
     */
    private ArrayList<TopicWidgetDataItem> processedData;

    public final static float FULL_PERCENTAGE = 100;
    public final static float WHEEL_DEGREES = 360;
    /**
     * Canvas angles grow clockwise because y points down, so -90 puts the first wedge's start at
     * twelve o'clock.
     */
    public static float START_DEGREE = -90;

    private int[] colors;

    public TopicsWidget(Context context) {
        super(context);
        init();
    }

    public TopicsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initDimensions();

        // Wedge i takes colors[i % 6], so a seventh item reuses the first color.
        colors = new int[]{
                getContext().getResources().getColor(R.color.purple_primary),
                getContext().getResources().getColor(R.color.blue_primary),
                getContext().getResources().getColor(R.color.green_primary),
                getContext().getResources().getColor(R.color.yellow_primary),
                getContext().getResources().getColor(R.color.orange_primary),
                getContext().getResources().getColor(R.color.red_primary)
        };

        initPiePaint();
        initTextPaint();
        initClearPaint();
    }

    private void initDimensions() {
        gapWidth = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_gap_width);
        arrowWidth = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_arrow_width);
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_level_label_text_size);
        arrowPointRadius = getContext().getResources().getDimensionPixelSize(R.dimen.topics_pie_arrow_circle_radius);
    }

    /**
     * outerBounds is the oval that drawArc fills, so it should enclose a circle of outerRadius
     * around centerPoint. Labels sit midway across the ring: inner 60 and outer 100 give
     * levelTextRadius 80. No redraw is requested here.
     */
    public void setBounds(float outerRadius, float innerRadius, PointF centerPoint, RectF outerBounds) {
        this.outerRadius = outerRadius;
        this.innerRadius = innerRadius;
        this.centerPoint = centerPoint;
        this.outerBounds = outerBounds;
        this.levelTextRadius = innerRadius + (outerRadius - innerRadius) / 2;
    }

    private void initPiePaint() {
        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        piePaint.setStrokeWidth(arrowWidth);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        if (!isInEditMode())
            textPaint.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOLD));
    }

    private void initClearPaint() {
        // CLEAR xfermode needs a software layer to punch transparent holes
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR makes covered pixels transparent whatever the color. FILL_AND_STROKE lets one
        // paint both fill the inner disc and draw gap lines gapWidth wide.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setStrokeWidth(gapWidth);
    }

    /**
     * The list itself is kept, not copied, so later changes to it appear on the next draw.
     */
    public void setData(ArrayList<TopicWidgetDataItem> data) {
        processedData = data;
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before setBounds, outerRadius is 0 and centerPoint is null, so drawing must stop here.
        if (processedData == null || outerRadius == 0)
            return;

        float currentStartAngle = START_DEGREE;
        for (int i = 0; i < processedData.size(); i++) {
            TopicWidgetDataItem data = processedData.get(i);

            // A percent of 25 gives 25 * 360 / 100 = 90 degrees. Percents are not checked to total
            // 100; a smaller total leaves an unpainted sector.
            float sweepAngle = (float) (data.getPercent() * WHEEL_DEGREES / FULL_PERCENTAGE);

            PointF startGapPoint = new PointF();
            getCirclePoint(centerPoint, outerRadius, currentStartAngle, startGapPoint);

            // This local shadows the field: this.centerPoint is the wheel center, while the local
            // is the label anchor at half the sweep on levelTextRadius.
            PointF centerPoint = new PointF();
            getCirclePoint(this.centerPoint, levelTextRadius, currentStartAngle + sweepAngle / 2, centerPoint);

            piePaint.setColor(colors[i % colors.length]);

            drawWedge(canvas, currentStartAngle, sweepAngle);

            drawArrow(canvas, data);

            drawLevelLabel(canvas, data, centerPoint);

            // The gap is cleared after this wedge's arrow and label, so it also erases any of them
            // lying under the gap line.
            drawGap(canvas, startGapPoint);

            currentStartAngle += sweepAngle;
        }
        // After the loop the angle is the end of the last wedge. With percents totalling 100 that
        // is 270, the same ray as the first gap, which the last wedge painted over, so it is
        // cleared again.
        drawLastGap(canvas, currentStartAngle);

        // Erasing last removes everything drawn inside innerRadius, including wedge centers and
        // any arrow or label parts there.
        eraseMiddle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float screenSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // An EXACTLY height is used as is. AT_MOST takes the smaller side, so width 1080 with
        // height at most 1920 measures 1080 tall. UNSPECIFIED uses the width. The width is always
        // the spec size.
        if (heightMode == MeasureSpec.EXACTLY) {
            screenSize = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            screenSize = Math.min(widthSize, heightSize);
        } else {
            screenSize = widthSize;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) screenSize);
    }

    private void drawWedge(Canvas canvas, float start, float sweep) {
        piePaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(outerBounds, start, sweep, true, piePaint);
    }

    /**
     * The three points are stroked arrowWidth wide in the wedge color, then a filled dot of
     * arrowPointRadius marks the end. piePaint's style is set on each call because drawWedge
     * shares the paint.
     */
    private void drawArrow(Canvas canvas, TopicWidgetDataItem data) {
        path.reset();
        path.moveTo(data.getArrowStartPoint().x, data.getArrowStartPoint().y);
        path.lineTo(data.getArrowMidPoint().x, data.getArrowMidPoint().y);
        path.lineTo(data.getArrowEndPoint().x, data.getArrowEndPoint().y);
        piePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, piePaint);

        piePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(data.getArrowEndPoint().x, data.getArrowEndPoint().y, arrowPointRadius, piePaint);
    }

    private void drawLevelLabel(Canvas canvas, TopicWidgetDataItem data, PointF centerPoint) {
        String levelString = data.getLevelString();
        piePaint.setTextAlign(Paint.Align.CENTER);
        piePaint.getTextBounds(levelString, 0, levelString.length(), textBounds);
        // The y is moved down by the measured text height, so the baseline sits below the anchor
        // point.
        canvas.drawText(levelString, centerPoint.x, centerPoint.y + textBounds.height(), textPaint);
    }

    private void drawGap(Canvas canvas, PointF point) {
        canvas.drawLine(point.x, point.y, centerPoint.x, centerPoint.y, clearPaint);
    }

    private void eraseMiddle(Canvas canvas) {
        canvas.drawCircle(centerPoint.x, centerPoint.y, innerRadius, clearPaint);
    }

    private void drawLastGap(Canvas canvas, float currentStartAngle) {
        PointF startGapPoint = new PointF();
        getCirclePoint(centerPoint, outerRadius, currentStartAngle, startGapPoint);
        canvas.drawLine(startGapPoint.x, startGapPoint.y, centerPoint.x, centerPoint.y, clearPaint);
    }

    /**
     * Helper method to get a point at a certain distance along a
     * specified line which extends through a given point at a given angle
     * measured from the X axis.
     */
    public static void getCirclePoint(PointF originPoint, float radius,
                                      float angleDegrees, PointF targetPoint) {
        // Degrees become radians for cos and sin. Origin (100,100), radius 50 and angle -90 give
        // (100,50), the top of the circle. The result is written into targetPoint instead of being
        // returned.
        final double angleRad = angleDegrees * Math.PI / 180.0;
        targetPoint.set((float) (originPoint.x + radius * Math.cos(angleRad)), (float) (originPoint.y + radius * Math.sin(angleRad)));
    }

    /**
     * One wedge's input. Only percent, levelString and the three arrow points are read when
     * drawing.
     */
    public static class TopicWidgetDataItem {
        private String name;
        private double percent;
        private int level;
        private String levelString;

        private PointF arrowStartPoint;
        private PointF arrowMidPoint;
        private PointF arrowEndPoint;

        public TopicWidgetDataItem(String name, double percent, int level) {
            setName(name);
            setPercent(percent);
            setLevel(level);
            // The label text is derived from level only here, so a later setLevel leaves the drawn
            // label unchanged unless setLevelString is also called.
            setLevelString(String.valueOf(level));
        }

        //getters and setters
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelString() {
            return levelString;
        }

        public void setLevelString(String levelString) {
            this.levelString = levelString;
        }

        public PointF getArrowStartPoint() {
            return arrowStartPoint;
        }

        public void setArrowStartPoint(PointF arrowStartPoint) {
            this.arrowStartPoint = arrowStartPoint;
        }

        public PointF getArrowMidPoint() {
            return arrowMidPoint;
        }

        public void setArrowMidPoint(PointF arrowMidPoint) {
            this.arrowMidPoint = arrowMidPoint;
        }

        public PointF getArrowEndPoint() {
            return arrowEndPoint;
        }

        public void setArrowEndPoint(PointF arrowEndPoint) {
            this.arrowEndPoint = arrowEndPoint;
        }
        //end getters and setters
    }
}
