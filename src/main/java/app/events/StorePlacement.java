/*
 * Two store locations, tab and popup. With no labels, name() and toString both give STORE_TAB or
 * STORE_POPUP.
 */
package app.events;

public enum StorePlacement {
    STORE_TAB, STORE_POPUP
}
