/*
 * Drives a tournament rankings scene. It fills a RankingsAdapter with a filter card, a pager card
 * and leaderboard cards, and it supplies the card handlers that react to taps. initScene reads the
 * tournament slug from the bundle and starts the first load. loadLeaderboard picks the
 * single-player or regular leaderboard stream by tournament type and maps the response to cards.
 * An observer on the main scheduler then swaps the loading card for the results. The scope,
 * showLevel and the slug are shared mutable state, read by the mappers and by the filter, pager
 * and entry handlers.
 */
package com.solvotec.logic.rankings;

import android.os.Bundle;

import com.solvotec.core.R;
import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.service.model.topics.api.response.SpTournamentLeaderboardResponse;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.rankings.RankingsFilterCard;
import com.solvotec.ui.card.rankings.RankingsFilterData;
import com.solvotec.ui.card.rankings.RankingsFilterHandler;
import com.solvotec.ui.card.rankings.RankingsPagerCard;
import com.solvotec.ui.card.rankings.RankingsPagerData;
import com.solvotec.ui.card.rankings.TournamentRankingsDividerData;
import com.solvotec.ui.card.rankings.TournamentRankingsEntryHandler;
import com.solvotec.ui.card.rankings.TournamentRankingsPagerHandler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.rankings.RankingsAdapter;
import com.solvotec.ui.rankings.RankingsCardFactory;
import com.solvotec.ui.rankings.TournamentRankingsSceneHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.rankings.entity.TournamentRankingData;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.events.Leaderboard;
import app.events.Player;
import app.events.PlayerScore;
import app.events.Topic;
import app.events.TournamentRewardTier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Needs both construction and field injection before initScene, because buildFilterData,
 * setupPager and the mappers all call the field-injected tournamentManager.
 */
