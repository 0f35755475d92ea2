/*
 * Shows a popup confirming daily challenge rewards and reports those rewards when it is dismissed.
 * populateViewHolder shows each non-empty gem, coin and ticket count and wires both the close icon
 * and the positive button to onClosePopup. onClosePopup removes the card and passes the three
 * counts to updateDailyChallengeRewards, with "0" in place of any missing value. The picasso field
 * is filled by the members injector, not by the constructor.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import app.events.RewardsConfig;

public class DailyChallengeRewardClaimPopup extends PopupNotification<DailyChallengeRewardClaimPopup.ViewHolder> {

    /**
     * Starts empty and is replaced on each bind by the text already in the layout's title view.
     */
    private String title;
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private RewardsConfig rewardsConfig;

    @Inject Picasso picasso;

    public DailyChallengeRewardClaimPopup(PopupNotificationsListHandler popupNotificationsListHandler, RewardsConfig rewardsConfig) {
        title = "";
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.rewardsConfig = rewardsConfig;
    }

    @Override
    public void onClosePopup() {
        // Uses removeCard rather than removeCardAndTrack, and removes the card before the rewards
        // are reported.
        popupNotificationsListHandler.removeCard(this);

        // Each count falls back to "0" when the config is null or the value is null or empty; for
        // example gems "5", coins null and tickets "" are reported as ("5", "0", "0"). Note the
        // argument order: gems, coins, tickets.
        String coins = "0";
        if (rewardsConfig != null && rewardsConfig.getQuizcoins() != null && !rewardsConfig.getQuizcoins().isEmpty()) coins = rewardsConfig.getQuizcoins();

        String gems = "0";
        if (rewardsConfig != null && rewardsConfig.getGems() != null && !rewardsConfig.getGems().isEmpty()) gems = rewardsConfig.getGems();

        String tickets = "0";
        if (rewardsConfig != null && rewardsConfig.getTickets() != null && !rewardsConfig.getTickets().isEmpty()) tickets = rewardsConfig.getTickets();

        popupNotificationsListHandler.updateDailyChallengeRewards(gems, coins, tickets);
    }

    @Override
    void populateViewHolder(Picasso picasso, final ViewHolder holder, int position) {
        title = holder.title.getText().toString();
        // Fixed at 16 sp on every bind, regardless of the layout's own size.
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        showRewards(holder);
        // The close icon and the positive button do the same thing, so both dismiss the popup and
        // report the rewards.
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });

        setAcceptButtonListener(holder);
    }

    private void setAcceptButtonListener(ViewHolder holder) {
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClosePopup();
            }
        });
    }

    private void showRewards(final ViewHolder holder) {
        // All counts are hidden first; a null config leaves them all hidden, and each count is
        // shown only if it is non-empty.
        holder.coinCount.setVisibility(View.GONE);
        holder.gemCount.setVisibility(View.GONE);
        holder.ticketCount.setVisibility(View.GONE);
        if (rewardsConfig == null) {
            return;
        }
        updateRewards(holder.gemCount, rewardsConfig.getGems());
        updateRewards(holder.coinCount, rewardsConfig.getQuizcoins());
        updateRewards(holder.ticketCount, rewardsConfig.getTickets());

    }

    private static void updateRewards(TextView rewardTextView, String rewardCount) {
        if (rewardCount != null && !rewardCount.isEmpty()) {
            rewardTextView.setVisibility(View.VISIBLE);
            rewardTextView.setText(rewardCount);
        }
    }

    @Override
    int getViewHolderType() {
        // Layout type number for this popup; the daily challenge card uses 30.
        return 31;
    }

    /**
     * The positive button is looked up as a GothamTextView rather than a Button; the casts fail if
     * the layout uses other view classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GothamTextView title;
        GothamTextView coinCount;
        GothamTextView gemCount;
        GothamTextView ticketCount;
        GothamTextView positiveButton;
        TintableImageView closeButton;

        public ViewHolder(View v) {
            super(v);
            title = (GothamTextView) v.findViewById(R.id.challenge_title);
            closeButton = (TintableImageView) v.findViewById(R.id.challenge_reward_claim_close_btn);
            coinCount = (GothamTextView) v.findViewById(R.id.coin_reward_count);
            gemCount = (GothamTextView) v.findViewById(R.id.gems_reward_count);
            ticketCount = (GothamTextView) v.findViewById(R.id.ticket_reward_count);
            positiveButton = (GothamTextView) v.findViewById(R.id.challenge_reward_claim_popup_positive_button);
        }
    }
}
