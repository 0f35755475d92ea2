/*
 * Callback contract between popup notification cards and the component that hosts their list.
 * Cards report user actions through it, such as closing, buying, following, viewing a profile,
 * post or topic, claiming tournament rewards and accepting challenges. The host then handles card
 * removal, analytics and routing to other scenes. QuizzySlotPopup, for example, calls
 * removeCardAndTrack on itself when it is closed or after it equips a slot.
 */
package com.solvotec.ui.popupnotifications;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.solvotec.ui.router.IRoutable;

import java.util.List;

import app.events.SocialNotification;

public interface PopupNotificationsListHandler {
    void sendSocialReactedAnalytics(SocialNotification socialNotification);

    void onWantsToBuyMerchandise(MerchandisePopupNotification merchandisePopup);

    void removeCard(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification);

    void removeCardAndTrack(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification);

    void removeCardAndTrackAccept(PopupNotification<? extends RecyclerView.ViewHolder> popupNotification);

    void viewPlayerProfile(SocialPushMatchPopupNotification socialPushMatchPopupNotification);

    void viewPost(SocialPushMatchPopupNotification socialPushMatchPopupNotification);

    void showTopicPage(SocialPushMatchPopupNotification socialPushMatchPopupNotification);

    void followPlayer(String playerId, boolean isFollowing);

    void onTournamentRewardClaim(String categorySlug, String tournamentId, String rewardType, String rewardSlug, String rewardName, String rewardDescription);

    void playNewTournament(String categorySlug, String categoryImageUrl, String categoryName, String categoryColor);

    void markAsRead(String messageId);

    void challengeAccepted(String botType, String botOmId, String pnType);

    /**
     * Receives the cards as a raw PopupNotification list, unlike the single-card methods, which
     * use the bounded wildcard.
     */
    void onHideLayer(List<PopupNotification> cards);

    void updateDailyChallengeRewards(String gemCount, String xpCount, String dailyChallengeState);

    void showProfileScene(String customerOmId);

    void onboardingGameAccepted(String categoryName, String categorySlug, boolean animatePlusIcon);

    void receivedSocialPN(SocialPushMatchPopupNotification socialPushMatchPopupNotification);

    void onCreate(PopupNotificationsListAdapter popupNotificationsAdapter);

    void trackTap(String category, String label);

    void onShowLayer();

    void onUseTitleClicked(String title);

    /**
     * Takes the class of the scene to show rather than an instance, plus a Bundle of arguments for
     * it.
     */
    void displayScene(Class<? extends IRoutable> routable, Bundle bundle);
}
