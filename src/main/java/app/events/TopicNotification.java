/*
 * Topic notification that links to one topic when topicId is set, and otherwise to the topics
 * list.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class TopicNotification extends Notification {
    @SerializedName("topicId")
    public String topicId;

    @Override
    public String getAction() {
        if (topicId == null || topicId.isEmpty()) {
            return NotificationLinks.topicsLink(id);
        }
        return NotificationLinks.topicLink(topicId, id);
    }

    /**
     * Detects topic messages by a case-insensitive phrase match. On a hit, it retypes this
     * notification as topic and stores the text; null text returns false.
     */
    public boolean isNotificationTypeTopic(String text) {
        if (text != null && (text.toLowerCase().contains("topics section")
                || text.toLowerCase().contains("topic updated"))) {
            this.type = "topic";
            this.text = text;
            return true;
        }
        return false;
    }
}
