package com.solvotec.service.model.player.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body for suggestedOpponents: topic_slug and count keep their Java names, while requiredOpponents
 * is sent as required_opponents.
 */
public class OpponentsRequest {
    public String topic_slug;
    /**
     * count is a primitive, so it is always serialized, even when it is 0.
     */
    public int count;
    @SerializedName("required_opponents")
    public List<String> requiredOpponents;

    public OpponentsRequest(String topic_slug, int count, ArrayList<String> requiredOpponents) {
        this.topic_slug = topic_slug;
        this.count = count;
        this.requiredOpponents = requiredOpponents;
    }
}
