/*
 * Callbacks an implementer supplies: resetting a lock, showing the popup (optionally overriding
 * cancellation), reporting a float booster.
 */
package com.solvotec.ui.dailyreward;

public interface DailyRewardAdapter {
    public void resetTimeLock();
    public void showDailyRewardPopup(boolean overrideCancellation);
    public float getCurrentDailyRewardBooster();
}