public class TournamentRankingsHandler implements
        BaseCardHandlerProvider,
        TournamentRankingsSceneHandler {

    private static final Logger logger = LoggerFactory.getLogger(TournamentRankingsHandler.class);

    private final Router router;
    private final ErrorHandler errorHandler;
    private final Bundler bundler;
    private final DialogFactory dialogFactory;
    private final TranslationHandler translationHandler;
    private final TopBarWidgetAdapter topBarWidgetAdapter;
    private final RankingsCardFactory cardFactory;
    private final EntityConverter entityConverter;
    private final LevelCalculator levelCalculator;
    private final PagerHelper pagerHelper;
    private final TopicsManager topicsManager;
    private final PlayerManager playerManager;
    /**
     * The observeOn target in loadLeaderboard, so the leaderboard observer touches the adapter
     * only on this scheduler.
     */
    private final Scheduler mainScheduler;
    private final FeatureAccessHelper featureAccessHelper;
    private final PEngineManager gcsManager;

    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor.
     */
    @Inject
    PopupNotificationsLayer popupNotificationsLayer;
    @Inject
    TournamentManager tournamentManager;

    private RankingsAdapter rankingsAdapter;
    private RankingsPagerCard pagerCard;
    /**
     * Read from the scene bundle in initScene. Every tournamentManager lookup and the back
     * navigation use this value as their key.
     */
    protected String tournamentSlug;
    /**
     * Set to GLOBAL in initScene and changed only by the filter handler. Each load, each cutoff
     * check and each analytics event read the current value.
     */
    private Leaderboard.Scope leaderboardScope;

    /**
     * Recomputed on every load from isRankingsAvailable and flipped by score taps. The entry
     * handler reports this value to the cards.
     */
    private boolean showLevel;

    /**
     * Kept so that a new load or scene destruction can cancel the pending request before its
     * result reaches the adapter.
     */
    private Subscription leaderboardSubscription;
    private Subscription topicSubscription;
    private RankingsSelectionListener analyticsHandler;

    /**
     * Created once per scene and added again on each load. onNext and onError remove this same
     * instance.
     */
    private LoadingCard loadingCard;

    @Override
    public void onStartScene() {

    }

    @Override
    public void onCreateScene(final Object sceneView, final Bundle savedInstanceState) {
        // The scene view must be a RankingsAdapter; any other type fails here with a
        // ClassCastException.
        initScene((RankingsAdapter) sceneView, savedInstanceState);
    }

    @Inject
    public TournamentRankingsHandler(Router router,
            ErrorHandler errorHandler, Bundler bundler, DialogFactory dialogFactory,
            TranslationHandler translationHandler, TopBarWidgetAdapter topBarWidgetAdapter,
            RankingsCardFactory cardFactory, EntityConverter entityConverter,
            LevelCalculator levelCalculator, PagerHelper pagerHelper, TopicsManager topicsManager,
            PlayerManager playerManager, @MainScheduler Scheduler mainScheduler,
            FeatureAccessHelper featureAccessHelper, RankingsSelectionListener analyticsHandler,
            PEngineManager gcsManager) {
        this.router = router;
        this.errorHandler = errorHandler;
        this.bundler = bundler;
        this.dialogFactory = dialogFactory;
        this.translationHandler = translationHandler;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.cardFactory = cardFactory;
        this.entityConverter = entityConverter;
        this.levelCalculator = levelCalculator;
        this.pagerHelper = pagerHelper;
        this.topicsManager = topicsManager;
        this.playerManager = playerManager;
        this.mainScheduler = mainScheduler;
        this.featureAccessHelper = featureAccessHelper;
        this.analyticsHandler = analyticsHandler;
        this.gcsManager = gcsManager;
    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads using whatever scope is currently selected.
        loadLeaderboard();
    }

    @Override
    public void onBackPressed() {
        // Pops this scene first, then opens the topic scene for the same slug.
        router.popFromStack();
        router.displayScene(TopicScene.class, bundler.createTopicBundle(tournamentSlug));
    }

    @Override
    public void onDestroyScene() {
        // Both subscriptions are cancelled so that late emissions cannot touch the adapter after
        // the scene is gone. Nulling them lets later calls skip the cancel step.
        if (leaderboardSubscription != null) {
            leaderboardSubscription.unsubscribe();
            leaderboardSubscription = null;
        }

        if (topicSubscription != null) {
            topicSubscription.unsubscribe();
            topicSubscription = null;
        }
    }

    private void setupPager() {
        // The pager data depends on the slug, so this must run after initScene has set
        // tournamentSlug.
        pagerCard = cardFactory.createPager(buildPagerData(),
                TournamentRankingsHandler.this);
        rankingsAdapter.setPager(pagerCard);
    }

    protected RankingsPagerData buildPagerData() {
        // The value comes from a millisecond getter and is passed unchanged as the pager data's
        // last argument.
        long secondsRemaining = tournamentManager.getTimeRemainingInMillisFromSlug(tournamentSlug);
        String titleRes = getTitleKey();
        return new RankingsPagerData(null, null, titleRes, secondsRemaining);
    }

    /**
     * Maps the tournament type to a title translation key. SP_TOURNAMENT, PVP_TICKET_TOURNAMENT
     * and PVP_TOURNAMENT each get their own key and log an event through gcsManager. Any other
     * type, including null, returns the empty string and logs nothing. The event is logged on
     * every call, and each setupPager makes one call.
     */
    String getTitleKey() {
        String mTournamentType = tournamentManager.getTournamentType(tournamentSlug);
        String titleRes = "";
        if ("SP_TOURNAMENT".equals(mTournamentType)) {
            titleRes = "[[generic-brt.tournaments]]";
            gcsManager.logEvent("VGP_BLITZ_QUIZ_RANKING", "purchaseIAP", "product");
        } else if ("PVP_TICKET_TOURNAMENT".equals(mTournamentType)) {
            titleRes = "[[generic-ticket.tournaments]]";
            gcsManager.logEvent("VGP_ELITE_TOURNAMENT_RANK", "purchaseIAP", "product");
        } else if ("PVP_TOURNAMENT".equals(mTournamentType)) {
            titleRes = "[[generic-pvp.tournament]]";
            gcsManager.logEvent("VGP_ELITE_TOURNAMENT_RANK", "purchaseIAP", "product");
        }
        return titleRes;
    }

    public void initScene(RankingsAdapter rankingsAdapter, Bundle savedInstanceState) {
        this.rankingsAdapter = rankingsAdapter;
        // The slug is read before the filter data, the pager and the load are built, since all
        // three query tournamentManager by slug.
        tournamentSlug = bundler.topicSlug(savedInstanceState);
        // Each new scene starts on the global scope, which matches the filter card's initial
        // global button.
        leaderboardScope = Leaderboard.Scope.GLOBAL;

        RankingsFilterData filterData = buildFilterData();
        RankingsFilterCard filterCard = cardFactory.createFilterCard(filterData,
                TournamentRankingsHandler.this, translationHandler, featureAccessHelper);
        // Must exist before loadLeaderboard, which adds it to the adapter.
        loadingCard = cardFactory.createLoadingCard();

        rankingsAdapter.setFilterCard(filterCard);
        setupPager();

        // The first load runs only after the filter card and pager are in place.
        loadLeaderboard();
        analyticsHandler.selectTopic("EVENT");
    }

    /**
     * Picks the region text key by tournament type: the brt key for SP_TOURNAMENT and the event
     * key for anything else. Whether or not the player's location has a region, the returned data
     * opens on the global button with the flag set to true.
     */
    protected RankingsFilterData buildFilterData() {
        String regionTextKey = "[[rankings-scene.leaderboard-event-message]]";
        String mTournamentType = tournamentManager.getTournamentType(tournamentSlug);
        if ("SP_TOURNAMENT".equals(mTournamentType)) {
            regionTextKey = "[[rankings-scene.leaderboard-brt-message]]";
        }
        RankingsFilterData filterData;
        Player mePlayer = playerManager.getPlayer();
        if (mePlayer != null && mePlayer.location != null && mePlayer.location.hasRegion()) {
            filterData = new RankingsFilterData(
                    RankingsFilterData.BUTTON_GLOBAL,
                    true,
                    regionTextKey);
        } else {
            // we don't have region of player for whatever reason
            // just stay with defaults
            filterData = new RankingsFilterData(
                    RankingsFilterData.BUTTON_GLOBAL,
                    true,
                    regionTextKey);
        }
        return filterData;
    }

    public void loadLeaderboard() {
        // The old ranking cards are removed and the loading card is added before the request
        // starts, so rows from an earlier scope are not shown while the new one loads.
        rankingsAdapter.setRefreshing(true);
        rankingsAdapter.removeRankingCards();
        rankingsAdapter.addCard(loadingCard);
        // Level display starts switched on only when no cutoff date applies to the current scope.
        showLevel = isRankingsAvailable();

        // Cancelling the previous request keeps a slow response for an old scope from overwriting
        // the new result.
        if (leaderboardSubscription != null) {
            leaderboardSubscription.unsubscribe();
            leaderboardSubscription = null;
        }
        String mTournamentType = tournamentManager.getTournamentType(tournamentSlug);
        // SP_TOURNAMENT uses the single-player endpoint and mapper, and every other type,
        // including null, takes the regular path. In both cases map comes before observeOn, so
        // only the observer is moved to the main scheduler.
        if ("SP_TOURNAMENT".equals(mTournamentType)) {
            leaderboardSubscription = topicsManager
                    .getSinglePlayerTournamentLeaderboard(tournamentManager.getTournamentId(tournamentSlug), leaderboardScope)
                    .map(singlePlayerLeaderboardMapper)
                    .observeOn(mainScheduler)
                    .subscribe(leaderboardObserver);
        } else {
            leaderboardSubscription = topicsManager
                    .getTournamentLeaderboard(tournamentManager.getTournamentId(tournamentSlug), leaderboardScope)
                    .map(leaderboardMapper)
                    .observeOn(mainScheduler)
                    .subscribe(leaderboardObserver);
        }
    }

    /**
     * True exactly when getCutoffDate is null. That always holds for any scope other than REGION,
     * GLOBAL or COUNTRY; for those three it depends on pagerHelper.
     */
    protected boolean isRankingsAvailable() {
        return getCutoffDate() == null;
    }

    /**
     * Turns the single-player response into cards in the order the ranked players arrive. When the
     * logged-in player's rank jumps past the previous rank plus one, a divider with the player's
     * top-percentage message and icon goes before the row, and a next-bracket hint goes after it.
     * For example, rows ranked 1, 2 and 3 followed by the player at 57 give 57 > 3 + 1, so the row
     * is wrapped; at rank 4 it would not be.
     */
    private Func1<SpTournamentLeaderboardResponse, List<BaseCardView>> singlePlayerLeaderboardMapper =
            new Func1<SpTournamentLeaderboardResponse, List<BaseCardView>>() {
                @Override
                public List<BaseCardView> call(
                        SpTournamentLeaderboardResponse leaderboard) {
                    List<BaseCardView> cards = new ArrayList<>();
                    final String mTournamentType = tournamentManager.getTournamentType(tournamentSlug);
                    final int leaderboardSize = leaderboard.leaderBoardSize;
                    final List<Integer> topPercentageList = tournamentManager.getTopPercentageForReward(tournamentSlug);
                    // Holds the previous row's rank. Starting at 0 means a player ranked 1 in the
                    // first row never counts as a gap.
                    int lastRank = 0;
                    for (PlayerScore playerScore : leaderboard.rankedPlayers) {
                        TournamentRankingData entry = toTournamentRankingData(playerScore, mTournamentType);

                        if (entry.isLoggedInPlayer  && playerScore.rank > lastRank + 1) {
                            int topPercentage = calculatePercentage(playerScore.rank, leaderboardSize);
                            cards.add(cardFactory.createTournamentRankingsDivider(
                                    new TournamentRankingsDividerData(
                                            getTopPercentageMessage(topPercentage, topPercentageList),
                                            getRewardIconRes(topPercentage, topPercentageList))));
                        }
                        if (entry.isLoggedInPlayer) {
                            int topPercentage = calculatePercentage(playerScore.rank, leaderboardSize);
                            // Every logged-in row gets its reward bracket, whether or not there
                            // was a gap.
                            entry.rewardBucketRank = getRewardBucketRank(topPercentage, topPercentageList);
                        }
                        cards.add(cardFactory.createTournamentLeaderboardEntry(entry, TournamentRankingsHandler.this));
                        if (entry.isLoggedInPlayer && playerScore.rank > lastRank + 1) {
                            int topPercentage = calculatePercentage(playerScore.rank, leaderboardSize);
                            String nextPercentageMessage = getNextPercentageMessage(topPercentage, leaderboardSize, topPercentageList);
                            // Null when the player is already in the best bracket or the bracket
                            // list is empty; in that case no hint card is added.
                            if (nextPercentageMessage != null) {
                                cards.add(cardFactory.createSingleLineTextCard(nextPercentageMessage));
                            }
                        }
                        lastRank = playerScore.rank;
                    }
                    // The header is inserted at index 0 only when rows exist. An empty response
                    // gets just the empty-state card.
                    if (cards.isEmpty()) {
                        cards.add(cardFactory.createEmptyCard("[[rankings-scene.empty-rankings]]"));
                    } else { // add header as top most card
                        cards.add(0, cardFactory.createTournamentRankingsHeaderCard(
                                TournamentRankingsHandler.this, mTournamentType));
                    }
                    return cards;
                }
            };

    /**
     * Builds the regular leaderboard. Every top entry is added in order. If there are neighbours
     * and the player is not among the top entries, a divider follows with the player's percentage,
     * then only the logged-in player's neighbour row and its next-bracket hint; other neighbour
     * rows are skipped.
     */
    private Func1<LeaderboardResponse, List<BaseCardView>> leaderboardMapper =
            new Func1<LeaderboardResponse, List<BaseCardView>>() {
                @Override
                public List<BaseCardView> call(LeaderboardResponse leaderboard) {
                    List<BaseCardView> cards = new ArrayList<>();
                    final String mTournamentType = tournamentManager.getTournamentType(tournamentSlug);
                    final List<Integer> topPercentageList = tournamentManager.getTopPercentageForReward(tournamentSlug);
                    for (PlayerScore playerScore : leaderboard.leaderboard.top) {
                        TournamentRankingData entry = toTournamentRankingData(playerScore, mTournamentType);
                        if (entry.isLoggedInPlayer) {
                            int topPercentage = calculatePercentage(playerScore.rank, leaderboard.leaderboard.leaderBoardSize);
                            entry.rewardBucketRank = getRewardBucketRank(topPercentage, topPercentageList);
                        }
                        cards.add(cardFactory.createTournamentLeaderboardEntry(entry, TournamentRankingsHandler.this));
                    }
                    // The divider percentage comes from playerRank. For example, rank 30 of 200
                    // gives 3000 / 200 = 15.
                    if (!leaderboard.leaderboard.neighbors.isEmpty() && !isPlayerInTop(leaderboard)) {
                        // add divider with top precentage text
                        int topPercentage = calculatePercentage(leaderboard.leaderboard.playerRank,
                                leaderboard.leaderboard.leaderBoardSize);
                        cards.add(cardFactory.createTournamentRankingsDivider(
                                new TournamentRankingsDividerData(
                                        getTopPercentageMessage(topPercentage, topPercentageList),
                                        getRewardIconRes(topPercentage, topPercentageList))));
                        for (PlayerScore playerScore : leaderboard.leaderboard.neighbors) {
                            TournamentRankingData entry = toTournamentRankingData(playerScore, mTournamentType);
                            if (entry.isLoggedInPlayer) {
                                // The bracket here reuses the percentage computed from playerRank
                                // for the divider.
                                entry.rewardBucketRank = getRewardBucketRank(topPercentage, topPercentageList);
                                cards.add(cardFactory.createTournamentLeaderboardEntry(
                                        entry, TournamentRankingsHandler.this));
                                String nextPercentageMessage = getNextPercentageMessage(topPercentage,
                                        leaderboard.leaderboard.leaderBoardSize, topPercentageList);
                                if (nextPercentageMessage != null) {
                                    cards.add(cardFactory.createSingleLineTextCard(nextPercentageMessage));
                                }
                            }
                        }

                    }
                    if (cards.isEmpty()) {
                        cards.add(cardFactory.createEmptyCard("[[rankings-scene.empty-rankings]]"));
                    } else { // add header as top most card
                        cards.add(0, cardFactory.createTournamentRankingsHeaderCard(
                                TournamentRankingsHandler.this, mTournamentType));
                    }
                    return cards;
                }
            };

    private Observer<List<BaseCardView>> leaderboardObserver =
            new Observer<List<BaseCardView>>() {
                // Refreshing is cleared on completion or on error.
                @Override
                public void onCompleted() {
                    rankingsAdapter.setRefreshing(false);
                }

                @Override
                public void onError(Throwable err) {
                    // On failure the loading card is removed so it does not linger. If
                    // errorHandler does not consume the error, a dialog shows the error's message.
                    logger.error("Error loading leaderboard", err);
                    rankingsAdapter.setRefreshing(false);
                    rankingsAdapter.removeCard(loadingCard);
                    if (!errorHandler.handleError(err)) {
                        dialogFactory.showErrorDialog(err.getMessage(), null);
                    }
                }

                @Override
                public void onNext(List<BaseCardView> cards) {
                    showCards(cards);
                }

                public void showCards(List<BaseCardView> cards) {
                    // The loading card goes first so that the result rows take its place.
                    rankingsAdapter.removeCard(loadingCard);
                    rankingsAdapter.addRankingCards(cards);
                }

            };

    /**
     * True when any top entry's player id belongs to the logged-in player. Neighbours are not
     * checked.
     */
    private boolean isPlayerInTop(LeaderboardResponse leaderboard) {
        for (PlayerScore entry : leaderboard.leaderboard.top) {
            if (playerManager.isMe(entry.player.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An integer percentage rounded down. Rank 7 of 40 gives 700 / 40 = 17, and rank 1 of 1000
     * gives 0, which falls into the first bracket.
     */
    private int calculatePercentage(int rank, int leaderBoardSize) {
        return (rank * 100) / leaderBoardSize;
    }

    private Date getCutoffDate() {
        // pagerHelper is asked for a cutoff date only for the REGION, GLOBAL and COUNTRY scopes;
        // any other scope yields null.
        return isRegionalScope() ? pagerHelper.getCutoffDate() : null;
    }

    private boolean isRegionalScope() {
        switch (leaderboardScope) {
            case REGION:
            case GLOBAL:
            case COUNTRY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Copies the score fields into view data and derives the level index from xp. It flags the row
     * whose player id is the logged-in player and stores the tournament type on each row.
     */
    private TournamentRankingData toTournamentRankingData(PlayerScore entry, String mTournamentType) {
        TournamentRankingData data = new TournamentRankingData();
        data.player = entityConverter.createPlayer(entry.player, true, false);
        data.rank = entry.rank;
        data.xp = entry.xp;
        data.level = levelCalculator.getLevelIndex(entry.xp);
        data.isLoggedInPlayer = playerManager.isMe(entry.player.id);
        data.coins = entry.coins;
        data.highScore = entry.score;
        data.timeInMillis = entry.timeInMillis;
        data.tournamentType = mTournamentType;
        return data;
    }

    @Override
    public void onSetTopBar() {
        // Cancels any earlier title request, so repeated top-bar calls do not stack up listeners.
        if (topicSubscription != null) {
            topicSubscription.unsubscribe();
            topicSubscription = null;
        }

        topBarWidgetAdapter.hideFunctionalButton();
        // first() keeps only the topic's first emission, so each call sets the title once and then
        // ends. Errors are only logged, and the title is left as it was.
        topicSubscription = topicsManager.getAndListen(tournamentSlug)
                .first()
                .subscribe(new Action1<Topic>() {
                    @Override
                    public void call(Topic topic) {
                        showTopicTitle(topic);
                    }

                    public void showTopicTitle(
                            Topic topic) {
                        topBarWidgetAdapter.setTitle(topic.name);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        logTopicError(error);
                    }

                    public void logTopicError(Throwable err) {
                        logger.warn("Error loading topic for scene title", err);
                    }
                });
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        // Filter and pager cards get their own handlers, and entry and heading cards share the
        // entry handler. Dividers get null silently, while any other type gets null with a
        // warning.
        switch (card.getCardType()) {
            case RankingsFilter:
                return filterHandler;
            case TournamentRankingsPager:
                return pagerHandler;
            case TournamentRankingsEntry:
            case TournamentRankingsHeading:
                return entryHandler;
            case RankingsDivider:
                return null;
            default:
                logger.warn("Unexpected card type {} not receiving a handler", card.getCardType());
                return null;
        }
    }

    /**
     * Returns the 1-based index of the first bracket whose threshold is at least topPercentage, or
     * 0 when none is. With brackets [10, 25, 50], a value of 18 fails 10 and passes 25, giving 2.
     * A value of 60 passes none and gives 0.
     */
    private int getRewardBucketRank(int topPercentage, List<Integer> topPercentageList) {
        int rewardBucketRank = 0;
        for (int percentageBracket = 0; percentageBracket < topPercentageList.size();
             percentageBracket++) {
            if (topPercentage <= topPercentageList.get(percentageBracket)) {
                rewardBucketRank = percentageBracket + 1;
                break;
            }
        }
        return rewardBucketRank;
    }

    /**
     * Runs the same first-match search as getRewardBucketRank. It then maps bracket index 0, 1 and
     * 2 to gold, silver and bronze: laurels for SP_TOURNAMENT and crowns otherwise. A match at
     * index 3 or later, or no match at all, leaves 0.
     */
    public int getRewardIconRes(int topPercentage, List<Integer> topPercentageList) {
        int rewardIconRes = 0;
        for (int percentageBracket = 0; percentageBracket < topPercentageList.size();
             percentageBracket++) {
            if (topPercentage <= topPercentageList.get(percentageBracket)) {
                String mTournamentType = tournamentManager.getTournamentType(tournamentSlug);
                if ("SP_TOURNAMENT".equals(mTournamentType)) {
                    switch (percentageBracket) {
                        case 0:
                            rewardIconRes = R.drawable.tournament_laurel_gold;
                            break;
                        case 1:
                            rewardIconRes = R.drawable.tournament_laurel_silver;
                            break;
                        case 2:
                            rewardIconRes = R.drawable.tournament_laurel_bronze;
                            break;
                    }
                } else {
                    switch (percentageBracket) {
                        case 0:
                            rewardIconRes = R.drawable.crown_gold;
                            break;
                        case 1:
                            rewardIconRes = R.drawable.crown_silver;
                            break;
                        case 2:
                            rewardIconRes = R.drawable.crown_bronze;
                            break;
                    }
                }
                break;
            }
        }
        return rewardIconRes;
    }

    /**
     * Returns the top-percentage message for the first bracket that is at least topPercentage;
     * with [10, 25, 50], a value of 30 gives the message for 50. Past the last bracket it returns
     * the last-percentage message with 100 minus the last threshold, so 70 gives 100 - 50 = 50. An
     * empty list gives null.
     */
    public String getTopPercentageMessage(int topPercentage, List<Integer> topPercentageList) {
        for (int percentageBucket : topPercentageList) {
            if (topPercentage <= percentageBucket) {
                return translationHandler
                        .translate("[[tournament-ranking-scene.rankings-top-percentage-message]]",
                                percentageBucket);
            }
        }
        String topPercentageMessage = null;
        if (topPercentageList.size() > 0) {
            int percentageBucket = 100 - topPercentageList.get(topPercentageList.size() - 1);
            topPercentageMessage =
                    translationHandler.translate
                            ("[[tournament-ranking-scene.rankings-last-percentage-message]]",
                                    percentageBucket);
        }
        return topPercentageMessage;
    }

    /**
     * Names the bracket one step better than the player's, along with the rank needed to reach it.
     * With [10, 25, 50] and 200 players, 30 matches 50 at index 2, so it suggests 25 percent and
     * rank 50. A match at index 0 returns null. Past every bracket it uses the last one, so 50
     * percent gives rank 100, and an empty list gives null.
     */
    public String getNextPercentageMessage(int topPercentage, int leaderBoardSize, List<Integer> topPercentageList) {
        String topPercentageMessage = null;
        for (int i = 0; i < topPercentageList.size(); i++) {
            if (topPercentage <= topPercentageList.get(i)) {
                if (i == 0) {
                    // already in the best bracket
                    return null;
                }
                int percentageBucket = topPercentageList.get(i - 1);
                // Computed in double and then truncated, so 25 percent of 45 players is 11.25,
                // which becomes 11.
                int suggestededRank = (int) (((double) percentageBucket / (double) 100) * (double) leaderBoardSize);
                return translationHandler.translate
                        ("[[tournament-ranking-scene.rankings-top-next-percentage-message]]",
                                percentageBucket, suggestededRank);
            }
        }

        if (topPercentageList.size() > 0) {
            int percentageBucket = topPercentageList.get(topPercentageList.size() - 1);
            int suggestededRank = (int) (((double) percentageBucket / (double) 100) * (double) leaderBoardSize);
            topPercentageMessage =
                    translationHandler.translate
                            ("[[tournament-ranking-scene.rankings-top-next-percentage-message]]",
                                    percentageBucket, suggestededRank);
        }
        return topPercentageMessage;
    }

    /**
     * Shared by entry and heading cards. Taps on a name or a picture both open the tapped player's
     * profile.
     */
    private BaseCardHandler entryHandler = new TournamentRankingsEntryHandler() {
        @Override
        public void onScoreClicked() {
            // Level toggling works only when no cutoff date applies. updateCards redraws the rows
            // so they pick up the new showLevel.
            if (isRankingsAvailable()) {
                showLevel = !showLevel;
                rankingsAdapter.updateCards();
            }
        }

        @Override
        public boolean showLevel() {
            return showLevel;
        }

        @Override
        public void onNameClicked(RankingData entry) {
            navigateToProfile(entry);
        }

        @Override
        public void onProfilePictureClicked(RankingData entry) {
            navigateToProfile(entry);
        }

        private void navigateToProfile(RankingData entry) {
            router.displayScene(ProfileScene.class,
                    bundler.createPlayerBundle(entry.player.playerId,
                            entry.player.playerName));
        }
    };

    /**
     * Both pager actions reload the leaderboard with the current scope.
     */
    private BaseCardHandler pagerHandler = new TournamentRankingsPagerHandler() {
        @Override
        public void onLeftArrowClicked() {
            loadLeaderboard();
        }

        @Override
        public void onPrizeInfoClicked() {
            loadLeaderboard();
        }
    };

    private BaseCardHandler filterHandler = new RankingsFilterHandler() {

        @Override
        public void onFilterSelected(int item, boolean isTournament) {
            // The base handler runs before the scope is changed.
            super.onFilterSelected(item, isTournament);
            switch (item) {
                case RankingsFilterData.BUTTON_FOLLOWING:
                    leaderboardScope = Leaderboard.Scope.FOLLOWING;
                    break;
                case RankingsFilterData.BUTTON_GLOBAL:
                    leaderboardScope = Leaderboard.Scope.GLOBAL;
            }
            // Items other than following and global leave the scope unchanged, but the list still
            // reloads and the event is still tracked.
            loadLeaderboard();
            // Tracking runs after the switch, so the event carries the newly selected scope.
            trackNavEvent();
        }

        @Override
        public List<TournamentRewardTier> getTournamentRewards(String tournamentSlug) {
            // Uses the slug passed in, while getIsTournamentHosted uses the handler's own slug.
            return tournamentManager.getTournamentReward(tournamentSlug);
        }

        @Override
        public boolean getIsTournamentHosted() {
            return tournamentManager.isTournamentHostedAndOnGoing(tournamentSlug);
        }

    };

    @Override
    public void trackNavEvent() {
        // Always reports ALL_TIME together with the current scope.
        analyticsHandler.selectFilter(Leaderboard.TimePeriod.ALL_TIME, leaderboardScope);
    }
}
