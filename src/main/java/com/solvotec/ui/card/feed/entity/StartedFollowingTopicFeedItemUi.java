/*
 * Feed item of type FRIENDS_FOLLOWING. It shows the picture row and the message, and hides content
 * and flag. The constructor clears the small and medium picture URLs and contentUrl but keeps the
 * profile picture URLs and bigPictureUrl as FeedItemUi sets them. Items built from a Parcel get
 * none of these defaults.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class StartedFollowingTopicFeedItemUi extends FeedItemUi {

    /**
     * Per-class CREATOR, so unparceling rebuilds a StartedFollowingTopicFeedItemUi.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public StartedFollowingTopicFeedItemUi createFromParcel(Parcel source) {
            return new StartedFollowingTopicFeedItemUi(source);
        }

        @Override public StartedFollowingTopicFeedItemUi[] newArray(int size) {
            return new StartedFollowingTopicFeedItemUi[size];
        }
    };

    public StartedFollowingTopicFeedItemUi() {
        super();
        this.type = Type.FRIENDS_FOLLOWING;

        // PLAY ROW
        this.profilePictureRowVisibility = View.VISIBLE;
        // MESSAGE
        this.subTextVisibility = View.VISIBLE;
        // CONTENT
        this.contentVisibility = View.GONE;
        // FLAG
        this.flagVisibility = View.GONE;

        // The profile picture URLs are not cleared here because the picture row stays visible.
        this.smallPictureUrl = null;
        this.mediumPictureUrl = null;
        this.contentUrl = null;
    }

    /**
     * Type and visibility come from the parcel through FeedItemUi, not from the defaults above.
     */
    public StartedFollowingTopicFeedItemUi(Parcel in) {
        super(in);
    }
}
