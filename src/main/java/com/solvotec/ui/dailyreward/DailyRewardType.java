/*
 * Three daily-reward kinds; declaration order fixes each constant's ordinal value.
 */
package com.solvotec.ui.dailyreward;

public enum DailyRewardType {
    DAILY,
    FIRST_DAY,
    WELCOME_BACK,
}
