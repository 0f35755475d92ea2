/*
 * Communication with no live opponent: no opponent answers, surrenders or presence updates ever
 * arrive, so each MatchLogic round runs on the player's answers and the timers alone. Every sent
 * answer is also kept in order. The whole list is pushed as a ReadyRequest whenever the channel
 * reports a user subscribing.
 */
package app.events;

import com.pusher.client.channel.User;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;

public class SubmittingChallengeCommunication extends AbstractCommunication {

    private static final Logger log = LoggerFactory.getLogger(SubmittingChallengeCommunication.class);
    private final List<QuestionAnswered> answers;

    public SubmittingChallengeCommunication(PusherChannelFactory channelFactory, String channelName, String userId) {
        super(channelFactory, channelName, userId);
        // The capacity comes from MatchLogic's shared count as it stands when this object is
        // built.
        answers = new ArrayList<>(MatchLogic.questionCount);
        subscribeToOpponentLeave();
    }

    @Override
    public void sendAnswer(QuestionAnswered answered) {
        super.sendAnswer(answered);
        // Recorded after sending, so the list holds every answer in the order it went out.
        answers.add(answered);
    }

    private void subscribeToOpponentLeave() {
        channel.getUserSubscribed().subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                onOpponentLeave((User) o1);
            }

            public void onOpponentLeave(User user) {
                channel.trigger(new ReadyRequest(answers));
            }
        }, new Action1() {
            @Override
            public void call(Object o1) {
                onLeaveError((Throwable) o1);
            }

            public void onLeaveError(Throwable exception) {
                log.error("No answer found for round and opponent did surrender", exception);
            }
        });
    }

    @Override
    public Observable<QuestionAnswered> awaitOpponentAnswer(int round, Question question) {
        // Completes at once, so MatchLogic's lastAnswer waits only for the player's answer.
        return Observable.empty();
    }

    @Override
    public Observable<Object> opponentSignals() {
        return Observable.never();
    }

    @Override
    public Observable<Boolean> opponentPresence() {
        return Observable.empty();
    }

    @Override
    public boolean isSynchronous() {
        return true;
    }
}
