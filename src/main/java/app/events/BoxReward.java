/*
 * Holds one box reward as a Gson-mapped record: uniqueID and boxId use explicit JSON names, while
 * category is read and written under its field name.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class BoxReward  {
    @SerializedName("uniqueID") public String uniqueID;
    @SerializedName("boxId") public String boxId;
    public int category;

    public BoxReward(String uniqueID, String boxId, int category) {
        this.uniqueID = uniqueID;
        this.boxId = boxId;
        this.category = category;
    }

    /**
     * Leaves every field at its default so the object can be filled field by field.
     */
    public BoxReward() {
    }
}
