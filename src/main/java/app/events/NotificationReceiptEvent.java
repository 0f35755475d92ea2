/*
 * Records how a notification was handled when it arrived, using three required fields: a status, a
 * topic string and an action type. They are set through chained setters and checked only when a
 * Bean Validation pass runs. The nested enums fix the allowed status and action values, and
 * equality, hashing and text form come from reflection over the fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class NotificationReceiptEvent
    implements Event, GluEvent
{

    @Expose
    @NotNull
    private ReceiptStatus response;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @NotNull
    private ActionType type;

    public NotificationReceiptEvent setType(ActionType type) {
        this.type = type;
        return this;
    }

    public NotificationReceiptEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public NotificationReceiptEvent setResponse(ReceiptStatus response) {
        this.response = response;
        return this;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum ReceiptStatus {

        RECEIVED("Received"),
        DISMISS("Dismiss");
        private final String label;
        private static Map<String, ReceiptStatus> labelMap = new HashMap<String, ReceiptStatus>();

        static {
            ReceiptStatus[] all = ReceiptStatus.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                ReceiptStatus entry = all[i];
                ReceiptStatus.labelMap.put(entry.label, entry);
            }
        }

        private ReceiptStatus(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    /**
     * This enum is separate from NotificationResponseEvent.ActionType even though the constants
     * and labels match. The two types are not interchangeable, so a value moving between the
     * events must be mapped by name or label.
     */
    public static enum ActionType {

        WON_MATCH("Won Match"),
        WALL_POST("Wall Post"),
        CHALLENGED_FRIEND("Challenged Friend"),
        WON_TITLE("Won Title"),
        WON_ACHIEVEMENT("Won Achievement"),
        /**
         * These labels use underscores and no spaces: LEADER_BOARD_10 prints as "LeaderBoard_10",
         * unlike the spaced labels above it.
         */
        LEADER_BOARD_100("LeaderBoard_100"),
        LEADER_BOARD_50("LeaderBoard_50"),
        LEADER_BOARD_10("LeaderBoard_10"),
        LEADER_BOARD_TOP("LeaderBoard_Top");
        private final String label;
        private static Map<String, ActionType> labelMap = new HashMap<String, ActionType>();

        static {
            ActionType[] all = ActionType.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                ActionType entry = all[i];
                ActionType.labelMap.put(entry.label, entry);
            }
        }

        private ActionType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
