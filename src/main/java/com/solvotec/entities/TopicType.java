package com.solvotec.entities;

import com.google.gson.annotations.SerializedName;

public enum TopicType
{
    @SerializedName("editorial") Editorial("editorial"),
    @SerializedName("community") Community("community"),
    /**
     * Wire names differ from constant names, for example SolvoTecAtWork is "atwork". Use toString()
     * or Gson, not name().
     */
    @SerializedName("atwork") SolvoTecAtWork("atwork"),
    @SerializedName("tv") TvTopic("tv"),
    @SerializedName("network") Network("network");

    private final String id;

    private TopicType(String value) {
        this.id = value;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
