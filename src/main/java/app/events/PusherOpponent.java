/*
 * Live opponent that collects the other player's answers from game channel events. Two event
 * streams feed one handler: the class's own channel and an extra stream passed in by the caller. A
 * QuestionAnswered event is appended to the answer list, a ReadyRequest carrying answers adds them
 * in bulk and marks the opponent synchronous, and a SurrenderRequest completes the opponentSignals
 * subject. awaitOpponentAnswer first looks in that list by round; otherwise it waits for the
 * matching event and delays it by the opponent's answer time minus the time already spent waiting.
 */
package app.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Timestamped;
import rx.subjects.AsyncSubject;

public class PusherOpponent extends AbstractCommunication {

    private static final Logger logger = LoggerFactory.getLogger(PusherOpponent.class);

    /**
     * Holds no state, so one static instance serves every opponent.
     */
    private static Func1<PusherEvent, Boolean> answerEventFilter = new Func1<PusherEvent, Boolean>() {

        @Override
        public Boolean call(PusherEvent event) {
            return event instanceof QuestionAnswered;
        }
    };

    /**
     * getAnswer reads round n at index n-1, so it relies on answers arriving in round order.
     */
    private final List<QuestionAnswered> answers;
    private final Scheduler scheduler;
    private final AsyncSubject<Object> completion;

    /**
     * Set by the first ReadyRequest that carries answers; isSynchronous returns it.
     */
    private boolean answersReceived = false;

    public PusherOpponent(PusherChannelFactory channelProvider, String persInstanceId,
                   String channelName, Scheduler scheduler, Observable<PusherEvent> eventStream) {
        super(channelProvider, persInstanceId, channelName);
        this.scheduler = scheduler;
        answers = new ArrayList<>();
        completion = AsyncSubject.create();

        // eventHandler is already set here, because field initializers run before the constructor
        // body.
        bindToEvents();
        // A second source for the same handler: SendChallengeMatchup passes an empty stream, and
        // AcceptChallengeMatchup passes gameChannel's events.
        eventStream.subscribe(eventHandler, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.debug("subscribing to Pusher events failed", throwable);
            }
        });
    }

    private final Action1<PusherEvent> eventHandler = new Action1<PusherEvent>() {
        @Override
        public void call(PusherEvent event) {
            if (event instanceof QuestionAnswered) {
                answers.add((QuestionAnswered) event);
            } else if (event instanceof SurrenderRequest) {
                // AsyncSubject keeps the last value, so late subscribers to opponentSignals still
                // receive the surrender.
                completion.onNext(new Object());
                completion.onCompleted();
            } else if (event instanceof ReadyRequest) {
                ReadyRequest ready = (ReadyRequest) event;
                if (ready.answers != null) {
                    answersReceived = true;
                    answers.addAll(ready.answers);
                }
            }
        }
    };

    private void bindToEvents() {
        channel.getEvents()
                .subscribe(eventHandler, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.debug("bindToEvents failed", throwable);
                    }
                });
    }

    @Override
    public Observable<QuestionAnswered> awaitOpponentAnswer(final int round, Question q) {
        QuestionAnswered answer = getAnswer(round);
        if (answer != null) {
            // The answer is already known, so its full answer time is replayed; for example, an
            // answerTime of 3.2 delays 3200 ms.
            long answerTime = Math.round(answer.answerTime * 1000);
            return Observable.just(answer).delay(answerTime, TimeUnit.MILLISECONDS, scheduler);
        }

        // Start of the wait on the scheduler clock, subtracted later from the answer delay.
        final long startTime = scheduler.now();
        return channel.getEvents()
                .filter(answerEventFilter)
                .cast(QuestionAnswered.class)
                .filter(new MatchingRoundFilter(round))
                .timestamp(scheduler)
                .first()
                .flatMap(new Func1<Timestamped<QuestionAnswered>, Observable<QuestionAnswered>>() {
                    @Override
                    public Observable<QuestionAnswered> call(Timestamped<QuestionAnswered> t) {
                        QuestionAnswered answer = t.getValue();
                        long answerTime = Math.round(answer.answerTime * 1000);
                        long eventLatency = t.getTimestampMillis() - startTime;
                        return delayAnswer(answer, answerTime, eventLatency);
                    }
                });
    }

    private Observable<QuestionAnswered> delayAnswer(QuestionAnswered answer, long answerTime, long eventLatency) {
        // only wait for the part of the answer time that has not already passed
        long adjustedTime = answerTime - eventLatency;
        // For example, an answer time of 5000 ms that arrives after 1200 ms of waiting leaves 3800
        // ms; an event later than its answer time is emitted at once.
        if (adjustedTime > 0) {
            return Observable.just(answer).delay(adjustedTime, TimeUnit.MILLISECONDS, scheduler);
        }
        return Observable.just(answer);
    }

    protected QuestionAnswered getAnswer(int round) {
        // Rounds count from 1: round 1 reads index 0, and a round beyond the list returns null.
        int index = round - 1;
        if (answers.size() > index) {
            return answers.get(index);
        }
        return null;
    }

    @Override
    public Observable<Boolean> opponentPresence() {
        // Once answers for all MatchLogic.questionCount questions are in, presence stays true even
        // if opponentLeft is set.
        if (answers.size() == MatchLogic.questionCount) {
            return Observable.just(Boolean.TRUE);
        }
        // Otherwise an opponent who left becomes an OpponentUnavailableException error.
        if (opponentLeft) {
            return Observable.error(new OpponentUnavailableException());
        }
        return Observable.just(Boolean.TRUE);
    }

    @Override
    public Observable<Object> opponentSignals() {
        return completion;
    }

    @Override
    public boolean isSynchronous() {
        return answersReceived;
    }


    private static class MatchingRoundFilter implements Func1<QuestionAnswered, Boolean> {
        private final int round;

        public MatchingRoundFilter(int i) {
            round = i;
        }

        @Override
        public Boolean call(QuestionAnswered event) {
            return round == event.round.intValue();
        }
    }
}
