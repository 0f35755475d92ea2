/*
 * Holds the values of one chat event as a chainable bean: each setter returns the instance, so all
 * fields can be set in one expression. Gson maps the exposed fields to snake_case keys or to the
 * field name, every field is marked @NotNull, and length must not be negative. Equality, hashing
 * and toString come from reflection over the fields.
 */
package com.solvotec.events;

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

public class Chat
    implements Event, GluEvent {

    @Expose
    @SerializedName(value = "current_scene")
    @NotNull
    private String currentScene;

    @Expose
    @SerializedName(value = "last_scene")
    @NotNull
    private String lastScene;

    @Expose
    @SerializedName(value = "last_tab")
    @NotNull
    private String lastTab;

    @Expose
    @NotNull
    @DecimalMin("0")
    private Integer length;

    @Expose
    @NotNull
    private String receiver;

    @Expose
    @NotNull
    @SerializedName(value = "relation_with_receiver")
    private RelationWithReceiver relationWithReceiver;

    @Expose
    @NotNull
    @SerializedName(value = "sticker_id")
    private String stickerId;

    public Chat setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }


    public Chat setLastScene(String lastScene) {
        this.lastScene = lastScene;
        return this;
    }

    public Chat setLastTab(String lastTab) {
        this.lastTab = lastTab;
        return this;
    }

    public Chat setLength(Integer length) {
        this.length = length;
        return this;
    }

    public Chat setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }

    public Chat setRelationWithReceiver(RelationWithReceiver relationWithReceiver) {
        this.relationWithReceiver = relationWithReceiver;
        return this;
    }
    
    public Chat setStickerId(String stickerId) {
    	this.stickerId = stickerId;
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
    public boolean equals(Object o) {
        // Two chats are equal only when all seven fields match, with enum fields compared by
        // identity.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Relation with receiver
     */
    public enum RelationWithReceiver {

        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following");

        /**
         * Built once in the static block below from each constant's label, e.g. "Not Following" to
         * NOT_FOLLOWING.
         */
        private static Map<String, RelationWithReceiver> valuesByLabel = new HashMap<>();

        static {
            for (RelationWithReceiver element: values()) {
                valuesByLabel.put(element.label, element);
            }
        }

        private final String label;

        RelationWithReceiver(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }



}
