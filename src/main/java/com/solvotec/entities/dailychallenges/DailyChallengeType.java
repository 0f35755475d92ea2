/*
 * Daily challenge kinds whose Gson name and toString both equal the constant name, so name() and
 * toString() give the same string here.
 */
package com.solvotec.entities.dailychallenges;

import com.google.gson.annotations.SerializedName;

public enum DailyChallengeType {

    @SerializedName("WIN_GAMES")
    WIN_GAMES("WIN_GAMES"),

    @SerializedName("WIN_TOPIC_GAMES")
    WIN_TOPIC_GAMES("WIN_TOPIC_GAMES"),

    @SerializedName("WIN_STREAK")
    WIN_STREAK("WIN_STREAK"),

    @SerializedName("WIN_TOURNAMENT_GAMES")
    WIN_TOURNAMENT_GAMES("WIN_TOURNAMENT_GAMES");

    private final String value;

    private DailyChallengeType(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
