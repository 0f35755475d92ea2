/*
 * Draws a pill-shaped progress bar split into a complete part and an incomplete part, with thin
 * gaps cut at each step boundary. setTotal, setProgress and onMeasure all recompute the geometry
 * in calculateSize. calculateSize does nothing until the view has a measured size and a nonzero
 * total. It then builds both rectangles, the rounded clip path and the tick positions, and
 * invalidates the view.
 */
package com.solvotec.ui.quests

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

open class TaskProgressView : View {
  companion object {
    val TICK_LINE_WITH_DP = 1.0F;
  }

  constructor(context: Context) : super(context) { init() }
  constructor(context : Context, attrs : AttributeSet) : super(context, attrs) { init() }
  constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr) { init() }

  @TargetApi(21)
  constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int, defStyleRes : Int) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

  private fun init() {
    paint.style = Paint.Style.FILL
    maskPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
    // Converts the 1 dp tick width into pixels; for example, a density of 2.0 gives gaps 2 px
    // wide.
    tickLineWith = resources.getDisplayMetrics().density * TICK_LINE_WITH_DP
  }

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG);
  private var completeColor: Int = 0
  private var incompleteColor: Int = 0
  private var total: Int = 0
  private var progress: Int = 0
  private var completeRect : RectF? = null
  private var incompleteRect : RectF? = null
  private var tickLineWith  = 1.0F;
  private var clipPath : Path? = null
  private var ticks : List<Float> = listOf()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    calculateSize()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Nothing is drawn until calculateSize has run with a measured size and a nonzero total.
    if (clipPath == null || completeRect == null || incompleteRect == null) {
      return
    }

    canvas.clipPath(clipPath);

    ticks.forEach {
      // DIFFERENCE removes each strip from the clip, so the fills leave transparent gaps
      // tickLineWith pixels wide, each starting at a tick position.
      canvas.clipRect(it, 0F, it + tickLineWith, measuredHeight.toFloat(), Region.Op.DIFFERENCE)
    }

    paint.color = completeColor;
    canvas.drawRect(completeRect, paint);

    paint.color = incompleteColor;
    canvas.drawRect(incompleteRect, paint);
  }

  /**
   * The colors are only stored; they take effect on the next draw, which this method does not
   * request.
   */
  open fun setProgressColors(completeColor : Int, incompleteColor : Int) {
    this.completeColor = completeColor
    this.incompleteColor = incompleteColor
  }

  fun setTotal(total : Int) {
    this.total = total;
    calculateSize()
  }

  fun setProgress(progress : Int) {
    this.progress = progress
    calculateSize()
  }

  private fun calculateSize() {
    if (measuredWidth == 0 || measuredHeight == 0) {
      return
    }

    if (total == 0) {
      return;
    }
    
    // Example: progress 3 of total 4 on a 200 px width puts the boundary between the two parts at
    // 150 px.
    val completePositionX = progress.toFloat() / total * measuredWidth; 
    completeRect = RectF(0.0F, 0.0F, completePositionX, measuredHeight.toFloat())
    incompleteRect = RectF(completePositionX, 0.0F, measuredWidth.toFloat(), measuredHeight.toFloat());

    clipPath = clipPath()

    // Ticks sit at each multiple of width/total; for example, total 4 on 200 px gives 50, 100, 150
    // and 200, and the last one lies on the right edge.
    val ticksPositionDelta = measuredWidth.toFloat() / total
    ticks = (1..total).map { index ->
      ticksPositionDelta * index
    }

    invalidate()
  }

  private fun clipPath() : Path {
    val path = Path();
    // A corner radius of half the height turns both ends into full semicircles.
    val radius = measuredHeight / 2.0F;

    path.addRoundRect(RectF(0.0F, 0.0F, measuredWidth.toFloat(), measuredHeight.toFloat()), radius, radius, Path.Direction.CW)

    return path
  }
}
