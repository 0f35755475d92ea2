/*
 * Holds the values one tournament card on a topic page is built from: title, description, rank,
 * reward tiers, locale and type flags, plus Rx observables for leaderboard scores, follower scores
 * and the player's tournament rank. Every field is public and mutable, and the constructor stores
 * its arguments without checks, so no observable is subscribed here.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.api.reponse.PlayerTournamentRankResponse;

import java.util.List;

import app.events.PlayerScore;
import app.events.TournamentRewardTier;

import rx.Observable;

public class TopicPageTournamentCardDataUi {

    public String tournamentTitle;
    public int rank;
    public String tournamentDescription;
    /**
     * The same list reference passed in is kept, so any later change made to that list elsewhere
     * shows here too.
     */
    public List<TournamentRewardTier> tournamentRewards;
    public PlayerManager playerManager;
    /**
     * These observables are stored unsubscribed; whoever reads this object decides when to
     * subscribe.
     */
    public Observable<List<PlayerScore>> leaderboardObserver;
    public Observable<List<PlayerScore>> followersObserver;
    public String locale;
    public Observable<PlayerTournamentRankResponse> playerTournamentRankResponseObservable;
    public boolean isFromPlayNow;
    public String tournamentType;
    public boolean isTournamentWithHOF;

    /**
     * Each parameter maps one to one onto the field of the same name, and null is accepted for any
     * reference argument since none is checked.
     */
    public TopicPageTournamentCardDataUi(String tournamentTitle,
                                              int rank,
                                              String tournamentDescription,
                                              List<TournamentRewardTier> tournamentRewards,
                                              PlayerManager playerManager,
                                              Observable<List<PlayerScore>> leaderboardObserver,
                                              Observable<List<PlayerScore>> followersObserver,
                                              String locale,
                                              Observable<PlayerTournamentRankResponse> playerTournamentRankResponseObservable,
                                              boolean isFromPlayNow,
                                              String tournamentType,
                                              boolean isTournamentWithHOF) {

        this.tournamentTitle = tournamentTitle;
        this.rank = rank;
        this.tournamentDescription = tournamentDescription;
        this.tournamentRewards = tournamentRewards;
        this.playerManager = playerManager;
        this.leaderboardObserver = leaderboardObserver;
        this.followersObserver = followersObserver;
        this.locale = locale;
        this.playerTournamentRankResponseObservable = playerTournamentRankResponseObservable;
        this.isFromPlayNow = isFromPlayNow;
        this.tournamentType = tournamentType;
        this.isTournamentWithHOF = isTournamentWithHOF;
    }
}
