/*
 * Base ImageView that defines the Direction enum read by StaticTimer.drawProgress and offers the
 * three standard view constructors; each instance also creates two anti-aliased Paint objects.
 */
package com.solvotec.lib.widgets.timer;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TimerView extends ImageView {
    /**
     * StaticTimer negates the sweep only for COUNTER_CLOCKWISE; CLOCKWISE keeps it positive.
     */
    public enum Direction {
        CLOCKWISE,
        COUNTER_CLOCKWISE
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimerView(Context context) {
        super(context);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
