package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Report - Keep track of what items a user chooses to report, hide, or block.
 * 
 */
public class Report
    implements Event, GluEvent
{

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
    /**
     * Only the seven Item constants are accepted. A null item fails validation.
     */
    @Expose
    @NotNull
    private Report.Item item;
    @Expose
    @SerializedName("question_id")
    @NotNull
    private String questionId;
    @Expose
    @NotNull
    private Report.Reason reason;
    @Expose
    @SerializedName("relation_with_reported_user")
    @NotNull
    private Report.RelationWithReportedUser relationWithReportedUser;
    @Expose
    @NotNull
    private String topic;
    /**
     * topicLanguage and topicType are the only optional fields in this event, so null passes
     * validation for both.
     */
    @Expose
    @SerializedName("topic_language")
    private String topicLanguage;
    @Expose
    @SerializedName("topic_type")
    private Report.TopicType topicType;
    /**
     * type is the one field on this class that also has a getter.
     */
    @Expose
    @NotNull
    private Report.Type type;
    @Expose
    @SerializedName("user_id")
    @NotNull
    private String userId;

    /**
     * Changes the currentScene for this event
     * 
     * @param currentScene
     *                      the current scene to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    /**
     * Changes the currentTab for this event
     * 
     * The currently selected tab
     * 
     * @param currentTab
     *                    the current tab to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Changes the commentId for this event
     * 
     * Comment ID
     * 
     * @param commentId
     *                   the comment id to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    /**
     * Changes the feedItemId for this event
     * 
     * Feed Item ID
     * 
     * @param feedItemId
     *                    the feed item id to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
        return this;
    }

    /**
     * Changes the item for this event
     * 
     * @param item
     *              the item to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setItem(Report.Item item) {
        this.item = item;
        return this;
    }

    /**
     * Changes the questionId for this event
     * 
     * Question ID
     * 
     * @param questionId
     *                    the question id to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setQuestionId(String questionId) {
        this.questionId = questionId;
        return this;
    }

    /**
     * Changes the relationWithReportedUser for this event
     * 
     * Relation with Reported User
     * 
     * @param relationWithReportedUser
     *                                  the relation with reported user
     *                                  to
     *                                  set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setRelationWithReportedUser(Report.RelationWithReportedUser relationWithReportedUser) {
        this.relationWithReportedUser = relationWithReportedUser;
        return this;
    }

    /**
     * Changes the reason for this event
     * 
     * Reason for reporting an item
     * 
     * @param reason
     *                the reason to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setReason(Report.Reason reason) {
        this.reason = reason;
        return this;
    }

    /**
     * Changes the topic for this event
     * 
     * @param topic
     *               the topic to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    /**
     * Changes the topicLanguage for this event
     * 
     * Language of the topic
     * 
     * @param topicLanguage
     *                       the topic language to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    /**
     * Changes the topicType for this event
     * 
     * Type of topic
     * 
     * @param topicType
     *                   the topic type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setTopicType(Report.TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    /**
     * Returns the type of this event
     * 
     * @return the type of action
     */
    public Report.Type getType() {
        return type;
    }

    /**
     * Changes the type for this event
     * 
     * Type of action
     * 
     * @param type
     *              the type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setType(Report.Type type) {
        this.type = type;
        return this;
    }

    /**
     * Changes the userId for this event
     * 
     * User ID
     * 
     * @param userId
     *                the user id to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public Report setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * This prints every field through reflection, including the user and item identifiers.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash is built from every field, so any setter call changes it. A mutated instance cannot
     * be found again in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equality requires every field to match. Two fields that are both null count as matching.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    
    public enum Type {

        REPORT("Report"),
        HIDE("Hide"),
        BLOCK("Block"),
        DELETE("Delete"),
        UNBLOCK("Unblock"),
        NOT_RELEVANT("Not Relevant");
        private final String label;
        /**
         * The static block must follow this initializer. Enum statics initialize in text order
         * after the constants, so an earlier block would find the map null.
         */
        private static Map<String, Report.Type> lookup = new HashMap<String, Report.Type>();

        static {
            for (Report.Type s: EnumSet.allOf(Report.Type.class)) {
                lookup.put(s.label, s);
            }
        }

        private Type(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    /**
     * This variant includes NOT_APPLICABLE, which RematchScene.TopicType lacks. The two enums are
     * not interchangeable.
     */
    public enum TopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        NOT_APPLICABLE("Not Applicable"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        private static Map<String, Report.TopicType> lookup = new HashMap<String, Report.TopicType>();

        static {
            for (Report.TopicType s: EnumSet.allOf(Report.TopicType.class)) {
                lookup.put(s.label, s);
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    public enum RelationWithReportedUser {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following"),
        IS_OWNER_OF_REPORTED_ITEM("Is Owner of Reported Item"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        /**
         * Keys are the exact labels, so "Is Owner of Reported Item" must match in case and
         * spacing.
         */
        private static Map<String, Report.RelationWithReportedUser> lookup = new HashMap<String, Report.RelationWithReportedUser>();

        static {
            for (Report.RelationWithReportedUser s: EnumSet.allOf(Report.RelationWithReportedUser.class)) {
                lookup.put(s.label, s);
            }
        }

        private RelationWithReportedUser(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    /**
     * Labels mix title case, as in "Bad Manners", with sentence case, as in "Spam or scam". Lookup
     * compares them exactly, so the case must match the label as written.
     */
    public enum Reason {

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
        /**
         * The label has no apostrophe, unlike QuestionBox's "It's Crap". Lookup text must match it
         * without the apostrophe.
         */
        I_DONT_LIKE_THIS("I Dont Like This"),
        SPAM("Spam"),
        OFFENSIVE("Offensive"),
        ABUSIVE("Abusive"),
        INAPPROPRIATE_NAME_OR_TAGLINE("Inappropriate name or tagline"),
        INAPPROPRIATE_QUESTIONS("Inappropriate questions"),
        SEXUALLY_EXPLICIT_CONTENT("Sexually explicit content"),
        /**
         * SPAM and SPAM_OR_SCAM have distinct labels, so both get separate map entries. If either
         * label were changed to equal the other, the later constant would replace the earlier one.
         */
        SPAM_OR_SCAM("Spam or scam"),
        HATE_SPEECH("Hate speech");
        private final String label;
        /**
         * The static block must stay after this initializer, and every Reason label must remain
         * unique.
         */
        private static Map<String, Report.Reason> lookup = new HashMap<String, Report.Reason>();

        static {
            for (Report.Reason s: EnumSet.allOf(Report.Reason.class)) {
                lookup.put(s.label, s);
            }
        }

        private Reason(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    public enum Item {

        COMMENT("Comment"),
        USER("User"),
        FEED_ITEM("Feed Item"),
        QUESTION("Question"),
        CHAT_MESSAGE("Chat Message"),
        CHAT_HISTORY("Chat History"),
        TOPIC("Topic");
        private final String label;
        /**
         * Each Item label maps back to its constant, and a duplicate label would overwrite the
         * earlier entry.
         */
        private static Map<String, Report.Item> lookup = new HashMap<String, Report.Item>();

        static {
            for (Report.Item s: EnumSet.allOf(Report.Item.class)) {
                lookup.put(s.label, s);
            }
        }

        private Item(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
