/*
 * Product kinds that Gson maps to and from the numeric strings "0" through "6" set by the
 * annotations.
 */
package com.solvotec.entities.store;

import com.google.gson.annotations.SerializedName;

public enum ProductType {
    @SerializedName ("0") GemPack,
    @SerializedName ("1") Booster,
    @SerializedName ("2") RewardedAdGems,
    @SerializedName ("3") RewardedAdQuizCoins,
    @SerializedName ("4") RemoveAds,
    @SerializedName ("5") QuizCoinPack,
    @SerializedName ("6") Unknown
}
