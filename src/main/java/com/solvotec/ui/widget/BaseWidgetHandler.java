package com.solvotec.ui.widget;

/**
 * Implemented by widgets that take their whole content as one data object.
 */
public interface BaseWidgetHandler<T> {

    /**
     * Sets the data of the widget.
     * @param data objects containing info about widget
     */
     void setAdapter(T data);
}
