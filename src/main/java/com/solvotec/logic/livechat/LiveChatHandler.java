/*
 * Runs a live chat scene for a single topic. Once the scene supplies its adapter and topic slug,
 * onStartScene loads the topic and checks that chat exists, that the player's level is high enough
 * and that a warning preference is set. If every check passes, it connects an MQTT chat client
 * using the session cookie value. After the connection, the view is filled from a cached history
 * store and a REST list of online players, and later arrivals, departures and messages from the
 * client are resolved to player records and appended to the adapter on the main scheduler. The
 * online player map, onlineCount, the subscription set and the client live on the instance;
 * disconnect tears them down, and every error dialog shares one listener that pops the router
 * stack when dismissed.
 */
package com.solvotec.logic.livechat;

import android.os.Bundle;

import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.chat.api.LiveChatHistoryMessage;
import com.solvotec.service.model.chat.api.LiveChatHistoryResponse;
import com.solvotec.service.model.chat.api.LiveChatPlayersResponse;
import com.solvotec.service.model.chat.api.LiveChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.ComputationScheduler;
import com.solvotec.ui.annotations.LiveChatWarning;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.livechat.LiveChatMessage;
import com.solvotec.ui.livechat.LiveChatSceneAdapter;
import com.solvotec.ui.livechat.LiveChatSceneHandler;
import com.solvotec.ui.livechat.OnlinePlayersView;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import app.events.BasePlayer;
import app.events.CacheFetcher;
import app.events.CacheStoreFactory;
import app.events.CountListener;
import app.events.IronBankCache;
import app.events.MqttChatClient;
import app.events.MqttChatListener;
import app.events.MqttChatMessage;
import app.events.Player;
import app.events.Topic;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements both the scene callbacks (create, start, stop, clicks) and the MQTT listener
 * callbacks (connected, arrival, departure, message), so one instance holds the view state and the
 * connection state together.
 */
public class LiveChatHandler implements LiveChatSceneHandler, MqttChatListener {

    private static final Logger logger = LoggerFactory.getLogger(LiveChatHandler.class);

    private final Scheduler mainScheduler;
    private final Scheduler computationScheduler;

    private final LiveChatService liveChatService;
    private final ApiCookie apiCookie;
    private final PlayerStore playerStore;
    private final TopicsManager topicsManager;
    private final Router router;

    private final PlayerManager playerManager;

    private final TopBarWidgetAdapter topBarAdapter;

    private final Provider<MqttChatClient> chatClientProvider;

    private final BooleanPreference chatWarningPreference;

    /**
     * Holds other players currently in the chat, keyed by player id; the local player is never
     * added. Writes come from Rx callbacks and reads come from publishOnlinePlayers, so access is
     * synchronized on the map itself. Insertion order decides which players appear first in the
     * capped online list, and putting an existing id again keeps its original position.
     */
    protected final Map<String, BasePlayer> onlinePlayers = new LinkedHashMap<>();

    protected String topicSlug;
    /**
     * A fresh set is created in onStartScene before connecting. History loading, player loading
     * and every listener callback add their subscriptions to it, and disconnect unsubscribes the
     * set and nulls it.
     */
    CompositeSubscription subscriptions;
    protected LiveChatSceneAdapter adapter;
    /**
     * Tracked separately from the map. loadOnlinePlayers resets it to zero and adds the server's
     * paging total, then each arrival or departure of another player adds or subtracts one.
     * Because of this it can fall below zero, which is why the displayed value is clamped.
     */
    protected int onlineCount;

    /**
     * Stays null until connectToChat runs and is reset to null by disconnect. onStartScene uses
     * null or a lost connection as its signal to reconnect.
     */
    protected  MqttChatClient chatClient;

    private final Player fullPlayer;
    private final Bundler bundler;
    private final CountListener analytics;
    private final DialogFactory dialogFactory;
    private final TranslationHandler translationHandler;
    private final IronBankCache<CachedHistory> historyCache;
    private final LiveChatMessageFactory messageFactory;

