/*
 * Builds the card for a follow event, with the picture row, content area and flag hidden, two
 * profile urls in the medium and small slots, and a Parcel constructor that restores it through
 * FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

import static android.view.View.GONE;

public class FollowedFeedItemUi extends FeedItemUi {

    /**
     * The large profile url goes into mediumPictureUrl and bigPictureUrl stays null.
     * FRIENDS_FOLLOWING maps to MEDIUM_PROFILE_SMALL_PROFILE in getPictureType regardless.
     */
    public FollowedFeedItemUi(StyledText styledText, String largeProfilePictureUrl, String smallProfilePictureUrl) {
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        type = Type.FRIENDS_FOLLOWING;
        mainLabel = styledText;
        mediumPictureUrl = largeProfilePictureUrl;
        smallPictureUrl = smallProfilePictureUrl;
    }

    public FollowedFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public FollowedFeedItemUi createFromParcel(Parcel in) {
            return new FollowedFeedItemUi(in);
        }

        public FollowedFeedItemUi[] newArray(int size) {
            return new FollowedFeedItemUi[size];
        }
    };

}
