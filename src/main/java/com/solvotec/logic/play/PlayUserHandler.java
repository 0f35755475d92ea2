/*
 * Runs the popup where the user picks a topic to play against another player. setupScene reads
 * that player from the bundle and adds a header card, then loadTopics fetches suggested topics,
 * falling back to the user's followed topics. showTopicCards lays the topics out as rows of icon
 * cards, and searchForTopics replaces them with search results. An icon click goes through
 * TopicIconsRowHandler, which either shows a charge upsell or starts a game through
 * startPlayForTopic. Closing, going back and playing all set endAction before trackPlayOverlay
 * reports a PlayOverlayEvent built from the shared state: search flags, suggestion count,
 * selection method and time spent.
 */
package com.solvotec.logic.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.events.PlayOverlayEvent;
import app.events.Topic;

import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.logic.topic.tracking.TrackingCallback;
import com.solvotec.logic.topic.tracking.TrackingTopic;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.SuggestedTopicsResponse;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.service.model.search.SearchResult;
import com.solvotec.service.model.search.SearchResults;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.card.play.PlayUserHeaderCard;
import com.solvotec.ui.card.profile.headpiece.entity.HeadPieceDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.user.PlayUserSceneAdapter;
import com.solvotec.ui.play.user.PlayUserSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.upsell.UpsellPopUpScene;
import com.solvotec.ui.upsell.UpsellType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PlayUserHandler implements BaseCardHandlerProvider, PlayUserSceneHandler {

    private static final String logTag = PlayUserHandler.class.getName();

    private final Context context;

    private final Router router;
    /**
     * Stays null until setupScene runs. loadTopics returns early while it is null.
     */
    protected PlayUserSceneAdapter sceneAdapter;

    /**
     * Holds the opponent's id from the "player" bundle entry. It is sent with the suggestion
     * request, put in the game bundle and tracked as the opponent id.
     */
    protected String playerId;
    private final PlayerService playerService;
    private final IconsRowFactory iconsRowFactory;
    /**
     * Set to the Android main thread. It drives both the suggestion timeout and the delivery of
     * results to the views.
     */
    protected Scheduler uiScheduler;
    private TopicIconsRowHandler topicIconsHandler;

    private final PlayerManager playerManager;
    private final OmniSearchManager searchManager;

    private Subscription searchSubscription;
    /**
     * Caches the first successful result of loadTopics. Later calls redraw this list and send no
     * new request.
     */
    private List<Topic> suggestedTopics;
    private AnalyticsManager analyticsManager;
    private final TrackingNavigationInfo trackingInfo;

    /**
     * Stays null until an exit path assigns it. trackPlayOverlay calls endAction.toString(), so
     * every caller shown sets it before tracking.
     */
    protected PlayOverlayEvent.OverlayExit endAction;
    protected PlayOverlayEvent.SelectionMethod selectionType = PlayOverlayEvent.SelectionMethod.NO_SELECTION;
    protected String source = "not-applicable";

    /**
     * Recorded in setupScene. trackPlayOverlay measures the time spent on the popup from this
     * moment.
     */
    private long startTimeNanos;

    private final TopicForTrackingHelper trackingHelper;
    private final DailyRewardAdapter dailyRewardAdapter;
    /**
     * Field-injected after construction, so it cannot be used inside the constructor.
     */
    @Inject TournamentRewardAdapter tournamentRewardAdapter;

    /**
     * Set from the size of the loaded suggestion list and reported as the number of suggestions.
     * Search results do not change it.
     */
    private int topicCount;
    private boolean searched;
    /**
     * Becomes true once a search starts and is cleared only on the request branch of loadTopics.
     * startPlayForTopic reads it to pick the selection method.
     */
    private boolean isSearching;
    private final WalletManager walletManager;

    @Override public void onSetTopBar() {

    }

    @Override public void onStartScene() {

    }

    @Override public void onStopScene() {

    }

    /**
     * The scene must be a PlayUserSceneAdapter, otherwise the cast throws ClassCastException.
     */
    @Override public void onCreateScene(Object scene, Bundle intent) {
       setupScene((PlayUserSceneAdapter) scene, intent);
    }

    @Inject public PlayUserHandler(Activity context,
            Router router,
            PlayerService playerService, IconsRowFactory iconsRowFactory,
            OmniSearchManager searchManager,
            PlayerManager playerManager, AnalyticsManager analyticsManager,
            TrackingNavigationInfo trackingInfo, TopicForTrackingHelper trackingHelper,
            DailyRewardAdapter dailyRewardAdapter, WalletManager walletManager) {
        this.context = context;
        this.router = router;
        this.playerService = playerService;
        this.playerManager = playerManager;
        this.trackingInfo = trackingInfo;
        this.walletManager = walletManager;
        // A single TopicIconsRowHandler is created here and handed out for every icon row card.
        this.uiScheduler = AndroidSchedulers.mainThread();
        this.iconsRowFactory = iconsRowFactory;
        this.topicIconsHandler = new TopicIconsRowHandler();
        this.searchManager = searchManager;
        this.analyticsManager = analyticsManager;
        this.trackingHelper = trackingHelper;
        this.dailyRewardAdapter = dailyRewardAdapter;
    }

    /**
     * Inner class, so it reads the outer handler's managers and calls its methods directly.
     */
    public class TopicIconsRowHandler extends BaseIconsRowCardHandler {
        @Override
        public void onIconClicked(String topicId) {
            // The charge check only applies when charging is enabled. For example, with a balance
            // of 2 and a charge energy of 3, 2 < 3 shows the upsell popup; with a balance of 3 the
            // game starts.
            if (playerManager.isChargeEnabled()
                    && walletManager.getCharges().getBalance()
                    < playerManager.getChargeEnergy()) {
                showChargePopup();
            } else {
                startPlayForTopic(topicId);
            }
        }
    }

    /**
     * Protected so the game bundle can be built differently by overriding this method, without
     * touching startPlayForTopic.
     */
    protected Bundle buildGameBundle(String topicId, String playerId) {
        return GameHandler.topicChallengeBundle(topicId, playerId);
    }

    @Override public void onCloseButtonClicked() {
        endAction = PlayOverlayEvent.OverlayExit.EXIT;
        closePopup();
    }

    /**
     * Only records the exit for tracking. Unlike onCloseButtonClicked, it does not ask the router
     * to dismiss the popup.
     */
    @Override public void onBackPressed() {
        endAction = PlayOverlayEvent.OverlayExit.EXIT;
        trackPlayOverlay();
    }

    private void closePopup() {
        // Tracking runs before dismissal, so the event is sent while this handler still holds the
        // popup state.
        trackPlayOverlay();
        router.dismissFullScreenPopup();
    }

    @Override public void onDestroyScene() {
        // Cancelling the search stops late results from reaching a destroyed scene.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }

    public void setupScene(PlayUserSceneAdapter sceneAdapter, Bundle intent) {
        // Throws IllegalArgumentException when the bundle is null or has no "player" entry.
        // createBundle writes that entry.
        if (intent == null || !intent.containsKey("player")) {
            throw new IllegalArgumentException(
                    "Missing data for PlayUserScene. Expecting player");
        }
        // The adapter must be stored before loadTopics is called, or loadTopics would return
        // without doing anything.
        this.sceneAdapter = sceneAdapter;
        PlayUserUi playUserUi = intent.getParcelable("player");
        sceneAdapter.addCard(
                new PlayUserHeaderCard(context, playUserUi,
                        playerManager.isChargeEnabled(), playerManager.getChargeEnergy()));
        this.startTimeNanos = System.nanoTime();
        this.playerId = playUserUi.id;
        loadTopics();
    }

    @Override public void loadTopics() {
        if (sceneAdapter == null) {
            return;
        }
        sceneAdapter.removeAllTopicCards();
        // A loading card is shown first. showTopicCards later removes all topic cards before
        // adding the real ones.
        sceneAdapter.addCard(new LoadingCard(context, 0));
        if (this.suggestedTopics != null) {
            showTopicCards(suggestedTopics);
        } else {
            Func1<SuggestedTopicsResponse, List<Topic>> mapSuggestedResponseToTopics =
                    new Func1<SuggestedTopicsResponse, List<Topic>>() {
                        // A null or empty suggestion list is turned into an error so that the
                        // fallback below handles it like a failed request.
                        @Override public List<Topic> call(SuggestedTopicsResponse response) {
                            if (response.suggestedTopics == null
                                    || response.suggestedTopics.isEmpty()) {
                                throw new RuntimeException("No suggested topics");
                            } else {
                                return response.suggestedTopics;
                            }
                        }
                    };
            Func1<Throwable, List<Topic>> displayFollowedTopicsOnErrorHandler =
                    new Func1<Throwable, List<Topic>>() {
                        @Override public List<Topic> call(Throwable throwable) {
                            Log.w(logTag, "Falling back to topicsFollowing", throwable);
                            return playerManager.getFollowedTopics();
                        }
                    };
            // Requests exactly enough topics to fill the compact grid. For example, 2 compact rows
            // × 4 columns = 8 topics.
            int numTopics =
                    iconsRowFactory.getCompactColumnCount()
                            * iconsRowFactory.getColumnCountForDisplay();
            Observable<SuggestedTopicsResponse> suggestedTopicsResponseObservable =
                    playerService.suggestedTopics(playerId,
                            numTopics);
            // Only wait briefly when followed topics are available as a fallback
            if (hasFollowedTopics()) {
                // If no response arrives within 5 seconds, the timeout raises an error, and
                // onErrorReturn swaps in the followed topics.
                suggestedTopicsResponseObservable =
                        suggestedTopicsResponseObservable.timeout(5,
                                TimeUnit.SECONDS, uiScheduler);
            }
            // Request errors, timeouts and empty responses all become the followed-topics list
            // before observeOn. Because of that, onError below only sees failures raised after the
            // fallback, such as those in onNext.
            suggestedTopicsResponseObservable
                    .map(mapSuggestedResponseToTopics)
                    .onErrorReturn(displayFollowedTopicsOnErrorHandler)
                    .observeOn(uiScheduler)
                    .subscribe(new Observer<List<Topic>>() {
                        @Override public void onCompleted() {
                        }

                        @Override public void onError(Throwable e) {
                            Log.e(logTag, "Error loading suggested topics", e);
                        }

                        @Override public void onNext(List<Topic> topics) {
                            onTopicsLoaded(topics);
                        }

                        public void onTopicsLoaded(List<Topic> topicsToDisplay) {
                            suggestedTopics = topicsToDisplay;
                            showTopicCards(suggestedTopics);
                            // The count is taken after showTopicCards, from the same list that was
                            // drawn.
                            PlayUserHandler.this.topicCount = suggestedTopics.size();
                        }
                    });
            this.isSearching = false;

        }
    }

    private boolean hasFollowedTopics() {
        return !playerManager.getFollowedTopics().isEmpty();
    }

    /**
     * An empty list shows the no-result text. Otherwise the topics are sliced into rows of
     * columnCountForDisplay.
     */
    protected void showTopicCards(List<Topic> topics) {
        if (sceneAdapter != null && !topics.isEmpty()) {
            int columnCountForDisplay = iconsRowFactory.getColumnCountForDisplay();
            int numRows = iconsRowFactory.divideRoundUp(topics.size(), columnCountForDisplay);
            List<IconsRowDataUi> iconsRows = new ArrayList<>(numRows);
            for (int i = 0; i < numRows; i++) {
                int rowStartIndex = i * columnCountForDisplay;
                // min keeps the last row inside the list. For example, with 10 topics and 4
                // columns, row i=2 spans indices 8 to min(12, 10) = 10, so it holds 2 topics.
                int rowEndIndex = Math.min(rowStartIndex + columnCountForDisplay, topics.size());
                List<Topic> rowTopics = topics.subList(rowStartIndex, rowEndIndex);
                iconsRows.add(iconsRowFactory.buildIconsRowCompact(rowTopics,
                        IconsRowDataUi.DataType.SUGGESTED_TOPIC_ICONS,
                        columnCountForDisplay,
                        1,
                        null, false));
            }
            List<IconsRowCard> topicCards = new ArrayList<>(iconsRows.size());
            for (int i = 0; i < iconsRows.size(); i++) {
                IconsRowDataUi iconsRowData = iconsRows.get(i);
                // Passes this handler as the card handler provider, so getCardHandler supplies
                // topicIconsHandler for these cards.
                topicCards.add(iconsRowFactory.createIconsRowCard(context, iconsRowData, this));
            }
            // Clearing first replaces the loading card and any earlier rows instead of adding to
            // them.
            sceneAdapter.removeAllTopicCards();
            sceneAdapter.addTopicCards(topicCards);
        } else {
            // Reached when no topics are left to show, for example when a search returns no items.
            sceneAdapter.removeAllTopicCards();
            sceneAdapter.setNoResultText();
        }
    }

    @Override public void searchForTopics(String topicToSearch) {
        // Uses the signed-in user's id from playerManager, not the opponent's playerId.
        sceneAdapter.addCard(new LoadingCard(context, 0));
        // Any earlier search is cancelled, so only results for the latest query get drawn.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        Observable<SearchResults> searchObservable =
                searchManager.searchForTopic(playerManager.getMyId(), topicToSearch);
        searchSubscription = searchObservable
                .observeOn(uiScheduler)
                .subscribe(new Observer<SearchResults>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        Log.e(logTag, "Error loading search topics", e);
                        if (sceneAdapter != null) {
                            sceneAdapter.setNoResultText();
                        }
                    }

                    @Override public void onNext(SearchResults searchResults) {
                        showSearchResults(searchResults);
                    }

                    public void showSearchResults(SearchResults searchResults) {
                        List<Topic> topics = new ArrayList<>();
                        // Keeps only the topic of each result, in result order, and passes them to
                        // the same row layout used for suggestions.
                        for (SearchResult searchResult : searchResults.items) {
                            topics.add(searchResult.topic);
                        }
                        showTopicCards(topics);
                    }
                });
        // Both flags are set as soon as the search is sent, before any result arrives.
        this.searched = true;
        this.isSearching = true;
    }

    public void startPlayForTopic(String topicId) {
        // The exit kind, selection method and chosen topic are recorded before closePopup, because
        // closePopup sends the tracking event.
        endAction = PlayOverlayEvent.OverlayExit.PLAY;
        selectionType = isSearching ? PlayOverlayEvent.SelectionMethod.SELECT_SEARCHED :
                PlayOverlayEvent.SelectionMethod.SELECT_SUGGESTED;
        source = topicId;
        closePopup();
        // Both reward time locks are reset before the router shows the game scene for the chosen
        // topic.
        dailyRewardAdapter.resetTimeLock();
        tournamentRewardAdapter.resetTimeLock();
        router.displayScene(GameScene.class, buildGameBundle(topicId, playerId));
    }

    public static Bundle createBundle(PlayUserUi playUserUi) {
        Bundle args = new Bundle();
        // Uses the "player" key that setupScene checks for and reads back.
        args.putParcelable("player", playUserUi);
        return args;
    }

    public static Bundle createBundleFromHeadPiece(HeadPieceDataUi headPieceDataUi) {
        // Converts header-piece data into a PlayUserUi. The online flag is true only when the
        // online indicator's visibility is View.VISIBLE.
        PlayUserUi playUserUi = new PlayUserUi(headPieceDataUi.playerId,
                headPieceDataUi.displayName,
                headPieceDataUi.title,
                headPieceDataUi.profilePictureUrl, headPieceDataUi.age,
                headPieceDataUi.flagResId,
                headPieceDataUi.onlineIndicatorVisibility == View.VISIBLE,
                headPieceDataUi.ribbons,
                headPieceDataUi.tournamentCrown,
                headPieceDataUi.tournamentLaurel);
        return createBundle(playUserUi);
    }

    @Override public BaseCardHandler getCardHandler(BaseCardView cardView) {
        // Only icon-row cards get a handler; every other card type gets null.
        switch (cardView.getCardType()) {
            case TopicIconsRow:
                return topicIconsHandler;
            default:
                return null;
        }
    }

    private void showChargePopup() {
        Bundle bundle = new Bundle();
        // Tells the upsell popup to show the charge offer.
        bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Charge.getValue());
        UpsellPopUpScene.FullScreen scene = new UpsellPopUpScene.FullScreen(bundle);
        router.showFullScreenPopup(scene);
    }

    protected void trackPlayOverlay() {
        long timeTakenNanos = System.nanoTime() - startTimeNanos;
        // TimeUnit.convert truncates, so 2.9 seconds in nanoseconds becomes 2, and only whole
        // seconds are reported.
        double timeSpentOnScene = TimeUnit.SECONDS.convert(timeTakenNanos, TimeUnit.NANOSECONDS);
        // source is "not-applicable" until a topic is chosen. When topicInfo is null, the language
        // and topic type fall back to not-applicable defaults.
        trackingHelper.trackTopic(source, new TrackingCallback() {
            @Override public void onTopicTracked(TrackingTopic topicInfo) {
                analyticsManager.trackEvent(EventNames.PLAY_OVERLAY,
                        new PlayOverlayEvent()
                                .withCurrentScene(trackingInfo.getPreviousSceneName())
                                .withCurrentTab(trackingInfo.getCurrentTabName())
                                .withDidSearch(searched)
                                .withEnterThrough(PlayOverlayEvent.EntryPoint.PERSON)
                                .withLeftOverlayBy(endAction)
                                .withNumberOfSuggestions(topicCount)
                                .withOpponentId(playerId)
                                .withSelectionMethod(selectionType)
                                .withTimeSpentOnPlayOverlay(timeSpentOnScene)
                                .withTopicLanguage(topicInfo != null ? topicInfo.language : "Not Applicable")
                                .withTopicType(topicInfo != null ? topicInfo.getPlayOverlayTopicType() : PlayOverlayEvent.TopicType.NOT_APPLICABLE)
                                .withTopic(source),
                        PlayOverlayEvent.EntryPoint.PERSON.toString(),
                        endAction.toString());
            }

            // When topic lookup fails, no PLAY_OVERLAY event is sent.
            @Override public void onTrackingError(Throwable throwable) {
            }
        });
    }
}
