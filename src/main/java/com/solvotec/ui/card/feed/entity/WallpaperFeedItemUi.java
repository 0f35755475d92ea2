/*
 * Builds the card for a changed wallpaper: the wallpaper url becomes the big image, the second url
 * fills the content area as a square static image, and the Parcel constructor restores the card
 * through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class WallpaperFeedItemUi extends FeedItemUi {

    /**
     * CHANGED_WALLPAPER falls to the default branch of getPictureType, so the wallpaper shows as
     * LARGE_PROFILE. commentCount is not set, and getCommentCount reports 0.
     */
    public WallpaperFeedItemUi(StyledText styledText, String wallpaper, String comic) {
        type = Type.CHANGED_WALLPAPER;
        profilePictureRowVisibility = GONE;
        contentVisibility = VISIBLE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        mediumPictureUrl = null;
        smallPictureUrl = null;
        mainLabel = styledText;
        contentUrl = comic;
        bigPictureUrl = wallpaper;
        // A ratio of 1.0 makes getHeightToWidthRatio describe a square, for example 300 wide by
        // 300 high.
        contentHeightToWidth = 1.0f;
        contentType = ContentType.STATIC_IMAGE;
    }

    public WallpaperFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public WallpaperFeedItemUi createFromParcel(Parcel in) {
            return new WallpaperFeedItemUi(in);
        }

        public WallpaperFeedItemUi[] newArray(int size) {
            return new WallpaperFeedItemUi[size];
        }
    };

}
