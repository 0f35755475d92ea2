/*
 * Builds a row of page dots inside a LinearLayout, one per page, where the selected page gets the
 * active dot drawable and every other page gets the inactive one. When the holder's direct parent
 * is a HorizontalScrollView, a one-shot pre-draw listener then smooth-scrolls so that the selected
 * dot's left edge is at the start of the visible area.
 */
package com.solvotec.ui.core.widget.paging;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.ui.core.R;

public class DottedPageIndicator {

    private static final String TAG = DottedPageIndicator.class.getSimpleName();

    private static final int MARGINS_BETWEEN_DOTS_IN_DIP = 4;

    /**
     * If selectedPage is outside 0 to pageCount-1, every dot is drawn inactive. The new dots are
     * added after any children the holder already has.
     */
    public static void createDotPageIndicator(Context context, LinearLayout mainHolder, final int selectedPage, int pageCount) {
        for (int pageIndicatorCount = 0; pageIndicatorCount < pageCount; pageIndicatorCount++) {
            ImageView mPageImageView = new ImageView(context);
            LinearLayout.LayoutParams currentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Puts 4 dp on each side of a dot, so neighbouring dots end up 8 dp apart. For
            // example, at density 2.0 each side margin is 8 px.
            currentLayoutParams.setMargins(dpToPx(MARGINS_BETWEEN_DOTS_IN_DIP), 0, dpToPx(MARGINS_BETWEEN_DOTS_IN_DIP), 0);
            currentLayoutParams.gravity = Gravity.CENTER;
            mPageImageView.setLayoutParams(currentLayoutParams);
            if (pageIndicatorCount == selectedPage) {
                try {
                    mPageImageView.setImageResource(R.drawable.slider_dot_active);
                } catch (Exception ex) {
                    Log.d(TAG, ex.getMessage());
                }
            } else {
                mPageImageView.setImageResource(R.drawable.slider_dot_inactive);
            }
            mainHolder.addView(mPageImageView);
        }
        mainHolder.invalidate();

        // Scroll to selected page
        if (mainHolder.getParent() instanceof HorizontalScrollView) {
            final HorizontalScrollView scrollView = (HorizontalScrollView) mainHolder.getParent();
            scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first so the scroll happens only on the first
                    // pre-draw. By that point layout has run and getLeft returns a real position.
                    // Returning true lets the frame draw.
                    scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                    scrollToSelected();
                    return true;
                }

                private void scrollToSelected() {
                    int selectedXPosition = mainHolder.getChildAt(selectedPage).getLeft();
                    scrollView.smoothScrollTo(selectedXPosition, 0);
                }
            });
        }
    }

    /**
     * Scales by the system display density and truncates the result. For example, 4 dp gives 6 px
     * at density 1.5, and 10 px at density 2.625, where 10.5 is truncated to 10.
     */
    private static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
