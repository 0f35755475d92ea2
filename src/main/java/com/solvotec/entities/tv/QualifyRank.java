/*
 * Qualification ranks. Declaration order runs from Rank4 down to Rank1, so ordinal comparison puts
 * the highest rank first; JSON and toString both use the id string.
 */
package com.solvotec.entities.tv;

import com.google.gson.annotations.SerializedName;

public enum QualifyRank {
    @SerializedName ("quizmaster") Rank4("quizmaster"),
    @SerializedName ("elite")      Rank3("elite"),
    @SerializedName ("pro")        Rank2("pro"),
    @SerializedName ("contender")  Rank1("contender");

    private final String id;

    QualifyRank(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
