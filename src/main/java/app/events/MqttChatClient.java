/*
 * Chat over MQTT. connect builds a Paho Android client, registers this object as both the
 * connect-action listener and the message callback, and connects asynchronously. On success,
 * onSuccess subscribes the three topic kinds for the current userId and announces an arrival.
 * Incoming payloads are decoded from UTF-8 JSON and routed by their fourth topic segment to the
 * MqttChatListener. Topics have the form /chat/topics/<kind>/<userId>/<clientId>. leaveChannels
 * and disconnect unsubscribe, publish a departure and clear userId, after which sendMessage does
 * nothing.
 */
package app.events;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MqttChatClient implements IMqttActionListener, MqttCallback {
    private static final Logger logger = LoggerFactory.getLogger(MqttChatClient.class);

    private final Context context;
    private final Gson gson;
    private final String clientId;

    private final TranslationHandler translationHandler;
    /**
     * Exact topic filters subscribed so far, kept so unsubscribeTopics can undo them. Empty means
     * leaveChannels has nothing to do.
     */
    private final ArrayList<String> subscribedTopics = new ArrayList<>();
    private MqttAndroidClient client;
    private String userId;
    private MqttChatListener listener;
    /**
     * Set by onSuccess and cleared only by connectionLost.
     */
    private boolean connected = false;

    public MqttChatClient(Context context, Gson gson, String clientId, TranslationHandler translationHandler) {
        this.context = context;
        this.gson = gson;
        this.clientId = clientId;
        this.translationHandler = translationHandler;
    }

    /**
     * listener and userId are stored before connecting because the callbacks and joinChannels read
     * them. connect returns before the connection completes; the outcome arrives at onSuccess or
     * onFailure.
     */
    public void connect(String serverUrl, String username, String password, String userId, MqttChatListener listener) throws MqttException {
        logger.info("Connecting");
        this.listener = listener;
        this.userId = userId;
        client = createClient(serverUrl);
        client.setCallback(this);
        MqttConnectOptions options = createConnectOptions(username, password, userId);
        client.connect(options, null, this);
    }

    @NonNull
    protected MqttConnectOptions createConnectOptions(String username, String password, String userId) throws MqttException {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setUserName(username);
        options.setPassword(password.toCharArray());
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(10);
        options.setWill("/chat/topics/departures/" + userId + "/" + clientId, encodeMessage(new MqttChatMessage()), 0, false);
        return options;
    }

    @NonNull
    protected MqttAndroidClient createClient(String serverUrl) {
        return new MqttAndroidClient(context, serverUrl, clientId);
    }

    private void joinChannels() throws MqttException {
        // Starts from no subscriptions. On a first connect the list is empty, so this does
        // nothing. leaveChannels clears userId, so it is kept across the call.
        String joinUserId = userId;
        leaveChannels();
        userId = joinUserId;
        // subscribe to the chat messages
        subscribeTopic("messages");

        // subscribe to the topic where new users are publishing their presence
        subscribeTopic("arrivals");

        // subscribe to the bye topic
        subscribeTopic("departures");

        // introduce that you just arrived
        publishMessage("arrivals", new MqttChatMessage());
    }

    private void subscribeTopic(String topic) throws MqttException {
        // The trailing + matches any single last level. For user u1, the messages filter
        // /chat/topics/messages/u1/+ receives what every client of u1 publishes, this one
        // included. Subscribed at QoS 1.
        String name = "/chat/topics/" + topic + "/" + userId + "/" + "+";
        client.subscribe(name, 1);
        subscribedTopics.add(name);
    }

    private void unsubscribeTopics() throws MqttException {
        // The list is cleared only after every unsubscribe returns, so an exception part way
        // leaves it intact.
        for (String subscribedTopic : subscribedTopics) {
            client.unsubscribe(subscribedTopic);
        }
        subscribedTopics.clear();
    }

    /**
     * Gson JSON as UTF-8 bytes. Any failure is rethrown as MqttException so callers handle one
     * exception type.
     */
    private byte[] encodeMessage(MqttChatMessage message) throws MqttException {
        try {
            return gson.toJson(message).getBytes("UTF-8");
        } catch (Exception ex) {
            throw new MqttException(ex);
        }
    }

    /**
     * Inverse of encodeMessage, with the same wrapping of failures.
     */
    MqttChatMessage decodeMessage(byte[] payload) throws MqttException {
        try {
            return gson.fromJson(new String(payload, "UTF-8"), MqttChatMessage.class);
        } catch (Exception ex) {
            throw new MqttException(ex);
        }
    }

    private void publishMessage(String topic, MqttChatMessage message) throws MqttException {
        // Stamps the locale onto the caller's message object before encoding, so every outgoing
        // message, arrivals and departures included, carries the current language code.
        message.locale = translationHandler.getCurrentLanguage().toFileCode();
        // Published under this client's own id as the last level, e.g.
        // /chat/topics/messages/u1/c7, at QoS 0 and not retained.
        String name = "/chat/topics/" + topic + "/" + userId + "/" + clientId;
        logger.info("---> {}: {}", name, message);
        client.publish(name, encodeMessage(message), 0, false);
    }

    public void sendMessage(String text) throws MqttException {
        // userId is null before connect and after leaveChannels; text sent then is dropped without
        // error.
        if (userId == null) {
            return;
        }
        publishMessage("messages", new MqttChatMessage(text));
    }

    public void leaveChannels() throws MqttException {
        // Returns early when nothing is subscribed. A repeat call, or one before joining, neither
        // publishes a departure nor clears userId.
        if (subscribedTopics.isEmpty()) {
            return;
        }
        unsubscribeTopics();
        // The departure goes out after unsubscribing but before userId is cleared, because
        // publishMessage builds the topic from userId.
        publishMessage("departures", new MqttChatMessage());
        userId = null;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        logger.info("Success connecting");
        // The listener hears onConnected before joining. Join errors are only logged, so
        // onConnected can be followed by no subscriptions.
        connected = true;
        if (listener != null) {
            listener.onConnected();
        }

        try {
            joinChannels();
        } catch (MqttException e) {
            logger.error("Error joining channels", e);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        logger.error("Connection failure", exception);
        if (listener != null) {
            listener.onConnectionFailed(exception);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        logger.info("Connection to server was lost", cause);
        // joinChannels runs only from onSuccess, so subscriptions return only after a new connect
        // succeeds.
        connected = false;
        if (listener != null) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage payload) throws Exception {
        // disconnect clears the listener first, so messages arriving during or after teardown are
        // ignored.
        if (listener == null) {
            return;
        }

        try {
            // For /chat/topics/messages/u1/c7 the split gives "", chat, topics, messages, u1, c7.
            // Index 3 is the kind, 4 the user and 5 the sending client.
            String[] parts = topic.split("/");
            String dispatchTag = parts[3];
            // This local userId shadows the field; it is the topic's user segment.
            String userId = parts[4];
            String senderId = parts[5];

            MqttChatMessage message = decodeMessage(payload.getPayload());
            logger.info("<--- {}: {}", topic, message);
            switch (dispatchTag) {
                case "arrivals":
                    listener.onArrival(userId, senderId, message);
                    break;
                case "departures":
                    listener.onDeparture(userId, senderId, message);
                    break;
                case "messages":
                    listener.onMessage(userId, senderId, message);
                    break;
                default:
                    logger.error("Don't know how to dispatch to callback, topic: {}, message: {}", topic, message);
                    break;
            }
        } catch (Exception e) {
            // Any decode or dispatch failure, including a topic with fewer than six segments, is
            // logged and not thrown out of messageArrived.
            logger.error("Error reading message: {}", payload, e);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        logger.debug("deliveryComplete: {}", token);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        logger.info("Closing");
        // Cleared first so no callback reaches the listener during teardown.
        listener = null;
        try {
            leaveChannels();
        } catch (Exception e) {
            logger.warn("Error leaving channels", e);
        }
        // Separate try blocks let client.disconnect run even when leaving channels failed.
        try {
            client.disconnect();
        } catch (MqttException e) {
            logger.error("Error disconnecting", e);
        }
    }
}
