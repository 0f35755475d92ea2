/*
 * A ranking entry with tournament type, a time in milliseconds, and a reward bucket rank.
 */
package com.solvotec.ui.rankings.entity;

public class TournamentRankingData extends RankingData {
    public String tournamentType;
    public long timeInMillis;
    public int rewardBucketRank;
}
