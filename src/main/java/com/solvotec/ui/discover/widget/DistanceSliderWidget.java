/*
 * A snapped slider for the distance filter. initSlider styles the line and returns a default step
 * of 1, and setLabels later supplies the captions and the step count, then places the button. The
 * chosen step is read back as currentPosition, and the widget shares the FilterDiscoverScene
 * preferences file with the other filter widgets.
 */
package com.solvotec.ui.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.widget.slider.AbstractSnappedSliderWidget;
import com.solvotec.ui.discover.FilterDiscoverScene;

public class DistanceSliderWidget extends AbstractSnappedSliderWidget {

    private static final int DEFAULT_POSITION = 1;

    @Override
    protected String preferenceName() {
        return FilterDiscoverScene.class.getName();
    }


    public DistanceSliderWidget(Context context) {
        super(context);
    }

    public DistanceSliderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistanceSliderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected int initSlider() {
        sliderLine.labelTopMarginDp(16);
        sliderLine.topMarginDp(0);
        sliderLine.attachRubberbandToLeft(true);
        sliderLine.textColor(getResources().getColor(R.color.gray_primary_darker));
        sliderLine.lineColor(getResources().getColor(R.color.gray_primary_lighter));
        sliderLine.rubberbandColor(getResources().getColor(R.color.red_primary_darker));
        setTitle(getResources().getString(R.string.filter_people_scene_distance));
        return DEFAULT_POSITION;
    }

    public void setLabels(final String[] labels) {
        sliderLine.stepLabels(labels);
        sliderLine.numberOfSteps(labels.length);

        // Placement is posted to the view's message queue, so it runs after this call returns. The
        // position is clamped to the last label: one label with defaultPosition 1 gives 0, and an
        // empty array gives -1.
        post(new Runnable() {
            @Override
            public void run() {
                placeSliderButton(Math.min(labels.length - 1, defaultPosition));
            }
        });
    }

    public int getDistanceSelection() {
        return currentPosition;
    }
}
