/*
 * Keeps the quiz state of a play-along round and turns an answer into a score. submitAnswer checks
 * whether the answered index is the current player's entry, and ScoreCalculator weighs that
 * against the round number and the time taken. The result goes to the show-entity helper together
 * with the session. The opponent is also read through that helper from the same session.
 */
package com.solvotec.logic.playalong;

import com.solvotec.logic.game.ScoreCalculator;
import com.solvotec.logic.playalong.misc.PlayAlongShowEntityHelper;
import com.solvotec.ui.router.Router;

import java.util.List;

import javax.inject.Inject;

import app.events.Player;
import app.events.PlayAlongSession;
import app.events.QuizAnswer;

public class PlayAlongLogic {

    private static final String LOG_TAG = "PlayAlongLogic";

    private final PlayAlongObservableEventBuilder eventBuilder;
    private final Router router;
    private final PlayAlongShowEntityHelper showEntityHelper;

    protected PlayAlongSession showState;
    protected String currentPlayerId;
    protected List<QuizAnswer> entries;
    protected int roundNumber;
    protected boolean entityShown;

    @Inject
    public PlayAlongLogic(PlayAlongObservableEventBuilder eventBuilder, Router router,
                          PlayAlongShowEntityHelper showEntityHelper) {

        this.eventBuilder = eventBuilder;
        this.router = router;
        this.showEntityHelper = showEntityHelper;

        showState = new PlayAlongSession();
    }

    /**
     * Scans linearly and returns the position of the first entry whose id equals the given id, or
     * -1 if none does. entries must be non-null, and each id checked before a match must be
     * non-null.
     */
    protected int indexOfEntryById(String id) {
        for (QuizAnswer entry : entries) {
            if (entry.id.equals(id)) {
                return entries.indexOf(entry);
            }
        }
        return -1;
    }

    public int getCurrentIndex() {
        return indexOfEntryById(currentPlayerId);
    }

    protected void showEntityAt(int idx) {
        entityShown = true;
        showEntityHelper.addScore(showState, idx);
    }

    public void submitAnswer(int index, double secondsTaken) {
        boolean isCurrent = getCurrentIndex() == index;
        int score = ScoreCalculator.calculateScore(roundNumber, isCurrent, secondsTaken);

        showEntityAt(score);
    }

    public Player getOpponent() {
        return showEntityHelper.getCurrentBattle(showState).opponent;
    }
}
