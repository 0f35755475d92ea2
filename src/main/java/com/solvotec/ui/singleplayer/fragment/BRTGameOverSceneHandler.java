/*
 * Contract the host activity implements for the BRT game-over scene. The scene registers through
 * it, gets costs and the tournament's expiry state through it, and asks it to restart, pay to
 * continue or load the leaderboard. restartBRT returns a boxed Boolean, which callers unbox.
 */
package com.solvotec.ui.singleplayer.fragment;

import app.events.ProductType;

public interface BRTGameOverSceneHandler {
    void continueAfterWrongAnswer();

    void continueWithAd();

    int getColorFromCurrentTubeMapWidget();

    boolean payToContinue(ProductType type);

    void addBRTGameOverScene(BRTGameOverSceneAdapter brtGameOverSceneAdapter);

    void removeBRTGameOverScene();

    int getNumberOfGemsOwned();

    int getContinueCost();

    int getRestartCost();

    Boolean restartBRT();

    void getGlobalLeaderBoard();

    boolean isTournamentExpired();

    void showTournamentExpiredPopup();

    boolean isRewardedAdAvailable();

    int getGameXP();

    String getResultText();

    void endGame();
}
