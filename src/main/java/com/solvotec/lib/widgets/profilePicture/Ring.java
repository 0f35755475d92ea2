package com.solvotec.lib.widgets.profilePicture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a filled circle and then a stroked ring of the same radius. Only the width is read, so a
 * square view is assumed.
 */
public class Ring
  extends View
{
  /**
   * The fill starts fully transparent.
   */
  private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint ringPaint;
  private int ringWidth;
  
  public Ring(Context paramContext)
  {
    this(paramContext, null, 0);
  }
  
  public Ring(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public Ring(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.TRANSPARENT);
  }
  
  @Override
  public void setBackgroundColor(int paramInt)
  {
    backgroundPaint.setColor(paramInt);
  }
  
  public void setRing(int paramInt1, int paramInt2)
  {
    ringWidth = paramInt1;
    ringPaint = new Paint();
    ringPaint.setAntiAlias(true);
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setColor(paramInt2);
    ringPaint.setStrokeWidth(paramInt1);
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // Nothing is drawn until setRing sets a positive width. Before that, ringPaint is still null.
    if (ringWidth > 0)
    {
      int i = getWidth();
      // The radius keeps the stroke inside the view. For width 100 and ring 10, the radius is 50 -
      // 5 - 1 = 44.
      paramCanvas.drawCircle(i / 2, i / 2, i / 2 - ringWidth / 2 - 1, backgroundPaint);
      paramCanvas.drawCircle(i / 2, i / 2, i / 2 - ringWidth / 2 - 1, ringPaint);
    }
  }
}
