/*
 * Tests scoring, the ghost opponent and rematches separately, without a running match.
 * ScoreTracker is fed hand-built MatchEvents. GhostOpponent runs on a TestScheduler whose virtual
 * time the test advances. RematchFactory gets summaries that differ only in the ghost flag.
 */
package app.events;

import com.pusher.client.Pusher;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules of a live match: round scores go to the side that answered, a ghost opponent replays its
 * stored answers, and a finished match picks its kind of rematch.
 */
public class MatchRulesTest {

    private static QuizAnswer answer(String id) {
        QuizAnswer answer = new QuizAnswer();
        answer.id = id;
        return answer;
    }

    /**
     * Answers a and b, with a correct; every test here uses this question.
     */
    private static final Question QUESTION = new Question("q1", Arrays.asList(answer("a"), answer("b")), "a", "?", Question.TYPE_TEXT, null);

    @Test
    public void roundScoresGoToTheSideThatAnswered() {
        ScoreTracker tracker = new ScoreTracker();
        // A correct answer after 2.5 s scores 18 for the player; the opponent's wrong answer adds
        // nothing, and neither does the timer running out.
        tracker.addRoundScore(MatchEvent.playerAnswered(1, QUESTION, new PlayerAnswer("a", 2.5), true, null));
        tracker.addRoundScore(MatchEvent.opponentAnswered(1, QUESTION, new PlayerAnswer("b", 1.0), false, null));
        tracker.addRoundScore(MatchEvent.timerRanOut(1));

        assertEquals(18, tracker.getPlayerScore());
        assertEquals(0, tracker.getOpponentScore());

        // A correct opponent answer after 4.0 s scores 16 and leaves the player's 18 alone, so
        // here the slower answer earns less.
        tracker.addRoundScore(MatchEvent.opponentAnswered(2, QUESTION, new PlayerAnswer("a", 4.0), true, null));
        assertEquals(18, tracker.getPlayerScore());
        assertEquals(16, tracker.getOpponentScore());
    }

    @Test
    public void ghostReplaysItsStoredAnswerAfterItsTime() {
        TestScheduler scheduler = new TestScheduler();
        GhostOpponent ghost = new GhostOpponent(Collections.singletonMap("q1", new PlayerAnswer("b", 3.0)), false, false, scheduler);
        TestSubscriber<QuestionAnswered> answers = new TestSubscriber<>();
        ghost.awaitOpponentAnswer(2, QUESTION).subscribe(answers);

        // The stored 3.0 s becomes a 3000 ms delay: at 2999 ms nothing has arrived, and the answer
        // lands on the last millisecond.
        scheduler.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        answers.assertNoValues();
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        answers.assertValueCount(1);
        assertEquals("b", answers.getOnNextEvents().get(0).answerId);
    }

    @Test
    public void ghostWithoutAnAnswerFailsUnlessItSurrendered() {
        TestScheduler scheduler = new TestScheduler();
        TestSubscriber<QuestionAnswered> missing = new TestSubscriber<>();
        // With no stored answers and no surrender, the call fails at once, before any virtual time
        // passes.
        new GhostOpponent(null, false, false, scheduler).awaitOpponentAnswer(1, QUESTION).subscribe(missing);
        missing.assertError(MissingAnswerException.class);

        GhostOpponent surrendered = new GhostOpponent(null, true, false, scheduler);
        TestSubscriber<Object> signals = new TestSubscriber<>();
        // Subscribed before the answer is awaited; within 1.5 s of virtual time the signal stream
        // completes, while the answer stream neither emits nor ends.
        surrendered.opponentSignals().subscribe(signals);
        TestSubscriber<QuestionAnswered> never = new TestSubscriber<>();
        surrendered.awaitOpponentAnswer(1, QUESTION).subscribe(never);
        scheduler.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
        never.assertNoTerminalEvent();
        never.assertNoValues();
        signals.assertCompleted();
    }

    @Test
    public void rematchIsGhostThenRealTimeThenChallenge() {
        // The Pusher client is built but never connected.
        RematchFactory factory = new RematchFactory(new PusherChannelFactory(new PusherConnectionManager(new Pusher("key"))), new TestScheduler());

        assertTrue(factory.build(summary(true)) instanceof GhostRematch);
        // No live connection: the opponent can't be asked in real time.
        assertTrue(factory.build(summary(false)) instanceof ChallengeRematch);
    }

    private static FinishedMatchSummary summary(boolean ghost) {
        // Only the last argument, the ghost flag, differs between the two summaries.
        return new FinishedMatchSummary("me", "presence-game", "them", "Them", "cats", "Cats", "m1", ghost);
    }
}
