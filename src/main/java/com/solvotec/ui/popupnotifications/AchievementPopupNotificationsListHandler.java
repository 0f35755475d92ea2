/*
 * Callbacks that popup cards use to hand user actions back to the owner of the popup list. These
 * cover title use and share requests, layer show and hide, and removing a card with or without
 * tracking. AchievementPopupNotification calls removeCard, removeCardAndTrack,
 * onShareAchievementClicked and onUseTitleClicked.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;

import com.solvotec.ui.widget.bannerPager.BannerData;

import java.util.List;

public interface AchievementPopupNotificationsListHandler {
    void onUseTitleClicked(String newTitle);

    void onCreate(PopupNotificationsListAdapter popupNotificationsListAdapter);

    void onShareAchievementClicked(final String achievementTitle, final String achievementMessage, final String shareUrl);

    void onShareTitleClicked(final String gainedTitle, final String gainedTitleMessage, final String achievementTitle, final String shareUrl);

    void onShareBannerClicked(String title, String message, String url, BannerData.Scope scope);

    void onShowLayer();

    void onHideLayer(List<PopupNotification> popupNotificationList);

    void removeCard(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification);

    void removeCardAndTrack(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification);
}
