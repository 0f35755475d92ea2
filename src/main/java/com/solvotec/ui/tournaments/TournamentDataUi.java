/*
 * Carries one tournament's display data to the card adapters: ids, timing strings, icon URL, rank,
 * texts, and references to the tournament, a translation handler, a rank stream and reward tiers.
 * Fields are public and set only by the constructors. Any field a constructor does not take stays
 * null, or 0 for rank.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.service.model.tournaments.api.reponse.PlayerTournamentRankResponse;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.List;

import app.events.Tournament;
import app.events.TournamentRewardTier;

import rx.Observable;

public class TournamentDataUi {
    public String tournamentId;
    public String topicName;
    public String startTime;
    /**
     * TournamentCardRecyclerAdapter adds ":00" and parses the result as yyyy-MM-dd'T'HH:mm:ss in
     * UTC, so this must be at minute precision.
     */
    public String endTime;
    public String gameType;
    public String imageUrl;
    /**
     * TournamentCardRecyclerAdapter shows 0 as "-" rather than a number.
     */
    public int rank;
    public String tournamentTitle;
    public String tournamentDescription;
    public Tournament tournament;
    public TranslationHandler translationHandler;
    /**
     * When empty, the card measures the time left from the device clock; it must not be null when
     * the card is bound.
     */
    public String serverUtcTime;
    public String locale;
    public Observable<PlayerTournamentRankResponse> playerRankForTournament;
    public List<TournamentRewardTier> tournamentRewards;

    /**
     * Stores the iconUrl argument in imageUrl; leaves the tournament, translation handler, server
     * time, locale, rank stream and rewards null.
     */
    public TournamentDataUi(final String tournamentId, final String topicName, final String startTime,
                            final String endTime, final String gameType, final String iconUrl, final int rank,
                            final String tournamentTitle, final String tournamentDescription) {
        this.tournamentId = tournamentId;
        this.topicName = topicName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.gameType = gameType;
        this.imageUrl = iconUrl;
        this.rank = rank;
        this.tournamentTitle = tournamentTitle;
        this.tournamentDescription = tournamentDescription;
    }

    /**
     * Sets only the tournament, so the object cannot be bound by TournamentCardRecyclerAdapter,
     * which calls methods on serverUtcTime, locale and tournamentTitle.
     */
    public TournamentDataUi(final Tournament tournament) {
        this.tournament = tournament;
    }

    public TournamentDataUi(final String tournamentId, final String topicName, final String startTime,
                            final String endTime, final String gameType, final String imageUrl, final int rank,
                            final String tournamentTitle, final String tournamentDescription,
                            final Tournament tournament, final TranslationHandler translationHandler,
                            final String serverUtcTime, final String locale, Observable<PlayerTournamentRankResponse> playerRankForTournament, final List<TournamentRewardTier> tournamentRewards) {
        this.tournamentId = tournamentId;
        this.topicName = topicName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.gameType = gameType;
        this.imageUrl = imageUrl;
        this.rank = rank;
        this.tournamentTitle = tournamentTitle;
        this.tournamentDescription = tournamentDescription;
        this.tournament = tournament;
        this.translationHandler = translationHandler;
        this.serverUtcTime = serverUtcTime;
        this.locale = locale;
        this.playerRankForTournament = playerRankForTournament;
        this.tournamentRewards = tournamentRewards;
    }
}
