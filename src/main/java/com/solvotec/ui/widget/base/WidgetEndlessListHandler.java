package com.solvotec.ui.widget.base;

/**
 * The base interface for widgets that require more data.
 * Used by {@link BaseWidgetEndlessListAdapter} to delegate actions when the Widget
 * requires more data.
 *
 */
public interface WidgetEndlessListHandler {

    /**
     * May be called repeatedly before data arrives, once per binding of the loading row.
     */
    void requestMoreData();
}
