package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Question Box - Tracks when the various types of Question Box notifications were received, seen and actioned
 * 
 */
public class QuestionBox
    implements Event
{

    @Expose
    @NotNull
    private QuestionBox.Action action;
    @Expose
    @SerializedName("action_type")
    @NotNull
    private QuestionBox.ActionType actionType;
    @Expose
    @SerializedName("current_scene")
    @NotNull
    private String currentScene;
    @Expose
    @SerializedName("current_tab")
    @NotNull
    private String currentTab;
    /**
     * Only the three ItemType constants are accepted, and a null itemType fails validation.
     */
    @Expose
    @SerializedName("item_type")
    @NotNull
    private QuestionBox.ItemType itemType;
    @Expose
    @SerializedName("question_text")
    @NotNull
    private String questionText;

    /**
     * Changes the action for this event
     * 
     * Action taken by the user
     * 
     * @param action
     *                the action to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public QuestionBox setAction(QuestionBox.Action action) {
        this.action = action;
        return this;
    }

    /**
     * Changes the actionType for this event
     * 
     * Type of action taken
     * 
     * @param actionType
     *                    the action type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public QuestionBox setActionType(QuestionBox.ActionType actionType) {
        this.actionType = actionType;
        return this;
    }

    /**
     * Changes the currentScene for this event
     * 
     * @param currentScene
     *                      the current scene to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public QuestionBox setCurrentScene(String currentScene) {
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
    public QuestionBox setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    /**
     * Changes the itemType for this event
     * 
     * Type of question box notification
     * 
     * @param itemType
     *                  the item type to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public QuestionBox setItemType(QuestionBox.ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * Changes the questionText for this event
     * 
     * @param questionText
     *                      the question text to set
     * @return this object suitable to call other methods for chaining
     *         calls
     */
    public QuestionBox setQuestionText(String questionText) {
        this.questionText = questionText;
        return this;
    }

    /**
     * This prints every field through reflection, including questionText in full.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash is built by reflection from all fields, so any setter call changes it. Do not
     * mutate an instance while it is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Equality requires every field to match, which is consistent with the reflective hashCode.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    
    public enum ItemType {

        RATE_ME_NOTIFICATION("Rate Me Notification"),
        TOPIC_CREATION_NOTIFICATION("Topic Creation Notification"),
        BETA_GROUP_NOTIFICATION("Beta Group Notification");
        private final String label;
        /**
         * The static block must stay after this initializer, because enum statics initialize in
         * text order after the constants. A duplicate label would overwrite the earlier entry.
         */
        private static Map<String, QuestionBox.ItemType> lookup = new HashMap<String, QuestionBox.ItemType>();

        static {
            for (QuestionBox.ItemType s: EnumSet.allOf(QuestionBox.ItemType.class)) {
                lookup.put(s.label, s);
            }
        }

        private ItemType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    public enum ActionType {

        SEEN("Seen"),
        RECEIVED("Received"),
        /**
         * This label uses a lower-case "to", unlike the other labels. Lookup is case-sensitive, so
         * "Reacted To" matches nothing.
         */
        REACTED_TO("Reacted to");
        private final String label;
        private static Map<String, QuestionBox.ActionType> lookup = new HashMap<String, QuestionBox.ActionType>();

        static {
            for (QuestionBox.ActionType s: EnumSet.allOf(QuestionBox.ActionType.class)) {
                lookup.put(s.label, s);
            }
        }

        private ActionType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    
    public enum Action {

        DISMISS("Dismiss"),
        RATE("Rate"),
        SEND_FEEDBACK("Send Feedback"),
        NOT_APPLICABLE("Not Applicable"),
        LOVE_IT("Love It"),
        /**
         * The label keeps the apostrophe that the constant name replaces with an underscore. A
         * label lookup must include the apostrophe exactly.
         */
        IT_S_CRAP("It's Crap"),
        GOT_IT("Got It"),
        CHECK_IT_OUT("Check It Out");
        private final String label;
        /**
         * Labels map back to constants case-sensitively, and each label must stay unique to keep
         * its entry.
         */
        private static Map<String, QuestionBox.Action> lookup = new HashMap<String, QuestionBox.Action>();

        static {
            for (QuestionBox.Action s: EnumSet.allOf(QuestionBox.Action.class)) {
                lookup.put(s.label, s);
            }
        }

        private Action(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
