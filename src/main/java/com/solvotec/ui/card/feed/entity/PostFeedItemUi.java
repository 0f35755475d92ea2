/*
 * Builds a user post card with the content area shown and the flag and picture row hidden.
 * Depending on whether a small picture is given, the poster's picture is placed in the big slot or
 * the medium slot, which decides the layout getPictureType picks.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class PostFeedItemUi extends FeedItemUi {

    public PostFeedItemUi(StyledText styledText,
                          StyledText postedText,
                          String mediumPictureUrl,
                          String smallPictureUrl,
                          String contentUrl,
                          float contentHeightToWidth,
                          ContentType contentType) {
        // The content area is always VISIBLE here, even for a null contentUrl, unlike the general
        // FeedItemUi constructor.
        type = Type.POST;
        profilePictureRowVisibility = GONE;
        contentVisibility = VISIBLE;
        flagVisibility = GONE;
        this.contentUrl = contentUrl;
        this.contentType = contentType;
        setProfilePictureUrls(null);
        mainLabel = styledText;
        this.postedText = postedText;
        // With medium "m" and small null, this sets big to "m" and clears the rest, giving
        // LARGE_PROFILE. With small "s", big is null, medium is "m" and small is "s", giving
        // MEDIUM_PROFILE_SMALL_TOPIC.
        if (smallPictureUrl == null) {
            bigPictureUrl = mediumPictureUrl;
            this.mediumPictureUrl = null;
            this.smallPictureUrl = null;
        } else {
            this.bigPictureUrl = null;
            this.mediumPictureUrl = mediumPictureUrl;
            this.smallPictureUrl = smallPictureUrl;
        }
        this.contentHeightToWidth = contentHeightToWidth;
    }

    /**
     * Protected so that LinkPostFeedItemUi can reuse the same reader.
     */
    protected PostFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PostFeedItemUi createFromParcel(Parcel in) {
            return new PostFeedItemUi(in);
        }

        public PostFeedItemUi[] newArray(int size) {
            return new PostFeedItemUi[size];
        }
    };

}
