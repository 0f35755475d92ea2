/*
 * Builds a vertical score bar from stacked image views: a black rounded background, a narrower red
 * rounded overlay that starts hidden, and fill bitmaps whose height is proportional to a score out
 * of 160. The bar's size comes from the width and height in the Score_Bar style, not from the
 * layout's own attributes. drawCurrentValue paints the stored value at the narrower fill width.
 * setEmulatedBar stores a new value and paints it at full width, green when correct and red
 * otherwise.
 */
package com.solvotec.lib.widgets.scoreBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.core.R;

public class ScoreBar
  extends RelativeLayout
{
  public int barHeight;
  public int barWidth;
  private float cornerRadius;
  public Context context;
  public int currentValue = 0;
  private float fillWidth;
  
  public ScoreBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Inside the layout editor all setup is skipped, so context, size and bitmaps stay unset
    // there.
    if (!isInEditMode())
    {
      // Index 0 is the width and index 1 the height, following the attribute array's order. A
      // missing value gives 0, and the style must supply non-zero sizes because a bitmap of zero
      // width or height cannot be created.
      TypedArray typedArray = context.obtainStyledAttributes(R.style.Score_Bar, new int[] { android.R.attr.layout_width, android.R.attr.layout_height });
      barWidth = typedArray.getDimensionPixelSize(0, 0);
      barHeight = typedArray.getDimensionPixelSize(1, 0);
      typedArray.recycle();
      // The radius is half the width, so the ends are fully rounded. For example, width 40 gives
      // radius 20, an inner width of 26.2, and a left offset of 6.9 below that centres the inner
      // shape.
      cornerRadius = (barWidth / 2.0F);
      fillWidth = (barWidth * 0.655F);
      ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_score_bar, this, true);
      this.context = context;
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.BLACK);
      paint.setStyle(Paint.Style.FILL);
      RectF rect = new RectF(0.0F, 0.0F, barWidth, barHeight);
      Bitmap backgroundBitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
      new Canvas(backgroundBitmap).drawRoundRect(rect, cornerRadius, cornerRadius, paint);
      paint.setColor(context.getResources().getColor(R.color.red));
      float fadeLeft = (barWidth - fillWidth) / 2.0F;
      rect = new RectF(fadeLeft, 0.0F, fillWidth + fadeLeft, barHeight);
      Bitmap fadeBitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
      new Canvas(fadeBitmap).drawRoundRect(rect, cornerRadius, cornerRadius, paint);
      ImageView backgroundView = (ImageView)findViewById(R.id.score_bar_background);
      ImageView fadeView = (ImageView)findViewById(R.id.score_bar_red_fade);
      backgroundView.setImageBitmap(backgroundBitmap);
      fadeView.setImageBitmap(fadeBitmap);
      // The red overlay starts invisible; ScoreBarAnimationListener shows it only while an
      // animation runs.
      fadeView.setAlpha(0.0F);
    }
  }
  
  public final void drawCurrentValue(int color)
  {
    // The bar is filled in proportion to a score of 160
    float fillHeight = currentValue / 160.0F * barHeight;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    Bitmap bitmap = Bitmap.createBitmap((int)fillWidth, barHeight, Bitmap.Config.ARGB_8888);
    // The fill is anchored to the bottom: a value of 80 on a 200 px bar gives height 100 and a
    // rectangle from y 100 to 200.
    RectF rect = new RectF(0.0F, barHeight - fillHeight, fillWidth, barHeight);
    new Canvas(bitmap).drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    ImageView currentValueView = (ImageView)findViewById(R.id.current_value);
    currentValueView.setImageBitmap(bitmap);
  }
  
  public void setEmulatedBar(int paramInt, boolean correct)
  {
    currentValue = paramInt;
    ImageView changingValueView = (ImageView)findViewById(R.id.changing_value);
    // Uses the changing view's laid-out height, which is 0 before layout, so a call made then
    // draws no fill.
    float fillHeight = currentValue / 160.0F * changingValueView.getHeight();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    // The int parameter is reused here to hold the colour resource, after its value was already
    // stored.
    paramInt = correct ? R.color.green : R.color.red;
    paint.setColor(context.getResources().getColor(paramInt));
    Bitmap bitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    float fillTop = changingValueView.getHeight() - fillHeight;
    canvas.drawRoundRect(new RectF(0.0F, fillTop, barWidth, fillTop + fillHeight), barWidth / 2, barWidth / 2, paint);
    changingValueView.setImageBitmap(bitmap);
  }
}
