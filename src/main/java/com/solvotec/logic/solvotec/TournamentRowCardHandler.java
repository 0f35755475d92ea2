/*
 * Handles clicks on a tournament row card by logging analytics events and switching scenes. A
 * banner click logs the tournament's title in the player's locale and then opens the topic scene
 * for that tournament. A prize-tag click builds a prize popup from the clicked Tournament, shows
 * it on the popup layer, then logs a see-prize event. Clicking a top player's image opens that
 * profile, and play-now opens the topic with its own bundle. The router and bundler come only from
 * the constructor; the other collaborators are injected fields, filled in after construction.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.TournamentPrizePopup;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.tournaments.TournamentCardHandler;

import javax.inject.Inject;

import app.events.Tournament;
import app.events.TournamentButtonEvent;

public class TournamentRowCardHandler extends TournamentCardHandler {

    private final Router router;
    private final Bundler bundler;

    /**
     * Static, so one popup reference is shared by all instances, and each prize-tag click on any
     * instance replaces it.
     */
    private static TournamentPrizePopup prizePopup;
    /**
     * Static and written by the constructor, so each newly built handler replaces the adapter held
     * for every instance.
     */
    private static PopupNotificationsLayerAdapter notificationAdapter;

    /**
     * The constructor assigns this and the analytics field below, and field injection then assigns
     * them again after construction.
     */
    @Inject TournamentManager tournamentManager;
    @Inject AnalyticsManager analyticsManager;
    @Inject TranslationHandler translationHandler;
    @Inject PopupNotificationsLayer popupNotificationsLayer;
    @Inject PlayerManager playerManager;
    @Inject TrackingNavigationInfo trackingNavigationInfo;

    @Inject
    public TournamentRowCardHandler(Router router, Bundler bundler,
                                    PopupNotificationsLayerAdapter notificationAdapter,
                                    TournamentManager tournamentManager,
                                    AnalyticsManager analyticsManager) {
        this.router = router;
        this.bundler = bundler;
        TournamentRowCardHandler.notificationAdapter = notificationAdapter;
        this.tournamentManager = tournamentManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void onTournamentBannerClicked(String tournamentID) {
        // The title is looked up by tournament ID in the player's own locale and becomes the
        // event's button name.
        TournamentButtonEvent tournamentEvent = new TournamentButtonEvent()
                .withButtonName(tournamentManager.getTournamentEventTitleByLocale(tournamentID, tournamentManager.getPlayerLocale()))
                .withButtonType(TournamentButtonEvent.ButtonType.TOURNAMENT);
        analyticsManager.trackEvent(EventNames.TOURNAMENT_BANNER_CLICKED, tournamentEvent);
        // The event is tracked before the scene changes, and the topic bundle is built from the
        // tournament ID.
        router.displayScene(TopicScene.class, bundler.createTopicBundle(tournamentID));
    }

    @Override
    public void onPrizeTagClicked(String topicID, String tournamentID, String playerID, Tournament notificationItem) {
        // Only topicID and the rewards, type and isHOF of notificationItem feed the popup, so
        // notificationItem must not be null.
        prizePopup = new TournamentPrizePopup(notificationItem.rewards, popupNotificationsLayer.getPopupNotificationsListHandler(), translationHandler, playerManager, analyticsManager, topicID, notificationItem.type, trackingNavigationInfo.getValue(),notificationItem.isHOF);
        popupNotificationsLayer.showNotificationCard(prizePopup);

        // Logged under the same event name as a banner click; only the fixed name "SeePrize" and
        // the SEE_PRIZE type tell the two apart.
        TournamentButtonEvent tournamentEvent = new TournamentButtonEvent()
                .withButtonName("SeePrize")
                .withButtonType(TournamentButtonEvent.ButtonType.SEE_PRIZE);
        analyticsManager.trackEvent(EventNames.TOURNAMENT_BANNER_CLICKED, tournamentEvent);
    }

    @Override
    public void onTopPlayerImageClicked(String playerID) {
        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(playerID));
    }

    @Override
    public void onPlayNowClicked(String topicID) {
        // Unlike a banner click, this is keyed by topic ID and uses the bundle variant made for
        // the play-now tournament banner.
        router.displayScene(TopicScene.class, bundler.createTopicBundleForPlayNowTournamentBanner(topicID));
    }
}
