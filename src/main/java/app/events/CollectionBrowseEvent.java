/*
 * Holds one record of browsing a collection as a mutable bean. Callers fill it through chained
 * setters, and its fields carry Gson names for JSON plus Bean Validation limits that a validator
 * checks later. The setters accept any value, including null, so a record meets the @NotNull and
 * range rules only if every field was set and a validation pass then runs. Equality, hashing and
 * text form are all computed by reflection over the instance fields. The two nested enums supply
 * fixed labels for the type and direction fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CollectionBrowseEvent
    implements Event
{

    @Expose
    @SerializedName("collection_id")
    @NotNull
    private String collectionId;
    @Expose
    @SerializedName("collection_name")
    @NotNull
    private String collectionName;
    @Expose
    @SerializedName("collection_type")
    @NotNull
    private CollectionKind collectionType;
    @Expose
    @NotNull
    private SwipeDirection direction;
    @Expose
    @SerializedName("number_of_items_in_collection")
    @DecimalMax(value = "20")
    @DecimalMin(value = "1")
    @NotNull
    private Integer numberOfItemsInCollection;

    public CollectionBrowseEvent setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public CollectionBrowseEvent setCollectionName(String collectionName) {
        this.collectionName = collectionName;
        return this;
    }

    public CollectionKind getCollectionType() {
        return this.collectionType;
    }

    /**
     * This field has two write paths: this void setter, and withCollectionType below, which makes
     * the same assignment but returns this for chaining.
     */
    public void setCollectionType(CollectionKind collectionType) {
        this.collectionType = collectionType;
    }

    public CollectionBrowseEvent withCollectionType(CollectionKind collectionType) {
        this.collectionType = collectionType;
        return this;
    }

    public SwipeDirection getDirection() {
        return this.direction;
    }

    public void setDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    public CollectionBrowseEvent withDirection(SwipeDirection direction) {
        this.direction = direction;
        return this;
    }

    public CollectionBrowseEvent setNumberOfItemsInCollection(Integer numberOfItemsInCollection) {
        this.numberOfItemsInCollection = numberOfItemsInCollection;
        return this;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Compares every non-static field by reflection, so two events built with the same values are
     * equal, and a field added later joins equals and hashCode with no edit here.
     */
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum CollectionKind {

        COLLECTION("Collection"),
        TOPIC("Topic");
        private final String label;
        /**
         * Static initialisers run in text order after the constants, so this map exists before the
         * static block fills it; moved below the block, the map would still be null when the loop
         * calls put.
         */
        private static Map<String, CollectionKind> labelMap = new HashMap<String, CollectionKind>();

        static {
            CollectionKind[] all = CollectionKind.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                CollectionKind entry = all[i];
                CollectionKind.labelMap.put(entry.label, entry);
            }
        }

        private CollectionKind(String label) {
            this.label = label;
        }

        /**
         * Returns the label, so ToStringBuilder output and string concatenation show "Topic"
         * rather than TOPIC.
         */
        public String toString() {
            return this.label;
        }
    }

    public static enum SwipeDirection {

        RIGHT("Right"),
        LEFT("Left");
        private final String label;
        private static Map<String, SwipeDirection> labelMap = new HashMap<String, SwipeDirection>();

        static {
            SwipeDirection[] all = SwipeDirection.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                SwipeDirection entry = all[i];
                SwipeDirection.labelMap.put(entry.label, entry);
            }
        }

        private SwipeDirection(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
