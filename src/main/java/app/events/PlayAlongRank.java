/*
 * Ranks whose Gson form and toString run from "contender" up to "quizmaster". They are declared
 * highest first, so ordinal() and compareTo place Rank4 before Rank1.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum PlayAlongRank {

    @SerializedName("quizmaster")
    Rank4("quizmaster"),
    @SerializedName("elite")
    Rank3("elite"),
    @SerializedName("pro")
    Rank2("pro"),
    @SerializedName("contender")
    Rank1("contender");

    private final String id;

    PlayAlongRank(final String id){
        this.id = id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
