/*
 * Immutable description of one banner: its skin color, two caption lines, a share URL, a topic
 * slug and a geographic scope. It is passed between Android components as a Parcelable:
 * writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor, so both must
 * handle the same fields in the same order.
 */
package com.solvotec.ui.widget.bannerPager;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerData implements Parcelable {
    public enum Color {GOLD, SILVER, BRONZE, BLUE}
    public enum Scope {WORLD, REGION, COUNTRY}

    public final Color color;
    public final String topText;
    public final String bottomText;
    public final String shareUrl;
    public final String topicSlug;
    public final BannerData.Scope scope;

    public BannerData(Color color, String topText, String bottomText, String shareUrl, String topicSlug, Scope scope) {
        this.color = color;
        this.topText = topText;
        this.bottomText = bottomText;
        this.shareUrl = shareUrl;
        this.topicSlug = topicSlug;
        this.scope = scope;
    }

    /**
     * Two banners are equal when their color and all four strings match; scope is not compared. A
     * null string field on this instance throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof BannerData)) {
            return false;
        }
        BannerData second = (BannerData)o;
        return !(color != second.color
                || !topicSlug.equals(second.topicSlug)
                || !topText.equals(second.topText)
                || !bottomText.equals(second.bottomText)
                || !shareUrl.equals(second.shareUrl));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Enums are written as ordinals, so reordering or inserting constants in Color or Scope
        // changes what already parceled values decode to; for example, BLUE is written as 3.
        out.writeInt(this.color.ordinal());
        out.writeString(this.topText);
        out.writeString(this.bottomText);
        out.writeString(this.shareUrl);
        out.writeString(this.topicSlug);
        out.writeInt(this.scope.ordinal());
    }

    public static final Parcelable.Creator<BannerData> CREATOR
            = new Parcelable.Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel in) {
            return new BannerData(in);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };

    protected BannerData(Parcel in) {
        // Reads must mirror writeToParcel exactly: the color int, then the four strings in order,
        // then the scope int.
        this.color = Color.values()[in.readInt()];
        this.topText = in.readString();
        this.bottomText = in.readString();
        this.shareUrl = in.readString();
        this.topicSlug = in.readString();
        this.scope = Scope.values()[in.readInt()];
    }
}
