/*
 * Drives the daily challenge cards: it turns each challenge's progress into a 0–100 value and
 * colours the indicator by band, opens a detail popup when a card is tapped, and sends "go to
 * topic" to a multiplayer game, single-player game or topic scene. It also posts reward claims.
 * Popups are shown through the layer adapter, and the latest one is kept in popupNotification.
 * Expiry, a successful claim and an HTTP error on a claim all end in exitToSolvoTec, which empties
 * the challenge cache and leaves SolvoTec as the only scene.
 */
package com.solvotec.logic.solvotec;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.JsonObject;
import com.solvotec.core.R;
import com.solvotec.logic.ForActivity;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.dailychallenges.BaseDailyChallengeCardHandler;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeDataUi;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.popupnotifications.DailyChallengePopupNotification;
import com.solvotec.ui.popupnotifications.DailyChallengeRewardClaimPopup;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.widget.ProgressIndicator;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

import javax.inject.Inject;

import app.events.ChallengeProgress;
import app.events.ChallengeType;
import app.events.Topic;

import retrofit.RetrofitError;

import rx.Observer;
import rx.Subscriber;

public class DailyChallengeCardHandler extends BaseDailyChallengeCardHandler {

    /**
     * Progress scale of 100, so progress is a percentage. It is the clamp bound in
     * getProgressValue and the indicator maximum in setProgress.
     */
    private final int maxProgress = 100;
    private final Context context;
    private final TournamentManager tournamentManager;
    private final TopicsManager topicsManager;
    /**
     * Holds the most recently built popup. Both a card tap and a successful reward claim overwrite
     * it.
     */
    protected PopupNotification popupNotification;
    private PopupNotificationsListHandler popupListHandler;
    private PopupNotificationsLayerAdapter popupLayerAdapter;
    private TranslationHandler translationHandler;
    private ImgixHandler imgixHandler;
    private PlayerManager playerManager;
    private DailyChallengesManager dailyChallengesManager;
    private Router router;
    private Bundler bundler;

    @Inject
    public DailyChallengeCardHandler(@ForActivity Context context, PopupNotificationsListHandler popupListHandler,
                                     PopupNotificationsLayerAdapter popupLayerAdapter,
                                     TranslationHandler translationHandler, ImgixHandler imgixHandler,
                                     PlayerManager playerManager, DailyChallengesManager dailyChallengesManager,
                                     Router router, Bundler bundler, TournamentManager tournamentManager,
                                     TopicsManager topicsManager) {
        this.context = context;
        this.popupLayerAdapter = popupLayerAdapter;
        this.popupListHandler = popupListHandler;
        this.translationHandler = translationHandler;
        this.imgixHandler = imgixHandler;
        this.playerManager = playerManager;
        this.dailyChallengesManager = dailyChallengesManager;
        this.router = router;
        this.bundler = bundler;
        this.tournamentManager = tournamentManager;
        this.topicsManager = topicsManager;
    }

    @Override
    public void onDailyChallengeExpired() {
        exitToSolvoTec();
    }

    @Override
    public int getChargeEnergy() {
        // Returns -1 in place of an energy value when charging is disabled.
        return playerManager.isChargeEnabled() ? playerManager.getChargeEnergy() : -1;
    }

    @Override
    public void gotoTopicClicked(String topicSlug, ChallengeType challengeType) {
        // Topics hosted by a tournament always open the topic scene, whatever the challenge type.
        // For example, a WIN_TOPIC_GAMES challenge on a hosted topic goes to TopicScene, not
        // GameScene.
        boolean isTournamentHosted = tournamentManager.isTournamentHosted(topicSlug);
        if (!isTournamentHosted && ChallengeType.WIN_TOPIC_GAMES.equals(challengeType)) {
            Bundle bundle = new Bundle();
            // This multiplayer path stores the slug under "TopicSlug", while the single-player
            // path below uses "TOPIC_SLUG".
            bundle.putString("TopicSlug", topicSlug);
            router.displayScene(GameScene.class, bundle);
        } else if (!isTournamentHosted && ChallengeType.SP_TOPIC_STREAK.equals(challengeType)) {
            startTopicSinglePlayer(topicSlug);
        } else {
            Bundle bundle = bundler.createTopicBundle(topicSlug);
            router.displayScene(TopicScene.class, bundle);
        }
    }

