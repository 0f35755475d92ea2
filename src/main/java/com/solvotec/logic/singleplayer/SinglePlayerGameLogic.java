/*
 * Plays a single-player quiz as timed scenes. nextRound pushes the next round number into a
 * BehaviorSubject. rounds() concatMaps each number to a full round, or to a network-error event
 * when no question is available, so rounds play strictly one after another. start subscribes that
 * stream once and forwards every scene into a ReplaySubject that UI subscribers read through
 * events(). Answers arrive through submitAnswer and race a ten-second no-answer inside each round.
 * The "SP_TOURNAMENT" game type switches both the scoring mode and the scene shown after a wrong
 * answer.
 */
package com.solvotec.logic.singleplayer;

import java.util.List;

import app.events.SinglePlayerGameEvent;
import app.events.PlayerPayload;
import app.events.Question;
import app.events.QuizAnswer;
import app.events.QuizGame;
import app.events.TimedAnswer;

import com.solvotec.logic.game.GameSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import static app.events.SinglePlayerGameEvent.endAnswerPeriod;
import static app.events.SinglePlayerGameEvent.showAnswers;
import static app.events.SinglePlayerGameEvent.showBRTgameOverScene;
import static app.events.SinglePlayerGameEvent.showCorrectAnswer;
import static app.events.SinglePlayerGameEvent.showNextQuestionScene;
import static app.events.SinglePlayerGameEvent.showQuestion;
import static app.events.SinglePlayerGameEvent.showWrongAnswerScene;
import static app.events.SinglePlayerGameEvent.startAnswerPeriod;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static rx.Observable.just;

/**
 * Runs a single-player game as a stream of SinglePlayerGameEvent scenes, one round per nextRound call.
 */
public class SinglePlayerGameLogic implements GameSession {
    private static final Logger logger = LoggerFactory.getLogger(SinglePlayerGameLogic.class);

    private final QuizGame gameState;
    private final PlayerPayload tracker;
    /**
     * The ReplaySubject keeps every event, so a subscriber that joins late still receives the
     * whole game from the first scene.
     */
    protected final ReplaySubject<SinglePlayerGameEvent> events;
    /**
     * A PublishSubject has no buffer. An answer submitted before a round's answer phase subscribes
     * to it is dropped.
     */
    protected final PublishSubject<TimedAnswer> answerSubject;

    private Action1<SinglePlayerGameEvent> eventTrigger = new Action1<SinglePlayerGameEvent>() {
        @Override
        public void call(SinglePlayerGameEvent gameEvent) {
            trigger(gameEvent);
        }

        public void trigger(SinglePlayerGameEvent event) {
            logger.info("Triggering event: " + event.type);
            events.onNext(event);
        }
    };

    protected final Scheduler scheduler;
    private ScoreCalculator scoring;
    /**
     * The BehaviorSubject hands its latest round number to a new subscriber, so a nextRound call
     * made before start is not lost.
     */
    private BehaviorSubject<Integer> roundSubject;
    private Subscription roundsSubscription;
    private int roundIndex;
    private String gameType;
    private int questionIndex;

    public SinglePlayerGameLogic(QuizGame gameState, PlayerPayload tracker, Scheduler scheduler, String gameType) {
        this.gameState = gameState;
        this.tracker = tracker;
        this.events = ReplaySubject.create();
        this.scheduler = scheduler;
        scoring = new ScoreCalculator(gameState, "SP_TOURNAMENT".equals(gameType));

        answerSubject = PublishSubject.create();

        roundSubject = BehaviorSubject.create();
        roundIndex = 0;
        this.gameType = gameType;
    }

