package com.solvotec.ui;

/**
 * Adapter interface to handle tournament reward time locks.
 */

public interface TournamentRewardAdapter {

    boolean shouldTournamentEnable();

    /**
     * Clears the time lock tracked for tournament rewards.
     */
    void resetTimeLock();

    void showTournamentClaimPopup();
}
