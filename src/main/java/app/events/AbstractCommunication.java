/*
 * Connects to a Pusher channel as the given user and keeps two listeners running until close().
 * Incoming PingRequest events are answered with a PongResponse, and any user leaving the channel
 * sets opponentLeft. disconnectSignals turns the connection tracker's state stream into an error
 * on the first DISCONNECTED. Answers and ready signals go out as channel events, and subclasses
 * supply the opponent-side streams of Communication.
 */
package app.events;

import com.pusher.client.channel.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class AbstractCommunication implements Communication {

    private static final Logger log = LoggerFactory.getLogger(AbstractCommunication.class);
    protected final PusherChannelHandle channel;
    /**
     * Set to true by the member-leave listener; nothing in this class resets it.
     */
    protected boolean opponentLeft;
    private final ConnectionStateTracker connection;
    private Subscription pingSubscription;
    private Subscription memberLeaveSubscription;

    protected AbstractCommunication(PusherChannelFactory channelFactory, String channelName, String userId) {
        // The order is connection first, then channel, then listeners; close() undoes them in
        // reverse.
        this.connection = channelFactory.createConnectionTracker();
        this.connection.connect();
        this.channel = channelFactory.createChannel(channelName, null);
        channel.subscribe(userId);
        listenForPing();
        listenForMemberLeave();
    }

    @Override
    public Observable<Object> disconnectSignals() {
        // Never emits items. Other states are dropped, and the first DISCONNECTED becomes a
        // MatchupCancelledException error, which MatchLogic turns into a network error event.
        return connection.getState()
                .filter(new Func1() {
                    @Override
                    public Object call(Object o1) {
                        return isDisconnected((ConnectionStatus) o1);
                    }

                    public Boolean isDisconnected(ConnectionStatus state) {
                        return ConnectionStatus.DISCONNECTED.equals(state);
                    }
                })
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o1) {
                        return onDisconnected((ConnectionStatus) o1);
                    }

                    public Observable<Object> onDisconnected(ConnectionStatus state) {
                        return Observable.error(new MatchupCancelledException());
                    }
                });
    }

    @Override
    public void sendAnswer(QuestionAnswered answer) {
        channel.trigger(answer);
    }

    /**
     * The constructor calls this, so an override runs before any subclass field is assigned.
     */
    protected void listenForPing() {
        pingSubscription = channel.getEvents().filter(new Func1() {
            @Override
            public Object call(Object o1) {
                return isPing((PusherEvent) o1);
            }

            public Boolean isPing(PusherEvent event) {
                return event instanceof PingRequest;
            }
        }).subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                onPing((PusherEvent) o1);
            }

            public void onPing(PusherEvent ev) {
                channel.trigger(new PongResponse());
            }
        }, new Action1() {
            @Override
            public void call(Object o1) {
                onPingError((Throwable) o1);
            }

            public void onPingError(Throwable exception) {
                // Once the event stream fails, the subscription ends and no more pongs are sent.
                log.info("listenToPing failed");
            }
        });
    }

    private void listenForMemberLeave() {
        // Any user's unsubscribe counts, because the user value is never checked.
        memberLeaveSubscription = channel.getUserUnsubscribed().subscribe(new Action1() {
            @Override
            public void call(Object o1) {
                onMemberLeft((User) o1);
            }

            public void onMemberLeft(User user) {
                opponentLeft = true;
            }
        }, new Action1() {
            @Override
            public void call(Object o1) {
                onLeaveError((Throwable) o1);
            }

            public void onLeaveError(Throwable exception) {
                log.debug("listenToMemberLeaveEvent failed");
            }
        });
    }

    @Override
    public void close() {
        // The listeners stop before the channel is left and the connection is dropped.
        pingSubscription.unsubscribe();
        memberLeaveSubscription.unsubscribe();
        channel.unsubscribe();
        connection.disconnect();
    }

    @Override
    public void sendReady() {
        // The ready signal is sent as a SurrenderRequest event; MatchLogic sends it from both
        // opponentSurrendered and networkError.
        channel.trigger(new SurrenderRequest());
    }

}
