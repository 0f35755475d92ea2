/*
 * Shows the login calendar scene. setupView reads a saved daily reward response as JSON from
 * private shared preferences and takes its consecutive-day count. It then builds a
 * DailyBonusRecyclerViewAdapter with that count and shows it in a four-column grid. The handler
 * field is filled by member injection, not by this class.
 */
package com.solvotec.ui.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.solvotec.service.model.dailyreward.api.response.DailyRewardResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

public class LoginCalendarScene extends BaseFragment implements IRoutable {

    /**
     * Package-private so the inject adapter can assign it directly.
     */
    @Inject
    LoginCalendarHandler handler;
    DailyBonusRecyclerViewAdapter dailyBonusRecyclerViewAdapter;
    private RecyclerView dailyBonusRecyclerView;
    private static final String PREFERENCE_NAME = "solvotec-2.0";
    private long consecutiveDayCount;

    /**
     * The no-argument constructor lets the inject adapter create the fragment; it passes the scene
     * layout to BaseFragment.
     */
    public LoginCalendarScene() {
        super(R.layout.scene_login_calendar);
    }

    @Override
    protected void setupView(final View view) {
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String json = sharedPreferences.getString("REWARD_RESPONSE", "");
            final Gson gson = new Gson();
            DailyRewardResponse response = gson.fromJson(json, DailyRewardResponse.class);
            // If parsing yields no response, consecutiveDayCount keeps its default 0, so the grid
            // starts with "Today" at position 0.
            if (response != null) {
                consecutiveDayCount = response.consecutiveDays;
            }
        }
        dailyBonusRecyclerViewAdapter = new DailyBonusRecyclerViewAdapter(view.getContext(), consecutiveDayCount);
        dailyBonusRecyclerView = (RecyclerView)view.findViewById(R.id.daily_bonus_recycler_view);
        // Four columns, so the default eight-item grid for a zero streak... fills two rows of four
        // cells.
        dailyBonusRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        dailyBonusRecyclerView.setAdapter(dailyBonusRecyclerViewAdapter);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

}
