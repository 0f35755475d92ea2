package com.solvotec.ui.core.widget.slider;

/**
 * Notified with the index of the step the snapped slider settles on.
 */
public interface SnappedSliderChangeListener {
    /**
     * @param newPosition index of the selected step
     */
    void onValueChanged(int newPosition);
}
