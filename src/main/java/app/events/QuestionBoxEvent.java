/*
 * Describes one interaction with a notification box. It records which notification kind was
 * involved, whether it was seen, received or reacted to, which action was chosen, the scene and
 * tab it happened in, and the question text. All six fields are required and are either strings or
 * one of the nested enums, each of which pairs a constant with a display label. Values are set
 * through chained setters, and equality, hashing and printing are derived reflectively from the
 * fields, so changing a field after storing the event in a hash-based collection changes its hash.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class QuestionBoxEvent implements Event, GluEvent {
    @Expose
    @NotNull
    private NotificationAction action;
    @Expose
    @SerializedName("action_type")
    @NotNull
    private NotificationActionType actionType;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @SerializedName("item_type")
    @NotNull
    private NotificationItemType itemType;
    @Expose
    @SerializedName("question_text")
    @NotNull
    private String questionText;

    public QuestionBoxEvent setAction(NotificationAction action) {
        this.action = action;
        return this;
    }

    public QuestionBoxEvent setActionType(NotificationActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    public QuestionBoxEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public QuestionBoxEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public QuestionBoxEvent setItemType(NotificationItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    public QuestionBoxEvent setQuestionText(String questionText) {
        this.questionText = questionText;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * toString returns the label, but Gson's default enum handling writes the constant name. For
     * example, it writes RATE_ME_NOTIFICATION rather than "Rate Me Notification".
     */
    public static enum NotificationItemType {

        RATE_ME_NOTIFICATION("Rate Me Notification"),
        TOPIC_CREATION_NOTIFICATION("Topic Creation Notification"),
        BETA_GROUP_NOTIFICATION("Beta Group Notification");
        /**
         * Filled once, in the static block below, with one entry per constant keyed by its label,
         * such as "Beta Group Notification" mapped to BETA_GROUP_NOTIFICATION.
         */
        private static Map<String, NotificationItemType> byLabel = new HashMap<String, NotificationItemType>();

        static {
            // An enum's static initializer runs after all constants are created, so values() is
            // complete here. Because the labels are distinct, no put overwrites another entry.
            for (NotificationItemType constant : NotificationItemType.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private NotificationItemType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static enum NotificationActionType {

        SEEN("Seen"),
        RECEIVED("Received"),
        /**
         * The label "Reacted to" has a space and a lowercase word, so matching against it must use
         * the exact text, not the constant name.
         */
        REACTED_TO("Reacted to");
        private static Map<String, NotificationActionType> byLabel = new HashMap<String, NotificationActionType>();

        static {
            // Builds the label map the same way as the item-type enum, one entry per constant.
            for (NotificationActionType constant : NotificationActionType.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private NotificationActionType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static enum NotificationAction {

        DISMISS("Dismiss"),
        RATE("Rate"),
        SEND_FEEDBACK("Send Feedback"),
        NOT_APPLICABLE("Not Applicable"),
        LOVE_IT("Love It"),
        /**
         * An apostrophe cannot appear in a Java identifier, so the label "It's Crap" is stored
         * under the constant IT_S_CRAP.
         */
        IT_S_CRAP("It's Crap"),
        GOT_IT("Got It"),
        CHECK_IT_OUT("Check It Out");
        private static Map<String, NotificationAction> byLabel = new HashMap<String, NotificationAction>();

        static {
            // Fills all eight labels into the map. Labels differ in case and spacing from the
            // constant names, so a lookup must use the exact label text.
            for (NotificationAction constant : NotificationAction.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private NotificationAction(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
