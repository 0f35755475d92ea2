/*
 * Forwards navigation calls to another Router and layers screen tracking on top. Each displayed
 * scene, full-screen popup, browser, chat or search is mapped to a SceneType and written into a
 * shared TrackingNavigationInfo, which then sends a scene event. displayScene is the main path: it
 * forwards first, then maps class and arguments to a scene type, either from the @SceneInfo
 * annotation or from a chain of class checks. If a root scene is awaited, it also clears history
 * and sets the current tab, and finally it sends the event. The awaitingRootScene flag links
 * clearStack to the next displayScene, and pendingPopupScene keeps a popup's scene until that
 * popup is dismissed or backed out of.
 */
package com.solvotec.logic.router;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solvotec.Tracker;
import com.solvotec.logic.topics.TopicsSceneType;
import com.solvotec.login.ui.emlogin.EmailLoginScene;
import com.solvotec.login.ui.login.LoginScene;
import com.solvotec.login.ui.welcome.WelcomeScene;
import com.solvotec.service.model.player.FellowsStore.FellowType;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.abouttopic.AboutTopicScene;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.comments.LikersScene;
import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.endgame.rematch.RematchScene;
import com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.game.fragment.MatchScene;
import com.solvotec.ui.game.fragment.MatchupScene;
import com.solvotec.ui.gameshistory.GamesHistoryScene;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.post.ComposerDestinationScene;
import com.solvotec.ui.post.ComposerScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.quizzy.QuizzyInventoryScene;
import com.solvotec.ui.quizzy.tier.QuizzyTierScene;
import com.solvotec.ui.rankings.RankingsScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo.SceneType;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.settings.about.AboutScene;
import com.solvotec.ui.settings.language.ChangeLocaleScene;
import com.solvotec.ui.settings.location.ChangeLocationScene;
import com.solvotec.ui.settings.notifications.NotificationSettingsScene;
import com.solvotec.ui.settings.options.OptionsScene;
import com.solvotec.ui.settings.password.EditPasswordScene;
import com.solvotec.ui.settings.privacy.ChangePrivacyScene;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.settings.title.ChangeTitleScene;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;

import javax.inject.Inject;

