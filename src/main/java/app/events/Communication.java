/*
 * The contract MatchLogic uses to reach the opponent: opponent surrender, answer and presence
 * streams, outgoing answers and ready signals, disconnects, and shutdown.
 */
package app.events;

import rx.Observable;

public interface Communication {

    Observable<Object> opponentSignals();

    Observable<QuestionAnswered> awaitOpponentAnswer(int round, Question question);

    void sendAnswer(QuestionAnswered answered);

    Observable<Boolean> opponentPresence();

    boolean isSynchronous();

    void sendReady();

    Observable<Object> disconnectSignals();

    void close();

}
