/*
 * Draws a five-column score breakdown: coloured labels, rounded boxes holding formatted score
 * values, a bar split into weighted segments, and elbow lines linking boxes to bar segments.
 * setScore and the layout callbacks all funnel into calculateSizes. It splits the height into four
 * bands and precomputes the box geometry, segment rectangles and line paths that onDraw only
 * reads. The bar can hold several stages of segments, and barIndex picks the stage shown.
 * startAnimation drives the public textAlpha and barProgress setters through ObjectAnimator and
 * steps barIndex through the stages on each repeat.
 */
package com.solvotec.ui.widget.score

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.solvotec.ui.R
import com.solvotec.ui.core.typeface.FontManager

class ScoreWidget : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs : AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs : AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(context: Context, attrs : AttributeSet, defStyleAttr : Int, defStyleRes : Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
        // Sizes ending in DP are scaled by the display density in init, and the animation values
        // are milliseconds.
        val NUM_BOXES = 5
        val BOX_RADIUS_DP = 4f
        // Fraction of the midline y used in createPaths to stagger each line's horizontal run so
        // neighbouring lines sit at different heights.
        val Y_OFFSET_PERCENTAGE_OF_PATH_HEIGHT = .07f
        val BOX_TEXT_SIZE_DP = 14f
        val LABEL_TEXT_SIZE_DP = 9f
        val STROKE_WITH_DP = 1f
        val BOX_MARGIN_DP = 10f
        val BAR_RADIUS_DP = 10f

        val ANIMATION_START_DELAY = 1000L
        val AMIMATION_FADE_IN_DURATION = 200L
        val ANIMATION_FADE_IN_TEXT_DURATION = 600L
        val ANIMATION_REVEAL_BAR_DURATION = 600L
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint: Paint
    private var boxWidth = 0f
    private val boxRect = RectF()
    private val boxTextRect = Rect()

    /**
     * Outer lists are stages indexed by barIndex, and inner lists hold one entry per bar segment.
     */
    private var paths = listOf<List<Path>>()
    private var bars = listOf<List<RectF>>()

    private val boxValueTextPaint: Paint
    private val boxRadius: Float
    private val barPaint: Paint
    private val barRadius: Float
    private val maskPaint: Paint
    private val boxMargin: Float
    private val colors: List<Int>

    private val labelBounds = RectF()
    private val boxBounds = RectF()
    private val pathBounds = RectF()
    private val barBounds = RectF()

    private var boxValues: List<String> = emptyList();
    private var boxLabels: List<String> = emptyList();

    private var score = Score(0, 0, 0, 0f, 0, emptyList())

    private val pathMaskRect = RectF()
    /**
     * Runs from 0 to 1 across all five values, and each box fades in over its own fifth of that
     * range in drawBoxes.
     */
    private var textAlpha: Float = 1f
    private var barIndex: Int = 0
    /**
     * Fraction from 0 to 1 of the current stage's reveal, read by both the bar end and the line
     * mask.
     */
    private var barProgress: Float = 1f
    /**
     * Checked by calculateBar so a recompute during the animation doesn't jump barIndex to the
     * last stage.
     */
    private var scoreAnimation: Animator? = null

    private val boxLabelTextPaint: Paint

    init {
        paint.style = Paint.Style.FILL

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = STROKE_WITH_DP * resources.displayMetrics.density

        boxValueTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        boxValueTextPaint.typeface = FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BLACK)
        boxValueTextPaint.color = Color.WHITE
        boxValueTextPaint.textSize = BOX_TEXT_SIZE_DP * resources.displayMetrics.density

        boxLabelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        boxLabelTextPaint.typeface = FontManager.getTypeface(context, FontManager.FontName.GOTHAM_MEDIUM)
        boxLabelTextPaint.textSize = LABEL_TEXT_SIZE_DP * resources.displayMetrics.density
        boxLabelTextPaint.textAlign = Paint.Align.CENTER

        boxRadius = BOX_RADIUS_DP * resources.displayMetrics.density

        barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        barPaint.style = Paint.Style.FILL
        // DST_OVER paints beneath existing pixels, so in drawBar the segments drawn first stay on
        // top.
        barPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        barRadius = BAR_RADIUS_DP * resources.displayMetrics.density

        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLEAR sets pixels to transparent, hiding unrevealed line parts and opening the bar's
        // rounded area.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)


        boxMargin = BOX_MARGIN_DP * resources.displayMetrics.density

        // Index i colours label, box outline and line i.
        colors = listOf(
                ContextCompat.getColor(context, R.color.yellow_primary),
                ContextCompat.getColor(context, R.color.green_primary),
                ContextCompat.getColor(context, R.color.blue_primary),
                ContextCompat.getColor(context, R.color.purple_primary),
                ContextCompat.getColor(context, R.color.red_primary))
    }

    /**
     * width and height still hold the last layout's size here, so the first call is skipped and
     * onLayout repeats the work with the new size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculateSizes()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        calculateSizes()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until setScore has run, and boxLabels must hold five entries by then
        // because only boxValues is checked.
        if (boxValues.isEmpty()) {
            return
        }
        drawBoxes(canvas)
        drawPaths(canvas)
        drawBar(canvas)
    }

    /**
     * Does not redraw, and the labels only shape the text size at the next calculateSizes.
     */
    fun setLabels(matchScore: String, finishBonus: String, victoryBonus: String, xpBooster: String, totalXp: String) {
        boxLabels = listOf(matchScore, finishBonus, victoryBonus, xpBooster, totalXp)
    }

    fun setScore(score: Score) {
        this.score = score
        // Bonuses get a plus sign, a booster above 1 gets a × prefix, and any other booster shows
        // a dash.
        boxValues = listOf(score.matchScore.toString(),
                "+" + score.finishBonus.toString(),
                "+" + score.victoryBonus.toString(),
                if (score.xpBooster > 1) "×" + score.xpBooster.toString() else "—",
                score.totalXp.toString())
        calculateSizes()
    }

    fun calculateSizes() {
        if (width == 0 || height == 0) return

        // Order matters, because the paths read boxRect, boxWidth and the bar rectangles computed
        // just before them.
        calculateBounds()
        calculateBoxes()
        calculateBar()
        calculatePaths()

        invalidate()
    }

    private fun calculateBounds() {
        labelBounds.set(0f, 0f, width.toFloat(), height * .125f)
        boxBounds.set(0f, 0f, width.toFloat(), height * .375f)
        pathBounds.set(0f, 0f, width.toFloat(), height * .25f)
        barBounds.set(0f, 0f, width.toFloat(), height * .25f)

        boxBounds.offset(0f, labelBounds.bottom)
        pathBounds.offset(0f, boxBounds.bottom)
        barBounds.offset(0f, pathBounds.bottom)
    }

    private fun calculateBoxes() {
        // Five equal columns with four margins between them, so a width of 540 with margin 10
        // gives boxes 100 wide.
        boxWidth = (width - (NUM_BOXES - 1) * boxMargin) / NUM_BOXES
        boxRect.set(boxBounds)
        boxRect.right = boxWidth
        // Inset by half the stroke width so the stroked outline stays inside the column.
        boxRect.left += linePaint.strokeWidth / 2
        boxRect.right -= linePaint.strokeWidth / 2

        var bounds = Rect()
        // Shrinks the label text one pixel at a time until no label is wider than a box, and the
        // size is never raised again.
        while (boxLabels.any { label ->
            boxLabelTextPaint.getTextBounds(label, 0, label.length, bounds)
            bounds.width() > boxWidth
        }) {
            boxLabelTextPaint.textSize--
        }
    }

    private fun calculateBar() {
        val weightsList = score.barWeights()
        if (weightsList.isNotEmpty()) {
            // Each stage's weights are fractions of the full width laid end to end, so width 500
            // with weights 0.2 and 0.3 gives segments 0–100 and 100–250. With no weights the
            // previous bars are kept.
            bars = weightsList.map {
                var left = 0f
                it.map {
                    val rect = RectF(0f, barBounds.top, width * it, barBounds.bottom)
                    rect.offset(left, 0f)
                    left += rect.width()
                    rect
                }
            }
        }
        // Outside an animation the last stage is shown; a started one keeps the stage that its
        // repeats move on. This is -1 when there are no bars, and drawPaths skips that case.
        if (scoreAnimation?.isStarted != true) barIndex = bars.lastIndex
    }

    private fun calculatePaths() {
        paths = createPaths()
        pathMaskRect.set(pathBounds)
        pathMaskRect.top += linePaint.strokeWidth / 2
        // The mask covers the line band right of the revealed fraction, so progress 0.4 on a 500px
        // view hides everything from x 200 on.
        pathMaskRect.left = width * barProgress
    }

    private fun createPaths(): List<List<Path>> {
        return bars.map {
            // Path k starts under box k and ends at the centre of segment k+1, so the first
            // segment gets no line.
            it.drop(1).mapIndexed { index, rectF ->
                val path = Path()
                // no path for a bar that is too small
                if (rectF.width() > 1) {

                    val x0 = boxRect.centerX() + boxWidth * index + boxMargin * index
                    val y0 = boxBounds.bottom
                    val x1 = it[index + 1].centerX()
                    val y1 = barBounds.top

                    val yCenter = y0 + (y1 - y0) / 2f

                    // Positive when the box lies right of its segment, and the arc directions
                    // below follow this sign.
                    val dir = Math.signum(x0 - x1)

                    // Shifts the run by 0.07 of yCenter per index around a 1.5-step centre, so
                    // yCenter 200 with dir -1 gives 221 for index 0 and 179 for index 3.
                    val yMax = yCenter + dir * index * Y_OFFSET_PERCENTAGE_OF_PATH_HEIGHT * yCenter + -dir * Y_OFFSET_PERCENTAGE_OF_PATH_HEIGHT * yCenter * ((NUM_BOXES - 2) / 2f)
                    var xRadius = (y1 - y0) / 2f
                    // The corner size starts at half the vertical span and drops to half the
                    // horizontal gap when it would exceed the whole gap.
                    if (xRadius > Math.abs(x1 - x0)) {
                        xRadius = Math.abs(x1 - x0) / 2f
                    }

                    // arcTo with forceMoveTo false joins a straight line to each arc start, so the
                    // path runs down, bends, crosses at yMax, bends again and drops into the bar.
                    path.moveTo(x0, y0)
                    if (dir < 0) {
                        path.arcTo(RectF(x0, yMax - xRadius, x0 + xRadius, yMax), 180f, -90f, false)
                        path.arcTo(RectF(x1 - xRadius, yMax, x1, yMax + xRadius), 270f, 90f, false)
                    } else {
                        path.arcTo(RectF(x0 - xRadius, yMax - xRadius, x0, yMax), 0f, 90f, false)
                        path.arcTo(RectF(x1, yMax, x1 + xRadius, yMax + xRadius), 270f, -90f, false)
                    }
                    path.lineTo(x1, barBounds.centerY())
                }
                path
            }
        }
    }

    private fun clamp(x: Float, min: Float, max: Float) : Float {
        return Math.max(min, Math.min(max, x));
    }

    private fun drawBoxes(canvas: Canvas) {
        for (i in 0..NUM_BOXES - 1) {

            val label = boxLabels[i]
            boxLabelTextPaint.color = colors[i]
            // Subtracting half of ascent plus descent centres the glyphs on the label band's
            // middle.
            canvas.drawText(label, boxRect.centerX(), labelBounds.centerY() - (boxLabelTextPaint.ascent() + boxLabelTextPaint.descent()) / 2, boxLabelTextPaint);

            linePaint.color = colors[i]
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, linePaint);

            val value = boxValues[i]
            // Box i fades while textAlpha goes from 0.2i to 0.2(i+1), so at 0.5 boxes 0 and 1 are
            // opaque, box 2 is half visible and boxes 3 and 4 are hidden.
            val alpha = clamp((textAlpha - i * .2f) / .2f, 0f, 1f);
            boxValueTextPaint.alpha = (alpha * 255).toInt()
            boxValueTextPaint.getTextBounds(value, 0, value.length, boxTextRect);

            canvas.drawText(value, boxRect.centerX() - boxTextRect.right / 2, boxRect.centerY() - ((boxValueTextPaint.ascent() + boxValueTextPaint.descent()) / 2), boxValueTextPaint)
            boxRect.offset(boxWidth + boxMargin, 0f)
        }
        // boxRect has walked one column per box, and this returns it to the left edge for the next
        // draw and for createPaths.
        boxRect.offset(-boxRect.left, 0f)
    }

    private fun drawBar(canvas: Canvas) {
        barPaint.color = colors.last()
        canvas.save()
        // Clears the rounded bar area so the DST_OVER fills below show there.
        canvas.drawRoundRect(barBounds, barRadius, barRadius, maskPaint)

        if (bars.isNotEmpty()) {
            val currentBars = bars[barIndex]
            if (currentBars.isNotEmpty()) {
                // The first segment is always full, and the rest grow from its right edge toward
                // the last one's, so rights 100 and 400 at progress 0.5 end at 250.
                val end = currentBars.first().right + barProgress * (currentBars.last().right - currentBars.first().right)
                currentBars.forEachIndexed { index, rect ->
                    barPaint.color = colors[(colors.size + index - 1) % colors.size]
                    if (index == 0 || end > rect.left) {
                        val max = if (index > 0) Math.min(rect.right, end) else rect.right
                        canvas.drawRect(rect.left, rect.top, max, rect.bottom, barPaint)
                    }
                }
            }
        }
        // Goes beneath everything, so it only shows where the segments left the bar uncovered.
        barPaint.color = Color.WHITE
        canvas.drawRect(barBounds, barPaint)
        canvas.restore()
    }

    private fun drawPaths(canvas: Canvas) {
        // The mask clears this layer only, so the parent stays visible where lines are hidden.
        val layer = canvas.saveLayer(null, null)
        if (barIndex >= 0) {
            val paths = paths[barIndex]
            paths.forEachIndexed { index, path ->
                linePaint.color = colors[index]
                canvas.drawPath(path, linePaint)
            }
        }
        // Erases line parts right of the revealed fraction, so the lines grow left to right with
        // barProgress.
        canvas.drawRect(pathMaskRect, maskPaint)
        canvas.restoreToCount(layer)
    }

    /**
     * Public so ObjectAnimator finds it by the property name textAlpha, and renaming it breaks the
     * animation.
     */
    fun setTextAlpha(textAlpha: Float) {
        this.textAlpha = textAlpha
        invalidate()
    }

    fun setBarProgress(barProgress: Float) {
        this.barProgress = barProgress
        // Moves the mask directly so animation frames skip calculateSizes.
        pathMaskRect.left = width * barProgress
        invalidate()
    }

    fun startAnimation() {
        // The first stage, or -1 when there are no bars, which drawPaths skips.
        barIndex = Math.min(0, bars.lastIndex);
        setBarProgress(0f)
        setTextAlpha(0f)
        setAlpha(0f)
        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(AMIMATION_FADE_IN_DURATION);
        fadeIn.interpolator = AccelerateDecelerateInterpolator()

        val textFadeIn = ObjectAnimator.ofFloat(this, "textAlpha", 0f, 1f).setDuration(ANIMATION_FADE_IN_TEXT_DURATION);
        val barAnimator = ObjectAnimator.ofFloat(this, "barProgress", 0f, 1f).setDuration(ANIMATION_REVEAL_BAR_DURATION);
        // One 600 ms pass per stage, where each repeat advances barIndex, so three stages run 1800
        // ms over indices 0, 1 and 2.
        if (bars.size > 1) {
            barAnimator.repeatCount = bars.size - 1
            barAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    barIndex++;
                }
            })
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(textFadeIn, barAnimator)

        // Runs a 1000 ms delay, a 200 ms fade, then text and bar together, and storing it lets
        // calculateBar see the run in progress.
        val finalAnim = AnimatorSet()
        scoreAnimation = finalAnim
        finalAnim.playSequentially(fadeIn, animatorSet)
        finalAnim.startDelay = ANIMATION_START_DELAY
        finalAnim.start();
    }
}
