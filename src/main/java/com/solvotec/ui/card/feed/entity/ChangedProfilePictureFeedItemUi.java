/*
 * Builds the card for a changed profile picture: the new picture becomes the big image, the second
 * url fills the content area as a square static image, and the Parcel constructor restores the
 * card through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class ChangedProfilePictureFeedItemUi extends FeedItemUi {

    /**
     * The no-argument FeedItemUi constructor sets nothing, so every display field this card uses
     * is assigned here. commentCount stays null, and getCommentCount reports 0 for it.
     * CHANGED_PICTURE falls to the default branch of getPictureType, giving LARGE_PROFILE.
     */
    public ChangedProfilePictureFeedItemUi(StyledText styledText, String profilePicture, String comic) {
        type = Type.CHANGED_PICTURE;
        mainLabel = styledText;
        bigPictureUrl = profilePicture;
        contentUrl = comic;
        profilePictureRowVisibility = GONE;
        contentVisibility = VISIBLE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        mediumPictureUrl = null;
        smallPictureUrl = null;
        // With a height-to-width ratio of 1.0, getHeightToWidthRatio reports a square: a width of
        // 300 gives a height of 300.
        contentHeightToWidth = 1.0f;
        contentType = ContentType.STATIC_IMAGE;
    }

    public ChangedProfilePictureFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ChangedProfilePictureFeedItemUi createFromParcel(Parcel in) {
            return new ChangedProfilePictureFeedItemUi(in);
        }

        public ChangedProfilePictureFeedItemUi[] newArray(int size) {
            return new ChangedProfilePictureFeedItemUi[size];
        }
    };

}
