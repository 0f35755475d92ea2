/*
 * Reacts to user actions on a topic header card. Play, about and rankings open a scene or a
 * full-screen popup through Router, using bundles built from the card's TopicHeaderDataUi. Share,
 * report, live chat, follow state and tournament queries are passed to the injected helpers, and
 * onAddCard reaches the base handler. followPressed is the one asynchronous path: it adjusts the
 * follower count, runs the follow or unfollow request, and on the main thread updates the data,
 * the card adapter and two analytics sinks.
 */
package com.solvotec.logic.topic;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.LiveChatPopupManager;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareObject;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.abouttopic.AboutTopicScene;
import com.solvotec.ui.card.topic.AbstractTopicHeaderCard;
import com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler;
import com.solvotec.ui.card.topic.entity.TopicHeaderDataUi;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.rankings.RankingsTabScene;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TopicCardHandler extends BaseTopicHeaderCardHandler {

    private final FollowHelper followHelper;
    private final LevelCalculator levelCalculator;
    private final ReportHelper reportHelper;
    private final PlayerManager playerManager;
    private final ShareHelper shareHelper;
    private final LiveChatPopupManager liveChatPopupManager;
    private final FirebaseManager firebaseManager;
    private final PEngineManager gcsManager;
    /**
     * Assigned only after construction by member injection, so it is null inside the constructor
     * and until injection finishes.
     */
    @Inject
    TournamentManager tournamentManager;
    private final Router router;
    private final Bundler bundler;
    private final TrackingNavigationInfo trackingNavigationInfo;

    /**
     * Routes through addTopicCard, which reaches the base implementation with super.onAddCard;
     * calling onAddCard from there instead would recurse into this override.
     */
    @Override
    public void onAddCard(AbstractTopicHeaderCard data) {
        addTopicCard(data);
    }

    @Inject
    public TopicCardHandler(Router router, FollowHelper followHelper, Bundler bundler, LevelCalculator levelCalculator, TrackingNavigationInfo trackingNavigationInfo, ReportHelper reportHelper, PlayerManager playerManager, ShareHelper shareHelper, LiveChatPopupManager liveChatPopupManager, FirebaseManager firebaseManager, PEngineManager gcsManager) {
        this.router = router;
        this.followHelper = followHelper;
        this.bundler = bundler;
        this.levelCalculator = levelCalculator;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.reportHelper = reportHelper;
        this.playerManager = playerManager;
        this.shareHelper = shareHelper;
        this.liveChatPopupManager = liveChatPopupManager;
        this.firebaseManager = firebaseManager;
        this.gcsManager = gcsManager;
    }

    /**
     * Returns, as text, the level that levelCalculator.findFirstAbove gives for the card's current
     * level and its titlesAtLevels. A result of 0 is read as no next title and yields the fixed
     * bracketed key instead. Example: 12 gives "12", while 0 gives the key.
     */
    @Override
    public String getLvlForNextTitle(TopicHeaderDataUi topicHeaderDataUi) {
        int lvl = levelCalculator.findFirstAbove(topicHeaderDataUi.getLvlInTopic(), topicHeaderDataUi.getTitlesAtLevels());
        if (lvl == 0) {
            return "[[topic-page.next-title-not-available]]";
        }
        return String.valueOf(lvl);
    }

    public void addTopicCard(AbstractTopicHeaderCard topicHeaderCard) {
        super.onAddCard(topicHeaderCard);
    }

    @Override
    public boolean isFollowed(TopicHeaderDataUi topicHeaderCardData) {
        boolean followed = followHelper.isFollowingTopic(topicHeaderCardData.slug);
        topicHeaderCardData.setFollowed(followed);
        return followed;
    }

    @Override
    public void playPressed(TopicHeaderDataUi topicHeaderCardData) {
        // The scene is recorded before the popup is shown, so the stored value is the scene the
        // player pressed play from.
        trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
        PlayTopicScene.FullScreen fc = new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(topicHeaderCardData));
        router.showFullScreenPopup(fc);
    }

    @Override
    public void aboutPressed(TopicHeaderDataUi topicHeaderCardData) {
        // In about, share and report, super runs first, so base-class handling comes before
        // navigation or dialogs.
        super.aboutPressed(topicHeaderCardData);
        Bundle bundle = bundler.createAboutTopicBundle(topicHeaderCardData.name, topicHeaderCardData.description, topicHeaderCardData.imageUrl, topicHeaderCardData.getCreatorProfileUrl(), topicHeaderCardData.getWallpaperUrl(), topicHeaderCardData.getCreatedBy(), topicHeaderCardData.getCreationDate(), topicHeaderCardData.getLanguage(), topicHeaderCardData.slug, topicHeaderCardData.getCreatorId(), topicHeaderCardData.getPlayerLocale());
        router.displayScene(AboutTopicScene.class, bundle, Router.Navigators.BOTH_WITH_NO_ANIMATION);
    }

    @Override
    public void sharePressed(TopicHeaderDataUi topicHeaderCardData) {
        super.sharePressed(topicHeaderCardData);
        ShareObject shareData = new ShareObject(topicHeaderCardData.name, topicHeaderCardData.description, ShareObject.ShareType.TOPIC, topicHeaderCardData.imageUrl, topicHeaderCardData.slug);
        shareHelper.share(shareData);
    }

    @Override
    public void reportPressed(TopicHeaderDataUi topicHeaderCardData) {
        super.reportPressed(topicHeaderCardData);
        // The report combines the player's own id and locale from playerManager with the topic's
        // language, slug, type name and creator id; getPlayer() must be non-null.
        reportHelper.showUserTopicReportDialog(playerManager.getMyId(), topicHeaderCardData.getLanguage(), topicHeaderCardData.slug, topicHeaderCardData.getTopicType().toString(),
                topicHeaderCardData.getCreatorId(), playerManager.getPlayer().locale);
    }

    @Override
    public void followPressed(final TopicHeaderDataUi topicHeaderCardData) {
        String topicSlug = topicHeaderCardData.slug;
        // The current followed flag picks the request: a followed topic is unfollowed, any other
        // is followed.
        Observable<Boolean> followObservable = topicHeaderCardData.isFollowed() ? followHelper.unfollowTopic(topicSlug) : followHelper.followTopic(topicSlug);
        // The follower count moves by -1 or +1 before the request completes, based on the flag as
        // it stood when pressed. The followed state itself is updated only in the callback.
        cardAdapter.changeFollowCount(topicHeaderCardData.isFollowed() ? -1:1);
        followObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean followed) {
                        onFollowResult(followed);
                    }

                    public void onFollowResult(Boolean followed) {
                        topicHeaderCardData.setFollowed(followed);
                        if (cardAdapter != null) {
                            cardAdapter.followed(followed);
                        }
                        Bundle bundle = new Bundle();
                        String topic = new String(topicHeaderCardData.name);
                        // Non-alphanumeric characters are stripped, so a followed topic named
                        // "Star Wars!" gives the key followed_topic_StarWars.
                        topic = topic.replaceAll("[^a-zA-Z0-9]", "");
                        String key = String.format("%s%s", (followed ? "followed_topic_" : "unfollowed_topic_"), topic);
                        bundle.putBoolean(key, followed);
                        // The same key and value are sent to both Firebase and PEngineManager.
                        firebaseManager.logEvent(FirebaseManager.playerTopicDataKey, bundle);
                        gcsManager.setBooleanValue(key, followed);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFollowError(throwable);

                    }

                    public void onFollowError(Throwable throwable) {
                        // Failures are only logged, and the data's followed flag keeps its old
                        // value.
                        Log.i("TopicCardHandler", "Follow pressed failed", throwable);
                    }
                });
    }

    @Override
    public void rankingsPressed(TopicHeaderDataUi topicData) {
        router.displayScene(RankingsTabScene.class, bundler.createTopicBundle(topicData.slug), Router.Navigators.BOTH);
    }

    @Override
    public void liveChatPressed(TopicHeaderDataUi TopicDatat) {
        liveChatPopupManager.watchTopic(TopicDatat.slug);
    }

    @Override
    public boolean isTournamentHosted(TopicHeaderDataUi topicData) {
        // Reads tournamentManager, so member injection must have run first.
        return tournamentManager.isTournamentHostedAndOnGoing(topicData.slug);
    }

    @Override
    public String getTournamentEndTime(TopicHeaderDataUi topicData) {
        return tournamentManager.getTournamentEndTime(topicData.slug);
    }
}
