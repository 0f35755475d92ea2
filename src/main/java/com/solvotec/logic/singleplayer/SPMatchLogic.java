package com.solvotec.logic.singleplayer;

import android.util.Log;

import com.solvotec.entities.game.Answer;
import com.solvotec.entities.game.Question;
import com.solvotec.entities.singleplayergame.SinglePlayerGame;
import com.solvotec.logic.game.matchup.AssetsInfo;
import com.solvotec.logic.game.matchup.QuestionImageInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.events.GameEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

/**
 * This class represents the main game logic that a player will play when in a single player game
 * - start a round
 * - stop a round
 * - player answering in a round
 * <p/>
 * The class provides utility methods to retrieve game information like
 * player score.
 * <p/>
 * This class does not have "flow" information, e.g.
 * - skip next question
 * - etc
 */
public class SPMatchLogic {
    /**
     * Two loggers: slf4j for round flow, android.util.Log for creation and round errors.
     */
    private static final Logger log = LoggerFactory.getLogger(SPMatchLogic.class);
    private static final String LOGTAG = SPMatchLogic.class.getSimpleName();
    public final SinglePlayerGame game;
    protected final Scheduler scheduler;
    private final QuestionImageInfo questionImageInfo;
    private final AssetsInfo assetsInfo;
    /**
     * Answers reach a round only while its answer stage is subscribed; answers emitted at any
     * other time are dropped.
     */
    private final PublishSubject<GameEvent> playerAnswers;
    /**
     * True while the current round's answer stage waits for an answer; cleared by the first
     * answer or the timeout.
     */
    private final AtomicBoolean answerPeriodOpen = new AtomicBoolean(false);
    /**
     * Replays every event to late subscribers, so a UI attaching after start() still sees the
     * round from ROUND_STARTED on.
     */
    protected final ReplaySubject<GameEvent> events;
    public int round;
    public SinglePlayerGameState gameState;
    private final String playerId;
    private int curveBallIndex;
    private Subscription roundSubscription;

    private boolean gameOver = false;

    /**
     * Build a new Single Player Game Model
     */
    public SPMatchLogic(String playerId, SinglePlayerGame game,
                        QuestionImageInfo questionImageInfo, AssetsInfo assetsInfo,
                        Scheduler scheduler) {
        Log.i(LOGTAG, "Creating Single Player match logic!");
        this.playerId = playerId;
        this.game = game;
        this.questionImageInfo = questionImageInfo;
        this.assetsInfo = assetsInfo;
        events = ReplaySubject.create();
        this.scheduler = scheduler;
        gameState = new SinglePlayerGameState(game);

        playerAnswers = PublishSubject.create();
        round = 0;

    }

    public boolean isGameOver() {
        return this.gameOver;
    }

    /**
     * This is to be called from the ui to trigger the game logic  to start
     * <p/>
     * This will not directly return anything. Instead
     * {@link #getEvents()}
     */
    public void start() {
        nextRound();
    }

    /**
     * To be called from the ui to register the player answer. The observable that is returned  from
     * {@link #getEvents()}
     */
    public void playerAnswered(int index) {
        // round is 0 until start() runs nextRound(), which makes the first round 1.
        if (round == 0)
            throw new IllegalStateException("Game not started");

        // index must be a valid position in the current question's answers, or get() throws.
        Answer answer = game.currentQuestion.answers.get(index);
        boolean correct = isCorrect(game.currentQuestion, answer.id);
        // Only the first answer while the answer stage waits updates gameState; others are
        // ignored.
        if (!answerPeriodOpen.compareAndSet(true, false))
            return;
        gameState.addQuestionAnswered(correct, round, index, curveBallIndex);
        playerAnswers.onNext(GameEvent.answered(round, game.currentQuestion, answer, index, correct,
                playerId, gameState.score));
    }

    /**
     * Read at round start to pick the question and again when scoring, for curve-ball coins.
     */
    public void setCurveBallIndex(int curveBallIndex) {
        this.curveBallIndex = curveBallIndex;
    }

    private Question questionForCurrentRound() {
        return game.getQuestion(round, curveBallIndex);
    }

    /**
     * Forwards each round event into the replayed events stream.
     */
    private Action1<GameEvent> trigger = new Action1<GameEvent>() {
        @Override
        public void call(GameEvent event) {
            log.info("Triggering event: " + event.type);
            events.onNext(event);
        }
    };

    /**
     * Continue game after this round is over.
     * Might trigger more rounds or end the match.
     */
    private void nextRound() {
        round++;
        // With no topic questions the match ends at once, and events completes before any round
        // event.
        if (game.getTopicQuestions().size() > 0) {
            startRound(round);
        } else {
            log.info("Calling end match");
            gameOver();
        }
    }

