/*
 * Feed item of type FRIEND_LEVELED. The default constructor shows only the message text: the
 * picture row, content and flag are GONE, and the profile picture, content and big picture URLs
 * are cleared. The Parcel constructor applies none of these defaults and takes all state from
 * FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class LevelFeedItemUi extends FeedItemUi {

    /**
     * Android looks up this CREATOR field when unparceling, so this subclass needs its own to
     * rebuild a LevelFeedItemUi rather than the base type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public LevelFeedItemUi createFromParcel(Parcel source) {
            return new LevelFeedItemUi(source);
        }

        @Override public LevelFeedItemUi[] newArray(int size) {
            return new LevelFeedItemUi[size];
        }
    };

    public LevelFeedItemUi() {
        super();
        this.type = Type.FRIEND_LEVELED;

        // PLAY ROW
        this.profilePictureRowVisibility = View.GONE;
        // MESSAGE
        this.subTextVisibility = View.VISIBLE;
        // CONTENT
        this.contentVisibility = View.GONE;
        // FLAG
        this.flagVisibility = View.GONE;

        setProfilePictureUrls(null);
        this.contentUrl = null;
        this.bigPictureUrl = null;
    }

    /**
     * Sets neither type nor visibility; the state is whatever FeedItemUi(Parcel) reads.
     */
    public LevelFeedItemUi(Parcel in) {
        super(in);
    }
}
