/*
 * Builds a card that groups several feed items, showing a row of profile pictures and one picture
 * url with content and flag hidden, and keeps the grouped items in its own list.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.core.styles.StyledText;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class ManyFeedItemUi extends FeedItemUi {

    public ArrayList<FeedItemUi> children;

    /**
     * children must not be null, since the ArrayList copy constructor reads it. The copy means
     * later changes to the caller's list don't reach this card. MANY falls to LARGE_PROFILE in
     * getPictureType.
     */
    public ManyFeedItemUi(StyledText styledText, String smallPictureUrl, List<String> profilePictureUrls, List<FeedItemUi> children) {
        profilePictureRowVisibility = VISIBLE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        type = Type.MANY;
        mainLabel = styledText;
        bigPictureUrl = smallPictureUrl;
        setProfilePictureUrls(profilePictureUrls);
        // Both counts start at zero here rather than null.
        commentCount = 0;
        likeCount = 0;
        this.children = new ArrayList<>(children);
    }

    public ManyFeedItemUi(Parcel in) {
        // children is not parcelled, so it is null on a card rebuilt this way.
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ManyFeedItemUi createFromParcel(Parcel in) {
            return new ManyFeedItemUi(in);
        }

        public ManyFeedItemUi[] newArray(int size) {
            return new ManyFeedItemUi[size];
        }
    };

}
