/*
 * Tests SinglePlayerGameLogic on its own, using a TestScheduler so that the timed steps of a round
 * run only when the test advances the clock. startGame builds a QuizGame with six text questions
 * and an optional wildcard pack, wraps it in the logic and records every emitted event. playRound
 * clears the record and starts a round. It answers after 2700 ms or not at all, advances another
 * 14000 ms and returns the last event. Points are read from getScoring after rounds, and game
 * state fields are changed directly to shape packs or empty the topic.
 */
package com.solvotec.logic.singleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.events.SinglePlayerGameEvent;
import app.events.PlayerPayload;
import app.events.Question;
import app.events.QuizAnswer;
import app.events.QuizGame;
import app.events.WildcardPack;
import app.events.WildcardQuestion;
import rx.functions.Action1;
import rx.schedulers.TestScheduler;

/**
 * The rounds of a single-player game: a right answer leads on, a wrong or missing one ends the
 * game, every fifth round plays the chosen wildcard and scores double; tournament packs score more
 * per pack.
 */
public class SinglePlayerGameLogicTest {
    private final TestScheduler scheduler = new TestScheduler();
    private final List<SinglePlayerGameEvent> events = new ArrayList<>();

    private static Question question(String id) {
        // Answer "a" is the correct one and comes first, so index 0 answers right and index 1
        // wrong.
        return new Question(id, Arrays.asList(new QuizAnswer(id + "a", true, "A"), new QuizAnswer(id + "b", false, "B")),
                id + "a", id, Question.TYPE_TEXT, 1.0, null);
    }

    private SinglePlayerGameLogic startGame(String gameType, WildcardPack wildcards) {
        QuizGame game = new QuizGame("g");
        game.setTournamentType(gameType);
        List<Question> topic = new ArrayList<>();
        for (int i = 0; i < 6; i++) topic.add(question("q" + i));
        game.setup(topic, wildcards, 0, 5, 5, null);
        SinglePlayerGameLogic logic = new SinglePlayerGameLogic(game, new PlayerPayload(null), scheduler, gameType);
        logic.events().subscribe(new Action1<SinglePlayerGameEvent>() {
            @Override
            public void call(SinglePlayerGameEvent event) {
                events.add(event);
            }
        });
        return logic;
    }

    /** Plays one round as the scene does: start when the match scene is ready, answer once asked. */
    private SinglePlayerGameEvent playRound(SinglePlayerGameLogic logic, Integer answerIndex) {
        events.clear();
        logic.start();
        scheduler.advanceTimeBy(2700, TimeUnit.MILLISECONDS);
        if (answerIndex != null) logic.submitAnswer(answerIndex, 1.0);
        // With no answer given, these 14000 ms let the round end on its own, which the
        // missing-answer case relies on.
        scheduler.advanceTimeBy(14000, TimeUnit.MILLISECONDS);
        // Only the last event is returned, as the round's outcome; earlier ones in the same round
        // are ignored.
        return events.get(events.size() - 1);
    }

    @Test
    public void rightAnswersLeadOnAndAWrongOrMissingAnswerEndsTheGame() {
        SinglePlayerGameLogic logic = startGame(null, null);
        assertEquals(SinglePlayerGameEvent.EventType.SHOW_NEXT_SCENE, playRound(logic, 0).type);
        // A right answer in a plain game scores 10.
        assertEquals(10, logic.getScoring().points);
        assertEquals(SinglePlayerGameEvent.EventType.WRONG_ANSWER, playRound(logic, 1).type);
        assertEquals(SinglePlayerGameEvent.EventType.WRONG_ANSWER, playRound(logic, null).type);
        // Wrong and missing answers add nothing, so the total stays at 10.
        assertEquals(10, logic.getScoring().points);

        SinglePlayerGameLogic tournament = startGame("SP_TOURNAMENT", null);
        // In a tournament the same wrong answer ends with BRT_GAMEOVER instead of WRONG_ANSWER.
        assertEquals(SinglePlayerGameEvent.EventType.BRT_GAMEOVER, playRound(tournament, 1).type);
    }

    @Test
    public void theFifthRoundPlaysTheChosenWildcardForDoublePoints() {
        List<WildcardQuestion> wildcards = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            WildcardQuestion wildcard = new WildcardQuestion();
            wildcard.question = question("w" + i);
            wildcards.add(wildcard);
        }
        SinglePlayerGameLogic logic = startGame(null, new WildcardPack(wildcards));
        for (int round = 1; round <= 4; round++) playRound(logic, 0);
        // The wildcard is chosen after four right answers and before the fifth round, which plays
        // it.
        logic.setQuestionIndex(2);
        assertEquals(SinglePlayerGameEvent.EventType.SHOW_NEXT_SCENE, playRound(logic, 0).type);
        assertSame(wildcards.get(2).question, logic.getGameState().currentQuestion);
        // Four plain rounds at 10 plus the wildcard round doubled to 20 make 60.
        assertEquals(4 * 10 + 20, logic.getScoring().points);
    }

    @Test
    public void tournamentPointsRiseWithEachPackAndAreNeverDoubled() {
        SinglePlayerGameLogic logic = startGame("SP_TOURNAMENT", null);
        // With packs of 2, rounds 1–2 form pack 0, rounds 3–4 pack 1 and round 5 pack 2. That
        // scores 10, 10, 11, 11 and 12, so round 5 is not doubled. countBlocks(5) counts those 3
        // packs.
        logic.getGameState().packSize = 2;
        for (int round = 1; round <= 5; round++) playRound(logic, 0);
        assertEquals(10 + 10 + 11 + 11 + 12, logic.getScoring().points);
        assertEquals(3, logic.getScoring().countBlocks(5));
    }

    @Test
    public void aRoundWithNoQuestionLeftReportsTheErrorOnce() {
        SinglePlayerGameLogic logic = startGame(null, null);
        // With the topic emptied, start finds no question and reports the error at once, without
        // any advance of the clock.
        logic.getGameState().getTopicQuestions().clear();
        logic.start();
        assertEquals(1, events.size());
        assertEquals(SinglePlayerGameEvent.EventType.ERROR_NO_QUESTIONS, events.get(0).type);
    }
}
