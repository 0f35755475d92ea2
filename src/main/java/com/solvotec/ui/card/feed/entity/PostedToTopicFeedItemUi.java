/*
 * Feed item of type FRIEND_POSTED in which both the message and the content are visible. For that
 * reason contentUrl is left as FeedItemUi sets it, while the profile picture URLs and
 * bigPictureUrl are cleared. Items read from a Parcel skip these defaults.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PostedToTopicFeedItemUi extends FeedItemUi {

    /**
     * Per-class CREATOR, so unparceling builds this subtype.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public PostedToTopicFeedItemUi createFromParcel(Parcel source) {
            return new PostedToTopicFeedItemUi(source);
        }

        @Override public PostedToTopicFeedItemUi[] newArray(int size) {
            return new PostedToTopicFeedItemUi[size];
        }
    };

    public PostedToTopicFeedItemUi() {
        super();
        this.type = Type.FRIEND_POSTED;

        // PLAY ROW
        this.profilePictureRowVisibility = View.GONE;
        // MESSAGE
        this.subTextVisibility = View.VISIBLE;
        // CONTENT
        this.contentVisibility = View.VISIBLE;
        // FLAG
        this.flagVisibility = View.GONE;

        setProfilePictureUrls(null);
        // Unlike the level and played items, contentUrl is not cleared here because
        // contentVisibility is VISIBLE.
        this.bigPictureUrl = null;
    }

    /**
     * State is taken entirely from FeedItemUi(Parcel).
     */
    public PostedToTopicFeedItemUi(Parcel in) {
        super(in);
    }
}