    @Inject
    public LiveChatHandler(LiveChatMessageFactory messageFactory,
                           @MainScheduler Scheduler mainScheduler,
                           @ComputationScheduler Scheduler computationScheduler,
                           PlayerManager playerManager,
                           Player fullPlayer, ApiCookie apiCookie,
                           PlayerStore playerStore,
                           LiveChatService liveChatService,
                           TopicsManager topicsManager,
                           Router router,
                           Bundler bundler,
                           TopBarWidgetAdapter topBarAdapter,
                           Provider<MqttChatClient> chatClientProvider,
                           @LiveChatWarning BooleanPreference chatWarningPreference,
                           CountListener analytics,
                           DialogFactory dialogFactory,
                           TranslationHandler translationHandler,
                           CacheStoreFactory cacheStoreFactory) {
        this.messageFactory = messageFactory;
        this.mainScheduler = mainScheduler;
        this.computationScheduler = computationScheduler;

        this.apiCookie = apiCookie;
        this.playerStore = playerStore;
        this.liveChatService = liveChatService;
        this.topicsManager = topicsManager;
        this.router = router;
        this.playerManager = playerManager;
        this.fullPlayer = fullPlayer;
        this.bundler = bundler;
        this.topBarAdapter = topBarAdapter;
        this.chatClientProvider = chatClientProvider;
        this.chatWarningPreference = chatWarningPreference;
        this.analytics = analytics;
        this.dialogFactory = dialogFactory;
        this.translationHandler = translationHandler;
        // The store is created once per handler under the name "history-live-chat".
        // HistoryCacheSource provides both the fetch from LiveChatService and the slug used as
        // each cached value's key.
        this.historyCache = cacheStoreFactory.createStore("history-live-chat", CachedHistory.class, new HistoryCacheSource(liveChatService));
    }

    /**
     * The message is trimmed first, and empty or whitespace-only input is dropped. For example, "
     * hi " is sent as "hi" and analytics receive the topic slug, length 2 and the current online
     * count. The method assumes connectToChat has already set chatClient. An MqttException is only
     * logged and is not shown to the user.
     */
    @Override
    public void sendChat(String message) {
        logger.info("Sending message: {}", message);
        try {
            String trimmed = message.trim();
            if (trimmed.length() > 0) {
                this.chatClient.sendMessage(trimmed);
                this.analytics.onRangeChanged(this.topicSlug, trimmed.length(), this.onlineCount);
            } else {
                logger.debug("Blocking sending empty live chat message");
            }
        } catch (MqttException e) {
            logger.error("Error sending chat", e);
        }
    }

    /**
     * The scene object is cast directly, so any object that is not a LiveChatSceneAdapter throws
     * ClassCastException here.
     */
    public void onCreateScene(Object scene, Bundle bundle) {
        bindScene((LiveChatSceneAdapter) scene, bundle);
    }

    /**
     * Must run before onStartScene. The slug read from the bundle is used to load the topic and is
     * also passed to the chat client, the history store and the players request.
     */
    public void bindScene(LiveChatSceneAdapter adapter, Bundle bundle) {
        logger.info("onStopScene");
        this.adapter = adapter;

        this.topicSlug = this.bundler.topicSlug(bundle);
    }

    @Override
    public void onStopScene() {
        disconnect();
    }

    @Override
    public void onPause() {
        // NO OP
    }

    @Override
    public void onStartScene() {
        // Skips reconnecting while a live client exists, so a restart after a short stop does not
        // open a second connection.
        if (this.chatClient == null || !this.chatClient.isConnected()) {
            this.subscriptions = new CompositeSubscription();

            // first() takes only the current topic value and then completes. Later updates to the
            // topic therefore do not trigger another validation or connect.
            this.topicsManager.getAndListen(this.topicSlug)
                    .first()
                    .subscribe(new Action1<Topic>() {
                        @Override
                        public void call(Topic topic) {
                            onTopicLoaded(topic);
                        }

                        public void onTopicLoaded(Topic topic) {
                            LiveChatHandler.this.topBarAdapter.setTitle(topic.name);

                            validateAndConnect(topic);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onTopicError(throwable);
                        }

                        public void onTopicError(Throwable e) {
                            LiveChatHandler.logger.error("Error loading topic: {}",
                                    LiveChatHandler.this.topicSlug, e);
                        }
                    });

        }
    }

