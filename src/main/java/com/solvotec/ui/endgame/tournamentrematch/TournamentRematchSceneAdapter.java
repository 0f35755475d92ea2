package com.solvotec.ui.endgame.tournamentrematch;

import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.rematch.RematchScene;

/**
 * Adapter class for the {@link TournamentRematchSceneImpl}.
 */

public interface TournamentRematchSceneAdapter {

    /**
     * Callback method invoked by the handler when Coins in wallet is updated
     */
    void setCoinsOwned(String coinsOwned);

    /**
     * Callback method invoked by the handler to indicate Your opponent accepted your rematch. play rematch now.
     */
    void opponentAcceptedRematch();

    /**
     * Callback method invoked by the handler to indicate Your opponent  declined rematch.
     */
    void opponentDeclinedRematch();

    /**
     * Callback method invoked by the handler to set the tournament rank.
     */
    void setRankAfterGameEnds(final int rank);

    /**
     * Callback method invoked by the handler to animate coins in.
     */
    void animateCoinsIn();

    /**
     * Callback method invoked by the handler to animate profile images in.
     */
    void animateProfileImagesIn();

    /**
     * Callback method invoked by the handler to animate Views in.
     */
    void animateViewsIn();

    /**
     * A query rather than a callback: it returns the player's won status as an int, and this
     * interface does not define what the codes mean.
     */
    int getPlayerWonStatus();

    /**
     * Callback method invoked by the handler to show winstreak dropdown
     * @param gameData, DropDownAnimationListener
     */
    void showWinStreakDropDown(GameData gameData, RematchScene.DropDownAnimationListener listener);

}
