/*
 * Checks GameEndedManager on two paths. buildSubmitRequest turns the events of a played match into
 * the request sent to the server, and computeMatchResult fills GameData with an end state and XP
 * from a ScoreTracker and a set of flags. Matches are played against a GhostOpponent through
 * MatchLogic on a TestScheduler, so the whole one-question match runs when play advances the
 * clock. The result cases build their scores directly and skip the match.
 */
package com.solvotec.logic.endgame;

import com.solvotec.logic.game.GameSession;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.events.BasePlayer;
import app.events.MatchEvent;
import app.events.GameState;
import app.events.GhostOpponent;
import app.events.MatchLogic;
import app.events.OpponentInfo;
import app.events.OpponentType;
import app.events.PlayerAnswer;
import app.events.Question;
import app.events.QuizAnswer;
import app.events.ScoreTracker;
import app.events.Topic;
import app.events.TournamentMatch;
import rx.observers.TestSubscriber;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The end of a match: what is submitted to the server, and the outcome and XP shown before it
 * answers. A ghost match runs through MatchLogic, so this runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEndedManagerTest {

    /**
     * The single question both paths use, with answers a and b.
     */
    private static final Question QUESTION = new Question("q1", Arrays.asList(answer("a"), answer("b")), "a", "?", Question.TYPE_TEXT, 1.0, null);

    /**
     * Every collaborator is null; both methods under test run here without them.
     */
    private final GameEndedManager manager = new GameEndedManager(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

    private static QuizAnswer answer(String id) {
        QuizAnswer answer = new QuizAnswer();
        answer.id = id;
        return answer;
    }

    /**
     * A one-question RANDOM_CHALLENGE match between me and a ghost "them", with its timing driven
     * by the given scheduler.
     */
    private static MatchLogic ghostMatch(GhostOpponent ghost, TestScheduler scheduler) {
        GameState game = new GameState();
        game.questions = new ArrayList<>(Collections.singletonList(QUESTION));
        return new MatchLogic(new Topic("Cats", "cats", null), new BasePlayer("me", null, "Me", false, null), game, null, null,
                new OpponentInfo(OpponentType.GHOST, new BasePlayer("them", null, "Them", false, null), null), ghost, scheduler,
                GameSession.GameStartType.RANDOM_CHALLENGE);
    }

    /**
     * Advances 3400 ms before acting, then either the player answers a at 0.5 s or an opponent
     * surrender is signalled, then advances 30 s more; returns every event emitted.
     */
    private static List<MatchEvent> play(MatchLogic logic, TestScheduler scheduler, boolean surrender) {
        TestSubscriber<MatchEvent> events = new TestSubscriber<>();
        logic.matchEvents().subscribe(events);
        scheduler.advanceTimeBy(3400, TimeUnit.MILLISECONDS);
        if (surrender) {
            logic.opponentSurrendered();
        } else {
            logic.submitAnswer("a", 0.5);
        }
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);
        return events.getOnNextEvents();
    }

    @Test
    public void submittedRoundsCarryEachSidesAnswerAndTheSurrenderCarriesWhoGaveUp() {
        TestScheduler scheduler = new TestScheduler();
        // The ghost replays answer b at 1.0 s for q1.
        MatchLogic logic = ghostMatch(new GhostOpponent(Collections.singletonMap("q1", new PlayerAnswer("b", 1.0)), false, false, scheduler), scheduler);
        TournamentMatch played = manager.buildSubmitRequest(play(logic, scheduler, false), "me", "them", logic);

        // Each round maps player ids to answers: here the player's a and the ghost's b.
        assertEquals("a", played.rounds.get(0).answers.get("me").answerId);
        assertEquals("b", played.rounds.get(0).answers.get("them").answerId);
        assertEquals(null, played.surrenderedId);
        // A ghost replays recorded answers: the game is submitted as async.
        assertTrue(played.async);

        // A fresh clock and match, since the first match has already run its course.
        scheduler = new TestScheduler();
        logic = ghostMatch(new GhostOpponent(Collections.singletonMap("q1", new PlayerAnswer("b", 1.0)), false, false, scheduler), scheduler);
        TournamentMatch surrendered = manager.buildSubmitRequest(play(logic, scheduler, true), "me", "them", logic);
        // Signalling opponentSurrendered on this logic ends with me recorded as the surrendered
        // id.
        assertEquals("me", surrendered.surrenderedId);
    }

    /**
     * A negative time leaves that side without a round; otherwise that side answers a after that
     * many seconds.
     */
    private GameData result(int playerSeconds, int opponentSeconds, boolean networkError, boolean playerSurrendered,
                            boolean opponentSurrendered, GameSession.GameMode mode) {
        ScoreTracker scores = new ScoreTracker();
        if (playerSeconds >= 0) {
            scores.addRoundScore(MatchEvent.playerAnswered(1, QUESTION, new PlayerAnswer("a", (double) playerSeconds), true, "me"));
        }
        if (opponentSeconds >= 0) {
            scores.addRoundScore(MatchEvent.opponentAnswered(1, QUESTION, new PlayerAnswer("a", (double) opponentSeconds), true, "them"));
        }
        GameData data = new GameData("g1");
        // The 1.0 and the trailing true are the same in every case, so only the scores, flags and
        // mode vary.
        manager.computeMatchResult(data, scores, 1.0, networkError, playerSurrendered, opponentSurrendered, mode, true);
        return data;
    }

    private static void assertOutcome(Result.State state, int xp, GameData data) {
        assertEquals(state, data.getResult().endState);
        assertEquals(xp, data.getPlayerXp().total);
    }

    @Test
    public void outcomeFollowsErrorThenSurrenderThenAsyncThenScoreAndSetsTheXp() {
        GameSession.GameMode live = GameSession.GameMode.REAL_TIME;
        // 2 s scores 18 and 4 s scores 16; XP is 40 for finishing + own score + 100 for a win, 50 for a draw.
        assertOutcome(Result.State.PLAYER_WON, 40 + 18 + 100, result(2, 4, false, false, false, live));
        assertOutcome(Result.State.DRAW, 40 + 18 + 50, result(2, 2, false, false, false, live));
        assertOutcome(Result.State.OPPONENT_WON, 40 + 16, result(4, 2, false, false, false, live));
        // An opponent surrender gives the win bonus even though the player scored less: 40 + 16 +
        // 100.
        assertOutcome(Result.State.OPPONENT_SURRENDERED, 40 + 16 + 100, result(4, 2, false, false, true, live));
        assertOutcome(Result.State.PLAYER_SURRENDERED, 0, result(2, 4, false, true, false, live));
        // A network error outranks a surrender and gives ERROR with no XP.
        assertOutcome(Result.State.ERROR, 0, result(2, 4, true, true, false, live));
        // In a submitting challenge with no opponent round, XP is just the player's own score of
        // 18, without the 40 for finishing.
        assertOutcome(Result.State.ASYNC_INITIAL, 18, result(2, -1, false, false, false, GameSession.GameMode.SUBMITTING_CHALLENGE));
        assertOutcome(Result.State.ASYNC_PLAYER_SURRENDERED, 0, result(2, -1, false, true, false, GameSession.GameMode.SUBMITTING_CHALLENGE));
    }
}
