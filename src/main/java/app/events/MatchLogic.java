/*
 * Drives one quiz match for the local player against an opponent reached through a Communication,
 * and exposes it all as one MatchEvent stream from matchEvents(). Rounds run strictly one after
 * another, and each round is a fixed chain of timed events. In that chain the player's answer
 * (pushed in by submitAnswer), the opponent's answer and a ten-second timer race. Surrender and
 * disconnect outcomes reach two replay subjects, fed by the constructor or by opponentSurrendered
 * and networkError, and the first outcome ends the rounds. When the merged stream is torn down,
 * the constructor's subscriptions are cleared and the communication is closed.
 */
package app.events;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.solvotec.logic.game.GameSession;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs one match as a single stream of MatchEvent. Rounds play one after another, and the stream
 * ends early on the first surrender or network error.
 */
public class MatchLogic implements GameSession {

    /**
     * Shared by every instance, and SubmittingChallengeCommunication reads it for its list
     * capacity. Each constructor overwrites it with its own question count, and allRounds reads it
     * when matchEvents() is called.
     */
    public static int questionCount = 7;
    private static final Logger log = LoggerFactory.getLogger(MatchLogic.class);

    private final Topic room;
    private final BasePlayer player;
    private final GameState matchData;
    private final PlayerPayload matchStore;
    private final OpponentPayload rules;
    private final OpponentInfo opponent;
    private final Communication communication;
    private final Scheduler scheduler;
    private final GameStartType listener;
    /**
     * Replay subjects keep an outcome sent before matchEvents() subscribes, so matchResult still
     * sees an early surrender or disconnect.
     */
    private final ReplaySubject<MatchEvent> opponentOutcomes;
    private final ReplaySubject<MatchEvent> errorOutcomes;
    /**
     * A publish subject drops an answer submitted while no round is listening. Each round takes
     * only the first answer submitted after its answer window starts.
     */
    private final PublishSubject<PlayerAnswer> playerAnswers;
    private final CompositeSubscription subscriptions;

    public MatchLogic(
            Topic room,
            BasePlayer player,
            GameState matchData,
            PlayerPayload matchStore,
            OpponentPayload rules,
            OpponentInfo opponent,
            Communication communication,
            Scheduler scheduler,
            GameStartType listener) {
        log.info("Creating match logic!");
        this.room = room;
        this.player = player;
        this.matchData = matchData;
        this.matchStore = matchStore;
        this.rules = rules;
        this.opponent = opponent;
        this.communication = communication;
        this.scheduler = scheduler;
        this.listener = listener;
        // Set here so that allRounds plays exactly one round per question.
        questionCount = matchData.questions.size();
        opponentOutcomes = ReplaySubject.create();
        errorOutcomes = ReplaySubject.create();
        playerAnswers = PublishSubject.create();
        // Any item on opponentSignals, whatever its value, becomes a surrender event carrying the
        // opponent's id.
        Subscription opponentSubscription = communication.opponentSignals().map(new Func1() {
            @Override
            public Object call(Object o1) {
                return toSurrenderEvent(o1);
            }

            public MatchEvent toSurrenderEvent(Object surrender) {
                log.info("Opponent surrendered");
                return MatchEvent.surrendered(getOpponent().id);
            }
        }).subscribe(opponentOutcomes);
        // Items are discarded. A failure of disconnectSignals becomes one networkError event,
        // after which errorOutcomes completes.
        Subscription errorSubscription = communication.disconnectSignals().ignoreElements().cast(MatchEvent.class).onErrorReturn(new Func1() {
            @Override
            public Object call(Object o1) {
                return toNetworkError((Throwable) o1);
            }

            public MatchEvent toNetworkError(Throwable exception) {
                log.warn("Error signal produced an error. Triggering network error", exception);
                return MatchEvent.networkError();
            }
        }).subscribe(errorOutcomes);
        // Kept so that matchEvents can clear both subscriptions when the match ends.
        subscriptions = new CompositeSubscription(opponentSubscription, errorSubscription);
        log.info("Match logic created with communication={}, opponentType={}",
                communication.getClass().getSimpleName(), opponent.type);
    }

