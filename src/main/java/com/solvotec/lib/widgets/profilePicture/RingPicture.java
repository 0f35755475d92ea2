package com.solvotec.lib.widgets.profilePicture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A Ring sits under two images. Views added later draw on top, so firstImage covers secondImage.
 */
public class RingPicture
  extends FrameLayout
{
  public ImageView firstImage;
  public ImageView secondImage;
  private Ring ring;
  public boolean useFirstImage = true;
  
  public RingPicture(Context paramContext)
  {
    this(paramContext, null, 0);
  }
  
  public RingPicture(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public RingPicture(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // All three children share this one params object.
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    ring = new Ring(paramContext);
    ring.setLayoutParams(localLayoutParams);
    addView(ring);
    secondImage = new ImageView(paramContext);
    secondImage.setLayoutParams(localLayoutParams);
    addView(secondImage);
    firstImage = new ImageView(paramContext);
    firstImage.setLayoutParams(localLayoutParams);
    addView(firstImage);
  }
  
  @Override
  public void setBackgroundColor(int paramInt)
  {
    ring.setBackgroundColor(paramInt);
  }
  
  /**
   * Each call fills the other image layer, starting with firstImage, then flips the flag.
   */
  public void setImageDrawable(Drawable paramDrawable)
  {
    if (useFirstImage)
    {
      firstImage.setImageDrawable(paramDrawable);
      useFirstImage = (!useFirstImage);
      return;
    }
    secondImage.setImageDrawable(paramDrawable);
    useFirstImage = (!useFirstImage);
  }
  
  public void setImageResource(int paramInt)
  {
    // This always sets firstImage but still flips the flag, which changes the layer the next
    // setImageDrawable fills.
    firstImage.setImageResource(paramInt);
    useFirstImage = (!useFirstImage);
  }
  
  public void setRing(int paramInt1, int paramInt2)
  {
    ring.setRing(paramInt1, paramInt2);
    // New params, with margins equal to the ring width, keep both images inside the stroke. The
    // Ring keeps its full-size params.
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    localLayoutParams.bottomMargin = paramInt1;
    localLayoutParams.topMargin = paramInt1;
    localLayoutParams.leftMargin = paramInt1;
    localLayoutParams.rightMargin = paramInt1;
    firstImage.setLayoutParams(localLayoutParams);
    secondImage.setLayoutParams(localLayoutParams);
  }
}
