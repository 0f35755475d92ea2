/*
 * JSON chat payload exchanged by MqttChatClient. The no-argument form, with empty text, is used
 * for arrival and departure notices.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

public class MqttChatMessage {
    @SerializedName("id")
    public String messageId = UUID.randomUUID().toString();

    @SerializedName("text")
    public String text;

    @SerializedName("created")
    public Date created;

    @SerializedName("locale")
    public String locale;

    public MqttChatMessage() {
        this("");
    }

    public MqttChatMessage(String text) {
        this.text = text;
        // created is the construction time, not the send time. locale stays null until
        // MqttChatClient.publishMessage sets it.
        created = new Date();
    }

    @Override
    public String toString() {
        return "Message{" +
                "id='" + messageId + '\'' +
                ", text='" + text + '\'' +
                ", created='" + created + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }
}
