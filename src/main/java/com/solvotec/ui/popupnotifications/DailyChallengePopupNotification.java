/*
 * Renders one daily challenge card in the popup notification list and closes it when the user
 * acts. The constructor captures all display data and collaborators, and populateViewHolder binds
 * them into a recycled ViewHolder through a fixed sequence of helpers. Labels come from
 * TranslationHandler keys, the picture is loaded by Picasso after imgixHandler rewrites its URL,
 * and reward counts come from RewardsConfig. The close icon and the action button both end in
 * onClosePopup, which asks the list handler to remove and track this card. When a topic slug is
 * present, the action button first passes topicSlug and the challenge type to the card handler.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.card.dailychallenges.BaseDailyChallengeCardHandler;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.imgfilter.GreyscaleTransformation;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import app.events.ChallengeType;
import app.events.RewardsConfig;

public class DailyChallengePopupNotification extends PopupNotification<DailyChallengePopupNotification.ViewHolder> {
    private final String dailyChallengeTitle;
    private final String dailyChallengeMessage;
    private final String dailyChallengePictureUrl;
    /**
     * Used twice: the card handler fills the progress indicator with it, and it is the format
     * argument of the completed-progress string; no range check is made here.
     */
    private final int progress;
    private final RewardsConfig rewardsConfig;
    /**
     * When true, the picture is loaded in greyscale with a greyscale placeholder instead of a
     * coloured one.
     */
    private final boolean rewardClaimed;
    private final ChallengeType dailyChallengeType;
    /**
     * Null or empty means the card cannot redirect: the action button reads as OK and only closes
     * the popup.
     */
    private final String topicSlug;
    private Router router;
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final BaseDailyChallengeCardHandler baseDailyChallengeCardHandler;
    private final TranslationHandler translationHandler;
    private final ImgixHandler imgixHandler;
    private Bundler bundler;

    public DailyChallengePopupNotification(Router router, Bundler bundler, PopupNotificationsListHandler popupNotificationsListHandler,
                                           BaseDailyChallengeCardHandler baseDailyChallengeCardHandler,
                                           TranslationHandler translationHandler, ImgixHandler imgixHandler, String dailyChallengeTitle,
                                           String dailyChallengeMessage, String dailyChallengePictureUrl, int progress,
                                           RewardsConfig rewardsConfig, boolean rewardClaimed, ChallengeType dailyChallengeType, String topicSlug) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.baseDailyChallengeCardHandler = baseDailyChallengeCardHandler;
        this.imgixHandler = imgixHandler;
        this.dailyChallengeTitle = dailyChallengeTitle;
        this.dailyChallengeMessage = dailyChallengeMessage;
        this.dailyChallengePictureUrl = dailyChallengePictureUrl;
        this.progress = progress;
        this.rewardsConfig = rewardsConfig;
        this.rewardClaimed = rewardClaimed;
        this.dailyChallengeType = dailyChallengeType;
        this.topicSlug = topicSlug;
        this.router = router;
        this.bundler = bundler;
    }

    /**
     * Holders are recycled, so every view is written again on each bind; showRewards hides all
     * three counts before showing any, so a reused holder keeps no counts from an earlier card.
     */
    @Override
    public void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {
        showDailyChallengeLabel(holder);
        showDailyChallengeTitle(holder);
        showDailyChallengeMessage(holder);
        showDailyChallengePicture(picasso, holder);
        showProgress(holder);
        setCloseButtonListener(holder);
        showRewards(holder);
        setTextAndClickListenerForGotoButton(holder);
    }

    private void showDailyChallengeLabel(ViewHolder holder) {
        // The translated label is upper-cased with the default locale before display.
        holder.dailyChallengeLabel.setText(translationHandler.translate("[[daily-challenges.challenge]]").toString().toUpperCase());
    }

    @Override
    public void onClosePopup() {
        // Reached from both the close icon and the action button, so either path removes the card
        // through the same handler call.
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    /**
     * Three cases: with a slug and a topic streak or topic games type the button says play and may
     * show an energy cost; with a slug and any other type it says go to topic; with no slug it
     * says OK, and both of these last cases hide the energy view.
     */
    private void setTextAndClickListenerForGotoButton(ViewHolder holder) {
        if (canRedirectToTopic() && (ChallengeType.SP_TOPIC_STREAK.equals(dailyChallengeType) || ChallengeType.WIN_TOPIC_GAMES
                .equals(dailyChallengeType))) {
            holder.gotoTopic.setTitleText(translationHandler.translate("[[feed-item.play]]").toString());
            // The energy cost is shown only when the handler reports a value above zero.
            if (baseDailyChallengeCardHandler.getChargeEnergy() > 0) {
                holder.gotoTopic.setUpAndShowEnergyView(baseDailyChallengeCardHandler.getChargeEnergy());
            }
        } else if (canRedirectToTopic()) {
            holder.gotoTopic.setTitleText(translationHandler.translate("[[popup-scene.gototopic]]").toString());
            holder.gotoTopic.hideEnergyView();
        } else {
            holder.gotoTopic.setTitleText(translationHandler.translate("[[game-ended-scene.ok]]").toString());
            holder.gotoTopic.hideEnergyView();
        }

        holder.gotoTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // topicSlug is final, so this check gives the same answer that picked the button
                // label; the popup closes whether or not a redirect happened.
                if (canRedirectToTopic()) {
                    baseDailyChallengeCardHandler.gotoTopicClicked(topicSlug, dailyChallengeType);
                }
                onClosePopup();
            }
        });
    }

    private boolean canRedirectToTopic() {
        // For example, null and "" both give false, while any non-empty slug gives true.
        return null != topicSlug && !topicSlug.isEmpty();
    }

    private void showDailyChallengePicture(Picasso picasso, ViewHolder holder) {
        // The rewritten URL is read with isEmpty, so modifyUrl must not return null here.
        String challengeImgixUrl = imgixHandler.modifyUrl(dailyChallengePictureUrl, ImgixImageTarget.DAILY_CHALLENGE_MEDIUM);
        // 50 dp converted to pixels for RoundedTransformation; for example a density of 2.0 gives
        // 100.
        int widthAndHeight = (int) (50 * holder.itemView.getContext().getResources().getDisplayMetrics().density);
        if (challengeImgixUrl.isEmpty()) {
            // Cancelling stops a pending load from an earlier bind of this recycled holder from
            // later replacing the placeholder.
            picasso.cancelRequest(holder.dailyChallengePicture);
            holder.dailyChallengePicture.setImageDrawable(createGrayscalePlaceholder(holder.itemView.getContext()));
        } else if (rewardClaimed) {
            picasso
                .load(challengeImgixUrl)
                .placeholder(createGrayscalePlaceholder(holder.itemView.getContext()))
                .transform(new GreyscaleTransformation(holder.itemView.getContext()))
                .transform(new RoundedTransformation(widthAndHeight, 0))
                .into(holder.dailyChallengePicture);
        } else {
            picasso
                .load(challengeImgixUrl)
                .placeholder(createRandomColorPlaceholder(holder.itemView.getContext()))
                .transform(new RoundedTransformation(widthAndHeight, 0))
                .into(holder.dailyChallengePicture);
        }
    }

    @NonNull
    private Drawable createRandomColorPlaceholder(Context context) {
        return new RandomColorDrawable(context, .5f, System.currentTimeMillis());
    }

    @NonNull
    private Drawable createGrayscalePlaceholder(Context context) {
        return new RandomColorDrawable(context, .5f, 0, Color.WHITE, System.currentTimeMillis(), true);
    }

    private void showDailyChallengeTitle(ViewHolder holder) {
        holder.dailyChallengeTitle.setText(dailyChallengeTitle);
    }

    private void showDailyChallengeMessage(ViewHolder holder) {
        holder.dailyChallengeMessage.setText(dailyChallengeMessage);
    }

    private void showProgress(ViewHolder holder) {
        // The card handler draws the indicator, and the same value is formatted into the
        // percentage text below it.
        baseDailyChallengeCardHandler.setProgress(holder.progressBar, progress);
        holder.progressPercentage.setText(translationHandler.translate(R.string.achievement_progress_completed, progress));
        // Visibility is set on every bind, so a holder never keeps an earlier card's hidden state.
        holder.progressPercentage.setVisibility(View.VISIBLE);
    }

    private void showRewards(final ViewHolder holder) {
        holder.coinReward.setVisibility(View.GONE);
        holder.gemsReward.setVisibility(View.GONE);
        holder.ticketsReward.setVisibility(View.GONE);
        // A null config leaves all three counts hidden.
        if (rewardsConfig == null) {
            return;
        }
        updateRewards(holder.gemsReward, rewardsConfig.getGems());
        updateRewards(holder.coinReward, rewardsConfig.getQuizcoins());
        updateRewards(holder.ticketsReward, rewardsConfig.getTickets());
    }

    private static void updateRewards(TextView rewardTextView, String rewardCount) {
        // A count is shown only when it is non-null and non-empty; the text is displayed as given
        // and never parsed as a number.
        if (rewardCount != null && !rewardCount.isEmpty()) {
            rewardTextView.setVisibility(View.VISIBLE);
            rewardTextView.setText(String.valueOf(rewardCount));
        }
    }

    @Override
    int getViewHolderType() {
        // This type number selects the layout for this card; the reward-claim popup in this
        // package uses 31.
        return 30;
    }

    /**
     * Looks up every child view once when the holder is created; the title, message, picture and
     * progress views reuse achievement_* ids, and a layout with different view classes would fail
     * on the casts.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dailyChallengeLabel;
        TextView dailyChallengeTitle;
        TextView dailyChallengeMessage;
        ImageView dailyChallengePicture;
        ImageView closeButton;
        TextView progressPercentage;
        ProgressIndicator progressBar;
        TextView coinReward;
        TextView gemsReward;
        TextView ticketsReward;
        SolvoTecButtonWithCharge gotoTopic;

        public ViewHolder(View v) {
            super(v);
            dailyChallengeLabel = (TextView) v.findViewById(R.id.daily_challenge_label);
            dailyChallengeTitle = (TextView) v.findViewById(R.id.achievement_title);
            dailyChallengeMessage = (TextView) v.findViewById(R.id.achievement_message);
            dailyChallengePicture = (ImageView) v.findViewById(R.id.achievement_image);
            closeButton = (ImageView) v.findViewById(R.id.close_btn);
            progressPercentage = (TextView) v.findViewById(R.id.achievement_progress_percentage);
            progressBar = (ProgressIndicator) v.findViewById(R.id.achievement_progress_bar);
            coinReward = (TextView) v.findViewById(R.id.coin_reward_count);
            gemsReward = (TextView) v.findViewById(R.id.gems_reward_count);
            ticketsReward = (TextView) v.findViewById(R.id.ticket_reward_count);
            gotoTopic = (SolvoTecButtonWithCharge) v.findViewById(R.id.goto_topic);
        }
    }
}
