/*
 * Draws a filled isosceles triangle that fills the view, with its point on the side set by
 * setDirection. The default is black pointing RIGHT. onMeasure records the size the parent offers
 * and onDraw builds the triangle from it. setColor and setDirection do not call invalidate, so
 * they show on the next redraw.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AnswerSelectionIndicator extends View {

    public enum Direction {
        LEFT, RIGHT
    }

    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Direction mDirection;

    public AnswerSelectionIndicator(Context context) {
        this(context, null);
    }

    public AnswerSelectionIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerSelectionIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        mDirection = Direction.RIGHT;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the spec sizes, not getMeasuredWidth(), so an UNSPECIFIED spec can report 0
        // and the triangle then draws nothing.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new path is built on every draw from the current size and direction.
        Path path = new Path();
        if (mDirection == Direction.RIGHT) {
            // The tip sits at mid-height using integer division, for example mHeight 25 puts it at
            // y 12.
            path.moveTo(mWidth, mHeight / 2);
            path.lineTo(0, 0);
            path.lineTo(0, mHeight);
            path.lineTo(mWidth, mHeight / 2);
        } else {
            path.moveTo(0, mHeight / 2);
            path.lineTo(mWidth, 0);
            path.lineTo(mWidth, mHeight);
            path.lineTo(0, mHeight / 2);
        }

        canvas.drawPath(path, mPaint);
    }
}
