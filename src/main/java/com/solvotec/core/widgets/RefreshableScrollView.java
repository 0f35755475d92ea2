/*
 * Adds pull-to-refresh to a scroll view by resizing a progress view. Touch events record the
 * vertical drag step, over-scrolling at the top grows the progress view by that step divided by
 * dragFactor, and releasing either collapses it or starts a refresh. A refresh expands the view to
 * the threshold, and when a callback is set it also shows the HomeActivity progress widget and
 * dispatches FETCH_HOME_LAUNCH. While isRefreshing is true, over-scroll no longer resizes the
 * view.
 */
package com.solvotec.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.core.R;
import com.solvotec.core.activities.HomeActivity;
import com.solvotec.lib.widgets.CustomScrollView;

import o.DbCacheRegistry;

public class RefreshableScrollView extends CustomScrollView {
    public boolean isRefreshing;
    /**
     * Used when a refresh starts.
     */
    private ActivityHolder callback;
    private int refreshThreshold;
    private float dragFactor;
    private boolean isPulling;
    private int lastTouchY;
    /**
     * Drag step in pixels from the last ACTION_MOVE, which onOverScrolled consumes and sets back
     * to zero.
     */
    private int scrollDelta;
    private View progressView = this.findViewById(R.id.home_progress);
    private int progressHeight;

    public static final class ActivityHolder {
        public HomeActivity activity;

        public ActivityHolder() {
        }

        public ActivityHolder(HomeActivity activity) {
            this.activity = activity;
        }
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setCallback(ActivityHolder callback) {
        this.callback = callback;
    }

    public RefreshableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 90dp in pixels, rounded, so at density 3.0 this is 270. dragFactor divides half the
        // screen height by it in int arithmetic before widening, so 960 / 270 gives 3.
        refreshThreshold = (int) (90 * context.getResources().getDisplayMetrics().density + 0.5f);
        dragFactor = (context.getResources().getDisplayMetrics().heightPixels / 2) / refreshThreshold;
    }

    public RefreshableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshableScrollView(Context context) {
        this(context, null, 0);
    }

    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        LinearLayout.LayoutParams params;
        if (isRefreshing == true) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            scrollDelta = 0;
        } else {

            // Being clamped at scrollY 0 means the top edge was hit. The height grows until it
            // reaches the threshold, after which the method returns without calling super; for
            // example, height 60 with step 30 and factor 3 gives 70.
            if (clampedY == true && scrollY == 0) {


                params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
                isPulling = true;
                progressHeight = params.height;
                if (progressHeight >= refreshThreshold) {
                    return;
                }

                params.height = (int) (progressHeight + scrollDelta / dragFactor);
                scrollDelta = 0;
                progressView.setLayoutParams(params);
                progressView.requestLayout();
            }
            //didnt clamp so scroll isnt at the top and we should set the height of the progressView back to 0
            else if (isPulling == true) {
                isPulling = false;
                scrollDelta = 0;
                setProgessHeight(0);
            }

            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }


    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A lastTouchY of 0 counts as no previous point, so the first move only records a
                // position.
                if (lastTouchY == 0) {
                    lastTouchY = (int) event.getY();
                } else {
                    scrollDelta = (int) (event.getY() - lastTouchY);
                    lastTouchY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                lastTouchY = 0;
                if (isPulling == true) {
                    // With threshold 270 the cutoff is 162: releasing at 100 collapses the view,
                    // and releasing at 200 or 270 starts a refresh. A height of exactly 0 skips
                    // the first branch and also starts a refresh.
                    if (progressHeight > 0 && progressHeight < 0.6 * refreshThreshold) {
                        isPulling = false;
                        setProgessHeight(0);
                    } else if (progressHeight < refreshThreshold) {
                        startRefresh();
                    } else if (refreshThreshold <= progressHeight) {
                        //get new data
                        startRefresh();
                    }
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolling back to the top collapses the progress view.
        if (t == 0) {
            setProgessHeight(0);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void startRefresh() {
        isRefreshing = true;
        isPulling = false;
        setProgessHeight(refreshThreshold);
        if (callback != null) {
            // The holder's activity supplies the progress widget, so it must be set whenever a
            // callback is.
            final HomeActivity activity = (HomeActivity) callback.activity;
            HomeActivity.getProgressWidget(activity).show();
            DbCacheRegistry.dispatch("FETCH_HOME_LAUNCH");
        }
    }

    /**
     * Keeps progressHeight in step with the view's layout height; the params are cast to
     * LinearLayout's, so the progress view's parent must be a LinearLayout.
     */
    public void setProgessHeight(int h) {
        progressHeight = h;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
        params.height = progressHeight;
        progressView.setLayoutParams(params);
        progressView.requestLayout();
    }

}
