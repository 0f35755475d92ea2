/*
 * Rematch over a live match channel. The constructor connects a tracker, joins the channel and
 * starts two listeners. One marks the opponent as gone on the first user to leave. The other
 * records an early acceptance from the opponent's first request or response and emits the summary
 * on acceptedSubject. awaitOutcome is the local player's request. It stops the early listener,
 * completes acceptedSubject and sends RematchRequest. It then either returns REAL_TIME at once or
 * races the opponent leaving, a disconnect and a fresh response. dispose releases both
 * subscriptions, the channel and the connection.
 */
package app.events;

import com.pusher.client.channel.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class RealTimeRematch implements Rematch {

    private static final Logger log = LoggerFactory.getLogger(PusherOpponent.class);

    private final FinishedMatchSummary request;
    /**
     * Emits the summary when the opponent accepts or requests first; awaitOutcome completes it.
     */
    private final BehaviorSubject<FinishedMatchSummary> acceptedSubject;
    private final BehaviorSubject<Boolean> awaitingOpponent;
    /**
     * Starts at false, so subscribers see "not left" until the leave listener fires.
     */
    private final BehaviorSubject<Boolean> opponentLeft;

    /**
     * Cleared only when the opponent leaves. While false, awaitOutcome returns NONE and decline
     * sends nothing.
     */
    private boolean waitingForOpponent;
    /**
     * Set by the early response listener; it lets awaitOutcome return REAL_TIME without waiting.
     */
    private boolean opponentAccepted;

    private ConnectionStateTracker connection;
    private PusherChannelHandle channel;
    private Subscription userLeftSubscription;
    private Subscription opponentResponseSubscription;

    public RealTimeRematch(PusherChannelFactory pusherFactory, FinishedMatchSummary request) {

        this.request = request;

        acceptedSubject = BehaviorSubject.create();
        awaitingOpponent = BehaviorSubject.create(true);
        opponentLeft = BehaviorSubject.create(false);

        waitingForOpponent = true;
        opponentAccepted = false;

        connection = pusherFactory.createConnectionTracker();
        connection.connect();

        channel = pusherFactory.createChannel(request.matchId, null);

        channel.subscribe(request.channelName);

        // Both listeners are attached in the constructor, so a departure or a response that
        // arrives before awaitOutcome is still recorded.
        subscribeToOpponentLeft();

        subscribeToResponses();
    }

    @Override
    public void dispose() {
        // unsubscribeQuietly skips null and already-ended subscriptions, so dispose also works
        // after awaitOutcome or onOutcome have already unsubscribed.
        unsubscribeQuietly(opponentResponseSubscription);
        unsubscribeQuietly(userLeftSubscription);

        channel.unsubscribe();
        connection.disconnect();
    }

    @Override
    public Observable<RematchOutcome> awaitOutcome() {
        if (waitingForOpponent) {

            // Stopping the early listener first leaves the race below as the only consumer of the
            // next response. Completing acceptedSubject ends the observeRequest streams.
            opponentResponseSubscription.unsubscribe();
            acceptedSubject.onCompleted();

            channel.trigger(new RematchRequest());

            // Example: the opponent sent RematchResponse(true) earlier, so the listener set
            // opponentAccepted, and REAL_TIME is returned with no race.
            if (opponentAccepted) {
                // no need to observe
                return Observable.just(RematchOutcome.REAL_TIME);
            }

            // The race emits NONE if the opponent leaves or the connection drops, and otherwise
            // whatever the opponent's response decides.
            return outcomeStream().doOnNext(new Action1<RematchOutcome>() {
                @Override
                public void call(RematchOutcome outcome) {
                    onOutcome(outcome);
                }

                public void onOutcome(RematchOutcome outcome) {
                    // On a NONE outcome the leave listener is dropped if it is still active.
                    if (outcome == RematchOutcome.NONE && !userLeftSubscription.isUnsubscribed()) {
                        // cleanup
                        userLeftSubscription.unsubscribe();
                    }
                }
            });
        }

        return Observable.just(RematchOutcome.NONE);
    }

    @Override
    public void decline() {
        // A refusal is sent only while the opponent is still present.
        if (waitingForOpponent) {
            channel.trigger(new RematchResponse(false));
        }
    }

    @Override
    public FinishedMatchSummary getRequest() {
        return request;
    }

    protected void subscribeToResponses() {

        // responseOutcomes takes just the first request or response, so this listener acts at most
        // once. Errors are only logged.
        opponentResponseSubscription = responseOutcomes().subscribe(new Action1<RematchOutcome>() {
            @Override
            public void call(RematchOutcome response) {
                onResponseOutcome(response);
            }

            public void onResponseOutcome(RematchOutcome outcome) {
                if (outcome == RematchOutcome.REAL_TIME) {
                    opponentAccepted = true;
                    acceptedSubject.onNext(request);
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                onResponseError(throwable);
            }

            public void onResponseError(Throwable e) {
                log.debug("waitForOpponentToRespond failed");
            }
        });
    }

    protected void subscribeToOpponentLeft() {
        // subscribe when opponent leaves
        userLeftSubscription = channel.getUserUnsubscribed().first().subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                onOpponentLeft(user);
            }

            public void onOpponentLeft(User user) {
                waitingForOpponent = false;
                opponentLeft.onNext(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onOpponentLeftError(throwable);
            }

            public void onOpponentLeftError(Throwable e) {
                log.info("userLeftSubscription failed");
            }
        });

    }

    private Observable<RematchOutcome> outcomeStream() {
        // amb mirrors whichever source emits first and unsubscribes the other two.
        return Observable.amb(userLeftOutcome(), disconnectOutcome(), responseOutcomes());
    }

    private Observable<RematchOutcome> disconnectOutcome() {

        // Every DISCONNECTED state maps to NONE; all other states are filtered out.
        return connection.getState()
                .filter(new Func1<ConnectionStatus, Boolean>() {
                    @Override
                    public Boolean call(ConnectionStatus state) {
                        return isDisconnected(state);
                    }

                    public Boolean isDisconnected(ConnectionStatus state) {
                        return ConnectionStatus.DISCONNECTED.equals(state);
                    }
                })
                .map(new Func1<ConnectionStatus, RematchOutcome>() {
                    @Override
                    public RematchOutcome call(ConnectionStatus connection) {
                        return toNone(connection);
                    }

                    public RematchOutcome toNone(ConnectionStatus c) {
                        return RematchOutcome.NONE;
                    }

                });
    }

    protected Observable<RematchOutcome> responseOutcomes() {

        return firstResponse().map(new Func1<PusherEvent, RematchOutcome>() {
            @Override
            public RematchOutcome call(PusherEvent pusherEvent) {
                return toOutcome(pusherEvent);
            }

            public RematchOutcome toOutcome(PusherEvent event) {

                // An incoming request means both players asked, so RematchBothRequested is sent
                // back and the outcome is REAL_TIME. The map runs for each subscriber, so each
                // subscription that sees a request sends it.
                if (event instanceof RematchRequest) {

                    channel.trigger(new RematchBothRequested());

                    return RematchOutcome.REAL_TIME;
                } else if (event instanceof RematchResponse) {
                    RematchResponse response = (RematchResponse) event;

                    // A response yields REAL_TIME if true and NONE if false.
                    if (response.response) {
                        return RematchOutcome.REAL_TIME;
                    } else {
                        return RematchOutcome.NONE;
                    }
                } else {
                    return RematchOutcome.NONE;
                }

            }
        });

    }

    private Observable<RematchOutcome> userLeftOutcome() {
        return channel.getUserUnsubscribed().first().map(new Func1<User, RematchOutcome>() {
            @Override
            public RematchOutcome call(User user) {
                return toNoneOutcome(user);
            }

            public RematchOutcome toNoneOutcome(User u) {
                return RematchOutcome.NONE;
            }
        });

    }

    private void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private Observable<PusherEvent> firstResponse() {
        // Only rematch requests and responses pass, and only the first of them is taken.
        return channel.getEvents().filter(new Func1<PusherEvent, Boolean>() {
            @Override
            public Boolean call(PusherEvent pusherEvent) {
                return isResponse(pusherEvent);
            }

            public Boolean isResponse(PusherEvent event) {
                return event instanceof RematchResponse || event instanceof RematchRequest;
            }
        }).first();
    }

    @Override
    public Observable<FinishedMatchSummary> observeRequest() {
        // A BehaviorSubject replays its latest value, so a subscriber that arrives after
        // acceptance still receives the summary.
        return acceptedSubject;
    }

    @Override
    public Observable<Boolean> observeOpponentLeft() {
        return opponentLeft;
    }
}
