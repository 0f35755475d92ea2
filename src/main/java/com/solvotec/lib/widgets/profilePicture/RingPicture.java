/*
 * Stacks a Ring beneath two full-size image views and lets callers alternate drawables between the
 * two images. setRing gives the ring its width and colour and also insets both images by that
 * width, so the picture sits inside the ring.
 */
package com.solvotec.lib.widgets.profilePicture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RingPicture
  extends FrameLayout
{
  public ImageView firstImage;
  public ImageView secondImage;
  private Ring ring;
  /**
   * Chooses which image the next setImageDrawable fills, and is flipped after every set.
   */
  public boolean useFirstImage = true;
  
  public RingPicture(Context context)
  {
    this(context, null, 0);
  }
  
  public RingPicture(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public RingPicture(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // All three children share this one params object.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    ring = new Ring(context);
    ring.setLayoutParams(layoutParams);
    // Add order sets the drawing order: the ring is at the bottom and firstImage, added last, is
    // on top.
    addView(ring);
    secondImage = new ImageView(context);
    secondImage.setLayoutParams(layoutParams);
    addView(secondImage);
    firstImage = new ImageView(context);
    firstImage.setLayoutParams(layoutParams);
    addView(firstImage);
  }
  
  @Override
  public void setBackgroundColor(int color)
  {
    ring.setBackgroundColor(color);
  }
  
  public void setImageDrawable(Drawable drawable)
  {
    // Targets alternate: the first call fills firstImage, the second fills secondImage, and the
    // third fills firstImage again.
    if (useFirstImage)
    {
      firstImage.setImageDrawable(drawable);
      useFirstImage = (!useFirstImage);
      return;
    }
    secondImage.setImageDrawable(drawable);
    useFirstImage = (!useFirstImage);
  }
  
  public void setImageResource(int resId)
  {
    // Always fills firstImage but still flips the flag, which changes which image the next
    // setImageDrawable fills.
    firstImage.setImageResource(resId);
    useFirstImage = (!useFirstImage);
  }
  
  public void setRing(int width, int color)
  {
    ring.setRing(width, color);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    // Each side gets a margin equal to the ring width, so an 8 px ring leaves each image 16 px
    // smaller than the frame in both directions. The ring keeps the original full-size params.
    layoutParams.bottomMargin = width;
    layoutParams.topMargin = width;
    layoutParams.leftMargin = width;
    layoutParams.rightMargin = width;
    firstImage.setLayoutParams(layoutParams);
    secondImage.setLayoutParams(layoutParams);
  }
}
