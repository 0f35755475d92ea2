/*
 * Drives the play-along screen for its scene adapter. Starting the scene locks the chat drawer and
 * turns on fullscreen and keep-screen-on, and stopping it releases all three. User actions from
 * the scene go to PlayAlongLogic for answers, to the Router for leaving, and back to the adapter
 * for panel and calendar updates. The adapter is stored in onCreateScene and must be set before
 * any callback that uses it. On destroy, the handler cancels its Rx subscriptions and reports the
 * stopwatch time to analytics.
 */
package com.solvotec.logic.playalong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.ForActivity;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper;
import com.solvotec.logic.playalong.misc.PlayAlongStopWatch;
import com.solvotec.logic.playalong.prefs.PlayAlongOnboardingPreferences;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tv.api.PlayAlongService;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.playalong.PlayAlongSceneAdapter;
import com.solvotec.ui.playalong.PlayAlongSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tv.TvTopicsListScene;
import com.solvotec.ui.widget.playalong.JoiningViewPanel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;

public class PlayAlongHandler implements PlayAlongSceneHandler {

    private static final String LOG_TAG = "PlayAlongHandler";

    /**
     * Null until onCreateScene or setSceneAdapter runs, and every method here that calls into the
     * adapter depends on that.
     */
    protected PlayAlongSceneAdapter sceneAdapter;
    /**
     * Cancelled and reset to null by unsubscribePlayAlongEvents, so a second call finds nothing to
     * cancel.
     */
    protected Subscription playAlongSubscription;
    /**
     * Only read in onDestroyScene, where a null value is skipped.
     */
    protected Subscription destroySubscription;

    private final Scheduler mainScheduler;
    private final PlayAlongLogic playAlongLogic;
    private final PlayAlongStopWatch stopWatch;
    private final Router router;
    private final ErrorHandler errorHandler;
    private final DrawerHandler drawerHandler;
    private final PlayAlongShowEntityHelper showEntityHelper;
    private final PlayerManager playerManager;
    private final PermissionHandler permissionHandler;
    private final TranslationHandler translationHandler;
    /**
     * Must be an Activity at runtime, because setFullscreen and setKeepScreenOn cast it to one to
     * reach the window.
     */
    private final Context context;
    private final Bundler bundler;
    private final PlayAlongAnalyticsHandler analyticsHandler;
    private final PlayAlongService playAlongService;
    private final PlayAlongOnboardingPreferences onboardingPreferences;
    private final Application application;

    /**
     * Every subscription held here is cancelled when the scene is destroyed.
     */
    private List<Subscription> audioSyncSubscriptions = new ArrayList<>();
    private boolean audioSyncStarted = false;

    protected boolean eventsPaused = false;
    protected boolean calendarAdded = false;

    @Override
    public void onCreateScene(Object scene, Bundle bundle) {
        // The scene object must be a PlayAlongSceneAdapter, and any other type throws
        // ClassCastException here.
        setSceneAdapter((PlayAlongSceneAdapter) scene, bundle);
    }

    /**
     * The injection adapter passes values in this parameter order, so adding or reordering
     * parameters means changing that adapter to match.
     */
    @Inject
    public PlayAlongHandler(@MainScheduler Scheduler mainScheduler, PlayAlongLogic playAlongLogic,
                            PlayAlongStopWatch stopWatch, Router router,
                            ErrorHandler errorHandler, DrawerHandler drawerHandler,
                            PlayAlongShowEntityHelper showEntityHelper, PlayerManager playerManager,
                            PermissionHandler permissionHandler, TranslationHandler translationHandler,
                            @ForActivity Context context, Bundler bundler, PlayAlongAnalyticsHandler analyticsHandler,
                            PlayAlongService playAlongService, PlayAlongOnboardingPreferences onboardingPreferences,
                            Application application) {
        this.mainScheduler = mainScheduler;
        this.playAlongLogic = playAlongLogic;
        this.stopWatch = stopWatch;
        this.router = router;
        this.errorHandler = errorHandler;
        this.drawerHandler = drawerHandler;
        this.showEntityHelper = showEntityHelper;
        this.playerManager = playerManager;
        this.permissionHandler = permissionHandler;
        this.translationHandler = translationHandler;
        this.context = context;
        this.bundler = bundler;
        this.analyticsHandler = analyticsHandler;
        this.playAlongService = playAlongService;
        this.onboardingPreferences = onboardingPreferences;
        this.application = application;
    }

