/*
 * Callbacks reporting new upper and lower values of a two-button slider.
 */
package com.solvotec.ui.core.widget.slider;

public interface DualSliderChangeListener {
    void onMaxValueChanged(float newValue);
    void onMinValueChanged(float newValue);
}
