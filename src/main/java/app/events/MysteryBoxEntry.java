package app.events;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo to represent a single entry of "mysteryBox" as it comes from server.
 */
public class MysteryBoxEntry {

    public String identifier;

    @SerializedName("mysteryBox")
    public BoxReward mysteryBox;

    public MysteryBoxEntry(String identifier, BoxReward mysteryBox) {
        this.identifier = identifier;
        this.mysteryBox = mysteryBox;
    }

    /**
     * No-argument constructor for Gson to create the object before filling fields.
     */
    public MysteryBoxEntry() {
    }

}