    public Observable<MatchEvent> matchEvents() {
        // Any error inside a round, such as the opponent timeout, is replaced by one networkError
        // event that ends the rounds. share() lets both merge branches and rounds.last() use a
        // single run of the rounds instead of each starting its own.
        Observable<MatchEvent> rounds = allRounds().onErrorReturn(new Func1() {
            @Override
            public Object call(Object o1) {
                return toNetworkError((Throwable) o1);
            }

            public MatchEvent toNetworkError(Throwable exception) {
                log.warn("Error observed in game. Triggering network error", exception);
                return MatchEvent.networkError();
            }
        }).share();
        Observable<MatchEvent> outcome = matchResult();
        // The rounds stop as soon as a surrender or disconnect outcome arrives, and the outcome
        // branch stops once the rounds complete, so a late outcome is not reported after a
        // finished match. For example, if the opponent surrenders during round 3, the rest of
        // round 3 and rounds 4 to 7 are cut off and only the surrender event follows.
        Observable events = Observable.merge(rounds.takeUntil(outcome), outcome.takeUntil(rounds.last())).lift(new UnsubscribeOperator(new Action0() {
            @Override
            public void call() {
                log.info("Match over. Clearing up subscriptions");
                subscriptions.clear();
                communication.close();
            }
        }));
        return events != null ? events : Observable.empty();
    }

    protected Observable<MatchEvent> matchResult() {
        // amb follows whichever subject emits first and ignores the other. first() keeps one
        // event, and cache() lets matchEvents use it both as the stop trigger and as an emitted
        // event.
        return Observable.amb(opponentOutcomes, errorOutcomes).first().cache();
    }

    private Observable<MatchEvent> allRounds() {
        // Each round is deferred, so playRound runs only when the previous round completes. This
        // lets getQuestion see any reordering that delayNextQuestion made during earlier rounds.
        return Observable.range(1, questionCount).concatMap(new Func1() {
            @Override
            public Object call(Object o1) {
                return roundObservable((Integer) o1);
            }

            public Observable<? extends MatchEvent> roundObservable(final Integer round) {
                return Observable.defer(new Func0() {
                    @Override
                    public Object call() {
                        return startRound();
                    }

                    public Observable<MatchEvent> startRound() {
                        return playRound(round);
                    }
                });
            }
        });
    }

