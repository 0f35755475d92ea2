/*
 * Builds the card for a player who started playing, with the picture row, content area and flag
 * hidden and no content or big picture url, and rebuilds one from a Parcel through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;

import static android.view.View.GONE;

public class StartedPlayingFeedItemUi extends FeedItemUi {

    /**
     * With bigPictureUrl cleared, the PLAYED type gives MEDIUM_PROFILE_SMALL_TOPIC in
     * getPictureType until a caller sets a big picture.
     */
    public StartedPlayingFeedItemUi() {
        type = Type.PLAYED;
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        contentUrl = null;
        bigPictureUrl = null;
    }

    public StartedPlayingFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public StartedPlayingFeedItemUi createFromParcel(Parcel in) {
            return new StartedPlayingFeedItemUi(in);
        }

        public StartedPlayingFeedItemUi[] newArray(int size) {
            return new StartedPlayingFeedItemUi[size];
        }
    };

}
