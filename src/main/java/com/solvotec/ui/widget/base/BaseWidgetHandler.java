package com.solvotec.ui.widget.base;

/**
 * The base interface for UI widget handlers.
 * A Widget handler is a class to delegate actions from a Widget (View) to the
 * Core of the application (Java). This handler also enables the possibility to
 * receive actions from Core so the Widget can respond to them.
 *
 */
public interface BaseWidgetHandler<K extends BaseWidgetAdapter> {

    /**
     * Call this method when adapter is ready to start being used.
     *
     * @param widgetAdapter The widgetAdapter.
     */
    void setWidgetAdapter(K widgetAdapter);
}
