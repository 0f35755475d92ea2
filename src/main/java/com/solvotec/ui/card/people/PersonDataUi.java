/*
 * Parcelable data for one person row, read by PersonCard.updateCardView. The Parcel constructor
 * and writeToParcel must stay in lockstep: both handle the same eleven fields in the same order
 * (four strings, two booleans as bytes, three ints, then two strings). This order differs from the
 * field declarations, so adding or reordering a field needs matching changes on both sides.
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.solvotec.ui.card.people;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonDataUi implements Parcelable, Cloneable {

    public static final String INVITE_FRIENDS_KEY = "invite_friends";

    public String profilePictureUrl;
    public String displayName;
    public String playerId;
    public String subtitle;
    public int followButtonVisibility;
    public int reportButtonVisibiity;
    /**
     * Opaque ARGB red, used for both the name text and the profile picture.
     */
    public int color = 0xFFFF5454;
    public boolean isPrivate;
    public boolean hasRequested;
    public String tournamentCrown;
    public String tournamentLaurel;

    public PersonDataUi(){
    }

    public PersonDataUi(Parcel in) {
        displayName = in.readString();
        subtitle = in.readString();
        profilePictureUrl = in.readString();
        playerId = in.readString();
        // Booleans travel as one byte each; any nonzero byte reads back as true.
        isPrivate = in.readByte() != 0;
        hasRequested = in.readByte() != 0;
        followButtonVisibility = in.readInt();
        reportButtonVisibiity = in.readInt();
        // Read after both visibility ints to mirror the write order, so a default 0xFFFF5454
        // survives the round trip.
        color = in.readInt();
        tournamentCrown = in.readString();
        tournamentLaurel = in.readString();
    }

    @Override
    public String toString() {
        // Prints only displayName, subtitle and profilePictureUrl under a FollowerWidgetDataUi
        // label; the other fields are left out.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("FollowerWidgetDataUi").append("\n")
                .append("{").append("\n")
                .append("displayName: ").append(displayName).append("\n")
                .append("subtitle: ").append(subtitle).append("\n")
                .append("profilePictureUrl: ").append(profilePictureUrl).append("\n")
                .append("}").append("\n");
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(subtitle);
        dest.writeString(profilePictureUrl);
        dest.writeString(playerId);
        dest.writeByte((byte) (isPrivate ? 1 : 0));
        dest.writeByte((byte) (hasRequested ? 1 : 0));
        dest.writeInt(followButtonVisibility);
        dest.writeInt(reportButtonVisibiity);
        dest.writeInt(color);
        dest.writeString(tournamentCrown);
        dest.writeString(tournamentLaurel);
    }

    /**
     * Required by the Parcelable contract; newArray lets the platform allocate typed arrays of
     * this class.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public PersonDataUi createFromParcel(Parcel source) {
            return new PersonDataUi(source);
        }

        @Override
        public PersonDataUi[] newArray(int size) {
            return new PersonDataUi[size];
        }
    };
}
