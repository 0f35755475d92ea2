/*
 * Describes one mystery box by three strings and an int category, and carries it across Android
 * components as a Parcelable, for example inside the list GameData holds. The no-arg constructor
 * and setters build an instance. writeToParcel writes identifier, uniqueID, boxId and then
 * category, and the protected Parcel constructor reads them back in that same order through the
 * typed CREATOR.
 */
package com.solvotec.ui.endgame.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MysteryboxParcelable implements Parcelable {

    private String identifier;
    private String uniqueID;
    private String boxId;
    private int category;
    /**
     * A typed Creator, so Parcel can produce MysteryboxParcelable instances and arrays when this
     * class's loader is supplied.
     */
    public static final Parcelable.Creator<MysteryboxParcelable> CREATOR= new Parcelable.Creator<MysteryboxParcelable>(){

        @Override
        public MysteryboxParcelable createFromParcel(Parcel source){
            return new MysteryboxParcelable(source);
        }


        @Override
        public MysteryboxParcelable[] newArray(int size) {
            return new MysteryboxParcelable[size];
        }
    };


    /**
     * Leaves the three strings null and category at 0 until the setters are called.
     */
    public MysteryboxParcelable() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Protected because instances are meant to be rebuilt through CREATOR. The read sequence has
     * to match writeToParcel field for field.
     */
    protected MysteryboxParcelable(Parcel in) {
        identifier=in.readString();
        uniqueID=in.readString();
        boxId = in.readString();
        category = in.readInt();
    }

    /**
     * Writes the three strings before the int. Reordering these writes requires the same change in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(uniqueID);
        dest.writeString(boxId);
        dest.writeInt(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    }
