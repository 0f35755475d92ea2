package app.events;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the pricing values for multiple consumable configurations
 */
public class ConsumableConfigs {

    //Right answer consumable configs
    @SerializedName("skip_question")
    public ConsumablePricing rightAnswer;

    //Two choice consumable configs
    @SerializedName("two_picks")
    public ConsumablePricing twoChoice;

    //Fifty-fifty consumable configs
    @SerializedName("fifty_fifty")
    public ConsumablePricing fiftyFifty;

    //Refresh consumable configs
    @SerializedName("refresh")
    public ConsumablePricing refresh;
}
