/*
 * A RelativeLayout that measures itself as though its parent had set no limits, and ignores the
 * width and height specs it is given.
 */
package com.solvotec.ui.singleplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProgressWidgetHolder extends RelativeLayout {

  public ProgressWidgetHolder(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ProgressWidgetHolder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProgressWidgetHolder(Context context) {
    super(context);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A spec of 0 is UNSPECIFIED with size 0, so the layout and its children are measured at the
    // size they want.
    super.onMeasure(0, 0);
  }
}
