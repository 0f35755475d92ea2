/*
 * Describes one visit to the play overlay: the scene and tab, how it was entered, whether the user
 * searched, how many suggestions were offered, how a choice was made, how the overlay was left,
 * how long it stayed open, and the opponent and topic. All twelve fields are @NotNull and are set
 * through chained with* methods that change and return the same instance; no getters exist. Gson
 * writes the exposed fields under snake_case keys, and equality, hashing and printing reflect over
 * every field.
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
public class PlayOverlayEvent
    implements Event, GluEvent
{

    @SerializedName("current_scene")
    @Expose
    @NotNull
    private String currentScene;
    @SerializedName("current_tab")
    @Expose
    @NotNull
    private String currentTab;
    @SerializedName("did_search")
    @Expose
    @NotNull
    private Boolean didSearch;
    @SerializedName("enter_through")
    @Expose
    @NotNull
    private EntryPoint enterThrough;
    @SerializedName("left_overlay_by")
    @Expose
    @NotNull
    private OverlayExit leftOverlayBy;
    @SerializedName("number_of_suggestions")
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer numberOfSuggestions;
    @SerializedName("opponent_id")
    @Expose
    @NotNull
    private String opponentId;
    /**
     * Required, so a visit without a pick is recorded as NO_SELECTION rather than null.
     */
    @SerializedName("selection_method")
    @Expose
    @NotNull
    private SelectionMethod selectionMethod;
    /**
     * Inclusive lower bound on a Double: 0.0 and 2.5 pass, -0.5 fails.
     */
    @SerializedName("time_spent_on_play_overlay")
    @Expose
    @NotNull
    @DecimalMin("0")
    private Double timeSpentOnPlayOverlay;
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

    /**
     * Each with* sets one field and returns this, so a full event is one chain of twelve calls;
     * repeating a call overwrites the earlier value.
     */
    public PlayOverlayEvent withCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public PlayOverlayEvent withCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public PlayOverlayEvent withDidSearch(Boolean didSearch) {
        this.didSearch = didSearch;
        return this;
    }

    /**
     * Nothing here ties the entry point to opponentId or topic; any combination is stored.
     */
    public PlayOverlayEvent withEnterThrough(EntryPoint enterThrough) {
        this.enterThrough = enterThrough;
        return this;
    }

    public PlayOverlayEvent withLeftOverlayBy(OverlayExit leftOverlayBy) {
        this.leftOverlayBy = leftOverlayBy;
        return this;
    }

    public PlayOverlayEvent withNumberOfSuggestions(Integer numberOfSuggestions) {
        this.numberOfSuggestions = numberOfSuggestions;
        return this;
    }

    public PlayOverlayEvent withOpponentId(String opponentId) {
        this.opponentId = opponentId;
        return this;
    }

    public PlayOverlayEvent withSelectionMethod(SelectionMethod selectionMethod) {
        this.selectionMethod = selectionMethod;
        return this;
    }

    /**
     * Stored as given; a negative or null duration is reported only when bean validation runs.
     */
    public PlayOverlayEvent withTimeSpentOnPlayOverlay(Double timeSpentOnPlayOverlay) {
        this.timeSpentOnPlayOverlay = timeSpentOnPlayOverlay;
        return this;
    }

    public PlayOverlayEvent withTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public PlayOverlayEvent withTopicLanguage(String topicLanguage) {
        this.topicLanguage = topicLanguage;
        return this;
    }

    public PlayOverlayEvent withTopicType(TopicType topicType) {
        this.topicType = topicType;
        return this;
    }

    @Override
    public String toString() {
        // Prints all twelve fields by reflection, enums through their labels, e.g.
        // enterThrough=Person.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null and otherwise requires every non-static field to match by
        // reflection, nulls included; hashCode reads the same fields.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * This matches NotificationEvent.TopicType in labels but not in order. QUIZ_UP_AT_WORK has
     * ordinal 2 here and 5 there, so convert between them by name(), never by ordinal().
     */
    public enum TopicType {

        /**
         * The labels here equal those of NotificationEvent.TopicType, so a value t converts with
         * NotificationEvent.TopicType.valueOf(t.name()), e.g. TV to TV.
         */
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        QUIZ_UP_AT_WORK("SolvoTec at Work"),
        TV("TV"),
        NETWORK("Network"),
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, PlayOverlayEvent.TopicType> byLabel;

        static {
            // Filled after all constants exist; it maps each label, such as "User Generated", back
            // to its constant.
            byLabel = new HashMap<String, PlayOverlayEvent.TopicType>();
            PlayOverlayEvent.TopicType[] values = TopicType .values();
            int i = 0;
            while (i < values.length) {
                PlayOverlayEvent.TopicType v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private TopicType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum SelectionMethod {

        RANDOM("Random"),
        SELECT_SEARCHED("Select Searched"),
        SELECT_SUGGESTED("Select Suggested"),
        NO_SELECTION("No Selection");
        private final String label;
        private static Map<String, PlayOverlayEvent.SelectionMethod> byLabel;

        static {
            byLabel = new HashMap<String, PlayOverlayEvent.SelectionMethod>();
            PlayOverlayEvent.SelectionMethod[] values = SelectionMethod.values();
            int i = 0;
            while (i < values.length) {
                PlayOverlayEvent.SelectionMethod v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private SelectionMethod(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum OverlayExit {

        /**
         * Labels keep the spaces that the names replace with underscores: SINGLE_PLAYER prints as
         * "Single Player".
         */
        PLAY("Play"),
        EXIT("Exit"),
        SINGLE_PLAYER("Single Player");
        private final String label;
        private static Map<String, PlayOverlayEvent.OverlayExit> byLabel;

        static {
            byLabel = new HashMap<String, PlayOverlayEvent.OverlayExit>();
            PlayOverlayEvent.OverlayExit[] values = OverlayExit.values();
            int i = 0;
            while (i < values.length) {
                PlayOverlayEvent.OverlayExit v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private OverlayExit(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    public enum EntryPoint {

        /**
         * Only two entry points exist, so once validation passes enterThrough is PERSON or TOPIC.
         */
        PERSON("Person"),
        TOPIC("Topic");
        private final String label;
        private static Map<String, PlayOverlayEvent.EntryPoint> byLabel;

        static {
            byLabel = new HashMap<String, PlayOverlayEvent.EntryPoint>();
            PlayOverlayEvent.EntryPoint[] values = EntryPoint.values();
            int i = 0;
            while (i < values.length) {
                PlayOverlayEvent.EntryPoint v = values[i];
                byLabel.put(v.label, v);
                i += 1;
            }
        }

        private EntryPoint(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

}
