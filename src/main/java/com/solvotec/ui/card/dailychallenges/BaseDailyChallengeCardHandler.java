/*
 * Abstract base for daily-challenge callbacks, where every method has a default that does nothing
 * or returns a fixed value. DailyChallengeCardRecyclerAdapter calls it for progress values and for
 * clicks on a card or on its claim button.
 */
package com.solvotec.ui.card.dailychallenges;

import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.widget.ProgressIndicator;

import app.events.ChallengeType;

public abstract class BaseDailyChallengeCardHandler extends BaseCardHandler<DailyChallengeCard> {
    /**
     * The adapter shows this value with a percent sign, so the default gives "0%".
     */
    public int getProgressValue(DailyChallengeDataUi dataUi) {
        return 0;
    }

    public void setProgress(ProgressIndicator progressIndicator, int progressValue) {
    }

    public void gotoTopicClicked(String topicId, ChallengeType type) {
    }

    public void onDailyChallengeClicked(DailyChallengeDataUi dataUi) {
    }

    public void onDailyChallengeExpired(){

    }

    public void rewardClaimBtnClicked(DailyChallengeDataUi dataUi){

    }

    public int getChargeEnergy()
    {
        return -1;
    }
}
