/*
 * Holds the display data for one player and flattens it into an Android Parcel so it can pass
 * between components. CREATOR rebuilds the object by reading the values back in exactly the order
 * writeToParcel wrote them.
 */
package com.solvotec.ui.play.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayUserUi implements Parcelable {

    public String id;
    public String name;
    public String title;
    public String profileUrl;
    public String age;
    public int flagResId;
    public boolean isOnline;
    public int ribbons;
    public String tournamentCrown;
    public String tournamentLaurel;

    public PlayUserUi(String id, String name, String title, String profileUrl, String age, int flagResId, boolean isOnline, int ribbons, String tournamentCrown, String tournamentLaurel) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.profileUrl = profileUrl;
        this.age = age;
        this.flagResId = flagResId;
        this.isOnline = isOnline;
        this.ribbons = ribbons;
        this.tournamentCrown = tournamentCrown;
        this.tournamentLaurel = tournamentLaurel;
    }

    //Parcelable code starts here

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(profileUrl);
        dest.writeString(age);
        dest.writeInt(flagResId);
        // The online flag is stored as a byte, 1 for online and 0 for offline, and the reader
        // treats only the value 1 as true.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeInt(ribbons);
        dest.writeString(tournamentCrown);
        dest.writeString(tournamentLaurel);
    }

    public static final Parcelable.Creator<PlayUserUi> CREATOR = new Parcelable.Creator<PlayUserUi>() {
        @Override
        public PlayUserUi createFromParcel(Parcel source) {
            // Each argument is read by position, so this order must match writeToParcel exactly:
            // five strings, an int, a byte, an int, then two strings. Changing one side alone
            // shifts every later value.
            return new PlayUserUi(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readByte() == 1,
                    source.readInt(),
                    source.readString(),
                    source.readString());
        }

        @Override
        public PlayUserUi[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new PlayUserUi[size];
        }
    };

    //Parcelable code ends here
}
