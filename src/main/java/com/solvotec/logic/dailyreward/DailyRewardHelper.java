/*
 * Fetches the daily reward status for the device time zone and stores the returned booster level
 * and streak. fetchDailyRewardStatus wraps the service call. For each response it records the
 * fetch time, updates the booster level, reports it to both analytics handlers and saves the
 * values in shared preferences. It passes the response on only if it beats the values saved
 * before, and getBoosterLevel and getLastRewardTime expose the state set there.
 */
package com.solvotec.logic.dailyreward;

import android.content.SharedPreferences;
import android.util.Log;

import com.solvotec.logic.store.StoreAnalyticsHandler;
import com.solvotec.service.model.dailyreward.api.DailyRewardService;
import com.solvotec.service.model.dailyreward.api.response.DailyRewardResponse;
import com.solvotec.tracking.AnalyticsManager;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;

@Singleton
public class DailyRewardHelper {

    private static final String LOG_TAG = DailyRewardHelper.class.getName();
    private final DailyRewardService dailyRewardService;
    private final StoreAnalyticsHandler storeAnalyticsHandler;
    private final AnalyticsManager analyticsManager;
    private final SharedPreferences sharedPreferences;

    private float boosterLevel;
    protected String timeZoneId;
    protected Long lastRewardTime;


    @Inject
    public DailyRewardHelper(DailyRewardService dailyRewardService, StoreAnalyticsHandler storeAnalyticsHandler, AnalyticsManager analyticsManager, SharedPreferences sharedPreferences) {
        this.dailyRewardService = dailyRewardService;
        this.storeAnalyticsHandler = storeAnalyticsHandler;
        this.analyticsManager = analyticsManager;
        this.sharedPreferences = sharedPreferences;
        // The zone ID is captured once at construction, so a later zone change on the device is
        // not reflected in requests.
        this.timeZoneId = Calendar.getInstance().getTimeZone().getID();
    }

    public Observable<DailyRewardResponse> fetchDailyRewardStatus() {
        return dailyRewardService.getDailyRewardStatus(timeZoneId).flatMap(new Func1<DailyRewardResponse, Observable<DailyRewardResponse>>() {

            public Observable<DailyRewardResponse> call(DailyRewardResponse response) {
                // Previous values are read before the new ones are written, so the comparison
                // below is against the last saved response. Defaults of 1 and 0 apply when nothing
                // has been saved yet.
                float currentBoosterLevel = sharedPreferences.getFloat("key_booster_level", 1f);
                float currentConsecutiveDays = sharedPreferences.getFloat("key_Consecutive_days", 0.f);

                // This is set whenever a response arrives, even if nothing is emitted downstream.
                lastRewardTime = System.currentTimeMillis();
                Log.d(LOG_TAG, "Called the daily reward end-point");
                boosterLevel = response.boosterLevel;
                storeAnalyticsHandler.trackBoosterActivated(boosterLevel);
                storeAnalyticsHandler.trackBoosterExpired(boosterLevel);
                analyticsManager.updateMultiplier(boosterLevel);
                sharedPreferences.edit().putFloat("key_booster_level", response.boosterLevel).apply();
                sharedPreferences.edit().putFloat("key_Consecutive_days", response.consecutiveDays).apply();

                // Only emit the response when the booster level or the streak has grown
                if (response.boosterLevel > currentBoosterLevel || currentConsecutiveDays < response.consecutiveDays) {
                    // Example: with saved booster 1.0 and days 3, a response of 1.0 and 4 is
                    // emitted, while a response of 1.0 and 3 completes with nothing.
                    return Observable.just(response);
                } else {
                    return Observable.empty();
                }
            }
        });
    }

    public Long getLastRewardTime() {
        return lastRewardTime;
    }

    public void setLastRewardTime(Long lastRewardTime) {
        this.lastRewardTime = lastRewardTime;
    }

    public float getBoosterLevel() {
        return boosterLevel;
    }
}