import app.events.UiElementTap;
import app.events.TapEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrackingRouterWrapper implements Router {
	/**
	 * This is the shared record of the current scene, tab and history; every tracked route writes
	 * into it before calling sendSceneEvent.
	 */
	private TrackingNavigationInfo navigationInfo;
	private final Router router;
	private final Tracker tracker;
	private final Logger logger = LoggerFactory.getLogger(TrackingRouterWrapper.class);
	private PlayerManager playerManager;
	private final Bundler bundler;
	/**
	 * This is true at construction and after clearStackTracked; the next displayScene then clears
	 * the scenes history, sets the tab from the scene class and resets the flag.
	 */
	private boolean awaitingRootScene = true;
	/**
	 * It is set only when a popup's wrapped scene was actually recorded, and onFullScreenPopupBack
	 * does nothing while it is false.
	 */
	boolean fullScreenPopupOpen;
	/**
	 * This holds the scene type recorded when the popup opened, and is null whenever no popup is
	 * being tracked.
	 */
	SceneType pendingPopupScene;


	@Override
	public Router clearScene() {
		// This goes through the tracked variant so that callers using the Router interface and
		// callers of clearSceneTracked take the same path.
		return clearSceneTracked();
	}

	@Override
	public Router clearStack() {
		// This is routed through clearStackTracked so that awaitingRootScene is raised and the
		// next displayed scene starts a fresh history.
		return clearStackTracked();
	}

	@Override
	public Router setListenerForNextRoute(RouteListener listener) {
		// Like the other Router methods, this returns the wrapper and not the inner router, so
		// chained calls keep going through tracking.
		return setRouteListenerTracked(listener);
	}

	@Override
	@Deprecated
	public Router skipAddToStack() {
		return skipAddToStackTracked();
	}

	@Inject
	public TrackingRouterWrapper(Router router, Tracker tracker, TrackingNavigationInfo navigationInfo, PlayerManager playerManager, Bundler bundler) {
		this.router = router;
		this.tracker = tracker;
		this.navigationInfo = navigationInfo;
		this.playerManager = playerManager;
		this.bundler = bundler;
		// These callbacks are registered in the constructor so that back presses are reflected in
		// the navigation history from the very first scene on.
		initNavigationActions();
	}


	public void initNavigationActions() {
		setSceneBackNavigationAction(new Runnable() {
			@Override
			public void run() {
				// A scene back press rewinds the recorded scene history.
				navigationInfo.navigateBack();
			}
		});
		setFullScreenPopupBackNavigationAction(new Runnable() {
			@Override
			public void run() {
				// A popup back press runs the same restore as dismissFullScreenPopup.
				onFullScreenPopupBack();
			}
		});
	}

	@Override
	public void displayScene(Class<? extends IRoutable> klass) {
		// With no arguments, both navigators are used.
		displayScene(klass, null, Navigators.BOTH);
	}

	@Override
	public void displayScene(Class<? extends IRoutable> klass, Bundle args) {
		displayScene(klass, args, Navigators.BOTH);

	}

	@Override
	public void displayScene(Class<? extends IRoutable> klass, Bundle args, Navigators which) {
		// The call is forwarded before any tracking, and startSceneTracking must read
		// awaitingRootScene before the flag is cleared at the end of this method.
		router.displayScene(klass, args, which);
		// This is false only for an unannotated GameScene; that scene still goes through root
		// tracking but sends no scene event.
		boolean isTrackableFragment = recordSceneNavigation(klass, args);
		startSceneTracking(klass);
		// A missing key or null args reads false, so the extra TAP event for the home inventory
		// element is sent only when the caller set the flag.
		boolean onHUD = args != null && args.getBoolean("ARG_ON_QUIZZY_HUD_TAP", false);
		if (onHUD) {
			TapEvent tapEvent = new TapEvent();
			tapEvent.setElement("home_quizzy_inventory").setScreen("Home Screen");
			tracker.trackEvent(EventNames.TAP, tapEvent);

		}
		if (isTrackableFragment) {
			navigationInfo.sendSceneEvent();
		}
		// The flag is cleared after every display, so only the first scene after a stack clear is
		// treated as a root.
		awaitingRootScene = false;
	}

	// Returns true if it's a fragment that we care to put inside the list of fragments we record
	// for the Navigation History.
	public boolean recordSceneNavigation(@NonNull Class<? extends IRoutable> klass, Bundle args) {
		// An annotated scene takes its type straight from the annotation; unannotated scenes fall
		// through the isAssignableFrom chain below, where subclasses match too and the first
		// matching branch wins.
		SceneInfo sceneInfo = klass.getAnnotation(SceneInfo.class);
		if (sceneInfo == null) {
			logger.warn(klass+" does not include a @SceneInfo annotation. Falling back to old methods");
			if (HomeScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.HOME);
			} else if (GameEndedScene.class.isAssignableFrom(klass)) {
				// A game-end scene opened from history is recorded as GAME_RESULT; null args or
				// any other opening gives END_GAME.
				if (args != null && bundler.isGameResultOpenedFromHistory(args)) {
					navigationInfo.setCurrentScene(SceneType.GAME_RESULT);
				} else {
					navigationInfo.setCurrentScene(SceneType.END_GAME);
				}
			} else if (LoginScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.LOGIN);
			} else if (EmailLoginScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.LOGIN_WITH_EMAIL);
			} else if (MatchScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.MATCH);
			} else if (MatchupScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.MATCHUP_PREAMBLE);
			} else if (StoreScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.STORE);
			} else if (ProfileScene.class.isAssignableFrom(klass)) {
				// The profile's id is compared with the signed-in player: your own id gives
				// OWN_PROFILE, another id gives OTHERS_PROFILE, each with that id as destination,
				// and no id gives UNIMPLEMENTED_SCENE.
				String playerId = args == null ? null : args.getString("PLAYER_ID");
				if (playerId != null) {
					if (playerManager.isMe(playerId)) {
						navigationInfo.setCurrentSceneWithDestination(SceneType.OWN_PROFILE, playerId, null);
					} else {
						navigationInfo.setCurrentSceneWithDestination(SceneType.OTHERS_PROFILE, playerId, null);
					}
				} else {
					navigationInfo.setCurrentScene(SceneType.UNIMPLEMENTED_SCENE);
				}
			} else if (SolvoTecScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SOLVOTEC);
			} else if (TopicsScene.class.isAssignableFrom(klass)) {
				// The type and player id are read through bundler, unlike the neighbouring
				// branches, which read args directly.
				TopicsSceneType type = TopicsSceneType.parse(bundler.topicsType(args));
				String playerId = bundler.playerId(args);
				// An achievements destination set here is kept; the type checks below only run
				// for lists that are not achievements.
				if (bundler.isAchievement(args)){
					if (playerId != null && playerManager.isMe(playerId)) {
						navigationInfo.setCurrentSceneWithDestination(SceneType.OWN_ACHIEVEMENTS_LIST, playerId, null);
					} else {
						navigationInfo.setCurrentSceneWithDestination(SceneType.OTHERS_ACHIEVEMENTS_LIST, playerId, null);
					}
				} else if(type == TopicsSceneType.MUTUAL_TOPICS){
					navigationInfo.setCurrentSceneWithDestination(SceneType.MUTUAL_TOPICS_LIST, playerId, null);
				}else if (type == TopicsSceneType.COLLECTION) {
					// This depends on the scene already recorded before this call: opening a
					// collection while on TOPIC_STORE gives TOPIC_STORE_COLLECTION, and opening it
					// from anywhere else gives TOPIC_STORE.
					if (navigationInfo.getCurrentScene().equals(SceneType.TOPIC_STORE)) {
						navigationInfo.setCurrentScene(SceneType.TOPIC_STORE_COLLECTION);
					} else {
						navigationInfo.setCurrentScene(SceneType.TOPIC_STORE);
					}
				} else if(type == TopicsSceneType.TOP_TOPICS){
					if (playerId != null && playerManager.isMe(playerId)) {
						navigationInfo.setCurrentSceneWithDestination(SceneType.OWN_TOPICS_LIST, playerId, null);
					} else {
						navigationInfo.setCurrentSceneWithDestination(SceneType.OTHERS_TOPICS_LIST, playerId, null);
					}
				}else {
					// Any other topics type, including one that does not parse to a known value,
					// is recorded as the topic store.
					navigationInfo.setCurrentScene(SceneType.TOPIC_STORE);
				}
			} else if (NotificationsScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.NOTIFICATIONS);
			} else if (TopicScene.class.isAssignableFrom(klass)) {
				String topicSlug = args == null ? null : args.getString("TOPIC_SLUG");
				// An underscore prefix marks a user topic, so "_abc" gives USER_TOPIC_PAGE while
				// "abc" or a null slug gives TOPIC_PAGE; the slug is the destination either way.
				if (topicSlug != null && topicSlug.startsWith("_")) {
					navigationInfo.setCurrentSceneWithDestination(SceneType.USER_TOPIC_PAGE, null, topicSlug);
				} else {
					navigationInfo.setCurrentSceneWithDestination(SceneType.TOPIC_PAGE, null, topicSlug);
				}
			} else if (FellowScene.class.isAssignableFrom(klass)) {
				// This branch reads the lowercase key "player_id", not "PLAYER_ID" as the profile
				// branch does.
				String playerId = args == null ? null : args.getString("player_id");
				FellowType type = args == null ? null : (FellowType) args.getSerializable("type");
				if (type != null) {
					// Followers and following need a player id; mutual people does not; blocking
					// counts only for your own id; every other case is unimplemented.
					if (playerId != null && type.equals(FellowType.FOLLOWERS)) {
						if (playerManager.isMe(playerId)) {
							navigationInfo.setCurrentSceneWithDestination(SceneType.OWN_FOLLOWERS, playerId, null);
						} else {
							navigationInfo.setCurrentSceneWithDestination(SceneType.OTHERS_FOLLOWERS, playerId, null);
						}
					} else if (playerId != null && type.equals(FellowType.FOLLOWING)) {
						if (playerManager.isMe(playerId)) {
							navigationInfo.setCurrentSceneWithDestination(SceneType.OWN_FOLLOWING, playerId, null);
						} else {
							navigationInfo.setCurrentSceneWithDestination(SceneType.OTHERS_FOLLOWING, playerId, null);
						}
					} else if (type.equals((FellowType.MUTUAL_PEOPLE))) {
						navigationInfo.setCurrentScene(SceneType.MUTUAL_PEOPLE);
					} else if (playerId != null && playerManager.isMe(playerId) && type.equals((FellowType.BLOCKING))) {
						navigationInfo.setCurrentSceneWithDestination(SceneType.SETTINGS_BLOCKING, playerId, null);
					} else {
						navigationInfo.setCurrentScene(SceneType.UNIMPLEMENTED_SCENE);
					}
				} else {
					navigationInfo.setCurrentScene(SceneType.UNIMPLEMENTED_SCENE);
				}
			} else if (LikersScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.STORY_LIKES);
			} else if (CommentsScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.STORY_DETAIL);
			} else if (LoadingScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.LOADING);
			} else if (OptionsScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_OPTIONS);
			} else if (EditProfileScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_EDIT_PROFILE);
			} else if (ChangeLocationScene.class.isAssignableFrom(klass)) {
				// Bundle.getBoolean returns a primitive that defaults to false, so isState is null
				// only when args is null, and a missing key gives SETTINGS_COUNTRY.
				Boolean isState = args == null ? null : args.getBoolean("is_region");
				if (isState == null) {
					navigationInfo.setCurrentScene(SceneType.UNIMPLEMENTED_SCENE);
				} else if (isState) {
					navigationInfo.setCurrentScene(SceneType.SETTINGS_STATE);
				} else {
					navigationInfo.setCurrentScene(SceneType.SETTINGS_COUNTRY);
				}
			} else if (ChangePrivacyScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_PRIVACY);
			} else if (ChangeTitleScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_TITLES);
			} else if (NotificationSettingsScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_NOTIFICATIONS);
			} else if (ChangeLocaleScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_LANGUAGE);
			} else if (EditPasswordScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_PASSWORD);
			} else if (GamesHistoryScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.GAME_HISTORY);
			} else if (ComposerScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.POST_COMPOSER);
			} else if (ComposerDestinationScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.POST_COMPOSER_DESTINATION);
			} else if (GameScene.class.isAssignableFrom(klass)) {
				// This returns before any scene is set, so the previously recorded scene stays
				// current and no scene event follows.
				return false;
			} else if (WelcomeScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.WELCOME);
			} else if (RematchScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.REMATCH);
			} else if (TournamentRematchScene.class.isAssignableFrom(klass)) {
				// Both kinds of rematch are reported as the same REMATCH scene.
				navigationInfo.setCurrentScene(SceneType.REMATCH);
			} else if (RankingsScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.RANKINGS);
			} else if (AboutTopicScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.ABOUT_TOPIC_SCENE);
			} else if (AboutScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.SETTINGS_ABOUT);
			} else if (QuizzyInventoryScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.QUIZZIE_INVENTORY);
			} else if (QuizzyTierScene.class.isAssignableFrom(klass)) {
				navigationInfo.setCurrentScene(SceneType.QUIZZIE_TIER);
			} else {
				// Needs implementation
				navigationInfo.setCurrentScene(SceneType.UNIMPLEMENTED_SCENE);
			}
		}else {
			// bundler extracts the player id and topic slug that go with the annotated type as its
			// destination.
			navigationInfo.setCurrentSceneWithDestination(sceneInfo.value(), bundler.playerId(args), bundler.topicSlug(args));
		}

		// Every path except the GameScene one reaches this line.
		return true;
	}

	private void startSceneTracking(Class<? extends IRoutable> rootClass) {
		// Outside a root display the existing history is kept, so pushed scenes add to it.
		if(!awaitingRootScene){
			return;
		}
		// History is cleared before the tab is chosen, so a new root never inherits scenes from
		// the old stack.
		navigationInfo.clearScenesHistory();
		trackRootScene(rootClass);
	}

	private void trackRootScene(Class<? extends IRoutable> rootClass) {
		// Only these five root classes set a tab; any other root leaves the previous tab in place.
		if (HomeScene.class.isAssignableFrom(rootClass)) {
			navigationInfo.setCurrentTab(SceneType.HOME);
		} else if (StoreScene.class.isAssignableFrom(rootClass)) {
			navigationInfo.setCurrentTab(SceneType.STORE);
		} else if (SolvoTecScene.class.isAssignableFrom(rootClass)) {
			navigationInfo.setCurrentTab(SceneType.SOLVOTEC);
		} else if (TopicsScene.class.isAssignableFrom(rootClass)) {
			navigationInfo.setCurrentTab(SceneType.TOPICS);
		} else if (NotificationsScene.class.isAssignableFrom(rootClass)) {
			navigationInfo.setCurrentTab(SceneType.NOTIFICATIONS);
		}
	}

	public TrackingRouterWrapper clearStackTracked() {
		router.clearStack();
		// This is raised after forwarding, so whichever scene is displayed next is recorded as the
		// new root.
		awaitingRootScene = true;
		return this;
	}

	@Override
	public Router animateFadeTransaction() {
		router.animateFadeTransaction();
		return this;
	}

	@Override
	public Router animateSlideTransaction() {
		router.animateSlideTransaction();
		return this;
	}

	@Override
	public Class<?> getDisplayedScene() {
		return router.getDisplayedScene();
	}

	@Override
	public void showSolvoTecDialog(AbstractSolvoTecDialog dialog) {
		router.showSolvoTecDialog(dialog);
		// Only error and network error dialogs are reported. Scene and tab are taken at show time,
		// and each tracker field that is null is sent as "not-applicable" so that every attribute
		// carries a value.
		if (dialog instanceof ErrorDialog || dialog instanceof NetworkErrorDialog) {
			UiElementTap uiElementTap = new UiElementTap()
					.setCurrentScene(navigationInfo.getValue())
					.setCurrentTab(navigationInfo.getCurrentTabName())
					.setText(dialog.getTracker().getDialogTitle() != null ? dialog.getTracker().getDialogTitle() : "not-applicable")
					.setSubtext(dialog.getTracker().getDialogText() != null ? dialog.getTracker().getDialogText() : "not-applicable")
					.setClassName(dialog.getTracker().getClazz() != null ? dialog.getTracker().getClazz() : "not-applicable")
					.setMethod(dialog.getTracker().getMethod() != null ? dialog.getTracker().getMethod() : "not-applicable")
					.setExtra(dialog.getTracker().getExtra() != null ? dialog.getTracker().getExtra() : "not-applicable");
			tracker.trackEvent(EventNames.ERROR_DIALOG, uiElementTap);
		}

	}

	@Override
	public void displayDialog(DialogFragment dialog) {
		router.displayDialog(dialog);
	}

	@Deprecated
	public TrackingRouterWrapper skipAddToStackTracked() {
		router.skipAddToStack();
		return this;
	}
	@Override
	public void dismissFullScreenPopup(){
		// The popup is dismissed on the wrapped router first, and then the same history restore as
		// a back press runs.
		router.dismissFullScreenPopup();
		onFullScreenPopupBack();
	}

	public void onFullScreenPopupBack(){
		if(fullScreenPopupOpen){
			// The popup's scene is removed from history and passed to setPreviousScene before the
			// event is sent. Both fields are then reset so that a second dismissal does nothing.
			navigationInfo.removeFromHistory(pendingPopupScene);
			navigationInfo.setPreviousScene(pendingPopupScene);
			navigationInfo.sendSceneEvent();
			fullScreenPopupOpen = false;
			pendingPopupScene = null;
		}
	}
	@Override
	public void showFullScreenPopup(FullScreenPopup popup) {
		router.showFullScreenPopup(popup);
		// A popup is tracked only when it wraps a scene class that maps to a scene, so a null
		// class or an unannotated GameScene leaves the popup state untouched.
		Class wrapped = popup.getWrappedSceneClass();
		if(wrapped != null && recordSceneNavigation(wrapped, popup.getArguments())){
			navigationInfo.sendSceneEvent();
			// This is read after recording, so it holds the scene type that was just set for the
			// popup.
			pendingPopupScene = navigationInfo.getCurrentScene();
			fullScreenPopupOpen = true;
		}
	}

	@Override
	public void disableNavigation(boolean ignoreNavigationClicks) {
		router.disableNavigation(ignoreNavigationClicks);
	}

	public TrackingRouterWrapper clearSceneTracked() {
		router.clearScene();
		return this;
	}

	public TrackingRouterWrapper setRouteListenerTracked(RouteListener listener) {
		router.setListenerForNextRoute(listener);
		return this;
	}

	@Override
	public void popFromStack() {
		// History is rewound before the wrapped router pops, keeping the recorded scene in step
		// with the stack.
		navigationInfo.navigateBack();
		router.popFromStack();
	}

	@Override
	public boolean onBackPressed() {
		// When the wrapped router reports a move from a tab back to the root tab, the stack is
		// cleared and the main tab is shown through this wrapper so it is recorded as a fresh
		// root; otherwise the wrapped router handles the press.
		if (navigateFromTabToRootTab()) {
			clearStackTracked().displayScene(router.getMainTab(), null, Navigators.BOTH);
			return true;
		}
		return router.onBackPressed();
	}

	@Override
	public boolean navigateFromTabToRootTab() {
		return router.navigateFromTabToRootTab();
	}


	@Override
	public void showStickyDialogs() {
		router.showStickyDialogs();
	}

	@Override
	public void unstickSolvoTecDialog(AbstractSolvoTecDialog abstractSolvoTecDialog) {
		router.unstickSolvoTecDialog(abstractSolvoTecDialog);
	}

	@Override
	public void debugMode(boolean debugMode) {
		router.debugMode(debugMode);
	}

	@Override
	public void toggleScene(Class<? extends IRoutable> routable) {
		router.toggleScene(routable);
	}

	@Override
	public void toggleScene(Class<? extends IRoutable> routable, Navigators nav) {
		router.toggleScene(routable, nav);
	}

	@Override
	public void restart() {
		router.restart();
	}

	@Override
	public void routeHome(boolean isSignup) {
		// The tab is set before forwarding. The clear-and-display that follows shows the main tab
		// again with the signup bundle, which clears history and sets the tab a second time
		// through startSceneTracking.
		trackRootScene(router.getMainTab());
		router.routeHome(isSignup);
		clearStackTracked().displayScene(router.getMainTab(), bundler.createIsSignupBundle(isSignup));
	}

	@Override
	public void setSceneBackNavigationAction(Runnable navigationAction) {
		router.setSceneBackNavigationAction(navigationAction);
	}

	@Override
	public void setFullScreenPopupBackNavigationAction(Runnable navigationAction) {
		router.setFullScreenPopupBackNavigationAction(navigationAction);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, Router otherRouter) {
		// The wrapped router receives this tracking wrapper as its router argument in place of
		// otherRouter.
		router.onActivityResult(requestCode, resultCode, data, this);
	}

	@Override
	public void collapseTopBarAndNavigator() {
		router.collapseTopBarAndNavigator();
	}

	@Override
	public void hideTopBarShadow() {
		router.hideTopBarShadow();
	}

	@Override
	public void showTopBarShadow() {
		router.showTopBarShadow();
	}

	@Override
	public void expandTopBarAndNavigator() {
		router.expandTopBarAndNavigator();
	}

	@Override
	public void hideNavigator() {
		router.hideNavigator();
	}

	@Override
	public void hideNavigatorWithoutAnimation() {
		router.hideNavigatorWithoutAnimation();
	}

	@Override
	public void showNavigator() {
		router.showNavigator();
	}

	@Override
	public void hideNavigatorAndTopBar() {
		router.hideNavigatorAndTopBar();

	}

	@Override
	public void showNavigatorAndTopBar() {
		router.showNavigatorAndTopBar();
	}

	@Override
	public void setNavigationVisible(Navigators which) {
		router.setNavigationVisible(which);
	}

	@Override
	public void openBrowser(String url) {
		router.openBrowser(url);
		// Browser, chat and search do not go through displayScene, so each one records its scene
		// and sends the event itself; chat uses the user id as its destination.
		navigationInfo.setCurrentScene(SceneType.WEB);
		navigationInfo.sendSceneEvent();
	}

	@Override
	public void displayChat(String userId, boolean isUserId) {
		router.displayChat(userId, isUserId);
		navigationInfo.setCurrentSceneWithDestination(SceneType.CHAT, userId, null);
		navigationInfo.sendSceneEvent();
	}

	@Override
	public void displaySearch(){
		router.displaySearch();
		navigationInfo.setCurrentScene(SceneType.SEARCH);
		navigationInfo.sendSceneEvent();
	}

	@Override
	public void displayLiveChatPlayers(String eventId) {
		// The live chat players screen is forwarded without recording any scene.
		router.displayLiveChatPlayers(eventId);
	}

	@Override
	public void setMainBackgroundColor(int color) {
		router.setMainBackgroundColor(color);
	}

	@Override
	public void fadeOutCurrentFragment() {
		router.fadeOutCurrentFragment();
	}

	@Override
	public void disableTopBar(boolean disable) {
		router.disableTopBar(disable);
	}

	@Override
	public Class<? extends IRoutable> getMainTab() {
		// This is the class that onBackPressed and routeHome redisplay as a new root scene.
		return router.getMainTab();
	}

	@Override
	public void onRotation() {
		router.onRotation();
	}

	@Override public void setOriginalOrientationSettings() {
		router.setOriginalOrientationSettings();
	}

	@Override public void lockOrientation() {
		router.lockOrientation();
	}

	@Override public void releaseOrientationLock() {
		router.releaseOrientationLock();
	}

	@Override public boolean isRotationSupported() {
		return router.isRotationSupported();
	}

	@Override public boolean isFragmentOnTopInStack(Fragment fragment) {
		return router.isFragmentOnTopInStack(fragment);
	}

	@Override
	public void showQuickPlayButton(boolean show, boolean animate) {
		router.showQuickPlayButton(show, animate);
	}
}
