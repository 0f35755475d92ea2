/*
 * Drives a notifications scene that has two tabs, activity and challenges. initScene subscribes to
 * NotificationManager's wrapper stream; showWrapper turns each wrapper into a sort card plus
 * notification or challenge cards and pushes them to the NotificationsSceneAdapter. The shared
 * section field decides which tab is rendered, and onDestroyScene sets it to GONE so late results
 * are skipped. Client-created cards (topic creation, beta group, rate me) are added at the top
 * with a 200 ms stagger. User actions come back through notificationCardHandler and the listener
 * interfaces, which update the manager, analytics, the router and the adapter. initScene must run
 * before the other scene callbacks, and onDestroyScene cancels the stored subscriptions and nulls
 * the adapter.
 */
package com.solvotec.logic.notifications;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.format.DateUtils;
import android.util.Log;

import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.notifications.clientnotification.betagroup.NotificationBetaGroupCardHandler;
import com.solvotec.logic.notifications.clientnotification.betagroup.NotificationBetaGroupListener;
import com.solvotec.logic.notifications.clientnotification.topiccreation.NotificationTopicCreationCardHandler;
import com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationListener;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.notifications.ClientCreatedNotificationType;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.NotificationWrapper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.nofollowingtopic.NotFollowingTopicCard;
import com.solvotec.ui.card.nofollowingtopic.entities.NotFollowingTopicUi;
import com.solvotec.ui.card.notification.NotificationCardHandler;
import com.solvotec.ui.card.notification.NotificationChallengeCard;
import com.solvotec.ui.card.notification.NotificationFollowReqCard;
import com.solvotec.ui.card.notification.NotificationGenericCard;
import com.solvotec.ui.card.notification.NotificationLink;
import com.solvotec.ui.card.notification.NotificationStatusCard;
import com.solvotec.ui.card.notification.clientnotification.NotificationBetaGroupCard;
import com.solvotec.ui.card.notification.clientnotification.NotificationRateMeCard;
import com.solvotec.ui.card.notification.clientnotification.NotificationTopicCreationCard;
import com.solvotec.ui.card.notification.clientnotification.RateMeNotificationCardHandler;
import com.solvotec.ui.card.notification.entity.NotificationChallengeUi;
import com.solvotec.ui.card.notification.entity.NotificationFollowerUi;
import com.solvotec.ui.card.notification.entity.NotificationGenericUi;
import com.solvotec.ui.card.notification.entity.NotificationGenericUi.GenericNotificationType;
import com.solvotec.ui.card.notification.entity.NotificationGenericUi.NotificationContentType;
import com.solvotec.ui.card.notification.entity.NotificationStatusUi;
import com.solvotec.ui.card.sort.SortCard;
import com.solvotec.ui.card.sort.entity.SortDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.styles.StyledText;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.notifications.NotificationsSceneAdapter;
import com.solvotec.ui.notifications.NotificationsSceneHandler;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.ChatAttachment;
import app.events.ChallengeCompleteNotification;
import app.events.ChallengeRequestNotification;
import app.events.CommentLikeNotification;
import app.events.CommentReplyNotification;
import app.events.FacebookFollowedNotification;
import app.events.FeedTabChangeEvent;
import app.events.FollowAcceptedNotification;
import app.events.FollowRequestNotification;
import app.events.FollowedNotification;
import app.events.GameInfo;
import app.events.NotificationLinks;
import app.events.NotificationEvent.NotificationAction;
import app.events.NotificationEvent.NotificationOrigin;
import app.events.Notification;
import app.events.PlayerRequest;
import app.events.ServiceFollowedNotification;
import app.events.SocialNotification;
import app.events.StoryCommentNotification;
import app.events.StoryLikeNotification;
import app.events.StoryNotification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Handles the notifications scene: activity and challenge cards, client-created
 * notification cards and the user's actions on them.
 */
