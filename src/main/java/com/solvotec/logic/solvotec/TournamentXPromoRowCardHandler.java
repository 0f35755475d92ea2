/*
 * Handles clicks on a cross-promotion tournament card. A prize-tag click builds a
 * TournamentPrizePopup from the reward tiers, type and hall-of-fame flag passed in and shows it on
 * the popup layer. A banner click opens the topic scene for the given topic. Unlike the row-card
 * handler, neither action logs an analytics event.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.TournamentPrizePopup;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.tournaments.TournamentXPromoCardHandler;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.TournamentRewardTier;

public class TournamentXPromoRowCardHandler extends TournamentXPromoCardHandler {

    private final Router router;
    private final Bundler bundler;

    @Inject AnalyticsManager analyticsManager;
    @Inject TranslationHandler translationHandler;
    @Inject PopupNotificationsLayer popupNotificationsLayer;
    @Inject PlayerManager playerManager;
    @Inject TrackingNavigationInfo trackingNavigationInfo;
    /**
     * An instance field, so each handler keeps only its own most recent popup.
     */
    private TournamentPrizePopup prizePopup;

    @Inject
    public TournamentXPromoRowCardHandler(Router router, Bundler bundler) {
        this.router = router;
        this.bundler = bundler;
    }

    @Override
    public void onPrizeTagClicked(String topicID, ArrayList<TournamentRewardTier> rewardSet, String tournamentType, boolean isHof) {
        // The popup needs the injected fields, so this works only after field injection has run.
        prizePopup = new TournamentPrizePopup(rewardSet, popupNotificationsLayer.getPopupNotificationsListHandler(), translationHandler, playerManager, analyticsManager, topicID, tournamentType, trackingNavigationInfo.getValue(),isHof);
        popupNotificationsLayer.showNotificationCard(prizePopup);
    }

    @Override
    public void onTournamentXPromoBannerClicked(String topicID) {
        router.displayScene(TopicScene.class, bundler.createTopicBundle(topicID));
    }
}
