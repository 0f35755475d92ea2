/*
 * Declares the Dagger 1 bindings that depend on one GameScene, which is passed in at construction.
 * That scene is returned as the Activity, the ForActivity Context and the BannerAdHolder. The
 * router, the matchup and rematch factories and the auto-play preference are built here from other
 * graph bindings. The remaining providers return the logic handler the graph supplies, unchanged,
 * under a scene-facing interface type. Methods marked @Singleton yield one instance per graph
 * holding this module.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvotec.Tracker;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.endgame.GameEndedPopupManager;
import com.solvotec.logic.endgame.rematch.RematchHandler;
import com.solvotec.logic.endgame.tournamentrematch.TournamentRematchHandler;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.levelup.LevelupPopupHandler;
import com.solvotec.logic.popupnotifications.AchievementPopupNotificationsLayerHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.upsell.UpsellPopUpHandler;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecRouter;
import com.solvotec.ui.ads.AdUiModule;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.endgame.rematch.RematchSceneHandler;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneHandler;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.game.GameSceneHandler;
import com.solvotec.ui.game.fragment.MatchErrorScene;
import com.solvotec.ui.game.fragment.MatchLoadingScene;
import com.solvotec.ui.game.fragment.MatchScene;
import com.solvotec.ui.game.fragment.MatchupScene;
import com.solvotec.ui.game.util.MatchSceneAnimationHelper;
import com.solvotec.ui.game.util.MatchSceneAnimationsTracker;
import com.solvotec.ui.levelup.LevelupPopupScene;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.fragment.UpsellScene;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellPopUpSceneHandler;

import dagger.Provides;

import javax.inject.Singleton;

import app.events.ChannelAuthorizer;
import app.events.IronBankCache;
import app.events.ImageCache;
import app.events.MatchupFactory;
import app.events.PusherChannelFactory;
import app.events.RematchFactory;

import rx.schedulers.Schedulers;

/**
 * addsTo names ApplicationModule as the graph this module extends. The injects list must stay in
 * step with the INJECTS array in GameActivityModule$$ModuleAdapter.
 */
@dagger.Module(
		addsTo = ApplicationModule.class,
		includes = {FacebookModule.class, AdUiModule.class},
		injects = {GameScene.class,
				MatchScene.class,
				MatchupScene.class,
				RematchScene.class,
				MatchLoadingScene.class,
				MatchErrorScene.class,
				UpsellScene.class,
				UpsellPopUpScene.class,
				MatchSceneAnimationsTracker.class,
				PopupNotificationsLayer.class,
				GameEndedPopupManager.class,
				ShareHelper.class,
				TournamentRematchScene.class,
				LevelupPopupScene.class
		}
)
public class GameActivityModule {

	// The one GameScene this module serves; several providers return it directly under different
	// types.
	private final GameScene activity;

	public GameActivityModule(GameScene activity) {
		this.activity = activity;
	}

	@Provides Activity provideActivity() {
		return activity;
	}

	// Singleton, and built on activity, so the single Router is bound to this module's scene.
	// SolvoTecRouter does the navigation, and TrackingRouterWrapper adds the tracker, navigation
	// info, player manager and bundler around it.
	@Provides @Singleton Router provideRouter(TrackingNavigationInfo navigationInfo, PlayerManager playerManager,
			Bundler bundler, SharedPreferences preferences, Tracker tracker){
		return new TrackingRouterWrapper(new SolvoTecRouter(activity, preferences), tracker, navigationInfo, playerManager, bundler);
	}

	@Provides @Singleton MatchupFactory provideMatchLogicBuilderFactory(PusherChannelFactory pusherChannelFactory,
			GameService gameService, ChannelAuthorizer channelAuthorizer, Gson gson,
			ImageCache imageDownloader, PictureChooser pictureChooser,
			IronBankCache<MatchupResponse> onboardingGameCache, PlayerManager playerManager) {
		return new MatchupFactory(pusherChannelFactory, gameService, channelAuthorizer, gson, imageDownloader, pictureChooser,
				onboardingGameCache, playerManager);
	}

	// Always passes RxJava's computation scheduler, so callers cannot choose another scheduler
	// through the graph.
	@Provides @Singleton RematchFactory provideRematchBuilder(PusherChannelFactory pusherChannelFactory) {
		return new RematchFactory(pusherChannelFactory, Schedulers.computation());
	}

	// Not a singleton: every request builds a new helper.
	@Provides MatchSceneAnimationHelper provideMatchSceneAnimationTracker(AudioPlayer audioPlayer) {
		return new MatchSceneAnimationHelper(audioPlayer);
	}

	@Provides
    Context provideActivityContext() {
        return activity;
    }

	@Provides
    BannerAdHolder provideAdDestroyer() {
        return activity;
    }

	// auto_play is the SharedPreferences key the flag is stored under; changing it would stop
	// previously saved values from being read.
	@Provides @Singleton
	BooleanPreference provideAutoPlay(SharedPreferences preferences) {
		return new BooleanPreference(preferences, "auto_play");
	}

	// Returns the handler itself, so the list-handler interface and the layer handler are one
	// object; @Singleton caches that object for this key.
	@Provides @Singleton AchievementPopupNotificationsListHandler provideAchievementPopupNotificationsListHandler(
			AchievementPopupNotificationsLayerHandler handler) {
		return handler;
	}

	@Provides @Singleton GameSceneHandler provideGameSceneHandler(GameHandler gameHandler) {
		return gameHandler;
	}

	@Provides @Singleton LevelupPopupSceneHandler provideLevelupPopupSceneHandler(LevelupPopupHandler handler) {
		return handler;
	}

	@Provides @Singleton PopupNotificationsListHandler providePopupNotificationsListHandler(
			PopupNotificationsLayerHandler handler) {
		return handler;
	}

	// No @Singleton: each request returns whatever the RematchHandler binding yields at that
	// moment.
	@Provides RematchSceneHandler provideRematchSceneHandler(RematchHandler rematchHandler) {
		return rematchHandler;
	}

	@Provides RotationSceneHandler provideRotationHandler(RotationHandler rotationHandler) {
		return rotationHandler;
	}

	@Provides TournamentRematchSceneHandler provideTournamentRematchSceneHandler(
			TournamentRematchHandler tournamentRematchHandler) {
		return tournamentRematchHandler;
	}

	@Provides UpsellPopUpSceneHandler provideUpsellEnergySceneHandler(UpsellPopUpHandler upsellPopUpHandler) {
		return upsellPopUpHandler;
	}
}
