/*
 * Holds one swipe event on a collection: its id and name, whether it is a collection or a topic,
 * the swipe direction and the item count. It implements only Event, not GluEvent. Collection type
 * and direction each have a getter, a void setter and a chaining with method, while the other
 * fields have only chaining setters. Validation annotations require every field and bound the item
 * count.
 */
package com.solvotec.events;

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

public class SwipeCollection implements Event {

    /**
     * Two kinds of swiped target; toString returns "Collection" or "Topic".
     */
    public enum CollectionType{

        COLLECTION("Collection"),
        TOPIC("Topic");

        private static Map<String, CollectionType> typesByLabel = new HashMap<String, CollectionType>();

        static {
        	for (CollectionType value : CollectionType.values()) {
			typesByLabel.put(value.label, value);
        	}
        }

        private final String label;

        private CollectionType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Direction values print as "Right" and "Left" through their labels.
     */
    public enum Direction {

        RIGHT("Right"),
        LEFT("Left");

        private static Map<String, Direction> directionsByLabel = new HashMap<String, Direction>();

        static {
        	for (Direction value : Direction.values()) {
			directionsByLabel.put(value.label, value);
        	}
        }

        private final String label;

        private Direction(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }


    @SerializedName("collection_id")
    @Expose
    @NotNull
    private String collectionId;

    @SerializedName("collection_name")
    @Expose
    @NotNull
    private String collectionName;

    @SerializedName("collection_type")
    @Expose
    @NotNull
    private SwipeCollection.CollectionType collectionType;

    /**
     * Direction of the swipe.
     */
    @Expose
    @NotNull
    private SwipeCollection.Direction direction;

    /**
     * Allowed range is 1 to 20 inclusive: 20 passes, while 21 and 0 fail, so an empty collection
     * cannot be reported.
     */
    @SerializedName("number_of_items_in_collection")
    @Expose
    @DecimalMax("20")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfItemsInCollection;

    public SwipeCollection setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public SwipeCollection setCollectionName(String collectionName) {
        this.collectionName = collectionName;
        return this;
    }

    public SwipeCollection.CollectionType getCollectionType() {
        return collectionType;
    }

    /**
     * Void form of the setter for callers that use bean-style setters; withCollectionType below
     * does the same store and also returns this.
     */
    public void setCollectionType(SwipeCollection.CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    /**
     * Same assignment as setCollectionType, returned for chaining, e.g. new
     * SwipeCollection().setCollectionId(id).withCollectionType(CollectionType.TOPIC).
     */
    public SwipeCollection withCollectionType(SwipeCollection.CollectionType collectionType) {
        this.collectionType = collectionType;
        return this;
    }

    public SwipeCollection.Direction getDirection() {
        return direction;
    }

    public void setDirection(SwipeCollection.Direction direction) {
        this.direction = direction;
    }

    /**
     * Chaining twin of setDirection; both write the same field, so the last call of either wins.
     */
    public SwipeCollection withDirection(SwipeCollection.Direction direction) {
        this.direction = direction;
        return this;
    }

    public SwipeCollection setNumberOfItemsInCollection(Integer numberOfItemsInCollection) {
        this.numberOfItemsInCollection = numberOfItemsInCollection;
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

    /**
     * Reflective equality over all five fields, so changing direction through either setter
     * changes equals and hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
