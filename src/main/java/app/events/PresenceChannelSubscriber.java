/*
 * Wraps one Pusher presence channel and fans its callbacks out to a set of ChannelListeners. It
 * tracks whether the subscription has succeeded and how many users are present. It also reports
 * subscribe and unsubscribe to the registry. Client events go out with a client- prefix on their
 * name and come back with it stripped before the serializer parses them. subscribe must run before
 * triggerClientEvent can send anything, and events are sent only after onSubscriptionSucceeded.
 */
package app.events;

import com.pusher.client.Pusher;
import com.pusher.client.channel.PresenceChannel;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PresenceChannelSubscriber implements PresenceChannelEventListener {
  private static final Logger logger = LoggerFactory.getLogger(PresenceChannelSubscriber.class);
  private final String channelName;
  private final Pusher pusher;
  private final ChannelEventListener connectionRegistry;
  /**
   * Copy-on-write, so callbacks can iterate while listeners are added or removed; each loop sees a
   * snapshot.
   */
  private final CopyOnWriteArraySet<ChannelListener> listeners;
  private final PusherEventSerializer serializer;
  private PresenceChannel presenceChannel;
  private boolean subscribed;
  /**
   * Raised once per join, including the initial member list and the local user, and lowered once
   * per leave.
   */
  private int userCount;

  public PresenceChannelSubscriber(String channelName, Pusher pusher, PusherEventSerializer serializer,
                                   ChannelEventListener registry, ChannelListener initialListener) {
    this.channelName = channelName;
    this.pusher = pusher;
    this.connectionRegistry = registry;
    this.listeners = new CopyOnWriteArraySet<ChannelListener>();
    this.listeners.add(initialListener);
    this.serializer = serializer;
    this.userCount = 0;
  }

  protected void addListener(ChannelListener listener) {
    this.listeners.add(listener);
    // A listener added after the subscription succeeded is told at once, since
    // onSubscriptionSucceeded will not fire for it again.
    if (subscribed) {
      listener.onSubscriptionSucceeded(channelName);
    }
  }

  public void removeListener(ChannelListener listener) {
    this.listeners.remove(listener);
  }

  public void subscribe() {
    // The returned channel is kept for triggering; subscribed stays false until
    // onSubscriptionSucceeded.
    presenceChannel = pusher.subscribePresence(channelName, this, buildClientEventNames());
  }

  private String[] buildClientEventNames() {
    // Serializer names {bid} become {client-bid}; a HashSet drops duplicates.
    Collection<String> eventNames = this.serializer.getEventNames();
    Collection<String> pusherEventNames = new HashSet<String>(eventNames.size());
    for (String eventName : eventNames) {
      pusherEventNames.add("client-" + eventName);
    }
    return pusherEventNames.toArray(new String[pusherEventNames.size()]);
  }

  public void unsubscribe() {
    try {
      pusher.unsubscribe(channelName);
    } catch (IllegalStateException ex) {
      logger.warn("Unsubscribing when disconnected. Ignoring and continuing workflow");
    }
    connectionRegistry.onUnsubscribed(channelName);
    subscribed = false;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public int getListenerCount() {
    return this.listeners.size();
  }

  public void triggerClientEvent(PusherEvent event) {
    // Events triggered before subscription succeeds, or after unsubscribe, are dropped without
    // notice.
    if (this.subscribed) {
      this.presenceChannel.trigger("client-"+event.eventName, this.serializer.serializeEvent(event));
    }
  }

  @Override
  public void onUsersInformationReceived(String channel, Set<User> users) {
    // The initial members go through userSubscribed, so they count toward userCount and reach
    // listeners like later joins.
    for (User user : users) {
      userSubscribed(channel, user);
    }
  }

  @Override
  public void userSubscribed(String channel, User user) {
    // Counted before the listener filter, so the local user is included in the count.
    userCount++;
    logger.info("User subscribed: {}", user.getId());
    for (ChannelListener listener : this.listeners) {
      // PusherChannelHandle returns its userId from getChannelName, so each handle hears only of
      // other users joining.
      if (!listener.getChannelName().equals(user.getId())) {
        listener.onUserSubscribed(channel, user);
      } else {
        logger.info("Ignoring userSubscribed for me: {}", user.getId());
      }
    }
  }

  @Override
  public void userUnsubscribed(String channel, User user) {
    // Unlike joins, leaves reach every listener without filtering.
    userCount--;
    for (ChannelListener listener : this.listeners) {
      listener.onUserUnsubscribed(channel, user);
    }
  }

  @Override
  public void onAuthenticationFailure(String message, Exception e) {
    for (ChannelListener listener : this.listeners) {
      listener.onAuthenticationFailure(message, e);
    }
  }

  @Override
  public void onSubscriptionSucceeded(String channel) {
    this.connectionRegistry.onSubscribed(channel);
    // The flag is set before the fan-out, so a listener added from inside a callback gets its own
    // notice through addListener.
    this.subscribed = true;
    for (ChannelListener listener : this.listeners) {
      listener.onSubscriptionSucceeded(channel);
    }
  }

  @Override
  public void onEvent(String channel, String event, String data) {
    // client-bid becomes bid; only the first occurrence is removed.
    PusherEvent serializedEvent = this.serializer.parseEvent(event.replaceFirst("client-", ""), data);
    for (ChannelListener listener : this.listeners) {
      listener.onEvent(channel, serializedEvent);
    }
  }

  public int getUserCount() {
    return userCount;
  }
}
