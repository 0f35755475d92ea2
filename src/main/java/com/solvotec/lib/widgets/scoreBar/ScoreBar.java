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

/**
 * Vertical score bar with a black rounded background, a red fade overlay and a fill drawn in
 * proportion to a score of 160.
 */
public class ScoreBar
  extends RelativeLayout
{
  public int barHeight;
  public int barWidth;
  private float cornerRadius;
  public Context context;
  public int currentValue = 0;
  private float fillWidth;
  
  public ScoreBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // In the layout editor nothing is inflated and every size stays 0.
    if (!isInEditMode())
    {
      TypedArray localTypedArray = paramContext.obtainStyledAttributes(R.style.Score_Bar, new int[] { android.R.attr.layout_width, android.R.attr.layout_height });
      // Width and height come from the Score_Bar style and default to 0. A 0 size makes
      // createBitmap throw.
      barWidth = localTypedArray.getDimensionPixelSize(0, 0);
      barHeight = localTypedArray.getDimensionPixelSize(1, 0);
      localTypedArray.recycle();
      // A radius of half the width rounds the ends. The fill is 65.5% of the width and centred.
      // For width 40, the fill is 26.2 wide, starting at 6.9.
      cornerRadius = (barWidth / 2.0F);
      fillWidth = (barWidth * 0.655F);
      ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_score_bar, this, true);
      context = paramContext;
      Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      localPaint.setColor(Color.BLACK);
      localPaint.setStyle(Paint.Style.FILL);
      RectF localRectF = new RectF(0.0F, 0.0F, barWidth, barHeight);
      Bitmap localBitmap1 = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
      new Canvas(localBitmap1).drawRoundRect(localRectF, cornerRadius, cornerRadius, localPaint);
      localPaint.setColor(paramContext.getResources().getColor(R.color.red));
      float f = (barWidth - fillWidth) / 2.0F;
      localRectF = new RectF(f, 0.0F, fillWidth + f, barHeight);
      Bitmap localBitmap2 = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
      new Canvas(localBitmap2).drawRoundRect(localRectF, cornerRadius, cornerRadius, localPaint);
      ImageView localImageView1 = (ImageView)findViewById(R.id.score_bar_background);
      ImageView localImageView2 = (ImageView)findViewById(R.id.score_bar_red_fade);
      localImageView1.setImageBitmap(localBitmap1);
      localImageView2.setImageBitmap(localBitmap2);
      // The fade starts hidden. ScoreBarAnimationListener shows it only while its animation runs.
      localImageView2.setAlpha(0.0F);
    }
  }
  
  /**
   * This reads currentValue as last set by setEmulatedBar. The fill grows up from the bottom: a
   * value of 80 with height 200 gives 100 px. The bitmap width truncates fillWidth.
   */
  public final void drawCurrentValue(int paramInt)
  {
    // The bar is filled in proportion to a score of 160
    float f1 = currentValue / 160.0F * barHeight;
    Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    localPaint.setColor(paramInt);
    localPaint.setStyle(Paint.Style.FILL);
    Bitmap localBitmap = Bitmap.createBitmap((int)fillWidth, barHeight, Bitmap.Config.ARGB_8888);
    RectF localRectF = new RectF(0.0F, barHeight - f1, fillWidth, barHeight);
    new Canvas(localBitmap).drawRoundRect(localRectF, cornerRadius, cornerRadius, localPaint);
    ImageView localImageView = (ImageView)findViewById(R.id.current_value);
    localImageView.setImageBitmap(localBitmap);
  }
  
  public void setEmulatedBar(int paramInt, boolean paramBoolean)
  {
    currentValue = paramInt;
    ImageView localImageView = (ImageView)findViewById(R.id.changing_value);
    // This scales by the image view's laid-out height, so before layout the fill height is 0.
    float f1 = currentValue / 160.0F * localImageView.getHeight();
    Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    localPaint.setStyle(Paint.Style.FILL);
    // True gives a green bar and false a red one.
    paramInt = paramBoolean ? R.color.green : R.color.red;
    localPaint.setColor(context.getResources().getColor(paramInt));
    Bitmap localBitmap = Bitmap.createBitmap(barWidth, barHeight, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap);
    float f2 = localImageView.getHeight() - f1;
    localCanvas.drawRoundRect(new RectF(0.0F, f2, barWidth, f2 + f1), barWidth / 2, barWidth / 2, localPaint);
    localImageView.setImageBitmap(localBitmap);
  }
}
