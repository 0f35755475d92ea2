/*
 * Builds a post card that also carries a link's title, url, description and thumbnail, reusing the
 * PostFeedItemUi setup for label, picture and content, and rebuilds one from a Parcel.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

public class LinkPostFeedItemUi extends PostFeedItemUi {

    public LinkPostFeedItemUi(StyledText styledText,
                              StyledText postedText,
                              String mediumPictureUrl,
                              String contentUrl,
                              ContentType contentType,
                              String linkTitle,
                              String linkUrl,
                              String linkDescription,
                              String linkThumbnailUrl) {
        // The null small url makes PostFeedItemUi move mediumPictureUrl into bigPictureUrl, so
        // getPictureType gives LARGE_PROFILE. The content height-to-width ratio is passed as 0.
        super(styledText, postedText, mediumPictureUrl, null, contentUrl, 0, contentType);
        // The link fields are not written by writeToParcel, so a copy rebuilt from a Parcel has
        // them all null.
        this.linkTitle = linkTitle;
        this.linkUrl = linkUrl;
        this.linkDescription = linkDescription;
        this.linkThumbnailUrl = linkThumbnailUrl;
    }

    protected LinkPostFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public LinkPostFeedItemUi createFromParcel(Parcel in) {
            return new LinkPostFeedItemUi(in);
        }

        public LinkPostFeedItemUi[] newArray(int size) {
            return new LinkPostFeedItemUi[size];
        }
    };

}
