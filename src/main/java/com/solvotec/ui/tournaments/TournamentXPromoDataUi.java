/*
 * Plain holder of one promo card's data, read by the card adapter. Its fields are public and
 * mutable, and the reward list gets sorted in place when the card binds.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.service.model.player.PlayerManager;

import java.util.ArrayList;

import app.events.Topic;
import app.events.TournamentRewardTier;

public class TournamentXPromoDataUi {

    public String tournamentTitle;
    public Topic topic;
    /**
     * Held by reference, so the adapter's sort changes this list's order.
     */
    public ArrayList<TournamentRewardTier> tournamentRewards;
    public PlayerManager playerManager;

    public String tournamentType;
    public boolean isHOF;

    public TournamentXPromoDataUi(String tournamentTitle, Topic topic,
            ArrayList<TournamentRewardTier> tournamentRewards, PlayerManager playerManager,
            String tournamentType, boolean isHOF) {
        this.tournamentTitle = tournamentTitle;
        this.topic = topic;
        this.tournamentRewards = tournamentRewards;
        this.playerManager = playerManager;
        this.tournamentType = tournamentType;
        this.isHOF = isHOF;
    }

}
