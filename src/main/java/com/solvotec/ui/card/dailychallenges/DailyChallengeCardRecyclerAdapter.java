/*
 * Binds daily-challenge items to tiles in a horizontal RecyclerView, and runs their countdowns and
 * reward buttons. onCreateViewHolder records the parent's context and a corner radius based on
 * screen density, which later binding and image loading use. onBindViewHolder sets the title and
 * icon, and tags the tile for clicks. onViewAttachedToWindow updates the status, progress and
 * reward state for active challenges. Each holder owns one CountDownTimer, which is cancelled when
 * the holder is detached or rebound to a new timer. Clicks are sent to the
 * BaseDailyChallengeCardHandler according to a ButtonType tag.
 */
package com.solvotec.ui.card.dailychallenges;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.R;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeDataUi;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.imgfilter.GreyscaleTransformation;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.events.ChallengeStatus;

public class DailyChallengeCardRecyclerAdapter extends RecyclerView.Adapter<DailyChallengeCardRecyclerAdapter.ViewHolder> implements View.OnClickListener {
    private static final String LOGTAG = DailyChallengeCardRecyclerAdapter.class.getSimpleName();
    private List<DailyChallengeDataUi> dataUis;
    private BaseDailyChallengeCardHandler dailyChallengeCardHandler;
    private TranslationHandler translationHandler;
    private Picasso picasso;
    private ImgixHandler imgixHandler;
    private TimeUtilities timeUtilities;
    private ServerTimeManager serverTimeManager;
    /**
     * Taken from the parent in onCreateViewHolder; title fonts, colours and placeholders depend on
     * it, so they work only after at least one holder has been created.
     */
    private Context context;
    /**
     * Corner radius in pixels for challenge icons.
     */
    private int dailyChallengeRadius;
    /**
     * The most recently bound holder; onClick uses it only to check that binding has happened.
     */
    private ViewHolder viewHolder;

