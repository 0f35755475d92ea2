/*
 * Declares the single-player activity's bindings in Dagger 1 and extends the application graph.
 * Every binding here either hands back the activity it was built with, re-exposes an injected
 * handler under a UI-facing type, or builds a helper from graph values plus the activity. Methods
 * marked @Singleton yield one instance per object graph created with this module, so two
 * activities with their own graphs each get their own router and handlers.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.solvotec.Tracker;
import com.solvotec.logic.ForActivity;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.logic.levelup.LevelupPopupHandler;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler;
import com.solvotec.logic.singleplayer.SinglePlayerGameHandler;
import com.solvotec.logic.singleplayer.SinglePlayerGameMessageLogic;
import com.solvotec.logic.singleplayer.SinglePlayerGameLifecycleManager;
import com.solvotec.logic.singleplayer.base.AutoPlay;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecRouter;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.fragment.MatchErrorScene;
import com.solvotec.ui.game.fragment.MatchLoadingScene;
import com.solvotec.ui.levelup.LevelupPopupScene;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedScene;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameRankingsScene;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameResultScene;
import com.solvotec.ui.singleplayer.fragment.BRTGameOverScene;
import com.solvotec.ui.singleplayer.fragment.MilestoneScene;
import com.solvotec.ui.singleplayer.fragment.NextQuestionScene;
import com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchScene;
import com.solvotec.ui.singleplayer.fragment.UpsellScene;
import com.solvotec.ui.singleplayer.fragment.WildcardScene;
import com.solvotec.ui.singleplayer.fragment.WrongAnswerScene;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

import app.events.Player;

@Module(
        includes = {
                AdUiModule.class,
                FacebookModule.class
        },
        injects = {
                SinglePlayerGameScene.class,
                NextQuestionScene.class,
                WildcardScene.class,
                MilestoneScene.class,
                SinglePlayerMatchScene.class,
                SinglePlayerGameEndedScene.class,
                SinglePlayerGameResultScene.class,
                SinglePlayerGameRankingsScene.class,
                MatchLoadingScene.class,
                MatchErrorScene.class,
                UpsellScene.class,
                WrongAnswerScene.class,
                BRTGameOverScene.class,
                ConfettiManager.class,
                LevelupPopupScene.class
        },
        addsTo = ApplicationModule.class,
        library = true
)
public class SinglePlayerActivityModule {

    // The activity this module was built for; the router, the activity bindings and the message
    // preferences all use it.
    private final Activity activity;

    public SinglePlayerActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    @Singleton
    ISinglePlayerGameLifecycleManager provideSinglePlayerGameLifecycleManager(Provider<SinglePlayerGameHandler> handlerProvider, AnalyticsManager analyticsManager) {
        // The manager gets the Provider itself, so it can obtain handlers from the graph on demand
        // instead of being bound to one at construction.
        return new SinglePlayerGameLifecycleManager(handlerProvider, analyticsManager);
    }

    @Provides
    @Singleton
    SinglePlayerGameEndedSceneHandler provideSinglePlayerGameEndedSceneHandler(SinglePlayerGameEndedHandler gameHandler) {
        // Returned as is: the ended-game handler is also the scene handler, sharing all state.
        return gameHandler;
    }

    // Navigation through the Router binding passes through TrackingRouterWrapper before reaching a
    // SolvoTecRouter tied to this activity.
    @Provides
    @Singleton
    Router provideRouter(TrackingNavigationInfo navigationInfo, PlayerManager playerManager, Bundler bundler, SharedPreferences preferences, Tracker tracker) {
        // Singleton, so the inner router and its wrapper are created once per graph and reused by
        // every injection.
        return new TrackingRouterWrapper(new SolvoTecRouter(activity, preferences), tracker, navigationInfo, playerManager, bundler);
    }

    @Provides
    RotationSceneHandler provideRotationHandler(RotationHandler rotationHandler) {
        // Plain pass-through without @Singleton; any sharing depends on how RotationHandler itself
        // is bound.
        return rotationHandler;
    }

    @Provides
    SinglePlayerGameMessageLogic provideSinglePlayerGameMessageLogic(Player player,
                                                                     TranslationHandler translationHandler,
                                                                     GameSceneView gameAnalyticsHandler) {
        // Opens the "SPMessages" file in private mode on each call; Android returns the same
        // cached SharedPreferences object for a given name within a process, so repeated calls
        // share state.
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("SPMessages", Context.MODE_PRIVATE);
        return new SinglePlayerGameMessageLogic(translationHandler, sharedPreferences, gameAnalyticsHandler);
    }

    @Provides
    @ForActivity
    Context provideActivityContext() {
        // Same activity object as provideActivity, but bound as a ForActivity-qualified Context.
        return activity;
    }

    @Provides
    @Singleton
    PopupNotificationsListHandler providePopupNotificationsListHandler(PopupNotificationsLayerHandler handler) {
        // Re-exposes the layer handler under the list-handler type, keeping one shared instance.
        return handler;
    }

    @Provides
    @Singleton
    AchievementPopupNotificationsListHandler providePopupNotificationsListHandler(AchievementPopupNotificationsLayerHandler handler) {
        // Overload of the method above, told apart only by its parameter type.
        return handler;
    }

    @Provides
    @Singleton
    @AutoPlay
    BooleanPreference provideAutoPlay(SharedPreferences preferences) {
        // The flag is stored under the "auto_play" key of the injected SharedPreferences, not the
        // "SPMessages" file opened above.
        return new BooleanPreference(preferences, "auto_play");
    }

    @Provides
    @Singleton
    LevelupPopupSceneHandler provideLevelupPopupSceneHandler(LevelupPopupHandler handler) {
        // Pass-through: scene code and logic code share this level-up handler.
        return handler;
    }
}
