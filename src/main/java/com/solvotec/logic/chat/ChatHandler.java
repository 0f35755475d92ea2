/*
 * Runs a one-to-one chat screen: it loads the opponent, fills the scene with history cards, keeps
 * a live chat session for sending, typing and delivery events, and handles card actions such as
 * deleting a message or accepting a challenge. onCreateScene binds the scene and the opponent id.
 * onStartScene resets state, loads the opponent and then history, and opens the session;
 * onStopScene releases every subscription. The first history page comes through a cache and older
 * pages from the service. Each batch becomes cards indexed by message or game id, so later events
 * can update them.
 */
package com.solvotec.logic.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.chat.StickerManager;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.chat.api.TimelineResponse;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.StickerData;
import com.solvotec.ui.StickerPackData;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.chat.ChatCard;
import com.solvotec.ui.card.chat.ChatCardHandler;
import com.solvotec.ui.card.chat.ChatGameHistoryCard;
import com.solvotec.ui.card.chat.ChatGameHistorySummaryCard;
import com.solvotec.ui.card.chat.ChatTypingCard;
import com.solvotec.ui.card.chat.entity.ChatDataUi;
import com.solvotec.ui.card.chat.entity.ChatGameHistoryDataUi;
import com.solvotec.ui.chat.ChatSceneAdapter;
import com.solvotec.ui.chat.ChatSceneHandler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.events.CacheFetcher;
import app.events.CacheStoreFactory;
import app.events.ChatMessage;
import app.events.IronBankCache;
import app.events.GameHistory;
import app.events.GameItem;
import app.events.Player;
import app.events.Sticker;
import app.events.StickerPack;
import app.events.TimelineItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ChatHandler implements ChatSceneHandler, BaseCardHandlerProvider
{
	private static final Logger LOG = LoggerFactory.getLogger(ChatHandler.class);

	/**
	 * Set in bindScene; every other method that touches the scene assumes bindScene has already
	 * run.
	 */
	private ChatSceneAdapter scene;

	private final Scheduler mainScheduler;
	private final ChatLogicFactory logicFactory;
	private final ChatService chatService;
	private final PlayerStore playerStore;
	private final ChatCardFactory cardFactory;
	private final ValueResolver pictureChooser;
	private final NotificationManager notificationManager;
	private final ErrorHandler errorHandler;
	private final Router router;
	private final ChatTracker chatTracker;
	private final Bundler bundler;
	private final Toaster toaster;
	private final TopBarWidgetAdapter topBar;
	private final DrawerHandler drawerHandler;
	private final AbManager abManager;
	private final TranslationHandler translationHandler;
	private final StickerManager stickerManager;
	private final android.app.NotificationManager systemNotificationManager;
	private final TrackingNavigationInfo navigationInfo;
	private final IronBankCache<CachedTimeline> timelineCache;
	private final PlayerManager playerManager;
	private final WalletManager walletManager;

	/**
	 * Filled once the player store emits in onStartScene; loadChatHistory and insertHistory read
	 * its id, so history loading starts only after that.
	 */
	private Player opponent;
	private String opponentId;
	private Player currentPlayer;
	/**
	 * Id of the next older page of history. It is null when the last response had none, and also
	 * while fetchPreviousChat has a request in flight.
	 */
	private String nextPage;

	private String myPictureUrl;
	private String opponentPictureUrl;
	private String opponentCrown;
	private String opponentLaurel;
	/**
	 * Created on each start once the opponent is known. It sits at the top of the list while a
	 * page is loading and is removed when the page arrives.
	 */
	private LoadingCard loadingCard;
	private ChatTypingCard typingCard;
	/**
	 * Pending delayed removal of the typing card; when it is null or unsubscribed, no typing card
	 * is taken to be showing.
	 */
	private Subscription typingSubscription;

	/**
	 * Null until openChatSession succeeds and again after releaseResources; the send and typing
	 * paths check for null.
	 */
	private ChatSession chatSession;
	/**
	 * Recreated in onStartScene and unsubscribed as a whole in releaseResources, so all history,
	 * session and delete subscriptions end together with the scene.
	 */
	private CompositeSubscription subscriptions;

	/**
	 * Message cards keyed by message id, filled from history and from sent or received messages;
	 * deletion and status updates look cards up here.
	 */
	protected Map<String, ChatCard> chatCards;
	/**
	 * Game cards keyed by game id, used to remove a challenge card or to collapse an expanded
	 * history summary.
	 */
	protected Map<String, ChatGameHistoryCard> gameHistoryCards;

	private boolean openDrawerAfterChat;

	@Inject
	public ChatHandler(ChatCardFactory cardFactory, @MainScheduler Scheduler mainScheduler,
	                   ChatLogicFactory logicFactory, ChatService chatService, Player currentPlayer,
	                   PlayerStore playerStore, ValueResolver pictureChooser,
	                   NotificationManager notificationManager, ErrorHandler errorHandler, Router router,
	                   ChatTracker chatTracker, Bundler bundler, Toaster toaster, TopBarWidgetAdapter topBar,
	                   DrawerHandler drawerHandler, AbManager abManager, TranslationHandler translationHandler,
	                   StickerManager stickerManager, android.app.NotificationManager systemNotificationManager,
	                   TrackingNavigationInfo navigationInfo, CacheStoreFactory cacheStoreFactory,
	                   PlayerManager playerManager, WalletManager walletManager)
	{
		this.cardFactory = cardFactory;
		this.mainScheduler = mainScheduler;
		this.logicFactory = logicFactory;
		this.chatService = chatService;
		this.playerStore = playerStore;
		this.pictureChooser = pictureChooser;
		this.notificationManager = notificationManager;
		this.errorHandler = errorHandler;
		this.router = router;
		this.chatTracker = chatTracker;
		this.currentPlayer = currentPlayer;
		this.bundler = bundler;
		this.toaster = toaster;
		this.topBar = topBar;
		this.drawerHandler = drawerHandler;
		this.abManager = abManager;
		this.translationHandler = translationHandler;
		this.stickerManager = stickerManager;
		this.systemNotificationManager = systemNotificationManager;
		this.navigationInfo = navigationInfo;
		// The history cache is a named store whose fetcher loads the timeline for a key from the
		// chat service; the key used is the opponent id.
		timelineCache = cacheStoreFactory.createStore("cache-chat-history", CachedTimeline.class, new TimelineCacheFetcher(chatService));
		this.playerManager = playerManager;
		this.walletManager = walletManager;
		chatCards = new HashMap<>();
		gameHistoryCards = new HashMap<>();
	}

	/**
	 * Bridges the cache to the service: fetch loads a timeline for a key and wraps it together
	 * with that key, and getValueKey reads the key back, so each stored value is filed under the
	 * key it was fetched by.
	 */
	private static class TimelineCacheFetcher implements CacheFetcher<CachedTimeline>
	{
		private final ChatService chatService;

		public TimelineCacheFetcher(ChatService chatService)
		{
			this.chatService = chatService;
		}

		@Override
		public String getValueKey(CachedTimeline value)
		{
			return value.key;
		}

		@Override
		public Observable<CachedTimeline> fetch(String key)
		{
			return chatService.getChatTimeline(key)
					.map(new Func1<TimelineResponse, CachedTimeline>()
					{
						@Override
						public CachedTimeline call(TimelineResponse response)
						{
							return new CachedTimeline(response, key);
						}
					});
		}
	}

	@Override
	public void sendChat(String message)
	{
		sendMessage(message, null);
	}

	/**
	 * Without an open session nothing is sent and only an error toast appears. For a sticker the
	 * session gets its url and the tracker gets its id; plain text passes null for both.
	 */
	protected void sendMessage(String message, Sticker sticker)
	{
		if (chatSession == null)
		{
			toaster.showToast("[[generic.error-message-oops]]");
			return;
		}
		chatSession.sendMessage(message, sticker == null ? null : sticker.url);
		chatTracker.trackMessageSent(message, opponentId, sticker == null ? null : sticker.id);
	}

	@Override
	public void deleteChat(final String messageId)
	{
		// Only messages already known to chatCards can be deleted, so an unknown id does nothing.
		// On success the card leaves both the map and the scene; a failed response or an error
		// shows a toast.
		final ChatCard card = chatCards.get(messageId);
		if (card != null)
		{
			Subscription subscription = chatService.deleteChat(currentPlayer.id, messageId)
					.observeOn(mainScheduler)
					.subscribe(new Action1<ChatService.ChatDeleteResponse>()
					           {
						           @Override
						           public void call(ChatService.ChatDeleteResponse response)
						           {
							           if (response.success)
							           {
								           chatCards.remove(messageId);
								           scene.removeCard(card);
								           chatTracker.trackSessionEnded();
							           }
							           else
							           {
								           toaster.showToast("[[generic.error-delete-failed]]");
							           }
						           }
					           },
							new Action1<Throwable>()
							{
								@Override
								public void call(Throwable throwable)
								{
									toaster.showToast("[[generic.error-message-oops]]");
								}
							});
			subscriptions.add(subscription);
		}
	}

	@Override
	public void onTextInputChanged(boolean empty)
	{
		// Typing notifications are dropped when no session is open. An empty field stops the
		// typing signal, and any text sends it.
		if (chatSession == null)
		{
			return;
		}

		if (empty)
		{
			chatSession.stopTyping();
		}
		else
		{
			chatSession.sendTyping();
		}
	}

	@Override
	public void onStickerSelected(String id)
	{
		// A sticker is sent as a message whose text is the translated sticker placeholder, with
		// the sticker attached. This subscription is not added to subscriptions, so stopping the
		// scene does not cancel it.
		stickerManager.getStickerById(id)
				.subscribe(new Action1<Sticker>()
				{
					@Override
					public void call(Sticker sticker)
					{
						sendMessage(translationHandler.translate("[[chat.sticker-placeholder]]").toString(), sticker);
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						LOG.error("Error sending sticker", throwable);
					}
				});
	}

	@Override
	public void fetchPreviousChat()
	{
		// The page id is cleared before loading, so repeated scroll callbacks cannot request the
		// same page twice. The mapper sets nextPage again when the response arrives, or leaves it
		// null when there are no older pages.
		if (nextPage != null)
		{
			String nextPageTemp = nextPage;
			nextPage = null;
			loadChatHistory(nextPageTemp);
		}
	}

	@Override
	public void onCreateScene(Object scene, Bundle params)
	{
		bindScene((ChatSceneAdapter) scene, params);
	}

	/**
	 * Only records the scene, the opponent id and whether to reopen the drawer, and starts loading
	 * stickers; chat content loads in onStartScene.
	 */
	public void bindScene(ChatSceneAdapter scene, Bundle args)
	{
		this.scene = scene;
		opponentId = bundler.playerId(args);
		this.openDrawerAfterChat = bundler.shouldOpenDrawerAfterClosingChat(args);

		loadStickers();
	}

	@Override
	public void onStartScene()
	{
		// Releasing first ensures that restarting the scene does not leave earlier subscriptions
		// or the old session running beside the new ones.
		releaseResources();

		scene.clear();
		scene.setLoading(true);
		// Must exist before any subscription below is added, including those added later by
		// loadChatHistory and subscribeChatEvents.
		subscriptions = new CompositeSubscription();

		// Takes only the first player emission, so the title, pictures and typing card are set
		// once per start. The initial history load is chained after it because timeline cards need
		// the picture urls and the crown and laurel values.
		Subscription opponentSubscription = playerStore.getAndListen(opponentId)
				.first()
				.observeOn(mainScheduler)
				.subscribe(new Action1<Player>()
				{
					@Override
					public void call(Player player)
					{
						opponent = player;
						topBar.setTitle(opponent.name);
						myPictureUrl = pictureChooser.resolveOffer(currentPlayer);
						opponentPictureUrl = pictureChooser.resolveOffer(opponent);
						opponentCrown = player.tournamentCrown;
						opponentLaurel = player.tournamentLaurel;

						typingCard = cardFactory.createTypingCard(opponentPictureUrl, ChatHandler.this, player.tournamentCrown, player.tournamentLaurel);
						loadingCard = cardFactory.createLoadingCard();

						loadInitialChat();
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						LOG.error("Error loading player", throwable);

						router.showSolvoTecDialog(ErrorDialog.build()
								.setTracker(ChatHandler.class, "onStartScene", "Error loading player", throwable));
					}
				});
		this.subscriptions.add(opponentSubscription);

		// The session opens right away without waiting for the opponent, so session events can
		// arrive before any history cards exist.
		openChatSession();
	}

	@Override
	public void onDestroyScene()
	{

	}

	@Override
	public void onStopScene()
	{
		releaseResources();
	}

	@Override
	public void onSetTopBar()
	{
		this.topBar.showSceneTitleOnly();
	}

	protected void releaseResources()
	{
		if (typingSubscription != null)
		{
			typingSubscription.unsubscribe();
			typingSubscription = null;
		}

		if (subscriptions != null)
		{
			subscriptions.unsubscribe();
			subscriptions = null;
		}

		// Dropping the session makes sendMessage show an error toast and onTextInputChanged do
		// nothing until the next start.
		chatSession = null;
	}

	protected void loadStickers()
	{
		// Each pack is converted, the packs are collected into one list, and the list is handed to
		// the scene on the main scheduler. Any failure, including a failed pack conversion, is
		// only logged.
		stickerManager.getPacks()
				.map(new Func1<StickerPack, StickerPackData>()
				{
					@Override
					public StickerPackData call(StickerPack pack)
					{
						return toStickerPackData(pack);
					}
				})
				.toList()
				.observeOn(mainScheduler)
				.subscribe(new Action1<List<StickerPackData>>()
				           {
					           @Override
					           public void call(List<StickerPackData> stickerPacks)
					           {
						           scene.setStickers(stickerPacks);
					           }
				           },
						new Action1<Throwable>()
						{
							@Override
							public void call(Throwable throwable)
							{
								LOG.error("Error loading stickers", throwable);
							}
						});
	}

	private StickerPackData toStickerPackData(StickerPack pack)
	{
		// The pack's first sticker url serves as the pack image, so a pack with no stickers throws
		// here, which ends the sticker load in its error callback.
		return new StickerPackData(pack.stickers.get(0).url, toStickerDataList(pack.stickers));
	}

	private List<StickerData> toStickerDataList(List<Sticker> stickers)
	{
		List<StickerData> stickerDataList = new ArrayList<>();
		for (Sticker sticker : stickers)
		{
			stickerDataList.add(new StickerData(sticker.id, sticker.text, pictureChooser.resolveAlias(sticker.url)));
		}
		return stickerDataList;
	}

	protected void loadInitialChat()
	{
		// Shows the loading card at the top before the first page is requested; the null page id
		// marks the load as initial.
		scene.insertChatCards(Collections.singletonList((BaseCardView) loadingCard), 0);

		loadChatHistory((String) null);
	}

	private void loadChatHistory(String pageId)
	{
		// The first page is read from the cache with reload-and-listen, and each emission is
		// handled like a fresh first page. Older pages come straight from the service and are
		// inserted above the existing cards.
		boolean initialLoad = pageId == null;

		Observable<TimelineResponse> fetchObservable;
		if(initialLoad)
		{
			fetchObservable = timelineCache.getReloadAndListen(opponent.id)
					.map(new Func1<CachedTimeline, TimelineResponse>()
					{
						@Override
						public TimelineResponse call(CachedTimeline cachedTimeline)
						{
							return cachedTimeline.response;
						}
					});
		}
		else
		{
			fetchObservable = chatService.getPagedChatTimeline(pageId);
		}

		Subscription subscription = fetchObservable
				.map(createTimelineMapper())
				.observeOn(mainScheduler)
				.doOnNext(createCardRegistrar())
				.subscribe(new ChatHistoryObserver(initialLoad));

		// Relies on subscriptions being set, so history can only be loaded between onStartScene
		// and releaseResources.
		subscriptions.add(subscription);
	}

	@NonNull
	private Action1<List<BaseCardView>> createCardRegistrar()
	{
		return new Action1<List<BaseCardView>>()
		{
			@Override
			public void call(List<BaseCardView> timeline)
			{
				// Runs on the main scheduler after mapping. It records each new card by message or
				// game id so later deletes, status changes and challenge actions can find it;
				// summary cards are not indexed.
				for (BaseCardView view : timeline)
				{
					if (view instanceof ChatCard)
					{
						ChatCard card = (ChatCard) view;
						chatCards.put(card.getCardData().messageId, card);
					}
					else if (view instanceof ChatGameHistoryCard)
					{
						ChatGameHistoryCard gameCard = (ChatGameHistoryCard) view;
						gameHistoryCards.put(gameCard.getCardData().gameId, gameCard);
					}
				}
			}
		};
	}

	@NonNull
	private Func1<TimelineResponse, List<BaseCardView>> createTimelineMapper()
	{
		return new Func1<TimelineResponse, List<BaseCardView>>()
		{
			@Override
			public List<BaseCardView> call(TimelineResponse timelineResponse)
			{
				// Records the page cursor as a side effect of mapping, so every response, first or
				// older, decides whether more history remains.
				nextPage = timelineResponse.getNextPage();

				List<TimelineItem> rawTimeline = arrangeTimeline(timelineResponse.timeline);

				List<BaseCardView> timeline = new ArrayList<>();
				for (TimelineItem item : rawTimeline)
				{
					if (item instanceof ChatMessage)
					{
						timeline.add(cardFactory.createChatCard(item, ChatDataUi.Status.NORMAL, myPictureUrl,
								opponentPictureUrl, opponentCrown, opponentLaurel,
								ChatHandler.this));
					}
					else if (item instanceof GameHistory)
					{
						timeline.add(cardFactory.createGameHistorySummaryCard((GameHistory) item, ChatHandler.this));
					}
					else if (item instanceof GameItem)
					{
						timeline.add(cardFactory.createGameHistoryCard((GameItem) item, ChatHandler.this));
					}
				}

				// Drops any null the card factory returned before the list reaches the scene.
				timeline.removeAll(Collections.singleton(null));
				return timeline;
			}
		};

	}

	protected void openChatSession()
	{
		try
		{
			// Any exception while creating the session is logged and swallowed. chatSession then
			// stays null and typing input is ignored.
			chatSession = logicFactory.createChatLogic(opponentId, currentPlayer.id);
			subscribeChatEvents();
		}
		catch (Exception e)
		{
			LOG.error("Error opening chat session", e);
		}
	}

	private void subscribeChatEvents()
	{
		// Session events are observed on the main scheduler by chatObserver and tied to the
		// scene's subscriptions.
		Subscription chatSubscription = chatSession.startChat()
				.observeOn(mainScheduler)
				.subscribe(chatObserver);

		subscriptions.add(chatSubscription);
	}

	private void appendMessage(ChatMessage fakeMessage, ChatDataUi.Status status)
	{
		// Each appended message is indexed by its id, so later sent, delivered or failed events
		// with that id find the card to update.
		ChatCard card = cardFactory.createChatCard(fakeMessage, status, myPictureUrl,
				opponentPictureUrl, opponentCrown, opponentLaurel,
				this);
		chatCards.put(fakeMessage.getId(), card);

		scene.appendChatCards(Collections.singletonList((BaseCardView) card));
	}

	protected void removeTypingIndicator()
	{
		LOG.debug("Removing typing indicator");
		if (typingSubscription != null)
			typingSubscription.unsubscribe();

		// Unsubscribing cancels any pending delayed removal before the card is removed right now.
		removeTypingAction.call();
	}

	private void showTypingIndicator(boolean additionalFakeMessage)
	{
		// The card is appended only when no removal is pending, which keeps repeated typing events
		// from adding a second typing card; the removal timer is reset either way.
		if (typingSubscription == null || typingSubscription.isUnsubscribed())
		{
			LOG.debug("Adding typing indicator");
			scene.appendChatCards(Collections.<BaseCardView>singletonList(typingCard));
		}

		scheduleTypingRemoval(additionalFakeMessage);
	}

	private void scheduleTypingRemoval(boolean additionalFakeMessage)
	{
		LOG.debug("Reset typing indicator removal time");
		if (typingSubscription != null)
			typingSubscription.unsubscribe();

		Scheduler.Worker worker = mainScheduler.createWorker();
		// The delay is 5 seconds when the event carries the typing flag and 5 days otherwise.
		// Without the flag, the card in practice stays until a received message or a cleared field
		// removes it.
		typingSubscription = worker.schedule(removeTypingAction, 5, additionalFakeMessage ? TimeUnit.SECONDS : TimeUnit.DAYS);
	}

	private void updateMessageStatus(String messageId, ChatDataUi.Status status)
	{
		// Marking a message delivered first turns any other delivered card back to normal.
		// Example: A shows delivered; when B is delivered, A becomes normal and only B shows
		// delivered. The id must belong to a card already in chatCards.
		if (status == ChatDataUi.Status.DELIVERED)
		{
			// only the newest message should look different
			markDeliveredAsNormal();
		}

		ChatCard card = chatCards.get(messageId);
		card.getCardData().status = status;
		card.updateCard();
	}

	private void markDeliveredAsNormal()
	{
		for (BaseCardView cardView : chatCards.values())
		{
			ChatCard card = ((ChatCard) cardView);
			if (card.getCardData().status == ChatDataUi.Status.DELIVERED)
			{
				card.getCardData().status = ChatDataUi.Status.NORMAL;
				cardView.updateCard();
			}
		}
	}

	private Observer<ChatEvent> chatObserver = new Observer<ChatEvent>()
	{
		@Override
		public void onCompleted()
		{
			LOG.info("Chat completed");
		}

		@Override
		public void onError(Throwable throwable)
		{
			LOG.error("Chat error", throwable);

			// Errors the error handler does not claim show a dialog and leave the chat by popping
			// the scene from the router stack.
			if (!errorHandler.handleError(throwable))
			{
				router.showSolvoTecDialog(ErrorDialog.build()
						.setText(com.solvotec.ui.R.string.solvotec_dialog_text_error_with_parameter)
						.setParams("Chat error")
						.setTracker(ChatHandler.class, "chatObserver", "Chat error", throwable));

				router.popFromStack();
			}
		}

		@Override
		public void onNext(ChatEvent chatState)
		{
			handleChatEvent(chatState);
		}

		public void handleChatEvent(ChatEvent chatState)
		{
			LOG.info("Got chat event of type: " + chatState.state);
			switch (chatState.state)
			{
				case CONNECTED:
					onChatConnectionChanged(true);
					break;

				case DISCONNECTED:
					LOG.warn("Lost pusher connection. Probably need to reset and reload history");
					onChatConnectionChanged(false);
					break;

				case MESSAGE_SENDING:
					appendMessage(chatState.message, ChatDataUi.Status.SENDING);
					break;

				case MESSAGE_SENT:
				// Both sent and delivered acknowledgements show the same delivered state.
				case MESSAGE_DELIVERED:
					updateMessageStatus(chatState.messageId, ChatDataUi.Status.DELIVERED);
					break;

				case MESSAGE_SENDING_FAILED:
					updateMessageStatus(chatState.messageId, ChatDataUi.Status.FAILED);
					break;

				case MESSAGE_RECEIVED:
					// A received message ends the typing indicator before the message is appended
					// at the bottom.
					removeTypingIndicator();
					appendMessage(chatState.message, ChatDataUi.Status.NORMAL);
					break;

				case CHAT_FIELD_CLEARED:
					removeTypingIndicator();
					break;

				case USER_STARTED_TYPING:
					showTypingIndicator(chatState.typing);
					break;
			}
		}
	};

	private final Action0 removeTypingAction = new Action0()
	{
		@Override
		public void call()
		{
			scene.removeCard(typingCard);
		}
	};

	private ChatCardHandler cardHandler = new ChatCardHandler(this);

	@Override
	public BaseCardHandler getCardHandler(BaseCardView cardView)
	{
		return getChatCardHandler(cardView);
	}

	/**
	 * Every card, whatever its view, gets the same handler, created once per ChatHandler with this
	 * handler as its target.
	 */
	public ChatCardHandler getChatCardHandler(BaseCardView cardView)
	{
		return cardHandler;
	}

	public void onChatConnectionChanged(boolean connected)
	{
		LOG.info("Chat connected: {}", connected);

		// Connection changes can arrive when no scene is bound. Otherwise the loading state shows
		// while the connection is down.
		if (scene != null)
		{
			scene.setLoading(!connected);
		}
	}

	@Override
	public void openProfile()
	{
		router.displayScene(ProfileScene.class, bundler.createPlayerBundle(opponentId));
	}

	@Override
	public void openGameResult(ChatGameHistoryDataUi data)
	{
		// On the player's own turn the game opens, on the opponent's turn nothing happens, and any
		// other result opens the game-ended popup for that game id.
		switch (data.gameResult)
		{
			case MY_TURN:
				router.displayScene(GameScene.class, GameHandler.topicGameBundle(data.topicSlug, data.opponentId, data.gameId));
				break;
			case OPPONENT_TURN:
				break;
			default:
				Bundle bundle = new Bundle();
				bundle.putString("ARG_GAME_ID_KEY", data.gameId);
				router.showFullScreenPopup(new GameEndedScene.FullScreen(bundle));
				break;
		}
	}

	@Override
	public void onChatClosed()
	{
		if (openDrawerAfterChat)
		{
			drawerHandler.openChatDrawer();
		}
	}

	@Override
	public void expendGameHistory(ChatGameHistorySummaryCard card)
	{
		List<BaseCardView> gamesToShow = new ArrayList<>();
		// Builds one game card per wrapped game and inserts the cards at the summary card's index,
		// so they appear just before it. They are also indexed for a later collapse or challenge
		// action.
		for (ChatGameHistoryDataUi history : card.getCardData().wrappedGameHistory)
		{
			ChatGameHistoryCard gameCard = cardFactory.createGameHistoryCardFromData(history, this);

			gameHistoryCards.put(history.gameId, gameCard);
			gamesToShow.add(gameCard);
		}

		scene.insertChatCards(gamesToShow, scene.findCardIndex(card));
	}

	@Override
	public void collapseGameHistory(ChatGameHistorySummaryCard card)
	{
		// Removes gamesPlayed cards directly above the summary card, the range that
		// expendGameHistory inserted. Example: a summary at index 7 with 3 games removes indices
		// 4, 5 and 6.
		int gameCount = card.getCardData().gamesPlayed;

		for (String id : card.getCardData().gameIds)
		{
			gameHistoryCards.remove(id);
		}

		scene.removeCardsRange(scene.findCardIndex(card) - gameCount, gameCount);
	}

	@Override
	public void openTopic(String topicSlug)
	{
		router.displayScene(TopicScene.class, bundler.createTopicBundle(topicSlug));
	}

	/**
	 * Game items are held back and emitted as a group just before the next non-game item, and once
	 * more at the end; game items whose rejected flag is set are dropped. The finished list is
	 * reversed. Example: [m1, g1, g2, m2] stays [m1, g1, g2, m2] after grouping and becomes [m2,
	 * g2, g1, m1] after the reverse.
	 */
	protected List<TimelineItem> arrangeTimeline(List<TimelineItem> rawTimeline)
	{
		List<TimelineItem> timeline = new ArrayList<>();
		List<GameItem> rejections = new ArrayList<>();

		for (TimelineItem item : rawTimeline)
		{
			if (item instanceof GameItem)
			{
				GameItem game = (GameItem) item;
				if (!game.rejected) // exclude rejections
				{
					rejections.add(game);
				}
				continue;
			}

			timeline.addAll(groupRejectedChallenges(rejections));
			timeline.add(item);
		}
		timeline.addAll(groupRejectedChallenges(rejections));

		Collections.reverse(timeline);

		return timeline;
	}

	/**
	 * Emits the first held game on its own. If more than one game remains, the rest are reversed
	 * and wrapped in one GameHistory summary. Example: [a, b, c, d] gives [a, GameHistory(d, c,
	 * b)], while [a, b] gives [a, b] because a single leftover is not wrapped. The input list ends
	 * up empty, ready for the next group.
	 */
	private List<TimelineItem> groupRejectedChallenges(List<GameItem> rejections)
	{
		List<TimelineItem> timeline = new ArrayList<>();

		while (!rejections.isEmpty())
		{
			timeline.add(rejections.remove(0));
			if (rejections.size() > 1)
			{
				Collections.reverse(rejections);
				timeline.add(new GameHistory(new ArrayList<>(rejections)));
				rejections.clear();
			}
		}

		return timeline;
	}

	/**
	 * Opens the upsell popup for the charge type, used when the player cannot afford to start a
	 * game.
	 */
	private void showChargeUpsell()
	{
		Bundle bundle = new Bundle();
		bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
		router.showFullScreenPopup(new UpsellPopUpScene.FullScreen(bundle));
	}

	@Override
	public void onAcceptChallenge(String gameId, String opponentId, String topicSlug)
	{
		// With charges enabled, a balance below the energy a game needs blocks the accept: a
		// balance of 2 with an energy cost of 3 shows the upsell and keeps the challenge card.
		// Otherwise the card is removed, the notification manager is told, the current scene is
		// recorded as where the game started, and the game opens.
		if (playerManager.isChargeEnabled() && walletManager.getCharges().getBalance() < playerManager.getChargeEnergy())
		{
			showChargeUpsell();
		}
		else
		{
			removeChallengeCard(gameId);

			notificationManager.challengeWillBeAccepted(gameId);

			navigationInfo.setLastGameStartedScene(navigationInfo.getCurrentScene());
			router.displayScene(GameScene.class, GameHandler.topicGameBundle(topicSlug, opponentId, gameId));
		}
	}

	@Override
	public void onDismissChallenge(String gameId)
	{
		removeChallengeCard(gameId);
		notificationManager.rejectChallenge(gameId);
	}

	protected void removeChallengeCard(String gameId)
	{
		// Cancels the system notification tagged challenge_request with id 0 before removing the
		// game card from the map and the scene.
		systemNotificationManager.cancel("challenge_request", 0);

		ChatGameHistoryCard card = gameHistoryCards.get(gameId);
		gameHistoryCards.remove(gameId);
		scene.removeCard(card);
	}

	/**
	 * Consumes the mapped card lists of one history load; clearExisting is true only for the
	 * initial page.
	 */
	private class ChatHistoryObserver implements rx.Observer<List<BaseCardView>>
	{
		private boolean clearExisting;

		public ChatHistoryObserver(boolean clearExisting)
		{
			this.clearExisting = clearExisting;
		}

		@Override
		public void onCompleted()
		{

		}

		@Override
		public void onError(Throwable throwable)
		{
			LOG.error("Error loading history", throwable);
		}

		@Override
		public void onNext(List<BaseCardView> timeline)
		{
			insertHistory(timeline);
		}

		public void insertHistory(List<BaseCardView> timeline)
		{
			// Removes the loading card first. A non-empty first page replaces all cards, while
			// older pages are inserted at index 0, above the current ones.
			scene.removeCard(loadingCard);

			if (!timeline.isEmpty())
			{
				if (clearExisting)
				{
					scene.clear();
				}

				scene.insertChatCards(timeline, 0);
			}

			// With no further page, a start-of-conversation card closes the top of the list;
			// otherwise the loading card returns to the top for the next fetch. Either way the
			// conversation is marked seen for the opponent.
			if (nextPage == null)
			{
				LOG.debug("Got no cards, deciding this is start of conversation");
				scene.insertChatCards(Collections.singletonList(cardFactory.createStartOfConversationCard()), 0);
			}
			else
			{
				scene.insertChatCards(Collections.singletonList((BaseCardView) loadingCard), 0);
			}

			notificationManager.markConversationAsSeen(opponent.id);
		}
	}

	/**
	 * Cache value that pairs a timeline response with the key it was fetched for, so the fetcher
	 * can report that key back to the store.
	 */
	static class CachedTimeline
	{
		private String key;
		private TimelineResponse response;

		public CachedTimeline(TimelineResponse response, String key)
		{
			this.response = response;
			this.key = key;
		}
	}
}
