/*
 * Builds and binds the achievement popup card in the popup list. populateViewHolder fills in the
 * title, message, picture and progress, wires the close, share and use-title buttons, and then
 * clears hasDoneAction. A card is either unlocked or locked. An unlocked card shows a rounded
 * picture with a colour placeholder, and shows the share and use-title buttons when their values
 * exist. A locked card shows a greyscale picture and a progress bar instead. Button clicks set
 * hasDoneAction and report to the list handler, and onClosePopup reads that flag to choose between
 * plain removal and removal with tracking.
 */
package com.solvotec.ui.popupnotifications;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.achievements.BaseAchievementCardHandler;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.imgfilter.GreyscaleTransformation;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

public class AchievementPopupNotification extends PopupNotification<AchievementPopupNotification.ViewHolder> {
    private final ImgixHandler imgixHandler;
    private final String achievementTitle;
    private final String achievementMessage;
    private final String shareUrl;
    private final String achievementPictureUrl;
    private final AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler;
    private final String newTitle;
    private final BaseAchievementCardHandler achievementCardHandler;
    private final TranslationHandler translationHandler;
    private final int progress;
    private final boolean isUnlocked;
    /**
     * Set to true by a share or use-title click and reset at the end of every bind, so it only
     * reflects actions taken on the current binding.
     */
    private boolean hasDoneAction;

    /**
     * achievementCardHandler is read only by showProgress on locked cards, so it may be null only
     * when isUnlocked is true.
     */
    public AchievementPopupNotification(AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler, TranslationHandler translationHandler, BaseAchievementCardHandler achievementCardHandler,
                                        ImgixHandler imgixHandler, String achievementTitle, String achievementMessage, String achievementPictureUrl, String newTitle, String shareUrl,
                                        int progress, boolean isUnlocked) {
        this.achievementPopupNotificationsListHandler = achievementPopupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.achievementCardHandler = achievementCardHandler;
        this.imgixHandler = imgixHandler;
        this.achievementTitle = achievementTitle;
        this.achievementMessage = achievementMessage;
        this.achievementPictureUrl = achievementPictureUrl;
        this.newTitle = newTitle;
        this.shareUrl = shareUrl;
        this.progress = progress;
        this.isUnlocked = isUnlocked;
    }

    /**
     * Builds an unlocked card with progress 0 and no card handler. Because isUnlocked is true,
     * showProgress hides the bar and never touches the null handler.
     */
    public AchievementPopupNotification(TranslationHandler translationHandler,
                                        ImgixHandler imgixHandler, String achievementTitle, String achievementMessage, String achievementPictureUrl, String newTitle, String shareUrl,
                                        AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler) {
        this(achievementPopupNotificationsListHandler, translationHandler, null, imgixHandler, achievementTitle, achievementMessage, achievementPictureUrl, newTitle, shareUrl, 0, true);
    }

