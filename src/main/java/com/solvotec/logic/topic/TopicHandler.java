/*
 * Runs a topic screen. Scene setup reads the topic slug and options from the bundle and subscribes
 * to the topic through TopicsManager. Each emitted topic rebuilds the header cards, adding a
 * tournament card while one is running, before feed paging starts. Pages come from FeedStore in
 * the order chosen by sortedByBest. That value starts from a saved per-player, per-topic
 * preference and changes when onTopicResult receives a new sort choice, which dims the list,
 * reloads, then restores it. All subscriptions live in subscriptions3, created in setAdapter and
 * cancelled in onDestroyScene.
 */
package com.solvotec.logic.topic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.ForActivity;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.TimelineHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedSortPreferences;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.solvotec.TournamentXPromoRowCardHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.tv.OnboardingNetworkHomePreferences;
import com.solvotec.logic.tv.cards.NetworkHomeHeaderCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.card.sort.SortCard;
import com.solvotec.ui.card.topic.AbstractTopicHeaderCard;
import com.solvotec.ui.card.tv.NetworkHomeHeaderCard;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.SimpleDialog;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicSceneAdapter;
import com.solvotec.ui.topic.TopicSceneHandler;
import com.solvotec.ui.topics.TopicsScene;
import com.solvotec.ui.tournaments.TopicPageTournamentCard;
import com.solvotec.ui.tournaments.TopicPageTournamentCardDataUi;
import com.solvotec.ui.tournaments.TournamentXPromoCard;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import app.events.CommentSortChanged;
import app.events.CommentSortType;
import app.events.FeedItemAction;
import app.events.Post;
import app.events.Topic;
import app.events.TopicKind;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Besides driving the feed through TimelineHandler, it hands out card handlers for the header,
 * sort, network-home and promo cards, and reacts to sort results and scene lifecycle calls.
 */
