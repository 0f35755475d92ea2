/*
 * Swipe-refresh layout that passes disallow-intercept requests from children straight to its
 * parent without keeping the flag itself. A nested child can stop the ancestors from intercepting
 * touches while this layout still intercepts as usual.
 */
package com.solvotec.ui.core;

import android.content.Context;
import android.util.AttributeSet;

import com.solvotec.ui.core.refresh.LegacySwipeRefreshLayout;

public class InterceptingSwipeRefreshLayout extends LegacySwipeRefreshLayout {
  public InterceptingSwipeRefreshLayout(Context context) {
    super(context);
  }

  public InterceptingSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
  }
}
