/*
 * Describes one reward grant: which product type was given and how many units, keyed as
 * product_rewarded and number_of_product_units. Both fields are @NotNull, and the unit count must
 * be 0 or more, rules checked only when a Bean Validation validator runs. The setters return this
 * and chain in any order, and equals, hashCode and toString reflect over both fields.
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

public class RewardEvent implements Event, GluEvent {

    // region: [Fields]

    @NotNull
    @DecimalMin(value="0", inclusive=true)
    @SerializedName("number_of_product_units")
    @Expose
    private Integer numberOfProductUnits;

    @NotNull
    @SerializedName("product_rewarded")
    @Expose
    private ProductRewardType productRewarded;

    // endregion

    // region: [Setters]

    public RewardEvent setProductRewarded(ProductRewardType productRewarded) {
        // No null check; a missing product is only reported by validation.
        this.productRewarded = productRewarded;

        return this;
    }     

    public RewardEvent setNumberOfProductUnits(Integer numberOfProductUnits) {
        // A count of 0 is valid since the minimum is inclusive; -1 is stored here but fails
        // validation.
        this.numberOfProductUnits = numberOfProductUnits;

        return this;
    }    

    // endregion

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // region: [Inner Enums]

    public enum ProductRewardType {
        // region: [Values]

        GEMS("Gems"),
        QUIZ_COINS("QuizCoins"),
        TICKETS("Tickets"),
        CONTINUE("Continue");

        // endregion

        // region: [Setup]

        private final String label;

        /**
         * Four distinct labels give four map entries; QUIZ_COINS is keyed by QuizCoins.
         */
        private static Map<String, ProductRewardType> BY_LABEL = new HashMap<>();
        static {
            for (ProductRewardType constant : values()) {
                BY_LABEL.put(constant.label, constant);
            }
        }

        private ProductRewardType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            // Returns the label, so QUIZ_COINS prints as QuizCoins.
            return this.label;
        }

        // endregion
    }

    // endregion
}
