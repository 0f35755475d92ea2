/*
 * Callbacks reporting when a named channel's subscription starts or ends.
 */
package app.events;

public interface ChannelEventListener {

  void onSubscribed(String channel);

  void onUnsubscribed(String channel);
}
