/*
 * Handles the actions on a discover card showing another player: moving between cards, opening the
 * profile, reporting, following, playing and chatting. Each click handler reads the current card's
 * DiscoverUi from the inherited cardAdapter. It then hands the player's data to the router, a
 * helper or the discover handler. Following is asynchronous, and its result goes to a
 * FollowCallback bound to this handler.
 */
package com.solvotec.logic.discover;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.discover.BaseDiscoverCardHandler;
import com.solvotec.ui.card.discover.DiscoverCard;
import com.solvotec.ui.card.discover.entitiy.DiscoverUi;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.profile.ProfilePopupDialog;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import o.ActionSubscriber;
import o.FollowCallback;
import javax.inject.Inject;
import o.LiftedObservable;
import o.ObserveOnOperator;
import rx.Observable;
import o.ReportCallback;
import o.SchedulableObservable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class DiscoverCardHandler extends BaseDiscoverCardHandler {

    private final Router router;
    private final ReportHelper reportHelper;
    private final SolvoTecErrorHandler errorHandler;
    private final FollowHelper followHelper;
    private final Bundler bundler;
    private final TrackingNavigationInfo trackingInfo;

    /**
     * Not assigned in this class. Next and previous clicks need it to be set beforehand.
     */
    DiscoverHandler discoverHandler;

    public interface CardNavigation {
        public void onNext();
        public void onPrevious();
    }

    @Inject
    public DiscoverCardHandler(Router router, ReportHelper reportHelper, SolvoTecErrorHandler errorHandler, FollowHelper followHelper, Bundler bundler, TrackingNavigationInfo trackingInfo) {
        this.router = router;
        this.reportHelper = reportHelper;
        this.errorHandler = errorHandler;
        this.followHelper = followHelper;
        this.bundler = bundler;
        this.trackingInfo = trackingInfo;
    }

    // Make sure the added card shows the current follow state
    @Override
    public void onAddCard(Object card) {
        // The base class handles the card first. The state comes from whether the player manager
        // follows this player, whether the profile is private, and whether a request is pending.
        super.onAddCard(card);
        DiscoverUi data = ((DiscoverCard)card).getCardData();
        FollowHelper helper = this.followHelper;
        String id = data.playerId;
        boolean isPrivate = data.isPrivate;
        boolean hasRequested = data.hasRequested;
        ((DiscoverCard) card).setFollowState(FollowState.getFollowingState(helper.playerManager.isFollowing(id), isPrivate, hasRequested));
    }

    @Override
    public void onNextClicked() {
        discoverHandler.onNext();
    }

    @Override
    public void onPreviousClicked() {
        discoverHandler.onPrevious();
    }

    @Override
    public void onProfileClicked() {
        DiscoverUi discoverUi = cardAdapter.getCardData();
        // The popup is built only from the card's own fields: ID, name, large picture, flag,
        // online flag and age.
        router.displayDialog(ProfilePopupDialog.createDialog(discoverUi.playerId, discoverUi.displayName, discoverUi.largeProfilePictureUrl, discoverUi.flagResId, discoverUi.isOnline, discoverUi.age));
    }

    @Override
    public void onNameClicked() {
        DiscoverUi discoverUi = cardAdapter.getCardData();
        // Unlike the profile click, this opens the full profile scene and passes just the player
        // ID in a bundle.
        router.displayScene(ProfileScene.class, bundler.createPlayerBundle(discoverUi.playerId));
    }

    @Override
    public void onReportClicked() {
        final DiscoverUi discoverUi = cardAdapter.getCardData();
        // The card data is captured at click time, so the callback holds the reported player even
        // if the shown card changes later.
        reportHelper.reportPlayer(discoverUi.playerId, new ReportCallback(this, discoverUi));
    }

    @Override
    public void onFollowClicked(FollowState followState) {
        DiscoverUi discoverUi = cardAdapter.getCardData();
        Observable observable = this.followHelper.changeFollowState(followState, discoverUi.playerId, discoverUi.isPrivate);
        FollowCallback callback = new FollowCallback(this, followState);
        Scheduler scheduler = Schedulers.mainThread();
        // Deliver the result on the main thread
        Observable observed;
        // A SchedulableObservable switches schedulers through scheduleOn. Any other observable is
        // wrapped in a LiftedObservable with an ObserveOnOperator for the same scheduler.
        if (observable instanceof SchedulableObservable) {
            observed = ((SchedulableObservable) observable).scheduleOn(scheduler);
        } else {
            observed = new Observable(new LiftedObservable(observable, new ObserveOnOperator(scheduler)));
        }
        // The subscriber wraps the FollowCallback, which also receives the follow state from the
        // click.
        observed.subscribe(new ActionSubscriber(observed, callback));
    }

    @Override
    public void onPlayClicked() {
        // Saves the current origin as the play origin before the play popup opens.
        trackingInfo.setPlayOrigin(trackingInfo.getCurrentOrigin());

        DiscoverUi discoverUi = cardAdapter.getCardData();
        router.showFullScreenPopup(new PlayUserScene.FullScreen(PlayUserHandler.createPlayUser(discoverUi)));
    }

    @Override
    public void onChatClicked() {
        DiscoverUi discoverUi = cardAdapter.getCardData();
        router.displayChat(discoverUi.playerId, false);
    }
}
