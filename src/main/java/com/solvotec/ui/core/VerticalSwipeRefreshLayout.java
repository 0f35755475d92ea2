/*
 * Swipe-refresh layout that stops claiming a gesture once the finger has moved sideways further
 * than the touch slop. Horizontal drags are then left to the children, while vertical pulls still
 * reach the refresh logic. The x position is recorded on each down event, and each move is
 * compared with it.
 */
package com.solvotec.ui.core;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends LegacySwipeRefreshLayout {
  /**
   * Scaled per device, so the threshold is in pixels at the screen's density.
   */
  private int touchSlop;
  private float touchX;

  public VerticalSwipeRefreshLayout(Context context) {
    super(context);
    init(context);
  }

  public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (MotionEventCompat.getActionMasked(event)) {
      case MotionEvent.ACTION_MOVE:
        // For example, with a slop of 16 and a down at x equal to 100, a move to x equal to 120 is
        // not intercepted.
        if (Math.abs(event.getX() - touchX) > touchSlop) return false;
        break;

      case MotionEvent.ACTION_DOWN:
        touchX = event.getX();
        break;
    }

    // Other actions, and moves within the slop, fall through to the base intercept logic.
    return super.onInterceptTouchEvent(event);
  }
}
