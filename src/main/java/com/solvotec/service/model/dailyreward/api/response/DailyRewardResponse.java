/*
 * Gson target for the daily reward status: the consecutive day count and the booster level.
 */
package com.solvotec.service.model.dailyreward.api.response;

public class DailyRewardResponse {
    public int consecutiveDays;
    public float boosterLevel;
}