    public Observable<SinglePlayerGameEvent> rounds() {
        // concatMap waits for the previous round's scenes to complete before starting the next, so
        // a nextRound call made mid-round is queued. The scene builders read the roundIndex field
        // rather than the round argument, so they show whatever index is current when they run.
        return roundSubject.concatMap(new Func1<Integer, Observable<SinglePlayerGameEvent>>() {
            @Override
            public Observable<SinglePlayerGameEvent> call(Integer round) {
                return roundOrEnd(round);
            }

            public Observable<SinglePlayerGameEvent> roundOrEnd(Integer round) {
                // When no question is available, the round becomes a single network-error event
                // and the round stream keeps running.
                if (gameState.hasQuestionsToShow(round)) {
                    return playRound(round);
                } else {
                    return networkError();
                }
            }
        });
    }

    public Observable<SinglePlayerGameEvent> events() {
        return events;
    }

    /**
     * Plays the next round; the first call also feeds the rounds into events.
     */
    public void start() {
        // The null check makes repeated start calls only advance the round, instead of subscribing
        // a second time and duplicating every event.
        if (roundsSubscription == null) {
            roundsSubscription = rounds().subscribe(eventTrigger);
        }
        nextRound();
    }

    public void nextRound() {
        // The index is pre-incremented, so the first round is 1.
        roundSubject.onNext(++roundIndex);
    }

    public void completeRounds() {
        // After completion, concatMap finishes the round that is playing and then completes; the
        // events subject itself is not completed.
        roundSubject.onCompleted();
    }

    /**
     * Only the counter is lowered and nothing is emitted, so the next nextRound reuses the same
     * number.
     */
    public void undoRound() { roundIndex--; }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    protected Question currentQuestion() {
        // Wildcard rounds pick their question by the index set through setQuestionIndex.
        if (gameState.isWildcardRound(roundIndex)) {
            return gameState.getWildcardQuestion(questionIndex);
        } else {
            return gameState.getTopicQuestion();
        }
    }

