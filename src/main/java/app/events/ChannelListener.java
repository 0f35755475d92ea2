/*
 * Callbacks a PresenceChannelSubscriber fans out to. getChannelName is compared against joining
 * user ids so a listener is not told of its own join.
 */
package app.events;

import com.pusher.client.channel.User;

public interface ChannelListener {
    String getChannelName();

    void onAuthenticationFailure(String message, Exception e);

    void onEvent(String channelName, PusherEvent pusherEvent);

    void onSubscriptionSucceeded(String channelName);

    void onUserSubscribed(String channelName, User user);

    void onUserUnsubscribed(String channelName, User user);
}
