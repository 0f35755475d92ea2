/*
 * Keeps a running score total for the session's current battle. addScore picks the battle at
 * currentPlayAlongBattleIndex and appends the previous total plus the new score to that battle's
 * cumulative list.
 */
package com.solvotec.logic.playalong.misc;

import java.util.List;

import javax.inject.Inject;

import app.events.PlayAlongBattle;
import app.events.PlayAlongSession;

public class PlayAlongShowEntityHelper {
    private static final String TAG = PlayAlongShowEntityHelper.class.getSimpleName();

    @Inject
    public PlayAlongShowEntityHelper() {
    }

    public void addScore(PlayAlongSession show, int score) {
        PlayAlongBattle battle = getCurrentBattle(show);
        appendCumulativeScore(score, battle.cumulativePlayerScore);
    }

    protected void appendCumulativeScore(int latestScore, List<Integer> cumulativeScoreList) {
        // An empty list counts as a prior total of zero. For example, [10, 25] with latestScore 5
        // appends 30, while [] with 5 appends 5.
        int previousCumulativeScore = cumulativeScoreList.isEmpty() ? 0 : cumulativeScoreList.get(cumulativeScoreList.size() - 1);
        int newCumulativeScore = latestScore + previousCumulativeScore;
        cumulativeScoreList.add(newCumulativeScore);
    }

    public PlayAlongBattle getCurrentBattle(PlayAlongSession show) {
        return show.playAlongBattles.get(show.currentPlayAlongBattleIndex);
    }
}
