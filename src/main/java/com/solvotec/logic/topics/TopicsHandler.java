/*
 * Drives the topics scene, which shows a player's topics or mutual topics, achievements, a topic
 * collection, or tournaments as lists of card views. setupScene reads the Bundle extras to choose
 * topicsType and the title. onStartScene and onRefresh then call loadCurrentTab, which dispatches
 * to the matching loader. Each loader observes its RxJava result on the main thread and turns it
 * into cards sent to the scene adapter. When no collection id is supplied, or the scene opens on
 * tournaments, a top-bar toggle switches between collection and tournaments, reusing a cached
 * collection response or the tournaments already held by TournamentManager. The same instance also
 * maps card types to their handlers and forwards tracking callbacks to TopicsTracker and the
 * scrolling analytics.
 */
package com.solvotec.logic.topics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solvotec.logic.CardFactory;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.profile.cards.AchievementCardHandler;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topics.cards.BannerCollectionHandler;
import com.solvotec.logic.topics.cards.EmbeddedCollectionHandler;
import com.solvotec.logic.topics.cards.TopicsListCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.AchievementResponse;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.topics.api.response.TopicCollectionResponse;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.tournaments.api.reponse.TournamentResponse;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.card.achievements.AchievementCard;
import com.solvotec.ui.card.achievements.AchievementListUi;
import com.solvotec.ui.card.iconsgrid.IconsGridCardHandler;
import com.solvotec.ui.card.iconsrow.IconsRowCardAnalytics;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topics.TopicsSceneAdapter;
import com.solvotec.ui.topics.TopicsSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetEvent;
import com.solvotec.ui.widget.topbar.TopBarWidgetEventListener;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.events.Reward;
import app.events.Player;
import app.events.TopicStats;
import app.events.TopicCollectionEvent;
import app.events.Topic;
import app.events.Tournament;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * One instance plays several callback roles. It listens for collection cards, provides card
 * handlers, receives scene lifecycle calls and handles top-bar events. That is why it passes this
 * into card factories and handlers.
 */
