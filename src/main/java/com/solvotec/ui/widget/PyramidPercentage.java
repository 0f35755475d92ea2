/*
 * Compound view showing a tinted pyramid image with a filter view and a percentage label over it.
 * addFilterToRank runs once per instance: it starts a translation of the filter view and schedules
 * a series of delayed label updates that count down from 100% to the given percentage. Both start
 * after a 200 ms delay and run for about 1500 ms.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;

public class PyramidPercentage extends RelativeLayout {
    private static final int PYRAMID_ANIMATION_DURATION = 1500;
    private static final int PYRAMID_ANIMATION_DELAY = 200;
    private static final int PYRAMID_INIT_PERCENTAGE = 100;

    private View pyramidFilterView;
    private TextView pyramidPercentageText;
    private ImageView pyramidImage;
    /**
     * Set by the first addFilterToRank call so that later calls do nothing.
     */
    private boolean hasAnimatedPyramidFilter;

    public PyramidPercentage(Context context) {
        super(context);
        onCreate(context);
    }

    public PyramidPercentage(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public PyramidPercentage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pyramid, this, true);
        pyramidFilterView = findViewById(R.id.pyramid_progress_dark_filter);
        pyramidPercentageText = (TextView)findViewById(R.id.pyramid_progress_percentage);
        pyramidImage = (ImageView)findViewById(R.id.pyramid_progress_image_view);
        hasAnimatedPyramidFilter = false;
    }

    public void setColor(int color) {
        pyramidImage.setColorFilter(color);
    }

    /**
     * Animates the dark filter over the pyramid, together with a percentage text counting
     * down from 100%. Only runs once.
     *
     * @param filterHeightPercentage percentage used to position the filter and to stop the text
     */
    public void addFilterToRank(int filterHeightPercentage) {
        if(!hasAnimatedPyramidFilter) {
            pyramidPercentageText.setText("100%");
            animateFilter(filterHeightPercentage);
            hasAnimatedPyramidFilter = true;
        }
    }

    private void animateFilter(int filterHeightPercentage) {
        // The filter moves up by its full height minus the requested share of it; with a height of
        // 400 and 30%, the share is 120, so it moves by -400 + 120 = -280 px. The filter's layout
        // height must be a concrete pixel value for this math.
        int heightCalculationFilter = (int) ( pyramidFilterView.getLayoutParams().height * (filterHeightPercentage / 100.0f));
        pyramidFilterView.animate()
                .translationYBy(-pyramidFilterView.getLayoutParams().height + heightCalculationFilter)
                .setDuration(PYRAMID_ANIMATION_DURATION)
                .setStartDelay(PYRAMID_ANIMATION_DELAY)
                .start();
        animatePercentageTextInPyramid(filterHeightPercentage);
    }

    /**
     * Animates percentage text in pyramid
     */
    private void animatePercentageTextInPyramid(int filterHeightPercentage) {
        int animateDownStep;
        int percentageDiff;
        // There is nothing to count when the target is 100% or more, and the early return also
        // keeps the step division from dividing by zero.
        percentageDiff = PYRAMID_INIT_PERCENTAGE - filterHeightPercentage;
        if (percentageDiff <= 0) {
            return;
        }
        // The step is integer milliseconds. For 30% the difference is 70 and 1500 / 70 = 21 ms, so
        // labels 99% through 30% fire at 221 through 1670 ms.
        animateDownStep = PYRAMID_ANIMATION_DURATION / percentageDiff;

        for (int i = 0; i < percentageDiff; i++) {
            final int currentPercentage = PYRAMID_INIT_PERCENTAGE - i -1;
            // A new Handler is created per step, bound to the calling thread's Looper, so this
            // must run on a Looper thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                int pyramidPercentage = currentPercentage;
                @Override
                public void run() {
                    pyramidPercentageText.setText( pyramidPercentage +"%");
                }
            }, PYRAMID_ANIMATION_DELAY + (animateDownStep * (i + 1)));
        }
    }
}