    public DailyChallengeCardRecyclerAdapter(List<DailyChallengeDataUi> dataUis, BaseDailyChallengeCardHandler dailyChallengeCardHandler, TranslationHandler translationHandler, Picasso picasso, ImgixHandler imgixHandler, TimeUtilities timeUtilities, ServerTimeManager serverTimeManager) {
        this.dataUis = dataUis;
        this.dailyChallengeCardHandler = dailyChallengeCardHandler;
        this.translationHandler = translationHandler;
        this.picasso = picasso;
        this.imgixHandler = imgixHandler;
        this.timeUtilities = timeUtilities;
        this.serverTimeManager = serverTimeManager;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.widget_daily_challenge, parent, false);
        final float densityFactor = context.getResources().getDisplayMetrics().density;
        // 30 dp turned into pixels, for example density 2.0 gives 60 px, and truncated to an int.
        dailyChallengeRadius = (int) (30 * densityFactor);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final int position = holder.getAdapterPosition();
        // A holder detached from the adapter has no position, and reading the list would then
        // fail.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        final DailyChallengeDataUi dataUi = dataUis.get(position);
        // Only active challenges get the status line and progress; for other statuses these views
        // keep whatever they last showed.
        if (ChallengeStatus.ACTIVE.equals(dataUi.status)) {
            // A finished challenge shows a fixed "completed" label with a green outline instead of
            // a countdown.
            if (dataUi.isChallengeCompleted) {
                holder.timerLeft_status_textview.setVisibility(View.VISIBLE);
                holder.timerLeft_status_textview.setBackgroundResource(R.drawable.rectangle_green_stroke);
                updateStatusText(holder,translationHandler.translate("[[game-history-scene.completed]]").toString());
            } else {
                setTimeRemaining(holder, dataUi);
            }

            // Runs for both finished and running challenges, and picks between the reward layout
            // and the progress layout.
            updateProgressAndRewardStatus(holder, dataUi);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the countdown so it no longer writes to a holder that is off screen and may be
        // reused.
        if (holder.timeLeftCountDown != null) {
            holder.timeLeftCountDown.cancel();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        this.viewHolder = viewHolder;
        final DailyChallengeDataUi dataUi = dataUis.get(position);
        // The plain tag holds the button type and the keyed tag holds the item, and onClick reads
        // both of them.
        viewHolder.challengeCard.setTag(ButtonType.INFO);
        viewHolder.challengeCard.setTag(R.id.icon_dataui_key, dataUi);
        viewHolder.challengeCard.setOnClickListener(this);
        // Update title
        setTitleProperties(viewHolder.titleText, dataUi.title);
        viewHolder.titleText.setVisibility(View.VISIBLE);

        // Load icon image
        setAchievementPicture(
                picasso,
                viewHolder.iconImage,
                imgixHandler.modifyUrl(dataUi.iconURL, ImgixImageTarget.DAILY_CHALLENGE_MEDIUM),
                dataUi.isRewarded
        );
    }


    private void updateProgressAndRewardStatus(final ViewHolder holder, final DailyChallengeDataUi dailyChallengeDataUi) {

        // The reward layout and the progress layout are never visible together: a finished
        // challenge shows the reward, and an unfinished one shows progress.
        if (dailyChallengeDataUi.isChallengeCompleted) {
            holder.challengeRewardLayout.setVisibility(View.VISIBLE);
            holder.challengeProgressLayout.setVisibility(View.GONE);
            holder.rewardClaimBbutton.setVisibility(View.VISIBLE);

            // A claimed reward keeps its grey "claimed" label and has no click listener, so a tap
            // does nothing.
            if (dailyChallengeDataUi.isRewarded) {
                holder.rewardClaimBbutton.setClickable(true);
                holder.rewardClaimBbutton.setOnClickListener(null);
                holder.rewardClaimBbutton.setText(translationHandler.translate("[[daily-challenges.reward-claimed]]").toString());
                holder.rewardClaimBbutton.setBackgroundResource(R.drawable.rounded_background_gray);
            } else {
                holder.rewardClaimBbutton.setClickable(true);
                holder.rewardClaimBbutton.setOnClickListener(this);
                // The tags route a tap on this button to the CLAIM_REWARD branch of onClick, with
                // this item as data.
                holder.rewardClaimBbutton.setTag(ButtonType.CLAIM_REWARD);
                holder.rewardClaimBbutton.setTag(R.id.icon_dataui_key, dailyChallengeDataUi);
                holder.rewardClaimBbutton.setText(translationHandler.translate("[[popup-scene.ads-free-experience-success-button-text]]").toString());
                holder.rewardClaimBbutton.setBackgroundResource(R.drawable.rounded_background_red_low_radius_selector);
            }
        } else {
            holder.challengeRewardLayout.setVisibility(View.GONE);
            holder.challengeProgressLayout.setVisibility(View.VISIBLE);
            // The handler is asked for the progress value twice, once for the indicator and once
            // for the text; for example, a value of 40 becomes "40%".
            dailyChallengeCardHandler.setProgress(holder.challengeProgressIndicator, dailyChallengeCardHandler.getProgressValue(dailyChallengeDataUi));
            holder.challengeProgressText.setVisibility(View.VISIBLE);
            holder.challengeProgressText.setText(dailyChallengeCardHandler.getProgressValue(dailyChallengeDataUi) + "%");
        }
    }

    private void updateStatusText(ViewHolder holder, String message) {
        holder.timerLeft_status_textview.setText(message);
    }

    private void setTimeRemaining(final ViewHolder holder, final DailyChallengeDataUi dailyChallengeDataUi) {

        // Holders are reused, so any running timer is stopped first; otherwise two timers would
        // write to the same label.
        if (holder.timeLeftCountDown != null) {
            holder.timeLeftCountDown.cancel();
        }

        // The remaining time is passed to CountDownTimer as milliseconds; for example, an end time
        // 90,500 ms after the server's current time starts a 90,500 ms timer.
        final long newChallengeDuration = dailyChallengeDataUi.endTime - serverTimeManager.getCurrentTime();
        if(newChallengeDuration > 0) {
            holder.timerLeft_status_textview.setVisibility(View.VISIBLE);
            holder.timerLeft_status_textview.setBackgroundResource(R.drawable.rectangle_transparant);
            // Ticks every millisecond, so the label is rewritten very often even though it only
            // shows whole seconds.
            holder.timeLeftCountDown = new CountDownTimer(newChallengeDuration, 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction: 90,500 ms left becomes 90 seconds.
                    int timeleft = (int) (millisUntilFinished / 1000);
                    updateStatusText(holder,timeUtilities.getTimeAsStringUpWithMinutesOrHours(timeleft));
                }

                @Override
                public void onFinish() {
                    updateStatusText(holder,translationHandler.translate("[[daily-challenges.expired]]").toString());
                }
            };

            holder.timeLeftCountDown.start();
        } else {
            // A deadline that has already passed hides the timer label instead of starting a
            // countdown.
            holder.timerLeft_status_textview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataUis.size();
    }

    private void setTitleProperties(GothamTextView titleView, String title) {
        final FontManager.FontName fontName = FontManager.FontName.GOTHAM_MEDIUM;
        titleView.setText(title);
        titleView.setTypeface(FontManager.getTypeface(context, fontName));
        titleView.setTextColor(context.getResources().getColor(R.color.black));
    }

    private enum ButtonType {
        INFO, CLAIM_REWARD
    }

    private Drawable createRandomColorPlaceholder() {
        return new RandomColorDrawable(context, 0.5f, System.currentTimeMillis());
    }

    private Drawable createGrayscalePlaceholder() {
        return new RandomColorDrawable(context, 0.5f, 0f, Color.WHITE, System.currentTimeMillis(), true);
    }

    /**
     * An empty URL gives only a placeholder drawable and no Picasso load. Otherwise the image is
     * loaded with a matching placeholder and rounded to dailyChallengeRadius.
     */
    private void setAchievementPicture(Picasso picasso, ImageView imageView, String url, boolean isUnlocked) {
        if (!isUnlocked) {
            if (url.isEmpty()) {
                imageView.setImageDrawable(createRandomColorPlaceholder());
            } else {
                picasso.load(url)
                        .placeholder(createRandomColorPlaceholder())
                        .transform(new RoundedTransformation(dailyChallengeRadius, 0))
                        .into(imageView);

            }
        } else {
            if (url.isEmpty()) {
                imageView.setImageDrawable(createGrayscalePlaceholder());
            } else {
                picasso.load(url)
                        .placeholder(createGrayscalePlaceholder())
                        .transform(new GreyscaleTransformation(context))
                        .transform(new RoundedTransformation(dailyChallengeRadius, 0))
                        .into(imageView);
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Until the first bind there is no holder, and a click does nothing.
        if (viewHolder != null) {
            ButtonType type = (ButtonType) v.getTag();
            // Views without these tags give null for both; a null type matches neither branch, and
            // the click is ignored.
            DailyChallengeDataUi dailyChallengeDataUi = (DailyChallengeDataUi) v.getTag(R.id.icon_dataui_key);

            if (type == ButtonType.INFO) {
                dailyChallengeCardHandler.onDailyChallengeClicked(dailyChallengeDataUi);
                Log.d(LOGTAG, "daily challenge card clicked");
            } else if (type == ButtonType.CLAIM_REWARD) {
                dailyChallengeCardHandler.rewardClaimBtnClicked(dailyChallengeDataUi);
                Log.d(LOGTAG, "daily challenge reward claim btn clicked");
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public GothamTextView titleText;
        public GothamTextView timerLeft_status_textview;
        public LinearLayout challengeProgressLayout;
        public ProgressIndicator challengeProgressIndicator;
        public GothamTextView challengeProgressText;
        public LinearLayout challengeRewardLayout;
        public LinearLayout challengeCard;
        public GothamTextView rewardClaimBbutton;
        /**
         * Set by setTimeRemaining and cancelled on detach or before a new timer is made; it stays
         * null for challenges that never counted down.
         */
        public CountDownTimer timeLeftCountDown;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_image_view);
            timerLeft_status_textview = (GothamTextView) itemView.findViewById(R.id.daily_challenge_time_left);
            titleText = (GothamTextView) itemView.findViewById(R.id.daily_challenege_title_text_view);
            challengeProgressLayout = (LinearLayout) itemView.findViewById(R.id.daily_challenge_progress_layout);
            challengeProgressIndicator = (ProgressIndicator) itemView.findViewById(R.id.daily_challenge_progress);
            challengeProgressText = (GothamTextView) itemView.findViewById(R.id.daily_challenge_progress_text);
            challengeRewardLayout = (LinearLayout) itemView.findViewById(R.id.daily_challenge_reward_layout);
            rewardClaimBbutton = (GothamTextView) itemView.findViewById(R.id.btnRewardClaim);
            challengeCard = (LinearLayout) itemView.findViewById(R.id.challenge_card);
        }
    }
}
