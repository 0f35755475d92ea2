/*
 * Shows a level-progress banner with a value, a percentage text and a rounded progress bar, which
 * set fills in and playDropDownAnimation slides into view. Each constructor calls init, which
 * inflates ulp_dropdown_layout into this view and caches the three child views, so set only works
 * after construction. A child missing from the layout stays null and its updates are skipped.
 */
package com.solvotec.ui.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.solvotec.ui.R
import com.solvotec.ui.core.misc.MetricsUtilities
import kotlin.math.roundToInt

open class CustomSnackBar : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var progressBar: ProgressIndicator? = null
    private var ulpText: TextView? = null
    private var tvUlpProgress: TextView? = null
    private var DOWN_TRANSLATION_Y = 0F

    open fun init() {
        LayoutInflater.from(context).inflate(R.layout.ulp_dropdown_layout, this, true)
        progressBar = findViewById(R.id.level_progress)
        tvUlpProgress = findViewById(R.id.tvUlpProgress)
        ulpText = findViewById(R.id.ulpText)
    }


    /**
     * Progress is cumulativeXP as a share of nextLeveLXP on a 0–100 scale: 250 of 1000 gives 25.0,
     * shown as "25.00 %" with the bar at 25. nextLeveLXP is expected to be positive, since 0/0
     * gives NaN and roundToInt throws on NaN.
     */
    fun set(ulp: Long, cumulativeXP: Long, nextLeveLXP: Long) {
        ulpText?.text = ulp.toString()
        val percentage =
                (cumulativeXP.toDouble() / nextLeveLXP.toDouble() * 100.0)
        tvUlpProgress?.text = String.format("%.2f %s", percentage.toFloat(), "%")
        progressBar?.max = 100
        progressBar?.progress = percentage.roundToInt()
        progressBar?.secondaryProgressColor = context.resources.getColor(R.color.white)
        progressBar?.progressColor = context.resources.getColor(R.color.red_primary)
        progressBar?.secondaryProgress = 100
        progressBar?.setDrawRoundRectProgressbar(true)
        progressBar?.visibility = View.VISIBLE
    }

    internal val UP_TRANSLATION_Y = -140.0f
    internal val DROPDOWN_TIME = 4000L

    /**
     * Slides to DOWN_TRANSLATION_Y (0 dp, the laid-out position), then after DROPDOWN_TIME (4 s)
     * slides to -140 dp, 140 dp above it; both values are converted from dp to pixels.
     */
    fun playDropDownAnimation() {
        this.animate().translationY(MetricsUtilities.convertDpToPixel(DOWN_TRANSLATION_Y).toFloat()).withEndAction {
            Handler().postDelayed({
                this.animate().translationY(MetricsUtilities.convertDpToPixel(UP_TRANSLATION_Y).toFloat())
            }, DROPDOWN_TIME)
        }
    }
}