    @Override
    public void onSetTopBar() {
    }

    @Override
    public void onStopScene() {
        // Undoes, one for one, the three settings made in onStartScene.
        drawerHandler.setChatDrawerLocked(false);
        setFullscreen(false);
        setKeepScreenOn(false);
    }

    protected void setFullscreen(boolean fullscreen) {
        // Window flags are set or cleared bitwise, so calling this twice with the same value
        // leaves the window as one call would.
        if (fullscreen) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void setKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroyScene() {
        // The Rx subscriptions are cancelled first, then the optional destroy subscription, and
        // only after that is the time logged.
        unsubscribePlayAlongEvents();
        unsubscribeAudioSync();

        if (destroySubscription != null) {
            destroySubscription.unsubscribe();
        }
        // The stopwatch reading is divided by 1000.0, so 90500 is logged as 90.5. The
        // floating-point divisor keeps the fraction, and the result is boxed to the Double the
        // analytics handler takes.
        analyticsHandler.logTimeSpent(stopWatch.getElapsedTime() / 1000.0);
    }

    protected void unsubscribePlayAlongEvents() {
        Log.i(LOG_TAG, "Unsubscribing the play along events if needed");
        if (playAlongSubscription != null) {
            playAlongSubscription.unsubscribe();
            playAlongSubscription = null;
        }
    }

    private void unsubscribeAudioSync() {
        Log.i(LOG_TAG, "Unsubscribing the audio sync if needed");
        if (audioSyncSubscriptions != null) {
            for (Subscription subscription : audioSyncSubscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Replaces any previous adapter, so later callbacks reach the new one.
     */
    public void setSceneAdapter(PlayAlongSceneAdapter sceneAdapter, Bundle savedState) {
        this.sceneAdapter = sceneAdapter;
    }

    @Override
    public void onStartScene() {
        drawerHandler.setChatDrawerLocked(true);
        setFullscreen(true);
        setKeepScreenOn(true);
    }

    private void addEventToCalendar() {
        // Shows a long toast with a fixed confirmation text, then calls the adapter's
        // onEventAddedToCalendar.
        Toast.makeText(context, "NBC Olympics Opening Ceremony was successfully added to your calendar", Toast.LENGTH_LONG).show();
        sceneAdapter.onEventAddedToCalendar();
    }

    @Override
    public void onPlayerAnswered(int currentIndex, double secondsTaken) {
        // Passes the chosen index and answer time straight to PlayAlongLogic, which scores them.
        playAlongLogic.submitAnswer(currentIndex, secondsTaken);
    }

    @Override
    public void onQualifyButtonInEndShowViewClicked() {
        // Pops the current stack entry first, then shows the topic list with an English-language
        // bundle and no transition animation.
        router.popFromStack();
        router.displayScene(TvTopicsListScene.class, bundler.createTvTopicListBundle("en"), Router.Navigators.BOTH_WITH_NO_ANIMATION);
    }

    @Override
    public void onPermissionButtonClicked() {

    }

    @Override
    public void onCloseButtonClicked() {
        router.popFromStack();
    }

    @Override
    public void onCloseSyncViewClicked() {
        // Onboarding is tracked per player id. A player who has seen it just gets the joining
        // panel hidden, and anyone else gets the panel switched to its onboarding state.
        if (onboardingPreferences.hasSeenOnboarding(playerManager.getMyId())) {
            sceneAdapter.hideJoiningViewPanel();
        } else {
            sceneAdapter.showJoiningViewPanel(JoiningViewPanel.State.SHOW_ONBOARDING);
        }
    }

    @Override
    public void onCloseOnboardingViewClicked() {
        sceneAdapter.hideJoiningViewPanel();
    }

    @Override
    public String getPlayerProfilePictureUrl() {
        return playerManager.getPlayer().getPictureUrl();
    }

    @Override
    public String getOpponentProfilePictureUrl() {
        // The opponent comes from the current battle in PlayAlongLogic's session.
        return playAlongLogic.getOpponent().getPictureUrl();
    }

    @Override
    public void onAddToCalendarClicked() {
        Log.i(LOG_TAG, "Add to calendar clicked");
        addEventToCalendar();
    }
}
