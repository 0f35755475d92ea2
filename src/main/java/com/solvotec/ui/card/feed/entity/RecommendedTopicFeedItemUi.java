/*
 * Feed item of type RECOMMENDED_TOPIC, laid out like the questions-added item: the picture row and
 * message are visible, and content and flag are GONE. The small and medium picture URLs and
 * contentUrl start out null, while the profile picture URLs and bigPictureUrl are left alone.
 * Items restored from a Parcel skip these defaults.
 */
package com.solvotec.ui.card.feed.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RecommendedTopicFeedItemUi extends FeedItemUi {

    /**
     * Per-class CREATOR, so unparceling yields this subtype.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public RecommendedTopicFeedItemUi createFromParcel(Parcel source) {
            return new RecommendedTopicFeedItemUi(source);
        }

        @Override public RecommendedTopicFeedItemUi[] newArray(int size) {
            return new RecommendedTopicFeedItemUi[size];
        }
    };

    public RecommendedTopicFeedItemUi() {
        super();
        this.type = Type.RECOMMENDED_TOPIC;

        // PLAY ROW
        this.profilePictureRowVisibility = View.VISIBLE;
        // MESSAGE
        this.subTextVisibility = View.VISIBLE;
        // CONTENT
        this.contentVisibility = View.GONE;
        // FLAG
        this.flagVisibility = View.GONE;

        this.smallPictureUrl = null;
        this.mediumPictureUrl = null;
        this.contentUrl = null;
    }

    /**
     * Does not reapply type or visibility; everything comes from FeedItemUi(Parcel).
     */
    public RecommendedTopicFeedItemUi(Parcel in) {
        super(in);
    }
}
