/*
 * Drives the daily challenge card: it turns a challenge's progress data into a 0–100 percentage
 * and a colored progress bar, opens a detail popup when a challenge is tapped, and submits reward
 * claims. All collaborators arrive through the injected constructor. A successful claim shows a
 * reward popup, logs an analytics event and then rebuilds the home screen. Expiry and HTTP-level
 * claim failures also go through refreshHomeScreen.
 */
package com.solvotec.ui.card.dailychallenges;

import android.content.Context;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.JsonObject;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeDataUi;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.DailyChallengePopupNotification;
import com.solvotec.ui.popupnotifications.DailyChallengeRewardClaimPopup;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.ProgressIndicator;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

import javax.inject.Inject;

import model.AchievementProgress;

import retrofit.RetrofitError;

import rx.Observer;

public class DailyChallengeCardHandler extends BaseDailyChallengeCardHandler {
    private final Context context;
    /**
     * Upper bound of the progress bar; getProgressValue scales by the same 100, so a progress
     * value is a percentage.
     */
    private final int PROGRESS_MAX_VALUE = 100;
    /**
     * Holds only the most recently shown popup; each click or successful claim overwrites it.
     */
    protected PopupNotification popupNotification;
    private PopupNotificationsLayerAdapter popupNotificationsLayerAdapter;
    private PopupNotificationsListHandler popupNotificationsListHandler;
    private TranslationHandler translationHandler;
    private ImgixHandler imgixHandler;
    private PlayerManager playerManager;
    private DailyChallengesManager dailyChallengesManager;
    private Router router;
    private Bundler bundler;

    @Inject
    public DailyChallengeCardHandler(Context context, PopupNotificationsListHandler popupNotificationsListHandler, PopupNotificationsLayerAdapter popupNotificationsLayerAdapter, TranslationHandler translationHandler, ImgixHandler imgixHandler, PlayerManager playerManager, DailyChallengesManager dailyChallengesManager, Router router, Bundler bundler) {
        this.context = context;
        this.popupNotificationsLayerAdapter = popupNotificationsLayerAdapter;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.translationHandler = translationHandler;
        this.imgixHandler = imgixHandler;
        this.playerManager = playerManager;
        this.dailyChallengesManager = dailyChallengesManager;
        this.router = router;
        this.bundler = bundler;
    }

    /**
     * Expiry changes no local state here; the home screen is rebuilt after the cached challenge
     * list has been dropped.
     */
    @Override public void onDailyChallengeExpired() {
        refreshHomeScreen();
    }

    /**
     * Clears the cached challenges first, then empties the back stack and shows a fresh
     * SolvoTecScene.
     */
    private void refreshHomeScreen() {
        dailyChallengesManager.removeChallengesFromCache();
        router.clearStack().displayScene(SolvoTecScene.class);
    }

    @Override public void onDailyChallengeClicked(DailyChallengeDataUi rewardData) {
        // The handler itself is passed in as a collaborator. Progress is computed here at click
        // time, so an empty progress map in rewardData makes this throw before any popup appears.
        popupNotification = new DailyChallengePopupNotification(router, bundler, popupNotificationsListHandler, this, translationHandler, imgixHandler, rewardData.title, rewardData.description, rewardData.iconURL, getProgressValue(rewardData), rewardData.rewardsConfig, rewardData.isRewarded, rewardData.type, rewardData.topicSlug);
        showPopup(popupNotification);
    }

