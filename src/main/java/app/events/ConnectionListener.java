package app.events;

/**
 * Handles connection events to Pusher, must be registered into the
 * {@link PusherConnectionManager}
 */
public interface ConnectionListener {
  /**
   * Called when pusher has successfully connected, it is ready to use at this stage, subscriptions
   * can be made
   *
   * @param socketId
   */
  void onConnected(String socketId);

  /**
   * When there was a connection error.
   *
   * @param message error thrown by web socket
   */
  void onConnectionError(String message);

  /**
   * Called when pusher has disconnected.
   */
  void onDisconnected();
}
