/*
 * Holds one tournament card's data. dataUis lists the pages, is never null and is filled in place;
 * lastVisitedTournamentIndex is the page that updateCardView scrolls to and selects.
 */
package com.solvotec.ui.tournaments;

import java.util.ArrayList;
import java.util.List;

import app.events.TournamentRewardTier;

public class TournamentCardDataUi {
    public final List<TournamentDataUi> dataUis = new ArrayList<TournamentDataUi>();
    public int lastVisitedTournamentIndex;
    public String endTime;
    public String startTime;
    public String rank;
    public String gameType;
    public String topicName;
    public String imageUrl;

    public List<TournamentRewardTier> tournamentRewards;


}
