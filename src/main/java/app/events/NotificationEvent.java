/*
 * Describes what a user did with a notification, along with the scene and tab, the notification's
 * type, origin, view and ids, the related person and topic, and how long ago it was created.
 * Callers fill it with chained with* methods that set one field each and return this; a few fields
 * also have bean getters and setters that write the same storage. All fifteen fields are @NotNull,
 * so validation fails until every one has been supplied. Gson writes exposed fields under
 * snake_case keys, and each nested enum gives its constants labels returned by toString() and kept
 * in a per-enum label map.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings(
    "all"
)
public class NotificationEvent
    implements Event, GluEvent
{

    @Expose
    @NotNull
    private NotificationAction action;
    /**
     * Scene, tab, type, ids, topic and language are plain strings, so validation only demands a
     * non-null value and no fixed set of values is enforced here.
     */
    @SerializedName("current_scene")
    @Expose
    @NotNull
    private String currentScene;
    @SerializedName("current_tab")
    @Expose
    @NotNull
    private String currentTab;
    @SerializedName("feed_item_id")
    @Expose
    @NotNull
    private String feedItemId;
    @SerializedName("notification_type")
    @Expose
    @NotNull
    private String notificationType;
    @SerializedName("notification_origin")
    @Expose
    @NotNull
    private NotificationOrigin notificationOrigin;
    @SerializedName("notification_id")
    @Expose
    @NotNull
    private String notificationId;
    @SerializedName("notification_view")
    @Expose
    @NotNull
    private NotificationView notificationView;
    @SerializedName("relation_with_person")
    @Expose
    @NotNull
    private PersonRelation relationWithPerson;
    @SerializedName("relation_with_topic")
    @Expose
    @NotNull
    private TopicRelation relationWithTopic;
    /**
     * The topic travels as a string while its kind is the separate topicType enum, and nothing in
     * this class cross-checks the two.
     */
    @Expose
    @NotNull
    private String topic;
    @SerializedName("topic_language")
    @Expose
    @NotNull
    private String topicLanguage;
    @SerializedName("topic_type")
    @Expose
    @NotNull
    private TopicType topicType;
    @SerializedName("person_id")
    @Expose
    @NotNull
    private String personId;
    @SerializedName("time_since_created")
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer timeSinceCreated;

    /**
     * Sets the field and returns this, so calls chain, e.g. new
     * NotificationEvent().withAction(NotificationAction.TAP).withTopicType(TopicType.NATIVE); the
     * same instance is changed, not a copy.
     */
    public NotificationEvent withAction(NotificationAction action) {
        this.action = action;
        return this;
    }

    public NotificationEvent withCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public NotificationEvent withCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public String getFeedItemId() {
        return feedItemId;
    }

    /**
     * Writes the same field as withFeedItemId; this void form suits code expecting a bean setter,
     * the with* form suits chaining.
     */
    public void setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
    }

    public NotificationEvent withFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public NotificationEvent withNotificationType(String notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public NotificationEvent withNotificationOrigin(NotificationOrigin notificationOrigin) {
        this.notificationOrigin = notificationOrigin;
        return this;
    }

    public NotificationEvent withNotificationId(String notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public NotificationEvent withNotificationView(NotificationView notificationView) {
        this.notificationView = notificationView;
        return this;
    }

    /**
     * Returns null until the relation has been set, since the field has no default.
     */
    public PersonRelation getRelationWithPerson() {
        return relationWithPerson;
    }

    public void setRelationWithPerson(PersonRelation relationWithPerson) {
        this.relationWithPerson = relationWithPerson;
    }

    public NotificationEvent withRelationWithPerson(PersonRelation relationWithPerson) {
        this.relationWithPerson = relationWithPerson;
        return this;
    }

    public TopicRelation getRelationWithTopic() {
        return relationWithTopic;
    }

    public void setRelationWithTopic(TopicRelation relationWithTopic) {
        this.relationWithTopic = relationWithTopic;
    }

    public NotificationEvent withRelationWithTopic(TopicRelation relationWithTopic) {
        this.relationWithTopic = relationWithTopic;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public NotificationEvent withTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * topicLanguage and topicType can be written by setter or with* but have no getter in this
     * class.
     */
    public void setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
    }

    public NotificationEvent withTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public void setTopicType(TopicType topicType) {
        this.topicType = topicType;
    }

    public NotificationEvent withTopicType(TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public NotificationEvent withPersonId(String personId) {
        this.personId = personId;
        return this;
    }

    /**
     * A negative value is stored as is; the minimum of 0 is enforced only when bean validation
     * runs.
     */
    public NotificationEvent withTimeSinceCreated(Integer timeSinceCreated) {
        this.timeSinceCreated = timeSinceCreated;
        return this;
    }

    @Override
    public String toString() {
        // Prints every non-static field reflectively, with enum fields shown through their labels,
        // e.g. action=Tap.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Compares all fifteen fields by reflection, so two events for the same notification are
     * unequal if only timeSinceCreated differs; hashCode reads the same fields, keeping the two
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * This has the same labels as PlayOverlayEvent.TopicType but is a separate type with a
     * different constant order. QUIZ_UP_AT_WORK has ordinal 5 here and 2 there, so convert between
     * the two by name(), never by ordinal().
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        NOT_APPLICABLE("Not Applicable"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        private static Map<String, NotificationEvent.TopicType> byLabel;

        static {
            // Runs after every constant is built, so each label is available; enum constructors
            // cannot reach this static map, which is why the loop lives here.
            byLabel = new HashMap<String, NotificationEvent.TopicType>();
            NotificationEvent.TopicType[] values = TopicType .values();
            int i = 0;
            while (i < values.length) {
                NotificationEvent.TopicType v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        /**
         * Returning the label rather than name() means logging or string concatenation of
         * QUIZ_UP_AT_WORK shows its label, not the constant name.
         */
        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum TopicRelation {

        /**
         * TopicRelation and PersonRelation share names and labels but are distinct types, so a
         * value of one cannot be assigned to the field of the other without converting by name().
         */
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, NotificationEvent.TopicRelation> byLabel;

        static {
            byLabel = new HashMap<String, NotificationEvent.TopicRelation>();
            NotificationEvent.TopicRelation[] values = TopicRelation.values();
            int i = 0;
            while (i < values.length) {
                NotificationEvent.TopicRelation v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private TopicRelation(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum PersonRelation {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, NotificationEvent.PersonRelation> byLabel;

        static {
            byLabel = new HashMap<String, NotificationEvent.PersonRelation>();
            NotificationEvent.PersonRelation[] values = PersonRelation.values();
            int i = 0;
            while (i < values.length) {
                NotificationEvent.PersonRelation v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private PersonRelation(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum NotificationView {

        /**
         * ACTIVITY and CHALLENGES repeat the labels of the tab enums in the feed tab event, but
         * these are unrelated types and cannot be assigned across.
         */
        ACTIVITY("Activity"),
        CHALLENGES("Challenges"),
        NEW_GPNS_MESSAGE("New GPNS Message"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, NotificationEvent.NotificationView> byLabel;

        static {
            byLabel = new HashMap<String, NotificationEvent.NotificationView>();
            NotificationEvent.NotificationView[] values = NotificationView.values();
            int i = 0;
            while (i < values.length) {
                NotificationEvent.NotificationView v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private NotificationView(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum NotificationOrigin {

        NOTIFICATIONS("Notifications"),
        /**
         * Labels are not a case change of the names: POP_UP has the label "Pop-Up", so
         * valueOf("Pop-Up") throws and mapping a label back to a constant needs the byLabel entry.
         */
        POP_UP("Pop-Up"),
        LOCK_SCREEN("Lock Screen"),
        QUIZ_UP_TAB("SolvoTec Tab");
        private final String label;
        private static Map<String, NotificationEvent.NotificationOrigin> byLabel;

        static {
            byLabel = new HashMap<String, NotificationEvent.NotificationOrigin>();
            NotificationEvent.NotificationOrigin[] values = NotificationOrigin.values();
            int i = 0;
            while (i < values.length) {
                NotificationEvent.NotificationOrigin v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private NotificationOrigin(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum NotificationAction {

        TAP("Tap"),
        REJECT("Reject"),
        DISMISS("Dismiss"),
        NOT_NOW("Not Now"),
        FOLLOW("Follow"),
        UNFOLLOW("Unfollow");
        private final String label;
        private static Map<String, NotificationEvent.NotificationAction> byLabel;

        static {
            // Keys are case-sensitive: "Not Now" maps to NOT_NOW, while "not now" or "NOT_NOW" has
            // no entry.
            byLabel = new HashMap<String, NotificationEvent.NotificationAction>();
            NotificationEvent.NotificationAction[] values = NotificationAction.values();
            int i = 0;
            while (i < values.length) {
                NotificationEvent.NotificationAction v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private NotificationAction(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
