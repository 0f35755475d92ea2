/*
 * Callbacks from MqttChatClient. The first String of onArrival, onDeparture and onMessage receives
 * the topic's user id segment, not the full topic.
 */
package app.events;

public interface MqttChatListener {
    void onArrival(String topic, String senderId, MqttChatMessage message);

    void onConnectionFailed(Throwable throwable);

    void onConnected();

    void onDeparture(String topic, String senderId, MqttChatMessage message);

    void onConnectionLost();

    void onMessage(String topic, String senderId, MqttChatMessage message);
}
