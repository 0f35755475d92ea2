/*
 * Builds the tab set of a rankings screen for one topic and hands it to the scene adapter.
 * onCreateScene stores the adapter and the topic slug taken from the arguments bundle.
 * onStartScene then reads the topic once from TopicsManager, delivers it on the main thread, and
 * picks tabs from two things: whether TournamentManager hosts a tournament for that topic, and the
 * topic's kind. Each tab fragment gets the same slug plus an optional time filter in its
 * arguments. The one live subscription is dropped when the scene is destroyed or before a new
 * start.
 */
package com.solvotec.logic.rankings;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import app.events.Leaderboard.TimePeriod;
import app.events.Topic;
import app.events.TopicKind;

import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.rankings.RankingsScene;
import com.solvotec.ui.rankings.RankingsTabSceneAdapter;
import com.solvotec.ui.rankings.RankingsTabSceneHandler;
import com.solvotec.ui.rankings.TournamentRankingsScene;
import com.solvotec.ui.rankings.entity.RankingTabFragment;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

public class RankingsTabHandler implements RankingsTabSceneHandler, BaseCardHandlerProvider {
    private final static String logTag = RankingsTabHandler.class.getName();
    private Router router;
    /**
     * Holds the single pending topic load, or null when none is active.
     */
    private Subscription subscription;
    private RankingsTabSceneAdapter sceneAdapter;
    private TopicsManager topicsManager;
    private String topicSlug;
    private TournamentManager tournamentManager;

    @Inject
    public RankingsTabHandler(Router router, TopicsManager topicsManager, TournamentManager tournamentManager) {
        this.router = router;
        this.topicsManager = topicsManager;
        this.tournamentManager = tournamentManager;
    }

    @Override
    public void onDestroyScene() {
        unsubscribe();
    }

    /**
     * Can be called repeatedly: clearing the field turns later calls into no-ops.
     */
    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    public void bindScene(RankingsTabSceneAdapter sceneAdapter, Bundle bundle) {
        this.sceneAdapter = sceneAdapter;
        // A null bundle or a missing key leaves topicSlug null, and attachFilterArguments then
        // leaves the slug out of every tab's arguments.
        topicSlug = bundle != null ? bundle.getString("TOPIC_SLUG") : null;
    }

    @Override
    public void onCreateScene(Object o, Bundle bundle) {
        bindScene((RankingsTabSceneAdapter)o, bundle);
    }

    @Override
    public void onStartScene() {
        // Cancels any earlier load so that at most one subscription is held at a time.
        unsubscribe();
        // first() takes only the initial emission and then completes, so later changes to the
        // topic do not rebuild the tabs. If the stream completes without emitting, first() signals
        // an error, which reaches the logging callback.
        subscription = topicsManager.getAndListen(topicSlug).first().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Topic>() {
            @Override
            public void call(Topic item) {
                loadTabs(item);
            }

            public void loadTabs(Topic topic) {
                List<RankingTabFragment> tabs = new ArrayList<>();

                // Example: a hosted topic of any kind other than Community gets three tabs, in the
                // order tournament, monthly, weekly. A Community topic without a tournament gets
                // only the monthly tab.
                if (tournamentManager.isTournamentHosted(topic.slug)) {
                    RankingTabFragment tab = new RankingTabFragment();
                    // A null period leaves RankingsTimeFilter out of the tournament tab's
                    // arguments.
                    tab.fragment = attachFilterArguments(new TournamentRankingsScene(), null);
                    tab.title = "[[rankings-scene.leaderboard-event-header]]";
                    tabs.add(tab);
                }


                RankingTabFragment monthlyTab = new RankingTabFragment();
                monthlyTab.fragment = attachFilterArguments(new RankingsScene(), TimePeriod.MONTHLY);
                monthlyTab.title = "[[rankings-scene.leaderboard-xp-header]]";
                tabs.add(monthlyTab);

                if (!topic.type.equals(TopicKind.Community)) {
                    RankingTabFragment weeklyTab = new RankingTabFragment();
                    weeklyTab.fragment = attachFilterArguments(new RankingsScene(), TimePeriod.WEEKLY);
                    weeklyTab.title = "[[rankings-scene.leaderboard-score-header]]";
                    tabs.add(weeklyTab);
                }

                sceneAdapter.addTabs(tabs);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logError(throwable);
            }

            public void logError(Throwable throwable) {
                Log.w(logTag, "Error loading topic for rankings" + throwable.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSetTopBar() {

    }

    @Override
    public void onStopScene() {

    }

    /**
     * Builds a fresh Bundle for each fragment and replaces any arguments the fragment already had.
     * The period is stored under RankingsTimeFilter as its toString value.
     */
    private Fragment attachFilterArguments(Fragment fragment, TimePeriod timePeriod) {
        Bundle bundle = new Bundle();
        if (topicSlug != null) {
            bundle.putString("TOPIC_SLUG", topicSlug);
        }
        if (timePeriod != null) {
            bundle.putString("RankingsTimeFilter", timePeriod.toString());
        }
        fragment.setArguments(bundle);

        return fragment;
    }
    /**
     * Returns null, so this handler supplies no card handler for any card view.
     */
    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        return null;
    }
}
