/*
 * Moves one button of a two-button slider by rewriting its left margin, clamped to bounds the
 * owner may narrow later. ACTION_DOWN records the touch x and current margin and keeps an
 * enclosing ScrollView from intercepting, each ACTION_MOVE sets the margin to that start plus the
 * finger's travel, and ACTION_UP reports the final value and releases the ScrollView. Values are
 * the margin's fraction of the initial bounds, so narrowing the bounds does not rescale them.
 * lineTouched lets the owner set the margin directly, but only in one permitted direction.
 */
package com.solvotec.ui.core.widget.slider;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.solvotec.ui.core.misc.GestureHelper;

/**
 * Drags one button of a dual slider between its left margin bounds.
 */
public class DualSliderController implements View.OnTouchListener {
    /**
     * Last computed fraction of the initial margin range, reported on release.
     */
    private float currentValue;
    private float touchX;
    /**
     * Cached margin, set on ACTION_DOWN and by calcValue; 0 before either.
     */
    private int leftMargin;
    private int minLeftMargin;
    private int maxLeftMargin;
    /**
     * Constructor bounds; unlike minLeftMargin and maxLeftMargin they never change and fix the 0–1
     * scale.
     */
    private int initialMinLeftMargin;
    private int initialMaxLeftMargin;
    private float currentTouchX;
    private View view;
    private SliderButtonEventListener eventListener;
    private ScrollView scrollView;
    private AbstractDualSliderWidget.SliderButton sliderButton;

    public interface SliderButtonEventListener {
        public void onTouch(AbstractDualSliderWidget.SliderButton sliderButton);

        public void onUntouch(float value, AbstractDualSliderWidget.SliderButton sliderButton);

        public void onValueChange(float newValue, AbstractDualSliderWidget.SliderButton sliderButton);
    }

    public DualSliderController(
            AbstractDualSliderWidget.SliderButton sliderButton,
            View view,
            int minLeftMargin,
            int maxLeftMargin,
            SliderButtonEventListener eventListener) {
        this.minLeftMargin = minLeftMargin;
        this.maxLeftMargin = maxLeftMargin;
        this.initialMinLeftMargin = minLeftMargin;
        this.initialMaxLeftMargin = maxLeftMargin;
        this.view = view;
        this.sliderButton = sliderButton;
        this.eventListener = eventListener;
        scrollView = GestureHelper.getScrollView(view);
    }

    public enum TouchSliderAction {
        CAN_INCREASE_ONLY,
        CAN_DECREASE_ONLY
    }

    /**
     * xDiff is used as an absolute margin, compared with the cached one. With CAN_DECREASE_ONLY
     * and a cached 100, xDiff 60 moves the button to 60, clamped, and returns true, while 140
     * leaves it and returns false. A move is reported through onUntouch, as at the end of a drag.
     */
    public boolean lineTouched(float xDiff, TouchSliderAction action) {
        if ((action == TouchSliderAction.CAN_DECREASE_ONLY && xDiff < getLeftMargin())
                || (action == TouchSliderAction.CAN_INCREASE_ONLY && xDiff > getLeftMargin())) {
            addDeltaXToLeftMargin(view, (int) xDiff);
            calcValue();

            if (eventListener != null ) {
                eventListener.onUntouch(currentValue, sliderButton);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                touchX = event.getX();
                leftMargin = getLeftMargin(this.view);
                if (eventListener != null ) {
                    eventListener.onTouch(sliderButton);
                }
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:

                if (eventListener != null ) {
                    eventListener.onUntouch(currentValue, sliderButton);
                }
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                currentTouchX = event.getX();
                // Positive when the finger moved left: start margin 100, touch at 30 then 50 gives
                // diffX -20 and margin 120.
                float diffX = touchX - event.getX();
                int newLeftMargin = (int) (leftMargin - diffX);
                // Despite its name the helper takes the absolute margin and clamps it.
                addDeltaXToLeftMargin(this.view, newLeftMargin);
                calcValue();
                return true;
            default:
                return false;
        }
    }

    /**
     * Measured against the initial bounds: 20 and 220 with margin 120 gives 0.5.
     */
    public void calcValue() {
        leftMargin = getLeftMargin(view);
        currentValue = ((float) leftMargin - initialMinLeftMargin) / ((float) initialMaxLeftMargin - initialMinLeftMargin);
        if (eventListener != null ) {
            eventListener.onValueChange(currentValue, sliderButton);
        }
    }

    private int getLeftMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    /**
     * Clamps to the current, possibly narrowed, bounds: with 20 and 220, 250 becomes 220 and 5
     * becomes 20.
     */
    private void addDeltaXToLeftMargin(View view, int newLeftMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (newLeftMargin < minLeftMargin) {
            params.leftMargin = minLeftMargin;
        } else if (newLeftMargin > maxLeftMargin) {
            params.leftMargin = maxLeftMargin;
        } else {
            params.leftMargin = newLeftMargin;
        }
        view.setLayoutParams(params);
    }

    /**
     * Only limits later moves; it neither moves the button nor changes the value scale.
     */
    public void setMinLeftMargin(int minLeftMargin) {
        this.minLeftMargin = minLeftMargin;
    }

    public void setMaxLeftMargin(int maxLeftMargin) {
        this.maxLeftMargin = maxLeftMargin;
    }

    public int getMinLeftMargin() {
        return minLeftMargin;
    }

    public int getMaxLeftMargin() {
        return maxLeftMargin;
    }

}
