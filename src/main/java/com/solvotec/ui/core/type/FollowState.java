/*
 * Enumerates follow relationships and writes them into a Parcel as their ordinal int, so a state
 * can be passed in Android bundles and intents.
 */
package com.solvotec.ui.core.type;

import android.os.Parcel;
import android.os.Parcelable;

public enum FollowState implements Parcelable {
    FOLLOWING, NOT_FOLLOWING, HAS_REQUESTED, IS_PRIVATE, HAS_ACCEPTED;

    /**
     * Checks run in order, so isFollowing wins: true, true, true gives FOLLOWING. hasRequested
     * only counts when isPrivate is set, and HAS_ACCEPTED is never returned here.
     */
    public static FollowState getFollowingState(boolean isFollowing, boolean isPrivate, boolean hasRequested) {
        if (isFollowing) {
            return FOLLOWING;
        } else if (isPrivate && hasRequested) {
            return HAS_REQUESTED;
        } else if (isPrivate) {
            return IS_PRIVATE;
        } else {
            return NOT_FOLLOWING;
        }
    }

    public static final Creator<FollowState> CREATOR = new Creator<FollowState>() {
        public FollowState createFromParcel(Parcel in) {
            // Reads the ordinal written by writeToParcel, so reordering the constants changes what
            // a stored int decodes to.
            return FollowState.values()[in.readInt()];
        }

        public FollowState[] newArray(int size) {
            return new FollowState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
