/*
 * Speech-bubble text view that paints a rounded rectangle with a triangular tail on its left or
 * right behind the text. init reads the shape attributes and padding, onSizeChanged rebuilds the
 * triangle and rectangle for the new size, and onDraw paints them before the text. Without XML
 * attributes nothing is read, so the radius and tail sizes stay 0 and the paint keeps its default
 * colour.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.TightTextView;

public class CommentTextView extends TightTextView {

    public enum Direction {
        UP,
        DOWN,
        LEFT,
        RIGHT;

        /**
         * 0, which is also the attribute default, and any unknown value map to LEFT.
         */
        static Direction create(int val) {
            switch (val) {
                case 1:
                    return Direction.UP;
                case 2:
                    return Direction.RIGHT;
                case 3:
                    return Direction.DOWN;
                case 0:
                default:
                    return Direction.LEFT;
            }
        }
    }

    /**
     * Sizes are in pixels from XML. tAngle is in degrees, read as an int.
     */
    float roundRadius;
    float tBase;
    float tHeight;
    float tAngle;

    RectF backgroundRect;
    Path triangle  = new Path();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Direction direction = Direction.LEFT;

    public CommentTextView(Context context) {
        this(context, null);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.CommentTextView,
                    0, 0);
            // Below KITKAT_WATCH the bottom padding is a fixed 1 px instead of the vertical
            // padding dimension.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                setPadding((int) context.getResources().getDimension(R.dimen.comment_padding_left),
                        (int) context.getResources().getDimension(R.dimen.comment_text_padding_vertical),
                        (int) context.getResources().getDimension(R.dimen.comment_padding_right), 1);
            }else{
                setPadding((int) context.getResources().getDimension(R.dimen.comment_padding_left),
                        (int) context.getResources().getDimension(R.dimen.comment_text_padding_vertical),
                        (int) context.getResources().getDimension(R.dimen.comment_padding_right),
                        (int) context.getResources().getDimension(R.dimen.comment_text_padding_vertical));
            }
            try {
                roundRadius = a.getDimension(R.styleable.CommentTextView_round_radius, 0);
                tBase       = a.getDimension(R.styleable.CommentTextView_triangle_base, 0);
                tHeight     = a.getDimension(R.styleable.CommentTextView_triangle_height, 0);
                tAngle      = a.getInt(R.styleable.CommentTextView_triangle_angle, 0);
                paint.setColor(a.getColor(R.styleable.CommentTextView_rect_color, Color.LTGRAY));
                direction   = Direction.create(a.getInt(R.styleable.CommentTextView_triangle_direction, 0));
            } finally {
                // In finally, so the TypedArray is returned even if a read throws.
                a.recycle();
            }
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // UP falls through into DOWN and neither builds shapes, so any shapes from an earlier size
        // stay, and on a first layout backgroundRect stays null.
        switch (direction) {
            case LEFT:
                setBackgroundShapes(w, h);
                break;
            case RIGHT:
                setBackgroundShapes(w, h);
                break;
            case UP:
                //TODO implement UP
            case DOWN:
                //TODO implement DOWN
                break;
        }
    }

    private void setBackgroundShapes(int w, int h) {

        // The tail's tip touches the outer edge, and its base lies tHeight inward, where the
        // rectangle begins.
        float startXPos = direction == Direction.LEFT ? 0 : w;

        float endXPos = direction == Direction.LEFT ? tHeight : (w - tHeight);

        // Places the tail's centre near the bottom, and never above mid-height. Example: h=100,
        // radius 10, tBase 20 gives 80, and max(80, 50) keeps 80.
        float defaultYPos =  h - roundRadius - tBase/2;
        float centralYPos = defaultYPos < h/2 ? h/2 : defaultYPos;

        // The clamp runs after centralYPos is computed and overwrites the field, so later sizes
        // keep the smaller base. Example: h=30, radius 10, tBase 20 gives a centre of 15 and a
        // base of 10.
        if (h < tBase + roundRadius + roundRadius) {
            tBase = h - roundRadius - roundRadius;
        }

        triangle.reset();

        // On a freshly reset path, setLastPoint acts as the starting point, like moveTo.
        triangle.setLastPoint(startXPos, centralYPos);
        triangle.lineTo(endXPos, centralYPos - tBase/2);
        triangle.lineTo(endXPos, centralYPos + tBase/2);
        triangle.lineTo(startXPos, centralYPos);

        // Rotates about the tail's upper base corner. RIGHT uses 360 minus the angle, so both
        // sides tilt in mirrored directions.
        float angle = direction == Direction.LEFT ? tAngle : 360 - tAngle;
        float angleXPos = endXPos;
        float angleYPos = centralYPos - tBase/2;

        Matrix matrix = new Matrix();
        matrix.postRotate(angle, angleXPos, angleYPos);
        triangle.transform(matrix);
        
        backgroundRect = direction == Direction.LEFT ? new RectF(endXPos, 0, w, h) : new RectF(0, 0, endXPos, h);

    }

    /**
     * The triangle and rectangle share one paint and blend into a single shape. super is called
     * last so the text is drawn on top.
     */
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        canvas.drawPath(triangle, paint);
        if (backgroundRect != null) {
            canvas.drawRoundRect(backgroundRect, roundRadius, roundRadius, paint);
        }
        super.onDraw(canvas);
    }
}
