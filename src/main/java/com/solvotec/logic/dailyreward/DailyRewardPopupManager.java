/*
 * Chooses the BannerInteraction event type for a daily reward popup from the popup's reward type,
 * holding no state of its own.
 */
package com.solvotec.logic.dailyreward;

import com.solvotec.ui.dailyreward.DailyRewardType;
import com.solvotec.ui.popupnotifications.DailyRewardPopupNotification;

import javax.inject.Inject;

import app.events.BannerInteraction;

public class DailyRewardPopupManager {

    @Inject
    public DailyRewardPopupManager() {
    }

    /**
     * FIRST_DAY popups give FIRST_DAY_REWARD_EARNED; every other type, DAILY included, gives
     * DAILY_REWARD_EARNED.
     */
    public BannerInteraction.EventType getRewardEventType(DailyRewardPopupNotification dailyRewardPopupNotification) {
        BannerInteraction.EventType eventType;
        if (dailyRewardPopupNotification.getDailyRewardType() == DailyRewardType.FIRST_DAY) {
            eventType = BannerInteraction.EventType.FIRST_DAY_REWARD_EARNED;
        } else {
            eventType = BannerInteraction.EventType.DAILY_REWARD_EARNED;
        }
        return eventType;
    }
}
