/*
 * Captures a moderation action on a piece of content. It records the kind of item targeted, the
 * comment, feed item, question, topic and user it concerns, the reason, the reporter's relation to
 * the reported user, the action taken, and the scene and tab it came from. Every field except
 * topic language and topic type is @NotNull, so even identifiers that do not apply to a given
 * report must hold some non-null string for validation to pass. Six nested enums, each pairing a
 * constant with a display label, supply the allowed values. The object is filled through chained
 * setters, and getType is its only getter.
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

public class ReportContentEvent implements Event, GluEvent {
    @Expose
    @SerializedName("comment_id")
    @NotNull
    private String commentId;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    @Expose
    @SerializedName("feed_item_id")
    @NotNull
    private String feedItemId;
    @Expose
    @NotNull
    private ReportedItemType item;
    @Expose
    @SerializedName("question_id")
    @NotNull
    private String questionId;
    @Expose
    @NotNull
    private ReportReason reason;
    @Expose
    @SerializedName("relation_with_reported_user")
    @NotNull
    private ReportRelation relationWithReportedUser;
    @Expose
    @NotNull
    private String topic;
    @Expose
    @SerializedName("topic_language")
    private String topicLanguage;
    /**
     * topicType is also optional. ReportTopicType adds NOT_APPLICABLE, which
     * RematchSceneEvent.GameTopicType lacks.
     */
    @Expose
    @SerializedName("topic_type")
    private ReportTopicType topicType;
    @Expose
    @NotNull
    private ReportAction type;
    @Expose
    @SerializedName("user_id")
    @NotNull
    private String userId;

    /**
     * Setters store their argument without checks and can be called in any order, since each
     * touches only its own field.
     */
    public ReportContentEvent setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public ReportContentEvent setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public ReportContentEvent setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public ReportContentEvent setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    public ReportContentEvent setItem(ReportedItemType item) {
        this.item = item;
        return this;
    }

    public ReportContentEvent setQuestionId(String questionId) {
        this.questionId = questionId;
        return this;
    }

    public ReportContentEvent setRelationWithReportedUser(ReportRelation relationWithReportedUser) {
        this.relationWithReportedUser = relationWithReportedUser;
        return this;
    }

    public ReportContentEvent setReason(ReportReason reason) {
        this.reason = reason;
        return this;
    }

    public ReportContentEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public ReportContentEvent setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public ReportContentEvent setTopicType(ReportTopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    /**
     * Returns whatever setType stored, or null if it was never called. Presence is enforced only
     * when the object is validated.
     */
    public ReportAction getType() {
        return type;
    }

    public ReportContentEvent setType(ReportAction type) {
        this.type = type;
        return this;
    }

    public ReportContentEvent setUserId(String userId) {
        this.userId = userId;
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
        // Compares all thirteen instance fields reflectively, so two reports differing only in the
        // optional topicLanguage are not equal.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * As with every nested enum here, toString yields the label, such as "Not Relevant", while
     * Gson's default enum handling writes the constant name.
     */
    public static enum ReportAction {

        REPORT("Report"),
        HIDE("Hide"),
        BLOCK("Block"),
        DELETE("Delete"),
        UNBLOCK("Unblock"),
        NOT_RELEVANT("Not Relevant");
        private static Map<String, ReportAction> byLabel = new HashMap<String, ReportAction>();

        static {
            // Runs once, after all constants exist, and maps each label to its constant. A
            // repeated label would keep only the later constant.
            for (ReportAction constant : ReportAction.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private ReportAction(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static enum ReportTopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        NOT_APPLICABLE("Not Applicable"),
        TV("TV"),
        NETWORK("Network"),
        /**
         * The label's wording differs from the constant name, so the label cannot be derived from
         * the name and must be looked up exactly as written.
         */
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private static Map<String, ReportTopicType> byLabel = new HashMap<String, ReportTopicType>();

        static {
            for (ReportTopicType constant : ReportTopicType.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private ReportTopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static enum ReportRelation {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        IS_OWNER_OF_REPORTED_ITEM("Is Owner of Reported Item"),
        NOT_APPLICABLE("Not Applicable");
        private static Map<String, ReportRelation> byLabel = new HashMap<String, ReportRelation>();

        static {
            // Maps the four relation labels, such as "Is Owner of Reported Item", to their
            // constants.
            for (ReportRelation constant : ReportRelation.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private ReportRelation(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Has twenty-one constants whose labels vary in capitalization ("Bad Manners" against "Hate
     * speech"). "I Dont Like This" has no apostrophe, so any label match must use the exact text.
     */
    public static enum ReportReason {

        BAD_MANNERS("Bad Manners"),
        CHEATING("Cheating"),
        CONTENT("Content"),
        DUPLICATE("Duplicate"),
        INAPPROPRIATE_PROFILE_PICTURE("Inappropriate Profile Picture"),
        INAPPROPRIATE_WALLPAPER("Inappropriate Wallpaper"),
        NOT_APPLICABLE("Not Applicable"),
        OFF_TOPIC("Off Topic"),
        OTHER("Other"),
        PICTURE("Picture"),
        SPELLING_ERROR("Spelling Error"),
        TECHNICAL_ISSUES("Technical Issues"),
        I_DONT_LIKE_THIS("I Dont Like This"),
        SPAM("Spam"),
        OFFENSIVE("Offensive"),
        ABUSIVE("Abusive"),
        INAPPROPRIATE_NAME_OR_TAGLINE("Inappropriate name or tagline"),
        INAPPROPRIATE_QUESTIONS("Inappropriate questions"),
        SEXUALLY_EXPLICIT_CONTENT("Sexually explicit content"),
        SPAM_OR_SCAM("Spam or scam"),
        HATE_SPEECH("Hate speech");
        private static Map<String, ReportReason> byLabel = new HashMap<String, ReportReason>();

        static {
            // Each of the twenty-one labels is distinct, so the map ends up with one entry per
            // constant.
            for (ReportReason constant : ReportReason.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private ReportReason(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Lists seven kinds of item that can be the target of an action, from a single comment to a
     * whole topic.
     */
    public static enum ReportedItemType {

        COMMENT("Comment"),
        USER("User"),
        FEED_ITEM("Feed Item"),
        QUESTION("Question"),
        CHAT_MESSAGE("Chat Message"),
        CHAT_HISTORY("Chat History"),
        TOPIC("Topic");
        private static Map<String, ReportedItemType> byLabel = new HashMap<String, ReportedItemType>();

        static {
            // Fills the label map, for example "Chat History" mapped to CHAT_HISTORY.
            for (ReportedItemType constant : ReportedItemType.values()) {
                byLabel.put(constant.label, constant);
            }

        }

        private final String label;

        private ReportedItemType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
