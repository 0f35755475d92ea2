/*
 * Builds the card for a friend's new title, with the picture row, content area and flag hidden and
 * the content, medium and small urls cleared, and rebuilds one from a Parcel through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import static android.view.View.GONE;

public class EarnedTitleFeedItemUi extends FeedItemUi {

    /**
     * bigPictureUrl and the label are left for the caller. FRIEND_CHANGED_TITLE falls to the
     * default branch of getPictureType, so the card is laid out as LARGE_PROFILE.
     */
    public EarnedTitleFeedItemUi() {
        type = Type.FRIEND_CHANGED_TITLE;
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        contentUrl = null;
        mediumPictureUrl = null;
        smallPictureUrl = null;
    }

    public EarnedTitleFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public EarnedTitleFeedItemUi createFromParcel(Parcel in) {
            return new EarnedTitleFeedItemUi(in);
        }

        public EarnedTitleFeedItemUi[] newArray(int size) {
            return new EarnedTitleFeedItemUi[size];
        }
    };

}