    // Emits the scenes of one round; a missing answer after 10 seconds counts as no answer
    protected Observable<SinglePlayerGameEvent> playRound(final int round) {
        logger.info("======= Start round {} =======", round);

        final Question question = currentQuestion();
        // The read time is given in seconds and truncated to milliseconds, so 2.5 becomes 2500.
        final long readTime = (long) (question.readTime * 1000.0);

        // The ten-second countdown starts only when amb subscribes, which happens when
        // playerAnswered runs after the answer-period scene.
        Observable<TimedAnswer> noAnswer= noAnswer().delay(10000, MILLISECONDS, scheduler);

        // amb keeps whichever source emits first. cache lets playerAnswered and resultScene share
        // that one result; resubscribing would restart the race and wait for another answer.
        Observable<TimedAnswer> answer = Observable.amb(answerSubject.first(), noAnswer) .cache();

        // concat subscribes to each part only after the previous one completes, so the delays add
        // up. With a read time of 2 s, the question appears at 1.3 s, the answers at 3.3 s and the
        // answer period at 3.7 s, and then the round waits up to 10 s for an answer.
        return Observable
                .concat(
                        roundStarted(),
                        questionScene(question).delay(1300, MILLISECONDS, scheduler),
                        answersScene(question).delay(readTime, MILLISECONDS, scheduler),
                        answerPeriodStart().delay(400, MILLISECONDS, scheduler),
                        playerAnswered(answer, question),
                        answerPeriodEnd(),
                        correctAnswerScene(question).delay(1500, MILLISECONDS, scheduler),
                        resultScene(answer, question).delay(1500, MILLISECONDS, scheduler)
                )
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        logger.info("======== End round {} ========", round);
                    }
                });
    }

    public void submitAnswer(int index, double time) {
        // Only the first answer given during a round's answer phase counts; later calls find no
        // subscriber.
        answerSubject.onNext(new TimedAnswer(index, time));
    }

    private Observable<SinglePlayerGameEvent> roundStarted() {
        // The 10000 announced here matches the no-answer delay in playRound.
        return Observable.just(SinglePlayerGameEvent.roundStarted(roundIndex, 10000));
    }

    private Observable<SinglePlayerGameEvent> questionScene(Question question) {
        return just(showQuestion(roundIndex, question));
    }

    private Observable<SinglePlayerGameEvent> answersScene(Question question) {
        return just(showAnswers(roundIndex, question));
    }

    private Observable<SinglePlayerGameEvent> answerPeriodStart() {
        return just(startAnswerPeriod(roundIndex));
    }

    private Observable<SinglePlayerGameEvent> answerPeriodEnd() {
        return just(endAnswerPeriod(roundIndex));
    }

    private Observable<SinglePlayerGameEvent> correctAnswerScene(Question question) {
        return just(showCorrectAnswer(roundIndex, correctAnswerIndex(question)));
    }

    private Observable<SinglePlayerGameEvent> playerAnswered(Observable<TimedAnswer> answer, final Question question) {
        return answer.first().map(new Func1<TimedAnswer, SinglePlayerGameEvent>() {
            @Override
            public SinglePlayerGameEvent call(TimedAnswer timedAnswer) {
                return toEvent(timedAnswer);
            }

            public SinglePlayerGameEvent toEvent(TimedAnswer answer) {
                boolean correct = isCorrect(question, answer.index);
                // The round index is passed as the question number, so score blocks are counted in
                // rounds.
                scoring.recordAnswer(correct, answerId(question, answer.index), roundIndex);
                return SinglePlayerGameEvent.playerAnswered(roundIndex, gameState.currentQuestion, answer.index, correct, scoring.points);
            }
        });
    }

    private Observable<TimedAnswer> noAnswer() {
        return Observable.just(TimedAnswer.noAnswer());
    }

    private Observable<SinglePlayerGameEvent> resultScene(Observable<TimedAnswer> answer, final Question question) {
        return answer.first().map(new Func1<TimedAnswer, SinglePlayerGameEvent>() {
            @Override
            public SinglePlayerGameEvent call(TimedAnswer timedAnswer) {
                return resultEvent(timedAnswer);
            }

            public SinglePlayerGameEvent resultEvent(TimedAnswer answer) {
                // A wrong or missing answer ends in the game-over scene for tournaments, and in
                // the wrong-answer scene otherwise.
                if (isCorrect(question, answer.index)) {
                    return showNextQuestionScene(roundIndex);
                } else if ("SP_TOURNAMENT".equals(gameType)) {
                    return showBRTgameOverScene();
                } else {
                    return showWrongAnswerScene();
                }
            }
        });
    }

    public PlayerPayload getTracker() {
        return tracker;
    }

    private Observable<SinglePlayerGameEvent> networkError() {
        Observable<SinglePlayerGameEvent> networkError = Observable.just(SinglePlayerGameEvent.networkError());
        // Returned in the round stream only: start() feeds that stream into events.
        return networkError;
    }

    protected int correctAnswerIndex(Question question) {
        List<QuizAnswer> answers = question.answers;
        int i = 0;
        // This is a linear search by answer id. If no id matches, the result is answers.size(),
        // for example 4 for four answers.
        while (i < answers.size() && !answers.get(i).id.equals(question.correctAnswerId)) {
            i++;
        }
        return i;
    }

    protected String answerId(Question question, int index) {
        // Index -1 means no answer, and its id "-1" is what recordAnswer stores as the last wrong
        // answer.
        if (index != -1) {
            return question.answers.get(index).id;
        } else {
            return "-1";
        }
    }

    protected boolean isCorrect(Question question, int index) {
        // The -1 check short-circuits before answers.get, so no lookup happens for a missing
        // answer.
        return index != -1 && question.correctAnswerId.equals(question.answers.get(index).id);
    }

    public QuizGame getGameState() {
        return gameState;
    }

    public ScoreCalculator getScoring() {
        return scoring;
    }

    @Override
    public GameMode getMode() {
        return GameMode.SINGLE_PLAYER;
    }

    @Override
    public GameStartType getStartType() {
        return GameStartType.SINGLE_PLAYER;
    }

    public int getRoundIndex() {
        return roundIndex;
    }
}
