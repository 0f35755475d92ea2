/*
 * Builds an achievement feed card with the profile-picture row, content area and flag hidden and
 * no content or big picture url, and rebuilds one from a Parcel through the FeedItemUi reader.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import static android.view.View.GONE;

public class AchievementFeedItemUi extends FeedItemUi {

    /**
     * The label and the medium and small urls are left for the caller; getPictureType returns
     * MEDIUM_PROFILE_SMALL_ACHIEVEMENT for this type whatever the urls hold.
     */
    public AchievementFeedItemUi() {
        type = Type.ACHIEVEMENT;
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        contentUrl = null;
        bigPictureUrl = null;
    }

    public AchievementFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public AchievementFeedItemUi createFromParcel(Parcel in) {
            return new AchievementFeedItemUi(in);
        }

        public AchievementFeedItemUi[] newArray(int size) {
            return new AchievementFeedItemUi[size];
        }
    };

}
