/*
 * Lets a controller push error text, status and retry-button visibility into an error screen.
 */
package com.solvotec.ui.game.fragment;

public interface MatchErrorAdapter {

    void setError(String errorStr, String state, boolean showRetry);
}
