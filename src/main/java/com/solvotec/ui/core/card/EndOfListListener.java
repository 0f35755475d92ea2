/*
 * Declares a single callback for reporting that a list's end was reached.
 */
package com.solvotec.ui.core.card;

public interface EndOfListListener {
    void endOfListReached();
}
