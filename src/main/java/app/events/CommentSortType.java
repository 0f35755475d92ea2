/*
 * Comment orderings, each carrying the same string that serves as its Gson serialized name.
 * toString returns that string, so JSON output and string concatenation both yield
 * popular_most_first for BEST, rather than the constant name.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum CommentSortType {
    @SerializedName("popular_most_first")
    BEST("popular_most_first"),

    @SerializedName("popular_least_first")
    WORST("popular_least_first"),

    @SerializedName("chronological_oldest_first")
    OLDEST("chronological_oldest_first"),

    @SerializedName("chronological_newest_first")
    NEWEST("chronological_newest_first"),

    @SerializedName("deep_linking_with_newest_first")
    DEEP_LINKING("deep_linking_with_newest_first");

    public final String value;

    CommentSortType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
