package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Event indicating that the user purchased an item.
 */
public class ItemPurchaseEvent implements Event, GluEvent {

    /**
     * 
     * Cost of the item
     * (Required)
     * 
     */
    @Expose
    @DecimalMin("0")
    @NotNull
    private Double amt;
    /**
     * 
     * User-friendly name of the item
     * 
     */
    @Expose
    private String item;
    /**
     * 
     * Item category
     * 
     */
    @SerializedName("item_category")
    @Expose
    private String itemCategory;
    /**
     * 
     * Name of Quizzie related to the product
     * 
     */
    @SerializedName("quizzy_name")
    @Expose
    private String quizzyName;
    /**
     * 
     * System name of the item
     * 
     */
    @Expose
    private String source;

    /**
     * Cost of the item
     * <p>
     * (Required)
     * 
     */
    public ItemPurchaseEvent setAmt(Double amt) {
        // amt is the only required field and must be at least 0 when validated. The setter itself
        // accepts null and negatives.
        this.amt = amt;
        return this;
    }

    /**
     * 
     * User-friendly name of the item
     * 
     */
    public ItemPurchaseEvent setItem(String item) {
        this.item = item;
        return this;
    }

    /**
     * 
     * Item category
     * 
     */
    public ItemPurchaseEvent setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
        return this;
    }

    /**
     * 
     * Name of Quizzie related to the product
     * 
     */
    public ItemPurchaseEvent setQuizzyName(String quizzyName) {
        // Serialized under quizzy_name, spelled differently from the Quizzie wording in the
        // javadoc.
        this.quizzyName = quizzyName;
        return this;
    }

    /**
     * 
     * System name of the item
     * 
     */
    public ItemPurchaseEvent setSource(String source) {
        // Here source is a free String, not an enum as in ItemSourceEvent, so no set of values is
        // enforced.
        this.source = source;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers every field, so it changes after any setter call.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o1) {
        return EqualsBuilder.reflectionEquals(this, o1);
    }

}