public class TopicHandler extends TimelineHandler<TopicsManager, TopicSceneAdapter>
        implements TopicResultCallback,  BaseCardHandlerProvider, TopicSceneHandler {

    private final Context context;
    private String topicName;
    private final TopicsManager topicsManager;
    protected final TopBarWidgetAdapter topBarAdapter;
    private final TopicCardHandler topicCardHandler;
    private final Bundler bundler;
    private final SortTopicFeedHandler sortTopicFeedHandler;
    private final FeedSortPreferences feedSortPreferences;
    private final TrackingNavigationInfo trackingNavigationInfo;
    private final AnalyticsManager analyticsManager;
    private final NetworkHomeHeaderCardHandler networkHomeHeaderCardHandler;
    private final TranslationHandler translationHandler;
    private final TopicCardFactory topicCardFactory;
    private final PlayerManager playerManager;
    private final RotationSceneHandler rotationSceneHandler;
    private final FeatureAccessHelper featureAccessHelper;
    private final OnboardingNetworkHomePreferences onboardingNetworkHomePreferences;

    @Inject
    TournamentManager tournamentManager;

    /**
     * Holds the topic listener, the cache-removal listener and anything else loadTopic adds. It is
     * null until setAdapter creates it, so loadTopic must not run before setAdapter.
     */
    private CompositeSubscription subscriptions3;
    /**
     * Three states. Null means no sort preference has been applied yet, which currentSortOrder
     * treats as FEED and getFeedMode reports as NOT_APPLICABLE. True means best-first and false
     * means newest-first.
     */
    private Boolean sortedByBest;

    private final Logger log = LoggerFactory.getLogger(getClass());
    private static final String LOG_TAG = TopicHandler.class.getSimpleName();

    private TournamentXPromoRowCardHandler tournamentXPromoRowCardHandler;

    /**
     * Both are raw bundle strings. playerRank is parsed with Integer.parseInt when a tournament
     * card is built, so a non-numeric value would throw NumberFormatException. isFromPlayNow is
     * only tested for null.
     */
    public String playerRank, isFromPlayNow;

    @Inject
    public TopicHandler(
            @ForActivity Context context,
            TopicsManager topicsManager,
            TopBarWidgetAdapter topBarAdapter,
            FeedStore feedManager,
            FeedItemFactory feedItemFactory,
            Router router,
            SolvoTecErrorHandler exceptionHandler,
            TopicCardHandler topicCardHandler,
            Bundler bundler,
            @MainScheduler Scheduler scheduler,
            RotationSceneHandler rotationSceneHandler,
            SortTopicFeedHandler sortTopicFeedHandler,
            PlayerManager playerManager,
            FeedSortPreferences feedSortPreferences,
            TrackingNavigationInfo trackingNavigationInfo,
            AnalyticsManager analyticsManager,
            NetworkHomeHeaderCardHandler networkHomeHeaderCardHandler,
            TranslationHandler translationHandler,
            TopicCardFactory topicCardFactory,
            FeatureAccessHelper featureAccessHelper,
            AdvertisementManager advertisementManager,
            OnboardingNetworkHomePreferences onboardingNetworkHomePreferences,
            TournamentXPromoRowCardHandler tournamentXPromoRowCardHandler) {
        // The superclass keeps the feed store, item factory, error handler, topic manager, router,
        // ad manager and main scheduler. Later code reaches them as feedManager, exceptionHandler,
        // router and scheduler.
        super(feedManager, feedItemFactory, exceptionHandler, topicsManager, router, advertisementManager, scheduler);
        this.context = context;
        this.topicsManager = topicsManager;
        this.topBarAdapter = topBarAdapter;
        this.topicCardHandler = topicCardHandler;
        this.bundler = bundler;
        this.sortTopicFeedHandler = sortTopicFeedHandler;
        this.feedSortPreferences = feedSortPreferences;
        this.trackingNavigationInfo = trackingNavigationInfo;
        this.analyticsManager = analyticsManager;
        this.networkHomeHeaderCardHandler = networkHomeHeaderCardHandler;
        this.translationHandler = translationHandler;
        this.topicCardFactory = topicCardFactory;
        this.playerManager = playerManager;
        this.rotationSceneHandler = rotationSceneHandler;
        this.featureAccessHelper = featureAccessHelper;
        this.onboardingNetworkHomePreferences = onboardingNetworkHomePreferences;
        this.tournamentXPromoRowCardHandler = tournamentXPromoRowCardHandler;
        // Registers this instance with the sort card's handler so it can call back into this
        // handler when the user picks a sort order.
        sortTopicFeedHandler.sortListener = this;

    }

    @Override
    public void onCreateScene(Object adapter, Bundle bundle) {
        // The cast throws ClassCastException if the scene passes an adapter that is not a
        // TopicSceneAdapter.
        setAdapter((TopicSceneAdapter) adapter, bundle);
    }

    @Override
    public void onStopScene() {
        // Orientation is locked while the scene is stopped. setAdapter releases the lock again
        // when the scene is set up.
        rotationSceneHandler.lockOrientation();
    }


    @Override
    public void onDestroyScene() {
        // The superclass tears down first. The null check covers a scene destroyed before
        // setAdapter ever created subscriptions3.
        super.onDestroyScene();

        if (subscriptions3 != null) {
            subscriptions3.unsubscribe();
        }
    }

    @Override
    public void setAdapter(final TopicSceneAdapter adapter, Bundle bundle) {
        super.setAdapter(adapter, bundle);
        // This check runs after super.setAdapter, so the superclass has already taken the adapter
        // when a missing slug aborts setup with IllegalArgumentException.
        if (!bundler.containsTopicSlug(bundle)) {
            throw new IllegalArgumentException("Missing data for TopicScene. Expecting TOPIC_SLUG");
        }

        rotationSceneHandler.releaseOrientationLock();

        if (bundle != null) {
            // A deep-link launch shows the navigator and tells the adapter about it. A missing
            // flag reads as false.
            if (bundle.getBoolean("is_deep_linking")) {
                router.showNavigator();

                this.adapter.isDeepLinking();
            }
        }

        // The slug becomes the timeline id. It keys the topic subscription, posting from the top
        // bar, the ad context and the saved sort preference.
        this.timelineId = bundler.topicSlug(bundle);
        this.playerRank = bundle.getString("PlayerRank");
        this.isFromPlayNow = bundle.getString("is_from_play_now");
        topBarAdapter.setTopicSlugForPosting(timelineId);
        // The top bar stays disabled until a topic emission builds the cards, which re-enables it,
        // or until onSetTopBar runs.
        router.disableTopBar(true);

        // A fresh composite is created on each setAdapter. Resetting topicName to empty keeps
        // onSetTopBar from showing an old title before the new topic arrives.
        subscriptions3 = new CompositeSubscription();
        topicName = "";
        loadTopic();
        rotationSceneHandler.setUpSplitFeed(adapter);
        rotationSceneHandler.hintRotation();

        // Any item removed from the feed cache triggers a non-refresh reload on the main
        // scheduler. A failure of this stream shows a translated auto-refresh error dialog and is
        // logged, and the removal listener then stops.
        subscriptions3.add(
                feedManager.observeItemRemovalsFromCache()
                        .observeOn(scheduler)
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                reload(false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                router.showSolvoTecDialog(SimpleDialog.build(translationHandler.translate("[[generic.error-auto-refresh-failed]]").toString()));
                                log.error("Error while observing feed item removals from cache", throwable);
                            }
                        })
        );

        loadAds(AdContext.contextForTopicFeed(timelineId));
    }

    @Override
    public void onStartScene() {
        // consumeChanged reports whether the feed changed while the scene was away. If it did, the
        // feed reloads; otherwise the adapter only redraws what it already has.
        if (feedManager.consumeChanged()) {
            reload(false);
        } else {
            adapter.refresh();
        }
        rotationSceneHandler.onStartFeed();
    }

    @Override
    public void onSetTopBar() {
        router.disableTopBar(false);
        topBarAdapter.setNormalTopBar();
        topBarAdapter.setFunctionalButtonIcon(R.drawable.icon_top_bar_compose);
        topBarAdapter.hideCalendarIcon();

        // The title is set only after a topic with a non-empty name has arrived. Before that the
        // existing title stays.
        if (topicName != null && !topicName.isEmpty()) {
            topBarAdapter.setTitle(topicName);
        }
    }

    /**
     * Hook for subclasses, called with the topic kind before cards are built. It does nothing
     * here.
     */
    protected void onTopicTypeLoaded(TopicKind topicType) {
    }

    protected void loadTopic() {
        // Refreshing is cleared in onError or in the accepted onNext branch. A network topic
        // refused for lack of TV access leaves the indicator on.
        adapter.setRefreshing(true);

        // Runs in doOnNext before observeOn, so it updates the name and title on the emitting
        // thread. Topics that are null or have an empty name are ignored here.
        Action1<Topic> onTopicLoaded = new Action1<Topic>() {
            @Override
            public void call(Topic topic) {
                if (topic == null || TextUtils.isEmpty(topic.name)) {
                    return;
                }
                topicName = topic.name;
                topBarAdapter.setTopicNameForPosting(topic.name);
                topBarAdapter.setTitle(topic.name);
            }
        };

        // getAndListen can emit more than once. Each accepted emission clears and rebuilds the
        // card list and starts the initial page again.
        subscriptions3.add(
                topicsManager.getAndListen(timelineId)
                        .doOnNext(onTopicLoaded)
                        .observeOn(scheduler)
                        .subscribe(new Subscriber<Topic>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(LOG_TAG, "Error loading topic", e);

                                adapter.setRefreshing(false);

                                // The dialog appears only when the shared error handler reports it
                                // did not handle the error itself.
                                if (!exceptionHandler.handleError(e)) {
                                    router.showSolvoTecDialog(ErrorDialog.build().setTracker(TopicHandler.class, "loadTopic", "Error loading topic", e));
                                }
                            }

                            @Override
                            public void onNext(final Topic topic) {
                                // A network topic without TV access gets an error dialog instead
                                // of cards. Dismissing it clears the navigation stack and opens
                                // TopicsScene.
                                if (topic.type.equals(TopicKind.Network) && !featureAccessHelper.isTvEnabled()) {
                                    router.showSolvoTecDialog(ErrorDialog
                                            .build()
                                            .setTracker(TopicHandler.class, "loadTopic", "No access to network topic")
                                            .setListener(new ErrorDialog.DialogListener() {
                                                @Override
                                                public void onDismiss() {
                                                    router.clearStack().displayScene(TopicsScene.class);
                                                }
                                            }));
                                } else {
                                    onTopicTypeLoaded(topic.type);
                                    adapter.setRefreshing(false);
                                    // Cards are cleared and the sort preference is applied before
                                    // buildCards, because the factory receives sortedByBest.
                                    cards.clear();

                                    applySortPreference();

                                    List<BaseCardView> cardViews =
                                            topicCardFactory.buildCards(topic, TopicHandler.this, sortedByBest, isFromPlayNow == null ? 0 : 1);

                                    // Add the tournament card while a tournament for this topic is running
                                    if (tournamentManager.isTournamentHostedAndOnGoing(topic.slug)) {
                                        TopicPageTournamentCardDataUi topicPageTournamentCardDataUi =
                                                new TopicPageTournamentCardDataUi(
                                                        tournamentManager.getTournamentEventTitleByLocale(topic.slug,
                                                                playerManager.getPlayer().getLocale()),
                                                        playerRank == null ? tournamentManager.getTournamentRank(topic.slug) : Integer.parseInt(playerRank),
                                                        tournamentManager.getTournamentDescription(topic.slug),
                                                        tournamentManager.getTournamentReward(topic.slug),
                                                        playerManager,
                                                        tournamentManager.getLeaderboardForTournament(tournamentManager.getTournamentId(topic.slug)),
                                                        tournamentManager.getFacepileForTournament(tournamentManager.getTournamentId(topic.slug)),
                                                        playerManager.getPlayer().getLocale(),
                                                        tournamentManager.getTournamentRank(topic.slug) == 0 ?
                                                                tournamentManager.getPlayerTournamentRankResponse(tournamentManager.getTournamentId(topic.slug)) : null,
                                                        isFromPlayNow != null,
                                                        tournamentManager.getTournamentType(topic.slug),
                                                        tournamentManager.isTournamentWithHOF(topic.slug));

                                        TopicPageTournamentCard card =
                                                new TopicPageTournamentCard(context, topicPageTournamentCardDataUi, featureAccessHelper, tournamentManager);
                                        cards.add(card);
                                    }
                                    for (BaseCardView view : cardViews) {
                                        cards.add(view);
                                    }

                                    // Cards are published before loadInitialPage so the headers
                                    // show while the first feed page is still loading.
                                    publishCards();

                                    loadInitialPage();

                                    router.disableTopBar(false);
                                }
                            }
                        })
        );
    }

    protected void applySortPreference() {
        // The preference key joins the player id and the slug with a colon, for example player 42
        // on slug chess gives "42:chess". Stored values -1 and 0 both mean best-first and 1 means
        // newest-first. Any other value leaves sortedByBest as it was, possibly null.
        switch (feedSortPreferences.getSortOrder(playerManager.getMyId() + ":" + timelineId)) {
            case -1:
                sortedByBest = true;
                break;
            case 0:
                sortedByBest = true;
                break;
            case 1:
                sortedByBest = false;
                break;
        }
    }

    /**
     * The card is appended at the end and published at once. It is returned so the caller can
     * later remove exactly this instance.
     */
    protected LoadingCard addLoadingCard() {
        LoadingCard card = new LoadingCard(context);
        cards.add(card);
        publishCards();
        return card;
    }

    private void removeLoadingCard(LoadingCard card) {
        cards.remove(card);
        publishCards();
    }

    @Override
    public void onRefresh() {
        reload(true);
    }

    @Override
    public BaseCardHandler getCardHandler(final BaseCardView cardView) {
        if (cardView instanceof AbstractTopicHeaderCard) {
            return topicCardHandler;
        } else if (cardView instanceof SortCard) {
            return sortTopicFeedHandler;
        } else if (cardView instanceof NetworkHomeHeaderCard) {
            return networkHomeHeaderCardHandler;
        } else if (cardView instanceof TournamentXPromoCard) {
            return tournamentXPromoRowCardHandler;
        }
        return null;
    }

    @Override
    public void endOfListReached() {
        loadNextPage();
    }

    @Override
    protected Observable<List<Post>> fetchPage(final String pageKey, final boolean refresh) {
        // Wrapping the page key in just and flatMap defers loadTopicFeed until subscription. The
        // load then runs on the io scheduler, reads the sort order at that moment, and delivers
        // results on the main scheduler.
        return Observable.just(pageKey)
                .flatMap(new Func1<String, Observable<List<Post>>>() {
                    @Override
                    public Observable<List<Post>> call(String s) {
                        return feedManager.loadTopicFeed(s, refresh, currentSortOrder());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(scheduler);
    }

    @NotNull
    private FeedStore.FeedType currentSortOrder() {
        // Null and true both select FEED; only an explicit false selects TIMELINE.
        return sortedByBest == null || sortedByBest ? FeedStore.FeedType.FEED : FeedStore.FeedType.TIMELINE;
    }

    @Override
    protected Observable<List<Post>> fetchNextPage(final String pageKey) {
        // Cached pages are looked up under the current sort order, so after a sort change the
        // cache for the other order is not used.
        return feedManager.getCachedTopicFeed(pageKey, currentSortOrder());
    }

    @Override
    protected boolean hasMorePages(String pageKey) {
        // More pages exist only while the store holds a cached page for this key under the current
        // sort order.
        return feedManager.hasCachedTopicFeed(pageKey, currentSortOrder());
    }

    @Override
    protected BaseFeedCard.Origin getOrigin() {
        return BaseFeedCard.Origin.TOPIC;
    }

    @Override
    public void onTopicResult(CommentSortType sortType) {
        // The new order is stored before any reload, so the fetches started below already use it.
        sortedByBest = sortType == CommentSortType.BEST;

        // While pending cards exist, sorting is paused and a loading card is added. At most the
        // first four pending cards are dimmed and made unclickable: 10 pending gives 4, 2 pending
        // gives 2. The list stops scrolling until loadIfNeeded's callback restores sorting, the
        // cards and scrolling.
        if (pendingCards != null) {
            loadState = LoadState.NOTHING_LOADED;
            sortTopicFeedHandler.sortingEnabled = false;

            final LoadingCard loadingCard = addLoadingCard();

            final List<BaseCardView> visibleCards = pendingCards.subList(0, Math.min(4, pendingCards.size()));
            for (BaseCardView card : visibleCards) {
                disableCard(card);
            }
            setListScrollable(false);

            loadIfNeeded(new Action0() {
                @Override
                public void call() {
                    sortTopicFeedHandler.sortingEnabled = true;
                    removeLoadingCard(loadingCard);

                    for (BaseCardView card : visibleCards) {
                        enableCard(card);
                    }

                    setListScrollable(true);
                }
            });
        }

        // Tracking and saving the preference happen even when there are no pending cards to
        // reload.
        trackSortChange(sortType);
    }

    /**
     * Besides sending the analytics event, this saves the sort preference: 0 for BEST and 1 for
     * NEWEST, under the same player-and-slug key applySortPreference reads. The recorded previous
     * order is taken to be the opposite of the new one. Any other sort type sends the event
     * without a change or a saved preference.
     */
    protected void trackSortChange(CommentSortType sortType) {
        CommentSortChanged trackerEvent = new CommentSortChanged();
        trackerEvent.setCurrentScene(trackingNavigationInfo.getValue());
        trackerEvent.setCurrentTab(trackingNavigationInfo.getCurrentTabName());
        trackerEvent.setTopic(timelineId);

        if (sortType == CommentSortType.BEST) {
            feedSortPreferences.setSortOrder(playerManager.getMyId() + ":" + timelineId, 0);

            trackerEvent.setChangedFrom(CommentSortChanged.PreviousSortOrder.NEWEST);
            trackerEvent.setChangedTo(CommentSortChanged.NewSortOrder.BEST);
        } else if (sortType == CommentSortType.NEWEST) {
            feedSortPreferences.setSortOrder(playerManager.getMyId() + ":" + timelineId, 1);

            trackerEvent.setChangedFrom(CommentSortChanged.PreviousSortOrder.BEST);
            trackerEvent.setChangedTo(CommentSortChanged.NewSortOrder.NEWEST);
        }

        analyticsManager.trackEvent(EventNames.FEED_SORT, trackerEvent);
    }

    private void disableCard(BaseCardView card) {
        // Half opacity plus no clicks marks a card as inactive while a re-sort loads. enableCard
        // undoes both.
        adapter.setAlphaAndClickable(card, 0.5f, false);
    }

    private void enableCard(BaseCardView card) {
        adapter.setAlphaAndClickable(card, 1f, true);
    }

    private void setListScrollable(boolean scrollable) {
        adapter.setScrollable(scrollable);
    }

    @Override
    protected FeedItemAction.PostsSortOrder getFeedMode() {
        // Maps the three-state sortedByBest onto the feed-item action order, with null reported as
        // NOT_APPLICABLE.
        if (sortedByBest == null) {
            return FeedItemAction.PostsSortOrder.NOT_APPLICABLE;
        }
        return sortedByBest ? FeedItemAction.PostsSortOrder.BEST : FeedItemAction.PostsSortOrder.NEWEST;
    }

    @Override
    public void onRotation() {
        // Rotation handling for the feed is delegated to the rotation handler, which setAdapter
        // configured for a split feed.
        rotationSceneHandler.onRotationInFeed();
    }
}
