/*
 * Binds one banner achievement card in a RecyclerView list from a BannerPopupData object and sends
 * its two buttons back to the list handler that owns the card. populateViewHolder fills the rank,
 * location-and-date, topic and optional category text, starts the Picasso image load, then
 * installs fresh click listeners. Closing goes through onClosePopup to removeCardAndTrack. Sharing
 * forwards the share fields and then calls removeCard, so the two exits reach the handler through
 * different methods. The ViewHolder finds the card's views once, so later binds only set values.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.squareup.picasso.Picasso;

public class BannerPopupNotification extends PopupNotification<BannerPopupNotification.ViewHolder> {
    private final BannerPopupData bannerPopupData;
    private final AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler;

    public BannerPopupNotification(AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler,
            BannerPopupData bannerPopupData) {
        this.achievementPopupNotificationsListHandler = achievementPopupNotificationsListHandler;
        this.bannerPopupData = bannerPopupData;
    }

    public BannerPopupData getBannerPopupData() {
        return bannerPopupData;
    }

    /**
     * Runs on every bind of a holder that RecyclerView may have reused, so each step overwrites
     * what an earlier card left. The listeners are set last, and each one refers to this
     * notification, replacing any listener from the card the holder showed before.
     */
    @Override
    public void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {
        showBannerStatus(holder);
        showBannerArea(holder);
        showBannerTopic(holder);
        showBannerCategory(holder);
        showBannerPicture(picasso, holder);
        setCloseButtonListener(holder);
        setShareButtonListener(holder);
    }

    @Override
    public void onClosePopup() {
        achievementPopupNotificationsListHandler.removeCardAndTrack(this);
    }

    private void setShareButtonListener(ViewHolder holder) {
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler gets the share text, URL, topic slug and location scope first. The
                // card is removed only afterwards, through removeCard rather than the tracked
                // removal that close uses.
                achievementPopupNotificationsListHandler.onShareBannerClicked(bannerPopupData.getShareText(),
                        bannerPopupData.getShareUrl(), bannerPopupData.getTopicSlug(), bannerPopupData.getLocationScope());
                achievementPopupNotificationsListHandler.removeCard(BannerPopupNotification.this);
            }
        });
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    private void showBannerPicture(Picasso picasso, ViewHolder holder) {
        // Picasso loads asynchronously and cancels any earlier request aimed at the same
        // ImageView, so a reused holder does not end up showing the previous card's picture.
        picasso.load(bannerPopupData.getBannerImage()).into(holder.bannerImage);
    }

    private void showBannerStatus(ViewHolder holder) {
        holder.banner.setText(bannerPopupData.getBannerRank());
        TextViewFitter titleViewFitter = new TextViewFitter(holder.banner);
    }

    private void showBannerArea(ViewHolder holder) {
        holder.area.setText(bannerPopupData.getBannerLocationAndDate());
        TextViewFitter areaViewFitter = new TextViewFitter(holder.area);
    }

    private void showBannerTopic(ViewHolder holder) {
        holder.topic.setText(bannerPopupData.getTopicName());
        TextViewFitter topicViewFitter = new TextViewFitter(holder.topic);
    }

    private void showBannerCategory(ViewHolder holder) {
        String categoryName = bannerPopupData.getTopicCategory();
        // The category is optional: only a non-null, non-empty name makes the view visible and
        // fills it. Otherwise this method does not touch the category view at all.
        if (categoryName != null && !categoryName.isEmpty()) {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(categoryName);
            TextViewFitter categoryViewFitter = new TextViewFitter(holder.category);
        }
    }

    @Override
    int getViewHolderType() {
        return 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView banner;
        ImageView bannerImage;
        TextView area;
        TextView topic;
        TextView category;
        View shareButton;
        ImageView closeButton;

        /**
         * Looks up each child once by id. The casts require the inflated layout to use these view
         * types, or construction throws ClassCastException.
         */
        public ViewHolder(View v) {
            super(v);
            banner = (TextView) v.findViewById(R.id.congratulations_banner_status);
            bannerImage = (ImageView) v.findViewById(R.id.congratulations_banner_image);
            area = (TextView) v.findViewById(R.id.congratulations_banner_area);
            topic = (TextView) v.findViewById(R.id.congratulations_banner_topic);
            category = (TextView) v.findViewById(R.id.congratulations_banner_category);
            shareButton = v.findViewById(R.id.share_title);
            closeButton = (ImageView) v.findViewById(R.id.close_btn);
        }
    }
}
