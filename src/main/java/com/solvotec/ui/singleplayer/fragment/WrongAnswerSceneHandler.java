package com.solvotec.ui.singleplayer.fragment;

import app.events.ProductType;

/**
 * Contract the hosting activity must implement for WrongAnswerScene. It supplies costs and gem
 * counts, receives the continue, ad, payment and end-game choices, and registers or removes the
 * scene as its adapter.
 */
public interface WrongAnswerSceneHandler {

    String getResultText();
    int getGameXP();
    int getColorFromCurrentTubeMapWidget();
    int getContinueCost();
    int getRestartCost();
    int getNumberOfGemsOwned();

    void continueAfterWrongAnswer();
    void continueWithAd();
    void endGame();

    boolean payToContinue(ProductType gems);

    void    addWrongAnswerScene(WrongAnswerSceneAdapter adapter);
    void    removeWrongAnswerScene();

    boolean isRewardedAdAvailable();
}
