/*
 * Reward label and icon resource id for a rankings divider; a null label hides both, an id of 0 or
 * less skips the icon.
 */
package com.solvotec.ui.card.rankings;

public class TournamentRankingsDividerData {
    public String rewardBucketText;
    public int rewardIconId;

    public TournamentRankingsDividerData(String rewardBucketText, int rewardIconId) {
        this.rewardBucketText = rewardBucketText;
        this.rewardIconId = rewardIconId;
    }
}
