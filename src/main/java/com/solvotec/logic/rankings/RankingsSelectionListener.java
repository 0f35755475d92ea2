/*
 * Callback contract for rankings choices: picking a topic by slug, or picking a time period
 * together with a scope.
 */
package com.solvotec.logic.rankings;

import app.events.Leaderboard.Scope;
import app.events.Leaderboard.TimePeriod;

public interface RankingsSelectionListener {
    void selectTopic(String topicSlug);
    void selectFilter(TimePeriod timePeriod, Scope scope);
}
