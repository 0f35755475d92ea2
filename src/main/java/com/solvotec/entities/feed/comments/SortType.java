/*
 * Comment sort orders. Gson and toString use the value string, for example BEST as
 * "popular_most_first", so name() differs from the wire form.
 */
package com.solvotec.entities.feed.comments;

import com.google.gson.annotations.SerializedName;

public enum SortType {

    @SerializedName("popular_most_first") BEST("popular_most_first"),
    @SerializedName("popular_least_first") WORST("popular_least_first"),
    @SerializedName("chronological_oldest_first") OLDEST("chronological_oldest_first"),
    @SerializedName("chronological_newest_first") NEWEST("chronological_newest_first"),
    @SerializedName("deep_linking_with_newest_first") DEEP_LINKING("deep_linking_with_newest_first");

    /**
     * Public, so callers can read the wire string directly as well as through toString.
     */
    public final String value;

    private SortType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
