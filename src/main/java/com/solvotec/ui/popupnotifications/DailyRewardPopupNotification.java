/*
 * Shows a daily-reward card with a six-day window of consecutive login days, each day's XP
 * multiplier, ticks on past days and a highlighted "today" slot. The card is built either from a
 * reward response passed to the constructor, or without one, in which case populateViewHolder
 * loads the last response stored as JSON in shared preferences. Each populate pass computes the
 * day window, writes the current reward back to preferences and wires both buttons to
 * onClosePopup. onClosePopup tracks the tap with the day count, removes the card and notifies the
 * optional dismiss listener.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvotec.service.model.dailyreward.api.response.DailyRewardResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.dailyreward.DailyRewardType;
import com.squareup.picasso.Picasso;

public class DailyRewardPopupNotification extends PopupNotification<DailyRewardPopupNotification.ViewHolder> {
    /**
     * Sizes every per-day array in ViewHolder and the window in setProgress. ViewHolder fills
     * exactly six slots, and rewardPreview has six entries, so a different value needs matching
     * layout ids and drawables.
     */
    private final static int DAYS_PER_POPUP = 6;
    /**
     * The read in populateViewHolder and the write in saveConsecutiveDays both use this file and
     * the "REWARD_RESPONSE" key, so the two must stay the same.
     */
    private static final String PREFERENCE_NAME = "solvotec-2.0";
    /**
     * Set to true only by the second constructor. It makes populateViewHolder load the reward from
     * preferences instead of using a constructor argument.
     */
    private boolean fromCache = false;

    private DailyRewardType dailyRewardType;
    private PopupNotificationsListHandler popupNotificationsListHandler;
    private TranslationHandler translationHandler;
    private DailyRewardResponse reward;
    private double boostLevel;
    private int consecutiveDays;
    private DismissListener popUpdismissListener;

    /**
     * The close and OK buttons share this one listener, so either button closes the popup and
     * tracks the tap in the same way.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClosePopup();
        }
    };

    /**
     * Reads reward's fields at once, so reward must be non-null. Consecutive days are clamped to
     * at least 1, so a zero or negative server value still shows as day 1.
     */
    public DailyRewardPopupNotification(DailyRewardType dailyRewardType, PopupNotificationsListHandler popupNotificationsListHandler, TranslationHandler translationHandler, DailyRewardResponse reward, DismissListener dismissListener) {
        this.dailyRewardType = dailyRewardType;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;

        boostLevel = reward.boosterLevel;
        consecutiveDays = reward.consecutiveDays > 0 ? reward.consecutiveDays : 1;
        this.reward = reward;
        popUpdismissListener = dismissListener;
    }
    /**
     * dailyRewardType and reward stay null, and consecutiveDays stays 0, until populateViewHolder
     * restores a stored response. If nothing can be restored, boostLevel stays 1, the summary
     * shows "1.0x XP Booster", and setProgress clamps the day to 1.
     */
    public DailyRewardPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, TranslationHandler translationHandler, DismissListener dismissListener) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        boostLevel = 1;
        fromCache = true;
        popUpdismissListener = dismissListener;
    }

    @Override
    void populateViewHolder(Picasso picasso, final ViewHolder holder, int actionToComeFromServer) {
        // The restore happens here rather than in the constructor because a Context is first
        // available through the bound views.
        if (fromCache) {
            SharedPreferences pref = holder.okButton.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            if (null != pref) {
                String responseString = pref.getString("REWARD_RESPONSE", "");
                // If parsing yields null, the fields keep their earlier values and the card shows
                // the defaults.
                DailyRewardResponse response = new Gson().fromJson(responseString, DailyRewardResponse.class);
                if (null != response) {
                    reward = response;
                    boostLevel = reward.boosterLevel;
                    consecutiveDays = reward.consecutiveDays > 0 ? reward.consecutiveDays : 1;
                }
            }
        }

        showDescription(holder);
        setProgress(holder);
        // Stores the whole reward as JSON, not only the day count, so that a later cache-built
        // instance can restore it. Nothing is written while reward is null.
        saveConsecutiveDays(holder);
        setCloseButtonListener(holder);
        setOkButtonListener(holder);
    }

    private void saveConsecutiveDays(ViewHolder holder) {
        //save the reward response in preferences for future access
        SharedPreferences pref = holder.okButton.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (null != pref && null != reward) {
            Gson gson = new Gson();
            String storedString = gson.toJson(reward);
            pref.edit().putString("REWARD_RESPONSE", storedString).apply();
        }
    }

    @Override
    int getViewHolderType() {
        // Identifies this card's ViewHolder type to the list. The other cards here return 34 and
        // 19.
        return 6;
    }

    @Override
    public void onClosePopup() {
        // The first argument is empty and the second is the clamped day count as a decimal string,
        // for example "4". Removal always happens, and the listener is notified only if one was
        // given.
        popupNotificationsListHandler.trackTap("", String.format("%d", consecutiveDays));
        popupNotificationsListHandler.removeCardAndTrack(this);
        if (null != popUpdismissListener) {
            popUpdismissListener.onClose();
        }
    }

    private void setCloseButtonListener(final ViewHolder holder) {
        holder.closeButton.setOnClickListener(dismissListener);
    }

    private void setOkButtonListener(final ViewHolder holder) {
        holder.okButton.setOnClickListener(dismissListener);
    }

    private void showDescription(ViewHolder holder) {
        // The fitter is not kept, so it acts only through its constructor. No text is set here, so
        // the title keeps its layout text.
        new TextViewFitter(holder.title);

    }


    /**
     * Labels six slots with the days of the current window and marks today. Example: with 8 days,
     * 8 % 6 = 2, so offset is 0, cycle is 1, the window covers days 7 to 12, and today is slot 1.
     */
    private void setProgress(ViewHolder holder) {
        consecutiveDays = consecutiveDays > 0 ? consecutiveDays : 1;
        // Keeps a multiple of six as the last slot of its own window. Example: with 6 days, offset
        // 1 gives cycle 0 and days 1 to 6 with today in slot 5. Without the offset, the window
        // would be days 7 to 12 and today's slot would be -1.
        int offset = ((consecutiveDays % DAYS_PER_POPUP) == 0) ? 1 : 0;
        int cycle = (consecutiveDays / DAYS_PER_POPUP) - offset;
        int dayStart = cycle * DAYS_PER_POPUP + 1;
        int dayEnd = (cycle + 1) * DAYS_PER_POPUP;

        // Today's index in the arrays, always 0 to 5. It is computed before the loop advances
        // dayStart.
        int progressPosition = consecutiveDays - dayStart;
        int listPosition = 0;
        for (; dayStart <= dayEnd; dayStart++) {
            holder.dayCount[listPosition].setText(String.format("%s %d", translationHandler.translate("[[daily-reward.day]]"), dayStart));
            // Future days get black text on a white background and past days get a tick. Today
            // matches neither branch and is styled after the loop.
            if (dayStart > consecutiveDays) {
                holder.dayCount[listPosition].setTextColor(Color.BLACK);
                holder.dayCountBg[listPosition].setBackground(holder.okButton.getContext().getResources().getDrawable(R.drawable.rounded_background_white_low_radius));
            } else if (dayStart < consecutiveDays)
                holder.rewardTick[listPosition].setVisibility(View.VISIBLE);


            // The multiplier reaches 2 on day 6 (5 * 0.2 + 1) and stays 2 after that, so only
            // those slots switch to the reward_2 image.
            if (getBoosterMultipyer(dayStart) >= 2)
                holder.progressSegment[listPosition].setImageResource(R.drawable.reward_2);

            // Plain double-to-string concatenation: day 1 gives "1.0x XP" and day 9 gives "2.0x
            // XP".
            String boosterValue = getBoosterMultipyer(dayStart) + "x XP";
            holder.boosterPercentage[listPosition].setText(boosterValue);

            listPosition++;
        }

        // Replaces the "Day N" label written in the loop with the translated "today" text, and
        // greens both the label and image backgrounds.
        holder.dayCount[progressPosition].setText(translationHandler.translate("[[daily-reward.today]]"));
        holder.dayCountBg[progressPosition].setBackground(holder.okButton.getContext().getResources().getDrawable(R.drawable.rounded_background_green_low_radius));
        holder.imageBg[progressPosition].setBackground(holder.okButton.getContext().getResources().getDrawable(R.drawable.rounded_background_green_low_radius));
        // Subtracting 1 and adding it back leaves boostLevel itself. For example, 1.5 is shown as
        // "1.5x XP Booster", rounded to one decimal in the default locale.
        double boostLevelDecimalPercentage = getBoostLevelDecimalPercentage();
        boostLevelDecimalPercentage += 1.;

        String newStringIfPresent = String.format("%.1f%s", boostLevelDecimalPercentage, "x XP Booster");
        holder.bonusDesc.setText(newStringIfPresent);

        //preview image for the current day, the last one from the final day of the cycle on
        if (consecutiveDays < DAYS_PER_POPUP)
            holder.bonusImage.setImageResource(rewardPreview[consecutiveDays - 1]);
        else
            holder.bonusImage.setImageResource(rewardPreview[DAYS_PER_POPUP - 1]);


    }

    /**
     * Days 1 to 6 rise by 0.2 per day from 1.0 to 2.0, and later days are capped at 2. The 6 here
     * is a literal and does not follow DAYS_PER_POPUP.
     */
    private double getBoosterMultipyer(int day) {
        double booster = 0;
        if (day <= 6) {
            day = day - 1;
            booster = (day * .2) + 1;
        } else {
            booster = 2;
        }

        return booster;
    }

    /**
     * Indexed by min(consecutiveDays, 6) - 1, so day 1 maps to the first entry and day 6 or later
     * to the last. It is initialised with the instance even though it is declared after the
     * methods.
     */
    private int[] rewardPreview = {R.drawable.reward_1, R.drawable.reward_12, R.drawable.reward_14, R.drawable.reward_16, R.drawable.reward_18, R.drawable.reward_2};

    /**
     * Returns the clamped value after construction or setProgress. A cache-built instance returns
     * 0 until it has been populated.
     */
    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public double getBoostLevel() {
        return boostLevel;
    }

    private double getBoostLevelDecimalPercentage() {
        return boostLevel - 1;
    }

    public DailyRewardType getDailyRewardType() {
        return dailyRewardType;
    }


    /**
     * Each array holds one view per day slot, and index i is bound to the layout ids ending in i +
     * 1. setProgress addresses these arrays with its slot position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView bonusImage;
        /**
         * The arrays are sized by DAYS_PER_POPUP, but the constructor fills exactly six entries.
         */
        GothamTextView[] dayCount = new GothamTextView[DAYS_PER_POPUP];
        GothamTextView[] boosterPercentage = new GothamTextView[DAYS_PER_POPUP];
        ImageView[] rewardTick = new ImageView[DAYS_PER_POPUP];
        LinearLayout[] dayCountBg = new LinearLayout[DAYS_PER_POPUP];
        LinearLayout[] imageBg = new LinearLayout[DAYS_PER_POPUP];
        ImageView[] progressSegment = new ImageView[DAYS_PER_POPUP];
        TextView bonusDesc;
        /**
         * Besides being clicked, okButton serves as the Context source for preferences and
         * drawables in the outer class.
         */
        View okButton;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.daily_reward_title);
            bonusImage = (ImageView) itemView.findViewById(R.id.daly_bonus);
            bonusDesc = (TextView) itemView.findViewById(R.id.daily_bonus_desc);
            dayCount[0] = (GothamTextView) itemView.findViewById(R.id.day_count_1);
            dayCount[1] = (GothamTextView) itemView.findViewById(R.id.day_count_2);
            dayCount[2] = (GothamTextView) itemView.findViewById(R.id.day_count_3);
            dayCount[3] = (GothamTextView) itemView.findViewById(R.id.day_count_4);
            dayCount[4] = (GothamTextView) itemView.findViewById(R.id.day_count_5);
            dayCount[5] = (GothamTextView) itemView.findViewById(R.id.day_count_6);
            boosterPercentage[0] = (GothamTextView) itemView.findViewById(R.id.day_1_xp);
            boosterPercentage[1] = (GothamTextView) itemView.findViewById(R.id.day_2_xp);
            boosterPercentage[2] = (GothamTextView) itemView.findViewById(R.id.day_3_xp);
            boosterPercentage[3] = (GothamTextView) itemView.findViewById(R.id.day_4_xp);
            boosterPercentage[4] = (GothamTextView) itemView.findViewById(R.id.day_5_xp);
            boosterPercentage[5] = (GothamTextView) itemView.findViewById(R.id.day_6_xp);
            dayCountBg[0] = (LinearLayout) itemView.findViewById(R.id.day_count_bg_1);
            dayCountBg[1] = (LinearLayout) itemView.findViewById(R.id.day_count_bg_2);
            dayCountBg[2] = (LinearLayout) itemView.findViewById(R.id.day_count_bg_3);
            dayCountBg[3] = (LinearLayout) itemView.findViewById(R.id.day_count_bg_4);
            dayCountBg[4] = (LinearLayout) itemView.findViewById(R.id.day_count_bg_5);
            dayCountBg[5] = (LinearLayout) itemView.findViewById(R.id.day_count_bg_6);
            progressSegment[0] = (ImageView) itemView.findViewById(R.id.daily_reward_icon_one);
            progressSegment[1] = (ImageView) itemView.findViewById(R.id.daily_reward_icon_two);
            progressSegment[2] = (ImageView) itemView.findViewById(R.id.daily_reward_icon_three);
            progressSegment[3] = (ImageView) itemView.findViewById(R.id.daily_reward_icon_four);
            progressSegment[4] = (ImageView) itemView.findViewById(R.id.daily_reward_icon_five);
            progressSegment[5] = (ImageView) itemView.findViewById(R.id.daily_reward_icon_six);
            rewardTick[0] = (ImageView) itemView.findViewById(R.id.daily_reward_tick_1);
            rewardTick[1] = (ImageView) itemView.findViewById(R.id.daily_reward_tick_2);
            rewardTick[2] = (ImageView) itemView.findViewById(R.id.daily_reward_tick_3);
            rewardTick[3] = (ImageView) itemView.findViewById(R.id.daily_reward_tick_4);
            rewardTick[4] = (ImageView) itemView.findViewById(R.id.daily_reward_tick_5);
            rewardTick[5] = (ImageView) itemView.findViewById(R.id.daily_reward_tick_6);
            imageBg[0] = (LinearLayout) itemView.findViewById(R.id.image_bg_1);
            imageBg[1] = (LinearLayout) itemView.findViewById(R.id.image_bg_2);
            imageBg[2] = (LinearLayout) itemView.findViewById(R.id.image_bg_3);
            imageBg[3] = (LinearLayout) itemView.findViewById(R.id.image_bg_4);
            imageBg[4] = (LinearLayout) itemView.findViewById(R.id.image_bg_5);
            imageBg[5] = (LinearLayout) itemView.findViewById(R.id.image_bg_6);
            okButton = itemView.findViewById(R.id.daily_reward_ok);
            closeButton = (ImageView) itemView.findViewById(R.id.close_btn);


        }
    }

    /**
     * this interface is implemented to get the results once the daily reward dialog is being dismissed
     */
    public interface DismissListener {
        /**
         * Called from onClosePopup, after the card has been removed, whichever button was pressed.
         */
        public void onClose();
    }


}
