/*
 * A CardView that, unless renderArc is false, paints a filled shape over its lower part whose top
 * edge is a quadratic curve. Each constructor loads the default colour from
 * R.color.black_transparent_30. onDraw lets the card draw first and then calls drawArc. The colour
 * setters store a new colour and invalidate, so the next draw uses it.
 */
package com.solvotec.ui.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.util.AttributeSet
import com.solvotec.ui.core.R

class ArcCardView : CardView {
    private val LOG_TAG = "ArcCardView"

    /**
     * Reused on every draw; drawArc sets its colour and style each time, so nothing is carried
     * over between draws.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var arcPath: Path = Path()
    private var arcColor: Int = 0

    /**
     * Read on every draw. Changing it does not invalidate the view, so the change only shows at
     * the next redraw.
     */
    var renderArc: Boolean = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        this.arcColor = ContextCompat.getColor(context, R.color.black_transparent_30)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (renderArc) {
            drawArc(canvas)
        }
    }

    /**
     * Rebuilds the path from the current size on each draw. Example with width 400, height 200 and
     * no padding: start at (0,140), curve through control point (200,160) to (400,120), go down to
     * (400,200), across to (0,200), and back to (0,140). This fills the band below the curve.
     */
    private fun drawArc(canvas: Canvas?) {
        arcPath.reset()
        arcPath.moveTo(paddingLeft.toFloat(), height * 0.7f)
        arcPath.quadTo(width * 0.5f, height * 0.8f, width - paddingRight.toFloat(), height * 0.6f)
        arcPath.lineTo(width - paddingRight.toFloat(), height - paddingBottom.toFloat())
        arcPath.lineTo(paddingLeft.toFloat(), height - paddingBottom.toFloat())
        arcPath.lineTo(paddingLeft.toFloat(), height * 0.7f)
        paint.color = this.arcColor
        paint.style = Paint.Style.FILL
        canvas?.drawPath(arcPath, paint)
    }

    /**
     * Routes to setCardBackgroundColor, so the card's rounded background drawable is recoloured
     * instead of being replaced by a plain colour.
     */
    override fun setBackgroundColor(color: Int) {
        super.setCardBackgroundColor(color)
    }

    fun setBackgroundColor(color: String) {
        // An unparsable color falls back to transparent
        var colorAsInt = 0
        try {
            colorAsInt = Color.parseColor(color)
        } catch (iae: IllegalArgumentException) {
        }

        setBackgroundColor(colorAsInt)
    }

    fun setArcColor(arcColor: Int) {
        this.arcColor = arcColor
        // invalidate schedules a redraw so drawArc picks up the new colour.
        invalidate()
    }

    fun setArcColor(color: String) {
        // An unparsable color falls back to transparent
        var colorAsInt = 0
        try {
            colorAsInt = Color.parseColor(color)
        } catch (iae: IllegalArgumentException) {
        }

        this.arcColor = colorAsInt
        invalidate()
    }
}