    private void startTopicSinglePlayer(final String slug) {
        // Only the first emitted topic is used, and first() then unsubscribes, so later updates
        // from the listening stream cannot open the scene again. If the stream completes with no
        // item, first() reports an error instead, which ends in onError.
        topicsManager.getAndListen(slug)
                .first()
                .subscribe(new Subscriber<Topic>() {
                    @Override
                    public void onCompleted() {
                        // Ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the user stays on the current scene with no
                        // feedback.
                        Log.d("topicsManager", "onError: ");
                    }

                    @Override
                    public void onNext(Topic topic) {
                        onTopicReceived(topic);
                    }

                    public void onTopicReceived(Topic topic) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("START_SINGLE_PLAYER", true);
                        bundle.putString("TOPIC_SLUG", topic.slug);
                        bundle.putString("TopicName", topic.name);
                        bundle.putString("TopicCategory", topic.getCategory());
                        bundle.putString("TopicIcon", topic.iconUrl);
                        bundle.putString("TOPIC_DESCRIPTION", topic.description);
                        // The follower count is narrowed to int by the cast, so a count above
                        // Integer.MAX_VALUE does not keep its value.
                        bundle.putInt("TOPIC_FOLLOWERS", (int) topic.numberOfFollowers);
                        bundle.putInt("FolderId", topic.folderId);
                        router.displayScene(SinglePlayerGameScene.class, bundle);
                    }
                });
    }

    /**
     * Drops the cached challenges, then clears the back stack so SolvoTec becomes the only scene.
     */
    private void exitToSolvoTec() {
        dailyChallengesManager.removeChallengesFromCache();
        router.clearStack().displayScene(SolvoTecScene.class);
    }

    @Override
    public void onDailyChallengeClicked(DailyChallengeDataUi challengeData) {
        // This handler is passed into the popup along with the shared collaborators. The progress
        // shown is the percentage from getProgressValue.
        popupNotification = new DailyChallengePopupNotification(router, bundler, popupListHandler, this,
                translationHandler, imgixHandler, challengeData.title, challengeData.description,
                challengeData.iconURL, getProgressValue(challengeData), challengeData.rewardsConfig,
                challengeData.isRewarded, challengeData.type, challengeData.topicSlug);
        showPopup(popupNotification);
    }

    @Override
    public void rewardClaimBtnClicked(final DailyChallengeDataUi challengeData) {
        // The numeric challenge id is sent as a string together with the current player, and the
        // result arrives in the observer below.
        dailyChallengesManager.postChallengeRewardClaim(String.valueOf(challengeData.id), playerManager.getPlayer())
                .subscribe(new Observer<JsonObject>() {

                    @Override
                    public void onCompleted() {
                        // Ignore
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error shows a network-error dialog whose OK does nothing more.
                        // Only a Retrofit HTTP error, meaning the server answered with an error
                        // status, also exits to SolvoTec. Network and conversion failures leave
                        // the user where they are.
                        router.showSolvoTecDialog(NetworkErrorDialog.build().setListener(
                                new NetworkErrorDialog.Listener() {
                                    @Override
                                    public void onOk() {
                                        // Ignore
                                    }
                                }));
                        if (e instanceof RetrofitError) {
                            if (((RetrofitError) e).getKind() == RetrofitError.Kind.HTTP) {
                                exitToSolvoTec();
                            }
                        }
                    }

                    @Override
                    public void onNext(JsonObject baseResponse) {
                        onRewardClaimed(baseResponse);
                    }

                    public void onRewardClaimed(JsonObject baseResponse) {
                        // On success the reward popup is shown, the claim is logged, and then the
                        // handler leaves via exitToSolvoTec, which also clears the challenge cache.
                        popupNotification = new DailyChallengeRewardClaimPopup(popupListHandler,
                                challengeData.rewardsConfig);
                        showPopup(popupNotification);
                        trackChallengeAnalytics(challengeData);
                        exitToSolvoTec();
                    }
                });
    }

    private void trackChallengeAnalytics(DailyChallengeDataUi challengeDataUi) {
        // The event is logged only when Fabric is initialized and the data is non-null. The id is
        // followed by the type and the slug when each is present, so id 42, type WIN_TOPIC_GAMES
        // and slug "chess" give "42_WIN_TOPIC_GAMES_chess". Parts that are null are left out,
        // together with their underscore.
        if (Fabric.isInitialized() && challengeDataUi != null) {
            String eventID = String.valueOf(challengeDataUi.id);
            if (challengeDataUi.type != null) {
                eventID += "_" + challengeDataUi.type.toString();
            }
            if (challengeDataUi.topicSlug != null) {
                eventID += "_" + challengeDataUi.topicSlug;
            }
            Answers.getInstance().logCustom(new CustomEvent("Daily Challenges")
                    .putCustomAttribute("ID", eventID));
        }
    }

    protected void showPopup(PopupNotification popup) {
        // Every popup in this class is displayed here, and subclasses can override this method to
        // change how popups appear.
        popupLayerAdapter.showCard(popup);
    }

    @Override
    public int getProgressValue(DailyChallengeDataUi challengeData) {
        // Only the first entry of the progress map is read. With several entries, which one that
        // is depends on the map's iteration order, and an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry<String, ChallengeProgress> entry = challengeData.progress.entrySet().iterator().next();
        ChallengeProgress challengeProgress = entry.getValue();
        // Achieved and target values arrive as strings and are trimmed before parsing. A
        // non-numeric string throws NumberFormatException.
        float achievedValue = Float.valueOf(challengeProgress.getAchievedValue().trim());
        float targetValue = Float.valueOf(challengeProgress.getTargetValue().trim());
        // For example, achieved "3" and target "4" give 3 / 4 * 100 = 75. A zero target gives
        // Infinity, which Math.round turns into Integer.MAX_VALUE. Zero achieved over a zero
        // target gives NaN, which rounds to 0.
        int progress = Math.round(achievedValue / targetValue * maxProgress);
        // The clamp caps overachievement, so 5 of 4 gives 125 and returns 100. Negative or
        // NaN-derived results return 0.
        return MathUtils.clamp(progress, 0, maxProgress);
    }

    @Override
    public void setProgress(ProgressIndicator progressIndicator, int progress) {
        // The indicator's maximum equals maxProgress, the same bound getProgressValue clamps to.
        progressIndicator.setMax(maxProgress);
        progressIndicator.setProgress(progress);
        progressIndicator.setVisibility(View.VISIBLE);
        setProgressColorFor(progressIndicator, progress);
    }

    protected void setProgressColorFor(ProgressIndicator progressIndicator, int progress) {
        // Bands are 0–24 red, 25–49 orange, 50–74 yellow, and 75 and up green. For example, 74
        // stays yellow and 75 turns green.
        if (progress < 25) {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.red_primary));
        } else if (progress < 50) {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.orange_primary));
        } else if (progress < 75) {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.yellow_primary));
        } else {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.green_primary));
        }
    }
}
