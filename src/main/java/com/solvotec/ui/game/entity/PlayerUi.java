/*
 * Describes the local player as a parcelable User. Its constructors set a name and id, plus,
 * optionally, a picture URL and the tournament crown and laurel.
 */
package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public class PlayerUi extends User {

    /**
     * Rebuilds a PlayerUi from a Parcel through User's Parcel constructor.
     */
    public static final Parcelable.Creator<PlayerUi> CREATOR = new Parcelable.Creator<PlayerUi>() {
        @Override
        public PlayerUi createFromParcel(@NonNull Parcel in) {
            return new PlayerUi(in);
        }

        @NonNull
        @Override
        public PlayerUi[] newArray(int size) {
            return new PlayerUi[size];
        }
    };

    /**
     * The only constructor that sets tournamentCrown and tournamentLaurel; the shorter ones leave
     * those fields, and the two-argument one also leaves the picture URL, at whatever User
     * initialises them to.
     */
    public PlayerUi(String playerName, String playerId, String profilePictureUrl, String tournamentCrown, String tournamentLaurel) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.profilePictureUrl = profilePictureUrl;
        this.tournamentCrown = tournamentCrown;
        this.tournamentLaurel = tournamentLaurel;
    }

    public PlayerUi(String playerName, String playerId, String profilePictureUrl) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.profilePictureUrl = profilePictureUrl;
    }

    public PlayerUi(String playerName, String playerId) {
        this.playerId = playerId;
        this.playerName = playerName;
    }

    public PlayerUi(Parcel in) {
        super(in);
    }

}
