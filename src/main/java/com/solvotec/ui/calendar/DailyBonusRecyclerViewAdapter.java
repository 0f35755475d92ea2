/*
 * Fills a grid with one cell per login-bonus day and styles each cell by comparing its position
 * with consecutiveDayCount. Positions below the count get a tick, the position equal to it becomes
 * the green "Today" cell, and positions above it get a white background with black text. Every
 * cell also shows an XP booster multiplier that rises with position up to a cap. The item count
 * extends the list a fixed number of days past the streak.
 */
package com.solvotec.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;

public class DailyBonusRecyclerViewAdapter extends RecyclerView.Adapter<DailyBonusRecyclerViewAdapter.ViewHolder> {
    /**
     * With getItemCount this gives today plus four future days; a count of 3 yields 8 cells: 0 to
     * 2 ticked, 3 today, 4 to 7 future.
     */
    private static int FUTURE_DAY_COUNT = 5;
    private final Context context;
    private final long consecutiveDayCount;

    public DailyBonusRecyclerViewAdapter(final Context context, final long consecutiveDayCount) {
        this.context = context;
        this.consecutiveDayCount = consecutiveDayCount;
    }

    @Override
    public DailyBonusRecyclerViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.popup_login_bonus, parent, false);

        return new DailyBonusRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DailyBonusRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.dayCount.setText("DAY " + (1 + position));
        // One-based label, so position 0 reads "Day 1"; the today branch below may replace it.
        viewHolder.dayCount.setText(String.format("%s %d", "Day", position + 1));
        // Exactly one of the past, today or future cases applies, because position is compared
        // with the same count each time.
        if (position > consecutiveDayCount) {
            viewHolder.dayCount.setTextColor(Color.BLACK);
            viewHolder.dayCountBg.setBackground(
                    viewHolder.dayCount.getContext().getResources().getDrawable(R.drawable.rounded_background_white_low_radius));
        } else if (position < consecutiveDayCount) {
            viewHolder.rewardTick.setVisibility(View.VISIBLE);
        }
        if (position == consecutiveDayCount) {
            viewHolder.dayCount.setText("Today");
            viewHolder.dayCountBg.setBackground(
                    viewHolder.dayCount.getContext().getResources().getDrawable(R.drawable.rounded_background_green_low_radius));
            viewHolder.imageBg.setBackground(
                    viewHolder.dayCount.getContext().getResources().getDrawable(R.drawable.rounded_background_green_low_radius));
        }
        // Adds 0.2 per day from 1.0, so position 3 shows "1.6 x XP Booster" and position 5 shows
        // 2.0; later positions stay at 2.0.
        if (position < 6) {
            viewHolder.bonusDesc.setText(String.format("%.1f %s", 1 + 0.2 * position, "x XP Booster"));
        } else {
            viewHolder.bonusDesc.setText(String.format("%.1f %s", 2.0, "x XP Booster"));
        }
    }

    @Override
    public int getItemCount() {
        // The long streak is cast to int after adding the future days.
        return (int)(consecutiveDayCount + FUTURE_DAY_COUNT);
    }

    /**
     * Caches the child views of one popup_login_bonus cell so binding skips repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        GothamTextView dayCount;
        LinearLayout dayCountBg;
        ImageView progressSegment;
        ImageView rewardTick;
        LinearLayout imageBg;
        TextView bonusDesc;

        public ViewHolder(final View itemView) {
            super(itemView);
            dayCount = (GothamTextView) itemView.findViewById(R.id.day_count);
            dayCountBg = (LinearLayout) itemView.findViewById(R.id.day_count_bg);
            progressSegment = (ImageView) itemView.findViewById(R.id.daily_reward_icon);
            rewardTick = (ImageView) itemView.findViewById(R.id.daily_reward_tick);
            imageBg = (LinearLayout) itemView.findViewById(R.id.image_bg);
            bonusDesc = (TextView) itemView.findViewById(R.id.day_xp);
        }
    }
}
