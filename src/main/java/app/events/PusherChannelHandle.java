/*
 * Presents one presence-channel subscription as Rx observables for a given user. subscribe
 * registers this handle with the connector, which returns the PresenceChannelSubscriber used to
 * send events. Incoming callbacks are pushed into subjects. trigger before subscribe only logs a
 * warning.
 */
package app.events;

import com.pusher.client.channel.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.ReplaySubject;

public class PusherChannelHandle implements ChannelListener {
    private static final Logger logger = LoggerFactory.getLogger(PusherChannelHandle.class);
    private final String userId;
    private final PusherEventSerializer serializer;
    private final PusherConnectionManager connector;

    /**
     * Replays every event received since construction to each new observer.
     */
    private final ReplaySubject<PusherEvent> events;
    /**
     * AsyncSubject emits only its final value on completion. onUserSubscribed completes after the
     * first value, so observers get only the first other user to join.
     */
    private final AsyncSubject<User> userSubscribed;
    private final AsyncSubject<String> subscriptionResult;
    private final AsyncSubject<User> unsubscribedUser;

    private PresenceChannelSubscriber presenceChannel;
    private String channelName;


    public PusherChannelHandle(String userId, PusherConnectionManager connector, PusherEventSerializer serializer) {
        this.userId = userId;
        this.unsubscribedUser = AsyncSubject.create();
        this.subscriptionResult = AsyncSubject.create();
        this.userSubscribed = AsyncSubject.create();
        this.events = ReplaySubject.create();
        this.connector = connector;
        this.serializer = serializer;
    }

    public void subscribe(String channelName) {
        this.channelName = channelName;
        // This handle is passed as the listener, and the returned subscriber is kept for
        // triggering and counting.
        this.presenceChannel = connector.subscribe(channelName, serializer, this);
    }

    public void unsubscribe() {
        // Only userSubscribed and events are completed here; subscriptionResult and
        // unsubscribedUser keep their state. The connector is called only if subscribe ran.
        userSubscribed.onCompleted();
        events.onCompleted();
        if (channelName != null) {
            connector.unsubscribe(channelName, this);
        }
    }

    public void trigger(PusherEvent event) {
        // Stamps sender on the caller's event before it is serialized.
        event.sender = userId;
        if (presenceChannel != null) {
            logger.info("----> {}", event);
            presenceChannel.triggerClientEvent(event);
        } else {
            logger.warn("Triggering event without being subscribed: {}", event);
        }
    }

    public Observable<String> getSubscriptionResult() {
        return subscriptionResult;
    }

    public Observable<User> getUserSubscribed() {
        return userSubscribed;
    }

    public Observable<User> getUserUnsubscribed() {
        return unsubscribedUser;
    }

    public Observable<PusherEvent> getEvents() {
        return events;
    }

    @Override
    public String getChannelName() {
        // Returns userId rather than channelName. PresenceChannelSubscriber compares it with
        // joining user ids to skip this user's own join.
        return userId;
    }

    @Override
    public void onEvent(String channelName, PusherEvent event) {
        logger.info("<---- {}", event);
        this.events.onNext(event);
    }

    @Override
    public void onAuthenticationFailure(String message, Exception e) {
        // The subscription result ends with an error, and a later success is then ignored.
        this.subscriptionResult.onError(e);
    }

    @Override
    public void onUserSubscribed(String channelName, User user) {
        this.userSubscribed.onNext(user);
        this.userSubscribed.onCompleted();
    }

    @Override
    public void onUserUnsubscribed(String channelName, User user) {
        this.unsubscribedUser.onNext(user);
        this.unsubscribedUser.onCompleted();
    }

    @Override
    public void onSubscriptionSucceeded(String channelName) {
        subscriptionResult.onNext(channelName);
        subscriptionResult.onCompleted();
    }

    public int getSubscriberCount() {
        // Needs subscribe first; presenceChannel is null before that.
        return presenceChannel.getUserCount();
    }
}
