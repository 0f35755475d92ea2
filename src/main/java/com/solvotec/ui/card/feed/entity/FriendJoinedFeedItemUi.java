/*
 * Builds the card for a friend who joined, with the picture row, content area and flag hidden and
 * the small, medium and content urls cleared, and rebuilds one from a Parcel through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import static android.view.View.GONE;

public class FriendJoinedFeedItemUi extends FeedItemUi {

    /**
     * bigPictureUrl and the label are left for the caller. FRIEND_JOINED falls to the default
     * branch of getPictureType, so the card is laid out as LARGE_PROFILE.
     */
    public FriendJoinedFeedItemUi() {
        type = Type.FRIEND_JOINED;
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        smallPictureUrl = null;
        mediumPictureUrl = null;
        contentUrl = null;
    }

    public FriendJoinedFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public FriendJoinedFeedItemUi createFromParcel(Parcel in) {
            return new FriendJoinedFeedItemUi(in);
        }

        public FriendJoinedFeedItemUi[] newArray(int size) {
            return new FriendJoinedFeedItemUi[size];
        }
    };

}
