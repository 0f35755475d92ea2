package com.solvotec.ui.gameshistory.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which games the games history scene lists; COLLECTION shows a few of each of the other three.
 */
public enum GamesHistoryType implements Parcelable {
    MY_TURN, THEIR_TURN, COMPLETED, COLLECTION;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<GamesHistoryType> CREATOR = new Creator<GamesHistoryType>() {
        @Override
        public GamesHistoryType createFromParcel(Parcel source) {
            return GamesHistoryType.valueOf(source.readString());
        }

        @Override
        public GamesHistoryType[] newArray(int size) {
            return new GamesHistoryType[size];
        }
    };
}
