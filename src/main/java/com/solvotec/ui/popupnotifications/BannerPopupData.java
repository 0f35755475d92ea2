/*
 * Holds everything a leaderboard banner popup needs: rank, location, period, topic and share
 * details. It can be passed between Android components as a Parcelable. Its getters derive two
 * display values: a location-and-date label and a trophy drawable chosen by rank. writeToParcel
 * and the Parcel constructor must handle fields in exactly the same order, and CREATOR connects
 * the two for the platform.
 */
package com.solvotec.ui.popupnotifications;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.solvotec.ui.R;
import com.solvotec.ui.widget.bannerPager.BannerData;

public class BannerPopupData implements Parcelable {
    private String bannerSlug;
    private String rankText;
    private String location;
    private String monthAndYear;
    private String shareText;
    private String shareUrl;
    private String topicSlug;
    private String topicName;
    private String topicCategory;
    private boolean isMonthly;
    private Long rank;
    private BannerData.Scope locationScope;
    private String locationCode;

    public BannerPopupData(String bannerSlug, String rankText, String location, String monthAndYear, String shareText, String shareUrl, String topicSlug, String topicName, String topicCategory, Long rank, boolean isMonthly, BannerData.Scope locationScope, String locationCode) {
        this.bannerSlug = bannerSlug;
        this.rankText = rankText;
        this.location = location;
        this.monthAndYear = monthAndYear;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.topicSlug = topicSlug;
        this.topicName = topicName;
        this.topicCategory = topicCategory;
        this.isMonthly = isMonthly;
        this.rank = rank;
        this.locationScope = locationScope;
        this.locationCode = locationCode;
    }

    public String getBannerSlug() { return bannerSlug; }

    public String getBannerRank() { return rankText; }

    public String getLocation() {
        return location;
    }

    public String getMonthAndYear() {
        return monthAndYear;
    }

    /**
     * Monthly banners join the location and monthAndYear with ", ", and others show only the
     * location. For example, a monthly banner at location "Paris" yields "Paris, " followed by the
     * monthAndYear text.
     */
    public String getBannerLocationAndDate() {
        String date = "";
        if(isMonthly)
            date = location + ", " + monthAndYear;
        else
            date = location;
        return date;
    }

    public String getTopicSlug() {
        return topicSlug;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicCategory() {
        return topicCategory;
    }

    public boolean isMonthly() {
            return isMonthly;
    }

    public Long getRank() {
        return rank;
    }

    public BannerData.Scope getLocationScope() {
        return locationScope;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getBannerImage() {
        int drawable;
        // rank must be non-null, or unboxing throws. It is narrowed to int, so rank 1, 2 and 3 get
        // their own trophies, and any other value, such as 7 or 0, falls back to trophy_top10.
        switch(rank.intValue()) {
            case 1 : drawable = R.drawable.trophy_1st; break;
            case 2 : drawable = R.drawable.trophy_2nd; break;
            case 3 : drawable = R.drawable.trophy_3rd; break;
            default: drawable = R.drawable.trophy_top10; break;
        }

        return drawable;
    }

    public String getShareUrl() { return shareUrl; }

    public String getShareText() {
        return shareText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bannerSlug);
        parcel.writeString(rankText);
        parcel.writeString(location);
        parcel.writeString(monthAndYear);
        parcel.writeString(shareText);
        parcel.writeString(shareUrl);
        parcel.writeString(topicSlug);
        parcel.writeString(topicName);
        parcel.writeString(topicCategory);
        // The boolean is stored as a byte, 1 or 0, because this write path has no boolean form.
        // The reader treats any non-zero byte as true.
        parcel.writeByte((byte) (isMonthly ? 1 : 0));
        // writeLong unboxes rank, so a null rank throws here.
        parcel.writeLong(rank);
        // Only the ordinal is stored, so reading it back depends on BannerData.Scope keeping the
        // same constant order. locationScope must be non-null.
        parcel.writeInt(locationScope.ordinal());
        parcel.writeString(locationCode);
    }

    public BannerPopupData(Parcel parcel) {
        bannerSlug = parcel.readString();
        rankText = parcel.readString();
        location = parcel.readString();
        monthAndYear = parcel.readString();
        shareText = parcel.readString();
        shareUrl = parcel.readString();
        topicSlug = parcel.readString();
        topicName = parcel.readString();
        topicCategory = parcel.readString();
        isMonthly = parcel.readByte() == 0 ? false : true;
        rank = parcel.readLong();
        // The stored ordinal indexes values(). An ordinal beyond the current enum size throws
        // ArrayIndexOutOfBoundsException.
        locationScope = BannerData.Scope.values()[parcel.readInt()];
        locationCode = parcel.readString();
    }

    /**
     * The platform looks up this static CREATOR to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<BannerPopupData> CREATOR = new Parcelable.Creator<BannerPopupData>() {
        public BannerPopupData createFromParcel(@NonNull Parcel parcel) {
            return new BannerPopupData(parcel);
        }

        @NonNull
        public BannerPopupData[] newArray(int size) {
            return new BannerPopupData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
