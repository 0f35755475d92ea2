package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import javax.validation.constraints.NotNull;

/**
 * Sent when the player's level in a topic goes up.
 */
public class LevelIncreasedEvent implements Event {

    @Expose
    @SerializedName("topic")
    @NotNull
    private String topic;

    public LevelIncreasedEvent setTopic(String topic) {
        this.topic = topic;
        return this;
    }
}
