/*
 * Holds two counts: spentOnContinue, read from the JSON key "continue" because that word is a Java
 * keyword, and shuffle.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class ContinueUsage {
    @SerializedName("continue")
    public int spentOnContinue;
    public int shuffle;
}
