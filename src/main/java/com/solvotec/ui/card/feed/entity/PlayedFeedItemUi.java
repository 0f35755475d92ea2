/*
 * Feed item of type PLAYED, with the same defaults as the level item. Only the message text is
 * visible, and the profile picture, content and big picture URLs start out null. Items rebuilt
 * from a Parcel skip these defaults and take their state from FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PlayedFeedItemUi extends FeedItemUi {

    /**
     * The per-class CREATOR is what lets unparceling produce a PlayedFeedItemUi instead of a plain
     * FeedItemUi.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public PlayedFeedItemUi createFromParcel(Parcel source) {
            return new PlayedFeedItemUi(source);
        }

        @Override public PlayedFeedItemUi[] newArray(int size) {
            return new PlayedFeedItemUi[size];
        }
    };

    public PlayedFeedItemUi() {
        super();
        this.type = Type.PLAYED;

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
     * None of the constructor defaults above run here; every field comes from the parcel as
     * FeedItemUi reads it.
     */
    public PlayedFeedItemUi(Parcel in) {
        super(in);
    }
}
