/*
 * Extends TimerView with the same three constructors, and gives each instance its own anti-aliased
 * Paint in coloredPaint, which every constructor creates after the parent constructor returns.
 */
package com.solvotec.lib.widgets.timer;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ColoredTimerView extends TimerView {
    /**
     * Assigned in every constructor, so it is non-null once any constructor completes.
     */
    private Paint coloredPaint;

    public ColoredTimerView(Context context) {
        super(context);
        this.coloredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ColoredTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.coloredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ColoredTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.coloredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
