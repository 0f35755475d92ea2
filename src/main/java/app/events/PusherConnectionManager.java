package app.events;

import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages connection and subscriptions to pusher. It does not implement a reconnect strategy so the
 * models using this should deal with and reconnect when receiving errors or disconnects.
 */
public class PusherConnectionManager implements ConnectionEventListener, ChannelEventListener {

  /**
   * Manages connection state and channel subscriptions; it also serves as the ChannelEventListener
   * handed to each PresenceChannelSubscriber.
   */
  private final Logger log = LoggerFactory.getLogger(PusherConnectionManager.class);
  private final Pusher pusher;
  private final Set<ConnectionListener> connectionListeners;
  private final Set<ConnectionListener> pendingListeners;
  private final Map<String, PresenceChannelSubscriber> channels;

  public PusherConnectionManager(Pusher pusher) {
    this.pusher = pusher;
    connectionListeners = new HashSet<>();
    pendingListeners = new HashSet<>();
    channels = new ConcurrentHashMap<>();
  }

  public void connect() {
    if (isConnected()) {
      log.info("Already connected to pusher");
    } else {
      log.info("Connecting to pusher");
      // Registers this object, so state changes arrive in onConnectionStateChange.
      pusher.connect(this);
    }
  }

  protected void disconnect() {
    log.info("Disconnecting from pusher");
    pusher.disconnect();
  }

  /**
   * Adds a connection listener, upon receiving a connection or reconnection, the state of the
   * connection will be notified to the listener
   *
   * @param listener
   */
  public synchronized void addConnectionListener(ConnectionListener listener) {
    // Connecting while a disconnect is in progress is not attempted. The listener is parked here
    // and activated by flushPendingListeners once DISCONNECTED arrives.
    if (pusher.getConnection().getState() == ConnectionState.DISCONNECTING) {
      log.info("Pusher is disconnecting. Waiting for disconnection before reconnecting");
      pendingListeners.add(listener);
      return;
    }

    connectionListeners.add(listener);
    // A listener added while CONNECTING is notified later through the CONNECTED branch of
    // onConnectionStateChange.
    if (!isConnected()) {
      connect();
    } else {
      // If already connected we need to notify the callback
      listener.onConnected(pusher.getConnection().getSocketId());
    }
  }

  /**
   * Removes a connection listener, if there are no more connection listeners Pusher will
   * disconnect from the server.
   *
   * @param listener
   */
  public synchronized void removeConnectionListener(ConnectionListener listener) {
    if (pendingListeners.contains(listener)) {
      log.info("Removing pending listener");
      pendingListeners.remove(listener);
    }

    // Disconnects only when this call removed the last active listener. Removing an unknown
    // listener, or one that was only pending, never disconnects.
    if (connectionListeners.remove(listener) && connectionListeners.isEmpty()) {
      log.info("No connection listeners left, disconnecting");
      disconnect();
    }
  }

  /**
   * Listens to a channel on pusher. You must be connected in order for listening to be successful
   *
   * @param channelName
   */
  public PresenceChannelSubscriber subscribe(String channelName, PusherEventSerializer serializer,
                                             ChannelListener listener) {
    // Normalised before any lookup so "quiz" and "presence-quiz" share one map entry. A null name
    // stays null, and ConcurrentHashMap then throws NullPointerException.
    channelName = toPresenceChannelName(channelName);
    if (!isConnected()) {
      throw new IllegalStateException("Pusher needs to be connected before listening");
    }

    PresenceChannelSubscriber channel = channels.get(channelName);
    if (channel == null) {
      // A new subscriber receives its first listener through the constructor. Later callers for
      // the same channel are added with addListener.
      channel = new PresenceChannelSubscriber(channelName, pusher, serializer, this, listener);
      channels.put(channelName, channel);
    } else {
      channel.addListener(listener);
    }

    // This also re-subscribes an existing entry whose subscription is no longer active.
    if (!channel.isSubscribed()) {
      channel.subscribe();
    }

    return channel;
  }

  /**
   * For example, "quiz" becomes "presence-quiz". A name that already has the prefix is returned
   * unchanged.
   */
  private String toPresenceChannelName(String channelName) {
    if (channelName != null && !channelName.startsWith("presence-")) {
      channelName = "presence-" + channelName;
    }
    return channelName;
  }

  /**
   * Unsubscribes from the channel, only disconnecting when all interested listeners remove from the
   * channel
   *
   * @param channelName
   * @param listener
   */
  public void unsubscribe(String channelName, ChannelListener listener) {
    channelName = toPresenceChannelName(channelName);
    PresenceChannelSubscriber channel = channels.get(channelName);
    if (channel != null) {
      channel.removeListener(listener);
      // The channel is kept until its last listener leaves.
      if (channel.getListenerCount() == 0) {
        log.info("No channel listeners left for {} unsubscribing", channelName);
        // The entry is dropped before unsubscribing. onUnsubscribed removes the same key again,
        // which has no effect.
        channels.remove(channelName);
        channel.unsubscribe();
      }
    } else {
      log.warn("Un-subscribing from a channel that was not found {}", channelName);
    }
  }

  /**
   * Only CONNECTED counts. CONNECTING and DISCONNECTING both report false.
   */
  public boolean isConnected() {
    switch (pusher.getConnection().getState()) {
      case CONNECTED:
        return true;
      default:
        return false;
    }
  }

  @Override public void onConnectionStateChange(ConnectionStateChange change) {
    log.info("Connection state changed from {} to {}", change.getPreviousState(),
        change.getCurrentState());

    // Other states are only logged. Pending listeners are released only on DISCONNECTED.
    switch (change.getCurrentState()) {
      case CONNECTED:
        for (ConnectionListener listener : snapshotListeners()) {
          listener.onConnected(pusher.getConnection().getSocketId());
        }
        break;
      case DISCONNECTED:
        for (ConnectionListener listener : snapshotListeners()) {
          listener.onDisconnected();
        }

        // If there was a reconnect request while the connection was disconnecting
        flushPendingListeners();
    }
  }

  private synchronized Set<ConnectionListener> snapshotListeners() {
    return new HashSet<>(connectionListeners);
  }

  /**
   * Pending listeners become active and a fresh connect is started. They are notified on the next
   * CONNECTED event.
   */
  private synchronized void flushPendingListeners() {
    if (!pendingListeners.isEmpty()) {
      // We are now disconnected, so the pending listeners become active and we connect again
      connectionListeners.addAll(pendingListeners);
      pendingListeners.clear();
      connect();
    }
  }

  /**
   * Returns 0 for a channel that is not tracked.
   */
  public int getSubscriberCount(String channelName) {
    PresenceChannelSubscriber subscriber = channels.get(toPresenceChannelName(channelName));
    if (subscriber != null) {
      return subscriber.getUserCount();
    }

    return 0;
  }

  /**
   * Only active listeners are told about errors. Parked pending listeners are not.
   */
  @Override public void onError(String message, String code, Exception e) {
    synchronized (this) {
      log.error("Connection error: {} ({})", message, code, e);
      for (ConnectionListener listener : connectionListeners) {
        listener.onConnectionError(message);
      }
    }
  }

  @Override public void onSubscribed(String channel) { log.info("Subscribed to channel: {}", channel); }

  @Override public void onUnsubscribed(String channel) {
    log.info("Unsubscribed from channel {}", channel);
    // Keeps the map in step when the library reports an unsubscription.
    channels.remove(channel);
  }
}