public class NotificationsHandler implements NotificationsSceneCreationListener, NotificationBetaGroupListener,
		TopicCreationListener, BaseCardHandlerProvider, NotificationsSceneHandler {

	/**
	 * Tag used for the Android Log calls in this class.
	 */
	private static final String TAG = NotificationsHandler.class.getName();
	/**
	 * slf4j logger, used only in the follow-click error path.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(NotificationsHandler.class);

	private final NotificationManager notificationManager;
	private final NotificationTopicCreationCardHandler topicCreationCardHandler;
	private final NotificationBetaGroupCardHandler betaGroupCardHandler;
	private final Bundler bundler;
	private final SortNotificationsHandler sortNotificationsHandler;

	protected final Context context;
	protected final PictureChooser pictureChooser;
	protected final NotificationAnalyticsHandler analyticsHandler;
	protected final TopBarWidgetAdapter topBarWidgetAdapter;
	/**
	 * The last wrapper passed to showWrapper, cached so setSection, findGenericCard and
	 * countClientNotificationCards can rebuild or inspect cards without waiting for a new
	 * emission. It stays null until the first wrapper arrives, so those three methods need at
	 * least one emission first.
	 */
	protected NotificationWrapper notificationWrapper;
	/**
	 * The tab currently shown. Async callbacks read it before appending cards, and GONE (set on
	 * destroy) makes them skip adapter work.
	 */
	protected Section section = Section.ACTIVITY;
	protected StyleFactory styleFactory;
	protected NotificationsSceneAdapter sceneAdapter;
	/**
	 * Drives only the 200 ms interval timer in showClientNotifications. It is protected and
	 * non-final, so the scheduler can be replaced before that method runs.
	 */
	protected Scheduler computationScheduler = Schedulers.computation();
	/**
	 * Recreated on every showWrapper call. refreshSortCard and setSection only rewrite its counts
	 * in place and redraw it.
	 */
	protected SortCard sortCard;

	/**
	 * One minute in milliseconds. relativeStartedTime shows "just now" below this age and passes
	 * the same value to getRelativeTimeSpanString as the minimum resolution.
	 */
	private final int refreshIntervalMs = 60000;

	private final android.app.NotificationManager systemNotificationManager;
	private final Router router;
	private final SolvoTecErrorHandler solvoTecErrorHandler;
	private final RateMeNotificationCardHandler rateMeCardHandler;
	private final TrackingNavigationInfo trackingNavigationInfo;
	private final PlayerManager playerManager;
	private final DeepLinkManager deepLinkManager;
	private final ValueResolver imgixPictureChooser;
	private final WalletManager walletManager;
	private final AnalyticsManager analyticsManager;
	/**
	 * Each paging or loading stream is kept in a field so onDestroyScene can cancel it. Paging
	 * also checks its own field to avoid starting a second overlapping request.
	 */
	private Subscription challengesSubscription;
	private Subscription moreNotificationsSubscription;
	private Subscription wrapperSubscription;
	private Subscription clientNotificationSubscription;
	private Subscription followSubscription;
	/**
	 * Main-thread scheduler from the MainScheduler qualifier. Each stream that ends in adapter
	 * updates calls observeOn with it before touching sceneAdapter.
	 */
	private Scheduler observeScheduler;
	private TranslationHandler translationHandler;
	private FollowHelper followHelper;
	/**
	 * Passed to notification, challenge and follow-request cards; it always resolves to the
	 * notificationCardHandler field.
	 */
	private BaseCardHandlerProvider<NotificationCardHandler> notificationCardHandlerProvider;
	/**
	 * Passed to rate-me cards; it always resolves to the injected rateMeCardHandler.
	 */
	private BaseCardHandlerProvider<RateMeNotificationCardHandler> rateMeCardHandlerProvider;

	@Inject public NotificationsHandler(NotificationManager notificationManager,
	                                    android.app.NotificationManager systemNotificationManager, Context context, Router router,
	                                    SolvoTecErrorHandler solvoTecErrorHandler,
	                                    TranslationHandler translationHandler, PlayerManager playerManager,
	                                    PictureChooser pictureChooser, Bundler bundler,
	                                    NotificationTopicCreationCardHandler topicCreationCardHandler,
	                                    NotificationBetaGroupCardHandler betaGroupCardHandler,
	                                    DeepLinkManager deepLinkManager, TopBarWidgetAdapter topBarWidgetAdapter,
	                                    NotificationAnalyticsHandler analyticsHandler,
	                                    @MainScheduler Scheduler observeScheduler,
	                                    RateMeNotificationCardHandler rateMeCardHandler,
	                                    TrackingNavigationInfo trackingNavigationInfo,
	                                    SortNotificationsHandler sortNotificationsHandler,
	                                    FollowHelper followHelper, AnalyticsManager analyticsManager,
	                                    ValueResolver imgixPictureChooser,
	                                    WalletManager walletManager) {

		// The collaborators below hold references back to this instance. The sort, topic-creation
		// and beta-group handlers get it as their listener, and the rate-me handler gets it as its
		// scene handler, so their callbacks (removeCard, onDismissed, removeBetaGroupCard and so
		// on) land here.
		this.notificationManager = notificationManager;
		this.systemNotificationManager = systemNotificationManager;
		this.context = context;
		this.router = router;
		this.pictureChooser = pictureChooser;
		this.solvoTecErrorHandler = solvoTecErrorHandler;
		this.bundler = bundler;
		this.topicCreationCardHandler = topicCreationCardHandler;
		this.betaGroupCardHandler = betaGroupCardHandler;
		this.rateMeCardHandler = rateMeCardHandler;
		this.trackingNavigationInfo = trackingNavigationInfo;
		// Styled messages for every card are built through this factory, so they share the
		// injected translation handler.
		this.styleFactory = new StyleFactory(translationHandler);
		this.playerManager = playerManager;
		this.deepLinkManager = deepLinkManager;
		this.topBarWidgetAdapter = topBarWidgetAdapter;
		this.analyticsHandler = analyticsHandler;
		this.observeScheduler = observeScheduler;
		this.sortNotificationsHandler = sortNotificationsHandler;
		this.sortNotificationsHandler.listener = this;
		this.translationHandler = translationHandler;
		this.followHelper = followHelper;
		this.rateMeCardHandler.setSceneHandler(this);
		// Field initializers run before this constructor body, so notificationCardHandler already
		// exists. The provider still reads the field at call time rather than capturing it here.
		this.notificationCardHandlerProvider = createCardHandlerProvider();
		this.rateMeCardHandlerProvider = createRateMeCardHandlerProvider();
		this.topicCreationCardHandler.listener = this;
		this.betaGroupCardHandler.listener = this;
		this.analyticsManager = analyticsManager;
		this.imgixPictureChooser = imgixPictureChooser;
		this.walletManager = walletManager;
	}

	/**
	 * Ignores which card asks and always hands back notificationCardHandler. Challenge,
	 * follow-request and generic cards all share one handler, which dispatches on the card's
	 * class.
	 */
	@NonNull private BaseCardHandlerProvider<NotificationCardHandler> createCardHandlerProvider() {
		return new BaseCardHandlerProvider<NotificationCardHandler>() {
			@Override public NotificationCardHandler getCardHandler(BaseCardView cardView) {
				return getNotificationCardHandler(cardView);
			}

			// Reads the outer field on each call, so replacing notificationCardHandler later
			// changes what every existing card receives.
			public NotificationCardHandler getNotificationCardHandler(BaseCardView cardView) {
				return notificationCardHandler;
			}
		};
	}
	/**
	 * Like createCardHandlerProvider, but always returns the single injected rateMeCardHandler.
	 */
	@NonNull private BaseCardHandlerProvider<RateMeNotificationCardHandler> createRateMeCardHandlerProvider() {
		return new BaseCardHandlerProvider<RateMeNotificationCardHandler>() {
			@Override public RateMeNotificationCardHandler getCardHandler(BaseCardView cardView) {
				return getRateMeCardHandler(cardView);
			}

			public RateMeNotificationCardHandler getRateMeCardHandler(BaseCardView cardView) {
				return rateMeCardHandler;
			}
		};
	}

	/**
	 * Stores the adapter, applies deep-link flags and starts loading. Bundle.getBoolean returns
	 * false for absent keys, so a null or empty bundle opens the activity tab with no deep-link
	 * handling.
	 */
	public void initScene(NotificationsSceneAdapter notificationsSceneAdapter, Bundle openBundle) {
		this.sceneAdapter = notificationsSceneAdapter;

		// For a deep link the navigator is shown explicitly and the adapter is told the scene was
		// reached by deep linking.
		if (openBundle != null && openBundle.getBoolean("is_deep_linking")) {
			router.showNavigator();
			sceneAdapter.isDeepLinking();
		}

		// Reset on every init because the field outlives a previous scene. The challenges tab
		// needs both flags: with is_deep_linking true and games_challenge false, the scene still
		// opens on ACTIVITY.
		this.section = Section.ACTIVITY;
		if (openBundle != null && openBundle.getBoolean("is_deep_linking") &&
				openBundle.getBoolean("games_challenge")) {
			this.section = Section.CHALLENGES;
		}

		loadNotifications();
	}

	/**
	 * Resolves handlers only for cards built with this instance as their provider: the
	 * topic-creation, beta-group and sort cards. Every other card type gets null here, because
	 * those cards were given one of the dedicated providers instead.
	 */
	@Override public BaseCardHandler getCardHandler(BaseCardView cardView) {
		if (cardView instanceof NotificationTopicCreationCard) {
			return topicCreationCardHandler;
		} else if (cardView instanceof NotificationBetaGroupCard) {
			return betaGroupCardHandler;
		} else if (cardView instanceof SortCard) {
			return sortNotificationsHandler;
		}
		return null;
	}

	/**
	 * Shows the refresh spinner and subscribes to the manager's wrapper stream. When init reports
	 * true, a single "just a moment" status card replaces the whole list until the first wrapper
	 * arrives.
	 */
	private void loadNotifications() {
		sceneAdapter.setRefreshing(true);
		if (notificationManager.init()) {
			updateAdapterCards(Collections.singletonList(
					createStatusCard(R.string.card_notification_status_just_a_moment)), false, 0);
		}
		// The stored subscription is what onDestroyScene cancels. Null wrappers are dropped before
		// observeOn, so onNext always receives a usable wrapper.
		wrapperSubscription = notificationManager.getWrapper()
				.filter(new Func1<NotificationWrapper, Boolean>() {
					@Override public Boolean call(NotificationWrapper notificationWrapper) {
						return notificationWrapper != null;
					}
				}).observeOn(observeScheduler)
				.subscribe(new Observer<NotificationWrapper>() {
					// Cards are rebuilt only while a tab is active. Every emission is still marked
					// as seen, even when section is GONE.
					@Override public void onNext(final NotificationWrapper wrapper) {
						sceneAdapter.setRefreshing(false);
						if (section == Section.ACTIVITY || section == Section.CHALLENGES) {
							showWrapper(wrapper);
						}
						notificationManager.markAllNotificationsAsSeen();
					}

					// Stops the spinner and lets the shared error handler try first. Only when
					// handleError returns false is a tracked error dialog shown.
					@Override public void onError(Throwable e) {
						sceneAdapter.setRefreshing(false);
						Log.e(TAG, "Error loading notifications", e);
						if (!solvoTecErrorHandler.handleError(e)) {
							router.showSolvoTecDialog(ErrorDialog.build().setTracker(NotificationsHandler.class,
									"loadNotifications", "Error loading notifications", e));
						}
					}

					@Override public void onCompleted() {
					}
				});
	}

	/**
	 * The view adapter must be a NotificationsSceneAdapter, or the cast throws ClassCastException.
	 */
	@Override public void onCreateScene(Object viewAdapter, Bundle openBundle) {
		initScene((NotificationsSceneAdapter) viewAdapter, openBundle);
	}

	/**
	 * Called by the topic-creation card handler after that card is dismissed. Only the first card
	 * of that class is removed.
	 */
	@Override public void onDismissed() {
		sceneAdapter.removeFirstCardOfType(NotificationTopicCreationCard.class);
	}

	/**
	 * Beta-group listener callback. It removes only the first beta-group card.
	 */
	@Override public void removeBetaGroupCard() {
		sceneAdapter.removeFirstCardOfType(NotificationBetaGroupCard.class);
	}

	/**
	 * section is set to GONE before anything else, so callbacks that check it stop appending
	 * cards. Each stored subscription is cancelled if present. Nulling sceneAdapter afterwards
	 * turns updateAdapterCards, appendCards, removeCard and replaceCard into no-ops.
	 */
	@Override
	public void onDestroyScene() {
		this.section = Section.GONE;
		if (challengesSubscription != null) {
			challengesSubscription.unsubscribe();
		}
		if (moreNotificationsSubscription != null) {
			moreNotificationsSubscription.unsubscribe();
		}
		if (wrapperSubscription != null) {
			wrapperSubscription.unsubscribe();
		}
		if (clientNotificationSubscription != null) {
			clientNotificationSubscription.unsubscribe();
		}
		if (followSubscription != null) {
			followSubscription.unsubscribe();
		}
		this.sceneAdapter = null;
	}

	/**
	 * Brings the challenge count on the existing sort card up to date each time the scene starts.
	 */
	@Override
	public void onStartScene() {
		refreshSortCard();
	}

	@Override public void onSetTopBar() {
		topBarWidgetAdapter.setNormalTopBar();
		topBarWidgetAdapter.hideFunctionalButton();
		topBarWidgetAdapter.setTitle("[[notifications-scene.notifications]]");
	}

	/**
	 * Paging trigger from the scene. It loads the next page only for the visible tab and does
	 * nothing once the scene is gone.
	 */
	@Override public void endOfListReached() {
		switch (section) {
			case ACTIVITY:
				loadMoreNotifications();
				break;
			case CHALLENGES:
				loadMoreChallenges();
				break;
			case GONE:
				break;
		}
	}

	/**
	 * Asks the manager to reload only. Fresh data reaches the list through the wrapper
	 * subscription set up in loadNotifications, not through this method.
	 */
	@Override
	public void onRefresh() {
		this.notificationManager.reload();
	}

	/**
	 * Android removes only a system notification posted with this same tag and id 0, so challenge
	 * pushes must use that pair for accept or reject here to clear them.
	 */
	protected void cancelChallengeNotification() {
		systemNotificationManager.cancel("challenge_request", 0);
	}

	/**
	 * Switches tabs and records a FeedTabChangeEvent. ACTIVITY re-renders from the cached wrapper,
	 * so a wrapper must already have arrived. CHALLENGES reuses the current sort card, if there is
	 * one, rather than building a new one. For GONE, the event is tracked with neither tab set.
	 */
	@Override
	public void setSection(Section desiredSection) {
		FeedTabChangeEvent event = new FeedTabChangeEvent();
		this.section = desiredSection;
		if (this.section == Section.ACTIVITY) {
			showWrapper(this.notificationWrapper);
			event.setChangedFrom(FeedTabChangeEvent.ChangedFromTab.CHALLENGES);
			event.setChangedTo(FeedTabChangeEvent.ChangedToTab.ACTIVITY);
		} else if (this.section == Section.CHALLENGES) {
			List<BaseCardView> cardViews = new ArrayList<>();
			if (sortCard != null) {
				// The activity count is always 0. The challenge count is taken from the manager's
				// current challenge list at switch time.
				sortCard.getCardData().activityCount = 0;
				sortCard.getCardData().challengesCount = notificationManager.getChallenges().size();
				cardViews.add(sortCard);
			}
			cardViews.addAll(createChallengeCards(notificationManager.getChallenges()));
			// Client cards already at the top are kept, and the challenge list is written below
			// them. showClientNotifications is not called from this tab.
			updateCardsWithClientNotifications(cardViews);
			event.setChangedFrom(FeedTabChangeEvent.ChangedFromTab.ACTIVITY);
			event.setChangedTo(FeedTabChangeEvent.ChangedToTab.CHALLENGES);
		}
		analyticsManager.trackEvent(EventNames.NOTIFICATION_VIEW_CHANGE, event);
	}

	/**
	 * Recomputes the sort card counts in the same way as setSection and redraws it. It does
	 * nothing before the first sort card has been created.
	 */
	private void refreshSortCard() {
		if(sortCard != null){
			sortCard.getCardData().activityCount = 0;
			sortCard.getCardData().challengesCount = notificationManager.getChallenges().size();
			sortCard.updateCard();
		}
	}

	/**
	 * Builds the "now following" card that replaces an accepted follow request. It scans the
	 * cached wrapper for the matching id and copies that notification into a read
	 * FollowedNotification. The match must be a FollowRequestNotification, or the casts throw. It
	 * returns null when no notification has the id, and the caller then keeps the old card.
	 */
	private NotificationGenericCard findGenericCard(String notificationId) {
		NotificationGenericCard notificationGenericCard = null;
		for (Notification notification : notificationWrapper.notifications) {
			if (notification.id.equals(notificationId)) {
				FollowedNotification followNotification = new FollowedNotification();
				followNotification.unread = false;
				followNotification.created = notification.created;
				followNotification.id = notification.id;
				followNotification.player = ((FollowRequestNotification) notification).player;
				followNotification.playerId = ((FollowRequestNotification) notification).playerId;
				followNotification.type = notification.type;

				notificationGenericCard = new NotificationGenericCard(context,
						createGenericUi(followNotification), notificationCardHandlerProvider);
				break;
			}
		}
		return notificationGenericCard;
	}

	/**
	 * Caches the wrapper and rebuilds the visible tab, with a fresh sort card always first. On
	 * ACTIVITY, challenge requests for games the manager no longer lists are pruned, and deleted,
	 * before cards are built. Client-created cards are animated in only when none are on screen
	 * yet and the wrapper lists some, so repeated emissions do not stack duplicates. On GONE it
	 * only stores the wrapper.
	 */
	protected void showWrapper(NotificationWrapper wrapper) {
		this.notificationWrapper = wrapper;
		if (section == Section.ACTIVITY) {
			List<BaseCardView> cardViews = new ArrayList<>();
			sortCard = createSortCard(true);
			cardViews.add(sortCard);
			cardViews.addAll(createActivityCards(pruneChallengeNotifications(wrapper.notifications)));
			if(!updateCardsWithClientNotifications(cardViews) && wrapper.clientNotifications != null) {
				showClientNotifications(wrapper.clientNotifications);
			}
		} else if (section == Section.CHALLENGES) {
			List<BaseCardView> cardViews = new ArrayList<>();
			sortCard = createSortCard(false);
			cardViews.add(sortCard);
			cardViews.addAll(createChallengeCards(notificationManager.getChallenges()));
			updateCardsWithClientNotifications(cardViews);
		}
	}
	/**
	 * The flag picks which tab the pill shows as selected. activityCount always starts at 0, and
	 * passing this as the provider makes getCardHandler route the card to
	 * sortNotificationsHandler.
	 */
	private SortCard createSortCard(boolean subtitleActivity) {
		SortDataUi dataUi = new SortDataUi();
		dataUi.isSortedByActivity = subtitleActivity;
		dataUi.isNotificationPill = true;
		dataUi.activityCount = 0;
		dataUi.challengesCount = notificationManager.getChallenges().size();
		return new SortCard(context, dataUi, this);
	}

	/**
	 * Returns whether client cards are already shown. When they are, the new list is written
	 * starting at index equal to their count, which keeps them at the top because they were
	 * inserted with addCardAtTop. For example, with two client cards showing, the sort card lands
	 * at index 2. Otherwise the whole list is replaced.
	 */
	private boolean updateCardsWithClientNotifications(List<BaseCardView> cardViews) {
		int clientNotificationsCardsCount = countClientNotificationCards();
		final boolean clientNotificationsPresent = clientNotificationsCardsCount != 0;
		updateAdapterCards(cardViews, clientNotificationsPresent, clientNotificationsCardsCount);
		return clientNotificationsPresent;
	}
	/**
	 * Counts each client type listed in the cached wrapper whose card class is currently in the
	 * adapter. A type counts once however many of its cards are present, and types with no card on
	 * screen are not counted. It needs both notificationWrapper and sceneAdapter to be set.
	 */
	private int countClientNotificationCards() {
		int clientNotificationsCardsCount = 0;
		if(notificationWrapper.clientNotifications != null) {
			for(ClientCreatedNotificationType clientNotificationType : notificationWrapper.clientNotifications) {
				if(sceneAdapter.hasCardOfType(cardClassFor(clientNotificationType))) {
					clientNotificationsCardsCount++;
				}
			}
		}
		return clientNotificationsCardsCount;
	}
	/**
	 * Any type other than beta group or rate me, including the topic-creation type, maps to the
	 * topic-creation card class.
	 */
	private Class cardClassFor(ClientCreatedNotificationType clientNotificationType) {
		if(clientNotificationType == ClientCreatedNotificationType.BETA_GROUP_NOTIFICATION) {
			return NotificationBetaGroupCard.class;
		} else if(clientNotificationType == ClientCreatedNotificationType.RATE_ME_NOTIFICATION) {
			return NotificationRateMeCard.class;
		}
		return NotificationTopicCreationCard.class;
	}

	/**
	 * Adds one card per client type, 200 ms apart, on the main scheduler. zipWith pairs each card
	 * with a tick from an interval limited to the set's size, so three types arrive at about 200,
	 * 400 and 600 ms. Types that map to null are filtered out before the zip, leaving spare ticks
	 * unused. Because each card goes to the top, the last one emitted ends up first, and the set's
	 * iteration order decides the order. Errors are only logged.
	 */
	private void showClientNotifications(Set<ClientCreatedNotificationType> notifications) {
		if(notifications == null ){
			return;
		}
		Observable<Long> timer =
				Observable.interval(200, TimeUnit.MILLISECONDS, computationScheduler)
						.take(notifications.size());
		clientNotificationSubscription =
				Observable.from(notifications)
						.map(new Func1<ClientCreatedNotificationType, BaseCardView>() {
							@Override public BaseCardView call(ClientCreatedNotificationType type) {
								switch (type) {
									case TOPIC_CREATED_NOTIFICATION:
										// Topic-creation and beta-group cards get this instance as
										// their provider, so getCardHandler returns their
										// dedicated handlers.
										return new NotificationTopicCreationCard(context, null,
												NotificationsHandler.this);
									case BETA_GROUP_NOTIFICATION:
										return new NotificationBetaGroupCard(context, null,
												NotificationsHandler.this);
									case RATE_ME_NOTIFICATION:
										return new NotificationRateMeCard(context, null, rateMeCardHandlerProvider);
									default:
										return null;
								}
							}
						}).filter(new Func1<BaseCardView, Boolean>() {
					@Override public Boolean call(BaseCardView baseCardView) {
						return baseCardView != null;
					}
				}).zipWith(timer, new Func2<BaseCardView, Long, BaseCardView>() {
					@Override public BaseCardView call(BaseCardView cardView, Long tick) {
						return cardView;
					}
				}).observeOn(observeScheduler)
						.subscribe(new Action1<BaseCardView>() {
							@Override public void call(BaseCardView baseCardView) {
								sceneAdapter.addCardAtTop(baseCardView);
							}
						}, new Action1<Throwable>() {
							@Override public void call(Throwable throwable) {
								Log.e(TAG, "Error creating client notification", throwable);
							}
						});
	}

	/**
	 * Both paths do nothing when the scene has been destroyed. With clientNotifications true, only
	 * positions from startingPosition onward are replaced, leaving the client cards above
	 * untouched. Otherwise the adapter's entire content is replaced.
	 */
	private void updateAdapterCards(List<? extends BaseCardView> cards, boolean clientNotifications, int startingPosition) {
		if (sceneAdapter != null) {
			if(clientNotifications) {
				sceneAdapter.updateCardsInAdapterFrom(startingPosition, cards.toArray(new BaseCardView[cards.size()]));
			} else {
				sceneAdapter.updateCardsInAdapter(
						cards.toArray(new BaseCardView[cards.size()]));
			}

		}
	}

	/**
	 * Adds cards to the end of the current list. Used for paging, and a no-op once the adapter is
	 * gone.
	 */
	private void appendCards(List<? extends BaseCardView> cards) {
		if (sceneAdapter != null) {
			sceneAdapter.addCards(cards.toArray(new BaseCardView[cards.size()]));
		}
	}

	/**
	 * After removal, a "no notifications" status card is added when the list is empty, or on the
	 * challenges tab when the manager holds no challenges. For example, rejecting the last
	 * challenge leaves only the sort card, so the count is 1 but the manager reports 0 challenges,
	 * and the status card is appended below.
	 */
	@Override
	public void removeCard(BaseCardView card) {
		if (sceneAdapter != null) {
			sceneAdapter.removeCardFromAdapter(card);
			if (sceneAdapter.getItemCount() == 0 || (section == Section.CHALLENGES &&
					this.notificationManager.getChallenges().size() == 0)) {
				sceneAdapter.addCards(new BaseCardView[]{
						createStatusCard(R.string.card_notification_status_no_notifications)});
			}
		}
	}

	/**
	 * Swaps a card in place. Used when an accepted follow request becomes a "followed" card.
	 */
	@Override
	public void replaceCard(BaseCardView old, BaseCardView replacement) {
		if (sceneAdapter != null) {
			sceneAdapter.replaceCardInAdapter(old, replacement);
		}
	}

	/**
	 * The text comes from an Android string resource resolved through the stored context.
	 */
	protected NotificationStatusCard createStatusCard(@StringRes int stringRes) {
		return new NotificationStatusCard(context,
				new NotificationStatusUi(context.getString(stringRes)));
	}

	/**
	 * Shows the loading-more row only if the manager says the visible tab has another page. GONE
	 * hides it. It dereferences sceneAdapter, so it must run only while the scene exists.
	 */
	protected void updateLoadingMore() {
		boolean hasMore = false;
		switch (section) {
			case ACTIVITY:
				hasMore = notificationManager.hasMoreNotifications();
				break;
			case CHALLENGES:
				hasMore = notificationManager.hasMoreChallenges();
				break;
			case GONE:
				break;
		}
		sceneAdapter.setIsLoadingMore(hasMore);
	}

	/**
	 * Requests the next challenge page only when no earlier request is still running, so repeated
	 * end-of-list callbacks cannot overlap, and only if the manager reports more. Cards are built
	 * in map, on whatever thread the manager's stream uses, then delivered on the main scheduler.
	 */
	protected void loadMoreChallenges() {
		if ((challengesSubscription == null || challengesSubscription.isUnsubscribed())
				&& notificationManager.hasMoreChallenges()) {
			challengesSubscription = notificationManager.getMoreChallenges()
					.map(new Func1<List<GameInfo>, List<NotificationChallengeCard>>() {
						@Override
						public List<NotificationChallengeCard> call(List<GameInfo> gameInfos) {
							List<NotificationChallengeCard> challengeCards =
									new ArrayList<>(gameInfos.size());
							for (GameInfo gameInfo : gameInfos) {
								challengeCards.add(createChallengeCard(gameInfo));
							}
							return challengeCards;
						}
					}).observeOn(observeScheduler)
					.subscribe(new Action1<List<NotificationChallengeCard>>() {
						@Override
						public void call(List<NotificationChallengeCard> challengeCards) {
							// The page is dropped if the user switched tabs meanwhile, but the
							// loading-more state is still updated for the current tab.
							if (section.equals(Section.CHALLENGES)) {
								appendCards(challengeCards);
							}
							updateLoadingMore();
						}
					}, errorAction);
		}
	}

	/**
	 * Same single-request guard as loadMoreChallenges. Each page is pruned of stale challenge
	 * requests and then converted with createCards, not createActivityCards, so an empty page adds
	 * nothing instead of an empty-state card.
	 */
	private void loadMoreNotifications() {
		if ((moreNotificationsSubscription == null || moreNotificationsSubscription.isUnsubscribed())
				&& notificationManager.hasMoreNotifications()) {
			moreNotificationsSubscription =
					notificationManager.getMoreNotifications()
							.map(new Func1<List<Notification>, List<BaseCardView>>() {
								@Override public List<BaseCardView> call(List<Notification> notifications) {
									notifications = pruneChallengeNotifications(notifications);
									return createCards(notifications);
								}
							}).observeOn(observeScheduler)
							.subscribe(new Action1<List<BaseCardView>>() {
								@Override
								public void call(List<BaseCardView> baseCardViews) {
									// Appends only if the activity tab is still visible, then
									// refreshes the sort card counts.
									if (section.equals(Section.ACTIVITY)) {
										appendCards(baseCardViews);
										refreshSortCard();
									}
									updateLoadingMore();
								}
							}, errorAction);
		}
	}

	/**
	 * Card removal paired with a sort-card count refresh, used after every accept or reject.
	 */
	protected void removeCardAndRefresh(BaseCardView cardView) {
		removeCard(cardView);
		refreshSortCard();
	}

	/**
	 * Sends the response together with the signed-in player's id. Only an ACCEPTED status triggers
	 * a reload of the following list, and other statuses are ignored. The subscription is not
	 * stored in a field, so onDestroyScene does not cancel it, and no observeOn is applied. Errors
	 * go to the shared handler first, then to a dialog.
	 */
	private void respondToFollowRequest(final boolean accept, final String followRequestId) {
		notificationManager.respondToFollowRequest(followRequestId, playerManager.getMyId(), accept)
				.subscribe(new Action1<NotificationManager.FollowResponseStatus>() {
					@Override public void call(NotificationManager.FollowResponseStatus responseStatus) {
						switch (responseStatus) {
							case ACCEPTED:
								playerManager.loadFollowing();
								break;
							default:
								break;
						}
					}
				}, new Action1<Throwable>() {
					@Override public void call(Throwable throwable) {
						Log.e(TAG, "Error responding to follow request", throwable);
						if (!solvoTecErrorHandler.handleError(throwable)) {
							router.showSolvoTecDialog(ErrorDialog.build().setTracker(NotificationsHandler.class,
									"respondToFollowRequest", "Error responding to follow request", throwable));
						}
					}
				});
	}

	/**
	 * Passes the charge flag and required energy so the card can show the cost of playing.
	 */
	@NonNull private NotificationChallengeCard createChallengeCard(GameInfo gameInfo) {
		return new NotificationChallengeCard(context, createChallengeUi(gameInfo), notificationCardHandlerProvider,
					playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
	}

	/**
	 * An empty list yields one placeholder card with the challenges title and "no challenge" text
	 * instead of an empty tab.
	 */
	@NonNull
	private List<BaseCardView> createChallengeCards(List<GameInfo> gameInfos) {
		List<BaseCardView> cardViews = new ArrayList<>();
		if (gameInfos.size() > 0) {
			for (GameInfo gameInfo : gameInfos) {
				cardViews.add(createChallengeCard(gameInfo));
			}
		} else {
			NotFollowingTopicUi ui = new NotFollowingTopicUi(context.getResources().getString(
					R.string.card_notification_section_challenges),
					context.getResources().getString(R.string.card_notification_status_no_challenge));
			cardViews.add(new NotFollowingTopicCard(context, ui));
		}
		return cardViews;
	}

	/**
	 * Chooses a card type per notification. Challenge requests become challenge cards that keep
	 * the notification id. Follow requests become follow-request cards built from the request id
	 * and player. Everything else goes through createGenericUi into a generic card.
	 */
	@NonNull
	protected List<BaseCardView> createCards(List<Notification> notifications) {
		List<BaseCardView> cardViews = new ArrayList<>(notifications.size());
		for (Notification notification : notifications) {
			Date created = notification.created;
			if (notification instanceof ChallengeRequestNotification) {
				GameInfo gameInfo = ((ChallengeRequestNotification) notification).toGameInfo();
				cardViews.add(new NotificationChallengeCard(context,
						createChallengeUi(notification, gameInfo), notificationCardHandlerProvider,
						playerManager.isChargeEnabled(), playerManager.getChargeEnergy()));
			} else if (notification instanceof FollowRequestNotification) {
				FollowRequestNotification request = (FollowRequestNotification) notification;
				PlayerRequest followRequest =
						new PlayerRequest(request.followRequestId, request.player);
				cardViews.add(new NotificationFollowReqCard(context,
						createFollowerUi(followRequest, created, notification), notificationCardHandlerProvider));
			} else {
				cardViews.add(new NotificationGenericCard(context, createGenericUi(notification), notificationCardHandlerProvider));
			}
		}
		return cardViews;
	}

	/**
	 * Keeps every non-challenge notification and only those challenge requests whose game id the
	 * manager still lists, preserving order. For example, [challenge g1, follow, challenge g2]
	 * with game ids {g1} returns [challenge g1, follow]. The ids to delete are collected during
	 * the scan, and the g2 notification is deleted from the manager only after the scan.
	 */
	protected List<Notification> pruneChallengeNotifications(List<Notification> notifications) {
		List<String> notificationIdsToDelete = new ArrayList<>();
		List<Notification> notificationsProcessed = new ArrayList<>();

		for (Notification notification : notifications) {
			if (notification instanceof ChallengeRequestNotification) {
				GameInfo gameInfo = ((ChallengeRequestNotification) notification).toGameInfo();
				if (!notificationManager.getGameIds().contains(gameInfo.gameId)) {
					notificationIdsToDelete.add(notification.id);
				} else {
					notificationsProcessed.add(notification);
				}
			} else {
				notificationsProcessed.add(notification);
			}
		}

		for (String notificationId : notificationIdsToDelete) {
			notificationManager.deleteNotification(notificationId);
		}

		return notificationsProcessed;
	}

	/**
	 * An empty list yields one placeholder card with the activity title and "no activity" text.
	 * Otherwise it uses the cards from createCards.
	 */
	@NonNull
	protected List<BaseCardView> createActivityCards(List<Notification> notifications) {
		List<BaseCardView> cardViews = new ArrayList<>();
		if (notifications.size() > 0) {
			cardViews.addAll(createCards(notifications));
		} else {
			NotFollowingTopicUi ui = new NotFollowingTopicUi(context.getResources().getString(
					R.string.card_notification_section_activity),
					context.getResources().getString(R.string.card_notification_status_no_activity));
			cardViews.add(new NotFollowingTopicCard(context, ui));
		}
		return cardViews;
	}

	/**
	 * Used for challenges from the manager's challenge list. The time shown comes from the game's
	 * start via relativeStartedTime. There is no notification behind these cards, so
	 * notificationId is null.
	 */
	protected NotificationChallengeUi createChallengeUi(GameInfo challengeInfo) {
		StyledText messageStyledText =
				styleFactory.processStyleFromTranslationKey(
						"[[challenge-alert.has-challenged-you-with-date]]",
						Replacement.highlight(challengeInfo.challenger.name),
						Replacement.link(challengeInfo.topic.name, challengeInfo.topic.getLink()),
						Replacement.large(relativeStartedTime(challengeInfo)));

		return new NotificationChallengeUi(messageStyledText, new PlayerUi(challengeInfo.challenger.name,
				challengeInfo.challenger.id),
				new TopicUi(challengeInfo.topic.slug,
				challengeInfo.topic.name,
				challengeInfo.topic.getCategory(), pictureChooser.resolveFallback(challengeInfo.topic
				.iconUrl),
				challengeInfo.topic.description,
				challengeInfo.topic.numberOfFollowers,
				challengeInfo.topic.folderId),
				pictureChooser.resolveOffer(challengeInfo.challenger),
				challengeInfo.topic.getPictureUrl(),
				challengeInfo.gameId, null,
				pictureChooser.buildWallpaperUrl(challengeInfo.challenger, ImgixImageTarget.PROFILE_WALLPAPER));
	}

	/**
	 * Used for challenge-request notifications. The time comes from the notification's creation
	 * date, and the notification id is stored so accepting or rejecting can delete it.
	 */
	protected NotificationChallengeUi createChallengeUi(Notification notification, GameInfo challengeInfo) {
		StyledText messageStyledText =
				styleFactory.processStyleFromTranslationKey(
						"[[challenge-alert.has-challenged-you-with-date]]",
						Replacement.highlight(challengeInfo.challenger.name),
						Replacement.link(challengeInfo.topic.name, challengeInfo.topic.getLink()),
						Replacement.large(formatTime(notification.created)));

		return new NotificationChallengeUi(messageStyledText,
				new PlayerUi(challengeInfo.challenger.name, challengeInfo.challenger.id),
				new TopicUi(challengeInfo.topic.slug,
				challengeInfo.topic.name,
				challengeInfo.topic.getCategory(), pictureChooser.resolveFallback(challengeInfo.topic
				.iconUrl),
				challengeInfo.topic.description,
				challengeInfo.topic.numberOfFollowers,
				challengeInfo.topic.folderId),
				pictureChooser.resolveOffer(challengeInfo.challenger),
				challengeInfo.topic.getPictureUrl(),
				challengeInfo.gameId,
				notification.id,
				pictureChooser.buildWallpaperUrl(challengeInfo.challenger, ImgixImageTarget.PROFILE_WALLPAPER));
	}

	/**
	 * Carries the request id, notification id and player id, which the card handler later reads as
	 * followerId and notificationId.
	 */
	private NotificationFollowerUi createFollowerUi(PlayerRequest followRequest, Date created, Notification notification) {
		StyledText messageStyledText = styleFactory.processStyleFromTranslationKey(
				"[[follow-request.x-wants-to-follow-you-with-date]]",
				Replacement.link(followRequest.player.name, pictureChooser.resolveOffer(followRequest.player)),
				Replacement.large(formatTime(created)));

		return new NotificationFollowerUi(messageStyledText,
				pictureChooser.resolveOffer(followRequest.player),
				followRequest.requestId, notification.id, followRequest.player.id);
	}

	/**
	 * Builds the generic card data by notification class. It returns null for unhandled classes,
	 * challenge results without a topic, notifications whose player is null, and social
	 * notifications that reach the topic-based branch without a topic. Fields that a branch does
	 * not set stay null, or false for isFollowingPrivate.
	 */
	protected NotificationGenericUi createGenericUi(Notification notification) {
		StyledText message = null;
		String imageBackgroundUrl = null;
		Date date = notification.created;
		// The raw action string is parsed for every type, before any branch runs.
		Uri actionURI = Uri.parse(notification.getAction());

		NotificationContentType contentType = null;
		GenericNotificationType type = null;
		Uri deepLink = null;
		FollowState followState = null;
		String followingPlayerId = null;
		boolean isFollowingPrivate = false;
		String contentImageUrl = null;
		String storyImageBackgroundUrl = null;
		Notification modelNotification = notification;

		if (modelNotification instanceof ChallengeCompleteNotification) {
			ChallengeCompleteNotification challegeCompleted =
					(ChallengeCompleteNotification) modelNotification;
			// A completed challenge without a topic cannot build its link or image, so no card
			// data is produced.
			if (challegeCompleted.topic == null) {
				return null;
			}
			message = styleFactory.processStyleFromTranslationKey(
					"[[game-result-title.view-results-with-date]]",
					Replacement.link(challegeCompleted.challengee.name, challegeCompleted.challengee.getLink()),
					Replacement.link(challegeCompleted.topic.name, challegeCompleted.topic.getLink()),
					Replacement.large(formatTime(date)));
			imageBackgroundUrl = pictureChooser.resolveOffer(challegeCompleted.challengee);
			deepLink = Uri.parse(NotificationLinks.playerLink(challegeCompleted.challengee.id, modelNotification.id));
			type = GenericNotificationType.PLAYER;
			contentType = NotificationContentType.SOLVOTEC;
			contentImageUrl = pictureChooser.resolveFallback(challegeCompleted.topic.getPictureUrl());

		} else if (modelNotification instanceof StoryNotification) {
			StoryNotification storyNotification = (StoryNotification) notification;
			if (storyNotification.player == null) {
				Log.w(TAG, "Notification was from a deleted player");
				return null;
			}
			deepLink = Uri.parse(NotificationLinks.playerLink(storyNotification.player.id, modelNotification.id));
			imageBackgroundUrl = pictureChooser.resolveOffer(storyNotification.player);
			type = GenericNotificationType.PLAYER;
			// Only the first attachment is considered. An image uses its own URL, a "link"
			// attachment uses its thumbnail if present, and the chosen URL is passed through the
			// imgix resolver.
			List<ChatAttachment> attachments = storyNotification.story != null && storyNotification.story.body != null ?
					storyNotification.story.body.attachments : null;
			if (attachments != null && !attachments.isEmpty()) {
				if (attachments.get(0).isImage()) {
					storyImageBackgroundUrl = attachments.get(0).getAttachmentUrl();
				} else if (attachments.get(0).getType().equals("link")) {
					if (attachments.get(0).getDetails().thumbnailUrl != null) {
						storyImageBackgroundUrl = attachments.get(0).getDetails().thumbnailUrl;
					}
				}
				if (storyImageBackgroundUrl != null) {
					storyImageBackgroundUrl = imgixPictureChooser.resolveFallback(storyImageBackgroundUrl);
				}
			}

			if (modelNotification instanceof CommentReplyNotification) {
				CommentReplyNotification commentReplyNotification = (CommentReplyNotification) modelNotification;
				message = styleFactory.processStyleFromTranslationKey(
						"[[notifications-scene.comment-replied-with-date]]",
						Replacement.highlight(commentReplyNotification.player.name),
						Replacement.highlight(commentReplyNotification.reply.comment),
						Replacement.large(formatTime(date)));
				type = GenericNotificationType.PLAYER;
				contentType = NotificationContentType.COMMENT;
			} else if (modelNotification instanceof CommentLikeNotification) {
				CommentLikeNotification commentLikeNotification = (CommentLikeNotification) modelNotification;
				message = styleFactory.processStyleFromTranslationKey(
						"[[notifications-scene.comment-liked-with-date]]",
						Replacement.highlight(commentLikeNotification.player.name),
						Replacement.highlight(commentLikeNotification.comment.comment),
						Replacement.large(formatTime(date)));
				type = GenericNotificationType.PLAYER;
				contentType = NotificationContentType.LIKE;
			} else if (modelNotification instanceof StoryCommentNotification) {
				StoryCommentNotification storyCommentNotification = (StoryCommentNotification) modelNotification;
				String translationKey;
				// The key depends on the story type: "post" gets the post wording, and any other
				// type, or a missing story, gets the story wording. The same rule applies to likes
				// below.
				if(storyCommentNotification.story != null) {
					if(storyCommentNotification.story.type.equals("post")) {
						translationKey = "[[notifications-scene.post-commented-with-date]]";
					} else {
						translationKey = "[[notifications-scene.story-commented-with-date]]";
					}
				} else {
					translationKey = "[[notifications-scene.story-commented-with-date]]";
				}
				message = styleFactory.processStyleFromTranslationKey(
						translationKey,
						Replacement.highlight(storyCommentNotification.player.name),
						Replacement.highlight(storyCommentNotification.comment.comment),
						Replacement.large(formatTime(date)));
				type = GenericNotificationType.PLAYER;
				contentType = NotificationContentType.COMMENT;
			} else if (modelNotification instanceof StoryLikeNotification) {
				StoryLikeNotification storyLikeNotification = (StoryLikeNotification) modelNotification;
				String translationKey;
				if(storyLikeNotification.story != null) {
					if(storyLikeNotification.story.type.equals("post")) {
						translationKey = "[[notifications-scene.post-liked-with-date]]";
					} else {
						translationKey = "[[notifications-scene.story-liked-with-date]]";
					}
				} else {
					translationKey = "[[notifications-scene.story-liked-with-date]]";
				}
				message = styleFactory.processStyleFromTranslationKey(
						translationKey,
						Replacement.highlight(storyLikeNotification.player.name),
						Replacement.large(formatTime(date)));
				type = GenericNotificationType.PLAYER;
				contentType = NotificationContentType.LIKE;
			}

		} else if (modelNotification instanceof FollowedNotification) {
			FollowedNotification followedNotification = (FollowedNotification) modelNotification;
			if (followedNotification.player == null) {
				Log.w(TAG, "Notification was from a deleted player");
				return null;
			}
			message = styleFactory.processStyleFromTranslationKey(
					"[[notifications-scene.followed-with-date]]",
					Replacement.highlight(followedNotification.player.name),
					Replacement.large(formatTime(date)));
			imageBackgroundUrl = pictureChooser.resolveOffer(followedNotification.player);
			deepLink = Uri.parse(NotificationLinks.playerLink(followedNotification.playerId,
					modelNotification.id));
			type = GenericNotificationType.PLAYER;
			contentType = NotificationContentType.FOLLOW;
			// Priority is already following, then private account, then not following. For
			// example, a private player the user does not follow gives IS_PRIVATE.
			followState = playerManager.isFollowing(followedNotification.playerId)?
					FollowState.FOLLOWING : followedNotification.player.isPrivate()?
					FollowState.IS_PRIVATE : FollowState.NOT_FOLLOWING;
			followingPlayerId = followedNotification.playerId;
			isFollowingPrivate = followedNotification.player.isPrivate();
		} else if (modelNotification instanceof FollowAcceptedNotification) {
			FollowAcceptedNotification followedNotification = (FollowAcceptedNotification) modelNotification;
			if (followedNotification.player == null) {
				Log.w(TAG, "Notification was from a deleted player");
				return null;
			}
			// Accepting a request is recorded in local following state as soon as the card data is
			// built. The state is fixed at HAS_ACCEPTED, and no follow target is set.
			playerManager.addFollowing(followedNotification.playerId);
			message = styleFactory.processStyleFromTranslationKey(
					"[[notifications-scene.follow-request-accepted-with-date]]",
					Replacement.highlight(followedNotification.player.name),
					Replacement.large(formatTime(date)));
			imageBackgroundUrl = pictureChooser.resolveOffer(followedNotification.player);
			deepLink = Uri.parse(NotificationLinks.playerLink(followedNotification.playerId,
					modelNotification.id));
			type = GenericNotificationType.PLAYER;
			contentType = NotificationContentType.FOLLOW;
			followState = FollowState.HAS_ACCEPTED;
		} else if (modelNotification instanceof FacebookFollowedNotification) {
			FacebookFollowedNotification followedNotification =
					(FacebookFollowedNotification) modelNotification;
			if (followedNotification.player == null) {
				Log.w(TAG, "Notification was from a deleted player");
				return null;
			}
			message = styleFactory.processStyleFromTranslationKey(
					"[[notifications-scene.facebook-followed-with-date]]",
					Replacement.highlight(followedNotification.player.name),
					Replacement.large(formatTime(date)));
			imageBackgroundUrl = pictureChooser.resolveOffer(followedNotification.player);
			deepLink = Uri.parse(NotificationLinks.playerLink(followedNotification.playerId,
					modelNotification.id));
			type = GenericNotificationType.PLAYER;
			contentType = NotificationContentType.FOLLOW;
			followState = playerManager.isFollowing(followedNotification.playerId)?
					FollowState.FOLLOWING : followedNotification.player.isPrivate()?
					FollowState.IS_PRIVATE : FollowState.NOT_FOLLOWING;
			followingPlayerId = followedNotification.playerId;
			isFollowingPrivate = followedNotification.player.isPrivate();
		} else if (modelNotification instanceof ServiceFollowedNotification) {
			ServiceFollowedNotification
					followedNotification =
					(ServiceFollowedNotification) modelNotification;
			if (followedNotification.player == null) {
				Log.w(TAG, "Notification was from a deleted player");
				return null;
			}
			message = styleFactory.processStyleFromTranslationKey(
					"[[notifications-scene.google-followed-with-date]]",
					Replacement.highlight(followedNotification.player.name),
					Replacement.large(formatTime(date)));
			imageBackgroundUrl = pictureChooser.resolveOffer(followedNotification.player);
			deepLink = Uri.parse(NotificationLinks.playerLink(followedNotification.playerId,
					modelNotification.id));
			type = GenericNotificationType.PLAYER;
			contentType = NotificationContentType.FOLLOW;
			followState = playerManager.isFollowing(followedNotification.playerId)?
					FollowState.FOLLOWING : followedNotification.player.isPrivate()?
					FollowState.IS_PRIVATE : FollowState.NOT_FOLLOWING;
			followingPlayerId = followedNotification.playerId;
			isFollowingPrivate = followedNotification.player.isPrivate();
		} else if (modelNotification instanceof SocialNotification) {
			SocialNotification social = (SocialNotification) modelNotification;

			// The social subtype is chosen by the notification's type string. These first four
			// cases need only the friend, plus the reward for achievements, not a topic.
			if("social_news_feed_post".equals(notification.type)) {
				message = styleFactory.processStyleFromTranslationKey(
						"[[social-pn.post-news-feed-notification-activity-text]]",
						Replacement.link(social.friend.name, social.friend.getLink()),
						Replacement.large(formatTime(date)));
				contentType = NotificationContentType.NEWSFEED;
				imageBackgroundUrl = pictureChooser.resolveOffer(social.friend);
				deepLink = Uri.parse(NotificationLinks.playerLink(social.friend.id, notification.id));
				type = GenericNotificationType.PLAYER;
			} else if("social_changed_profile_picture".equals(notification.type)) {
				message = styleFactory.processStyleFromTranslationKey(
						"[[social-pn.changed-profile-picture-notification-activity-text]]",
						Replacement.link(social.friend.name, social.friend.getLink()),
						Replacement.large(formatTime(date)));
				contentType = NotificationContentType.NEWSFEED;
				imageBackgroundUrl = pictureChooser.resolveOffer(social.friend);
				deepLink = Uri.parse(NotificationLinks.playerLink(social.friend.id, notification.id));
				type = GenericNotificationType.PLAYER;
			} else if("social_changed_wallpaper".equals(notification.type)) {
				message = styleFactory.processStyleFromTranslationKey(
						"[[social-pn.changed-wallpaper-notification-activity-text]]",
						Replacement.link(social.friend.name, social.friend.getLink()),
						Replacement.large(formatTime(date)));
				contentType = NotificationContentType.NEWSFEED;
				imageBackgroundUrl = pictureChooser.resolveOffer(social.friend);
				deepLink = Uri.parse(NotificationLinks.playerLink(social.friend.id, notification.id));
				type = GenericNotificationType.PLAYER;
			} else if ("social_earned_achievement".equals(notification.type)) {
				message = styleFactory.processStyleFromTranslationKey(
						"[[social-pn.earned-achievement-activity-text]]",
						Replacement.link(social.friend.name, social.friend.getLink()),
						Replacement.highlight(social.reward.title),
						Replacement.large(formatTime(date)));
				imageBackgroundUrl = pictureChooser.resolveOffer(social.friend);
				deepLink = Uri.parse(NotificationLinks.playerLink(social.friend.id, notification.id));
				type = GenericNotificationType.PLAYER;
				contentType = NotificationContentType.SOLVOTEC;
				contentImageUrl = pictureChooser.resolveFallback(social.reward.image.url);

			} else {
				// Every remaining social subtype links to a topic, so a missing topic drops the
				// card. An unrecognised type string passes this check, keeps a null message, and
				// still gets the friend image and topic picture.
				if (social.topic == null) return null;

				if ("social_won_trivia_match".equals(notification.type)) {
					message = styleFactory.processStyleFromTranslationKey(
							"[[social-pn.won-trivia-activity-text]]",
							Replacement.link(social.friend.name, social.friend.getLink()),
							Replacement.link(social.topic.name, social.topic.getLink()),
							Replacement.large(formatTime(date)));
				} else if ("social_shared_wall_post".equals(notification.type)) {
					message = styleFactory.processStyleFromTranslationKey(
							"[[social-pn.post-notification-activity-text]]",
							Replacement.link(social.friend.name, social.friend.getLink()),
							Replacement.link(social.topic.name, social.topic.getLink()),
							Replacement.large(formatTime(date)));
				} else if ("social_challenged_another_person".equals(notification.type)) {
					message = styleFactory.processStyleFromTranslationKey(
							"[[social-pn.challenged-another-person-activity-text]]",
							Replacement.link(social.friend.name, social.friend.getLink()),
							Replacement.link(social.topic.name, social.topic.getLink()),
							Replacement.large(formatTime(date)));
				} else if ("social_unlocked_title".equals(notification.type)) {
					message = styleFactory.processStyleFromTranslationKey(
							"[[social-pn.unlocked-title-activity-text]]",
							Replacement.link(social.friend.name, social.friend.getLink()),
							Replacement.link(social.title.title, social.topic.getLink()),
							Replacement.link(social.topic.name, social.topic.getLink()),
							Replacement.large(formatTime(date)));
				} else if ("social_leaderboard_top".equals(notification.type)) {
					message = styleFactory.processStyleFromTranslationKey(
							"[[social-pn.top-on-leaderboard-activity-text]]",
							Replacement.link(social.friend.name, social.friend.getLink()),
							Replacement.link(social.leaderboard.position, social.topic.getLink()),
							Replacement.link(social.topic.name, social.topic.getLink()),
							Replacement.large(formatTime(date)));
				}
				imageBackgroundUrl = pictureChooser.resolveOffer(social.friend);
				deepLink = Uri.parse(NotificationLinks.playerLink(social.friend.id, notification.id));
				type = GenericNotificationType.PLAYER;
				contentType = NotificationContentType.SOLVOTEC;
				contentImageUrl = pictureChooser.resolveFallback(social.topic.getPictureUrl());
			}
		} else {
			Log.w(TAG,
					"Unhandled notification type=" + modelNotification.type + ", class=" +
							modelNotification.getClass().getName());
			return null;
		}

		NotificationGenericUi notificationUi =
				new NotificationGenericUi(message, imageBackgroundUrl, date, type, notification.unread,
						actionURI, deepLink, contentType, followState, followingPlayerId, isFollowingPrivate,
						false, contentImageUrl, storyImageBackgroundUrl);

		// The tag holds the notification id. onFollowClick reads it back to mark the notification
		// read and to track it.
		notificationUi.setTag(notification.id);
		return notificationUi;
	}

	/**
	 * Returns "just now" when the start date is missing, under a minute old, or in the future.
	 * Older starts get an abbreviated relative span with minute resolution. For example, a start
	 * 90 000 ms ago is past the 60 000 ms threshold, so it is formatted relative to now.
	 */
	@android.support.annotation.NonNull private String relativeStartedTime(GameInfo challengeInfo) {
		if (challengeInfo.started != null) {
			if ((new Date().getTime() - challengeInfo.started.getTime()) < refreshIntervalMs) {
				return translationHandler.translate("[[friendly-time-stamp.just-now]]").toString();
			} else {
				return DateUtils.getRelativeTimeSpanString(challengeInfo.started.getTime(),
						new Date().getTime(),
						refreshIntervalMs,
						DateUtils.FORMAT_ABBREV_RELATIVE).toString();
			}
		}
		return translationHandler.translate("[[friendly-time-stamp.just-now]]").toString();
	}

	/**
	 * Same rule as relativeStartedTime, applied to a notification date. A null date or one under
	 * 60 000 ms old reads "just now".
	 */
	private String formatTime(Date date) {
		int refreshIntervalMs = 60000;
		if (date != null && (new Date().getTime() - date.getTime()) >= refreshIntervalMs) {
			return DateUtils.getRelativeTimeSpanString(date.getTime(),
					new Date().getTime(),
					refreshIntervalMs,
					DateUtils.FORMAT_ABBREV_RELATIVE).toString();
		}

		return translationHandler.translate("[[friendly-time-stamp.just-now]]").toString();
	}

	/**
	 * Shared by every card that gets its handler from notificationCardHandlerProvider. Each
	 * callback dispatches on the card's class, and the payload is cast to String as a player or
	 * follower id.
	 */
	protected NotificationCardHandler notificationCardHandler = new NotificationCardHandler() {
		@Override public void onAccept(BaseCardView cardView, Object payload) {

			// Before accepting, if charging is on and the wallet balance is below the required
			// energy, an upsell pop-up opens and nothing else happens. For example, with a cost of
			// 3 and a balance of 2, the notification, the card and navigation are all left
			// untouched.
			if (cardView instanceof NotificationChallengeCard) {
				// check whether the player has enough energy to play the game
				if (playerManager.isChargeEnabled() &&
						walletManager.getCharges().getBalance() < playerManager.getChargeEnergy()) {
					Bundle bundle = new Bundle();
					bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
					UpsellPopUpScene.FullScreen popUpScene = new UpsellPopUpScene.FullScreen(bundle);
					router.showFullScreenPopup(popUpScene);
					return;
				}

				final String playerId = (String) payload;

				NotificationChallengeUi data = ((NotificationChallengeCard) cardView).getCardData();
				String notificationId = data.notificationId;
				// The order is: track the tap, tell the manager the challenge will be accepted,
				// delete the notification, clear the system notification, remove the card, and
				// only then store the current scene as the game's starting scene before navigating
				// to the game.
				analyticsHandler.trackNotificationFromIds(notificationId, null, playerId, NotificationAction.TAP,
						NotificationOrigin.NOTIFICATIONS, section);
				notificationManager.challengeWillBeAccepted(playerId);
				NotificationChallengeUi cardData = ((NotificationChallengeCard) cardView).getCardData();
				notificationManager.deleteNotification(notificationId);
				cancelChallengeNotification();
				removeCardAndRefresh(cardView);
				trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
				router.displayScene(GameScene.class,
						GameHandler.gameBundle(cardData.topic, cardData.challenger.playerId, playerId));
			} else if (cardView instanceof NotificationFollowReqCard) {
				NotificationFollowerUi data = ((NotificationFollowReqCard) cardView).getCardData();
				String playerId = (String) payload;
				String notificationId = data.notificationId;
				analyticsHandler.trackNotificationFromIds(notificationId, playerId, null, NotificationAction.TAP,
						NotificationOrigin.NOTIFICATIONS, section);
				// The card payload is what gets passed as the request argument. The request card
				// is then swapped for a "followed" card built from the cached wrapper, and left in
				// place if no match is found.
				respondToFollowRequest(true, playerId);

				final NotificationGenericCard followCard = findGenericCard(notificationId);
				if (followCard != null) {
					replaceCard(cardView, followCard);
				}

				notificationManager.deleteNotification(data.notificationId);
				refreshSortCard();
			}
		}

		// Rejecting a challenge also cancels its system notification. Declining a follow sends a
		// negative response. Both delete the notification, and every card, whatever its type, is
		// removed and the sort card refreshed.
		@Override public void onHide(BaseCardView cardView, Object payload) {
			Log.i(LOGTAG, "onHide: " + payload);
			if (cardView instanceof NotificationChallengeCard) {
				String playerId = (String) payload;
				NotificationChallengeUi data = ((NotificationChallengeCard) cardView).getCardData();
				String notificationId = data.notificationId;
				analyticsHandler.trackNotificationFromIds(notificationId, null, playerId, NotificationAction.REJECT,
						NotificationOrigin.NOTIFICATIONS, section);
				cancelChallengeNotification();
				notificationManager.rejectChallenge(playerId);
				notificationManager.deleteNotification(notificationId);
			} else if (cardView instanceof NotificationFollowReqCard) {
				String followerId = (String) payload;
				NotificationFollowerUi data = ((NotificationFollowReqCard) cardView).getCardData();
				String notificationId = data.notificationId;
				analyticsHandler.trackNotificationFromIds(notificationId, followerId, null, NotificationAction.REJECT,
						NotificationOrigin.NOTIFICATIONS, section);
				respondToFollowRequest(false, followerId);
				notificationManager.deleteNotification(notificationId);
			}

			removeCardAndRefresh(cardView);
		}

		// Forces the activity tab and rebuilds it from a wrapper the manager creates on the spot,
		// then updates the loading-more row for that tab.
		@Override public void onBack(BaseCardView cardView, Object payload) {
			Log.i(LOGTAG, "onBack: " + payload);
			section = Section.ACTIVITY;
			showWrapper(notificationManager.createWrapper());
			updateLoadingMore();
		}

		// A challenge card opens the challenger's profile, and a follow-request card opens the
		// follower's profile. A generic card follows the deep link for the part tapped: the main
		// container or text link uses mainDeepLinkUri, and the main image uses
		// mainImageDeepLinkUri. Any other link type only marks the card read locally and redraws
		// it.
		@Override
		public void onLink(BaseCardView cardView, NotificationLink type, Object payload,
		                   Object destinationPayload) {
			Log.i(LOGTAG, "onLink");
			if (cardView instanceof NotificationChallengeCard) {
				NotificationChallengeUi data = ((NotificationChallengeCard) cardView).getCardData();
				router.displayScene(ProfileScene.class, bundler.createPlayerBundle(data.challenger.playerId));
				String notificationId = data.notificationId;
				String playerId = (String) payload;
				analyticsHandler.trackNotificationFromIds(notificationId, null, playerId, NotificationAction.TAP,
						NotificationOrigin.NOTIFICATIONS, section);
			} else if (cardView instanceof NotificationGenericCard) {
				NotificationGenericUi data = ((NotificationGenericCard) cardView).getCardData();

				if (type.equals(NotificationLink.MAIN_CONTAINER) ||
						type.equals(NotificationLink.TEXT_LINK)) {
					deepLinkManager.handleIncomingUri(data.mainDeepLinkUri);
				} else if (type.equals(NotificationLink.MAIN_IMAGE)) {
					deepLinkManager.handleIncomingUri(data.mainImageDeepLinkUri);
				}

				data.isUnread = false;
				cardView.updateCard();
				String playerId = (String) payload;

				// For generic cards the payload is passed as the first id argument, in the
				// position the other branches fill with a notification id.
				analyticsHandler.trackNotificationFromIds(playerId, null, null, NotificationAction.TAP,
						NotificationOrigin.NOTIFICATIONS, section);

			} else if (cardView instanceof NotificationFollowReqCard) {
				NotificationFollowerUi data = ((NotificationFollowReqCard) cardView).getCardData();
				router.displayScene(ProfileScene.class, bundler.createPlayerBundle(data.followerId));
				String followId = (String) payload;
				analyticsHandler.trackNotificationFromIds(data.notificationId, followId, null, NotificationAction.TAP,
						NotificationOrigin.NOTIFICATIONS, section);
			}
		}

		// Hands the card's current state to followHelper and applies each new state it emits. The
		// outcome is stored as a tracking source on analyticsHandler in onNext and read back in
		// onCompleted, so the two steps share that state. Each click replaces followSubscription,
		// so onDestroyScene cancels only the latest one.
		@Override
		public void onFollowClick(final NotificationGenericCard card) {
			final NotificationGenericUi data = card.getCardData();
			final String tag = (String) data.tag;
			final FollowState followState = data.followState;
			// Captured before the change so a repeated HAS_REQUESTED does not count as a new
			// follow.
			final boolean wasRequested = followState == FollowState.HAS_REQUESTED;
			followSubscription =
					followHelper.updateFollowState(followState, data.playerId, data.isPrivate)
							.subscribe(new Observer<FollowState>() {
								@Override public void onNext(FollowState newState) {
									applyFollowState(newState);
								}

								@Override public void onCompleted() {
									// Tracks only if onNext set a source. A result with no new
									// follow or unfollow leaves it null, and nothing is sent.
									if (analyticsHandler.getTrackingSource() != null) {
										analyticsHandler.trackNotificationFromIds(tag,
												null, null, analyticsHandler.getTrackingSource(),
												NotificationOrigin.NOTIFICATIONS, section);
									}
								}

								@Override public void onError(Throwable e) {
									if (!solvoTecErrorHandler.handleError(e)) {
										LOGGER.error(LOGTAG, e.getMessage());
									}
									// On failure the card returns to its previous state,
									// hasRequested is cleared if that state was IS_PRIVATE, and
									// the pending tracking source is dropped.
									if (followState == FollowState.IS_PRIVATE) {
										data.hasRequested = false;
									}
									data.followState = followState;
									card.setFollowState(data.followState);
									analyticsHandler.setTrackingSource(null);
								}

								// Updates the card and marks the notification read both on the
								// card and in the manager. FOLLOWING, or HAS_REQUESTED when it was
								// not requested before, records FOLLOW. NOT_FOLLOWING or
								// IS_PRIVATE records UNFOLLOW. Any other state clears the source.
								// For example, going from HAS_REQUESTED to HAS_REQUESTED clears
								// it.
								public void applyFollowState(FollowState newState) {
									data.hasRequested = newState == FollowState.HAS_REQUESTED;
									data.followState = newState;
									card.setFollowState(data.followState);
									card.setAsRead();
									notificationManager.markNotificationAsRead(tag);
									if (newState == FollowState.FOLLOWING ||
											(newState == FollowState.HAS_REQUESTED && !wasRequested)) {
										analyticsHandler.setTrackingSource(NotificationAction.FOLLOW);
									} else if (newState == FollowState.NOT_FOLLOWING ||
											newState == FollowState.IS_PRIVATE) {
										analyticsHandler.setTrackingSource(NotificationAction.UNFOLLOW);
									} else {
										analyticsHandler.setTrackingSource(null);
									}
								}
							});
		}
	};

	/**
	 * Shared error path for both paging loads. It logs a warning, and shows a tracked dialog only
	 * when the shared error handler does not take the error.
	 */
	private Action1<Throwable> errorAction = new Action1<Throwable>() {
		@Override public void call(Throwable throwable) {
			Log.w(TAG, "Error", throwable);
			if (!solvoTecErrorHandler.handleError(throwable)) {
				router.showSolvoTecDialog(ErrorDialog.build()
						.setTracker(NotificationsHandler.class, "errorAction", throwable));
			}
		}
	};

	/**
	 * An empty bundle carries no deep-link flags, so initScene opens the activity tab without
	 * showing the navigator.
	 */
	public static Bundle newBundle() {
		return new Bundle();
	}

	/**
	 * Nothing is paused on stop. Subscriptions keep running until onDestroyScene.
	 */
	@Override
	public void onStopScene() {
	}
}
