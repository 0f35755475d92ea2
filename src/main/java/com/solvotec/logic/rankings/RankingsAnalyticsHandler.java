/*
 * Turns ranking-scene selections into analytics events. selectTopic only records the board name.
 * selectFilter adds scope and period to the same properties object and sends it, so each event
 * carries the most recent topic.
 */
package com.solvotec.logic.rankings;

import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;

import javax.inject.Inject;

import app.events.Leaderboard;
import app.events.ShardBoardEvent;

public class RankingsAnalyticsHandler implements RankingsSelectionListener {

    private IAnalyticsManager analyticsManager;

    /**
     * One event object is reused and mutated for every event sent by this handler instance.
     */
    ShardBoardEvent properties;

    @Inject
    public RankingsAnalyticsHandler(IAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
        properties = new ShardBoardEvent();
    }

    @Override
    public void selectTopic(String metric) {
        properties.setTopLvlBoard(metric);
    }

    @Override
    public void selectFilter(Leaderboard.TimePeriod timeFilter, Leaderboard.Scope scope) {
        // A null scope or time filter is reported as the literal "not-applicable" rather than
        // being omitted.
        String scopeText = scope != null ? scope.toString() : "not-applicable";
        String timeFilterText = timeFilter != null ? timeFilter.toString() : "not-applicable";
        properties.setShardName(scopeText);
        properties.setShardPeriod(timeFilterText);
        analyticsManager.trackEvent(EventNames.RANKING_BOARD, properties);
    }
}