    /**
     * first() makes each lookup complete after a single player emission. That completion is what
     * lets the downstream toList in onArrival, onDeparture and onMessage emit its batch.
     */
    protected Observable<? extends BasePlayer> playerObservable(String playerId) {
        return this.playerStore.getAndListen(playerId).first();
    }

    /**
     * The checks run in order: chat config exists, the player's level in the topic is at least
     * levelRestriction, and the warning preference is true. The first check that fails shows a
     * translated dialog whose dismissal leaves the scene, and no connection is made. For example,
     * level 3 against a restriction of 5 shows the restriction message with 5 as its argument. The
     * loading flag set here is cleared only in onConnected.
     */
    protected void validateAndConnect(Topic topic) {
        if (this.adapter != null) {
            this.adapter.setIsLoading(true);
        }

        if (topic.chat == null) {
            logger.error("Chat not available for topic: {}", topic);
            String errorText = this.translationHandler.translate("[[live-chat.error-not-available]]").toString();
            this.dialogFactory.showErrorDialog(errorText, this.dialogListener);
        } else if (this.playerManager.getLevelInTopic(topic.slug) < topic.chat.levelRestriction) {
            logger.error("User has not met level restrictions for topic level={}, required={}",
                    this.playerManager.getLevelInPlayedTopic(topic.slug),
                    topic.chat.levelRestriction);
            String errorText = this.translationHandler.translate("[[popup-scene.live-chat-restriction-message]]",
                    new Object[]{topic.chat.levelRestriction});
            this.dialogFactory.showErrorDialog(errorText, this.dialogListener);
        } else if (!this.chatWarningPreference.get()) {
            logger.error("User has not accepted chat preferences");
            String errorText = this.translationHandler.translate("[[live-chat.error-terms-not-accepted]]").toString();
            this.dialogFactory.showErrorDialog(errorText, this.dialogListener);
        } else {
            connectToChat(topic);
        }
    }

    /**
     * A new client comes from the provider on each connect. The handler passes the server from the
     * topic's chat config, the local player id, the session cookie value (null if it is not
     * found), the slug, and itself as the listener that receives the callbacks below.
     */
    protected void connectToChat(Topic topic) {
        try {
            this.chatClient = chatClientProvider.get();
            this.chatClient.connect(topic.chat.server, this.fullPlayer.id, getSessionCookie(), this.topicSlug, this);
        } catch (MqttException e) {
            logger.error("Error connecting", e);
            this.dialogFactory.showErrorDialog("Couldn't not connect to Live Chat", this.dialogListener);
        }
    }

    /**
     * Shared by every error dialog in this class. Dismissing any of them pops the router stack,
     * leaving the chat scene.
     */
    private ErrorDialog.DialogListener dialogListener = new ErrorDialog.DialogListener() {
        public void onDismiss() {
            LiveChatHandler.this.router.popFromStack();
        }
    };

    @Override
    public void onSetTopBar() {
        this.topBarAdapter.showSceneTitleOnly();
    }

    @Override
    public void onSeeAllPlayersClicked() {
        logger.info("See all players clicked");
        this.router.displayLiveChatPlayers(this.topicSlug);
    }

    @Override
    public void onDestroyScene() {
        // NO OP
    }

