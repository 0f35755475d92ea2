/*
 * Each constant maps to one wire string, used both by Gson via SerializedName and by toString. For
 * example, Gold reads and writes as GRIND_GOLD.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public enum GrindTier {
    @SerializedName("GRIND_GOLD")
    Gold("GRIND_GOLD"),

    @SerializedName("GRIND_SILVER")
    Silver("GRIND_SILVER"),

    @SerializedName("GRIND_BRONZE")
    Bronze("GRIND_BRONZE");

    private final String id;

    GrindTier(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