    @Override
    public void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
        showAchievementTitle(viewHolder);
        showAchievementMessage(viewHolder);
        showAchievementPicture(picasso, viewHolder);
        showProgress(viewHolder);
        setCloseButtonListener(viewHolder);
        setShareButtonListener(viewHolder);
        setUseTitleButtonListener(viewHolder);
        // The reset comes after all listeners are attached, so a recycled view starts with no
        // recorded action.
        hasDoneAction = false;
    }

    @Override
    public void onClosePopup() {
        // Plain removal happens only when the user shared or used a title and a title exists.
        // Every other close, for example closing straight away without clicking anything, goes
        // through removeCardAndTrack.
        if(hasDoneAction && newTitle != null)
            achievementPopupNotificationsListHandler.removeCard(this);
        else
            achievementPopupNotificationsListHandler.removeCardAndTrack(this);
    }

    private void setShareButtonListener(final ViewHolder viewHolder) {
        // The share button is shown only for unlocked cards that have a share URL. Otherwise it is
        // GONE and no listener is attached.
        if(shareUrl == null || !isUnlocked)
            viewHolder.shareButton.setVisibility(View.GONE);
        else {
            viewHolder.shareButton.setVisibility(View.VISIBLE);
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasDoneAction = true;
                    achievementPopupNotificationsListHandler.onShareAchievementClicked(achievementTitle, achievementMessage, shareUrl);
                    // With no title on offer, sharing is the only action, so the card is removed
                    // at once. When a title exists, the card stays so the title can still be used.
                    if(newTitle == null)
                        achievementPopupNotificationsListHandler.removeCard(AchievementPopupNotification.this);
                }
            });
        }
    }

    private void setCloseButtonListener(ViewHolder viewHolder) {
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through onClosePopup, so a click and an external close use
                // the same removal rule.
                onClosePopup();
            }
        };

        viewHolder.closeButton.setOnClickListener(closeListener);
    }

    private void setUseTitleButtonListener(final ViewHolder viewHolder) {
        if(newTitle == null || !isUnlocked)
            viewHolder.useTitle.setVisibility(View.GONE);
        else {
            viewHolder.useTitle.setVisibility(View.VISIBLE);
            // The original label, captured in the ViewHolder, and full alpha are restored because
            // a recycled view may still show the dimmed title_used state from an earlier click.
            viewHolder.useTitle.setText(viewHolder.useTitleText);
            viewHolder.useTitle.setAlpha(1f);
            viewHolder.useTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasDoneAction = true;
                    // The label is switched to title_used and the button dimmed to half alpha to
                    // mark it as used. The listener stays attached.
                    viewHolder.useTitle.setText(R.string.title_used);
                    achievementPopupNotificationsListHandler.onUseTitleClicked(newTitle);
                    viewHolder.useTitle.setAlpha(0.5f);
                }
            });
        }
    }

    private void showAchievementPicture(Picasso picasso, ViewHolder viewHolder) {
        // The raw picture URL is rewritten by the imgix handler for the ACHIEVEMENT_LARGE target
        // before loading.
        String modifiedPictureUrl = imgixHandler.modifyUrl(achievementPictureUrl, ImgixImageTarget.ACHIEVEMENT_LARGE);

        final float scale = viewHolder.itemView.getContext().getResources().getDisplayMetrics().density;
        // convert the DP into pixel
        int pixel = (int) ((50) * scale);
        // Unlocked cards get only the rounding transform. Locked cards are turned to greyscale
        // first and rounded second, since Picasso applies transforms in the order they are added.
        if(isUnlocked)
            picasso.load(modifiedPictureUrl).transform(new RoundedTransformation(pixel, 0)).placeholder(createRandomColorPlaceholder(viewHolder.itemView.getContext())).into(viewHolder.achievementPicture);
        else
            picasso.load(modifiedPictureUrl).placeholder(createGrayscalePlaceholder(viewHolder.itemView.getContext())).transform(new GreyscaleTransformation(viewHolder.itemView.getContext())).transform(new RoundedTransformation(pixel, 0)).into(viewHolder.achievementPicture);
    }

    private Drawable createRandomColorPlaceholder(Context ctx) {
        return new RandomColorDrawable(ctx, 0.5f, System.currentTimeMillis());
    }

    private Drawable createGrayscalePlaceholder(Context ctx) {
        return new RandomColorDrawable(ctx, 0.5f, 0.0f, Color.WHITE, System.currentTimeMillis(), true);
    }

    private void showAchievementTitle(ViewHolder viewHolder) {
        viewHolder.achievementTitle.setText(achievementTitle);
        TextViewFitter titleFitter = new TextViewFitter(viewHolder.achievementTitle);
        titleFitter.setHeightWrapContent(true);
    }

    private void showAchievementMessage(ViewHolder viewHolder) {
        viewHolder.achievementMessage.setText(achievementMessage);
        TextViewFitter messageFitter = new TextViewFitter(viewHolder.achievementMessage);
        messageFitter.setHeightWrapContent(true);
    }

    private void showProgress(ViewHolder viewHolder) {
        // Unlocked cards hide the progress views. Locked cards pass progress both to the card
        // handler's bar and, as a format argument, to the translated percentage text.
        if(isUnlocked) {
            viewHolder.progressPercentage.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            achievementCardHandler.setProgress(viewHolder.progressBar, progress);
            viewHolder.progressPercentage.setText(translationHandler.translate(R.string.achievement_progress_completed, progress));
            viewHolder.progressPercentage.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getNewTitle() {
        return newTitle;
    }

    @Override
    int getViewHolderType() {
        // View type 3 tells the adapter to inflate and bind this card's ViewHolder layout.
        return 3;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView achievementTitle;
        TextView achievementMessage;
        ImageView achievementPicture;
        View shareButton;
        ImageView closeButton;
        TextView useTitle;
        /**
         * The button's layout text, captured once at construction, is what
         * setUseTitleButtonListener restores on every bind.
         */
        final CharSequence useTitleText;
        TextView progressPercentage;
        ProgressIndicator progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            achievementTitle = (TextView)itemView.findViewById(R.id.achievement_title);
            achievementMessage = (TextView)itemView.findViewById(R.id.achievement_message);
            achievementPicture = (ImageView)itemView.findViewById(R.id.achievement_image);
            shareButton = itemView.findViewById(R.id.share_title);
            closeButton = (ImageView)itemView.findViewById(R.id.close_btn);
            useTitle = (TextView)itemView.findViewById(R.id.use_new_title_btn);
            useTitleText = useTitle.getText();
            progressPercentage = (TextView)itemView.findViewById(R.id.achievement_progress_percentage);
            progressBar = (ProgressIndicator)itemView.findViewById(R.id.achievement_progress_bar);
        }
    }
}
