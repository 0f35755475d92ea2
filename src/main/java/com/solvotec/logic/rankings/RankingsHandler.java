/*
 * Drives the rankings scene. It reads the time filter from the scene bundle, installs filter,
 * loading and pager cards, and loads a leaderboard from TopicsManager, mapping each response to
 * cards and delivering them on the main scheduler. The mutable state is shared between the scene
 * callbacks and the anonymous card handlers returned by getCardHandler: timeFilter, scope,
 * showLevel, pagerCard and two subscriptions. Filter, pager and entry clicks therefore change
 * scope or the pager page and then call reloadLeaderboard. initScene must run before any other
 * callback because it sets rankingsAdapter, loadingCard and scope. Selections are reported to the
 * injected RankingsSelectionListener.
 */
package com.solvotec.logic.rankings;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.api.reponse.LeaderboardResponse;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.LoadingCard;
import com.solvotec.ui.card.rankings.RankingsEntryHandler;
import com.solvotec.ui.card.rankings.RankingsFilterCard;
import com.solvotec.ui.card.rankings.RankingsFilterData;
import com.solvotec.ui.card.rankings.RankingsFilterHandler;
import com.solvotec.ui.card.rankings.RankingsPagerCard;
import com.solvotec.ui.card.rankings.RankingsPagerData;
import com.solvotec.ui.card.rankings.RankingsPagerHandler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.rankings.RankingsAdapter;
import com.solvotec.ui.rankings.RankingsCardFactory;
import com.solvotec.ui.rankings.RankingsSceneHandler;
import com.solvotec.ui.rankings.entity.RankingData;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.events.Leaderboard;
import app.events.Player;
import app.events.PlayerScore;
import app.events.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class RankingsHandler implements BaseCardHandlerProvider, RankingsSceneHandler {
    private static final Logger log = LoggerFactory.getLogger(RankingsHandler.class);

    /**
     * Indexed by Calendar.MONTH, which is zero-based, so index 0 is January. Each entry is a
     * placeholder resolved by translationHandler.translate.
     */
    private static String[] monthShortLabels = new String[]{
            "[[month-short.jan]]", "[[month-short.feb]]", "[[month-short.mar]]", "[[month-short.apr]]",
            "[[month-short.may]]", "[[month-short.jun]]", "[[month-short.jul]]", "[[month-short.aug]]",
            "[[month-short.sep]]", "[[month-short.oct]]", "[[month-short.nov]]", "[[month-short.dec]]"
    };

    private static String[] monthLabels = new String[]{
            "[[month.jan]]", "[[month.feb]]", "[[month.mar]]", "[[month.apr]]",
            "[[month.may]]", "[[month.jun]]", "[[month.jul]]", "[[month.aug]]",
            "[[month.sep]]", "[[month.oct]]", "[[month.nov]]", "[[month.dec]]"
    };


    private final TopicsManager topicsManager;
    private final PlayerManager playerManager;
    private final ErrorHandler errorHandler;
    private final Scheduler scheduler;
    private final LevelCalculator levelCalculator;
    private final EntityConverter entityConverter;
    private final Bundler bundler;
    private final DialogFactory dialogFactory;
    private final Router router;
    private final TranslationHandler translationHandler;
    private final RankingsCardFactory cardFactory;
    private final PagerHelper pagerHelper;
    private final TopBarWidgetAdapter topBarAdapter;
    private FeatureAccessHelper featureAccess;
    private RankingsSelectionListener analyticsHandler;

    /**
     * Injected after the constructor returns, so it must not be used during construction. Only
     * filterHandler reads it.
     */
    @Inject
    TournamentManager tournamentManager;

    protected String topicSlug;

    private RankingsAdapter rankingsAdapter;
    /**
     * initScene sets only MONTHLY or WEEKLY. For any other bundle value this stays null, and
     * reloadLeaderboard then starts no request.
     */
    private Leaderboard.TimePeriod timeFilter;
    private Leaderboard.Scope scope;
    private Subscription leaderboardSubscription;
    private Subscription topBarSubscription;
    /**
     * Chooses between level and XP display in entry cards. Each reload resets it to isAllTime(),
     * and score clicks toggle it only on all-time boards.
     */
    private boolean showLevel;
    private LoadingCard loadingCard;
    /**
     * Replaced by every refreshPager call on date-scoped scopes; the pager arrow handlers update
     * whichever card is current.
     */
    private RankingsPagerCard pagerCard;

    @Override
    public void onCreateScene(Object scene, Bundle sceneData) {
        // The scene object must be a RankingsAdapter, otherwise the cast throws.
        initScene((RankingsAdapter) scene, sceneData);
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onRefresh() {
        reloadLeaderboard();
    }

    @Override
    public void onDestroyScene() {
        // Cancelling and nulling both subscriptions stops late results from touching the adapter
        // after the scene is gone, and lets a later reload or onSetTopBar start clean.
        if (leaderboardSubscription != null) {
            leaderboardSubscription.unsubscribe();
            leaderboardSubscription = null;
        }

        if (topBarSubscription != null) {
            topBarSubscription.unsubscribe();
            topBarSubscription = null;
        }
    }

    @Inject
    public RankingsHandler(Router router, ErrorHandler errorHandler, Bundler bundler, DialogFactory dialogFactory,
                           TranslationHandler translationHandler, TopBarWidgetAdapter topBarAdapter,
                           RankingsCardFactory cardFactory, EntityConverter entityConverter,
                           LevelCalculator levelCalculator, PagerHelper pagerHelper, TopicsManager topicsManager,
                           PlayerManager playerManager, @MainScheduler Scheduler scheduler,
                           FeatureAccessHelper featureAccess, RankingsSelectionListener analyticsHandler) {
        this.router = router;
        this.errorHandler = errorHandler;
        this.bundler = bundler;
        this.dialogFactory = dialogFactory;
        this.translationHandler = translationHandler;
        this.topBarAdapter = topBarAdapter;
        this.cardFactory = cardFactory;
        this.entityConverter = entityConverter;
        this.levelCalculator = levelCalculator;
        this.pagerHelper = pagerHelper;
        this.topicsManager = topicsManager;
        this.playerManager = playerManager;
        this.scheduler = scheduler;
        this.featureAccess = featureAccess;
        this.analyticsHandler = analyticsHandler;
    }

    public void initScene(RankingsAdapter scene, Bundle sceneData) {
        this.rankingsAdapter = scene;
        topicSlug = bundler.topicSlug(sceneData);
        // A missing key defaults to the MONTHLY name, so a bundle without a filter shows the
        // monthly board.
        String timeFilterString = sceneData.getString("RankingsTimeFilter", Leaderboard.TimePeriod.MONTHLY.toString());

        if (timeFilterString.equals(Leaderboard.TimePeriod.MONTHLY.toString())) {
            timeFilter = Leaderboard.TimePeriod.MONTHLY;
        } else if (timeFilterString.equals(Leaderboard.TimePeriod.WEEKLY.toString())) {
            timeFilter = Leaderboard.TimePeriod.WEEKLY;
        }

        // Every init starts on the global scope, matching the BUTTON_GLOBAL value passed first to
        // the filter data.
        scope = Leaderboard.Scope.GLOBAL;
        RankingsFilterData filterData = buildFilterData(timeFilter);
        RankingsFilterCard filterCard = cardFactory.createFilterCard(filterData, this, translationHandler,
                featureAccess);
        loadingCard = cardFactory.createLoadingCard();

        rankingsAdapter.setFilterCard(filterCard);
        // pagerHelper needs the time filter before refreshPager resets it and builds pager labels
        // from its dates.
        pagerHelper.setTimeFilter(timeFilter);

        // Order matters: refreshPager resets the pager page, and reloadLeaderboard then reads that
        // page's date through getLeaderboardDate.
        refreshPager();
        reloadLeaderboard();

        // MONTHLY reports "XP", WEEKLY reports "PVE", and a null filter reports an empty string.
        String metric = timeFilter == Leaderboard.TimePeriod.MONTHLY ? "XP" :
                timeFilter == Leaderboard.TimePeriod.WEEKLY ? "PVE" : "";
        this.analyticsHandler.selectTopic(metric);
    }

    protected RankingsFilterData buildFilterData(Leaderboard.TimePeriod timeFilter) {
        String message = timeFilterMessage(timeFilter);
        Player loggedInPlayer = playerManager.getPlayer();
        // Without a logged-in player with a region, the state button is left out, giving three
        // buttons (following, country, global) instead of four.
        if (loggedInPlayer == null || loggedInPlayer.location == null || !loggedInPlayer.location.hasRegion()) {
            return new RankingsFilterData(RankingsFilterData.BUTTON_GLOBAL, false, message,
                    RankingsFilterData.BUTTON_FOLLOWING, RankingsFilterData.BUTTON_COUNTRY, RankingsFilterData.BUTTON_GLOBAL);
        } else {
            return new RankingsFilterData(RankingsFilterData.BUTTON_GLOBAL, false, message,
                    RankingsFilterData.BUTTON_FOLLOWING, RankingsFilterData.BUTTON_STATE, RankingsFilterData.BUTTON_COUNTRY, RankingsFilterData.BUTTON_GLOBAL);
        }
    }

    private String timeFilterMessage(Leaderboard.TimePeriod timeFilter) {
        // Any period other than MONTHLY or WEEKLY, including null, yields an empty message.
        String message = "";
        if (Leaderboard.TimePeriod.MONTHLY == timeFilter) {
            message = "[[rankings-scene.leaderboard-xp-message]]";
        } else if (Leaderboard.TimePeriod.WEEKLY == timeFilter) {
            message = "[[rankings-scene.leaderboard-score-message]]";
        }

        return message;
    }

    private void reloadLeaderboard() {
        // The loading card added here is removed again in the observer's onNext or onError.
        rankingsAdapter.setRefreshing(true);
        rankingsAdapter.removeRankingCards();
        rankingsAdapter.addCard(loadingCard);
        showLevel = isAllTime();

        // Cancels any in-flight load so an older response cannot replace cards after a newer
        // filter or page was chosen.
        if (leaderboardSubscription != null) {
            leaderboardSubscription.unsubscribe();
            leaderboardSubscription = null;
        }

        // Monthly boards come from getLeaderboard and weekly ones from getSinglePlayerLeaderboard.
        // Both receive a null date for FOLLOWING or NEARBY scopes. observeOn follows map, so
        // mapping runs on the source's thread and only the observer runs on the main scheduler.
        if (timeFilter == Leaderboard.TimePeriod.MONTHLY) {
            leaderboardSubscription = topicsManager.getLeaderboard(topicSlug, scope, getLeaderboardDate())
                    .map(leaderboardMapper)
                    .observeOn(scheduler)
                    .subscribe(leaderboardObserver);
        } else if (timeFilter == Leaderboard.TimePeriod.WEEKLY) {
            leaderboardSubscription = topicsManager.getSinglePlayerLeaderboard(topicSlug, scope, getLeaderboardDate())
                    .map(leaderboardMapper)
                    .observeOn(scheduler)
                    .subscribe(leaderboardObserver);
        }
    }

    /**
     * True either when the scope is not date-scoped or when the pager's current page has no date.
     * For example, FOLLOWING scope always counts as all-time.
     */
    protected boolean isAllTime() {
        return getLeaderboardDate() == null;
    }

    /**
     * Builds the card list: top entries, then a divider and neighbours only if neighbours exist
     * and the player is not in the top list, then a heading at index 0. Example: 3 top entries and
     * 2 neighbours with the player outside the top gives heading, 3 entries, divider, 2 entries,
     * which is 7 cards. With no cards at all, a single empty-state card is returned instead.
     */
    private Func1<LeaderboardResponse, List<BaseCardView>> leaderboardMapper = new Func1<LeaderboardResponse, List<BaseCardView>>() {
        @Override
        public List<BaseCardView> call(LeaderboardResponse leaderboardResponse) {
            List<BaseCardView> cards = new ArrayList<BaseCardView>();

            // add top scores
            for (PlayerScore score : leaderboardResponse.leaderboard.top) {
                RankingData data = toRankingData(score);
                cards.add(cardFactory.createLeaderboardEntry(data, RankingsHandler.this));
            }

            // add divider and neighbours, if exist and my score not in top list
            if (!leaderboardResponse.leaderboard.neighbors.isEmpty() && !isMeInTop(leaderboardResponse)) {
                cards.add(cardFactory.createDivider());

                for (PlayerScore score : leaderboardResponse.leaderboard.neighbors) {
                    RankingData data = toRankingData(score);
                    cards.add(cardFactory.createLeaderboardEntry(data, RankingsHandler.this));
                }
            }

            if (cards.isEmpty()) {
                cards.add(cardFactory.createEmptyCard("[[rankings-scene.empty-rankings]]"));
            } else {
                cards.add(0, cardFactory.createHeadingCard(RankingsHandler.this));
            }

            return cards;
        }
    };

    /**
     * Linear scan of the top list comparing each player id with the logged-in player.
     */
    private boolean isMeInTop(LeaderboardResponse leaderboardResponse) {
        for (PlayerScore score : leaderboardResponse.leaderboard.top) {
            if (playerManager.isMe(score.player.id)) {
                return true;
            }
        }
        return false;
    }

    private Observer<List<BaseCardView>> leaderboardObserver = new Observer<List<BaseCardView>>() {
        @Override
        public void onCompleted() {
            // Only clears the refresh indicator; the loading card is already removed in onNext.
            rankingsAdapter.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            log.error("Error loading leaderboard", e);
            rankingsAdapter.setRefreshing(false);
            rankingsAdapter.removeCard(loadingCard);
            // The generic error dialog appears only when errorHandler reports it did not handle
            // the error.
            if (!errorHandler.handleError(e)) {
                dialogFactory.showErrorDialog(e.getMessage(), null);
            }
        }

        @Override
        public void onNext(List<BaseCardView> cards) {
            showCards(cards);
        }

        public void showCards(List<BaseCardView> cards) {
            rankingsAdapter.removeCard(loadingCard);
            rankingsAdapter.addRankingCards(cards);
        }
    };

    /**
     * Maps the button constant to a scope. An unrecognised position leaves the scope unchanged but
     * still refreshes and reloads.
     */
    private BaseCardHandler filterHandler = new RankingsFilterHandler() {

        @Override
        public void onFilterSelected(int position, boolean isTournament) {
            super.onFilterSelected(position, isTournament);

            switch (position) {
                case RankingsFilterData.BUTTON_FOLLOWING:
                    scope = Leaderboard.Scope.FOLLOWING;
                    break;
                case RankingsFilterData.BUTTON_NEARBY:
                    scope = Leaderboard.Scope.NEARBY;
                    break;
                case RankingsFilterData.BUTTON_STATE:
                    scope = Leaderboard.Scope.REGION;
                    break;
                case RankingsFilterData.BUTTON_COUNTRY:
                    scope = Leaderboard.Scope.COUNTRY;
                    break;
                case RankingsFilterData.BUTTON_GLOBAL:
                    scope = Leaderboard.Scope.GLOBAL;
                    break;
            }
            // refreshPager runs first so the pager is reset and shown or removed for the new scope
            // before reloadLeaderboard reads its date. trackNavEvent runs last so it reports the
            // new scope.
            refreshPager();
            reloadLeaderboard();
            trackNavEvent();
        }

        @Override
        public boolean getIsTournamentHosted() {
            return tournamentManager.isTournamentHostedAndOnGoing(topicSlug);
        }
    };

    private BaseCardHandler pagerHandler = new RankingsPagerHandler() {
        @Override
        public void onLeftArrowClicked() {
            // Each arrow moves the pager page, rebuilds the labels on the existing pager card, and
            // reloads the board for the new page's date.
            pagerHelper.previousPage();
            pagerCard.setCardData(buildPagerData());
            pagerCard.updateCard();
            reloadLeaderboard();
        }

        @Override
        public void onRightArrowClicked() {
            pagerHelper.nextPage();
            pagerCard.setCardData(buildPagerData());
            pagerCard.updateCard();
            reloadLeaderboard();

            // Navigation is tracked here only when the new page is the all-time page.
            if (isAllTime()) {
                trackNavEvent();
            }
        }

        @Override
        public void onTimerFinished() {
            // After the base handler has processed the timer end, the current board is reloaded.
            super.onTimerFinished();
            reloadLeaderboard();
        }
    };

    /**
     * Serves both entry and heading cards, giving them the shared showLevel and timeFilter state.
     */
    private BaseCardHandler entryHandler = new RankingsEntryHandler() {
        @Override
        public boolean showLevel() {
            return showLevel;
        }

        @Override
        public Leaderboard.TimePeriod getLeaderboardTimeFilter() {
            return timeFilter;
        }

        @Override
        public void onNameClicked(RankingData data) {
            openProfile(data);
        }

        @Override
        public void onProfilePictureClicked(RankingData data) {
            openProfile(data);
        }

        private void openProfile(RankingData data) {
            // Opens the profile scene with a bundle built from the tapped entry's player id and
            // name.
            router.displayScene(ProfileScene.class, bundler.createPlayerBundle(data.player.playerId, data.player.playerName));
        }

        @Override
        public void onScoreClicked() {
            // Toggling is allowed only on all-time boards; updateCards redraws existing cards
            // without reloading.
            if (isAllTime()) {
                showLevel = !showLevel;
                rankingsAdapter.updateCards();
            }
        }
    };

    /**
     * A null current date means the all-time page: the main label becomes the all-time token and
     * no end comparison is shown. Otherwise a missing end calendar shows all-time as the end
     * comparison. The start comparison is null whenever pagerHelper has no start calendar. The end
     * label is passed before the start label.
     */
    protected RankingsPagerData buildPagerData() {
        long remainingSeconds = pagerHelper.getTimeRemaining();
        Date date = pagerHelper.getCurrentDate();
        Calendar endCalendar = pagerHelper.getEndCalendar();
        Calendar startCalendar = pagerHelper.getStartCalendar();
        String startComparison, endComparison, mainLabel;
        if (date == null) {
            mainLabel = "[[rankings-scene.all-time]]";
            endComparison = null;
        } else {
            mainLabel = formatDateRange(date);
            endComparison = (endCalendar == null ? "[[rankings-scene.all-time]]" :
                    formatEndLabel(endCalendar));
        }

        startComparison = startCalendar != null ? formatStartLabel(startCalendar) : null;

        return new RankingsPagerData(endComparison, startComparison, mainLabel, remainingSeconds);
    }

    @NonNull
    private String formatDateRange(Date date) {
        // Stays null when the filter is neither monthly nor weekly, or when either weekly boundary
        // is not positive.
        String dateRange = null;
        if (Leaderboard.TimePeriod.MONTHLY == timeFilter) {
            dateRange = formatMonth(date, true);
        } else if (Leaderboard.TimePeriod.WEEKLY == timeFilter) {
            // Boundaries for days 1 and 7 come from pagerHelper and are treated as epoch
            // milliseconds by the Date constructor, then formatted as day/month/year in the US
            // locale.
            long firstTimestamp = pagerHelper.getDayBoundary(1);
            long lastTimestamp = pagerHelper.getDayBoundary(7);

            if (firstTimestamp > 0 && lastTimestamp > 0) {
                try {
                    dateRange = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(
                            new Date(firstTimestamp)) + " - " +
                            new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(
                                    new Date(lastTimestamp));
                } catch (Exception e) {

                }
            }
        }
        return dateRange;
    }

    @NonNull
    private String formatEndLabel(Calendar calendar) {
        // Monthly shows the short month label with a two-digit year; weekly shows a fixed
        // next-week token.
        if (Leaderboard.TimePeriod.MONTHLY == timeFilter) {
            return formatMonthLabel(calendar, false);
        } else if (Leaderboard.TimePeriod.WEEKLY == timeFilter) {
            return "[[rankings-scene.leaderboard-next-week]]";
        }
        return null;
    }

    @NonNull
    private String formatStartLabel(Calendar calendar) {
        if (Leaderboard.TimePeriod.MONTHLY == timeFilter) {
            return formatMonthLabel(calendar, false);
        } else if (Leaderboard.TimePeriod.WEEKLY == timeFilter) {
            // On weekly boards, the all-time page labels its start as this week, and every other
            // page labels it as the previous week.
            return isAllTime() ? "[[rankings-scene.leaderboard-this-week]]" :
                    "[[rankings-scene.leaderboard-previous-week]]";
        }
        return null;
    }

    private String formatMonth(Date date, boolean fullMonthName) {
        // Uses the US locale and the device's default time zone to pick the month.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return formatMonthLabel(cal, fullMonthName);
    }

    private String formatMonthLabel(Calendar cal, boolean fullMonthName) {
        int month = cal.get(Calendar.MONTH);
        if (fullMonthName) {
            return translationHandler.translate(monthLabels[month]).toString();
        } else {
            // In SimpleDateFormat two single quotes give a literal apostrophe, so the short label
            // is followed by a space, an apostrophe and the two-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat(" ''yy", Locale.US);
            return translationHandler.translate(monthShortLabels[month]) + sdf.format(cal.getTime());
        }
    }

    /**
     * Returns null for scopes without dates, which the topic manager calls receive as the all-time
     * request.
     */
    private Date getLeaderboardDate() {
        return isDateScoped() ? pagerHelper.getCurrentDate() : null;
    }

    /**
     * GLOBAL, COUNTRY and REGION are paged by date; FOLLOWING, NEARBY and any other scope are not.
     * scope must already be set, which initScene does.
     */
    private boolean isDateScoped() {
        switch (scope) {
            case GLOBAL:
            case COUNTRY:
            case REGION:
                return true;
            default:
                return false;
        }
    }

    private RankingData toRankingData(PlayerScore score) {
        RankingData data = new RankingData();

        data.player = entityConverter.createPlayer(score.player, false, false);
        data.rank = score.rank;
        data.xp = score.xp;
        // The level shown in the card is derived from XP alone, so entries with equal XP show the
        // same level.
        data.level = levelCalculator.getLevelIndex(score.xp);

        // Marks the logged-in player's own row, whether it appears in the top list or among the
        // neighbours.
        data.isLoggedInPlayer = playerManager.isMe(score.player.id);

        return data;
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        // Dividers deliberately get no handler. Any other unlisted card type is logged and also
        // gets null.
        switch (card.getCardType()) {
            case RankingsFilter:
                return filterHandler;
            case RankingsPager:
                return pagerHandler;
            case RankingsEntry:
            case RankingsHeading:
                return entryHandler;
            case RankingsDivider:
                return null;
            default:
                log.warn("Unexpected card type {} not receiving a handler", card.getCardType());
                return null;
        }
    }

    @Override
    public void onSetTopBar() {
        // Cancels a previous title lookup so repeated top-bar setups do not leave listeners
        // running.
        if (topBarSubscription != null) {
            topBarSubscription.unsubscribe();
            topBarSubscription = null;
        }

        topBarAdapter.hideFunctionalButton();
        // first() takes only the first emitted topic, so the title is set once and the
        // subscription then completes.
        topBarSubscription = topicsManager.getAndListen(topicSlug)
                .first()
                .subscribe(new Action1<Topic>() {
                               @Override
                               public void call(Topic topic) {
                                   showTitle(topic);
                               }

                               public void showTitle(Topic topic) {
                                   topBarAdapter.setTitle(topic.name);
                               }

                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   logTitleError(throwable);
                               }

                               public void logTitleError(Throwable throwable) {
                                   log.warn("Error loading topic for scene title", throwable);
                               }
                           }
                );
    }

    private void refreshPager() {
        // Every scope change returns the pager to its starting page. A pager card is created only
        // for date-scoped scopes and removed otherwise.
        pagerHelper.resetPager();
        if (isDateScoped()) {
            pagerCard = cardFactory.createPager(buildPagerData(), this);
            rankingsAdapter.setPager(pagerCard);
        } else {
            rankingsAdapter.removePager();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the rankings scene and then explicitly shows the topic scene for the same slug.
        router.popFromStack();
        router.displayScene(TopicScene.class, bundler.createTopicBundle(topicSlug));
    }

    @Override
    public void trackNavEvent() {
        // All-time boards are reported as ALL_TIME rather than the selected filter. For example, a
        // monthly board on FOLLOWING scope is reported as ALL_TIME with FOLLOWING.
        analyticsHandler.selectFilter(isAllTime() ? Leaderboard.TimePeriod.ALL_TIME : timeFilter, scope);
    }
}
