/*
 * Records the response given to a notification, using three required fields: a response action, a
 * topic string and the notification's action type. Values go in through chained setters, and the
 * @NotNull rules apply only when a Bean Validation pass runs. The nested enums fix the allowed
 * values, and equality, hashing and text form are computed by reflection over the fields.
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

public class NotificationResponseEvent
    implements Event, GluEvent
{

    /**
     * Here response takes a ResponseAction, while the field of the same name in
     * NotificationReceiptEvent takes a ReceiptStatus. The JSON key response therefore carries a
     * different value set in each event.
     */
    @Expose
    @NotNull
    private ResponseAction response;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @NotNull
    private ActionType type;

    public NotificationResponseEvent setType(ActionType type) {
        this.type = type;
        return this;
    }

    public NotificationResponseEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * Like the other setters, this assigns without checks and returns this; a null gets through
     * here and fails only at validation.
     */
    public NotificationResponseEvent setResponse(ResponseAction response) {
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

    /**
     * There are seven actions. DISMISS shares its name and label with ReceiptStatus.DISMISS, yet
     * the two remain distinct enum types.
     */
    public static enum ResponseAction {

        ACCEPT_WON_TRIVIA_MATCH("Accept Won Trivia Match"),
        VIEW_POST("View Post"),
        ACCEPT_CHALLENGED_ANOTHER_FRIEND("Accept Challenged Another Friend"),
        ACCEPT_WON_TITLE("Accept Won Title"),
        ACCEPT_WON_ACHIEVEMENT("Accept Won Achievement"),
        ACCEPT_LEADER_BOARD_PROGRESSION("Accept LeaderBoard Progression"),
        DISMISS("Dismiss");
        private final String label;
        private static Map<String, ResponseAction> labelMap = new HashMap<String, ResponseAction>();

        static {
            ResponseAction[] all = ResponseAction.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                ResponseAction entry = all[i];
                ResponseAction.labelMap.put(entry.label, entry);
            }
        }

        private ResponseAction(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }

    /**
     * Same constants and labels as the receipt event's ActionType, but a distinct nested type, so
     * a value from one cannot be assigned to the other's type field.
     */
    public static enum ActionType {

        WON_MATCH("Won Match"),
        WALL_POST("Wall Post"),
        CHALLENGED_FRIEND("Challenged Friend"),
        WON_TITLE("Won Title"),
        WON_ACHIEVEMENT("Won Achievement"),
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
