package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TopicCollectionEvent implements Event
{

    /**
     * ID of the collection
     * (Required)
     * 
     */
    @SerializedName("destination_collection_id")
    @Expose
    @NotNull
    private String destinationCollectionId;
    /**
     * Type of the hero banner: collection, topic or web
     * (Required)
     * 
     */
    @SerializedName("destination_hero_banner_type")
    @Expose
    @NotNull
    private TopicCollectionEvent .HeroBannerType destinationHeroBannerType;
    /**
     * Topic of the destination
     * (Required)
     * 
     */
    @SerializedName("destination_topic")
    @Expose
    @NotNull
    private String destinationTopic;
    /**
     * Language of the destination topic
     * (Required)
     * 
     */
    @SerializedName("destination_topic_language")
    @Expose
    @NotNull
    private String destinationTopicLanguage;
    /**
     * Type of the topic
     * (Required)
     * 
     */
    @SerializedName("destination_topic_type")
    @Expose
    @NotNull
    private TopicCollectionEvent .DestinationTopicType destinationTopicType;
    /**
     * Type of the page that user is browsing
     * (Required)
     * 
     */
    @SerializedName("destination_type")
    @Expose
    @NotNull
    private TopicCollectionEvent .DestinationType destinationType;
    /**
     * Name of the destination tab
     * (Required)
     * 
     */
    @SerializedName("destination_tab")
    @Expose
    @NotNull
    private String destinationTab;
    /**
     * ID of the source collection
     * (Required)
     * 
     */
    @SerializedName("source_collection_id")
    @Expose
    @NotNull
    private String sourceCollectionId;
    /**
     * Name of the source collection
     * (Required)
     * 
     */
    @SerializedName("source_collection_name")
    @Expose
    @NotNull
    private String sourceCollectionName;
    /**
     * Name of the scene or page initiating the event
     * (Required)
     * 
     */
    @SerializedName("source_scene")
    @Expose
    @NotNull
    private String sourceScene;
    /**
     * Name of the tab initiating the event
     * (Required)
     * 
     */
    @SerializedName("source_tab")
    @Expose
    @NotNull
    private String sourceTab;

    /**
     * ID of the collection
     * (Required)
     * 
     * @return
     *     The destinationCollectionId
     */
    public String getDestinationCollectionId() {
        // Can return null until the field has been set, even though the field is required.
        return destinationCollectionId;
    }

    /**
     * ID of the collection
     * (Required)
     * 
     * @param destinationCollectionId
     *     The destination_collection_id
     */
    public void setDestinationCollectionId(String destinationCollectionId) {
        // Writes the same field as withDestinationCollectionId. The with* form differs only in
        // returning this for chaining.
        this.destinationCollectionId = destinationCollectionId;
    }

    /**
     * ID of the collection
     * (Required)
     * 
     * @param destinationCollectionId
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationCollectionId(String destinationCollectionId) {
        this.destinationCollectionId = destinationCollectionId;
        return this;
    }

    /**
     * Type of the hero banner: collection, topic or web
     * (Required)
     * 
     * @return
     *     The destinationHeroBannerType
     */
    public TopicCollectionEvent .HeroBannerType getDestinationHeroBannerType() {
        return destinationHeroBannerType;
    }

    /**
     * Type of the hero banner: collection, topic or web
     * (Required)
     * 
     * @param destinationHeroBannerType
     *     The destination_hero_banner_type
     */
    public void setDestinationHeroBannerType(TopicCollectionEvent .HeroBannerType destinationHeroBannerType) {
        // Accepts null. NOT_APPLICABLE is the value that fills this required field when no banner
        // type fits.
        this.destinationHeroBannerType = destinationHeroBannerType;
    }

    /**
     * Type of the hero banner: collection, topic or web
     * (Required)
     * 
     * @param destinationHeroBannerType
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationHeroBannerType(TopicCollectionEvent .HeroBannerType destinationHeroBannerType) {
        this.destinationHeroBannerType = destinationHeroBannerType;
        return this;
    }

    /**
     * Topic of the destination
     * (Required)
     * 
     * @return
     *     The destinationTopic
     */
    public String getDestinationTopic() {
        return destinationTopic;
    }

    /**
     * Topic of the destination
     * (Required)
     * 
     * @param destinationTopic
     *     The destination_topic
     */
    public void setDestinationTopic(String destinationTopic) {
        this.destinationTopic = destinationTopic;
    }

    /**
     * Topic of the destination
     * (Required)
     * 
     * @param destinationTopic
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationTopic(String destinationTopic) {
        this.destinationTopic = destinationTopic;
        return this;
    }

    /**
     * Language of the destination topic
     * (Required)
     * 
     * @param destinationTopicLanguage
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationTopicLanguage(String destinationTopicLanguage) {
        this.destinationTopicLanguage = destinationTopicLanguage;
        return this;
    }

    /**
     * Type of the topic
     * (Required)
     * 
     * @param destinationTopicType
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationTopicType(TopicCollectionEvent .DestinationTopicType destinationTopicType) {
        this.destinationTopicType = destinationTopicType;
        return this;
    }

    /**
     * Type of the page that user is browsing
     * (Required)
     * 
     * @return
     *     The destinationType
     */
    public TopicCollectionEvent .DestinationType getDestinationType() {
        return destinationType;
    }

    /**
     * Type of the page that user is browsing
     * (Required)
     * 
     * @param destinationType
     *     The destination_type
     */
    public void setDestinationType(TopicCollectionEvent .DestinationType destinationType) {
        // Same field as withDestinationType. Null is stored as given and is caught only on
        // validation.
        this.destinationType = destinationType;
    }

    /**
     * Type of the page that user is browsing
     * (Required)
     * 
     * @param destinationType
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationType(TopicCollectionEvent .DestinationType destinationType) {
        this.destinationType = destinationType;
        return this;
    }

    /**
     * Name of the destination tab
     * (Required)
     * 
     * @param destinationTab
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withDestinationTab(String destinationTab) {
        this.destinationTab = destinationTab;
        return this;
    }

    /**
     * ID of the source collection
     * (Required)
     * 
     * @param sourceCollectionId
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withSourceCollectionId(String sourceCollectionId) {
        this.sourceCollectionId = sourceCollectionId;
        return this;
    }

    /**
     * Name of the source collection
     * (Required)
     * 
     * @param sourceCollectionName
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withSourceCollectionName(String sourceCollectionName) {
        this.sourceCollectionName = sourceCollectionName;
        return this;
    }

    /**
     * Name of the scene or page initiating the event
     * (Required)
     * 
     * @param sourceScene
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
        return this;
    }

    /**
     * Name of the tab initiating the event
     * (Required)
     * 
     * @param sourceTab
     * @return
     *     A reference to this object.
     */
    public TopicCollectionEvent withSourceTab(String sourceTab) {
        this.sourceTab = sourceTab;
        return this;
    }

    /**
     * Reflection prints all eleven fields, nulls included, along with the class name.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Uses the same reflected fields as equals, so equal events hash alike.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        // Returns false for null or an unrelated class. Enum fields compare by identity, string
        // fields by content.
        return EqualsBuilder.reflectionEquals(this, o1);
    }

    /**
     * Type of the page that user is browsing
     * 
     */
    public static enum DestinationType
    {

        /**
         * Labels such as "See All" and "Topic Page" contain spaces, which constant names cannot.
         * The text therefore lives in label and toString returns it.
         */
        OTHER("Other"),
        SEE_ALL("See All"),
        TOPIC_PAGE("Topic Page"),
        HERO_BANNER("Hero Banner");
        private final String label;
        /**
         * Keys are the exact labels, with case and spaces included, so "See All" and "see all" are
         * different keys.
         */
        private static Map<String, TopicCollectionEvent .DestinationType> byLabel;

        static {
            // Runs after all four constants exist, so values() yields each of them once.
            byLabel = new HashMap<String, TopicCollectionEvent .DestinationType>();
            for (TopicCollectionEvent .DestinationType levelEnum: TopicCollectionEvent .DestinationType.values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private DestinationType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * Type of the topic
     * 
     */
    public static enum DestinationTopicType
    {

        /**
         * Labels keep their own spelling and case. For example, QUIZ_UP_AT_WORK prints as "SolvoTec
         * at Work".
         */
        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        /**
         * Lets the required topic-type field be filled when none of the other types applies.
         */
        NOT_APPLICABLE("Not Applicable"),
        TV("TV"),
        NETWORK("Network"),
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        private final String label;
        /**
         * Separate from the HeroBannerType map, so both enums can use the label "Not Applicable"
         * without one overwriting the other.
         */
        private static Map<String, TopicCollectionEvent .DestinationTopicType> byLabel;

        static {
            // Filled only after every constant has been built. The constructor cannot add to this
            // map, since it is still null while the constants are created.
            byLabel = new HashMap<String, TopicCollectionEvent .DestinationTopicType>();
            for (TopicCollectionEvent .DestinationTopicType levelEnum: TopicCollectionEvent .DestinationTopicType .values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private DestinationTopicType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

    /**
     * Type of the hero banner: collection, topic or web
     * 
     */
    public static enum HeroBannerType
    {

        /**
         * COLLECTION, TOPIC and WEB print with a leading capital, for example "Collection".
         */
        COLLECTION("Collection"),
        TOPIC("Topic"),
        WEB("Web"),
        /**
         * Gives the required banner-type field a value when the navigation involves no banner
         * type.
         */
        NOT_APPLICABLE("Not Applicable");
        private final String label;
        private static Map<String, TopicCollectionEvent .HeroBannerType> byLabel;

        static {
            // Same pattern as the other label maps. All four labels are distinct, so each constant
            // keeps its own entry.
            byLabel = new HashMap<String, TopicCollectionEvent .HeroBannerType>();
            for (TopicCollectionEvent .HeroBannerType levelEnum: TopicCollectionEvent .HeroBannerType.values()) {
                byLabel.put(levelEnum.label, levelEnum);
            }
        }

        private HeroBannerType(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }

    }

}
