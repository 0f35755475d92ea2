/*
 * Callbacks that PlaySearchHelper fires when search mode is entered or exited.
 */
package com.solvotec.ui.play;

public interface OnSearchListener {
    void onSearchModeEntered();

    void onSearchModeExited();
}
