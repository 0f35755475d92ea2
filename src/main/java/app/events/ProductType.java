/*
 * Product types sent in JSON as numeric strings, which Gson maps through each SerializedName
 * rather than through the ordinal.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum ProductType {
    @SerializedName("0") GemPack,
    @SerializedName("1") Booster,
    @SerializedName("2") RewardedAdGems,
    @SerializedName("3") RewardedAdQuizCoins,
    @SerializedName("4") RemoveAds,
    @SerializedName("5") QuizCoinPack,
    @SerializedName("6") Unknown,
    @SerializedName("7") ticketPack,
    @SerializedName("8") RewardedAdTickets,
    @SerializedName("9") MultiPack,
    /**
     * Codes jump from 9 to 14 here. From this constant on, ordinal and code differ: OfferWallPack
     * has ordinal 10 but code 14.
     */
    @SerializedName("14") OfferWallPack,
    @SerializedName("15") EnergyPack,
    @SerializedName("16") EnergyRefillPack,
    @SerializedName("17") TicketOfferWallPack,
    @SerializedName("18") MysteryBox;
}
