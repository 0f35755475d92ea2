package com.solvotec.ui.endgame.tournamentrematch;

import android.app.Activity;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.rematch.RematchAdAction;

/**
 * The handler interface for the {@link TournamentRematchSceneImpl}. Allows you to access all the methods of the
 * Presenter's (Controller) to interact with SolvoTec instance after a rematch decision, regardless of how the VIew was actually implemented.
 */
public interface TournamentRematchSceneHandler extends BaseSceneHandler<TournamentRematchSceneAdapter> {

    /**
     * Method called when the back button is pressed
     * @param listener (RematchAdAction)
     */
    void onBackPressed(RematchAdAction listener);

    /**
     * Method called when coin plus is clicked.
     * @param activity (Activity)
     */
    void onCoinPlusClicked(Activity activity);

    /**
     * Method called when get ticket is clicked.
     * @param activity (Activity)
     */
    void onTicketPlusClicked(Activity activity);

    /**
     * Method to spend Resource.COINS.
     */
    String deductCoins();

    /**
     * Method to spend Resource.TICKET.
     * @param quantity (int): Amount of tickets to spend.
     */
    String deductTickets(int quantity);

    /**
     * Method to add coins to wallet.
     * @param coins (int): Amount of coins to add.
     */
    String updateCoinsToWallet(int coins);

    /**
     * @return CoinsOwnedinInt (int)
     */
    int getCoinsOwnedinInt();

    /**
     * @return CoinsOwned (String)
     */
    String getCoinsOwned();

    /**
     * Method called when player clicks on the prize info.
     */
    void onPrizeInfoClicked(String tournamentId);

    /**
     * Method called when player clicks Reshuffle button. or Cross Button
     */
    void rematchDeclined();

    /**
     * Method to send Accept/Reshuffle rematch request
     */
    void playAnother(GameData data, boolean isFirstPlayer, Activity activity);

    /**
     * Method to send Accept/Reshuffle rematch request
     */
    void playAnother(String rematchId, boolean matchFind);

    /**
     * Returns the tournament game result.
     */
    int getTournamentGameResult();

    /**
     * Check if it is a classic game or a Reamtch game
     * @return true for classic game
     */
    boolean isClassicPlayer();

    /**
     * Method called when player clicks on the profile image.
     */
    void onPlayerImageClicked(Activity activity, final String playerPublicPlayerId, final boolean playerIsBot);

    /**
     * Checks if Rank ranking drop in after a Classic/Tournament Game.
     * @return True if rank ranking drops after a game else false
     */
    boolean shouldShowRank();

    /**
     * Method getCurrentRank
     * @return Int rank
     */
    int getCurrentRank();

    /**
     * Method to set the tournament game result
     * @param result the game result
     * @param rank the rank
     */
    void setTournamentGameResult(final int result, final int rank);

    /**
     * Takes the hosting Activity so the implementation can leave the game from the current screen.
     * It returns nothing, so the caller gets no signal that finishing happened.
     */
    void finishGame(Activity activity);

    /**
     * Tracking hooks. Amounts are passed as Strings, the same type that deductCoins, deductTickets
     * and updateCoinsToWallet return, so those results can be handed on without parsing.
     */
    void trackCoinsGained(String purchaseVia, String purchaseAmount);
    /**
     * The resource comes first and the amount second. trackCoinsGained has the same order, with
     * purchaseVia in first place.
     */
    void trackCoinsSpent(String resource, String purchaseAmount);
    /**
     * Same argument order as trackCoinsSpent, but it records tickets instead of coins, so the two
     * counts are tracked through separate calls.
     */
    void trackTicketsSpent(String resource, String purchaseAmount);

    /**
     * Method call when Scene Ready
     */
    void sceneReady();

}
