package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.rankings.entity.RankingData;

import java.util.List;

/**
 * Callbacks through which the host tells a WrongAnswerScene to animate gems, update the ad button,
 * set rankings, or unlock buttons after an ad fails.
 */
public interface WrongAnswerSceneAdapter {

    void animateGems(int count);
    void setIsRewardedAdAvailable(boolean isRewardedAdAvailable);
    void setRankingsData(List<RankingData> rankings);
    void enableButtonsAfterAdFailure();
}
