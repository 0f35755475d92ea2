package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.rankings.entity.RankingData;

import app.events.Leaderboard;

/**
 * Specific Card Handler to implement card click listeners for each element on the card.
 * */
public class RankingsEntryHandler extends BaseCardHandler<RankingsEntryCard> {

    /**
     * The click callbacks do nothing by default, so a subclass supplies the behaviour.
     */
    public void onNameClicked(RankingData data) {
    }

    public void onProfilePictureClicked(RankingData data) {
    }

    public void onScoreClicked() {

    }

    /**
     * The defaults are monthly and show-level, so cards show level text unless these are
     * overridden.
     */
    public Leaderboard.TimePeriod getLeaderboardTimeFilter() {
        return Leaderboard.TimePeriod.MONTHLY;
    }

    public boolean showLevel() {
        return true;
    }
}
