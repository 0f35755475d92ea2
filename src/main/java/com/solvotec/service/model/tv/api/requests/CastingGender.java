/*
 * Gender choices for a casting request; Gson reads and writes each as its lowercase name, and
 * toString returns that same text.
 */
package com.solvotec.service.model.tv.api.requests;

import com.google.gson.annotations.SerializedName;

public enum CastingGender {
    @SerializedName("male") MALE("male"),
    @SerializedName("female") FEMALE("female"),
    @SerializedName("other") OTHER("other");

    private final String id;

    CastingGender(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
