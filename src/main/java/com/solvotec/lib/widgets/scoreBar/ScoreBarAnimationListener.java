/*
 * Animation listener that makes the given image view fully visible when an animation starts and
 * hides it again when the animation ends; repeats leave it unchanged.
 */
package com.solvotec.lib.widgets.scoreBar;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ScoreBarAnimationListener
  implements Animation.AnimationListener
{
  private ScoreBar bar;
  private ImageView imageView;
  
  public ScoreBarAnimationListener(ScoreBar bar, ImageView imageView)
  {
    this.bar = bar;
    this.imageView = imageView;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    imageView.setAlpha(0.0F);
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {}
  
  @Override
  public final void onAnimationStart(Animation animation)
  {
    imageView.setAlpha(1.0F);
  }
}