    private Observable<MatchEvent> playRound(final int round) {
        log.info("======= Start round {} =======", round);
        final Question question = getQuestion(round);
        // readTime is in seconds; for example, 2.5 gives 2500 ms before the answers are shown.
        long readTimeMillis = (long) (question.readTime * 1000D);
        // These flags let the later deferred steps check whether each side answered during the
        // answer window.
        final AtomicBoolean playerAnswered = new AtomicBoolean(false);
        final AtomicBoolean opponentAnswered = new AtomicBoolean(false);
        Observable<MatchEvent> answerEvents = awaitPlayerAnswer(round, question, playerAnswered);
        Observable opponentAnswer = opponentAnswerOnce(round, question, opponentAnswered);
        // Emits only after both the player's and the opponent's answer streams complete, which
        // ends the ten-second window early. If the opponent stream completes empty, the first
        // player answer is enough.
        Observable lastAnswer = Observable.merge(answerEvents, opponentAnswer).last();
        // Deferred, so the flag is read only when concat reaches this step. An opponent who has
        // not answered gets ten more seconds on the cached answer stream, and after that a timeout
        // error ends the rounds with a network error.
        Observable<MatchEvent> opponentTimeout = Observable.defer(new Func0() {
            @Override
            public Object call() {
                return waitForOpponent();
            }

            public Observable<MatchEvent> waitForOpponent() {
                if (opponentAnswered.get()) {
                    return Observable.empty();
                }
                log.info("Opponent has not answered yet, waiting for an answer.");
                return opponentAnswer;
            }
        }).timeout(10000L, TimeUnit.MILLISECONDS, scheduler)
                .doOnError(new Action1() {
                    @Override
                    public void call(Object o1) {
                        logTimeout((Throwable) o1);
                    }

                    public void logTimeout(Throwable exception) {
                        log.warn("Never received opponent answer. Error has been triggered");
                    }
                });
        // Each takeUntil below subscribes to this cold stream separately, so each one runs its own
        // ten-second timer from the start of the answer window.
        Observable<MatchEvent> answerPeriodEnd = finishRound(round).delay(10000L, TimeUnit.MILLISECONDS, scheduler);
        // concat subscribes to these steps one at a time, so each delay counts from the end of the
        // previous step. The order is: round start, question after 2 s, answers after the read
        // time, answer window after 0.4 s, up to 10 s of answering, then the pending checks, the
        // correct answer after 1.5 s, and a final 1.5 s pause.
        Observable[] roundEvents = new Observable[]{
                roundTimeout(round),
                questionShown(round, question).delay(2000L, TimeUnit.MILLISECONDS, scheduler),
                answersShown(round, question).delay(readTimeMillis, TimeUnit.MILLISECONDS, scheduler),
                roundStart(round).delay(400L, TimeUnit.MILLISECONDS, scheduler),
                Observable.merge(answerEvents.takeUntil(answerPeriodEnd),
                        opponentAnswer.takeUntil(answerPeriodEnd),
                        answerPeriodEnd.takeUntil(lastAnswer)).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        log.info("Answer period end");
                    }
                }),
                roundEnd(round),
                noAnswerIfPending(round, question, playerAnswered),
                checkOpponentPresence(opponentAnswered),
                opponentTimeout,
                correctAnswerEvent(round, question).delay(1500L, TimeUnit.MILLISECONDS, scheduler),
                Observable.empty().delaySubscription(1500L, TimeUnit.MILLISECONDS, scheduler).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        log.info("Finish up round delay completed");
                    }
                })
        };
        return Observable.concat(Observable.from(Arrays.asList((Observable<MatchEvent>[]) roundEvents))).doOnCompleted(new Action0() {
            @Override
            public void call() {
                log.info("======== End round {} ========", round);
            }
        });
    }

    private Observable<MatchEvent> opponentAnswerOnce(
            final int round,
            final Question question,
            final AtomicBoolean opponentAnswered) {
        // cache subscribes to the communication's answer stream once, so the answer window,
        // lastAnswer and opponentTimeout all see the same answer. doOnNext sits after cache, so
        // the flag is set again on every replay, which changes nothing.
        return Observable.defer(new Func0() {
            @Override
            public Object call() {
                return awaitAnswer();
            }

            public Observable<MatchEvent> awaitAnswer() {
                return awaitOpponentAnswer(round, question);
            }
        }).cache().doOnNext(new Action1() {
            @Override
            public void call(Object o1) {
                markAnswered((MatchEvent) o1);
            }

            public void markAnswered(MatchEvent event) {
                opponentAnswered.set(true);
            }
        });
    }

    protected Observable<MatchEvent> awaitPlayerAnswer(final int round, final Question question,
            final AtomicBoolean playerAnswered) {
        // first() takes one answer and completes. The answer is scored against the current
        // question and sent to the opponent before it is emitted. share() gives the answer window
        // and lastAnswer one subscription, so they see the same answer.
        return playerAnswers
                .first()
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o1) {
                        markAnswered((PlayerAnswer) o1);
                    }

                    public void markAnswered(PlayerAnswer answer) {
                        playerAnswered.set(true);
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object o1) {
                        return toPlayerEvent((PlayerAnswer) o1);
                    }

                    public MatchEvent toPlayerEvent(PlayerAnswer answer) {
                        return MatchEvent.playerAnswered(
                                round,
                                question,
                                answer,
                                isCorrectAnswer(round, answer.answerId),
                                getPlayerId());
                    }
                })
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o1) {
                        sendPlayerAnswer((MatchEvent) o1);
                    }

                    public void sendPlayerAnswer(MatchEvent event) {
                        log.info("Sending player answer for round {}", event.index);
                        communication.sendAnswer(new QuestionAnswered(
                                event.details.answer.answerId,
                                event.details.answer.answerTime,
                                event.index,
                                true));
                    }
                }).share();
    }

    private Observable<MatchEvent> awaitOpponentAnswer(final int round, final Question question) {
        return communication.awaitOpponentAnswer(round, question)
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o1) {
                        checkReady((QuestionAnswered) o1);
                    }

                    public void checkReady(QuestionAnswered answer) {
                        // Only an explicit false triggers the reordering; null or true leaves the
                        // question order alone.
                        if (answer.readyForNextRound != null && !answer.readyForNextRound) {
                            delayNextQuestion(round);
                        }
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object o1) {
                        return toOpponentEvent((QuestionAnswered) o1);
                    }

                    public MatchEvent toOpponentEvent(QuestionAnswered answer) {
                        return MatchEvent.opponentAnswered(
                                round,
                                question,
                                new PlayerAnswer(answer.answerId, answer.answerTime),
                                isCorrectAnswer(round, answer.answerId),
                                getOpponent().id);
                    }
                });
    }

    // Moves the next "text" question up to the upcoming position so the opponent gets more time.
    private void delayNextQuestion(int round) {
        log.info("Opponent is not ready. Delaying next question");
        // round is 1-based, so list index round holds the next question. Example: in round 2, if
        // the first text question is at index 4, it moves to index 2 and the questions at 2 and 3
        // shift to 3 and 4. If no text question is found, the order is kept.
        for (int index = round; index < matchData.questions.size(); index++) {
            if ("text".equals(matchData.questions.get(index).type)) {
                log.info("Moved question at {} to {}", index, round);
                // Because index is at least round, removing first does not shift the insert
                // position.
                Question question = matchData.questions.remove(index);
                matchData.questions.add(round, question);
                return;
            }
        }
    }

    private int indexOfAnswer(String answerId, Question question) {
        int index = 0;
        // Returns answers.size() when no id matches. For ids [a, b, c], b gives 1 and an unknown
        // id gives 3.
        for (List<QuizAnswer> answers = question.answers;
                index < answers.size() && !answers.get(index).id.equals(answerId);
                index++);
        return index;
    }

    private int correctAnswerIndex(Question question) {
        return indexOfAnswer(question.correctAnswerId, question);
    }

    protected Question getQuestion(int round) {
        // Rounds are numbered from 1, and the list from 0.
        return matchData.questions.get(round - 1);
    }

    private boolean isCorrectAnswer(int round, String answerId) {
        // Compares ids, so a null or unknown answer id counts as wrong.
        return getQuestion(round).correctAnswerId.equals(answerId);
    }

    protected Observable<MatchEvent> roundTimeout(final int round) {
        // Every round announces the same 10000 ms, matching the answer window in playRound.
        int count = questionCount;
        // The flag is set only for the last round of a standard seven-question match.
        return Observable.just(MatchEvent.roundStarted(round, 10000L, round == count && count == 7));
    }

    protected Observable<MatchEvent> questionShown(int round, Question question) {
        return Observable.just(MatchEvent.showQuestion(round, question));
    }

    protected Observable<MatchEvent> answersShown(int round, Question question) {
        return Observable.just(MatchEvent.showAnswers(round, question));
    }

    private Observable<MatchEvent> roundStart(int round) {
        return Observable.just(MatchEvent.answerPeriodStart(round));
    }

    private Observable<MatchEvent> roundEnd(int round) {
        return Observable.just(MatchEvent.answerPeriodEnd(round));
    }

    protected Observable<MatchEvent> noAnswerIfPending(final int round, final Question question,
            final AtomicBoolean playerAnswered) {
        // Deferred, so the flag is read after the answer window ends. If the player never
        // answered, a no-answer is sent to the opponent and recorded as a wrong player answer.
        return Observable.defer(new Func0() {
            @Override
            public Object call() {
                return noAnswerWhenPending();
            }

            public Observable<MatchEvent> noAnswerWhenPending() {
                if (playerAnswered.get()) {
                    return Observable.empty();
                }
                return noAnswerEvent(round, question);
            }
        });
    }

    protected Observable<MatchEvent> finishRound(int round) {
        return Observable.just(MatchEvent.timerRanOut(round));
    }

    private Observable<MatchEvent> checkOpponentPresence(final AtomicBoolean opponentAnswered) {
        // Adds no events. If the opponent has not answered, it holds the round until
        // opponentPresence completes, and an error from that stream fails the round.
        return Observable.defer(new Func0() {
            @Override
            public Object call() {
                return checkPresence();
            }

            public Observable<MatchEvent> checkPresence() {
                log.info("Checking if opponent is still here");
                if (opponentAnswered.get()) {
                    log.info("Opponent already answered");
                    return Observable.empty();
                }
                return communication.opponentPresence().flatMap(new Func1() {
                    @Override
                    public Object call(Object o1) {
                        return onPresence((Boolean) o1);
                    }

                    public Observable<MatchEvent> onPresence(Boolean present) {
                        log.debug("Opponent is still here");
                        return Observable.empty();
                    }
                });
            }
        });
    }

    private Observable<MatchEvent> correctAnswerEvent(int round, Question question) {
        // The correct answer is reported by position; if its id is missing from the list, the
        // position equals the answer count.
        return Observable.just(MatchEvent.showCorrectAnswer(round, correctAnswerIndex(question)));
    }

    private Observable<MatchEvent> noAnswerEvent(final int round, final Question question) {
        // The round number in the event comes from the QuestionAnswered built here.
        return Observable.just(QuestionAnswered.noAnswer(round))
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o1) {
                        sendNoAnswer((QuestionAnswered) o1);
                    }

                    public void sendNoAnswer(QuestionAnswered answered) {
                        log.info("Player did not answer. Sending no answer");
                        communication.sendAnswer(answered);
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object o1) {
                        return toNoAnswerEvent((QuestionAnswered) o1);
                    }

                    public MatchEvent toNoAnswerEvent(QuestionAnswered answer) {
                        log.info("Creating no answer MatchEvent");
                        return MatchEvent.playerAnswered(
                                answer.round,
                                question,
                                PlayerAnswer.noAnswer(),
                                false,
                                getPlayerId());
                    }
                });
    }

    public void submitAnswer(String answerId, double time) {
        // Reaches only a round whose answer window is currently open; see playerAnswers.
        playerAnswers.onNext(new PlayerAnswer(answerId, time));
    }

    public void opponentSurrendered() {
        // Sends the ready signal, then records a surrender carrying the player's id and completes
        // opponentOutcomes. If this is the first outcome, matchResult ends the rounds.
        communication.sendReady();
        opponentOutcomes.onNext(MatchEvent.surrendered(getPlayerId()));
        opponentOutcomes.onCompleted();
    }

    public void networkError() {
        // Works like opponentSurrendered but on errorOutcomes, which also receives the
        // constructor's disconnect mapping.
        communication.sendReady();
        errorOutcomes.onNext(MatchEvent.networkError());
        errorOutcomes.onCompleted();
    }

    public Topic getRoom() {
        return room;
    }

    public GameState getMatchData() {
        return matchData;
    }

    public String getMatchId() {
        return matchData.id;
    }

    public boolean isConnected() {
        // Reports the communication's isSynchronous value.
        return communication.isSynchronous();
    }

    public BasePlayer getPlayer() {
        return player;
    }

    public String getPlayerId() {
        return player.id;
    }

    public BasePlayer getOpponent() {
        return opponent.player;
    }

    public PlayerPayload getMatchStore() {
        return matchStore;
    }

    public OpponentInfo getOpponentType() {
        return opponent;
    }

    public int getPlayerLevel() {
        // Reads the level that the match data recorded for this player before the match.
        return matchData.getPlayerLevelBeforeMatch(getPlayerId());
    }

    public int getOpponentLevel() {
        return opponent.getLevel();
    }

    public FinishedMatchSummary buildMatchSummary() {
        // The opponent name is null when no opponent player is set, and the last argument flags a
        // ghost opponent.
        return new FinishedMatchSummary(
                getPlayerId(),
                matchData.channelName,
                getOpponent().id,
                opponent.player != null ? opponent.player.name : null,
                getRoom().slug,
                getRoom().name,
                matchData.sessionId,
                opponent.type.equals(OpponentType.GHOST));
    }

    @Override
    public GameMode getMode() {
        // The checks run in order. Ghost opponents come first, then a non-synchronous link is real
        // time, and only then does the concrete communication class decide.
        // SubmittingChallengeCommunication always reports synchronous, so it reaches the third
        // check.
        if (opponent.getType() == OpponentType.GHOST) {
            return GameMode.GHOST;
        }
        if (!communication.isSynchronous()) {
            return GameMode.REAL_TIME;
        }
        if (communication instanceof SubmittingChallengeCommunication) {
            return GameMode.SUBMITTING_CHALLENGE;
        }
        if (communication instanceof PusherOpponent && communication.isSynchronous()) {
            return GameMode.COMPLETING_CHALLENGE_SEMI_ASYNC;
        }
        return GameMode.COMPLETING_CHALLENGE_FULL_ASYNC;
    }

    @Override
    public GameStartType getStartType() {
        return listener;
    }

    public Tournament getTournament() {
        return matchData.tournament;
    }

    public Long getFiftyFiftyIncrement() {
        // Returns null when consumableConfigurations or its fiftyFifty entry is missing, otherwise
        // the stored value, which may itself be null. The other consumable getters below follow
        // the same pattern.
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData.consumableConfigurations.fiftyFifty
                .incrementValue != null ? matchData.consumableConfigurations
                .fiftyFifty.incrementValue : null;
    }

    public Long getFiftyFiftyLimit() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData.consumableConfigurations.fiftyFifty
                .limitPerGame != null ? matchData.consumableConfigurations
                .fiftyFifty.limitPerGame : null;
    }

    public Long getFiftyFiftyStartPrice() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData
                .consumableConfigurations.fiftyFifty.startPricePoint != null
                ? matchData.consumableConfigurations.fiftyFifty
                .startPricePoint : null;
    }

    public Boolean isFiftyFiftyOnlyForOldWildcard() {
        // Missing settings or a null flag read as false.
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData
                .consumableConfigurations.fiftyFifty.onlyForOldWildCard != null
                ? matchData.consumableConfigurations.fiftyFifty
                .onlyForOldWildCard.booleanValue() : false;
    }

    public Long getFiftyFiftyIncrementValue() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) &&
                matchData.consumableConfigurations.fiftyFifty
                        .incrementValue != null ? matchData.consumableConfigurations
                .fiftyFifty.incrementValue : null;
    }

    public Long getFiftyFiftyLimitValue() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData
                .consumableConfigurations.fiftyFifty.limitPerGame != null ? matchData
                .consumableConfigurations.fiftyFifty.limitPerGame
                : null;
    }

    public Long getFiftyFiftyStartPriceValue() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData
                .consumableConfigurations.fiftyFifty.startPricePoint != null
                ? matchData.consumableConfigurations.fiftyFifty
                .startPricePoint : null;
    }

    public Boolean isFiftyFiftyOnlyForOldWildcardFlag() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.fiftyFifty
                != null) && matchData
                .consumableConfigurations.fiftyFifty.onlyForOldWildCard != null
                ? matchData.consumableConfigurations.fiftyFifty
                .onlyForOldWildCard.booleanValue() : false;
    }

    public Long getRightAnswerIncrement() {
        // Uses the same null handling as the fifty-fifty getters, but reads the rightAnswer entry.
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.rightAnswer
                != null) && matchData.consumableConfigurations.rightAnswer
                .incrementValue != null ? matchData.consumableConfigurations
                .rightAnswer.incrementValue : null;
    }

    public Long getRightAnswerLimit() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.rightAnswer
                != null) && matchData.consumableConfigurations.rightAnswer
                .limitPerGame != null ? matchData.consumableConfigurations
                .rightAnswer.limitPerGame : null;
    }

    public Long getRightAnswerStartPrice() {
        return (matchData.consumableConfigurations != null && matchData.consumableConfigurations.rightAnswer
                != null) && matchData.consumableConfigurations.rightAnswer
                .startPricePoint != null ? matchData.consumableConfigurations
                .rightAnswer.startPricePoint : null;
    }


}
