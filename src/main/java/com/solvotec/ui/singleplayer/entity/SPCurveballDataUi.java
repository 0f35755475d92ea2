package com.solvotec.ui.singleplayer.entity;

/*
 * <p>SP CURVEBALL DATA</p>
 */
public class SPCurveballDataUi {

    // SCORE OF THE PLAYER WHO IS CURRENTLY PLAYING
    public int playerScore;
    // "WE ARE AT QUESTION NUMBER ' round '"
    public int round;
    public int coinStatus;
    public int costCoin;

    // CURVEBALL
    public int coinsReward[] = null;
    public String curveballtopicCategories[] = null;
    public String curveballTopicsSlug[] = null;
    /**
     * CurveballScene reads indices 0, 1 and 2 of this array, so it must hold at least three names.
     */
    public String curveballTopicsNames[] = null;
}