    /**
     * Unsubscribing first stops pending player lookups and history updates from reaching the
     * adapter after it is cleared. Nulling chatClient lets the next onStartScene reconnect, and
     * analytics receive the final count. If the client's disconnect throws, the exception is
     * logged, chatClient keeps its value and the adapter is not cleared.
     */
    protected void disconnect() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
            this.subscriptions = null;
        }

        try {
            if (this.chatClient != null) {
                this.chatClient.disconnect();
                this.chatClient = null;
                this.analytics.onCountReset(this.topicSlug, this.onlineCount);
            }

            if (this.adapter != null) {
                this.adapter.clear();
            }
        } catch (Exception e) {
            logger.warn("Error closing", e);
        }
    }

    @Override
    public void onProfilePictureClick(String playerId) {
        // Disconnects before navigating, so the chat session ends while the profile is shown.
        // Because chatClient is then null, returning to the scene triggers a reconnect in
        // onStartScene.
        disconnect();
        this.router.displayScene(ProfileScene.class, this.bundler.createPlayerBundle(playerId), Router.Navigators.BOTH_WITH_ANIMATION);
    }

    // MqttChatListener

    @Override
    public void onArrival(String rawTopic, String playerId, final MqttChatMessage chatMessage) {
        // Resolves the id to a player record, adds it to the map and bumps onlineCount unless it
        // is the local player, and turns it into a join message. The join message is still
        // produced for the local player; only the tally skips them. This relies on subscriptions
        // being set, which happens in onStartScene.
        logger.info("Player joined: {}", playerId);

        this.subscriptions.add(playerObservable(playerId)
                .doOnNext(new Action1<BasePlayer>() {
                    @Override
                    public void call(BasePlayer basePlayer) {
                        recordPlayer(basePlayer);
                    }

                    public void recordPlayer(BasePlayer player) {
                        if (!LiveChatHandler.this.isCurrentPlayer(player.id)) {
                            synchronized (LiveChatHandler.this.onlinePlayers) {
                                LiveChatHandler.this.onlinePlayers.put(player.id, player);
                            }
                            LiveChatHandler.this.onlineCount++;
                        }
                    }
                })
                .map(new Func1<BasePlayer, LiveChatMessage>() {
                    @Override
                    public LiveChatMessage call(BasePlayer basePlayer) {
                        return toJoinMessage(basePlayer);
                    }

                    public LiveChatMessage toJoinMessage(BasePlayer player) {
                        return LiveChatHandler.this.messageFactory.createJoinedMessage(chatMessage, player);
                    }
                })
                .toList()

                .observeOn(this.mainScheduler)
                .doOnNext(new Action1<List<LiveChatMessage>>() {
                    @Override
                    public void call(List<LiveChatMessage> messages) {
                        publishAfterBatch(messages);
                    }

                    // The messages argument is not used here. On the main scheduler this refreshes
                    // the online list first, and messageObserver then appends the join message.
                    public void publishAfterBatch(List<LiveChatMessage> messages) {
                        LiveChatHandler.this.publishOnlinePlayers();
                    }
                })
                .subscribe(this.messageObserver));
    }

    @Override
    public void onDeparture(String rawTopic, String playerId, final MqttChatMessage chatMessage) {
        // Mirrors onArrival, but removes the player and decrements onlineCount. A departure for
        // someone who was never counted still decrements, so the count can go negative, and
        // publishOnlinePlayers clamps it.
        logger.info("Player left: {}", playerId);

        this.subscriptions.add(playerObservable(playerId)
                .doOnNext(new Action1<BasePlayer>() {
                    @Override
                    public void call(BasePlayer basePlayer) {
                        recordPlayer(basePlayer);
                    }

                    public void recordPlayer(BasePlayer player) {
                        if (!LiveChatHandler.this.isCurrentPlayer(player.id)) {
                            synchronized (LiveChatHandler.this.onlinePlayers) {
                                LiveChatHandler.this.onlinePlayers.remove(player.id);
                            }
                            LiveChatHandler.this.onlineCount--;
                        }
                    }
                })
                .map(new Func1<BasePlayer, LiveChatMessage>() {
                    @Override
                    public LiveChatMessage call(BasePlayer basePlayer) {
                        return toLeaveMessage(basePlayer);
                    }

                    public LiveChatMessage toLeaveMessage(BasePlayer player) {
                        return LiveChatHandler.this.messageFactory.createLeftMessage(chatMessage, player);
                    }
                })
                .toList()
                .observeOn(this.mainScheduler)

                .doOnNext(new Action1<List<LiveChatMessage>>() {
                    @Override
                    public void call(List<LiveChatMessage> messages) {
                        publishAfterBatch(messages);
                    }

                    public void publishAfterBatch(List<LiveChatMessage> messages) {
                        LiveChatHandler.this.publishOnlinePlayers();
                    }
                })
                .subscribe(this.messageObserver));
    }

    @Override
    public void onMessage(String rawTopic, String playerId, final MqttChatMessage chatMessage) {
        logger.info("onChatMessage: {}", chatMessage);
        // playerObservable emits once, so zip pairs that single player with the message and emits
        // one LiveChatMessage. toList wraps it in a one-element list so it can share
        // messageObserver with the join and leave batches.
        this.subscriptions.add(Observable.zip(playerObservable(playerId), Observable.just(chatMessage), this.messageZipper)
                .toList()
                .observeOn(this.mainScheduler)
                .subscribe(this.messageObserver));
    }

    @Override
    public void onConnected() {
        // History and online players load only after the broker connection is up, and
        // loadOnlinePlayers resets onlineCount to zero. Clearing the loading flag here completes
        // the setIsLoading(true) made in validateAndConnect.
        loadChatHistory();
        loadOnlinePlayers();

        if (this.adapter != null) {
            this.adapter.setIsLoading(false);
        }
    }

    @Override
    public void onConnectionLost() {
        logger.info("Disconnected");
        this.dialogFactory.showErrorDialog("You have disconnected", this.dialogListener);
    }

    @Override
    public void onConnectionFailed(Throwable exception) {
        logger.info("Connection failure", exception);

        // Existing messages are cleared before the dialog is shown, and dismissing the dialog
        // leaves the scene.
        this.adapter.clear();
        this.dialogFactory.showErrorDialog("Connection failure", this.dialogListener);
    }

    // Util

    private Func2<BasePlayer, MqttChatMessage, LiveChatMessage> messageZipper = new Func2<BasePlayer, MqttChatMessage, LiveChatMessage>() {
        @Override
        public LiveChatMessage call(BasePlayer basePlayer, MqttChatMessage chatMessage) {
            return createMessage(basePlayer, chatMessage);
        }

        public LiveChatMessage createMessage(BasePlayer basePlayer, MqttChatMessage chatMessage) {
            return LiveChatHandler.this.messageFactory.createMessage(basePlayer, chatMessage);
        }
    };

    /**
     * The single observer for join, leave and chat batches. onNext appends each batch to the end
     * of the adapter, and any error shows a dialog that leaves the scene.
     */
    private Observer<List<LiveChatMessage>> messageObserver = new Observer<List<LiveChatMessage>>() {
        @Override
        public void onCompleted() {
            LiveChatHandler.logger.info("Card observer completed");
        }

        @Override
        public void onError(Throwable e) {
            LiveChatHandler.logger.error("Error displaying chat message", e);
            LiveChatHandler.this.dialogFactory.showErrorDialog("We couldn't show you new messages", LiveChatHandler.this.dialogListener);
        }

        @Override
        public void onNext(List<LiveChatMessage> messages) {
            appendMessages(messages);
        }

        public void appendMessages(List<LiveChatMessage> messages) {
            LiveChatHandler.this.adapter.append(messages);
        }
    };

    /**
     * The values are copied under the lock, so the map can keep changing while entries are built
     * on the computation scheduler. Only the first 20 players in insertion order become entries,
     * while the count passed alongside is onlineCount clamped at zero. For example, with 35 others
     * online the view gets 20 entries and a count of 35.
     */
    protected void publishOnlinePlayers() {
        List<BasePlayer> snapshot;
        synchronized (this.onlinePlayers) {
            snapshot = new ArrayList<>(this.onlinePlayers.values());
        }
        Observable.from(snapshot)
                .subscribeOn(this.computationScheduler)
                .take(20)
                .map(new Func1<BasePlayer, OnlinePlayersView.Entry>() {
                    @Override
                    public OnlinePlayersView.Entry call(BasePlayer basePlayer) {
                        return toEntry(basePlayer);
                    }

                    public OnlinePlayersView.Entry toEntry(BasePlayer player) {
                        return LiveChatHandler.this.messageFactory.createPlayerEntry(player);
                    }
                })
                .observeOn(this.mainScheduler)
                .toList()

                .subscribe(new Action1<List<OnlinePlayersView.Entry>>() {
                    @Override
                    public void call(List<OnlinePlayersView.Entry> players) {
                        showPlayers(players);
                    }

                    public void showPlayers(List<OnlinePlayersView.Entry> players) {
                        LiveChatHandler.this.adapter.setOnlinePlayers(
                                Math.max(LiveChatHandler.this.onlineCount, 0),
                                players);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPublishError(throwable);
                    }

                    public void onPublishError(Throwable e) {
                        LiveChatHandler.logger.error("Error showing online players", e);
                    }
                });
    }

    /**
     * Returns a new list that keeps only history entries with a non-null player. The input list is
     * not changed, and an empty input gives an empty result.
     */
    private List<LiveChatHistoryMessage> filterPlayerMessages(List<LiveChatHistoryMessage> messages) {
        List<LiveChatHistoryMessage> results = new ArrayList<>();

        for (LiveChatHistoryMessage message : messages) {
            if (message.player != null) {
                results.add(message);
            }
        }
        return results;
    }

    /**
     * The stream starts with an empty list, so the adapter is cleared as soon as the subscription
     * is made. Each emission from the store then replaces the shown history: only entries with a
     * player and type "messages" are kept, the list is reversed in place, and it is inserted at
     * position 0. Clearing also removes any live messages appended before that emission, for
     * example a chat message that arrived while history was still loading.
     */
    private void loadChatHistory() {
        Observable chatObservable = this.historyCache.getReloadAndListen(this.topicSlug)
                .flatMap(new Func1<CachedHistory, Observable<List<LiveChatHistoryMessage>>>() {
                    @Override
                    public Observable<List<LiveChatHistoryMessage>> call(CachedHistory cachedHistory) {
                        return unwrapMessages(cachedHistory);
                    }

                    public Observable<List<LiveChatHistoryMessage>> unwrapMessages(CachedHistory cached) {
                        return Observable.just(cached.response.messages);
                    }
                })
                .map(new Func1<List<LiveChatHistoryMessage>, List<LiveChatMessage>>() {
                    @Override
                    public List<LiveChatMessage> call(List<LiveChatHistoryMessage> messages) {
                        return toChatMessages(messages);
                    }

                    public List<LiveChatMessage> toChatMessages(List<LiveChatHistoryMessage> messages) {
                        List<LiveChatHistoryMessage> filtered = LiveChatHandler.this.filterPlayerMessages(messages);

                        List<LiveChatMessage> chatMessages = new ArrayList<>();
                        for (LiveChatHistoryMessage message : filtered) {
                            if ("messages".equals(message.type)) {
                                chatMessages.add(LiveChatHandler.this.messageFactory.createFromHistory(message));
                            }
                        }
                        return chatMessages;
                    }
                })
                .startWith(new ArrayList<LiveChatMessage>());

        this.subscriptions.add(chatObservable.observeOn(this.mainScheduler)
                .subscribe(new Observer<List<LiveChatMessage>>() {
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LiveChatHandler.logger.error("Error displaying chat message history", e);
                    }

                    @Override
                    public void onNext(List<LiveChatMessage> messages) {
                        replaceHistory(messages);
                    }

                    public void replaceHistory(List<LiveChatMessage> messages) {
                        LiveChatHandler.this.adapter.clear();
                        // Reversal flips the service's order before insertion at the top; for
                        // example, [c, b, a] from the service is shown as a, b, c.
                        Collections.reverse(messages);

                        LiveChatHandler.this.adapter.insert(messages, 0);
                    }
                }));
    }

    /**
     * Resets the count, then fetches the current players for the slug. Every player except the
     * local one goes into the map, and onlineCount takes the server's paging total unchanged, so
     * the count and the map size can differ. The list is then published, and analytics receive the
     * map size rather than onlineCount.
     */
    private void loadOnlinePlayers() {
        this.onlineCount = 0;
        this.subscriptions.add(this.liveChatService.liveChatPlayers(this.topicSlug)
                .subscribeOn(this.mainScheduler)
                .subscribe(new Observer<LiveChatPlayersResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LiveChatHandler.logger.error("Error displaying people in chat", e);
                    }

                    @Override
                    public void onNext(LiveChatPlayersResponse players) {
                        onPlayersLoaded(players);
                    }

                    public void onPlayersLoaded(LiveChatPlayersResponse response) {
                        synchronized (LiveChatHandler.this.onlinePlayers) {
                            for (BasePlayer player : response.players) {
                                if (!LiveChatHandler.this.isCurrentPlayer(player.id)) {
                                    LiveChatHandler.this.onlinePlayers.put(player.id, player);
                                }
                            }
                        }
                        LiveChatHandler.this.onlineCount += response.paging.total;
                        LiveChatHandler.this.publishOnlinePlayers();
                        LiveChatHandler.this.analytics.onCountChanged(LiveChatHandler.this.topicSlug, LiveChatHandler.this.onlinePlayers.size());
                    }
                }));
    }

    /**
     * Compares against the local player's id, so fullPlayer.id must not be null. A null playerId
     * simply returns false.
     */
    protected boolean isCurrentPlayer(String playerId) {
        return this.fullPlayer.id.equals(playerId);
    }

    /**
     * Parses the stored cookie header and returns the value of the cookie named "session". If no
     * such cookie exists, or parsing throws (for example on a malformed or null header), the
     * exception is logged and null is returned; that null is what connectToChat passes to the
     * client.
     */
    protected String getSessionCookie() {
        try {
            for (HttpCookie cookie : HttpCookie.parse(this.apiCookie.getValue())) {
                if ("session".equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        } catch (Exception e) {
            logger.warn("Error reading cookie", e);
        }
        return null;
    }

    /**
     * Fetches history through the service and wraps each response with the slug it was requested
     * for. The store can then key cached values by slug through getValueKey.
     */
    private static class HistoryCacheSource implements CacheFetcher<CachedHistory> {
        private LiveChatService liveChatService;

        public HistoryCacheSource(LiveChatService liveChatService) {
            this.liveChatService = liveChatService;
        }

        public String topicSlugOf(CachedHistory cached) {
            return cached.topicSlug;
        }

        public Observable<CachedHistory> fetch(final String topicSlug) {
            return this.liveChatService.liveChatHistory(topicSlug)
                    .map(new Func1<LiveChatHistoryResponse, CachedHistory>() {
                        @Override
                        public CachedHistory call(LiveChatHistoryResponse response) {
                            return wrapHistory(response);
                        }

                        public CachedHistory wrapHistory(LiveChatHistoryResponse response) {
                            return new CachedHistory(response, topicSlug);
                        }
                    });
        }

        public String getValueKey(CachedHistory value) {
            return topicSlugOf(value);
        }
    }

    /**
     * Pairs a history response with its topic slug. The fields are private, but the enclosing
     * handler reads response directly, which Java allows for nested classes.
     */
    public static class CachedHistory {
        private LiveChatHistoryResponse response;
        private String topicSlug;

        public CachedHistory(LiveChatHistoryResponse response, String topicSlug) {
            this.response = response;
            this.topicSlug = topicSlug;
        }
    }
}