    /**
     * Starts a round by issuing the events that correspond to that round.
     * These events include (in order):
     * - RoundStarted
     * - ShowQuestion
     * - ShowAnswers
     * - AnswerPeriodStart
     * - the player answer (or a not-answered event on timeout)
     * - TimerRanOut (only when the player did not answer)
     * - AnswerPeriodEnd
     * - ShowCorrectAnswer
     * - ShowNextScene or ShowAnsweredIncorrectScene
     */
    protected void startRound(final int round) {
        // concat subscribes to each stage only after the previous one completes, so delays add up:
        // question at 1300 ms, answers at 3050 ms, answer period at 3450 ms, then up to 10000 ms
        // for the answer.
        log.info("======= Start round {} =======", round);

        // Question is fixed at round start from round and curveBallIndex, so setCurveBallIndex
        // must be called before this.
        final Question question = questionForCurrentRound();

        // ***** 1. Start Event *****
        final GameEvent roundStartedEvent=  new GameEvent(GameEvent.Type.ROUND_STARTED, round, new GameEvent
                .Payload(10000L));

        // ***** 2. Show Question Event *****
        final GameEvent showQuestionEvent = new GameEvent(GameEvent.Type.SHOW_QUESTION, round,
                new GameEvent.Payload(question));
        // ***** 3. Show Answers *****
        final GameEvent showAnswersEvent = new GameEvent(GameEvent.Type.SHOW_ANSWERS, round,
                new GameEvent.Payload(question));

        // ***** 4. Start question countdown *****
        final GameEvent answerPeriodStartEvent = new GameEvent(GameEvent.Type
                .ANSWER_PERIOD_START, round);

        //***** 5. Player answered - handled below *****/

        //***** 6. Answer period end *****/
        final GameEvent answerPeriodEndEvent = new GameEvent(GameEvent
                .Type.ANSWER_PERIOD_END, round);

        // ***** 7. Show result of question *****
        final int correctAnswerIndex = correctAnswerIndex(question);
        // If no answer id matches correctAnswerId, this is answers.size(); for 4 answers it is 4.
        final GameEvent showCorrectAnswerEvent =
                new GameEvent(GameEvent.Type.SHOW_CORRECT_ANSWER, round, new GameEvent
                        .Payload(correctAnswerIndex));

        //***** 8. TIMER RAN OUT (Applied when player answers with -1 =timer ran out) *****/
        final GameEvent timerRanOutEvent = new GameEvent(GameEvent.Type.TIMER_RAN_OUT,
                round);

        // ***** 9. Go to next scene *****
        final GameEvent goToNextSceneEvent = new GameEvent(GameEvent.Type.SHOW_NEXT_SCENE,
                round);

        // Emitted instead of SHOW_NEXT_SCENE whenever the answer was wrong or timed out.
        final GameEvent showAnsweredIncorrectEvent = new GameEvent(GameEvent.Type
                .SHOW_ANSWERED_INCORRECT_SCENE, round);


        // ***** Build events *****
        // *** 1. Start Event ***
        final Observable<GameEvent> roundStartedObs = Observable.just(roundStartedEvent);

        // *** 2. Show Question Event ***
        final Observable<GameEvent> showQuestionObs =Observable.just
                (showQuestionEvent).delay(1300L,
                TimeUnit.MILLISECONDS, scheduler);

        // *** 3. Show Answers Event ***
        final Observable<GameEvent> showAnswersObs = Observable.just(showAnswersEvent)
                .delay(1750L, TimeUnit.MILLISECONDS, scheduler);

        // *** 4. Start question countdown ***
        final Observable<GameEvent> answerPeriodStartObs = Observable.just(answerPeriodStartEvent).delay(
                400L, TimeUnit.MILLISECONDS, scheduler);

        // *** 6. Answer period end ***
        final Observable<GameEvent> answerPeriodEndObs = Observable.just(answerPeriodEndEvent);

        // *** 7. Show result of question ***
        final Observable<GameEvent> showCorrectAnswerObs = Observable.just(showCorrectAnswerEvent
        ).delay(1200L, TimeUnit.MILLISECONDS, scheduler);

        // *** 5. Player answered, or did not answer in time ***
        final Observable<GameEvent> playerAnswerObs = Observable.defer(new Func0<Observable<GameEvent>>() {
            @Override
            public Observable<GameEvent> call() {
                // Deferred so first() and the timeout start only when concat reaches this stage,
                // after ANSWER_PERIOD_START.
                log.info("Creating playerAnswers");
                answerPeriodOpen.set(true);
                return playerAnswers.first()
                        .timeout(10000L, TimeUnit.MILLISECONDS, scheduler)
                        .onErrorResumeNext(new Func1<Throwable, Observable<GameEvent>>() {
                            @Override
                            public Observable<GameEvent> call(Throwable throwable) {
                                if (throwable instanceof TimeoutException) {
                                    // A timeout counts as a wrong answer with index -1, which
                                    // gameState stores as latestAnswerIndex.
                                    answerPeriodOpen.set(false);
                                    gameState.addQuestionAnswered(false, round, -1, curveBallIndex);
                                    return didNotAnswerEvent(round);
                                } else {
                                    // Any other error ends the whole round stream and is only
                                    // logged by the subscriber.
                                    return Observable.error(throwable);
                                }
                            }
                        });
            }
        }).cache();

        // *** 8. TIMER RAN OUT (Applied when player answers with -1 = timer ran out) ***
        final Observable<GameEvent> timerRanOutObs =
                playerAnswerObs.flatMap(new Func1<GameEvent, Observable<GameEvent>>() {
                    // playerAnswerObs is cached, so this extra subscription replays the same
                    // answer instead of waiting for another or rerunning the timeout fallback.
                    @Override
                    public Observable<GameEvent> call(GameEvent event) {
                        // -1 is the index only didNotAnswerEvent produces.
                        if(event.payload.answerIndex==-1) return Observable.just(timerRanOutEvent);
                        else return Observable.empty();
                    }
                });

        // *** 9. Go to next scene ***
        final Observable<GameEvent> goToNextSceneObs = playerAnswerObs.map(new Func1<GameEvent, GameEvent>() {
            @Override
            public GameEvent call(GameEvent event) {

                // Timeouts carry correct == false, so they also get the incorrect scene, 1000 ms
                // after SHOW_CORRECT_ANSWER.
                if (!event.payload.correct) {
                    return showAnsweredIncorrectEvent;
                } else {
                    return goToNextSceneEvent;
                }
            }
        }).delay(1000L, TimeUnit.MILLISECONDS, scheduler);

        // ***** Concat all events together and trigger them *****
        this.roundSubscription = Observable.concat(
                roundStartedObs,
                showQuestionObs,
                    showAnswersObs,
                    answerPeriodStartObs,
                    playerAnswerObs,
                    timerRanOutObs,
                    answerPeriodEndObs,
                    showCorrectAnswerObs,
                    goToNextSceneObs)
                .subscribe(trigger, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the round stops here and nothing further is emitted for it.
                        Log.i("SP", "startRound failed", throwable);
                    }
                });
    }

    /**
     * No Answer object and index -1; score is the value already in gameState.
     */
    private Observable<GameEvent> didNotAnswerEvent(int round) {
        return Observable.just(GameEvent.answered(round, game.currentQuestion, null,
                -1, false, playerId, gameState.score));
    }

    public QuestionImageInfo getQuestionImageInfo() {
        return questionImageInfo;
    }

    /**
     * roundSubscription is null when the game ends before any round starts.
     */
    private void safeUnsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * Completing events makes the subject ignore later emissions; unsubscribing also cancels
     * pending delays and the timeout, so no wrong answer is recorded after the game ended.
     */
    protected void gameOver() {
        this.gameOver = true;

        events.onCompleted();

        safeUnsubscribe(roundSubscription);
    }

    public void playerSurrenders() {
        // Emitted before gameOver() so it is the last event subscribers see.
        events.onNext(new GameEvent(GameEvent.Type.ERROR_SURRENDERED, new GameEvent.Payload
                (playerId)));
        gameOver();
    }

    ///////////////////////////////////////////////////////////
    // Helpers
    // /////////////////////////////////////////////////////////
    private boolean isCorrect(Question question, String answerId) {
        // correctAnswerId must be non-null; a null answerId simply compares unequal.
        return question.correctAnswerId.equals(answerId);
    }

    /**
     * Returns the first matching position, or answers.size() when none matches.
     */
    private int answerIndex(String answerId, Question question) {
        int i = 0;
        for (List<Answer> answers = question.answers; i < answers.size(); i++) {
            if (answers.get(i).id.equals(answerId)) {
                break;
            }
        }
        return i;
    }

    private int correctAnswerIndex(Question question) {
        return answerIndex(question.correctAnswerId, question);
    }

    ///////////////////////////////////////////////////////////
    // Getters and setters
    // /////////////////////////////////////////////////////////
    public Observable<GameEvent> getEvents() {
        return events;
    }

    public int getPlayerScore() {
        return gameState.score;
    }
}
