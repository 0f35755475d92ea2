/*
 * Callback that TournamentExpiredPopup invokes when its OK button is pressed.
 */
package com.solvotec.ui.popupnotifications;

public interface TournamentExpiredHandler {
    public void onTournamentExpired();
}