public class TopicsHandler implements TopicCollectionListener, IconsRowCardAnalytics,
        BaseCardHandlerProvider, TopicsSceneHandler, TopBarWidgetEventListener {

    private static final Logger logger = LoggerFactory.getLogger(TopicsHandler.class);
    /**
     * Used as the Android log tag when a collection fails to load.
     */
    private static final String tag = TopicsHandler.class.getName();

    private final SolvoTecErrorHandler errorHandler;
    private final TopicsTracker topicsTracker;
    protected final TopBarWidgetAdapter topBarAdapter;

    /**
     * Assigned in setupScene and set to null in onDetach, so display paths that may run late check
     * it before use.
     */
    protected TopicsSceneAdapter sceneAdapter;

    /**
     * Holds the live topics or achievements subscription. loadTopics cancels the previous one
     * before replacing it, and onDestroyScene cancels whatever is left.
     */
    private Subscription topicsSubscription;
    /**
     * Holds the live native-ad request. loadTopicAds cancels the previous one before starting
     * another, so only the latest request delivers an ad.
     */
    private Subscription adsSubscription;
    private final Context context;
    private final TopicsManager topicsManager;
    private final PlayerManager playerManager;
    private final PlayerStore playerStore;
    private final PlayerService playerService;
    private final TranslationHandler translationHandler;
    private final AchievementCardHandler achievementCardHandler;

    private final Router router;
    private final BannerCollectionHandler bannerCollectionHandler;
    private final EmbeddedCollectionHandler embeddedCollectionHandler;
    private final TopicsListCardHandler topicsListCardHandler;
    /**
     * True when a collection or tournaments scene opens without a collection id in its extras. In
     * that mode the top-bar toggle is shown and collection responses are cached for switching
     * back.
     */
    private boolean collectionIdMissing;
    private final RewardHelper rewardHelper;
    /**
     * Set by onBackPressed and cleared in onStopScene, so only a stop caused by back navigation
     * skips the collection tracking event.
     */
    private boolean backPressed;
    private final Bundler bundler;
    private final TopicStoreScrollingAnalytics scrollingAnalytics;

    /**
     * Starts from the extras, may be null, and is overwritten with the loaded collection's id by
     * showCollection.
     */
    protected String collectionId;
    private final CardFactory cardFactory;
    private final IconsRowFactory iconsRowFactory;
    private final AdvertisementManager advertisementManager;
    private final FeatureAccessHelper featureAccessHelper;
    private final TournamentManager tournamentManager;
    private String playerId;
    /**
     * Chosen in setupScene, changed only by switchTab, and read by loadCurrentTab to pick the
     * loader.
     */
    protected TopicsSceneType topicsType;
    private final IconsGridCardHandler iconsGridCardHandler;
    /**
     * Translated scene name, replaced by the collection title once a collection loads.
     */
    private String sceneTitle;
    /**
     * The last collection response, kept only while collectionIdMissing is true. switchTab redraws
     * the collection from it without a new request, and onRefresh clears it.
     */
    private TopicCollectionResponse cachedCollectionResponse;


    @Override
    public void onCreateScene(Object scene, Bundle savedInstanceState) {
        // The scene object must be a TopicsSceneAdapter; any other type fails the cast with a
        // ClassCastException.
        setupScene((TopicsSceneAdapter) scene, savedInstanceState);
    }

    @Inject
    public TopicsHandler(
            Activity context,
            Router router,
            TopBarWidgetAdapter topBarAdapter,
            BannerCollectionHandler bannerCollectionHandler,
            EmbeddedCollectionHandler embeddedCollectionHandler,
            TopicsListCardHandler topicsListCardHandler,
            TopicsManager topicsManager,
            PlayerManager playerManager,
            SolvoTecErrorHandler errorHandler,
            TranslationHandler translationHandler,
            PlayerStore playerStore,
            PlayerService playerService,
            AchievementCardHandler achievementCardHandler,
            TopicsTracker topicsTracker,
            RewardHelper rewardHelper,
            Bundler bundler,
            TopicStoreScrollingAnalytics scrollingAnalytics,
            CardFactory cardFactory,
            IconsRowFactory iconsRowFactory,
            AdvertisementManager advertisementManager,
            FeatureAccessHelper featureAccessHelper,
            TournamentManager tournamentManager,
            IconsGridCardHandler iconsGridCardHandler
    ) {

        this.context = context;
        this.router = router;
        this.topBarAdapter = topBarAdapter;
        this.bannerCollectionHandler = bannerCollectionHandler;
        this.embeddedCollectionHandler = embeddedCollectionHandler;
        this.topicsListCardHandler = topicsListCardHandler;
        this.topicsManager = topicsManager;
        this.playerManager = playerManager;
        this.errorHandler = errorHandler;
        this.translationHandler = translationHandler;
        this.playerStore = playerStore;
        this.playerService = playerService;
        this.achievementCardHandler = achievementCardHandler;
        this.topicsTracker = topicsTracker;
        this.rewardHelper = rewardHelper;
        this.bundler = bundler;
        this.scrollingAnalytics = scrollingAnalytics;
        this.cardFactory = cardFactory;
        this.iconsRowFactory = iconsRowFactory;
        this.advertisementManager = advertisementManager;
        this.featureAccessHelper = featureAccessHelper;
        this.tournamentManager = tournamentManager;
        this.iconsGridCardHandler = iconsGridCardHandler;

        // Registers this handler with the three collection card handlers so they can call back
        // into it, for example to report tracking data through the methods that forward to
        // topicsTracker.
        embeddedCollectionHandler.topicTracker = this;
        bannerCollectionHandler.topicTracker = this;
        topicsListCardHandler.topicTracker = this;

        cachedCollectionResponse = null;
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
    }

    @Override
    public void onStopScene() {
        // Records a collection view when the scene stops while showing a collection, unless the
        // stop came from a back press. The flag is then reset so the next stop is judged on its
        // own.
        if (topicsType == TopicsSceneType.COLLECTION && !backPressed) {
            topicsTracker.trackTopicCollection(collectionId, sceneTitle);
        }
        backPressed = false;
        // Uses the same condition as onSetTopBar, so the toggle listener is removed only in the
        // cases where it was registered.
        if (topBarAdapter != null && (collectionIdMissing || topicsType == TopicsSceneType.TOURNAMENTS)) {
            topBarAdapter.removeTopicsStoreToggleEventListener();
        }
    }

    @Override
    public void onDestroyScene() {
        // topicsSubscription is set only by loadAchievements and loadTopics, so for the other list
        // types it stays null here.
        if (topicsSubscription != null) {
            topicsSubscription.unsubscribe();
        }
        if (adsSubscription != null) {
            adsSubscription.unsubscribe();
        }
    }

    public void setupScene(TopicsSceneAdapter sceneAdapter, Bundle extras) {
        this.sceneAdapter = sceneAdapter;
        // The tracking event starts before any extras are read, so it covers every scene type,
        // including achievements.
        topicsTracker.startEvent();

        // The player id decides later whose topics, achievements and levels are loaded;
        // getTopicLevel compares it with the current player.
        playerId = bundler.playerId(extras);

        // In the achievement branch no collection id is read, so collectionIdMissing stays false
        // and the top-bar toggle is hidden.
        if (bundler.isAchievement(extras)) {
            sceneTitle = translationHandler.translate("[[profile-scene.all-achievements]]").toString();
            topicsType = TopicsSceneType.ACHIEVEMENT;
        } else {
            sceneTitle = translationHandler.translate("[[topics-scene.name]]").toString();
            if (extras != null && extras.getBoolean("is_deep_linking")) {
                sceneAdapter.isDeepLinking();
            }
            // A value that parses to NONE falls back to COLLECTION, so a scene opened without a
            // recognised type shows a topic collection.
            topicsType = TopicsSceneType.parse(bundler.topicsType(extras));

            if (topicsType == TopicsSceneType.NONE) {
                topicsType = TopicsSceneType.COLLECTION;
            }

            if (topicsType == TopicsSceneType.COLLECTION || topicsType == TopicsSceneType.TOURNAMENTS) {
                // Only collection and tournaments scenes read the id. When it is absent, the flag
                // switches on toggle mode and loadCollection is called with a null id.
                collectionId = bundler.collectionId(extras);
                collectionIdMissing = collectionId == null;
            }

            // When the extras request it, the scene adapter shows the topics button in its
            // navigator.
            if (bundler.shouldChangeTab(extras)) {
                sceneAdapter.showTopicsButtonInNavigator();
            }
        }
    }

    @Override
    public void onStartScene() {
        logger.debug("onStartScene");
        // Every scene start reloads the current tab; the tournaments tab is the only one that can
        // reuse data already held in memory.
        loadCurrentTab();
    }

    @Override
    public void onSetTopBar() {
        updateTitle();
        topBarAdapter.setNormalTopBar();
        topBarAdapter.hideFunctionalButton();
        // Toggle mode applies when no collection id was given, or when the scene opened directly
        // on tournaments.
        if (collectionIdMissing || topicsType == TopicsSceneType.TOURNAMENTS) {
            topBarAdapter.showTopicStoreToggle();
            topBarAdapter.setTopicsStoreToggleEventListener(this);
            updateTopicStoreToggle();
        } else {
            topBarAdapter.hideTopicStoreToggle();
            topBarAdapter.removeTopicsStoreToggleEventListener();
        }
    }

    /**
     * The toggle's selected state is true for the collection tab and false for tournaments. The
     * tournament button label is refreshed each time this runs.
     */
    private void updateTopicStoreToggle() {
        boolean isCollection = topicsType == TopicsSceneType.COLLECTION;
        topBarAdapter.setTopicStoreToggleBtnSelected(isCollection);
        updateTournamentButton();
    }

    private void updateTournamentButton() {
        // The label is the translated text followed directly by the count in parentheses. For
        // example, three tournaments give the translated label followed by "(3)", with no space
        // before the parenthesis.
        String btnText = translationHandler.translate("[[generic.tournaments]]").toString() +"("+ tournamentManager.getAllTournaments().size() + ")";
        topBarAdapter.setTournamentBtntext(btnText);
    }

    /**
     * A null context requests nothing. Ad errors are only logged, so a failed ad never shows an
     * error dialog.
     */
    protected void loadTopicAds(AdContext context) {
        if (context == null) {
            return;
        }
        if (adsSubscription != null) {
            adsSubscription.unsubscribe();
        }
        adsSubscription = advertisementManager.getNativeAd(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AdHandler>() {
                    @Override
                    public void call(AdHandler adHandler) {
                        sceneAdapter.loadAds(adHandler);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("Error loading topic ads", throwable.toString());
                    }
                });
    }

    private void updateTitle() {
        topBarAdapter.setTitle(sceneTitle);
    }

    protected void loadTopics() {
        if (topicsSubscription != null) {
            topicsSubscription.unsubscribe();
        }
        // getAndListen keeps emitting Player updates, and each update is mapped to a topic list
        // and redrawn. The mapper is chosen once, when the subscription is made, based on the
        // current topicsType.
        topicsSubscription = playerStore.getAndListen(playerId).
                map(topicsType == TopicsSceneType.MUTUAL_TOPICS ?
                        mutualTopicsMapper :
                        topicsMapper
                ).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Action1<List<Topic>>() {
                            @Override
                            public void call(List<Topic> listTopics) {
                                // Runs on the main thread because of the observeOn call above.
                                showTopics(listTopics);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showError(throwable, "getTopics");
                            }
                        }
                );
    }

    /**
     * The incoming list is sorted in place, and one topic list card is built per topic in that
     * order, each carrying its computed level.
     */
    private void showTopics(List<Topic> listTopics) {
        List<BaseCardView> cards = new ArrayList<BaseCardView>();
        sortTopics(listTopics);
        for (Topic topic : listTopics) {
            cards.add(cardFactory.createTopicListCard(topic, getTopicLevel(topic), this));
        }
        showCards(cards);
    }

    /**
     * Orders topics by descending level by comparing rhs against lhs. For example, levels 2, 5 and
     * 0 become 5, 2, 0. Collections.sort is stable, so topics with equal levels keep their
     * previous relative order. getTopicLevel is recomputed on every comparison.
     */
    public void sortTopics(List<Topic> listTopics) {
        Collections.sort(listTopics, new Comparator<Topic>() {

            @Override
            public int compare(@NonNull Topic lhs, @NonNull Topic rhs) {
                return Integer.valueOf(getTopicLevel(rhs)).compareTo(getTopicLevel(lhs));
            }
        });
    }

    /**
     * If the shared error handler accepts the error, nothing else happens. Otherwise the stack
     * trace is printed and an error dialog is shown, tagged with trackerName for tracking.
     */
    private void showError(Throwable throwable, String trackerName) {
        if (errorHandler.handleError(throwable)) {
            return;
        }
        throwable.printStackTrace();
        router.showSolvoTecDialog(ErrorDialog.build()
                .setText(com.solvotec.ui.R.string.solvotec_dialog_text_error)
                .setTracker(TopicsHandler.class, trackerName, throwable)
        );
    }

    /**
     * Returns the player's mutualTopics list itself. showTopics then sorts that same list object
     * in place.
     */
    private Func1<Player, List<Topic>> mutualTopicsMapper = new Func1<Player, List<Topic>>() {
        @Override
        public List<Topic> call(Player player) {
            return player.mutualTopics;
        }
    };

    /**
     * Merges played topics with followed topics, keyed by slug, and a followed entry overwrites a
     * played entry with the same slug. For example, played {a, b} and following {b, c} give three
     * topics, with b taken from the following list. HashMap order is unspecified, which is why
     * showTopics sorts afterwards.
     */
    private Func1<Player, List<Topic>> topicsMapper = new Func1<Player, List<Topic>>() {
        @Override
        public List<Topic> call(Player player) {
            Map<String, Topic> topicStats = new HashMap<String, Topic>();
            for (TopicStats topic : player.topics.values()) {
                topicStats.put(topic.topicSlug, topic.topic);
            }
            for (Topic topic : player.topicsFollowing) {
                topicStats.put(topic.slug, topic);
            }
            return new ArrayList<Topic>(topicStats.values());
        }
    };

    /**
     * The scene title and collectionId both take their values from the response. The top bar title
     * is updated only when an id was supplied, because in toggle mode the top bar shows the
     * toggle.
     */
    private void showCollection(TopicCollectionResponse response) {
        sceneTitle = response.collection.title;
        collectionId = response.collection.id;

        if (!collectionIdMissing) {
            updateTitle();
        }

        // Native ads are requested only when the feature is enabled and a scene adapter is still
        // attached to receive the cards.
        boolean showAds = featureAccessHelper != null && featureAccessHelper.isTopicStoreNativeAdEnabled();
        // This handler is passed twice to the card factory, once for each listener role the
        // collection cards need.
        List<BaseCardView> cards = cardFactory.createCollectionCards(response, this, this, false);
        if (sceneAdapter != null) {
            sceneAdapter.updateCards(cards);
            sceneAdapter.setRefresh(false);
            if (showAds) {
                loadTopicAds(AdContext.contextForTopicStore());
            }
        }
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        // Maps each card type to the handler that drives it; any other card type gets null.
        switch (cardView.getCardType()) {

            case BannerCollection:
                return bannerCollectionHandler;

            case TopicIconsRow:
                return embeddedCollectionHandler;

            case TopicList:
                return topicsListCardHandler;

            case Achievement:
                return achievementCardHandler;
            case TopicSceneTournamentGrid:
                return iconsGridCardHandler;

            default:
                return null;
        }
    }

    /**
     * The refresh indicator is switched on before the request. In onError, an unhandled error
     * shows a dialog, and in every error case the indicator is switched off and the cache cleared.
     * In onNext the response is cached first and drawn only if the collection tab is still
     * selected. A response that arrives after the user switched to tournaments is therefore kept,
     * not shown.
     */
    public void loadCollection(String collectionId) {
        sceneAdapter.setRefresh(true);
        topicsManager.getTopicsCollection(collectionId, playerManager.getPlayer()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<TopicCollectionResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!errorHandler.handleError(e)) {
                            Log.e(tag, "Error loading topics collection", e);
                            router.showSolvoTecDialog(ErrorDialog.build()
                                    .setText(com.solvotec.ui.R.string.solvotec_dialog_text_error)
                                    .setTracker(TopicsHandler.class, "getCollection", "Error loading topics collection", e)
                            );
                        }
                        if (sceneAdapter != null) {
                            sceneAdapter.setRefresh(false);
                        }
                        cacheCollection(null);
                    }

                    @Override
                    public void onNext(TopicCollectionResponse topicCollectionResponse) {
                        cacheCollection(topicCollectionResponse);
                        if (topicsType == TopicsSceneType.COLLECTION) {
                            showCollection(topicCollectionResponse);
                        }
                    }
                });
    }

    /**
     * Caching applies only in toggle mode. With an explicit collection id the cache is always
     * null, so switchTab falls through to a fresh load.
     */
    private void cacheCollection(TopicCollectionResponse topicCollectionResponse) {
        if (collectionIdMissing) {
            this.cachedCollectionResponse = topicCollectionResponse;
        } else {
            this.cachedCollectionResponse = null;
        }
    }

    @Override
    public void onRefresh() {
        // A collection refresh drops the cached response. A tournaments refresh clears the
        // manager's list so that loadTournaments fetches again instead of reusing it.
        if (topicsType == TopicsSceneType.COLLECTION) {
            cachedCollectionResponse = null;
        } else if (topicsType == TopicsSceneType.TOURNAMENTS) {
            tournamentManager.clearAllTournaments();
        }
        loadCurrentTab();
    }

    protected void loadCurrentTab() {
        // The default branch covers the plain topics and mutual topics types; loadTopics picks the
        // mapper for each.
        switch (topicsType) {
            case COLLECTION:
                loadCollection(collectionId);
                break;
            case ACHIEVEMENT:
                loadAchievements();
                break;
            case TOURNAMENTS:
                loadTournaments();
                break;
            default:
                loadTopics();
        }
    }

    @Override
    public void onDetach() {
        // After detach the adapter is gone, so later card deliveries are skipped by the null
        // checks in showCards and showCollection.
        sceneAdapter = null;
    }

    protected void loadAchievements() {
        // Achievement loads reuse topicsSubscription, so onDestroyScene also cancels a pending
        // achievements request.
        topicsSubscription = playerService.achievements(playerId).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<AchievementResponse>() {
                              @Override
                              public void call(AchievementResponse achievementResponse) {
                                  showRewards(achievementResponse);
                              }
                          },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showError(throwable, "getAchievements");
                            }
                        }
                );
    }

    private void showAchievements(List<Reward> rewards) {
        List<BaseCardView> cards = new ArrayList<BaseCardView>();
        for (Reward reward : rewards) {
            cards.add(createAchievementCard(reward, context));
        }
        showCards(cards);
    }

    private void showCards(List<BaseCardView> cards) {
        if (sceneAdapter != null) {
            sceneAdapter.updateCards(cards);
            sceneAdapter.setRefresh(false);
        }
    }

    protected BaseCardView createAchievementCard(Reward reward, Context context) {
        // An unlocked reward shows its unlocked description, and a locked one shows the plain
        // description. Missing progress becomes 0..0; for example, a locked reward with progress
        // 3..10 passes 3 and 10.
        String text = reward.unlocked ? reward.unlockedDescription : reward.description;
        int progressStart = reward.progress != null ? reward.progress.start : 0;
        int progressEnd = reward.progress != null ? reward.progress.end : 0;

        AchievementListUi achievement = new AchievementListUi(reward.slug,
                reward.name, reward.image.url, text,
                reward.unlocked, rewardHelper.buildRewardUrl(reward, playerId), playerId,
                (reward.title != null) ? reward.title : null,
                progressStart, progressEnd);
        // This handler is passed to each achievement card as its callback target.
        return new AchievementCard(context, achievement, this);
    }

    private void showRewards(AchievementResponse achievementResponse) {
        showAchievements(achievementResponse.rewards);
    }

    @Override
    public void setTopicSlug(String topicSlug) {
        topicsTracker.setTopicSlug(topicSlug);
    }

    @Override
    public void setSection(TopicCollectionEvent.HeroBannerType heroBannerType) {
        topicsTracker.setSection(heroBannerType);
    }

    @Override
    public void setEntryPoint(TopicCollectionEvent.DestinationType previousDestination) {
        topicsTracker.setEntryPoint(previousDestination);
    }

    @Override
    public void trackTap(String tracker) {
        // The tap tracker string is recorded as the collection id on topicsTracker.
        topicsTracker.setCollectionId(tracker);
    }

    //track swipe from topic collections
    @Override
    public void onScroll(String titleText, String sectionID, IconsRowDataUi.DataType entity_type, String screenType, int position) {
        // Each swipe starts a new scrolling event, then records the data type, the direction taken
        // from screenType, and the swiped row's title, section and position.
        scrollingAnalytics.startEvent().
                trackDataType(entity_type).
                trackDirection(screenType).
                trackSwipe(titleText, sectionID, position);
    }

    @Override
    public boolean onTopBarEvent(TopBarWidgetEvent event, TopBarWidgetHandler handler, Router router) {
        // TOPICS and TOURNAMENTS switch tabs, and CANCEL re-shows the toggle and resyncs its
        // state. Other events return false, leaving them to other listeners.
        switch (event) {
            case TOPICS:
                switchTab(TopicsSceneType.COLLECTION);
                return true;
            case TOURNAMENTS:
                switchTab(TopicsSceneType.TOURNAMENTS);
                return true;
            case CANCEL:
                topBarAdapter.showTopicStoreToggle();
                updateTopicStoreToggle();
                return true;
        }
        return false;
    }

    private void switchTab(TopicsSceneType topicType) {
        // Selecting the tab that is already active does nothing, so repeated taps do not trigger
        // reloads.
        boolean notSelected = topicType != topicsType;
        if (notSelected) {
            topicsType = topicType;
            if (TopicsSceneType.COLLECTION == topicsType) {
                topicsTracker.trackTap("topic_tab");
                // In toggle mode a cached collection is redrawn directly. Otherwise the collection
                // is fetched again.
                if (collectionIdMissing && cachedCollectionResponse != null) {
                    showCollection(cachedCollectionResponse);
                } else {
                    loadCurrentTab();
                }
            } else if(TopicsSceneType.TOURNAMENTS == topicsType){
                topicsTracker.trackTap("tournament_tab");
                // Tournaments already held by the manager are shown immediately; an empty list
                // triggers a fetch through loadTournaments.
                if(tournamentManager.getAllTournaments().size()> 0){
                    showTournaments();
                } else {
                    loadCurrentTab();
                }
            }
        }
    }

    private void loadTournaments() {
        List<Tournament> tournaments = tournamentManager.getAllTournaments();
        // A fetch happens only when the manager holds no tournaments. On error, showTournaments
        // still runs and shows the empty-message card if nothing is stored.
        if (tournaments == null || tournaments.isEmpty()) {
            tournamentManager.getActiveTournaments().
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<TournamentResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            showTournaments();
                        }

                        @Override
                        public void onNext(TournamentResponse tournamentResponse) {
                            setTournaments(tournamentResponse);
                        }
                    });
        } else {
            showTournaments();
        }
    }

    private void setTournaments(TournamentResponse tournamentResponse) {
        tournamentManager.setTournamentResponse(tournamentResponse);
        showTournaments();
    }

    private void showTournaments() {
        // Guards against a tournament response that arrives after the user has switched back to
        // the collection tab.
        if (topicsType != TopicsSceneType.TOURNAMENTS) {
            return;
        }

        List<BaseCardView> cards = new ArrayList<>();
        // Rows appear in a fixed order: single-player, ticket PvP, then PvP tournaments. A type
        // with no tournaments adds no row.
        addTournamentRow(cards,
                tournamentManager.getTopicListFromTournamentList(tournamentManager.getTournamentsByType("SP_TOURNAMENT")),
                "[[generic-brt.tournaments]]");
        addTournamentRow(cards,
                tournamentManager.getTopicListFromTournamentList(tournamentManager.getTournamentsByType("PVP_TICKET_TOURNAMENT")),
                "[[generic-ticket.tournaments]]");
        addTournamentRow(cards,
                tournamentManager.getTopicListFromTournamentList(tournamentManager.getTournamentsByType("PVP_TOURNAMENT")),
                "[[generic.tournaments]]");

        // When all three types are empty, a single card with the translated empty message is shown
        // instead.
        if (cards.isEmpty()) {
            cards.add(iconsRowFactory.createEmptyCard(context,
                    "[[topic-store-scene.notournament-empty-message]]"));
        }

        // The top-bar count is refreshed here so it matches the rows just built.
        updateTournamentButton();
        showCards(cards);
    }

    private void addTournamentRow(List<BaseCardView> cards, List<Topic> tournaments, String title) {
        if (tournaments != null && !tournaments.isEmpty()) {
            // The row is sized to hold every tournament in the list.
            IconsRowDataUi dataUi = iconsRowFactory.buildTopicIconsRow(tournaments,
                    IconsRowDataUi.DataType.TOPIC_SCENE_TOURNAMENT_ICONS,
                    tournaments.size(), 0, title, false, false, null, false, null);
            cards.add(iconsRowFactory.createIconsGridCard(context, dataUi, this));
        }
    }

    /**
     * For the current player the level is looked up by topic slug. For another player it is
     * computed from totalXp, and a topic with zero or negative XP stays at level 0. This needs
     * levelCalculator, which is set only after construction.
     */
    protected int getTopicLevel(Topic topic) {
        int topicLevel = 0;
        if (playerManager.isMe(playerId)) {
            topicLevel = playerManager.getLevelInPlayedTopic(topic.slug);
        } else if (topic.totalXp > 0) {
            topicLevel = levelCalculator.getLevelIndex(topic.totalXp);
        }
        return topicLevel;
    }

    /**
     * Field-injected after the constructor runs, and left package-private so the injection adapter
     * in the same package can assign it.
     */
    @Inject
    LevelCalculator levelCalculator;
}
