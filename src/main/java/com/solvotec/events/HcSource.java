/*
 * Records one event with a required cost, amount, source and source type, plus an optional scene,
 * tab, product id and cur value. It is a Gson-serializable bean that carries Bean Validation
 * constraints. The fluent setters store values without checks and return the same instance, so
 * validation has to be run separately. Equality, hashing and toString are computed by reflection
 * over all fields.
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

public class HcSource implements Event, GluEvent {

    /**
     * Cost and amt each require a non-null value of at least 0, so 0.0 is valid for either, and
     * nothing relates the two values to each other.
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double cost;

    /**
     * This field and the next three have no constraints and may remain null.
     */
    @Expose
    @SerializedName("current_scene")
    private String currentScene;

    @Expose
    @SerializedName("current_tab")
    private String currentTab;

    @Expose
    @SerializedName("product_id")
    private String productId;

    @Expose
    private String cur;

    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;

    @Expose
    @NotNull
    private String source;

    @Expose
    @SerializedName("source_type")
    @NotNull
    private SourceType sourceType;

    public HcSource setCost(Double cost) {
        this.cost = cost;
        return this;
    }

    public HcSource setCurrentScene(String currentScene) {
        this.currentScene = currentScene;
        return this;
    }

    public HcSource setCurrentTab(String currentTab) {
        this.currentTab = currentTab;
        return this;
    }

    public HcSource setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public HcSource setCur(String cur) {
        this.cur = cur;
        return this;
    }

    public HcSource setAmt(Double amt) {
        this.amt = amt;
        return this;
    }

    public HcSource setSource(String source) {
        this.source = source;
        return this;
    }

    public HcSource setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }


    /**
     * Each label matches its constant name, so toString returns IAP, AD or DC unchanged.
     */
    public enum SourceType {
        IAP("IAP"),
        AD("AD"),
        DC("DC");

        private static Map<String, SourceType> valuesByLabel = new HashMap<String, SourceType>();

        static {
            for (SourceType value : values()) {
                valuesByLabel.put(value.label, value);
            }
        }

        private final String label;

        private SourceType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The reflective hash covers fields that setters can change, so set all values before using an
     * instance as a hash key.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
