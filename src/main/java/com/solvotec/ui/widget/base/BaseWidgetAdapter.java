package com.solvotec.ui.widget.base;

/**
 * The base interface for UI widget adapters.
 * A Data Adapter is a class that functions as a source for creation of
 * views. Such adapters should know when to create item views and when to
 * populate data to already builded views (responsability delegated to the
 * implementing methods of the interface {@link BaseWidgetAdapter}).
 * To be able to create a certain View it implements {@link BaseWidgetAdapter} to receive commands.
 *
 */
public interface BaseWidgetAdapter {

    /**
     * Returns the identifier of the Adapter.
     *
     * @return The widget tag.
     */
    Object getWidgetTag();
}
