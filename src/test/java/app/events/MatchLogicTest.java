/*
 * Builds a one-question match with a ghost opponent and runs all of its timers on one
 * TestScheduler shared by the match and the ghost. A TestSubscriber reads the emitted MatchEvents.
 * Nothing happens until the scheduler is advanced, so each test moves virtual time forward and
 * then checks the completed event stream.
 */
package app.events;

import com.solvotec.logic.game.GameSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A match against a ghost: each round judges both answers, and the opponent's surrender ends it.
 * RxJava looks for Android once a match merges its streams, so this runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchLogicTest {

    private static QuizAnswer answer(String id) {
        QuizAnswer answer = new QuizAnswer();
        answer.id = id;
        return answer;
    }

    /**
     * One question q1 with answers a and b, where a is correct, so the match ends after a single
     * round. GHOST as the opponent type is what getMode later reports as GameMode.GHOST.
     */
    private static MatchLogic match(GhostOpponent ghost, TestScheduler scheduler) {
        Question question = new Question("q1", Arrays.asList(answer("a"), answer("b")), "a", "?", Question.TYPE_TEXT, 1.0, null);
        GameState game = new GameState();
        game.questions = new ArrayList<>(Collections.singletonList(question));
        BasePlayer opponent = new BasePlayer("them", null, "Them", false, null);
        return new MatchLogic(new Topic("Cats", "cats", null), new BasePlayer("me", null, "Me", false, null), game,
                null, null, new OpponentInfo(OpponentType.GHOST, opponent, null), ghost, scheduler, GameSession.GameStartType.RANDOM_CHALLENGE);
    }

    /**
     * Returns null when no event of that type was emitted, which the first test uses to check that
     * no surrender happened.
     */
    private static MatchEvent first(List<MatchEvent> events, MatchEvent.GameEventType type) {
        for (MatchEvent event : events) {
            if (event.type == type) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void roundJudgesBothAnswersAgainstTheCorrectOne() {
        TestScheduler scheduler = new TestScheduler();
        // The ghost's stored answer for q1 is b after 1.0 s, which is wrong; the false second flag
        // means it has not surrendered.
        MatchLogic logic = match(new GhostOpponent(Collections.singletonMap("q1", new PlayerAnswer("b", 1.0)), false, false, scheduler), scheduler);
        TestSubscriber<MatchEvent> events = new TestSubscriber<>();
        logic.matchEvents().subscribe(events);

        // The answer period opens after the question (2 s), its read time (1 s) and 0.4 s.
        scheduler.advanceTimeBy(3400, TimeUnit.MILLISECONDS);
        // a is the correct answer, so PLAYER_ANSWERED is expected to report correct.
        logic.submitAnswer("a", 0.5);
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);

        events.assertCompleted();
        assertTrue(first(events.getOnNextEvents(), MatchEvent.GameEventType.PLAYER_ANSWERED).details.correct);
        assertFalse(first(events.getOnNextEvents(), MatchEvent.GameEventType.OPPONENT_ANSWERED).details.correct);
        // Index 0, because a comes first in the question's answer list.
        assertEquals(0, (int) first(events.getOnNextEvents(), MatchEvent.GameEventType.SHOW_CORRECT_ANSWER).details.answerIndex);
        assertEquals(null, first(events.getOnNextEvents(), MatchEvent.GameEventType.ERROR_SURRENDERED));
        assertEquals(GameSession.GameMode.GHOST, logic.getMode());
    }

    @Test
    public void opponentSurrenderEndsTheMatch() {
        TestScheduler scheduler = new TestScheduler();
        // No stored answers but surrendered, and the player never submits an answer.
        MatchLogic logic = match(new GhostOpponent(null, true, false, scheduler), scheduler);
        TestSubscriber<MatchEvent> events = new TestSubscriber<>();
        logic.matchEvents().subscribe(events);
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);

        events.assertCompleted();
        // The surrender comes last and carries the opponent's id, them, as its text.
        MatchEvent last = events.getOnNextEvents().get(events.getOnNextEvents().size() - 1);
        assertEquals(MatchEvent.GameEventType.ERROR_SURRENDERED, last.type);
        assertEquals("them", last.details.text);
    }
}
