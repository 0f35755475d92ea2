/*
 * Holds a TopicCollection event that describes a move from a source collection, scene and tab to a
 * destination, with its fields marked for Gson by @Expose and given snake_case JSON names. All
 * eleven fields carry @NotNull, so an instance passes validation only after every one has been
 * set. Each field has a chainable with-method that returns this; four of them also have a plain
 * getter and a void setter. equals, hashCode and toString come from reflection over all fields.
 * Three nested enums supply the allowed destination kinds, each keeping a printable label and a
 * label-to-constant map.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TopicCollection
    implements Event
{

    @Expose
    @NotNull
    @SerializedName("destination_collection_id")
    private String destinationCollectionId;
    @Expose
    @NotNull
    @SerializedName("destination_hero_banner_type")
    private DestinationHeroBannerType destinationHeroBannerType;
    @Expose
    @NotNull
    @SerializedName("destination_tab")
    private String destinationTab;
    @Expose
    @NotNull
    @SerializedName("destination_topic")
    private String destinationTopic;
    @Expose
    @NotNull
    @SerializedName("destination_topic_language")
    private String destinationTopicLanguage;
    @Expose
    @NotNull
    @SerializedName("destination_topic_type")
    private DestinationTopicType destinationTopicType;
    @Expose
    @NotNull
    @SerializedName("destination_type")
    private DestinationType destinationType;
    @Expose
    @NotNull
    @SerializedName("source_collection_id")
    private String sourceCollectionId;
    @Expose
    @NotNull
    @SerializedName("source_collection_name")
    private String sourceCollectionName;
    @Expose
    @NotNull
    @SerializedName("source_scene")
    private String sourceScene;
    @Expose
    @NotNull
    @SerializedName("source_tab")
    private String sourceTab;

    public TopicCollection() {
    }

    /**
     * 
     * @return
     *     The destinationCollectionId
     */
    public String getDestinationCollectionId() {
        return destinationCollectionId;
    }

    /**
     * 
     * @param destinationCollectionId
     *     The destination_collection_id
     */
    public void setDestinationCollectionId(String destinationCollectionId) {
        // Stores without returning anything; withDestinationCollectionId below does the same
        // assignment and returns this so it can sit in a chain.
        this.destinationCollectionId = destinationCollectionId;
    }

    public TopicCollection withDestinationCollectionId(String destinationCollectionId) {
        this.destinationCollectionId = destinationCollectionId;
        return this;
    }

    /**
     * 
     * @return
     *     The destinationHeroBannerType
     */
    public DestinationHeroBannerType getDestinationHeroBannerType() {
        return destinationHeroBannerType;
    }

    /**
     * 
     * @param destinationHeroBannerType
     *     The destination_hero_banner_type
     */
    public void setDestinationHeroBannerType(DestinationHeroBannerType destinationHeroBannerType) {
        this.destinationHeroBannerType = destinationHeroBannerType;
    }

    public TopicCollection withDestinationHeroBannerType(DestinationHeroBannerType destinationHeroBannerType) {
        this.destinationHeroBannerType = destinationHeroBannerType;
        return this;
    }

    /**
     * 
     * @return
     *     The destinationTopic
     */
    public String getDestinationTopic() {
        return destinationTopic;
    }

    /**
     * 
     * @param destinationTopic
     *     The destination_topic
     */
    public void setDestinationTopic(String destinationTopic) {
        this.destinationTopic = destinationTopic;
    }

    public TopicCollection withDestinationTopic(String destinationTopic) {
        this.destinationTopic = destinationTopic;
        return this;
    }

    /**
     * This field and those set by the with-methods that follow have no getter, so outside code
     * reads them back only through toString, equals or reflection.
     */
    public TopicCollection withDestinationTopicLanguage(String destinationTopicLanguage) {
        this.destinationTopicLanguage = destinationTopicLanguage;
        return this;
    }

    public TopicCollection withDestinationTopicType(DestinationTopicType destinationTopicType) {
        this.destinationTopicType = destinationTopicType;
        return this;
    }

    /**
     * 
     * @return
     *     The destinationType
     */
    public DestinationType getDestinationType() {
        return destinationType;
    }

    /**
     * 
     * @param destinationType
     *     The destination_type
     */
    public void setDestinationType(DestinationType destinationType) {
        this.destinationType = destinationType;
    }

    /**
     * Returns this, so a full event can be built in one expression, for example new
     * TopicCollection().withDestinationType(DestinationType.SEE_ALL).withSourceTab(tab) and so on
     * until all fields are set.
     */
    public TopicCollection withDestinationType(DestinationType destinationType) {
        this.destinationType = destinationType;
        return this;
    }

    public TopicCollection withDestinationTab(String destinationTab) {
        this.destinationTab = destinationTab;
        return this;
    }

    public TopicCollection withSourceCollectionId(String sourceCollectionId) {
        this.sourceCollectionId = sourceCollectionId;
        return this;
    }

    public TopicCollection withSourceCollectionName(String sourceCollectionName) {
        this.sourceCollectionName = sourceCollectionName;
        return this;
    }

    public TopicCollection withSourceScene(String sourceScene) {
        this.sourceScene = sourceScene;
        return this;
    }

    public TopicCollection withSourceTab(String sourceTab) {
        this.sourceTab = sourceTab;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes all fields by reflection, so changing any field through a setter or with-method
        // changes the hash; an instance must not be changed while it serves as a map key.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public enum DestinationType {

        /**
         * Labels may hold spaces, so SEE_ALL prints as "See All" and the map key must include that
         * space exactly.
         */
        OTHER("Other"),
        SEE_ALL("See All"),
        TOPIC_PAGE("Topic Page"),
        HERO_BANNER("Hero Banner");
        /**
         * Filled once by the static block below with each label as key; it is separate from the
         * other enums' maps, so the same label in two enums does not clash.
         */
        private static Map<String, DestinationType> byLabel = new HashMap<String, DestinationType>();
        private final String label;

        private DestinationType(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }

        static {
            // Runs after all constants are built, since an enum constructor may not reach a
            // non-constant static field like byLabel.
            for (DestinationType item: DestinationType.values()) {
                byLabel.put(item.label, item);
            }
        }

    }

    public enum DestinationTopicType {

        NATIVE("Native"),
        USER_GENERATED("User Generated"),
        NOT_APPLICABLE("Not Applicable"),
        TV("TV"),
        NETWORK("Network"),
        /**
         * The label "SolvoTec at Work" mixes case, and a HashMap lookup by label must match it
         * exactly.
         */
        QUIZ_UP_AT_WORK("SolvoTec at Work");
        /**
         * Keyed by label, so QUIZ_UP_AT_WORK is stored under its label text, not under its
         * constant name.
         */
        private static Map<String, DestinationTopicType> byLabel = new HashMap<String, DestinationTopicType>();
        private final String label;

        private DestinationTopicType(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }

        static {
            for (DestinationTopicType item: DestinationTopicType.values()) {
                byLabel.put(item.label, item);
            }
        }

    }

    public enum DestinationHeroBannerType {

        COLLECTION("Collection"),
        TOPIC("Topic"),
        WEB("Web"),
        /**
         * Shares the label "Not Applicable" with DestinationTopicType.NOT_APPLICABLE, but each
         * enum has its own map, so both keys coexist.
         */
        NOT_APPLICABLE("Not Applicable");
        private static Map<String, DestinationHeroBannerType> byLabel = new HashMap<String, DestinationHeroBannerType>();
        private final String label;

        private DestinationHeroBannerType(String label) {
            this.label = label;
        }

        public String toString() {
            return label;
        }

        static {
            // Adds one entry per constant; four constants give four keys, as no two labels here
            // are equal.
            for (DestinationHeroBannerType item: DestinationHeroBannerType.values()) {
                byLabel.put(item.label, item);
            }
        }

    }

}
