/*
 * Gson event payload with two required Double values, both marked @NotNull, set through chained
 * setters that return this and serialized as first_timestamp and average_delta.
 */
package com.solvotec.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;

import javax.validation.constraints.NotNull;

/**
 * How far the play-along show's audio timestamps drift: the first one and the average step.
 */
public class PlayAlongAudioSyncEvent implements Event {

    @Expose
    @SerializedName("first_timestamp")
    @NotNull
    private Double firstTimestamp;

    @Expose
    @SerializedName("average_delta")
    @NotNull
    private Double averageDelta;

    public PlayAlongAudioSyncEvent setFirstTimestamp(Double firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
        return this;
    }

    public PlayAlongAudioSyncEvent setAverageDelta(Double averageDelta) {
        this.averageDelta = averageDelta;
        return this;
    }
}
