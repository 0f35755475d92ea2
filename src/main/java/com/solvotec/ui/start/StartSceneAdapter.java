/*
 * These are the calls the start handler uses to update the login screen.
 */
package com.solvotec.ui.start;

public interface StartSceneAdapter {
    void setError(String error);
    void setButtonsEnabled(boolean enabled);
    void showLoginButtons();
}
