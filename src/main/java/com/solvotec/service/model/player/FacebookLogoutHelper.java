package com.solvotec.service.model.player;

/**
 * Logs the player out of external services such as Facebook.
 */
public interface FacebookLogoutHelper {

    /**
     * Perform log out externally.
     */
    void logOut();
}
