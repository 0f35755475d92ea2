package com.solvotec.ui.game.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a player in a game. It is in essence a {@link User} that can be
 * played against.
 */
public class Player extends User {

    /**
     * Lets a parcel be rebuilt as a Player rather than a plain User.
     */
    public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
        @Override public Player createFromParcel(Parcel source) {
            return new Player(source);
        }

        @Override public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public Player(Parcel in) {
        // All field reading is left to User, so the parcel layout is the one User writes.
        super(in);
    }

    public Player(String playerName, String playerId, String profilePictureUrl) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.profilePictureUrl = profilePictureUrl;
    }

    /**
     * This constructor does not set profilePictureUrl.
     */
    public Player(String playerName, String playerId) {
        this.playerId = playerId;
        this.playerName = playerName;
    }

}
