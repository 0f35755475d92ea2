/*
 * Static helpers that size and position feed views in pixels. The margin setters turn a dp count
 * into pixels using the view's display density, then write the result back into the view's
 * existing layout params. adjustWidthAndHeight combines getLayoutWidth with a card's
 * height-to-width ratio to size a card image. getLayoutWidth gives phones the full display width
 * and gives tablets one grid column minus card margins. getHandIconView builds a pulsing hand icon
 * pinned to the bottom end corner of a FrameLayout parent.
 */
package com.solvotec.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.widget.ImageViewWithPluseAnimation;

public class ViewUtils {

  /**
   * Treats the int argument as dp despite its name, setting equal top and bottom margins and
   * zeroing left and right. The view's params must already be RelativeLayout or FrameLayout
   * params, because every other type goes to the FrameLayout cast and fails it. Setting the params
   * back makes the view request a new layout.
   */
  public static void setTopAndBottomMargin(View view, int pixels) {
    ViewGroup.MarginLayoutParams params;
    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
      params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    } else {
      params = (FrameLayout.LayoutParams) view.getLayoutParams();
    }
    int pixelsPadding = getPxFromDp(view, pixels);
    params.setMargins(0, pixelsPadding, 0, pixelsPadding);
    view.setLayoutParams(params);
  }


  /**
   * Same pattern as setTopAndBottomMargin, but sets left and right margins and zeroes top and
   * bottom.
   */
  public static void setLeftAndRightMargin(View view, int pixels) {
    ViewGroup.MarginLayoutParams params;
    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
      params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    } else {
      params = (FrameLayout.LayoutParams) view.getLayoutParams();
    }
    int pixelsPadding = getPxFromDp(view, pixels);
    params.setMargins(pixelsPadding, 0, pixelsPadding, 0);
    view.setLayoutParams(params);
  }


  /**
   * Applies one dp value to all four sides, replacing any margins set before.
   */
  public static void setMargin(View view, int pixels) {
    ViewGroup.MarginLayoutParams params;
    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
      params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    } else {
      params = (FrameLayout.LayoutParams) view.getLayoutParams();
    }
    int pixelsPadding = getPxFromDp(view, pixels);
    params.setMargins(pixelsPadding, pixelsPadding, pixelsPadding, pixelsPadding);
    view.setLayoutParams(params);
  }

  /**
   * Multiplies dp by display density and truncates toward zero: 5 dp at density 2.625 gives
   * 13.125, returned as 13.
   */
  public static int getPxFromDp(View view, int pixel) {
    final float scale = view.getResources().getDisplayMetrics().density;
    return (int) (pixel * scale);
  }

  /**
   * Sets the image view's width to the column width from getLayoutWidth and its height from the
   * card's ratio, mutating and returning the view's own params object. Example: width 1080 with
   * ratio 2.5 gives height 2700, which is over the cap. The scale becomes 2048/2700 ≈ 0.7585, so
   * width becomes 819 and height 2048.
   */
  public static ViewGroup.LayoutParams adjustWidthAndHeight(FeedItemUi baseCardViewModel,
      Context context, View cardImageView) {
    int imageWidth = ViewUtils.getLayoutWidth(context);
    ViewGroup.LayoutParams layoutParams = cardImageView.getLayoutParams();
    layoutParams.width = imageWidth;
    float heightToWidthRatio = baseCardViewModel.getHeightToWidthRatio();
    float newHeight = imageWidth * heightToWidthRatio;
    // Cap the image height at 2048 px, shrinking the width to keep the ratio
    if (newHeight > 2048.0F) {
      float ratio = 2048.0F / newHeight;
      layoutParams.width = (int) (imageWidth * ratio);
      layoutParams.height = 2048;
    } else {
      // The cast truncates, so a computed 607.5 becomes 607.
      layoutParams.height = (int) newHeight;
    }
    cardImageView.setLayoutParams(layoutParams);
    return layoutParams;
  }

  private static int dpToPx(int dp) {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    return (int) (dp * displayMetrics.density);
  }

  /**
   * Returns the pixel width for one feed card.
   */
  public static int getLayoutWidth(Context context) {
    int displayWidth = MetricsUtilities.getDisplayWidth(context);

    // On phones the whole display width is used, with no margin subtracted.
    if (!MetricsUtilities.isTablet(context)) {
      return displayWidth;
    } else {
      int spanCount;
      // The tablet column count comes from an integer resource chosen by the current orientation.
      if (context.getResources().getConfiguration().orientation
          == Configuration.ORIENTATION_LANDSCAPE) {
        spanCount = context.getResources().getInteger(R.integer.landscape_span_count);
      } else {
        spanCount = context.getResources().getInteger(R.integer.portrait_span_count);
      }
      // getDimension already returns pixels; the cast drops any fraction.
      int feedCardMargin = (int) context.getResources().getDimension(R.dimen.feed_card_margin);
      // Integer division, then both side margins are removed: a 1600 px display with 2 columns and
      // a 16 px margin gives 800 − 32 = 768.
      int cardWidth = displayWidth / spanCount;
      int widthAfterMargins = cardWidth - (2 * feedCardMargin);
      return widthAfterMargins;
    }
  }

  /**
   * Sets only the top margin from dp and zeroes the other three sides; the same params-type
   * precondition as the other margin setters applies.
   */
  public static void setTopMargin(View view, int pixels) {
    ViewGroup.MarginLayoutParams params;
    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
      params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    } else {
      params = (FrameLayout.LayoutParams) view.getLayoutParams();
    }
    int pixelsPadding = getPxFromDp(view, pixels);
    params.setMargins(0, pixelsPadding, 0, 0);
    view.setLayoutParams(params);
  }

  /**
   * Returns a new view that is not yet attached; once added to a FrameLayout, WRAP_CONTENT with
   * END|BOTTOM gravity pins it to the bottom end corner.
   */
  public static ImageViewWithPluseAnimation getHandIconView(Context context) {
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
    ImageViewWithPluseAnimation imageView = new ImageViewWithPluseAnimation(context);
    imageView.setLayoutParams(layoutParams);
    imageView.setImage(R.drawable.hand_icon);

    // setElevation exists only from API 21, so older devices show the icon without elevation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      imageView.setElevation(
          context.getResources().getDimension(R.dimen.quizzy_slot_card_view_elevation));
    }
    return imageView;
  }
}
