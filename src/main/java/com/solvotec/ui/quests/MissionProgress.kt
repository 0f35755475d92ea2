/*
 * Custom view drawing circular mission progress: a pale full disc, a pie wedge growing clockwise
 * from the top, a smaller center disc that hollows the wedge into a ring, and a percentage label.
 * onMeasure derives radius, bounds and text placement from the measured size, setProgress
 * precomputes label and sweep, and onDraw only paints these cached values, so a measure pass must
 * come before drawing. The theme setters swap center and text colors and redraw.
 */
package com.solvotec.ui.quests

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.solvotec.ui.core.typeface.FontManager

import java.util.Locale

open class MissionProgress : View {

    companion object {
        val COLOR_COMPLETE = Color.argb(255, 253, 189, 53)
        val COLOR_INCOMPLETE = Color.argb(255, 255, 242, 211)

        /**
         * Fraction of the outer radius: a 50 px radius gives a 30 px center disc and a 20 px ring.
         */
        val CENTER_RADIUS_PERCENTAGE = 0.6f
        val TEXT_SIZE_RATIO = 0.46f

        val CIRCLE_DEGREES = 360f
        /**
         * Android measures arc angles clockwise from 3 o'clock, so 270 starts the sweep at 12
         * o'clock.
         */
        val PROGRESS_START_DEGREES = 270f
    }

    var colorCenter = Color.WHITE
    var colorText = Color.BLACK

    /**
     * 0.0 to 1.0
     */
    private var progress: Float = 0f
    /**
     * progressAngle and progressText are set together only by setProgress and read only by onDraw.
     */
    private var progressAngle: Float = 0f
    private var radius: Float = 0f
    private var textCenterY: Float = 0f
    private var progressText = "0%"

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect: RectF = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BLACK)
    }

    /**
     * White text on a black center
     */
    fun setDarkTheme() {
        colorCenter = Color.BLACK
        colorText = Color.WHITE

        invalidate()
    }

    /**
     * Black text on a white center
     */
    fun setLightTheme() {
        colorCenter = Color.WHITE
        colorText = Color.BLACK

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The larger side sets the radius, so a 120x80 view gets radius 60.
        radius = Math.max(measuredWidth, measuredHeight) / 2f

        // left and top keep the RectF default of 0, so rect spans the whole view and its center is
        // the view's center.
        rect.right = measuredWidth.toFloat()
        rect.bottom = measuredHeight.toFloat()

        paint.textSize = radius * TEXT_SIZE_RATIO
        // ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the glyphs sit centered on the circle center.
        textCenterY = rect.centerY() - (paint.descent() + paint.ascent()) / 2
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = COLOR_INCOMPLETE
        // Order matters: each layer paints over the previous one, and the center disc must follow
        // the wedge to turn it into a ring.
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint)

        paint.color = COLOR_COMPLETE
        // useCenter true draws a pie slice; progress 0.25 gives a 90 degree sweep from 12 to 3
        // o'clock.
        canvas.drawArc(rect, PROGRESS_START_DEGREES, progressAngle, true, paint)

        paint.color = colorCenter
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius * CENTER_RADIUS_PERCENTAGE, paint)

        paint.color = colorText
        canvas.drawText(progressText, rect.centerX(), textCenterY, paint)
    }

    /**
     * @param progress value from 0.0 to 1.0
     */
    fun setProgress(progress: Float) {
        this.progress = progress

        // Math.round(100 * 0.256) gives 26, shown as "26%". Values are not clamped, so 1.5 shows
        // 150% and sweeps 540 degrees.
        progressText = String.format(Locale.US, "%d%%", Math.round(100 * progress))
        progressAngle = progress * CIRCLE_DEGREES

        invalidate()
    }
}
