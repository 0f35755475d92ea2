/*
 * Handles the share actions of achievement-style popups and relies on
 * PopupNotificationsLayerHandler for the rest. Each share handler packs its arguments into a
 * ShareObject with its own share type and hands it to ShareHelper. It then records a SHARE
 * response with the matching earned-event type through the analytics handler. The superclass
 * receives the analytics handler but not ShareHelper.
 */
package com.solvotec.logic.popupnotifications;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.dailyreward.DailyRewardPopupManager;
import com.solvotec.logic.merchandise.MerchandisePopupManager;
import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareObject;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.bannerPager.BannerData;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BannerInteraction;

@Singleton
public class AchievementPopupNotificationsLayerHandler extends PopupNotificationsLayerHandler implements
        AchievementPopupNotificationsListHandler, PopupNotificationsListHandler {
    /**
     * Used only by the share handlers, since the superclass constructor does not receive it.
     */
    private final ShareHelper shareHelper;
    /**
     * The same NotificationAnalyticsHandler passed to the superclass constructor. The share
     * handlers track through this reference.
     */
    private final NotificationAnalyticsHandler analyticsHandler2;

    @Inject
    public AchievementPopupNotificationsLayerHandler(NotificationAnalyticsHandler analyticsHandler,
                                                     ProfileService profileService,
                                                     NotificationManager notificationManager,
                                                     Router router,
                                                     ShareHelper shareHelper,
                                                     PlayerManager playerManager,
                                                     MerchandisePopupManager merchandisePopupManager,
                                                     TrackingNavigationInfo trackingNavigationInfo,
                                                     DailyRewardPopupManager dailyRewardPopupManager,
                                                     WalletManager walletManager,
                                                     LevelCalculator levelCalculator,
                                                     FollowHelper followHelper) {
        // The superclass gets every dependency except shareHelper, in its own parameter order.
        super(analyticsHandler, profileService, notificationManager, router, playerManager,
                merchandisePopupManager, trackingNavigationInfo, dailyRewardPopupManager, walletManager, levelCalculator, followHelper);
        this.shareHelper = shareHelper;
        this.analyticsHandler2 = analyticsHandler;
    }

    @Override
    public void onShareBannerClicked(String appId, String title, String completeUrl, BannerData.Scope scope) {
        // ShareObject is positional. A banner passes "" second and title third, then completeUrl and
        // scope in the last two slots.
        ShareObject shareData = new ShareObject(appId, "", title, null, ShareObject.ShareType.BANNER, completeUrl, scope);
        // Sharing comes before tracking, so the analytics event is recorded only if share returns
        // normally.
        shareHelper.share(shareData);
        // Banner shares are tracked as BANNER_EARNED, apart from the achievement and title events
        // below.
        analyticsHandler2.trackPopup(BannerInteraction.BannerResponse.SHARE, BannerInteraction.EventType.BANNER_EARNED);
    }

    @Override
    public void onShareAchievementClicked(String appId, String title, String completeUrl) {
        // Unlike the banner handler, title goes in the second slot and completeUrl in the third,
        // with null in the fourth and last two slots.
        ShareObject shareData = new ShareObject(appId, title, completeUrl, null, ShareObject.ShareType.ACHIEVEMENT, null, null);
        shareHelper.share(shareData);
        analyticsHandler2.trackPopup(BannerInteraction.BannerResponse.SHARE, BannerInteraction.EventType.ACHIEVEMENT_EARNED);
    }

    @Override
    public void onShareTitleClicked(String appId, String title, String flag, String completeUrl) {
        // Here the second slot is "", flag takes the third, title the fourth and completeUrl the
        // sixth, and the scope slot is null.
        ShareObject shareData = new ShareObject(appId, "", flag, title, ShareObject.ShareType.TITLE, completeUrl, null);
        shareHelper.share(shareData);
        // TITLE_EARNED keeps title shares counted apart from banner and achievement shares.
        analyticsHandler2.trackPopup(BannerInteraction.BannerResponse.SHARE, BannerInteraction.EventType.TITLE_EARNED);
    }
}
