/*
 * Holder for win and loss counters; each Gson SerializedName annotation ties a field to a
 * snake_case JSON key, so renaming a Java field keeps the same key on the wire.
 */
package com.solvotec.service.model.player.api.response;

import com.google.gson.annotations.SerializedName;

public class WinStreakResponse
{
    @SerializedName("required_wins")
    public int requiredWins;

    @SerializedName("total_wins")
    public long totalWins;

    @SerializedName("games_played")
    public long gamesPlayed;

    @SerializedName("wins_in_row")
    public int winsInRow;

    @SerializedName("loses_in_row")
    public long losesInRow;

    @SerializedName("avg_win_ratio")
    public long avgWinRatio;

}
