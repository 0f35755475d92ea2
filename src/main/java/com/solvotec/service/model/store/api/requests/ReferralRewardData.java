/*
 * Request body naming the player id for a referral reward claim.
 */
package com.solvotec.service.model.store.api.requests;

import com.google.gson.annotations.SerializedName;

public class ReferralRewardData {

    @SerializedName("playerId")
    public String playerId;

    public ReferralRewardData(String playerId) {
        this.playerId = playerId;
    }

}
