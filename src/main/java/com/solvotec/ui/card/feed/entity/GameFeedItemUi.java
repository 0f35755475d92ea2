/*
 * Builds the card for a friend having played, with the picture row, content area and flag hidden
 * and no content or big picture url, and rebuilds one from a Parcel through FeedItemUi.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import static android.view.View.GONE;

public class GameFeedItemUi extends FeedItemUi {

    /**
     * Because bigPictureUrl is cleared, getPictureType gives MEDIUM_PROFILE_SMALL_TOPIC for
     * FRIENDS_PLAYED unless a caller sets bigPictureUrl later.
     */
    public GameFeedItemUi() {
        type = Type.FRIENDS_PLAYED;
        profilePictureRowVisibility = GONE;
        contentVisibility = GONE;
        flagVisibility = GONE;
        setProfilePictureUrls(null);
        contentUrl = null;
        bigPictureUrl = null;
    }

    public GameFeedItemUi(Parcel in) {
        super(in);
    }

    /* Parcelable methods */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public GameFeedItemUi createFromParcel(Parcel in) {
            return new GameFeedItemUi(in);
        }

        @NonNull
        public GameFeedItemUi[] newArray(int size) {
            return new GameFeedItemUi[size];
        }
    };

}
