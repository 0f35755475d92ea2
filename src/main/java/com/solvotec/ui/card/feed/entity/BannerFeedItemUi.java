/*
 * Builds a banner feed card from styled text and two picture urls, with the picture row, content
 * area and flag hidden, and rebuilds one from a Parcel through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

import static android.view.View.GONE;

public class BannerFeedItemUi extends FeedItemUi {

    /**
     * bigPictureUrl is never set here, so it stays null and getPictureType returns
     * MEDIUM_PROFILE_SMALL_TOPIC for a banner built by this constructor. The parameter named small
     * goes to mediumPictureUrl and the one named big goes to smallPictureUrl.
     */
    public BannerFeedItemUi(StyledText text, String smallProfilePictureUrl, String bigProfilePictureUrl) {
        type = Type.BANNER;
        mainLabel = text;
        mediumPictureUrl = smallProfilePictureUrl;
        smallPictureUrl = bigProfilePictureUrl;
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
    }

    public BannerFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public BannerFeedItemUi createFromParcel(Parcel in) {
            return new BannerFeedItemUi(in);
        }

        public BannerFeedItemUi[] newArray(int size) {
            return new BannerFeedItemUi[size];
        }
    };

}
