package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardHandler;

import java.util.List;

import app.events.TournamentRewardTier;

public class RankingsFilterHandler extends BaseCardHandler<RankingsFilterCard> {
    List<TournamentRewardTier> rewards;

    public List<TournamentRewardTier> getTournamentRewards(String tournamentId) {
        return rewards;
    }

    /**
     * The base knows no tournament, so it answers false; the rankings screens override it.
     */
    public boolean getIsTournamentHosted() {
        return false;
    }

    /**
     * Does nothing by default. The card calls it only when the selected filter changes.
     */
    public void onFilterSelected(int filter, boolean isTournament) {

    }
}
