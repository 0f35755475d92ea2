/*
 * Response body with a list of wildcard questions and the next shuffle cost, which is read from a
 * snake_case key.
 */
package com.solvotec.service.model.singleplayer.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.events.WildcardQuestion;

public class WildcardResponse {
    public List<WildcardQuestion> wildcards;

    @SerializedName("next_shuffle_cost")
    public int nextShuffleCost;

}
