/*
 * Drives the live chat online-players screen. It loads pages of players for a topic, turns each
 * player into a person card for the scene adapter, sets the top bar to the topic name and creates
 * handlers for the cards. The scene lifecycle sets the order of calls: onCreateScene, through
 * initScene, must run first to set the adapter, topic slug and subscription sets. onStartScene
 * then loads the first page, endOfListReached loads the next page from the stored paging, and
 * onRefresh cancels running loads and starts over. onDestroyScene cancels whatever is still
 * running.
 */
package com.solvotec.logic.livechat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.omnisearch.PersonCardHandler;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.chat.api.LiveChatPaging;
import com.solvotec.service.model.chat.api.LiveChatPlayersResponse;
import com.solvotec.service.model.chat.api.LiveChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.ComputationScheduler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.people.BasePersonCardHandler;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.livechat.LiveChatColorPalette;
import com.solvotec.ui.livechat.LiveChatPlayersSceneAdapter;
import com.solvotec.ui.livechat.LiveChatPlayersSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import app.events.BasePlayer;
import app.events.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class LiveChatPlayersHandler implements PersonCardHandler.CardActionListener, BaseCardHandlerProvider,
        LiveChatPlayersSceneHandler {

    public final Logger log = LoggerFactory.getLogger(getClass());

    private final Context context;
    private final LiveChatService chatService;
    private final TopicsManager topicsManager;
    private final TopBarWidgetAdapter topBarAdapter;
    private final Bundler bundler;
    private final ValueResolver imgixPictureChooser;
    private final Scheduler mainScheduler;
    private final Scheduler computationScheduler;
    private final Provider<PersonCardHandler> cardHandlerProvider;
    private final ErrorHandler errorHandler;
    private final DialogFactory dialogFactory;
    private final PlayerManager playerManager;
    private final Router router;

    /**
     * Set in initScene. Every method that touches it, other than the card handler methods, assumes
     * initScene has already run.
     */
    private LiveChatPlayersSceneAdapter sceneAdapter;
    private String topicSlug;
    /**
     * Created in initScene and set to null in onDestroyScene. loadPlayers (through playerLoads)
     * and onSetTopBar add to it, so they must only run between those two calls or they throw
     * NullPointerException.
     */
    private CompositeSubscription subscriptions;
    /**
     * Holds the player loads, so a refresh can cancel them. Created in initScene and held by
     * subscriptions.
     */
    private CompositeSubscription playerLoads;
    /**
     * Paging cursor from the latest response. loadPlayers writes it on the computation scheduler,
     * and it is cleared when a next-page load starts or a refresh begins. While it is null,
     * endOfListReached requests nothing.
     */
    private LiveChatPaging paging;

    @Override
    public BaseCardHandler getCardHandler(final BaseCardView cardView) {
        return createCardHandler(cardView);
    }

    @Override
    public void onCreateScene(final Object scene, final Bundle arguments) {
        // The scene must be a LiveChatPlayersSceneAdapter, or the cast throws ClassCastException.
        this.initScene((LiveChatPlayersSceneAdapter) scene, arguments);
    }

    @Inject
    public LiveChatPlayersHandler(
            final Context context,
            final LiveChatService liveChatService,
            final TopicsManager topicsManager,
            final TopBarWidgetAdapter topBarAdapter,
            final Bundler bundler,
            final ValueResolver imgixPictureChooser,
            @MainScheduler final Scheduler mainScheduler,
            @ComputationScheduler final Scheduler computationScheduler,
            final Provider<PersonCardHandler> cardHandlerProvider,
            final ErrorHandler errorHandler,
            final DialogFactory dialogFactory,
            final PlayerManager playerManager,
            final Router router) {
        this.context = context;
        this.chatService = liveChatService;
        this.topicsManager = topicsManager;
        this.topBarAdapter = topBarAdapter;
        this.bundler = bundler;
        this.imgixPictureChooser = imgixPictureChooser;
        this.mainScheduler = mainScheduler;
        this.computationScheduler = computationScheduler;
        this.cardHandlerProvider = cardHandlerProvider;
        this.errorHandler = errorHandler;
        this.dialogFactory = dialogFactory;
        this.playerManager = playerManager;
        this.router = router;
    }

    @Override
    public void onDestroyScene() {
        // The null check lets destroy run twice, or before initScene, without failing.
        if (subscriptions != null) {
            // Unsubscribing the outer set also cancels playerLoads and the top bar title
            // subscription, because both were added to it.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void onStopScene() {

    }

    public void initScene(final LiveChatPlayersSceneAdapter sceneAdapter, final Bundle arguments) {
        this.sceneAdapter = sceneAdapter;
        // The topic slug comes from the scene arguments and is reused for every first-page load.
        this.topicSlug = bundler.topicSlug(arguments);
        subscriptions = new CompositeSubscription();
        playerLoads = new CompositeSubscription();
        // playerLoads is nested in subscriptions so that destroy cancels player loads as well.
        // onRefresh can still clear the loads alone without touching the title subscription.
        subscriptions.add(playerLoads);
    }

    @Override
    public void onStartScene() {
        // Earlier cards are cleared first, so restarting the scene shows a fresh first page rather
        // than appending to what was already shown.
        sceneAdapter.clear();
        sceneAdapter.setIsLoading(true);
        loadPlayers(chatService.liveChatPlayers(topicSlug));
    }

    /**
     * The chain stores each response's paging on the computation scheduler, flattens its player
     * list and builds one card per player. It then switches to the main scheduler and collects the
     * cards. toList emits once, when the source completes, so a page reaches the adapter as one
     * batch. A response with no players still yields an empty list. Example: a page of 20 players
     * gives a single addCards call with 20 cards, and then onCompleted hides the loading
     * indicator.
     */
    protected void loadPlayers(final Observable<LiveChatPlayersResponse> playersObs) {
        log.info("Loading online players");
        final Subscription subscription =
                playersObs
                        .observeOn(computationScheduler)
                        .doOnNext(new Action1<LiveChatPlayersResponse>() {
                            @Override
                            public void call(final LiveChatPlayersResponse liveChatPlayersResponse) {
                                storePaging(liveChatPlayersResponse);
                            }

                            public void storePaging(final LiveChatPlayersResponse response) {
                                // Overwritten by every response, so once the load finishes it
                                // holds the cursor for the page after the one just shown.
                                paging = response.paging;
                            }
                        })
                        .flatMap(new Func1<LiveChatPlayersResponse, Observable<? extends BasePlayer>>() {
                            @Override
                            public Observable<? extends BasePlayer> call(final LiveChatPlayersResponse response) {
                                return toPlayers(response);
                            }

                            public Observable<BasePlayer> toPlayers(final LiveChatPlayersResponse response) {
                                return Observable.from(response.players);
                            }
                        })
                        .map(new Func1<BasePlayer, BaseCardView>() {
                            @Override
                            public BaseCardView call(final BasePlayer basePlayer) {
                                return toCardView(basePlayer);
                            }

                            public BaseCardView toCardView(final BasePlayer player) {
                                // Cards are built on the computation scheduler, before the switch
                                // back to the main scheduler.
                                return createPlayerCard(player);
                            }
                        })
                        .observeOn(mainScheduler)
                        .toList()
                        .subscribe(new Observer<List<BaseCardView>>() {
                            @Override
                            public void onNext(final List<BaseCardView> baseCardViews) {
                                addCards(baseCardViews);
                            }

                            @Override
                            public void onCompleted() {
                                // Runs after the batch has been added and hides the loading
                                // indicator.
                                sceneAdapter.setIsLoading(false);
                            }

                            @Override
                            public void onError(final Throwable error) {
                                sceneAdapter.setIsLoading(false);
                                log.error("Error loading online players", error);
                                // The generic error dialog appears only when ErrorHandler reports
                                // that it did not handle the error itself.
                                if (!errorHandler.handleError(error)) {
                                    dialogFactory.showErrorDialog("Error loading players", null);
                                }
                            }

                            public void addCards(final List<BaseCardView> baseCardViews) {
                                sceneAdapter.addCards(baseCardViews);
                            }
                        });
        // Tracking the load in playerLoads is what lets onRefresh cancel it.
        playerLoads.add(subscription);
    }

    private BaseCardView createPlayerCard(final BasePlayer player) {
        // The card uses only the second palette colour.
        final int[] colors = LiveChatColorPalette.getColors(player.id);
        final PersonDataUi personDataUi = new PersonDataUi();
        personDataUi.displayName = player.name;
        personDataUi.playerId = player.id;
        personDataUi.profilePictureUrl = imgixPictureChooser.resolveOffer(player);
        // The current user's own card gets no follow button.
        personDataUi.followButtonVisibility = playerManager.isMe(player.id) ? View.GONE : View.VISIBLE;
        personDataUi.color = colors[1];
        personDataUi.subtitle = player.title;
        return new PersonCard(context, personDataUi, this);
    }

    @Override
    public void onSetTopBar() {
        // first() takes only the current topic value and then ends the subscription, so later
        // topic updates do not change the title. If the stream completes without a value, first()
        // signals an error, which the second action logs.
        final Subscription subscription = topicsManager.getAndListen(topicSlug)
                .first()
                .subscribe(new Action1<Topic>() {
                    @Override
                    public void call(final Topic topic) {
                        setTopicTitle(topic);
                    }

                    public void setTopicTitle(final Topic topic) {
                        topBarAdapter.setTitle(topic.name);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        logTitleError(throwable);
                    }

                    public void logTitleError(final Throwable throwable) {
                        log.error("Error setting topic name as title", throwable);
                    }
                });
        // Added to subscriptions so that destroy cancels it if the topic has not arrived yet.
        subscriptions.add(subscription);
    }

    @Override
    public void onDismiss() {
        // Dismissing pops the top entry off the router stack.
        router.popFromStack();
    }

    @Override
    public void endOfListReached() {
        log.info("Reached end of list paging={}", paging);
        // Clearing paging right after the next-page request stops repeated end-of-list signals
        // from requesting the same page twice. If the list end is hit again before the response
        // arrives, paging is null and nothing loads. The response then stores fresh paging.
        if (paging != null && paging.hasNext()) {
            loadPlayers(chatService.pagedLiveChatPlayers(paging.getNext()));
            paging = null;
        }
    }

    @Override
    public void onRefresh() {
        // clear() cancels and removes all running loads but leaves playerLoads open for the new
        // load. paging is reset so an end-of-list signal cannot fetch a page from the old results.
        playerLoads.clear();
        paging = null;
        sceneAdapter.clear();
        loadPlayers(chatService.liveChatPlayers(topicSlug));
    }

    public BasePersonCardHandler createCardHandler(final BaseCardView cardView) {
        // Only person cards get a handler, and any other card type returns null. Each call asks
        // the provider for a handler and registers this class as its action listener, so that
        // card's actions are reported here.
        if (cardView instanceof PersonCard) {
            final PersonCardHandler personCardHandler = cardHandlerProvider.get();
            personCardHandler.setActionListener(this);
            return personCardHandler;
        } else {
            return null;
        }
    }
}
