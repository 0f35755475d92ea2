/*
 * Decides what happens when the user asks to open a topic's live chat. watchTopic takes the first
 * topic value from TopicsManager and, on the main scheduler, compares the player's level in that
 * topic with the chat's level restriction. A level that is too low shows a restriction card. A
 * high enough level shows a terms warning until it is accepted, and after that opens the live chat
 * scene directly. Popup answers are reported with the player level and restriction, and failures
 * end in a log entry and an error dialog.
 */
package com.solvotec.logic;

import android.os.Bundle;

import com.solvotec.logic.notifications.NotificationAnalyticsHandler;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.LiveChatWarning;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.livechat.LiveChatScene;
import com.solvotec.ui.popupnotifications.LiveChatLevelPopup;
import com.solvotec.ui.popupnotifications.LiveChatWarningPopup;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import app.events.BannerInteraction;
import app.events.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;
import rx.functions.Action1;

public class LiveChatPopupManager {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final Router router;
	private final Bundler bundler;
	private final PlayerManager playerManager;
	private final TopicsManager topicsManager;
	private final PopupNotificationsLayer popupNotificationsLayer;
	private final PopupNotificationsLayerHandler popupNotificationsLayerHandler;
	private final NotificationAnalyticsHandler notificationAnalyticsHandler;

	/**
	 * Persisted flag set to true once the user accepts the live chat terms; while it is false,
	 * every entry goes through the warning popup first.
	 */
	private final BooleanPreference liveChatWarningPreference;
	private final Scheduler mainScheduler;
	private final TranslationHandler translationHandler;

	@Inject
	public LiveChatPopupManager(Router router, Bundler bundler, PlayerManager playerManager, TopicsManager topicsManager,
	                            PopupNotificationsLayer popupNotificationsLayer, PopupNotificationsLayerHandler popupNotificationsLayerHandler,
	                            NotificationAnalyticsHandler notificationAnalyticsHandler, @LiveChatWarning BooleanPreference liveChatWarningPreference,
	                            @MainScheduler Scheduler mainScheduler, TranslationHandler translationHandler) {
		this.router = router;
		this.bundler = bundler;
		this.playerManager = playerManager;
		this.topicsManager = topicsManager;
		this.popupNotificationsLayer = popupNotificationsLayer;
		this.popupNotificationsLayerHandler = popupNotificationsLayerHandler;
		this.notificationAnalyticsHandler = notificationAnalyticsHandler;
		this.liveChatWarningPreference = liveChatWarningPreference;
		this.mainScheduler = mainScheduler;
		this.translationHandler = translationHandler;
	}


	public void watchTopic(String slug) {
		// first() completes after one emission, so later topic updates do not reopen the popup or
		// scene; observeOn moves the callback to the main scheduler before any popup or scene is
		// shown.
		topicsManager.getAndListen(slug).first()
				.observeOn(mainScheduler)
				.subscribe(new Action1<Topic>() {
					@Override
					public void call(Topic topic) {
						if (topic.chat == null) {
							// A topic without chat is treated as an error; RxJava routes an
							// exception thrown from this action to the error action below, which
							// shows the error dialog.
							throw new IllegalArgumentException("No chat for this topic");
						}

						int playerLevel = playerManager.getLevelInTopic(topic.slug);
						// Equality passes: with restriction 5, a player at level 5 gets through,
						// while a player at level 4 sees the restriction card.
						if (playerLevel >= topic.chat.levelRestriction) {
							if (!liveChatWarningPreference.get()) {
								showLiveChatWarning(topic);
							} else {
								openLiveChatScene(topic);
							}
						} else {
							showLevelRestrictionCard(topic);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Any failure, whether from loading the topic or from the check above,
						// ends here with a log entry and a generic error dialog.
						logger.error("Error live chatting for topic", throwable);
						router.showSolvoTecDialog(
								ErrorDialog.build()
										.setParams("Live chat is not available now for this topic")
										.setTracker(LiveChatPopupManager.class, "startLiveChat", "Error live chatting for topic", throwable)
						);
					}
				});
	}

	protected void showLevelRestrictionCard(final Topic topic) {
		// The restriction value fills the placeholder in the translated message; the listener
		// tracks a DISMISS and removes the card from the layer it was shown on.
		LiveChatLevelPopup popup = new LiveChatLevelPopup(translationHandler.translate("[[popup-scene.live-chat-restriction-message]]", new Object[]{topic.chat.levelRestriction}),
				new LiveChatLevelPopup.Listener() {
					@Override
					public void onDismiss(LiveChatLevelPopup card) {
						trackPopupEvent(BannerInteraction.BannerResponse.DISMISS, BannerInteraction.EventType.LIVE_CHAT_LEVEL_RESTRICTION, topic);
						popupNotificationsLayer.removeNotificationCard(card);
					}
				});
		popupNotificationsLayer.showNotificationCard(popup);
	}


	protected void showLiveChatWarning(final Topic topic) {
		popupNotificationsLayer.showNotificationCard(new LiveChatWarningPopup(new LiveChatWarningPopup.Listener() {
			@Override
			public void onAccepted(LiveChatWarningPopup liveChatWarningCard) {
				// The flag is saved before the scene opens, so later calls to watchTopic skip this
				// popup.
				liveChatWarningPreference.set(true);
				popupNotificationsLayerHandler.removeCard(liveChatWarningCard);
				trackPopupEvent(BannerInteraction.BannerResponse.ACCEPT, BannerInteraction.EventType.LIVE_CHAT_ACCEPT_TERMS, topic);
				openLiveChatScene(topic);
			}

			@Override
			public void onDismiss(LiveChatWarningPopup liveChatWarningCard) {
				// Decline and close both only remove the card and differ just in the tracked
				// response, DECLINE versus DISMISS; neither sets the preference, so the warning
				// appears again next time.
				popupNotificationsLayerHandler.removeCard(liveChatWarningCard);
				trackPopupEvent(BannerInteraction.BannerResponse.DECLINE, BannerInteraction.EventType.LIVE_CHAT_ACCEPT_TERMS, topic);
			}

			@Override
			public void onClose(LiveChatWarningPopup liveChatWarningCard) {
				popupNotificationsLayerHandler.removeCard(liveChatWarningCard);
				trackPopupEvent(BannerInteraction.BannerResponse.DISMISS, BannerInteraction.EventType.LIVE_CHAT_ACCEPT_TERMS, topic);
			}
		}));
	}

	protected void trackPopupEvent(BannerInteraction.BannerResponse response, BannerInteraction.EventType eventType, Topic topic) {
		// Reads topic.chat, so it relies on watchTopic having already rejected topics without
		// chat.
		int playerLevel = playerManager.getLevelInTopic(topic.slug);
		int levelRestriction = topic.chat.levelRestriction;
		notificationAnalyticsHandler.trackPopupWithLevels(response, eventType, playerLevel, levelRestriction);
	}

	protected void openLiveChatScene(Topic topic) {
		// The scene receives only the topic slug, packed into a bundle by Bundler.
		Bundle bundle = bundler.createTopicBundle(topic.slug);
		router.displayScene(LiveChatScene.class, bundle, Router.Navigators.TOP_BAR_WITH_ANIMATION_WITHOUT_TOP_SHADOW);
	}

}
