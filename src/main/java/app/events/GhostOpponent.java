/*
 * Plays back an opponent from stored data instead of a live connection. Each question's recorded
 * answer is emitted after a delay equal to its recorded answer time, and a surrender becomes a
 * completion signal once the first unanswered question is reached. Sending, ready and close do
 * nothing, disconnect signals never arrive, and presence is always true.
 */
package app.events;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.AsyncSubject;

public class GhostOpponent implements Communication {

    private static final Logger logger = LoggerFactory.getLogger(GhostOpponent.class);
    /**
     * Recorded answers keyed by question id; may be null, which findAnswer treats as no answers at
     * all.
     */
    private final Map<String, PlayerAnswer> answersByPlayer;
    private final boolean opponentSurrendered;
    private final boolean opponentOffline;

    private final Scheduler scheduler;
    private final AsyncSubject<Object> completion;

    public GhostOpponent(Map<String, PlayerAnswer> answers, boolean didSurrender,
                         boolean opponentOffline, Scheduler scheduler) {
        answersByPlayer = answers;
        opponentSurrendered = didSurrender;
        this.opponentOffline = opponentOffline;
        this.scheduler = scheduler;
        completion = AsyncSubject.create();
    }

    @Override
    public Observable<QuestionAnswered> awaitOpponentAnswer(int round, Question q) {
        PlayerAnswer playerAnswer = findAnswer(q);
        if (playerAnswer != null) {
            QuestionAnswered answer = new QuestionAnswered(playerAnswer.answerId, playerAnswer.answerTime, round, true);
            // answerTime is in seconds: for example, 2.4 becomes 2400 ms, and 0 or less emits at
            // once with no delay.
            long answerTime = Math.round(playerAnswer.answerTime * 1000);
            Observable<QuestionAnswered> result = Observable.just(answer);
            if (answerTime > 0) {
                result = result.delay(answerTime, TimeUnit.MILLISECONDS, scheduler);
            }
            return result;
        }
        if (opponentSurrendered) {
            logger.info("No answer found for round and opponent did surrender");
            // The answer observable never emits, so the round is ended by completion firing 1.5 s
            // later on opponentSignals.
            Observable.just(new Object()).delay(1500, TimeUnit.MILLISECONDS, scheduler).subscribe(completion);
            return Observable.never();
        }
        logger.error("No answer found for round and opponent did not surrender, answer results in an error");
        // Neither an answer nor a surrender exists for this question, so the round fails with
        // MissingAnswerException.
        return Observable.error(new MissingAnswerException());
    }

    private PlayerAnswer findAnswer(Question q) {
        if (answersByPlayer == null) {
            return null;
        }
        return answersByPlayer.get(q.id);
    }


    @Override
    public Observable<Object> opponentSignals() {
        return completion;
    }

    @Override
    public Observable<Object> disconnectSignals() {
        return Observable.never();
    }

    @Override
    public void sendAnswer(QuestionAnswered answer) {
    }

    @Override
    public void sendReady() {
        // noop
    }

    @Override
    public Observable<Boolean> opponentPresence() {
        return Observable.just(Boolean.TRUE);
    }

    @Override
    public boolean isSynchronous() {
        // Synchronous unless constructed as offline.
        return !opponentOffline;
    }

    @Override
    public void close() {
    }

}
