package com.solvotec.ui.card.rankings;

/**
 * Data view model for the filters.
 * */
public class RankingsFilterData {


    /**
     * Indexes into visible and into the card's button array. They run from 0 with no gaps, and
     * BUTTON_GLOBAL is the highest.
     */
    public static final int BUTTON_FOLLOWING = 0;
    public static final int BUTTON_NEARBY = 1;
    public static final int BUTTON_STATE = 2;
    public static final int BUTTON_COUNTRY = 3;
    public static final int BUTTON_GLOBAL = 4;

    /**
     * The element selected currently.
     * */
    public int selected;
    /**
     * Which filter buttons are shown, indexed by button.
     * */
    public boolean[] visible;
    public boolean isTournament = true;

    public String rankingsMotivationalText = "";

    /**
     * Instantiate the data for this card.
     * */
    public RankingsFilterData(int selected, boolean isTournament, String rankingsMotivationalText, int... visibleButtons) {
        this.selected = selected;
        visible = new boolean[RankingsFilterData.BUTTON_GLOBAL + 1];
        for (int visibleButton : visibleButtons) {
            visible[visibleButton] = true;
        }
        this.isTournament = isTournament;
        this.rankingsMotivationalText = rankingsMotivationalText;
    }
}
