/*
 * Gson-mapped leaderboard data: top scores, neighbouring scores, board size and the player's rank.
 * Also declares the Filter and TimeFilter enums, whose toString gives the wire key.
 * @SerializedName makes Gson read and write each constant by that key, for example ALL_TIME as
 * "all-time".
 */
package com.solvotec.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.events.PlayerScore;

public class Leaderboard
{
    public enum Filter
    {
        @SerializedName("following") FOLLOWING("following"),
        @SerializedName("country") COUNTRY("country"),
        @SerializedName("global") GLOBAL("global"),
        @SerializedName("region") REGION("region"),
        @SerializedName("nearby") NEARBY("nearby");

        private final String key;

        private Filter(String value)
        {
            this.key = value;
        }

        @Override
        public String toString()
        {
            return key;
        }
    }

    public enum TimeFilter
    {
        @SerializedName("monthly") MONTHLY("monthly"),
        @SerializedName("all-time") ALL_TIME("all-time");

        private final String key;

        private TimeFilter(String value)
        {
            this.key = value;
        }

        @Override
        public String toString()
        {
            return key;
        }
    }

    @SerializedName("top") public List<PlayerScore> top;
    public List<PlayerScore> neighbors;
    @SerializedName("leaderBoardSize") public int leaderBoardSize;
    public int playerRank;
    /**
     * Boxed, so an absent percentile stays null instead of defaulting to 0 as playerRank does.
     */
    public Integer percentile;
    public String position;
}
