package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardHandler;

import java.util.List;

import app.events.TournamentRewardTier;

public class RankingsFilterHandler extends BaseCardHandler<RankingsFilterCard> {
    List<TournamentRewardTier> rewards;

    public List<TournamentRewardTier> getTournamentRewards(String tournamentId) {
        return rewards;
    }

    public boolean getIsTournamentHosted() {
        if(getIsTournamentHosted()){
            return true;
        }else{
        return false;
        }
    }

    /**
     * Does nothing by default. The card calls it only when the selected filter changes.
     */
    public void onFilterSelected(int filter, boolean isTournament) {

    }
}
