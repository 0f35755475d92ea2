package app.events;

import com.pusher.client.channel.User;

public interface ChannelListener {
    /**
     * PresenceChannelSubscriber compares this value with user ids to skip a listener's own join.
     */
    String getChannelName();

    void onAuthenticationFailure(String s, Exception e);

    void onEvent(String str, PusherEvent pusherEvent);

    void onSubscriptionSucceeded(String str);

    void onUserSubscribed(String str, User user);

    void onUserUnsubscribed(String str, User user);
}
