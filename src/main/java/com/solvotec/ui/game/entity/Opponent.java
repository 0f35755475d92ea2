/*
 * Describes the other player in a match as a User that Android can pass through a Parcel. It is
 * built either from name, id and picture URL, or from name, id and a private flag.
 */
package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public class Opponent extends User {

    /**
     * Android looks up this static CREATOR to rebuild an Opponent from a Parcel; the reading
     * itself is done by User's Parcel constructor.
     */
    public static final Parcelable.Creator<Opponent> CREATOR = new Parcelable.Creator<Opponent>() {
        @Override
        public Opponent createFromParcel(@NonNull Parcel in) {
            return new Opponent(in);
        }

        @NonNull
        @Override
        public Opponent[] newArray(int size) {
            return new Opponent[size];
        }
    };

    public Opponent(String playerName, String playerId, String profilePictureUrl) {
        this.playerName = playerName;
        this.playerId = playerId;
        this.profilePictureUrl = profilePictureUrl;
    }

    public Opponent(String playerName, String playerId, boolean isPrivate) {
        this.playerName = playerName;
        this.playerId = playerId;
        this.isPrivate = isPrivate;
    }

    public Opponent(Parcel in) {
        super(in);
    }
}
