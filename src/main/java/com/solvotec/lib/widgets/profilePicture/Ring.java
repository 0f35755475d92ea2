/*
 * Custom view that, once given a ring width and colour, draws a filled circle and an antialiased
 * stroked ring of that width centred on the view; before setRing it draws nothing of its own.
 */
package com.solvotec.lib.widgets.profilePicture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Ring
  extends View
{
  /**
   * The fill starts fully transparent.
   */
  private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint ringPaint;
  private int ringWidth;
  
  public Ring(Context context)
  {
    this(context, null, 0);
  }
  
  public Ring(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public Ring(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.TRANSPARENT);
  }
  
  /**
   * Only changes the fill circle drawn in onDraw; the view's own background is left as it was.
   */
  @Override
  public void setBackgroundColor(int color)
  {
    backgroundPaint.setColor(color);
  }
  
  public void setRing(int width, int color)
  {
    ringWidth = width;
    ringPaint = new Paint();
    ringPaint.setAntiAlias(true);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setColor(color);
    ringPaint.setStrokeWidth(width);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (ringWidth > 0)
    {
      int width = getWidth();
      // The stroke is centred on the radius, so half the ring width is subtracted, plus 1 px to
      // keep the ring inside the view. For example, width 100 and ring 10 give radius 44, a stroke
      // from 39 to 49. Both centre coordinates use the width, so the circle assumes a square view.
      canvas.drawCircle(width / 2, width / 2, width / 2 - ringWidth / 2 - 1, backgroundPaint);
      canvas.drawCircle(width / 2, width / 2, width / 2 - ringWidth / 2 - 1, ringPaint);
    }
  }
}
