package com.solvotec.ui.profile;

/**
 * {@link ProfilePopupDialog} handler.
 */
public interface PopupDialogHandler {

    /**
     * View profile button clicked.
     *
     * @param playerId the player id
     */
    void onViewProfileClicked(String playerId);
}