    @Override public void rewardClaimBtnClicked(final DailyChallengeDataUi challengeDataUi) {
        // The challenge id is sent as its decimal string together with the current player; the
        // result arrives through the Observer below.
        dailyChallengesManager.postChallengeRewardClaim(String.valueOf(challengeDataUi.id), playerManager.getPlayer()).subscribe(new Observer<JsonObject>() {
            @Override public void onError(Throwable e) {
                // The error dialog is shown for every failure, and its OK callback is empty.
                router.showSolvoTecDialog(NetworkErrorDialog.build().setListener(new NetworkErrorDialog.Listener() {
                    @Override public void onOk() {
                    }
                }));
                // Only HTTP errors, where the server answered with an error status, reload the
                // home screen; network or conversion failures leave the current screen and cache
                // as they are.
                if (e instanceof RetrofitError && ((RetrofitError) e).getKind() == RetrofitError.Kind.HTTP) {
                    refreshHomeScreen();
                }
            }

            @Override public void onCompleted() {
            }

            // The reward popup is shown before refreshHomeScreen clears the stack and redisplays
            // the scene.
            @Override public void onNext(JsonObject jsonObject) {
                popupNotification = new DailyChallengeRewardClaimPopup(popupNotificationsListHandler, challengeDataUi.rewardsConfig);
                showPopup(popupNotification);
                logCustomCrashlyticsEvent(challengeDataUi);
                refreshHomeScreen();
            }
        });
    }

    /**
     * For example, id 42 with a type printing as DAILY and topicSlug "math" gives "42_DAILY_math";
     * with both null it stays "42". Nothing is logged when Fabric is not initialized or the data
     * is null.
     */
    private void logCustomCrashlyticsEvent(DailyChallengeDataUi challengeDataUi) {
        if (Fabric.isInitialized()) {
            if (challengeDataUi != null) {
                String id = String.valueOf(challengeDataUi.id);
                if (challengeDataUi.type != null) {
                    id += "_" + challengeDataUi.type.toString();
                }

                if (challengeDataUi.topicSlug != null) {
                    id += "_" + challengeDataUi.topicSlug;
                }
                Answers.getInstance().logCustom(new CustomEvent("Daily Challenges")
                      .putCustomAttribute("ID", id));
            }
        }
    }

    protected void showPopup(PopupNotification stackablePopup) {
        popupNotificationsLayerAdapter.showCard(stackablePopup);
    }

    // Percentage of the first progress entry, clamped to the bar's range
    @Override public int getProgressValue(DailyChallengeDataUi rewardData) {
        // Only the first entry in the map's iteration order is used; an empty map throws
        // NoSuchElementException here.
        Map.Entry<String, AchievementProgress> entry = rewardData.progress.entrySet().iterator().next();
        AchievementProgress achievementProgress = entry.getValue();
        // Both values are numeric strings that are trimmed and then parsed; a non-numeric value
        // throws NumberFormatException. For example, achieved "3" and target "4" give 0.75 × 100 =
        // 75.
        final int progress = Math.round(Float.valueOf(achievementProgress.getAchievedValue().trim()) / Float.valueOf(achievementProgress.getTargetValue().trim()) * 100);
        // Clamping covers overshoot and division edge cases. "12"/"10" gives 120, clamped to 100.
        // Target "0" with achieved "5" gives Infinity, which Math.round turns into
        // Integer.MAX_VALUE, clamped to 100. "0"/"0" gives NaN, which rounds to 0.
        final int clampedProgress = MathUtils.clamp(progress, 0, PROGRESS_MAX_VALUE);
        return clampedProgress;
    }

    /**
     * The max is reset on each call, so progressValue is always read against a 0–100 scale,
     * whatever the indicator held before.
     */
    @Override public void setProgress(ProgressIndicator progress, int progressValue) {
        progress.setMax(PROGRESS_MAX_VALUE);
        progress.setProgress(progressValue);
        progress.setVisibility(View.VISIBLE);
        setProgressColor(progress, progressValue);
    }

    /**
     * The bands are 0–24 red, 25–49 orange, 50–74 yellow, and 75 and above green; exactly 25 is
     * already orange. Values outside 0–100 still fall into the red or green branch.
     */
    protected void setProgressColor(ProgressIndicator progress, int progressValue) {
        if (progressValue < 25) {
            progress.setProgressColor(context.getResources().getColor(R.color.red_primary));
        } else if (progressValue < 50) {
            progress.setProgressColor(context.getResources().getColor(R.color.orange_primary));
        } else if (progressValue < 75) {
            progress.setProgressColor(context.getResources().getColor(R.color.yellow_primary));
        } else {
            progress.setProgressColor(context.getResources().getColor(R.color.green_primary));
        }
    }
}
