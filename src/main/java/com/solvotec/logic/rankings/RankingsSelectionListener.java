package com.solvotec.logic.rankings;

import app.events.LeaderboardResponse2.Scope2;
import app.events.LeaderboardResponse2.TimePeriod;

/**
 * Callbacks for choosing a ranking topic, or a time period and scope filter.
 */
public interface RankingsSelectionListener {
    void selectTopic(String topicSlug);
    void selectFilter(TimePeriod timePeriod, Scope2 scope);
}
