/*
 * Receives clicks from TournamentRankingsEntryCard; name and picture clicks pass the row data;
 * bodies do nothing; showLevel returns true.
 */
package com.solvotec.ui.card.rankings;

import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.rankings.entity.RankingData;

public class TournamentRankingsEntryHandler extends BaseCardHandler<TournamentRankingsEntryCard> {

    public boolean showLevel() {
        return true;
    }

    public void onNameClicked(RankingData data){

	}

	public void onProfilePictureClicked(RankingData data){

	}
    public void onScoreClicked(){}
}
