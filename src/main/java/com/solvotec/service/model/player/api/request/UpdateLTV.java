package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * LTV update body; ltv is a primitive so it is always sent, while isPrivate is sent as private.
 */
public class UpdateLTV {
    public float ltv;

    @SerializedName("private")
    public Boolean isPrivate;
}
