/*
 * Wraps a single play-along phase so it can travel in an Android Parcel. writeToParcel stores the
 * enum constant's name as a string, and the Parcel constructor, reached through CREATOR, reads it
 * back with valueOf, so a null phase stays null in both directions.
 */
package com.solvotec.ui.tv.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.events.PlayAlongPhase;

public class NetworkBoxStateUi implements Parcelable {

    public PlayAlongPhase networkBoxState;

    public NetworkBoxStateUi(PlayAlongPhase networkBoxState) {
        this.networkBoxState = networkBoxState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkBoxState != null ? networkBoxState.name() : null);
    }

    protected NetworkBoxStateUi(Parcel in) {
        String tmpNetworkBoxState = in.readString();
        // valueOf throws IllegalArgumentException when the stored name does not match a constant
        // of PlayAlongPhase.
        this.networkBoxState = tmpNetworkBoxState != null ? PlayAlongPhase.valueOf(tmpNetworkBoxState) : null;
    }

    public static final Creator<NetworkBoxStateUi> CREATOR = new Creator<NetworkBoxStateUi>() {
        public NetworkBoxStateUi createFromParcel(Parcel source) {
            return new NetworkBoxStateUi(source);
        }

        public NetworkBoxStateUi[] newArray(int size) {
            return new NetworkBoxStateUi[size];
        }
    };
}
