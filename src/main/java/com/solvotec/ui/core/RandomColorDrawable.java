/*
 * Shape drawable that is filled with a palette color picked from a seed, or with a fixed gray. Its
 * corner radius and stroke width are set as fractions of its width. The shorter constructors pass
 * zeros, white and false down to the full constructor. setBounds applies the ratios each time the
 * bounds change, so the shape follows the width it is drawn at.
 */
package com.solvotec.ui.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RandomColorDrawable extends GradientDrawable {
  /**
   * For example, at 0.08 a 100-pixel-wide drawable gets an 8-pixel corner radius.
   */
  public static final float TOPIC_CORNER_RATIO = 0.08f;
  private final float cornerRadiusRatio;
  private final float strokeRatio;
  private final int strokeColor;

  /**
   * The zero corner ratio and zero stroke ratio leave plain square corners with no stroke.
   */
  public RandomColorDrawable(Context context) {
    this(context, 0, System.currentTimeMillis());
  }

  public RandomColorDrawable(Context context, long seed) {
    this(context, 0, 0, seed);
  }

  public RandomColorDrawable(Context context, float cornerRadiusRatio, long seed) {
    this(context, cornerRadiusRatio, 0, seed);
  }

  public RandomColorDrawable(Context context, float cornerRadiusRatio, float strokeRatio, long seed) {
    this(context, cornerRadiusRatio, strokeRatio, Color.WHITE, seed);
  }

  public RandomColorDrawable(Context context, float cornerRadiusRatio, float strokeRatio,
      int strokeColor, long seed) {
    this(context, cornerRadiusRatio, strokeRatio, strokeColor, seed, false);
  }

  public RandomColorDrawable(Context context, float cornerRadiusRatio, float strokeRatio,
      int strokeColor, long seed, boolean useGrayColor) {
    // The gray option ignores the seed entirely.
    if (useGrayColor) {
      setColor(context.getResources().getColor(R.color.gray_secondary));
    } else {
      setColor(RandomColor.getRandomSolvoTecColor(context, seed));
    }
    this.cornerRadiusRatio = cornerRadiusRatio;
    this.strokeRatio = strokeRatio;
    this.strokeColor = strokeColor;
  }

  /**
   * Width is right minus left. For example, a width of 200 with a stroke ratio of 0.02 gives a
   * 4-pixel stroke, and the cast truncates any fraction. A ratio of zero or less leaves that
   * property unset.
   */
  @Override public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    int width = right - left;
    if (cornerRadiusRatio > 0) {
      setCornerRadius(width * cornerRadiusRatio);
      setDither(true);
    }
    if (strokeRatio > 0) {
      setStroke((int) (width * strokeRatio), strokeColor);
    }
  }
}
