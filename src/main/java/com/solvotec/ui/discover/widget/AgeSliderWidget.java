/*
 * A two-thumb age slider that supplies fixed bounds, colours, a title and the FilterDiscoverScene
 * preferences name to AbstractDualSliderWidget, which owns the slider state. getMinAge and
 * getMaxAge read the chosen range back from the inherited effective values.
 */
package com.solvotec.ui.discover.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solvotec.ui.R;
import com.solvotec.ui.core.widget.slider.AbstractDualSliderWidget;
import com.solvotec.ui.core.widget.slider.SliderLine;
import com.solvotec.ui.discover.FilterDiscoverScene;

public class AgeSliderWidget extends AbstractDualSliderWidget {

    public static final int INFINITY_VALUE = 65;
    public static final int MIN_VALUE = 18;
    /**
     * The upper bound equals INFINITY_VALUE, so the top of the range is 65. FilterDiscoverUi maps
     * stored fractions onto MIN_VALUE..MAX_VALUE, so changing these bounds changes how saved
     * positions convert to ages.
     */
    public static final int MAX_VALUE = INFINITY_VALUE;
    private static final String LOGTAG = AgeSliderWidget.class.getSimpleName();

    @Override
    protected String preferenceName() {
        return FilterDiscoverScene.class.getName();
    }

    @Override
    protected int getMinValue() {
        return MIN_VALUE;
    }

    @Override
    protected int getMaxValue() {
        return MAX_VALUE;
    }

    public AgeSliderWidget(Context context) {
        super(context);
    }

    public AgeSliderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeSliderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initSlider(SliderLine sliderLine) {

        sliderLine.labelTopMarginDp(0);
        sliderLine.topMarginDp(0);
        // Null step labels leave the line without per-step captions, unlike the distance slider,
        // which receives its captions through setLabels.
        sliderLine.stepLabels(null);
        sliderLine.textColor(getResources().getColor(R.color.gray_primary_darker));
        sliderLine.lineColor(getResources().getColor(R.color.gray_primary_lighter));
        sliderLine.rubberbandColor(getResources().getColor(R.color.red_primary_darker));
        sliderLine.circleSizeDp(8);

        super.setTitle(getResources().getString(R.string.filter_people_scene_age));

    }

    /**
     * get user defined age range
     *
     * @return min age
     */
    public int getMinAge() {
        return minEffectiveValue;
    }

    /**
     * get user defined age range
     *
     * @return max age
     */
    public int getMaxAge() {
        return maxEffectiveValue;
    }

}
