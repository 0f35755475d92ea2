package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PowerUpUseEvent
    implements Event, GluEvent
{

    /**
     * Time taken to answer the question after using a power up
     * 
     */
    @Expose
    @SerializedName("ans_time_taken")
    @NotNull
    private String ansTimeTaken;
    /**
     * The type of power up used in this game
     * 
     */
    @Expose
    @SerializedName("con_type")
    @NotNull
    private PowerUpType conType;
    /**
     * The time at which the power up was used
     * 
     */
    @Expose
    @SerializedName("con_use_time")
    @NotNull
    private String conUseTime;
    /**
     * The cost of this power up
     * 
     */
    @Expose
    @NotNull
    private String cost;
    /**
     * The unique identifier of the game
     * 
     */
    @Expose
    @SerializedName("game_id")
    @NotNull
    private String gameId;
    /**
     * Whether or not the user answered the current question correctly with the use of this power up
     * 
     */
    @Expose
    @SerializedName("is_answered_correctly")
    @NotNull
    private String isAnsweredCorrectly;
    /**
     * Whether or not the power up is free
     * 
     */
    @Expose
    @SerializedName("is_free")
    @NotNull
    private String isFree;
    /**
     * The number of the question where this power up is being used
     * 
     */
    @Expose
    @SerializedName("question_number")
    @NotNull
    private String questionNumber;
    @Expose
    @SerializedName("product_code")
    private String productCode;
    @Expose
    @SerializedName("gem_price")
    private String gemPrice;
    @Expose
    @SerializedName("gem_balance")
    private String gemBalance;
    @Expose
    @SerializedName("game_signature")
    private String gameSignature;
    @Expose
    private String balance;
    @Expose
    private String price;

    /**
     * Sets the gameId value for this PowerUpUseEvent
     *
     * @param gameId
     *     The unique identifier of the game
     */
    public PowerUpUseEvent setGameId(String gameId) {
        // Setters store the argument as given and return this, so calls can be chained. A null is
        // accepted here; @NotNull rejects it only when a Bean Validation validator is run on the
        // object.
        this.gameId = gameId;
        return this;
    }

    /**
     * Sets the isFree value for this PowerUpUseEvent
     *
     * @param isFree
     *     Whether or not the power up is free
     */
    public PowerUpUseEvent setIsFree(String isFree) {
        this.isFree = isFree;
        return this;
    }

    /**
     * Sets the cost value for this PowerUpUseEvent
     *
     * @param cost
     *     The cost of this power up
     */
    public PowerUpUseEvent setCost(String cost) {
        this.cost = cost;
        return this;
    }

    /**
     * Sets the questionNumber value for this PowerUpUseEvent
     *
     * @param questionNumber
     *     The number of the question where this power up is being used
     */
    public PowerUpUseEvent setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
        return this;
    }

    /**
     * Sets the isAnsweredCorrectly value for this PowerUpUseEvent
     *
     * @param isAnsweredCorrectly
     *     Whether or not the user answered the current question correctly with the use of this power up
     */
    public PowerUpUseEvent setIsAnsweredCorrectly(String isAnsweredCorrectly) {
        this.isAnsweredCorrectly = isAnsweredCorrectly;
        return this;
    }

    /**
     * Sets the conUseTime value for this PowerUpUseEvent
     *
     * @param conUseTime
     *     The time at which the power up was used
     */
    public PowerUpUseEvent setConUseTime(String conUseTime) {
        this.conUseTime = conUseTime;
        return this;
    }

    /**
     * Sets the ansTimeTaken value for this PowerUpUseEvent
     *
     * @param ansTimeTaken
     *     Time taken to answer the question after using a power up
     */
    public PowerUpUseEvent setAnsTimeTaken(String ansTimeTaken) {
        this.ansTimeTaken = ansTimeTaken;
        return this;
    }

    /**
     * Sets the conType value for this PowerUpUseEvent
     *
     * @param conType
     *     The type of power up used in this game
     */
    public PowerUpUseEvent setConType(PowerUpType conType) {
        this.conType = conType;
        return this;
    }

    public PowerUpUseEvent setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public PowerUpUseEvent setGemPrice(String gemPrice) {
        this.gemPrice = gemPrice;
        return this;
    }

    public PowerUpUseEvent setGemBalance(String gemBalance) {
        this.gemBalance = gemBalance;
        return this;
    }

    public PowerUpUseEvent setGameSignature(String gameSignature) {
        this.gameSignature = gameSignature;
        return this;
    }

    public PowerUpUseEvent setBalance(String balance) {
        this.balance = balance;
        return this;
    }

    public PowerUpUseEvent setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * The type of power up used in this game
     * 
     */
    public static enum PowerUpType {

        FIFTY_FIFTY("Fifty Fifty"),
        REFRESH("Refresh"),
        TWO_CHOICE("Two Choice"),
        RIGHT_ANSWER("Right Answer");
        private final String label;
        /**
         * Keyed by label. If two constants shared a label, only the later one would remain in the
         * map.
         */
        private static Map<String, PowerUpUseEvent.PowerUpType> byLabel = new HashMap<String, PowerUpUseEvent.PowerUpType>();

        static {
            // This block runs after every constant and byLabel itself are initialized. The
            // constructor could not register a constant here, because byLabel is still null while
            // constants are being built.
            for (PowerUpUseEvent.PowerUpType enumValue: PowerUpUseEvent.PowerUpType.values()) {
                byLabel.put(enumValue.label, enumValue);
            }
        }

        private PowerUpType(String label) {
            this.label = label;
        }

        /**
         * Returns the label, not the constant name. Gson's built-in enum handling writes name(),
         * so the label reaches JSON only if a type adapter maps it.
         */
        public String toString() {
            return this.label;
        }

    }

    /**
     * Uses reflection over all non-static, non-transient fields, so a new field appears here
     * without any edit.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The hash follows every field, so it changes whenever a setter runs. An instance must not be
     * mutated while it is stored in a hash-based set or used as a map key.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * True only when every field matches field by field. A null argument gives false.
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
